/*
 * Page fragment for drivers, built with the drivers string. On creation it installs a driver-type
 * PageViewFactory from the fragment's inflater and then runs the base onCreate. A static
 * PageFactory is created once, at class initialisation.
 */
package nl.galvafen.racecalendar.common.ui.main.drivers;

import nl.galvafen.racecalendar.common.R;

import factory.PageFactory;

import util.Checks;

import android.os.Bundle;
import android.view.LayoutInflater;

import pager.PageFragment;

import adapters.PageViewFactory;

public final class DriverPage extends PageFragment {
    public static final PageFactory pageFactory;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = this.getLayoutInflater();
        Checks.requireNotNullValue(inflater, "getLayoutInflater(...)");
        // This is set before super.onCreate, so the adapter exists by the time the base onCreate
        // runs.
        this.pageAdapter = new PageViewFactory(PageViewFactory.DRIVER, inflater, null);
        super.onCreate(savedInstanceState);
    }

    public DriverPage() {
        super(R.string.drivers);
    }

    static {
        pageFactory = new PageFactory(4, 0);
    }
}
