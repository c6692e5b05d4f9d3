/*
 * Robolectric tests that drive MainActivity through its real layout: the five-section pager with
 * its phone or tablet navigation, the pagers nested inside it, the options menu, the startup
 * permission prompts and the in-app update. Remote config values are fed to RemoteFetcher as text,
 * and tearDown sets app_version back to 1 and donation_hidden back to false, so a value set in one
 * test does not reach the next. Pages and dialogs appear only after the main looper runs its
 * queued work, which is why most steps call idle() after a change.
 */
package nl.galvafen.RaceCalendar.common;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import dialogs.AlarmsFragment;
import dialogs.DonationFragment;
import nl.galvafen.RaceCalendar.R;
import nl.galvafen.racecalendar.common.App;
import nl.galvafen.racecalendar.common.MainActivity;
import nl.galvafen.racecalendar.common.ui.main.helpers.NestedScrollableHost;
import nl.galvafen.racecalendar.common.ui.main.races.RacesPager;
import pager.PagerFragment;
import remote.RemoteFetcher;
import util.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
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

    /**
     * Runs the work queued on the main looper, such as pending fragment transactions and page
     * changes.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsAndBottomNavigation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 tabs = activity.binding.viewTabPager;
        // Five sections; on a phone the bottom navigation is shown and the tablet app bar is
        // hidden.
        assertEquals(5, tabs.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.bottomNavigation.getVisibility());
        assertEquals(View.GONE, activity.bindingActionBar.appBarTablet.getVisibility());
        assertTrue(activity.binding.bottomNavigation.getMenu().findItem(R.id.navigation_teams).isVisible());

        // Teams is section 3 of the pager, and tapping the title block goes back to section 0.
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigation_teams);
        assertEquals(3, tabs.getCurrentItem());
        activity.bindingActionBar.layoutTitle.performClick();
        assertEquals(0, tabs.getCurrentItem());

        // Back on section 0 moves the task to the back rather than leaving it on screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    /**
     * The sw600dp qualifier gives the tablet layout: the tabs sit in the app bar instead of the
     * bottom navigation, and selecting tab 4 moves the section pager with it.
     */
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
        // A Race extra of 5 makes the races pager open on race 5 once its section is shown, and
        // RacesPager.selectedRace records the same position.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Race", 5)).setup().get();
        activity.binding.viewTabPager.setCurrentItem(2, false);
        idle();
        // FragmentStateAdapter tags each page fragment f followed by its item id, so f2 finds the
        // races section.
        RacesPager races = (RacesPager) activity.getSupportFragmentManager().findFragmentByTag("f2");
        assertEquals(5, ((ViewPager2) races.getBinding().viewPager).getCurrentItem());
        assertEquals(5, RacesPager.selectedRace);
    }

    /** Drags leftwards across the middle of the window, as a finger does. */
    private static void swipeLeft(MainActivity activity) {
        View window = activity.getWindow().getDecorView();
        // For a 320-pixel-wide window the drag starts at x 256 and moves 19.2 pixels ten times,
        // ending at x 64: 60% of the width, at mid height.
        float x = window.getWidth() * 0.8f, y = window.getHeight() / 2f, step = window.getWidth() * 0.06f;
        // Down at 0 ms, a move every 10 ms, up at 110 ms, all sharing one down time, so the events
        // form a single quick gesture.
        long start = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            window.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x - i * step, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x - 10 * step, y, 0));
        // One second of looper time lets the pager finish settling on its new page before anything
        // is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipesMoveTheSectionPageThenTheTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigation_races);
        idle();
        ViewPager2 races = ((RacesPager) activity.getSupportFragmentManager().findFragmentByTag("f2")).getBinding().viewPager;
        int race = races.getCurrentItem();

        // While the nested races pager can still move, the swipe pages it by one and the sections
        // stay on 2.
        swipeLeft(activity);
        assertEquals(2, activity.binding.viewTabPager.getCurrentItem());
        assertEquals(race + 1, races.getCurrentItem());

        // From the last race the inner pager has nowhere left to go, so the same swipe moves the
        // sections on to 3.
        races.setCurrentItem(races.getAdapter().getItemCount() - 1, false);
        idle();
        swipeLeft(activity);
        assertEquals(3, activity.binding.viewTabPager.getCurrentItem());
    }

    /** Whether the host asked its parents not to take the gesture. */
    private static boolean touch(NestedScrollableHost host, int action, float x, float y) {
        // Calls the host's intercept hook directly, then reads the parent's private group flags by
        // reflection and tests the one bit that records the request.
        host.onInterceptTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        int flags = ReflectionHelpers.getField(host.getParent(), "mGroupFlags");
        return (flags & 0x80000) != 0;
    }

    @Test
    public void nestedScrollableHostRules() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // f0 is the countries section, whose root is a NestedScrollableHost around its pager.
        NestedScrollableHost countries = ((PagerFragment) activity.getSupportFragmentManager().findFragmentByTag("f0")).getBinding().root;
        // A down event over the scrollable child makes the host claim the gesture; a 40-pixel
        // vertical move from there gives it back to the parent.
        assertTrue(touch(countries, MotionEvent.ACTION_DOWN, 100, 100));
        assertFalse(touch(countries, MotionEvent.ACTION_MOVE, 100, 140));

        // With only a plain View inside, which cannot scroll, the host does not claim even the
        // down event.
        countries.removeAllViews();
        countries.addView(new View(activity));
        assertFalse(touch(countries, MotionEvent.ACTION_DOWN, 100, 100));

        // A host with no child reports that nothing can scroll, and a first argument of 2 is
        // rejected with IllegalArgumentException.
        NestedScrollableHost empty = new NestedScrollableHost(activity, null);
        assertFalse(empty.canChildScroll(1, 5));
        assertThrows(IllegalArgumentException.class, () -> empty.canChildScroll(2, 5));
    }

    @Test
    public void menuDialogs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each dialog fragment is found by its tag once the looper has run the show transaction.
        shadowOf(activity).clickMenuItem(R.id.mainmenu_donationinfo);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("donation") instanceof DonationFragment);
        shadowOf(activity).clickMenuItem(R.id.mainmenu_alarms);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("alarms") instanceof AlarmsFragment);
        // The about box is a plain Dialog whose text sits in android.R.id.message.
        shadowOf(activity).clickMenuItem(R.id.mainmenu_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("F1 Race Calendar, version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());

        // With donation_hidden true, rebuilding the options menu hides the donation item.
        remote("donation_hidden=true");
        activity.invalidateOptionsMenu();
        idle();
        assertFalse(activity.getOptionsMenu().findItem(R.id.mainmenu_donationinfo).isVisible());
    }

    @Test
    public void permissionsAskedOnceAndAnswerStored() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The first start opens the exact-alarm settings screen and stores that this question was
        // answered.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(AppPrefs.INSTANCE.getPreferences().getBoolean("alarmsexactpermissionanswered", false));

        // With that answer stored, a later resume opens nothing; once the activity's resume delay
        // has passed it asks for POST_NOTIFICATIONS instead.
        controller.pause().resume();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.getResumeDelayMillis()));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications turned off, a resume shows the warning toast.
        shadowOf(notifications).setNotificationsEnabled(false);
        controller.pause().resume();
        assertEquals("Notifications are turned off: reminders cannot be shown.", ShadowToast.getTextOfLatestToast());
        // A denied POST_NOTIFICATIONS answer for request code 666 stores that the question was
        // answered and turns reminders off in App.current.
        activity.onRequestPermissionsResult(666, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(AppPrefs.INSTANCE.getPreferences().getBoolean("notificationanswered", false));
        assertFalse(App.current.isEnabled());
    }

    @Test
    public void updateWhenTheRemoteVersionIsNewer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        // With the real manager in place, the update bar stays hidden.
        assertEquals(View.GONE, activity.binding.layoutUpdate.getVisibility());

        // The fake store offers version code 2 and replaces the activity's manager; while the
        // remote app_version is still 1, a resume does not start the immediate flow.
        FakeAppUpdateManager store = new FakeAppUpdateManager(activity);
        store.setUpdateAvailable(2);
        activity.inAppUpdate.setManager(store);
        controller.pause().resume();
        idle();
        assertFalse(store.isImmediateFlowVisible());

        // Once the remote app_version is 2, the next resume starts the immediate update flow.
        remote("app_version=2");
        controller.pause().resume();
        idle();
        assertTrue(store.isImmediateFlowVisible());
    }
}
