/*
 * Pager fragment for races. After the base onCreate, it titles the action bar from the static
 * selectedRace, then registers a RacePageChangeCallback, built with this fragment, on the bound
 * ViewPager. Its pages come from a SimplePagerAdapter created with this fragment.
 */
package nl.galvafen.racecalendar.common.ui.main.races;

import nl.galvafen.racecalendar.common.R;

import views.PaneTitleHelper;

import factory.PageFactory;

import util.Checks;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import actionbar.ActionBarWrapper;

import paging.PageAdapterBase;

import app.AppConfig;

import toolbar.ToolbarActionBar;

import pager.PagerFragment;

import adapters.SimplePagerAdapter;

public final class RacesPager extends PagerFragment {
    /**
     * Because this field is static, every RacesPager shares one value; at its -1 default the title
     * number becomes 0.
     */
    public static int selectedRace = -1;

    public static final PageFactory pagerFactory = new PageFactory(7, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarWrapper wrapper = this.getActionBarWrapper();
        if (wrapper != null) {
            // Unlike RacePage, this adds one to selectedRace directly: a selectedRace of 4 gives "
            // 5".
            String title = AppConfig.getContext().getString(R.string.race) + " " + (selectedRace + 1);
            ToolbarActionBar decorToolbar = wrapper.decorToolbar;
            decorToolbar.titleSet = true;
            decorToolbar.title = title;
            // The Toolbar and pane title are updated only when DISPLAY_SHOW_TITLE is set; the
            // stored title is updated either way.
            if ((decorToolbar.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                Toolbar toolbar = decorToolbar.toolbar;
                toolbar.setTitle(title);
                if (decorToolbar.titleSet) {
                    PaneTitleHelper.setPaneTitle(toolbar.getRootView(), title);
                }
            }
        }

        // The callback is registered each time onCreate runs, after the title step, whether or not
        // a wrapper was present.
        this.getBinding().viewPager.registerOnPageChangeCallback(new RacePageChangeCallback(5, this));
    }

    @Override
    public final PageAdapterBase createAdapter(PagerFragment generalPager) {
        Checks.requireNotNullParam(generalPager, "generalPager");

        return new SimplePagerAdapter(1, this);
    }
}
