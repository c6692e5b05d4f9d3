/*
 * Single page fragment for countries: it is built with the countries title string and installs a
 * country-type PageViewFactory when it is created.
 */
package nl.galvafen.racecalendar.common.ui.main.countries;

import nl.galvafen.racecalendar.common.R;

import util.Checks;

import android.os.Bundle;
import android.view.LayoutInflater;

import pager.PageFragment;

import adapters.PageViewFactory;

public final class CountryPage extends PageFragment {
    public static final int pageIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = this.getLayoutInflater();
        Checks.requireNotNullValue(inflater, "getLayoutInflater(...)");
        // This is assigned before super.onCreate, so the factory is already in place when the base
        // class's onCreate runs.
        this.pageAdapter = new PageViewFactory(PageViewFactory.COUNTRY, inflater, null);
        super.onCreate(savedInstanceState);
    }

    public CountryPage() {
        super(R.string.countries);
    }
}
