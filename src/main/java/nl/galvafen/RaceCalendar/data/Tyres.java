/*
 * Holds the fixed set of tyre types in a lazily built static array and hands out the array, single
 * tyres by position, and the count; each accessor builds the array on first use.
 */
package nl.galvafen.RaceCalendar.data;

import nl.galvafen.RaceCalendar.R;

public class Tyres
{
	private static Tyre[] mTyres;
	
	public static void initialize()
	{
		String strCC = "C1";
		String strTemp = "110-140°C";
		// Seven entries: indexes 0 to 4 carry codes C1 to C5 with a temperature range, while 5 and
		// 6 have an empty code and temperature, so Tyre.getTextLocal shows only their local text.
		// C1 and C2 share the same texts, images and colour, as do C4 and C5, so only the code and
		// temperature tell them apart.
		mTyres = new Tyre[] {
			new Tyre(  strCC, strTemp, "Pirelli", R.string.hard, R.string.hard_loc, R.string.hard_color, R.string.dry_tyre, R.drawable.medium, R.drawable.b_medium,		0xFFFEFEFE),
			
			new Tyre(  "C2", "110-135°C", "Pirelli", R.string.hard, R.string.hard_loc, R.string.hard_color, R.string.dry_tyre, R.drawable.medium, R.drawable.b_medium,		0xFFFEFEFE),
					
			new Tyre(  "C3", "105-135°C", "Pirelli", R.string.medium, R.string.medium_loc, R.string.medium_color,  R.string.dry_tyre, R.drawable.soft, R.drawable.b_soft,		     0xFFFFDE34),
					
			new Tyre(  "C4", "90-120°C", "Pirelli", R.string.soft, R.string.soft_loc, R.string.soft_color, R.string.dry_tyre, R.drawable.supersoft, R.drawable.b_supersoft,		  0xFFF4282B),
					
			new Tyre(  "C5", "85-115°C", "Pirelli", R.string.soft, R.string.soft_loc, R.string.soft_color, R.string.dry_tyre, R.drawable.supersoft, R.drawable.b_supersoft,		  0xFFF4282B),
					
			new Tyre("", "", "Pirelli", R.string.intermediate, R.string.intermediate_loc, R.string.intermediate_color, R.string.wet_tyre, R.drawable.intermediate, R.drawable.b_intermediate, 0xFF3CCB40),
				
			new Tyre("", "", "Pirelli", R.string.wet, R.string.wet_loc, R.string.wet_color, R.string.wet_tyre, R.drawable.wet, R.drawable.b_wet,				  0xFF0089CD),
		};
	}

	private Tyres() {
	}

	public static Tyre[] getTyres() {
		if (mTyres == null) initialize();
		return mTyres;
	}
	
	/**
	 * An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
	 */
	public static Tyre getTyre(int index) {
		if (mTyres == null) initialize();
		return mTyres[index];
	}
	
	public static int getNrOfTyres() {
		if (mTyres == null) initialize();
		int nrOfTyres = 0;
		try {
			nrOfTyres = mTyres.length;
		}
		catch(Exception ex){};
		return nrOfTyres;
	}

}
