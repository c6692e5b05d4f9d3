package nl.galvafen.RaceCalendar;

import android.app.Activity;

import adapters.PageViewFactory;

/**
 * The phone detail screen's pages: one for each of the season's tyres.
 */
public class TyreViewPagerAdapter extends PageViewFactory {
    public TyreViewPagerAdapter(Activity activity, boolean tablet) {
        super(PageViewFactory.TYRE, activity.getLayoutInflater(), null);
    }
}
