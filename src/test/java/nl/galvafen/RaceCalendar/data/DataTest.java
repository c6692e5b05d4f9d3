/*
 * Robolectric tests of the season data: which race counts as next and the widget texts that follow
 * from it, the wording of day counts, the stored next-race number, the team, driver and tyre
 * tables, and session times shown in the default time zone. Season.racesInDays replaces the
 * calendar with races set whole days from today. tearDown restores both the season and the JVM
 * default time zone, since the last test changes the zone that the local times read.
 */
package nl.galvafen.RaceCalendar.data;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import nl.galvafen.RaceCalendar.YearDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        Season.reset();
        TimeZone.setDefault(zone);
    }

    @Test
    public void nextRaceCountsWholeRaceDay() {
        // Races 3 days ago, today and in 7 days: a race on today's date is still next, so the next
        // index is 1 and the widget says Today.
        Season.racesInDays(-3, 0, 7);
        assertEquals(1, GrandPrixs.getNextGrandPrix());
        assertEquals("Today", GrandPrixs.getNextGrandPrixWidgetDays(context));
        assertEquals("Bahrain Grand Prix", GrandPrixs.getNextGrandPrixWidgetName(context));
        // Race 1 has a race before it and another after it, so it is neither before the first nor
        // the last.
        assertFalse(GrandPrixs.isPriorFirstGrandPrix());
        assertFalse(GrandPrixs.isLastGP());

        // With races 3 days ago and tomorrow, the next race is 1 day away and is the last of the
        // season.
        Season.racesInDays(-3, 1);
        assertEquals(1, GrandPrixs.getNextGrandPrixDays());
        assertEquals("Tomorrow", GrandPrixs.getNextGrandPrixWidgetDays(context));
        assertTrue(GrandPrixs.isLastGP());

        // With both races in the future, race 0 is next and the season has not begun; the widget
        // date is race 0's own date.
        Season.racesInDays(2, 9);
        assertTrue(GrandPrixs.isPriorFirstGrandPrix());
        assertEquals("2 days", GrandPrixs.getNextGrandPrixWidgetDays(context));
        assertEquals(GrandPrixs.getGrandPrix(0).getRaceDate(context), GrandPrixs.getNextGrandPrixWidgetDate(context));
    }

    @Test
    public void afterTheSeason() {
        // Both races are past: the next index is -1, the day count 0, the name is the
        // end-of-season message, and the date and day texts are empty.
        Season.racesInDays(-10, -3);
        assertEquals(-1, GrandPrixs.getNextGrandPrix());
        assertEquals(0, GrandPrixs.getNextGrandPrixDays());
        assertEquals("The last race of the season has been run. See you next year!", GrandPrixs.getNextGrandPrixWidgetName(context));
        assertEquals("", GrandPrixs.getNextGrandPrixWidgetDate(context));
        assertEquals("", GrandPrixs.getNextGrandPrixWidgetDays(context));
        // Index 2 is past the end of a two-race season and gives null instead of throwing.
        assertNull(GrandPrixs.getGrandPrix(2));
    }

    @Test
    public void dayWords() {
        // 0 and 1 get words of their own; other counts, such as 5, 21 or 23, read as the number
        // followed by days.
        assertEquals("Today", GrandPrixs.GrandPrixDays(context, 0));
        assertEquals("Tomorrow", GrandPrixs.GrandPrixDays(context, 1));
        assertEquals("5 days", GrandPrixs.GrandPrixDays(context, 5));
        assertEquals("21 days", GrandPrixs.GrandPrixDays(context, 21));
        assertEquals("23 days", GrandPrixs.GrandPrixDays(context, 23));
    }

    @Test
    public void storedNextRace() {
        // With nothing stored the getter gives -1, and an int stored by prefsSetNextGrandPrix
        // reads back unchanged.
        assertEquals(-1, GrandPrixs.prefsGetNextGrandPrix(context));
        GrandPrixs.prefsSetNextGrandPrix(context, 4);
        assertEquals(4, GrandPrixs.prefsGetNextGrandPrix(context));
        // A string stored under the nextgp key is not read as a number: the getter falls back to
        // -1.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("nextgp", "4").commit();
        assertEquals(-1, GrandPrixs.prefsGetNextGrandPrix(context));
    }

    @Test
    public void teamsByIndexAndById() {
        // getTeam counts by table position and getTeamById by team id, so 2 names a different team
        // in each; an unknown id such as 42 gives null.
        assertEquals(10, Teams.getNrOfTeams());
        assertEquals("Aston Martin Red Bull", Teams.getTeam(2).m_txtName);
        assertEquals("Scuderia Ferrari", Teams.getTeamById(2).m_txtName);
        assertNull(Teams.getTeamById(42));
        // Drivers are looked up by team and seat; team 9's seat 3 holds only a test driver, so
        // getDriver gives null there.
        assertEquals("VER", Teams.getDriver(1, 1).getShort());
        assertEquals("GAS", Teams.getDriver(6, 2).getShort());
        assertEquals("ILO", Teams.getTestDriver(9, 3).getShort());
        assertNull(Teams.getDriver(9, 3));
    }

    @Test
    public void driversByNameAndByNumber() {
        // The drivers array and the cars array are ordered differently: the cars run from start
        // number 3 to 99, and getDriver(0) is not getDrivers()[0].
        assertEquals("Albon", RaceDrivers.getDrivers()[0].m_txtLastName);
        assertEquals("Vettel", RaceDrivers.getDrivers()[19].m_txtLastName);
        assertEquals(3, RaceDrivers.getCars()[0].m_StartNr);
        assertEquals(99, RaceDrivers.getCars()[19].m_StartNr);
        assertEquals("Daniel  Ricciardo", RaceDrivers.getDriver(0).getName());
        assertEquals(22, TestDrivers.getNrOfDrivers());
    }

    @Test
    public void tyres() {
        // Seven tyres; index 3 has no localized text while indexes 0 and 5 do.
        assertEquals(7, Tyres.getNrOfTyres());
        assertEquals("C1: Hard", Tyres.getTyre(0).getTextLocal(res));
        assertEquals("Intermediate", Tyres.getTyre(5).getTextLocal(res));
        assertEquals("Yellow", Tyres.getTyre(2).getColor(res));
        assertEquals("wet", Tyres.getTyre(6).getCondition(res));
        assertFalse(Tyres.getTyre(3).isLocalTextAvailable(res));
    }

    @Test
    public void sessionTimesInLocalTime() {
        // The expected times are those of race 4 seen from the Madrid zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        GrandPrix spain = GrandPrixs.getGrandPrix(4);
        assertEquals("15:10", spain.getLocalRaceTime(res));
        assertEquals("15:00", spain.getLocalQTime(res));
        assertEquals("12:00", spain.getLocalP3Time(res));
        assertEquals("11:00", spain.getLocalP1Time(res));
        assertEquals("15:00", spain.getLocalP2Time(res));

        // getLocalQualificationTime fills the given YearDateTime in place; hour and minute compare
        // as text without zero padding.
        YearDateTime start = new YearDateTime();
        GrandPrixs.getGrandPrix(0).getLocalQualificationTime(res, start);
        assertEquals(2019, start.year);
        assertEquals(2, start.month);
        assertEquals(16, start.date);
        assertEquals("7", start.hour.toString());
        assertEquals("0", start.minute.toString());

        // Melbourne's 16:10 on the 17th is 22:10 on the 16th in Los Angeles.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        // The same holder is reused, and the race time overwrites its date and hour.
        GrandPrixs.getGrandPrix(0).getLocalRaceTime(res, start);
        assertEquals(16, start.date);
        assertEquals("22", start.hour.toString());
    }
}
