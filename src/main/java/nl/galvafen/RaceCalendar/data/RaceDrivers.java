/*
 * Holds a lazily built static roster of drivers and returns it whole, by index or as a count.
 * getDrivers and getCars sort the one shared array in place, by last name or by start number, and
 * then return that same array. An index passed to getDriver therefore refers to whatever position
 * the most recent sort left that driver in. Callers holding the array returned by one method will
 * see its order change when the other is called.
 */
package nl.galvafen.RaceCalendar.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import nl.galvafen.RaceCalendar.R;

public class RaceDrivers extends Drivers {
	/**
	 * Null until initialize() runs. Arrays.asList wraps this array, so the sorts below reorder it
	 * directly.
	 */
	protected static Driver mDrivers[] = null;

	public static void initialize() {
		// Builds a fresh array in listing order, which drops any order left by an earlier sort.
		mDrivers = new Driver[]
{                       
   new Driver( 23, "Alexander",  "", "Albon",         "ALB", R.drawable.flag_thailand,    R.drawable.bflag_thailand,    1996,  3, 23, 12, 0, 0, 0, 0, 0, 0,  1, 2 ),
   new Driver( 77, "Valtteri",   "", "Bottas",        "BOT", R.drawable.flag_finland,     R.drawable.bflag_finland,     1989,  8, 28, 131,0, 5,39, 1149,	10,12, 0, 2 ),
   new Driver( 10, "Pierre",     "", "Gasly",         "GAS", R.drawable.flag_france,      R.drawable.bflag_france,      1996,  2, 17, 38, 0, 0, 0, 92,	0, 2,  6, 2 ),
   new Driver( 8,  "Romain",     "", "Grosjean",      "GRO", R.drawable.flag_france,      R.drawable.bflag_france,      1986,  4, 17, 157, 0, 0,10,383,	0, 1,  7, 1 ),
   new Driver( 44, "Lewis",      "", "Hamilton",      "HAM", R.drawable.flag_greatbritain, R.drawable.bflag_greatbritain, 1985,  1, 7, 241, 5,81,144,3268,	87,43, 0, 1 ),
   new Driver( 27, "Nico",       "", "H\u00fclkenberg", "HUL", R.drawable.flag_germany,     R.drawable.bflag_germany,     1987,  8, 19, 170, 0, 0, 0, 491,1,2, 8, 2 ),
   new Driver( 99, "Antonio",    "", "Giovinazzi",    "GIO", R.drawable.flag_italy,       R.drawable.bflag_italy,       1993, 12, 14, 14, 0, 0, 0, 1,0, 0, 9, 2 ),
   new Driver( 88, "Robert",     "", "Kubica",        "KUB", R.drawable.flag_poland,      R.drawable.bflag_poland,      1984, 12, 7, 88,  0, 1,12, 273,1,1,4, 1),
   new Driver( 26, "Daniil",     "", "Kvyat",         "KVY", R.drawable.flag_russia,      R.drawable.bflag_russia,      1994,  4, 26, 86, 0, 0, 3, 160,0, 1, 6, 1 ),
   new Driver( 16, "Charles",    "", "Leclerc",       "LEC", R.drawable.flag_monaco,      R.drawable.bflag_monaco,      1997, 10, 16, 33, 0, 0, 2, 159,2, 2, 2, 2 ),
   new Driver( 20, "Kevin",      "", "Magnussen",     "MAG", R.drawable.flag_denmark,     R.drawable.bflag_denmark,     1992, 10, 5, 94,  0, 0, 1,155,	0, 0, 7, 2 ),
   new Driver( 4,  "Lando",      "", "Norris",        "NOR", R.drawable.flag_greatbritain, R.drawable.bflag_greatbritain, 1999, 11, 13, 12, 0, 0, 0, 0,	0, 0,  5, 2 ),
   new Driver( 11, "Sergio",     "", "P\u00e9rez",    "PER", R.drawable.flag_mexico,      R.drawable.bflag_mexico,      1990,  1, 26, 170, 0, 0, 8, 542,	0, 4, 3, 1 ),
   new Driver( 7,  "Kimi",       "", "R\u00e4ikk\u00f6nen", "RAI", R.drawable.flag_finland, R.drawable.bflag_finland, 1979, 10, 17, 306, 1,21,103,1847,	18,46, 9, 1 ),
   new Driver( 3,  "Daniel",     "", "Ricciardo",     "RIC", R.drawable.flag_australia,   R.drawable.bflag_australia,   1989,  7, 1, 162, 0, 7,29,1008, 3,13, 8, 1 ),
   new Driver( 63, "George",     "", "Russell",       "RUS", R.drawable.flag_greatbritain, R.drawable.bflag_greatbritain, 1998,  2, 15, 12, 0, 0, 0, 0,	0, 0,  4, 2 ),
   new Driver( 55, "Carlos",     "", "Sainz Jr.",     "SAI", R.drawable.flag_spain,       R.drawable.bflag_spain,       1994,  9, 1, 93,  0, 0, 0, 229,	0, 0, 5, 1 ),
   new Driver( 18, "Lance",      "", "Stroll",        "STR", R.drawable.flag_canada,      R.drawable.bflag_canada,      1998, 10, 29, 53, 0, 0, 1, 64,0, 0, 3, 2 ),
   new Driver( 5,  "Sebastian",  "", "Vettel",        "VET", R.drawable.flag_germany,     R.drawable.bflag_germany,     1987,  7, 3, 232, 4,52,117,2901,56,37, 2, 1 ),
   new Driver( 33, "Max",        "", "Verstappen",    "VER", R.drawable.flag_holland,     R.drawable.bflag_holland,     1997,  9, 30, 93, 0, 7,27,851,1, 4, 1, 1 ),
   };
	}

	private RaceDrivers() {}

	/**
	 * There is no bounds check, so an out-of-range index throws ArrayIndexOutOfBoundsException.
	 * The result depends on the last sort call.
	 */
	public static Driver getDriver(int nIndex) {
		if (mDrivers == null) initialize();

		return mDrivers[nIndex];
	}

	/**
	 * @return the drivers, sorted by last name
	 */
	public static Driver[] getDrivers() {
		if (mDrivers == null) initialize();

		// Collections.sort on the Arrays.asList view writes the sorted order back into mDrivers.
		// The sort is stable, so equal last names keep their relative order.
		Collections.sort(Arrays.asList(mDrivers), new Comparator<Driver>()
		{
			public int compare(Driver s1, Driver s2)
			{
				return s1.m_txtLastName.compareTo(s2.m_txtLastName);
			}
		});

		return mDrivers;
	}

	/**
	 * @return the drivers, sorted by start number
	 */
	public static Driver[] getCars() {
		if (mDrivers == null) initialize();

		Collections.sort(Arrays.asList(mDrivers), new Comparator<Driver>()
		{
			public int compare(Driver s1, Driver s2)
			{
				// Sorts in ascending order. Start numbers 3 and 44 give -41, so number 3 comes
				// first.
				return s1.m_StartNr-s2.m_StartNr;
			}
		});

		return mDrivers;
	}

	/**
	 * Triggers initialization, so the count is never taken from a null array.
	 */
	public static int getNrOfDrivers() {
		if (mDrivers == null) initialize();

		return mDrivers.length;
	}

}
