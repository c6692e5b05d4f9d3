package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import actionbar.ActionBarWrapper;
import nl.galvafen.RaceCalendar.R;
import nl.galvafen.racecalendar.common.ui.main.races.RacePage;
import nl.galvafen.racecalendar.common.ui.main.races.RacesPager;
import pager.PagerFragment;
import toolbar.ToolbarActionBar;

/**
 * The races pager's page-change callback: the race shown becomes the selected race, and its
 * number the title.
 */
public final class b_2 extends ViewPager2.OnPageChangeCallback {
    private final PagerFragment fragment;

    public b_2(int id, PagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        RacesPager.selectedRace = position;
        RacePage.selectedRace = position;
        ActionBarWrapper wrapper = fragment.getActionBarWrapper();
        if (wrapper != null) {
            ToolbarActionBar decorToolbar = (ToolbarActionBar) wrapper.decorToolbar;
            decorToolbar.title = wrapper.context.getString(R.string.race) + " " + (position + 1);
            if ((decorToolbar.displayOptions & 8) != 0)
                decorToolbar.toolbar.setTitle(decorToolbar.title);
        }
    }
}
