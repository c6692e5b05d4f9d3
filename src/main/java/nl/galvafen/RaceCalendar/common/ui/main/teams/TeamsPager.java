/*
 * Pager fragment for teams. After the base onCreate, it puts the teams string into the action bar
 * title when a wrapper is available. Its pages come from an OwnedPageAdapter over the inherited
 * pagerItems, with this fragment as owner.
 */
package nl.galvafen.racecalendar.common.ui.main.teams;

import nl.galvafen.racecalendar.common.R;

import views.PaneTitleHelper;

import util.Checks;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import actionbar.ActionBarWrapper;

import paging.PageAdapterBase;

import toolbar.ToolbarActionBar;

import pager.PagerFragment;

import ownedadapters.OwnedPageAdapter;

public final class TeamsPager extends PagerFragment {
    public static final int pageIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarWrapper wrapper = this.getActionBarWrapper();
        if (wrapper != null) {
            String title = wrapper.context.getString(R.string.teams);
            ToolbarActionBar decorToolbar = wrapper.decorToolbar;
            // The title is saved on the decor toolbar before the display options are checked, so
            // it is kept even when nothing visible changes.
            decorToolbar.titleSet = true;
            decorToolbar.title = title;
            // Only when the show-title bit is set are the Toolbar text and the root view's pane
            // title updated.
            if ((decorToolbar.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                Toolbar toolbar = decorToolbar.toolbar;
                toolbar.setTitle(title);
                if (decorToolbar.titleSet) {
                    PaneTitleHelper.setPaneTitle(toolbar.getRootView(), title);
                }
            }
        }

    }

    @Override
    public final PageAdapterBase createAdapter(PagerFragment generalPager) {
        Checks.requireNotNullParam(generalPager, "generalPager");
        // The adapter is built from pagerItems and this fragment, not from the generalPager
        // argument.
        return new OwnedPageAdapter(pagerItems, this, 1);
    }
}
