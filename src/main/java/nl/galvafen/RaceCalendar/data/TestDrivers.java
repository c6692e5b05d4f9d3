/*
 * Holds the fixed list of test drivers as a lazily built static array and hands out the array,
 * single entries by position, and the count. Each accessor builds the array on first use, so no
 * setup call is needed. Teams.getTestDriver searches the array returned by getDrivers for a driver
 * whose m_Team and m_TeamDriverNr match, so those values decide which team a test driver is listed
 * under.
 */
package nl.galvafen.RaceCalendar.data;

import nl.galvafen.RaceCalendar.R;

public class TestDrivers extends Drivers
{
	/**
	 * Declared here as a static of TestDrivers, so it is the array these static methods read; it
	 * stays null until initialize runs.
	 */
	protected static Driver[] mDrivers;

	/**
	 * Rebuilds the array each time it is called, so Driver objects obtained before a second call
	 * are no longer the ones stored here.
	 */
	public static void initialize()
	{
		// Twenty-two entries, so valid indexes are 0 to 21; this order is what getDriver(index)
		// and getDrivers return, and Teams.getTestDriver takes the first match in this order.
		mDrivers = new Driver[] {
			new Driver( 0,  "Jack",       "",       "Aitken",        "AIK", R.drawable.flag_greatbritain,    R.drawable.bflag_greatbritain,    1995,  9, 23,   0, 0, 0, 0, 0, 0, 0, 8, 1),
			new Driver( 0,  "Sébastien",  "",       "Buemi",         "BUE", R.drawable.flag_swiss,           R.drawable.bflag_swiss,           1988, 10, 31,   0, 0, 0, 0, 0, 0, 0, 1, 1),
			new Driver( 0,  "Tatiana",    "",       "Calderón",      "CAL", R.drawable.flag_colombia,        R.drawable.bflag_colombia,        1993, 3, 10,   0, 0, 0, 0, 0, 0, 0, 9, 2),
			new Driver( 0,  "Sérgio",     "Sette",  "Câmara",        "CAM", R.drawable.flag_brasil,          R.drawable.bflag_brasil,          1998, 5, 23,   0, 0, 0, 0, 0, 0, 0, 5, 1),
			new Driver( 0,  "Jamie",      "",       "Chadwick",      "CHA", R.drawable.flag_greatbritain,    R.drawable.bflag_greatbritain,    1998, 5, 20,   0, 0, 0, 0, 0, 0, 0, 4, 2),
			new Driver( 0,  "Louis",      "",       "Delétraz",      "DEL", R.drawable.flag_swiss,           R.drawable.bflag_swiss,           1997, 4, 22,   0, 0, 0, 0, 0, 0, 0, 7, 2),
			new Driver( 9, "Marcus",      "",       "Ericsson",      "ERI", R.drawable.flag_sweden,          R.drawable.bflag_sweden,          1990, 9,  2,  97, 0, 0, 0,18, 0, 0, 9, 1),
			new Driver( 0,  "Pietro",     "",       "Fittipaldi",    "FIT", R.drawable.flag_brasil,          R.drawable.bflag_brasil,          1996, 6, 25,   0, 0, 0, 0, 0, 0, 0, 7, 1),
			new Driver(21,  "Esteban",    "",       "Gutiérrez",     "GUT", R.drawable.flag_mexico,          R.drawable.bflag_mexico,          1991, 8,  5,   6, 0, 1,45, 0, 0, 0, 0, 2),
			new Driver( 0,  "Sean",       "",       "Gelael",        "GEL", R.drawable.flag_indonesia,       R.drawable.bflag_indonesia,       1996, 11, 1,   0, 0, 0, 0, 0, 0, 0, 6, 1),
			new Driver( 0,  "Callum",     "",       "Ilott",         "ILO", R.drawable.flag_greatbritain,    R.drawable.bflag_greatbritain,    1998, 11,11,   0, 0, 0, 0, 0, 0, 0, 9, 3),
			new Driver(28,  "Brendon",    "",       "Hartley",       "HAR", R.drawable.flag_newzeeland,      R.drawable.bflag_newzeeland,      1989, 11,10,  25, 0, 0, 0, 4, 0, 0, 2, 3),

			new Driver(0,  "Nicholas",    "",       "Latifi",        "LAT", R.drawable.flag_canada,          R.drawable.bflag_canada,          1995, 6, 29,   0, 0, 0, 0, 0, 0, 0, 4, 1),
			new Driver(0,  "Nikita",      "",       "Mazepin",       "MAZ", R.drawable.flag_russia,          R.drawable.bflag_russia,          1999, 3, 2,    0, 0, 0, 0, 0, 0, 0, 0, 3),

			new Driver(31, "Esteban",     "",       "Ocon",          "OCO", R.drawable.flag_france,          R.drawable.bflag_france,          1996, 9,17,   50, 0, 0, 0, 136, 0, 0, 3, 1),
		
			new Driver(0, "Mick",         "",       "Schumacher",     "SCH", R.drawable.flag_germany,         R.drawable.bflag_germany,        1999, 3,22,    0, 0, 0, 0, 0, 0, 0, 2, 2),
			new Driver(0, "Daniel",        "",       "Ticktum",   "TIC", R.drawable.flag_greatbritain,   R.drawable.bflag_greatbritain,    1999, 6,8,    0, 0, 0, 0, 0, 0, 0, 1, 2),
			new Driver(0, "Oliver",       "",      "Turvey",        "TUR", R.drawable.flag_greatbritain,   R.drawable.bflag_greatbritain,     1987,4,1,    0, 0, 0, 0, 0, 0, 0, 5, 2),
			new Driver(2, "Stoffel",      "",      "Vandoorne",     "VAN", R.drawable.flag_belgium,         R.drawable.bflag_belgium,        1992, 3,26,  41, 0, 0, 0,
					26, 0, 0, 0, 1),
				
			new Driver(94, "Pascal",       "",      "Wehrlein",      "WEH", R.drawable.flag_germany,         R.drawable.bflag_germany,        1994, 10,18,   39, 0, 0, 0, 6, 0, 0, 2, 1),
			new Driver( 0, "Nick",      "",      "Yelloly",     "YEL", R.drawable.flag_greatbritain,       R.drawable.bflag_greatbritain,     1990, 12, 3,  0, 0, 0, 0, 0, 0, 0, 3, 2), 
			new Driver( 0, "Guanyu",      "",      "Zhou",     "ZHO", R.drawable.flag_china,       R.drawable.bflag_china,     1999, 5, 30,  0, 0, 0, 0, 0, 0, 0, 8, 2), 
		};
	}

	// Don't allow anyone to create an instance of this class
	private TestDrivers() {
	}

	/**
	 * Index is an array position; anything outside 0 to 21 throws ArrayIndexOutOfBoundsException.
	 */
	public static Driver getDriver(int index) {
		if (mDrivers == null) initialize();
		return mDrivers[index];
	}
	
	/**
	 * Returns the stored array itself, so element changes made by a caller are seen by every later
	 * call, including Teams.getTestDriver.
	 */
	public static Driver[] getDrivers() {
		if (mDrivers == null) initialize();
		return mDrivers;
	}
	
	/**
	 * Reads the length only after lazy initialization, so the result is 22 and the call does not
	 * hit a null array.
	 */
	public static int getNrOfDrivers() {
		if (mDrivers == null) initialize();
		return mDrivers.length;
	}

}
