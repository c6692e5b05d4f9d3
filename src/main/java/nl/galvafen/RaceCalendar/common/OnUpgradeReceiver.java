package nl.galvafen.racecalendar.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import notifications.NotificationScheduler;

/**
 * Broadcast receiver that reschedules notifications after the app has been upgraded.
 */
public final class OnUpgradeReceiver extends BroadcastReceiver {
    /**
     * Called when a broadcast was received
     * @param context   application context
     * @param intent    intent received
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // If update...
        Log.i("Notifications", "App_Replaced");
        // The log line above runs for every broadcast; only ACTION_MY_PACKAGE_REPLACED passes this
        // check, so other actions reaching this receiver do nothing further.
        if (!Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction()))
            return;

        // Reschedule notifications
        final App.Preferences p = App.current;
        // Scheduling happens only when the stored preferences are enabled; otherwise the upgrade
        // leaves nothing scheduled here.
        if (p.isEnabled())
            new NotificationScheduler().schedule(p.getData(), true);
    }
}
