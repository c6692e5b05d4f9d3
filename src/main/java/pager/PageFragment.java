package pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import actionbar.ActionBarWrapper;
import adapters.PageViewFactory;

/**
 * One item's page: the view that pageAdapter makes for the position in the arguments. Pages that
 * set no adapter get the view maker of the kind in their arguments.
 */
public class PageFragment extends Fragment {
    public PageViewFactory pageAdapter;

    /** For the fragment manager, which makes pages again from their arguments. */
    public PageFragment() {
        this(0);
    }

    /** @param titleRes the section's title; the pagers set the titles shown */
    public PageFragment(int titleRes) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pageAdapter == null)
            pageAdapter = new PageViewFactory(requireArguments().getInt("kind"), getLayoutInflater(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return pageAdapter.getView(requireArguments().getInt("position"), container);
    }

    public ActionBarWrapper getActionBarWrapper() {
        return ActionBarWrapper.of(getActivity());
    }
}
