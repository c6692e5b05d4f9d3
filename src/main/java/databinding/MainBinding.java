package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import nl.galvafen.RaceCalendar.R;

/**
 * View binding of layout main, as the Android build generates it.
 */
public final class MainBinding {
    private final LinearLayout rootView;
    public final TextView layoutUpdate;
    public final ViewPager2 viewTabPager;
    public final BottomNavigationView bottomNavigation;

    private MainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        layoutUpdate = rootView.findViewById(R.id.layout_update);
        viewTabPager = rootView.findViewById(R.id.view_tab_pager);
        bottomNavigation = rootView.findViewById(R.id.bottom_navigation);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return new MainBinding((LinearLayout) inflater.inflate(R.layout.main, null, false));
    }
}
