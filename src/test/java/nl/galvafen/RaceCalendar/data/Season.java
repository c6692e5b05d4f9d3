/*
 * Test helper that swaps the static mGrandPrixs table of GrandPrixs by reflection: racesInDays
 * installs races dated relative to today, and reset stores null there again; the table stays
 * replaced for later tests until reset runs.
 */
package nl.galvafen.RaceCalendar.data;

import java.lang.reflect.Field;
import java.util.Calendar;

import nl.galvafen.RaceCalendar.R;

/**
 * A season around today, for the tests: the race starts at 14:10 UTC on the given days from now.
 */
public final class Season {
    private static final int[] NAMES = {R.string.australia_gp, R.string.bahrain_gp, R.string.china_gp, R.string.baku_gp};

    /**
     * Takes at most four offsets, since each race's name comes from NAMES at the same index; a
     * fifth throws ArrayIndexOutOfBoundsException.
     */
    public static void racesInDays(int... days) {
        GrandPrix[] races = new GrandPrix[days.length];
        for (int i = 0; i < days.length; i++) {
            Calendar day = Calendar.getInstance();
            // add on DAY_OF_YEAR rolls month and year over, so 3 days after 30 December gives 2
            // January of the next year; negative offsets give past races.
            day.add(Calendar.DAY_OF_YEAR, days[i]);
            // MONTH is zero-based, hence the +1: March is 2 and is passed as 3.
            races[i] = new GrandPrix(day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR), "16:10",
                    12, 14, 14, 10, 11, 0, NAMES[i], R.string.spain_city, R.string.spain, 4.655, 66,
                    R.drawable.gp_spain, R.drawable.flag_spain, R.drawable.bflag_spain, R.string.spain_text);
        }
        set(races);
    }

    /** Back to the app's own season table. */
    public static void reset() {
        set(null);
    }

    private static void set(GrandPrix[] races) {
        try {
            Field table = GrandPrixs.class.getDeclaredField("mGrandPrixs");
            table.setAccessible(true);
            table.set(null, races);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
