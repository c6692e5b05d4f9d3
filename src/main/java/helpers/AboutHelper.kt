package helpers

import androidx.appcompat.app.AlertDialog
import core.AppState
import nl.galvafen.RaceCalendar.R

object AboutHelper {
    /** Shows the about box, with the app's name and version, on the current screen. */
    fun show() {
        val context = AppState.currentState()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        AlertDialog.Builder(context)
            .setTitle(R.string.about)
            .setMessage(context.getString(R.string.about_text, context.getString(R.string.app_name), version))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
