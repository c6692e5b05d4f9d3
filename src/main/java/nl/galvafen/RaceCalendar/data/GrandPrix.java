/*
 * Holds one race weekend: the race date, session start hours both as display values and in UTC,
 * track facts, and resource ids for names, the circuit and flags. Getters resolve the ids through
 * the passed Resources or print the stored times as given. Local session times are derived by
 * building a date in the default zone, writing it as text and reparsing that text as UTC. Practice
 * and qualifying dates are counted back from race day, and getLocalTime combines the converted
 * time and date into a YearDateTime.
 */
package nl.galvafen.RaceCalendar.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import nl.galvafen.RaceCalendar.R;
import nl.galvafen.RaceCalendar.YearDateTime;

public class GrandPrix {

	
	/**
	 * Stores each argument unchanged. The UTC hours drive the local conversions, while P1Hour and
	 * P3Hour are only printed as given.
	 */
	GrandPrix(
			 int Day, 
			 int Month, 
			 int Year,
			 String strRaceStartTime,
			 int P1Hour,
			 int P3Hour,
			 int RaceHourUTC,
			 int P1HourUTC,
			 int P3HourUTC,
			 int P1ExtraMin,
			 int txtNameID, 
			 int txtCityID,
			 int txtCountryID,
			 double nDistance,
			 int nLaps,
			 int imageCircuitID,
			 int imageCountryID,
			 int imageCountryBigID,
			 int txtID) {
		super();
		
		m_nYear       = Year;
		m_nMonth 	  = Month;
		m_nDay        = Day;
		m_txtNameID   = txtNameID;
		m_txtCityID	  = txtCityID;
		m_txtCountryID = txtCountryID;
		m_nDistance		  = nDistance;
		m_nLaps		       = nLaps;
		
		m_imageCircuitID   = imageCircuitID;
		m_imageCountryID   = imageCountryID;
		m_imageBigCountryID = imageCountryBigID;
		m_txtID 	       = txtID;
		m_strRaceStartTime = strRaceStartTime;
		m_P1Hour           = P1Hour;
		m_P3Hour           = P3Hour;
		m_P1HourUTC        = P1HourUTC;
		m_P3HourUTC        = P3HourUTC;
		m_RaceHourUTC      = RaceHourUTC;
		m_P1ExtraMin       = P1ExtraMin;
	}
	/**
	 * Sets no field, so every number stays 0 and every reference stays null.
	 */
	public GrandPrix() {
	}

	public Drawable getCircuitDrawable(Resources resource)
	{
		return resource.getDrawable(m_imageCircuitID);
	}
	public Bitmap getCircuitBitmap( Resources resource )
	{
		return BitmapFactory.decodeResource( resource, m_imageCircuitID);
	}
	public Drawable getCountryFlagDrawable(Resources resource)
	{
		return resource.getDrawable(m_imageCountryID);
	}
	public Bitmap getCountryFlagBitmap( Resources resource )
	{
		return BitmapFactory.decodeResource(resource, m_imageCountryID);
	}
	public Bitmap getCountryBigFlagBitmap( Resources resource )
	{
		return BitmapFactory.decodeResource(resource, m_imageBigCountryID);
	}
	public String getName(Resources r)
	{
		return r.getString(m_txtNameID);
	}
	public String getCountry(Resources r)
	{
		return r.getString(m_txtCountryID);
	}
	public String getCity(Resources r)
	{
		return r.getString(m_txtCityID);
	}
	public String getText(Resources r)
	{
		return r.getString(m_txtID);
	}
	public String getRaceDate(Context ctx)
	{
		String strRetval = "";
		// The Date constructor reads these values as wall-clock time in the default zone, with the
		// minute fixed at 10, and getTime() gives the matching epoch milliseconds.
		long when = new Date(m_nYear-1900, m_nMonth-1, m_nDay, m_RaceHourUTC, 10 ).getTime();
	    int flags = DateUtils.FORMAT_SHOW_DATE;
	    flags |= DateUtils.FORMAT_SHOW_YEAR;
	    // Adds the zone's offset at that time, DST included only where it is in effect.
	    int offset = TimeZone.getDefault().getOffset(when);
	    strRetval = DateUtils.formatDateTime(ctx, when+offset, flags);
		return strRetval;
	}
	public String getRaceDateShort(Context ctx)
	{
		String strRetval = "";
		long when = new Date(m_nYear-1900, m_nMonth-1, m_nDay, m_RaceHourUTC, 10 ).getTime();
	    int flags = DateUtils.FORMAT_SHOW_DATE;
	    flags |= DateUtils.FORMAT_NO_YEAR;
	    int offset = TimeZone.getDefault().getOffset(when);
	    strRetval = DateUtils.formatDateTime(ctx, when+offset, flags);
		return strRetval;
	}
	public String getRaceTime()
	{
		String strRetval = "";
		strRetval = m_strRaceStartTime;
		return strRetval;
	}
	public String getLocalRaceTime(Resources r)
	{
		String strRetval = "";
		// The UTC hour is written out as plain digits so that ConvertUTCtoLocal can reread the
		// same digits as UTC. For example, m_RaceHourUTC 13 with the device at UTC+2 gives
		// "..13:10:00", which parses as 13:10 UTC and returns "15:10".
		strRetval = DateFormat.format("dd-MM-yyyy kk:mm:ss",new Date(m_nYear-1900, m_nMonth-1, m_nDay, m_RaceHourUTC, 10 )).toString();
		return ConvertUTCtoLocal(strRetval);
	}
	public Date getLocalRaceDate(Resources r)
	{
		String strRetval = "";
		strRetval = DateFormat.format("dd-MM-yyyy kk:mm:ss",new Date(m_nYear-1900, m_nMonth-1, m_nDay, m_RaceHourUTC, 10 )).toString();
		return ConvertUTCtoLocalDate(strRetval);
	}
	public String getP1Date(Context ctx)
	{
	     String strRetval = "";
	     // P1 falls 3 days before race day for the monaco_gp name id and 2 days before for every
	     // other race. The Date constructor rolls a negative day back into the previous month, so
	     // 1 June minus 2 gives 30 May.
	     long when = new Date(m_nYear-1900, m_nMonth-1, m_nDay-(m_txtNameID==R.string.monaco_gp?3:2), m_P1HourUTC+4, m_P1ExtraMin).getTime();
		 int flags =  DateUtils.FORMAT_SHOW_DATE;
		 flags |= DateUtils.FORMAT_NO_YEAR;
		 int offset = TimeZone.getDefault().getOffset(when);
		 strRetval = DateUtils.formatDateTime(ctx, when + offset, flags);
	 
		 return strRetval ;
		
	}
	public String getP1Time()
	{
		String strRetval = "";
		strRetval =
				String.format(Locale.getDefault(),"%02d:%02d", m_P1Hour,  m_P1ExtraMin);
		return strRetval;
	}
	public String getLocalP1Time(Resources r)
	{
		String strRetval = "";
		strRetval = DateFormat.format("dd-MM-yyyy kk:mm:ss",new Date(m_nYear-1900, m_nMonth-1, m_nDay-(m_txtNameID==R.string.monaco_gp?3:2), m_P1HourUTC, m_P1ExtraMin)).toString();
		return ConvertUTCtoLocal(strRetval);
	}

	public String getP2Time()
	{
		String strRetval = "";;
		strRetval =
				String.format(Locale.getDefault(),"%02d:%02d", m_P1Hour+4,  m_P1ExtraMin);
		return strRetval;
	}
	public String getLocalP2Time(Resources r)
	{
		String strRetval = "";
		strRetval = DateFormat.format("dd-MM-yyyy kk:mm:ss",new Date(m_nYear-1900, m_nMonth-1, m_nDay-(m_txtNameID==R.string.monaco_gp?3:2), m_P1HourUTC+4, m_P1ExtraMin)).toString();
		return ConvertUTCtoLocal(strRetval);
	}
	public String getP3Date(Context ctx)
	{
	     String strRetval = "";
	     // P3 falls one day before race day, and the date is taken at the same hour getLocalQTime
	     // uses, 3 hours after P3.
	     long when = new Date(m_nYear-1900, m_nMonth-1, m_nDay-1, m_P3HourUTC+3, 0).getTime();
		 int flags =  DateUtils.FORMAT_SHOW_DATE;
		 flags |= DateUtils.FORMAT_NO_YEAR;
		 
		 int offset = TimeZone.getDefault().getOffset(when);
		 strRetval = DateUtils.formatDateTime(ctx, when + offset, flags);
	 
		 return strRetval;
		
	}
	public String getP3Time()
	{
		String strRetval = "";
		// Only the P3 hour is stored, so the minutes always print as 00.
		strRetval =
				String.format(Locale.getDefault(),"%02d:00",  m_P3Hour);
		return strRetval;
	}
	public String getLocalP3Time(Resources r)
	{
		String strRetval = "";
		strRetval = DateFormat.format("dd-MM-yyyy kk:mm:ss",new Date(m_nYear-1900, m_nMonth-1, m_nDay-1, m_P3HourUTC, 0)).toString();
		return ConvertUTCtoLocal(strRetval);
	}
	public String getQTime()
	{
		String strRetval = "";
		// The Q time is the P3 hour plus 3, so 12 gives "15:00".
		strRetval =
				String.format(Locale.getDefault(),"%02d:00",  m_P3Hour+3);
		return strRetval;
	}
	public String getLocalQTime(Resources r)
	{
		String strRetval = "";
		strRetval = DateFormat.format("dd-MM-yyyy kk:mm:ss",new Date(m_nYear-1900, m_nMonth-1, m_nDay-1, m_P3HourUTC+3, 0)).toString();
		return ConvertUTCtoLocal(strRetval);
	}
	public Date getLocalQDate(Resources r)
	{
		String strRetval = "";
		strRetval = DateFormat.format("dd-MM-yyyy kk:mm:ss",new Date(m_nYear-1900, m_nMonth-1, m_nDay-1, m_P3HourUTC+3, 0)).toString();
		return ConvertUTCtoLocalDate(strRetval);
	}
	/**
	 * Parses the text in UTC, then formats that instant as "HH:mm" in the default zone. If parsing
	 * fails, it returns m_strRaceStartTime for every session.
	 */
	private String ConvertUTCtoLocal(String utcTime)
	{
	    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy kk:mm:ss", Locale.getDefault());
	    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

	    Date value;
		try {
			// kk gives hours 1 to 24, so midnight is written as 24 and parses back to 00 of the
			// same day.
			value = formatter.parse(utcTime);
		} catch (ParseException e) {
			return m_strRaceStartTime;
		}

	    SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
	    return dateFormatter.format(value);
	}
	
	/**
	 * Does the same parse as ConvertUTCtoLocal but returns the instant as a Date, or null when the
	 * text does not match.
	 */
	private Date ConvertUTCtoLocalDate(String utcTime)
	{
	    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy kk:mm:ss", Locale.getDefault());
	    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

	    Date value;
		try {
			value = formatter.parse(utcTime);
		} catch (ParseException e) {
			return null;
		}
		return value;
	}
	
	/**
	 * Thin selectors for getLocalTime: the race variant passes true and the qualification variant
	 * passes false.
	 */
	void getLocalRaceTime(Resources r, YearDateTime item ) {
		getLocalTime(r, item, true);
	}
	void getLocalQualificationTime(Resources r, YearDateTime item ) {
		getLocalTime(r, item, false);
	}
	/**
	 * Copies the local clock time and local date into item. The year always comes from m_nYear,
	 * and the month is 0-based because getMonth() returns 0 to 11.
	 */
	private void getLocalTime(Resources r, YearDateTime item, boolean Race ) {
		String raceTime = Race ? getLocalRaceTime(r):getLocalQTime(r);
		Date raceDate  = Race ? getLocalRaceDate(r):getLocalQDate(r);
		
		item.year = m_nYear;
		// These month and day values come from the zone-converted Date.
		item.month = raceDate.getMonth();
		item.date = raceDate.getDate();
		item.hour = Integer.parseInt(raceTime.substring(0, 2));
		item.minute = Integer.parseInt(raceTime.substring(3, 5));
		
		// the date is then taken from the converted local day, so a session that passes midnight
		// locally moves to that day with the local clock time.
		item.year = m_nYear;
		item.month = raceDate.getMonth();
		item.date = raceDate.getDate();
		raceTime = Race ? getLocalRaceTime(r):getLocalQTime(r);
		// The time text is always "HH:mm", so characters 0-2 give the hour and 3-5 the minute.
		item.hour = Integer.parseInt(raceTime.substring(0, 2));
		item.minute = Integer.parseInt(raceTime.substring(3, 5));
	}

	/**
	 * Race day parts, with m_nMonth 1-based; this is why every Date built here uses -1 and -1900.
	 */
	int    m_nYear;
	int    m_nMonth;
	int	  m_nDay;
	private int   m_txtNameID;
	private int   m_txtCityID;
	private int   m_txtCountryID;
	public double m_nDistance;
	public int    m_nLaps;
	private int   m_imageCircuitID;
	private int   m_imageCountryID;
	private int   m_imageBigCountryID;
	private int   m_txtID;
	private String	m_strRaceStartTime;
	private int   m_P2Min;
	private int   m_P1Hour;
	private int   m_P1ExtraMin; // minute past the hour at which P1 starts
	private int   m_P3Hour;
	/**
	 * Session start hours in UTC. All local conversions use these, not m_P1Hour or m_P3Hour.
	 */
	private int   m_P1HourUTC;
	private int   m_P3HourUTC;
	private int   m_RaceHourUTC;
	public Driver m_Pole;
	
	/**
	 * Starts as ten null entries, and nothing in this class fills them.
	 */
	public Driver m_Result[] = new Driver[10];
}
