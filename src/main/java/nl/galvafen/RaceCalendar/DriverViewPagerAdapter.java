package nl.galvafen.RaceCalendar;

import android.app.Activity;

import adapters.PageViewFactory;
import nl.galvafen.RaceCalendar.data.Driver;

/**
 * The phone detail screen's pages: one for each given driver, in the given order.
 */
public class DriverViewPagerAdapter extends PageViewFactory {
    public DriverViewPagerAdapter(Activity activity, boolean tablet, Driver[] drivers) {
        super(PageViewFactory.DRIVER, activity.getLayoutInflater(), null);
        this.drivers = drivers;
    }
}
