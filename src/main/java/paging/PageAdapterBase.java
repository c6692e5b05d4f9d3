package paging;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import adapters.PageViewFactory;
import nl.galvafen.racecalendar.common.ui.main.countries.CountryPage;
import nl.galvafen.racecalendar.common.ui.main.drivers.DriverPage;
import nl.galvafen.racecalendar.common.ui.main.races.RacePage;
import nl.galvafen.racecalendar.common.ui.main.teams.TeamPage;
import pager.PageFragment;

/**
 * A section's pages: one page fragment for each item of a PageViewFactory kind.
 */
public abstract class PageAdapterBase extends FragmentStateAdapter {
    private final int kind;

    protected PageAdapterBase(Fragment fragment, int kind) {
        super(fragment);
        this.kind = kind;
    }

    @Override
    public Fragment createFragment(int position) {
        PageFragment page;
        switch (kind) {
            case PageViewFactory.COUNTRY: page = new CountryPage(); break;
            case PageViewFactory.DRIVER: page = new DriverPage(); break;
            case PageViewFactory.RACE: page = new RacePage(); break;
            case PageViewFactory.TEAM: page = new TeamPage(); break;
            default: page = new PageFragment();
        }
        Bundle arguments = new Bundle();
        arguments.putInt("kind", kind);
        arguments.putInt("position", position);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public int getItemCount() {
        return PageViewFactory.count(kind);
    }
}
