package theme

import android.app.Activity
import android.graphics.Color
import android.view.Menu
import androidx.core.view.iterator

object ThemeHelper {
    /** Tints the menu's icons white, as the action bar's text. */
    fun tint(activity: Activity, menu: Menu?) {
        // A null menu, or an item without an icon, is left alone.
        menu?.iterator()?.forEach { it.icon?.setTint(Color.WHITE) }
    }
}
