package notifications;

import android.content.Context;

import java.util.Set;

import app.AppConfig;
import nl.galvafen.RaceCalendar.Notifications;
import nl.galvafen.RaceCalendar.data.GrandPrixs;

/**
 * Sets or cancels the race and qualifying reminders through GrandPrixs' alarms.
 */
public final class NotificationScheduler {
    /**
     * Sets the reminders whose channel ids the data holds when enabled, and cancels the others.
     */
    public void schedule(Set<String> data, boolean enabled) {
        Context context = AppConfig.getContext();
        GrandPrixs.updateGrandPrixAlarms(context, true, enabled && data.contains(Notifications.RACE_CHANNEL));
        GrandPrixs.updateGrandPrixAlarms(context, false, enabled && data.contains(Notifications.Q_CHANNEL));
    }
}
