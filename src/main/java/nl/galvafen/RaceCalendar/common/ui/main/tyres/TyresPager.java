/*
 * Pager fragment for tyres. Once the base onCreate has run, it writes the tyres string into the
 * action bar title when a wrapper exists. It backs its pages with a SimplePagerAdapter created
 * with this fragment.
 */
package nl.galvafen.racecalendar.common.ui.main.tyres;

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

import adapters.SimplePagerAdapter;

public final class TyresPager extends PagerFragment {
    public static final int pageIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarWrapper wrapper = this.getActionBarWrapper();
        if (wrapper != null) {
            String title = wrapper.context.getString(R.string.tyres);
            ToolbarActionBar decorToolbar = wrapper.decorToolbar;
            // The stored title is updated first, independent of display options, so it can differ
            // from what the Toolbar shows.
            decorToolbar.titleSet = true;
            decorToolbar.title = title;
            // The Toolbar and pane title change only when DISPLAY_SHOW_TITLE is present in
            // displayOptions.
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
        // The adapter uses this fragment as its owner, not the generalPager argument.
        return new SimplePagerAdapter(2, this);
    }
}
