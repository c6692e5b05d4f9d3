/*
 * Runs after the app itself is updated and, when alarms are in use, rebuilds the notification
 * channels and reschedules reminders from the app's current data and enabled flag.
 */
package nl.galvafen.RaceCalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.galvafen.racecalendar.common.App;
import nl.galvafen.racecalendar.common.MainActivity;
import notifications.NotificationScheduler;

public class OnUpgradeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Any other broadcast is ignored, so only a package update triggers rescheduling.
        if(!Intent.ACTION_MY_PACKAGE_REPLACED.equals(action))
            return;

        if( android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT )
            return;

        if( !MainActivity.USE_ALARMS )
            return;

        // From O on, the channels must exist before the alarms post to them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) // Oreo 26
        {
            Notifications notify = new Notifications(context);
            notify.createNotificationChannels();
            // Notifications already shown are cancelled before the new alarms are set, on O and
            // later only.
            notify.clearNotification();
        }


        // App.current must already be set when this broadcast arrives, since it is dereferenced
        // here.
        new NotificationScheduler().schedule(App.current.getData(), App.current.isEnabled());
    }
}
