package remote

import android.app.Activity
import app.AppConfig
import nl.galvafen.RaceCalendar.R

/** Fetches the remote settings into [mFirebaseRemoteConfig] from the app's remote_config file. */
object RemoteFetcher {
    @JvmField
    val mFirebaseRemoteConfig = RemoteConfig()

    fun fetch(mode: FetchMode, activity: Activity?, onSuccess: () -> Unit, onFailure: () -> Unit, onComplete: () -> Unit) {
        if (mFirebaseRemoteConfig.fetchAndActivate(AppConfig.getContext().resources.openRawResource(R.raw.remote_config)))
            onSuccess()
        else
            onFailure()
        onComplete()
    }
}
