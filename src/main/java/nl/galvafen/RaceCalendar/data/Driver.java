/*
 * Holds one driver's start number, names, birth date, career totals, team and flag image resource
 * ids in public fields, all filled once by the constructor. The getters turn those ids and date
 * parts into Android objects or text on demand. Flag images are loaded from the passed Resources
 * on each call, and the birth date is formatted in the device's long date style.
 */
package nl.galvafen.RaceCalendar.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;

import java.util.Comparator;
import java.util.Date;

public class Driver implements Comparator<Driver> {
	/**
	 * Copies each argument into its field unchanged, with Nr going to m_StartNr. Month is 1-based,
	 * because getBorn subtracts 1 from it.
	 */
	public Driver(
			 int Nr, 
			 String txtFirstName, 
			 String txtMiddleName, 
			 String txtLastName,
			 String Short,
			 int imageCountryID,
			 int imageBigCountryID,
			 int Year, 
			 int Month, 
			 int Day,
			 int Races,
			 int Championsships,
			 int Wins,
			 int Podia,
			 int Points,
			 int Poles,
			 int FastLap,
			 int Team,
			 int TeamDriverNr) {
		super();
		m_StartNr = Nr;
		m_Team = Team;
		m_txtFirstName = txtFirstName;
		m_txtMiddleName = txtMiddleName;
		m_txtLastName = txtLastName;
		m_imageCountryID = imageCountryID;
		m_imageBigCountryID = imageBigCountryID;
		
		m_nYear = Year;
		m_nMonth = Month;
		m_nDay = Day;
		
		m_Races = Races;
		m_Championsships = Championsships;
		m_Wins = Wins;
		m_TeamDriverNr = TeamDriverNr;
		
		m_Short = Short;
		m_Podia = Podia;
		m_Points = Points;
		m_FastLap = FastLap;
		m_Poles = Poles;
	}
	public int	          m_StartNr;
	public int	          m_Poles;


	public int            m_imageCountryID;
	public int            m_imageBigCountryID;
	
	public int	          m_nYear;
	public int	          m_nMonth;
	public int	          m_nDay;
	
	public int	          m_Races;
	public int	          m_Championsships;
	public int	          m_Wins;
	public int	          m_TeamDriverNr;
	
	public String         m_Short;
	public int	          m_Podia;
	public int	          m_Points;
	public int	          m_FastLap;
	
	public Drawable getCountryFlagDrawable(Resources resource)
	{
		return resource.getDrawable(m_imageCountryID);
	}
	public Bitmap getCountryFlagBitmap( Resources resource )
	{
		// Decodes a new Bitmap from the resource on every call, and nothing is cached here.
		return BitmapFactory.decodeResource( resource, m_imageCountryID);
	}
	public Bitmap getCountryFlagBigBitmap( Resources resource )
	{
		return BitmapFactory.decodeResource( resource, m_imageBigCountryID);
	}
	public String getBorn(Context ctx)
	{
		// The Date constructor takes years since 1900 and a 0-based month, read in the default
		// zone. For example, 1981, 7, 29 becomes Date(81, 6, 29) before it is formatted.
		return DateFormat.getLongDateFormat(ctx).format( new Date(m_nYear-1900, m_nMonth-1 , m_nDay));
	}
	public String getName()
	{
		// The parts are joined by single spaces, so an empty middle name leaves two spaces, as in
		// "A  B". A null part is written as "null".
		String strFullName = m_txtFirstName + " ";
		strFullName += m_txtMiddleName + " ";
		strFullName += m_txtLastName;

		return strFullName;
	}
	public CharSequence getShort() {
		return m_Short;
	}
	public int m_Team;
	public String 	  m_txtFirstName;
	public String    m_txtMiddleName;
	public String 	  m_txtLastName;
	@Override
	public int compare(Driver first, Driver second) {
		return 0;
	}
}
