/*
 * Asks the Play update service whether an update that may be installed immediately is waiting, and
 * acts only then. check() shows the view and wires its tap to update(); update() queries again
 * before starting the immediate flow under REQUEST_UPDATE. Both go through whenAvailable.
 */
package util

import android.app.Activity
import android.view.View
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Asks Play for a newer version of the app: check() shows [view] when there is one, update() starts Play's update. */
class InAppUpdate(private val activity: Activity, private val view: View) {
    /**
     * A var, so MainActivityTest can put a FakeAppUpdateManager in its place once the activity is
     * built.
     */
    var manager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    fun check() = whenAvailable {
        view.visibility = View.VISIBLE
        view.setOnClickListener { update() }
    }

    fun update() = whenAvailable { manager.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, activity, REQUEST_UPDATE) }

    private fun whenAvailable(action: (AppUpdateInfo) -> Unit) {
        manager.appUpdateInfo.addOnSuccessListener {
            // A failed query or any other availability runs nothing, so the view keeps whatever
            // visibility it had.
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                action(it)
        }
    }

    companion object {
        const val REQUEST_UPDATE = 1
    }
}
