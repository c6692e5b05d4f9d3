package views;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class PaneTitleHelper {
    /**
     * Static helpers only; the private constructor prevents instances.
     */
    private PaneTitleHelper() {
    }

    /**
     * Gives the pane its title for accessibility services, which announce it when it changes.
     */
    public static void setPaneTitle(View pane, CharSequence title) {
        ViewCompat.setAccessibilityPaneTitle(pane, title);
    }
}
