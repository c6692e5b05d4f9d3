/*
 * Team page fragment, titled with the teams string. Its onCreate installs a team-type
 * PageViewFactory from the fragment's inflater before delegating to the base class.
 */
package nl.galvafen.racecalendar.common.ui.main.teams;

import nl.galvafen.racecalendar.common.R;

import factory.PageFactory;

import util.Checks;

import android.os.Bundle;
import android.view.LayoutInflater;

import pager.PageFragment;

import adapters.PageViewFactory;

public final class TeamPage extends PageFragment {
    public static final PageFactory pageFactory = new PageFactory(8, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = this.getLayoutInflater();
        Checks.requireNotNullValue(inflater, "getLayoutInflater(...)");
        // The factory must exist before super.onCreate runs, so it is assigned first.
        this.pageAdapter = new PageViewFactory(PageViewFactory.TEAM, inflater, null);
        super.onCreate(savedInstanceState);
    }

    public TeamPage() {
        super(R.string.teams);
    }
}
