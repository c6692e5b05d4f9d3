package nl.galvafen.racecalendar.common.ui.main.races;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager2.widget.ViewPager2;

import actionbar.ActionBarWrapper;
import nl.galvafen.racecalendar.common.R;
import pager.PagerFragment;
import toolbar.ToolbarActionBar;

/**
 * The races pager's page-change callback: the race shown becomes the selected race, and its
 * number the title.
 */
public final class RacePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final PagerFragment fragment;

    public RacePageChangeCallback(int id, PagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        RacesPager.selectedRace = position;
        RacePage.selectedRace = position;
        ActionBarWrapper wrapper = fragment.getActionBarWrapper();
        if (wrapper != null) {
            ToolbarActionBar decorToolbar = wrapper.decorToolbar;
            decorToolbar.title = wrapper.context.getString(R.string.race) + " " + (position + 1);
            if ((decorToolbar.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0)
                decorToolbar.toolbar.setTitle(decorToolbar.title);
        }
    }
}
