package nl.galvafen.RaceCalendar;

import android.app.Activity;

import adapters.PageViewFactory;

/**
 * The phone detail screen's pages: one for each of the season's races.
 */
public class CalendarViewPagerAdapter extends PageViewFactory {
    public CalendarViewPagerAdapter(Activity activity, boolean tablet) {
        super(PageViewFactory.RACE, activity.getLayoutInflater(), null);
    }
}
