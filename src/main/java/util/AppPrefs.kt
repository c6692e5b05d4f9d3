package util

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit
import app.AppConfig
import nl.galvafen.racecalendar.common.App
import notifications.NotificationScheduler

/** The settings the main screen reads and writes. */
object AppPrefs {
    /**
     * Looked up on each read rather than held in a field.
     */
    @Suppress("DEPRECATION")
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(AppConfig.getContext())

    /**
     * A missing key reads as false.
     */
    val isDarkMode get() = preferences.getBoolean("darkmode", false)

    /**
     * Once stored, the exact-alarm setting is not opened again.
     */
    fun markExactAlarmAnswered() = preferences.edit { putBoolean("alarmsexactpermissionanswered", true) }

    /** Keeps whether notifications may be shown, and sets or cancels the chosen reminders to match. */
    fun setState(enabled: Boolean) {
        App.current.isEnabled = enabled
        NotificationScheduler().schedule(App.current.data, enabled)
    }
}
