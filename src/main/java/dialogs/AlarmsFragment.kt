package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import helpers.AlarmsHelper
import nl.galvafen.RaceCalendar.Notifications
import nl.galvafen.RaceCalendar.R
import nl.galvafen.racecalendar.common.App
import notifications.NotificationScheduler

/** Turns the race and the qualifying reminders on or off, keeps the choice and sets the reminders to match. */
class AlarmsFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val channels = arrayOf(Notifications.RACE_CHANNEL, Notifications.Q_CHANNEL)
        val checked = channels.map { it in App.current.data }.toBooleanArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.alarms)
            .setMultiChoiceItems(arrayOf(getString(R.string.race), getString(R.string.qualifying)), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                App.current.data = channels.filterIndexed { i, _ -> checked[i] }.toSet()
                NotificationScheduler().schedule(App.current.data, App.current.isEnabled)
                AlarmsHelper().show(requireContext(), true)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
