package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import nl.galvafen.RaceCalendar.R;

/**
 * View binding of layout action_bar, as the Android build generates it.
 */
public final class ActionBarBinding {
    private final LinearLayout rootView;
    public final LinearLayout layoutTitle;
    public final TabLayout tabsTablet;
    public final AppBarLayout appBarTablet;
    public final TextView textTitle;

    private ActionBarBinding(LinearLayout rootView) {
        this.rootView = rootView;
        layoutTitle = rootView.findViewById(R.id.layout_title);
        tabsTablet = rootView.findViewById(R.id.tabs_tablet);
        appBarTablet = rootView.findViewById(R.id.app_bar_tablet);
        textTitle = rootView.findViewById(R.id.text_title);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActionBarBinding inflate(LayoutInflater inflater) {
        return new ActionBarBinding((LinearLayout) inflater.inflate(R.layout.action_bar, null, false));
    }
}
