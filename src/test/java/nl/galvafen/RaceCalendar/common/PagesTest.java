/*
 * Robolectric tests that show each pager and page fragment on its own inside a plain
 * AppCompatActivity, then read back the page_title view and the support action bar title. Section
 * pagers set the section name as the bar title. The races pager and race pages show Race followed
 * by the position plus one. tearDown clears the season and RacePage.selectedRace, so a selection
 * made here does not carry into other tests.
 */
package nl.galvafen.RaceCalendar.common;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.galvafen.RaceCalendar.R;
import nl.galvafen.RaceCalendar.data.Season;
import nl.galvafen.racecalendar.common.ui.main.countries.CountriesPager;
import nl.galvafen.racecalendar.common.ui.main.countries.CountryPage;
import nl.galvafen.racecalendar.common.ui.main.drivers.DriverPage;
import nl.galvafen.racecalendar.common.ui.main.drivers.DriversPager;
import nl.galvafen.racecalendar.common.ui.main.races.RacePage;
import nl.galvafen.racecalendar.common.ui.main.races.RacesPager;
import nl.galvafen.racecalendar.common.ui.main.teams.TeamPage;
import nl.galvafen.racecalendar.common.ui.main.teams.TeamsPager;
import nl.galvafen.racecalendar.common.ui.main.tyres.TyresPager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @After
    public void tearDown() {
        Season.reset();
        RacePage.selectedRace = -1;
    }

    /**
     * Swaps the fragment in synchronously, then idles the looper so any work the fragment posted
     * has run before page_title is read.
     */
    private String show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) fragment.requireView().findViewById(R.id.page_title)).getText().toString();
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /**
     * Hands the page the index it should show under the position argument.
     */
    private static Fragment at(Fragment page, int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        page.setArguments(arguments);
        return page;
    }

    @Test
    public void pagersShowTheirFirstItemAndTitle() {
        // Each pager opens on its first item, and its bar title is the section name.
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
        // The race title counts from 1: position 3 gives Race 4, while RacesPager.selectedRace
        // holds the 0-based 3.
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

        // With races 5 days ago and in 3 days, position 1 is the second race, so its title reads
        // Race 2.
        Season.racesInDays(-5, 3);
        assertEquals("Bahrain Grand Prix", show(at(new RacePage(), 1)));
        assertEquals("Race 2", title());
    }
}
