package helpers

import android.content.Context
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import nl.galvafen.RaceCalendar.Notifications
import nl.galvafen.RaceCalendar.R
import nl.galvafen.racecalendar.common.App

/** Tells the user the reminders' state: always when asked, else only when notifications keep the chosen reminders from showing. */
class AlarmsHelper {
    fun show(context: Context, always: Boolean) {
        val on = if (App.current.isEnabled) App.current.data else emptySet()
        val text = when {
            on.isNotEmpty() && !NotificationManagerCompat.from(context).areNotificationsEnabled() -> context.getString(R.string.alarms_blocked)
            always -> context.getString(R.string.alarms_state, onOff(context, Notifications.RACE_CHANNEL in on), onOff(context, Notifications.Q_CHANNEL in on))
            else -> return
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    private fun onOff(context: Context, on: Boolean) = context.getString(if (on) R.string.on else R.string.off)
}
