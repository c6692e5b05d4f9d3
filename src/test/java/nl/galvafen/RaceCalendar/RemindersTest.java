/*
 * Robolectric tests of race and qualifying reminders from start to end. Season.racesInDays builds
 * a season of races set whole days from now, and GrandPrixs schedules their alarms into the shadow
 * AlarmManager. Each alarm's saved intent is then handed to AlarmReceiver so the posted
 * notification can be checked. The tests also check the notification channels, and
 * OnUpgradeReceiver under several SDK levels. Season.reset after each test keeps one test's season
 * out of the next.
 */
package nl.galvafen.RaceCalendar;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import nl.galvafen.RaceCalendar.data.GrandPrixs;
import nl.galvafen.RaceCalendar.data.Season;
import nl.galvafen.racecalendar.common.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() {
        Season.reset();
    }

    /**
     * Reads the alarms still pending in the shadow AlarmManager, so an alarm that was removed no
     * longer counts, as the final assert of the first test relies on.
     */
    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * The intent that the alarm's PendingIntent would deliver, as saved by Robolectric's shadow.
     */
    private static Intent intentOf(ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent();
    }

    @Test
    public void raceRemindersAreSetFiredAndRemoved() {
        // Races 7 days ago, in 3 days and in 10 days: only the two future races get an alarm, and
        // race 1 is the earlier of them.
        Season.racesInDays(-7, 3, 10);
        GrandPrixs.setGrandPrixRaceAlarms(context);
        List<ScheduledAlarm> set = alarms();
        assertEquals(2, set.size());
        // The shadow's list order is not relied on; the alarm with the smaller trigger time is
        // taken as race 1's, which the GP extra below confirms.
        ScheduledAlarm first = set.get(0).getTriggerAtMs() < set.get(1).getTriggerAtMs() ? set.get(0) : set.get(1);
        long start = GrandPrixs.getGrandPrix(1).getLocalRaceDate(context.getResources()).getTime();
        // The alarm fires 15 minutes (900000 ms) before race 1's local start, allowing one minute
        // (60000 ms) of slack either way.
        assertTrue(Math.abs(start - 15 * 60 * 1000 - first.getTriggerAtMs()) < 60 * 1000);
        Intent alarm = intentOf(first);
        assertEquals(1, alarm.getIntExtra("GP", -1));
        assertEquals("Bahrain Grand Prix", alarm.getStringExtra("Name"));
        assertTrue(alarm.getStringExtra("Time").startsWith("Race - "));

        // Passes the saved intent to the receiver as the system would when the alarm goes off, so
        // the notification can be read back.
        new AlarmReceiver().onReceive(context, alarm);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(Notifications.RACE_CHANNEL, posted.getChannelId());
        assertEquals("Bahrain Grand Prix", shadowOf(posted).getContentTitle());
        // Tapping the notification opens MainActivity with the race number under the Race extra,
        // the same extra opensOnTheRaceOfTheExtra uses to pick the race page.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("Race", -1));

        GrandPrixs.removeGrandPrixRaceAlarms(context);
        assertEquals(0, alarms().size());
    }

    @Test
    public void qualifyingRemindersUseTheirChannel() {
        // A single race 5 days away; its qualifying alarm carries a Time text starting with
        // Qualifying and posts on the qualifying channel.
        Season.racesInDays(5);
        GrandPrixs.setGrandPrixQAlarms(context);
        Intent alarm = intentOf(alarms().get(0));
        assertTrue(alarm.getStringExtra("Time").startsWith("Qualifying - "));
        new AlarmReceiver().onReceive(context, alarm);
        assertEquals(Notifications.Q_CHANNEL, shadowOf(notifications).getAllNotifications().get(0).getChannelId());
    }

    @Test
    public void channelsAndClearing() {
        Notifications notify = new Notifications(context);
        notify.createNotificationChannels();
        // Five channels in all; the race channel gets default importance while the P2 channel is
        // created with importance none.
        assertEquals(5, notifications.getNotificationChannels().size());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notifications.getNotificationChannel(Notifications.RACE_CHANNEL).getImportance());
        assertEquals(NotificationManager.IMPORTANCE_NONE, notifications.getNotificationChannel(Notifications.P2_CHANNEL).getImportance());
        assertEquals("Qualifying", notifications.getNotificationChannel(Notifications.Q_CHANNEL).getName());

        // Posts a notification directly, so that clearNotification has something to remove.
        notifications.notify(1, new Notification.Builder(context, Notifications.RACE_CHANNEL).build());
        notify.clearNotification();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void upgradeReceiverRules() {
        Season.racesInDays(4);
        Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED);
        // A boot broadcast schedules nothing, even with a race 4 days away.
        new OnUpgradeReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, alarms().size());

        // On SDK O a package-replaced broadcast creates the five channels and schedules two alarms
        // for the single race.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        new OnUpgradeReceiver().onReceive(context, replaced);
        assertEquals(5, notifications.getNotificationChannels().size());
        assertEquals(2, alarms().size());

        // On KITKAT, with the race alarm removed first, the same broadcast leaves a single alarm.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        GrandPrixs.removeGrandPrixRaceAlarms(context);
        new OnUpgradeReceiver().onReceive(context, replaced);
        assertEquals(1, alarms().size());

        // At SDK 35 the broadcast still leaves five channels and clears the notification posted
        // just before it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        notifications.notify(1, new Notification.Builder(context, "old").build());
        new OnUpgradeReceiver().onReceive(context, replaced);
        assertEquals(5, notifications.getNotificationChannels().size());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
