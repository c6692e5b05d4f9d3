package adapters;

import androidx.fragment.app.Fragment;

import paging.PageAdapterBase;

/**
 * The pages of the countries (0), races (1) or tyres (2) section.
 */
public final class SimplePagerAdapter extends PageAdapterBase {
    private static final int[] KINDS = {PageViewFactory.COUNTRY, PageViewFactory.RACE, PageViewFactory.TYRE};

    public SimplePagerAdapter(int kind, Fragment fragment) {
        super(fragment, KINDS[kind]);
    }
}
