package pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import actionbar.ActionBarWrapper;
import nl.galvafen.racecalendar.common.ui.main.helpers.NestedScrollableHost;
import paging.PageAdapterBase;

/**
 * A section: pages through its items in a ViewPager2, opening on the page given as the "start"
 * argument.
 */
public abstract class PagerFragment extends Fragment {
    public final List<Object> pagerItems = new ArrayList<>();
    private Binding binding;

    public static final class Binding {
        public final NestedScrollableHost root;
        public final ViewPager2 viewPager;

        Binding(NestedScrollableHost root, ViewPager2 viewPager) {
            this.root = root;
            this.viewPager = viewPager;
            // Keeps the main pager from taking the drags that this section's pager can still follow
            root.addView(viewPager);
        }
    }

    public abstract PageAdapterBase createAdapter(PagerFragment generalPager);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(new NestedScrollableHost(requireContext(), null), new ViewPager2(requireContext()));
        binding.viewPager.setAdapter(createAdapter(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return binding.root;
    }

    /** Opens on the start page once the pagers' own page-change callbacks are registered. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null)
            binding.viewPager.setCurrentItem(getArguments().getInt("start"), false);
    }

    public Binding getBinding() {
        return binding;
    }

    public ActionBarWrapper getActionBarWrapper() {
        return ActionBarWrapper.of(getActivity());
    }
}
