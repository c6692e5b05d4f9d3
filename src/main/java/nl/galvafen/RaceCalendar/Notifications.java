/*
 * Registers the app's five reminder channels, for the race, qualifying and three practice
 * sessions, with the system notification service, and can cancel every notification the app has
 * posted, working through the Context held from construction.
 */
package nl.galvafen.RaceCalendar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class Notifications {

    Context m_context;

    /**
     * Channel ids are the keys the system stores, so code that posts a reminder must use these
     * same strings.
     */
    public static String Q_CHANNEL = "Q Reminder";

    public static String P1_CHANNEL = "P1 Reminder";

    public static String P2_CHANNEL = "P2 Reminder";

    public static String P3_CHANNEL = "P3 Reminder";

    public static String RACE_CHANNEL = "Race Reminder";

    public Notifications(Context context){
        m_context = context;
    }

    public void createNotificationChannels(){
        createNotificationChannel(RACE_CHANNEL, m_context.getString(R.string.race), NotificationManager.IMPORTANCE_DEFAULT);


        createNotificationChannel( Q_CHANNEL, m_context.getString(R.string.qualifying),NotificationManager.IMPORTANCE_DEFAULT);
        // Practice channels are created with no importance, so the system does not show their
        // notifications until the user raises the setting.
        createNotificationChannel( P1_CHANNEL,m_context.getString(R.string.libres1),NotificationManager.IMPORTANCE_NONE);
        createNotificationChannel( P2_CHANNEL,m_context.getString(R.string.libres2),NotificationManager.IMPORTANCE_NONE);
        createNotificationChannel( P3_CHANNEL,m_context.getString(R.string.libres3),NotificationManager.IMPORTANCE_NONE);

    }

    public void createNotificationChannel( String id, CharSequence name, int importance )
    {
        // Below Android O channels do not exist, so the call does nothing there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
            notificationChannel.setShowBadge(false);

            NotificationManager notificationManager = (NotificationManager) m_context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }


    public void clearNotification()
    {
        NotificationManager notificationManager = (NotificationManager) m_context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has shown, from all channels.
        notificationManager.cancelAll();
    }
}
