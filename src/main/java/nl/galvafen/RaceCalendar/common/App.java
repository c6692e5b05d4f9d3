package nl.galvafen.racecalendar.common;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import nl.galvafen.RaceCalendar.Notifications;
import util.AppPrefs;

/**
 * The app's stored reminder settings.
 */
public final class App {
    public static final Preferences current = new Preferences();

    private App() {
    }

    public static final class Preferences {
        private static final Set<String> BOTH = new HashSet<>(Arrays.asList(Notifications.RACE_CHANNEL, Notifications.Q_CHANNEL));

        private static SharedPreferences store() {
            return AppPrefs.INSTANCE.getPreferences();
        }

        /**
         * False once notifications are refused: then no reminder is set.
         */
        public boolean isEnabled() {
            return store().getBoolean("alarmsenabled", true);
        }

        public void setEnabled(boolean enabled) {
            store().edit().putBoolean("alarmsenabled", enabled).apply();
        }

        /**
         * @return the channel ids of the chosen reminders, both by default
         */
        public Set<String> getData() {
            return store().getStringSet("alarms", BOTH);
        }

        public void setData(Set<String> data) {
            store().edit().putStringSet("alarms", data).apply();
        }
    }
}
