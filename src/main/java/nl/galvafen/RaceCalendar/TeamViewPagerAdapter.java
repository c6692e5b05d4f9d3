package nl.galvafen.RaceCalendar;

import android.app.Activity;

import adapters.PageViewFactory;

/**
 * The phone detail screen's pages: one for each of the season's teams.
 */
public class TeamViewPagerAdapter extends PageViewFactory {
    public TeamViewPagerAdapter(Activity activity, boolean tablet) {
        super(PageViewFactory.TEAM, activity.getLayoutInflater(), null);
    }
}
