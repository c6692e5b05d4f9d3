/*
 * Holds the fixed list of teams in a lazily built static array and looks teams up either by array
 * position or by their m_id field. Every public accessor first calls initialize when the array is
 * still null, so callers need no setup call. The two driver lookups search the arrays returned by
 * RaceDrivers and TestDrivers for a matching m_Team and m_TeamDriverNr pair, and those fields are
 * what tie drivers to teams.
 */
package nl.galvafen.RaceCalendar.data;

import nl.galvafen.RaceCalendar.R;

public class Teams
{
	/**
	 * Shared by all accessors; it is null until initialize runs, and each later call to initialize
	 * replaces it with newly built Team objects.
	 */
	private static Team[] mTeams;

	public static void initialize()
	{
		// Array order is the order seen through getTeam(index) and getTeams; there are ten
		// entries, so valid indexes are 0 to 9.
		mTeams = new Team[] {
				new Team(  0, "Mercedes AMG Petronas", R.drawable.flag_germany, R.drawable.bflag_germany, 200,  97, 109,  70, 196, 4782, 5, "Mercedes",		"Mercedes",		"Pirelli", "F1 W10 EQ Power+", "F1 M10 EQ Power+", 0xFF00D1BC),		
						
				new Team(  2, "Scuderia Ferrari",       R.drawable.flag_italy,     R.drawable.bflag_italy,    980, 235, 221, 251, 760, 8910,16, "Ferrari",		"Ferrari",		"Pirelli", "SF90",			   "Ferrari 064",		0xFFFF131C),
						
				new Team(  1, "Aston Martin Red Bull",  R.drawable.flag_austria,   R.drawable.bflag_austria,  276,  61,  61,  64, 165, 3924, 4, "Honda",         "Red Bull",			"Pirelli", "RB15",			   "Honda RA619H",		0xFF2238FB),
						
				new Team(  8, "Renault F1 Team",        R.drawable.flag_france,    R.drawable.bflag_france,   376,  35,  51,  31, 100, 1544, 2, "Renault",       "Renault",		"Pirelli", "R.S.19",		   "E-Tech 19",			0xFFFFF738),
						
				new Team(  7, "Rich Energy Haas F1 Team", R.drawable.flag_usa,    R.drawable.bflag_usa,       74,   0,   0,   0,   1,  195, 0, "Ferrari",		"Haas",			"Pirelli", "VF-19",			   "Ferrari 064",		0xFFBC9E5C),
						
				new Team(  5, "McLaren F1 Team",        R.drawable.flag_greatbritain,   R.drawable.bflag_greatbritain, 858, 182, 155, 154, 485, 5596,8, "Renault",       "McLaren",		"Pirelli", "MCL34",			   "E-Tech 19",			0xFFFF8828),
						
				new Team(  3, "Racing Point F1",        R.drawable.flag_greatbritain,   R.drawable.bflag_greatbritain,  21,   0,   0,   0,   0,   83, 0, "Mercedes",	 "Racing Point",	"Pirelli", "RP19",          "BWT Mercedes",		0xFFF694C6),

				new Team(  9, "Alfa Romeo Racing",      R.drawable.flag_swiss,     R.drawable.bflag_swiss,   121,  10,  12,  14,  26,    3, 2, "Ferrari",		"Alfa Romeo",	"Pirelli", "C38",			   "Ferrari 064",		0xFF9B0D13),
						
				new Team(  6, "Red Bull Toro Rosso Honda", R.drawable.flag_italy,   R.drawable.bflag_italy,   258,   1,   1,   1,   2,  457, 0, "Honda",		 "Toro Rosso",		"Pirelli", "STR14",		      "Honda RA619H",		0xFF4597FC),
						
				new Team( 4, "ROKiT Williams Racing",  R.drawable.flag_greatbritain,   R.drawable.bflag_greatbritain, 721, 114, 128, 133, 312, 3567, 9, "Mercedes",	 "Williams",		"Pirelli", "FW42",             "F1 M10 EQ Power+",	0xFFFFFFFF),
			};
	}

	private Teams() {
	}

	/**
	 * Linear scan comparing m_id that returns the first match, or null when none matches; array
	 * position plays no part.
	 */
	public static Team getTeamById(int id) {
		if (mTeams == null) initialize();
		try {
			for (Team team : mTeams) {
				if (team.m_id == id) {
					return team;
				}
			}
		}
		catch(Exception ex){};
		return null;
	}
	/**
	 * Index is an array position, not an id; an index outside 0 to 9 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Team getTeam(int index) {
		if (mTeams == null) initialize();
		return mTeams[index];
	}
	
	/**
	 * Returns the shared array itself, so changing an element here changes what every later lookup
	 * sees.
	 */
	public static Team[] getTeams() {
		if (mTeams == null) initialize();
		return mTeams;
	}
	
	public static int getNrOfTeams() {
		if (mTeams == null) initialize();
		int nrOfTeams = 0;
		try {
			nrOfTeams = mTeams.length;
		}
		catch(Exception ex){};
		return nrOfTeams;
	}
	
	/**
	 * Returns the first driver in RaceDrivers.getDrivers() whose m_Team equals team and whose
	 * m_TeamDriverNr equals teamDriverNr, or null if none does; team is compared with m_Team
	 * directly, not looked up in this class's array.
	 */
	public static Driver getDriver(int team, int teamDriverNr) {
		if (mTeams == null) initialize();
		for (Driver driver : RaceDrivers.getDrivers()) {
			if (driver.m_Team == team && driver.m_TeamDriverNr == teamDriverNr) {
				return driver;
			}
		}
		return null;
	}
	
	/**
	 * Same search as getDriver, but over TestDrivers.getDrivers().
	 */
	public static Driver getTestDriver(int team, int teamDriverNr) {
		if (mTeams == null) initialize();
		for (Driver driver : TestDrivers.getDrivers()) {
			if (driver.m_Team == team && driver.m_TeamDriverNr == teamDriverNr) {
				return driver;
			}
		}
		return null;
	}	
}
