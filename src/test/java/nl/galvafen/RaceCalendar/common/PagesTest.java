package nl.galvafen.RaceCalendar.common;

import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import nl.galvafen.RaceCalendar.R;
import nl.galvafen.RaceCalendar.data.Season;
import nl.galvafen.racecalendar.common.ui.main.countries.CountriesPager;
import nl.galvafen.racecalendar.common.ui.main.countries.CountryPage;
import nl.galvafen.racecalendar.common.ui.main.drivers.DriverPage;
import nl.galvafen.racecalendar.common.ui.main.drivers.DriversPager;
import nl.galvafen.racecalendar.common.ui.main.helpers.NestedScrollableHost;
import nl.galvafen.racecalendar.common.ui.main.races.RacePage;
import nl.galvafen.racecalendar.common.ui.main.races.RacesPager;
import nl.galvafen.racecalendar.common.ui.main.teams.TeamPage;
import nl.galvafen.racecalendar.common.ui.main.teams.TeamsPager;
import nl.galvafen.racecalendar.common.ui.main.tyres.TyresPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @After
    public void tearDown() {
        Season.reset();
        RacePage.selectedRace = -1;
    }

    private String show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) fragment.requireView().findViewById(R.id.page_title)).getText().toString();
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private static Fragment at(Fragment page, int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        page.setArguments(arguments);
        return page;
    }

    @Test
    public void pagersShowTheirFirstItemAndTitle() {
        assertEquals("Australia", show(new CountriesPager()));
        assertEquals("Countries", title());
        assertEquals("Alexander  Albon", show(new DriversPager()));
        assertEquals("Drivers", title());
        assertEquals("Mercedes AMG Petronas", show(new TeamsPager()));
        assertEquals("Teams", title());
        assertEquals("C1: Hard", show(new TyresPager()));
        assertEquals("Tyres", title());
    }

    @Test
    public void racesPagerFollowsThePageShown() {
        RacesPager races = new RacesPager();
        assertEquals("Australian Grand Prix", show(races));
        assertEquals("Race 1", title());
        ((ViewPager2) races.getBinding().viewPager).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Race 4", title());
        assertEquals(3, RacesPager.selectedRace);
    }

    @Test
    public void pagesShowTheirItem() {
        assertEquals("Azerbaijan", show(at(new CountryPage(), 3)));
        assertEquals("Charles  Leclerc", show(at(new DriverPage(), 9)));
        assertEquals("Renault F1 Team", show(at(new TeamPage(), 3)));

        Season.racesInDays(-5, 3);
        assertEquals("Bahrain Grand Prix", show(at(new RacePage(), 1)));
        assertEquals("Race 2", title());
    }

    /** The host of a countries page, scrolling only as the given child does. */
    private NestedScrollableHost hostOf(View child) {
        CountriesPager pager = new CountriesPager();
        show(pager);
        View title = pager.requireView().findViewById(R.id.page_title);
        NestedScrollableHost host = (NestedScrollableHost) title.getParent().getParent().getParent();
        host.removeAllViews();
        host.addView(child);
        return host;
    }

    private View scrollingOnlyTo(int direction) {
        return new View(activity) {
            @Override
            public boolean canScrollHorizontally(int d) {
                return direction == 0 || d == direction;
            }
        };
    }

    /** Whether the host asked its parents not to take the gesture. */
    private static boolean touch(NestedScrollableHost host, int action, float x, float y) {
        host.onInterceptTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        int flags = ReflectionHelpers.getField(host.getParent(), "mGroupFlags");
        return (flags & 0x80000) != 0;
    }

    @Test
    public void nestedScrollableHostRules() {
        NestedScrollableHost both = hostOf(scrollingOnlyTo(0));
        assertTrue(touch(both, MotionEvent.ACTION_DOWN, 100, 100));
        assertFalse(touch(both, MotionEvent.ACTION_MOVE, 100, 140));
        assertTrue(touch(both, MotionEvent.ACTION_MOVE, 140, 100));

        NestedScrollableHost rightOnly = hostOf(scrollingOnlyTo(1));
        assertTrue(touch(rightOnly, MotionEvent.ACTION_DOWN, 100, 100));
        assertFalse(touch(rightOnly, MotionEvent.ACTION_MOVE, 140, 100));
        assertTrue(touch(rightOnly, MotionEvent.ACTION_MOVE, 60, 100));

        assertFalse(touch(hostOf(new View(activity)), MotionEvent.ACTION_DOWN, 100, 100));

        NestedScrollableHost empty = new NestedScrollableHost(activity, null);
        assertFalse(empty.canChildScroll(1, 5));
        assertThrows(IllegalArgumentException.class, () -> empty.canChildScroll(2, 5));
    }
}
