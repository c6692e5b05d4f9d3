package nl.galvafen.racecalendar.common.ui.main.countries;

import views.PaneTitleHelper;

import util.Checks;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import actionbar.ActionBarWrapper;

import paging.PageAdapterBase;

import toolbar.ToolbarActionBar;

import pager.PagerFragment;

import adapters.SimplePagerAdapter;

/**
 * Pager fragment for countries. Its toolbar title uses the same string resource that CountryPage
 * passes to its superclass constructor.
 */
public final class CountriesPager extends PagerFragment {
    public static final int pageIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String title;
        ActionBarWrapper wrapper;
        super.onCreate(savedInstanceState);
        wrapper = this.getActionBarWrapper();
        // The title is applied only when an action bar wrapper exists. Without one, nothing runs
        // beyond the superclass onCreate.
        if (wrapper != null) {
            title = wrapper.context.getString(2131820646);
            ToolbarActionBar decorToolbar = (ToolbarActionBar) wrapper.decorToolbar;
            // titleSet and title are stored before the display-option check, so they are kept even
            // when the toolbar hides its title.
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

    }

    @Override
    public final PageAdapterBase createAdapter(PagerFragment generalPager) {
        // A null generalPager throws. The adapter is built from this fragment, not from the
        // argument.
        Checks.requireNotNullParam(generalPager, "generalPager");

        return new SimplePagerAdapter(0, this);
    }
}
