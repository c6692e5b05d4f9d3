/*
 * Robolectric tests of how reminder choices become scheduled alarms. The AlarmsFragment dialog,
 * OnUpgradeReceiver and AppPrefs.setState all go through App.current's enabled flag and chosen
 * channels before rescheduling. Each test builds a season with one race 6 days away, and alarms()
 * sums up what is scheduled as one letter per alarm.
 */
package nl.galvafen.RaceCalendar.common;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import dialogs.AlarmsFragment;
import nl.galvafen.RaceCalendar.Notifications;
import nl.galvafen.RaceCalendar.data.Season;
import nl.galvafen.racecalendar.common.App;
import nl.galvafen.racecalendar.common.OnUpgradeReceiver;
import util.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Season.reset();
    }

    /** The kinds of the scheduled reminders, by the start of their "Time" text. */
    private String alarms() {
        // Race reminder texts start with R and qualifying ones with Q, so both kinds scheduled
        // give two letters and none gives an empty string.
        StringBuilder kinds = new StringBuilder();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            kinds.append(shadowOf(alarm.operation).getSavedIntent().getStringExtra("Time").charAt(0));
        return kinds.toString();
    }

    @Test
    public void dialogChoiceSetsTheReminders() {
        Season.racesInDays(6);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new AlarmsFragment().show(activity.getSupportFragmentManager(), "alarms");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // The race choice starts checked; row 1 is clicked so that, once OK is pressed, the race
        // channel is the only choice saved.
        assertTrue(choices.isItemChecked(0));
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // OK stores the chosen channels in App.current, schedules only the race alarm and shows
        // each kind's state in a toast.
        assertEquals(Collections.singleton(Notifications.RACE_CHANNEL), App.current.getData());
        assertEquals("R", alarms());
        assertEquals("Race reminders: on\nQualifying reminders: off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upgradeReschedulesWhenEnabled() {
        Season.racesInDays(6);
        // A boot broadcast schedules nothing. A package-replaced broadcast also schedules nothing
        // while reminders are disabled, and once they are enabled it schedules only the chosen
        // qualifying reminder.
        new OnUpgradeReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("", alarms());

        App.current.setEnabled(false);
        new OnUpgradeReceiver().onReceive(context, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals("", alarms());

        App.current.setEnabled(true);
        App.current.setData(Collections.singleton(Notifications.Q_CHANNEL));
        new OnUpgradeReceiver().onReceive(context, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals("Q", alarms());
    }

    @Test
    public void stateFollowsTheNotificationAnswer() {
        Season.racesInDays(6);
        // setState(true) turns reminders on and schedules two alarms for the race; setState(false)
        // turns them off and cancels every alarm.
        AppPrefs.INSTANCE.setState(true);
        assertTrue(App.current.isEnabled());
        assertEquals(2, alarms().length());

        AppPrefs.INSTANCE.setState(false);
        assertFalse(App.current.isEnabled());
        assertEquals("", alarms());
    }
}
