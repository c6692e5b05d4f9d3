package ownedadapters;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import adapters.PageViewFactory;
import nl.galvafen.RaceCalendar.data.RaceDrivers;
import nl.galvafen.RaceCalendar.data.Teams;
import paging.PageAdapterBase;

/**
 * The pages of the drivers (0) or teams (1) section, over the items it puts in the given list.
 */
public final class OwnedPageAdapter extends PageAdapterBase {
    private final List<Object> items;

    public OwnedPageAdapter(List<Object> items, Fragment fragment, int kind) {
        super(fragment, kind == 0 ? PageViewFactory.DRIVER : PageViewFactory.TEAM);
        this.items = items;
        items.clear();
        Collections.addAll(items, kind == 0 ? RaceDrivers.getDrivers() : Teams.getTeams());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
