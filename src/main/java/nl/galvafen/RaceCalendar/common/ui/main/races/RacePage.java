/*
 * Page fragment for a single race. It installs a race-type PageViewFactory, runs the base
 * onCreate, then titles the action bar with the race string followed by a one-based number. That
 * number is looked up in AppConfig's races using the static selectedRace, so that field must be
 * set before the page is created.
 */
package nl.galvafen.racecalendar.common.ui.main.races;

import nl.galvafen.racecalendar.common.R;

import views.PaneTitleHelper;

import factory.PageFactory;

import util.Checks;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import actionbar.ActionBarWrapper;

import app.AppConfig;

import toolbar.ToolbarActionBar;

import pager.PageFragment;

import adapters.PageViewFactory;

public final class RacePage extends PageFragment {
    /**
     * This field is shared by every RacePage and starts at -1; it is a separate field from
     * RacesPager.selectedRace.
     */
    public static int selectedRace = -1;
    public static final PageFactory pageFactory = new PageFactory(6, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = this.getLayoutInflater();
        Checks.requireNotNullValue(inflater, "getLayoutInflater(...)");
        // This is assigned before super.onCreate, so the adapter is in place when the base
        // onCreate runs.
        this.pageAdapter = new PageViewFactory(PageViewFactory.RACE, inflater, null);
        super.onCreate(savedInstanceState);
        ActionBarWrapper wrapper = this.getActionBarWrapper();
        if (wrapper != null) {
            // If getRaceNumber(selectedRace) returns 2, the title ends in " 3". This title uses
            // AppConfig's context, not the wrapper's.
            String name = AppConfig.getContext().getString(R.string.race) + " " + (AppConfig.getRaces().getRaceNumber(selectedRace) + 1);
            ToolbarActionBar decorToolbar = wrapper.decorToolbar;
            decorToolbar.titleSet = true;
            decorToolbar.title = name;
            if ((decorToolbar.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                Toolbar toolbar = decorToolbar.toolbar;
                toolbar.setTitle(name);
                if (decorToolbar.titleSet) {
                    PaneTitleHelper.setPaneTitle(toolbar.getRootView(), name);
                }
            }
        }
    }

    public RacePage() {
        super(R.string.race);
    }
}
