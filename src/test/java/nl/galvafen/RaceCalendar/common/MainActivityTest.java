package nl.galvafen.RaceCalendar.common;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import dialogs.AlarmsFragment;
import dialogs.DonationFragment;
import nl.galvafen.RaceCalendar.R;
import nl.galvafen.racecalendar.common.App;
import nl.galvafen.racecalendar.common.MainActivity;
import nl.galvafen.racecalendar.common.ui.main.races.RacesPager;
import remote.RemoteFetcher;
import util.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() {
        remote("app_version=1\ndonation_hidden=false");
    }

    private static void remote(String values) {
        RemoteFetcher.mFirebaseRemoteConfig.fetchAndActivate(new ByteArrayInputStream(values.getBytes()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsAndBottomNavigation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 tabs = activity.binding.viewTabPager;
        assertEquals(5, tabs.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.bottomNavigation.getVisibility());
        assertEquals(View.GONE, activity.bindingActionBar.appBarTablet.getVisibility());
        assertTrue(activity.binding.bottomNavigation.getMenu().findItem(R.id.navigation_teams).isVisible());

        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigation_teams);
        assertEquals(3, tabs.getCurrentItem());
        activity.bindingActionBar.layoutTitle.performClick();
        assertEquals(0, tabs.getCurrentItem());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.bindingActionBar.tabsTablet;
        assertEquals(View.VISIBLE, activity.bindingActionBar.appBarTablet.getVisibility());
        assertEquals(View.GONE, activity.binding.bottomNavigation.getVisibility());
        assertEquals("Teams", tabs.getTabAt(3).getText());
        tabs.getTabAt(4).select();
        assertEquals(4, activity.binding.viewTabPager.getCurrentItem());
    }

    @Test
    public void opensOnTheRaceOfTheExtra() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Race", 5)).setup().get();
        activity.binding.viewTabPager.setCurrentItem(2, false);
        idle();
        RacesPager races = (RacesPager) activity.getSupportFragmentManager().findFragmentByTag("f2");
        assertEquals(5, ((ViewPager2) races.getBinding().viewPager).getCurrentItem());
        assertEquals(5, RacesPager.selectedRace);
    }

    @Test
    public void menuDialogs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.mainmenu_donationinfo);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("donation") instanceof DonationFragment);
        shadowOf(activity).clickMenuItem(R.id.mainmenu_alarms);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("alarms") instanceof AlarmsFragment);
        shadowOf(activity).clickMenuItem(R.id.mainmenu_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("F1 Race Calendar, version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());

        remote("donation_hidden=true");
        activity.invalidateOptionsMenu();
        idle();
        assertFalse(activity.getOptionsMenu().findItem(R.id.mainmenu_donationinfo).isVisible());
    }

    @Test
    public void permissionsAskedOnceAndAnswerStored() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(AppPrefs.INSTANCE.getPreferences().getBoolean("alarmsexactpermissionanswered", false));

        controller.pause().resume();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.getResumeDelayMillis()));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        controller.pause().resume();
        assertEquals("Notifications are turned off: reminders cannot be shown.", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(666, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(AppPrefs.INSTANCE.getPreferences().getBoolean("notificationanswered", false));
        assertFalse(App.current.isEnabled());
    }

    @Test
    public void updateWhenTheRemoteVersionIsNewer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        assertEquals(View.GONE, activity.binding.layoutUpdate.getVisibility());

        FakeAppUpdateManager store = new FakeAppUpdateManager(activity);
        store.setUpdateAvailable(2);
        activity.inAppUpdate.setManager(store);
        controller.pause().resume();
        idle();
        assertFalse(store.isImmediateFlowVisible());

        remote("app_version=2");
        controller.pause().resume();
        idle();
        assertTrue(store.isImmediateFlowVisible());
    }
}
