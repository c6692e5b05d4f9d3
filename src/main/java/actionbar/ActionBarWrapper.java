package actionbar;

import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import toolbar.ToolbarActionBar;

/**
 * An activity's support action bar, as the pages set their titles on it.
 */
public final class ActionBarWrapper {
    public final Context context;
    public final ToolbarActionBar decorToolbar;

    public ActionBarWrapper(Context context, ToolbarActionBar decorToolbar) {
        this.context = context;
        this.decorToolbar = decorToolbar;
    }

    /**
     * @return the wrapper of the activity's support action bar, or null where there is none
     */
    public static ActionBarWrapper of(FragmentActivity activity) {
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar == null)
            return null;
        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        return toolbar == null ? null : new ActionBarWrapper(activity, new ToolbarActionBar(toolbar, actionBar.getDisplayOptions()));
    }
}
