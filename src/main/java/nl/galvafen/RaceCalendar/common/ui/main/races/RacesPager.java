package nl.galvafen.racecalendar.common.ui.main.races;

import views.PaneTitleHelper;

import factory.PageFactory;

import util.Checks;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import actionbar.ActionBarWrapper;

import paging.PageAdapterBase;

import app.AppConfig;

import toolbar.ToolbarActionBar;

import pager.PagerFragment;

import adapters.SimplePagerAdapter;

public final class RacesPager extends PagerFragment {
    /**
     * Static and separate from RacePage.selectedRace. At its default of -1 the title ends in 0.
     */
    public static int selectedRace = -1;

    public static final PageFactory pagerFactory = new PageFactory(7, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before the title is set. The title is applied only when an action bar wrapper
        // exists.
        super.onCreate(savedInstanceState);
        ActionBarWrapper wrapper = this.getActionBarWrapper();
        if (wrapper != null) {
            // Unlike RacePage, the raw index is used with no getRaceNumber lookup, so index 2
            // shows as 3.
            String title = AppConfig.getContext().getString(2131820915) + " " + (selectedRace + 1);
            ToolbarActionBar decorToolbar = (ToolbarActionBar) wrapper.decorToolbar;
            decorToolbar.titleSet = true;
            decorToolbar.title = title;
            // 8 = show-title display option
            if ((decorToolbar.displayOptions & 8) != 0) {
                Toolbar toolbar = decorToolbar.toolbar;
                toolbar.setTitle(title);
                if (decorToolbar.titleSet) {
                    PaneTitleHelper.setPaneTitle(toolbar.getRootView(), title);
                }
            }
        }

        ((ViewPager2)this.getBinding().viewPager).registerOnPageChangeCallback(new RacePageChangeCallback(5, this));
    }

    @Override
    public final PageAdapterBase createAdapter(PagerFragment generalPager) {
        // A null generalPager throws. The adapter is built from this fragment.
        Checks.requireNotNullParam(generalPager, "generalPager");

        return new SimplePagerAdapter(1, this);
    }
}
