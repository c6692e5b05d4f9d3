/*
 * Keeps one lazily built static table of the season's race entries and answers questions about it:
 * lookup by index, which race comes next by the device clock, how many days remain until it, and
 * the text shown for that race. Every accessor that reads the array first calls initialize() when
 * it is null, so callers need no set-up step. The next-race index can also be stored in the
 * default shared preferences under "nextgp". The alarm methods all route to updateGrandPrixAlarms,
 * which asks each GrandPrix for its local race or qualifying time and then schedules or cancels a
 * broadcast to AlarmReceiver fifteen minutes before that time.
 */
package nl.galvafen.RaceCalendar.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

import nl.galvafen.RaceCalendar.AlarmReceiver;
import nl.galvafen.RaceCalendar.R;
import nl.galvafen.RaceCalendar.YearDateTime;

public class GrandPrixs
{
	/**
	 * Shared by every static method here and null until initialize() runs. Entries must stay in
	 * date order, because the next-race searches return the first date that has not yet passed.
	 * Array indices are also the values stored under "nextgp" and the offsets in the alarm request
	 * codes.
	 */
	private static GrandPrix mGrandPrixs[] = null;
	
	/**
	 * Replaces the whole array on each call. The first three arguments of each entry are day,
	 * 1-based month and year; getNextGrandPrix subtracts 1 from the month for Calendar.
	 */
	public static void initialize()
	{
		mGrandPrixs = new GrandPrix[] 
		{
			new GrandPrix( 17, 3, 2019, "16:10", 12, 14,  5,  1,  3,  0, R.string.australia_gp,     R.string.australia_city,     R.string.australia,     5.303, 58, R.drawable.gp_australia,     R.drawable.flag_australia,  R.drawable.bflag_australia,  R.string.australia_text),
			new GrandPrix( 31, 3, 2019, "18:10", 14, 15, 15, 11, 12,  0, R.string.bahrain_gp,      R.string.bahrain_city,       R.string.bahrain,       5.412, 57, R.drawable.gp_bahrain,       R.drawable.flag_bahrain,    R.drawable.bflag_bahrain,    R.string.bahrain_text),
			new GrandPrix( 14, 4, 2019, "14:10", 10, 11,  6,  2,  3,  0, R.string.china_gp,        R.string.china_city,         R.string.china,         5.451, 56, R.drawable.gp_china,         R.drawable.flag_china,      R.drawable.bflag_china,      R.string.china_text),
			new GrandPrix( 28, 4, 2019, "16:10", 13, 14, 12,  9, 10,  0, R.string.baku_gp,         R.string.baku_city,          R.string.baku,          6.003, 51, R.drawable.gp_baku,          R.drawable.flag_baku,       R.drawable.bflag_baku,       R.string.baku_text),
			new GrandPrix( 12, 5, 2019, "15:10", 11, 12, 13,  9, 10,  0, R.string.spain_gp,        R.string.spain_city,         R.string.spain,         4.655, 66, R.drawable.gp_spain,         R.drawable.flag_spain,      R.drawable.bflag_spain,      R.string.spain_text),
			new GrandPrix( 26, 5, 2019, "15:10", 11, 12, 13,  9, 10,  0, R.string.monaco_gp,       R.string.monaco_city,        R.string.monaco,        3.337, 78, R.drawable.gp_monaco,        R.drawable.flag_monaco,     R.drawable.bflag_monaco,     R.string.monaco_text),
			new GrandPrix(  9, 6, 2019, "14:10", 10, 11, 18, 14, 15,  0, R.string.canada_gp,       R.string.canada_city,        R.string.canada,        4.361, 70, R.drawable.gp_canada,        R.drawable.flag_canada,     R.drawable.bflag_canada,     R.string.canada_text),
			new GrandPrix( 23, 6, 2019, "15:10", 11, 12, 13,  9, 10,  0, R.string.france_gp,       R.string.france_city,        R.string.france,        5.809, 53, R.drawable.gp_france,        R.drawable.flag_france,     R.drawable.bflag_france,     R.string.france_text),
			new GrandPrix( 30, 6, 2019, "15:10", 11, 12, 13,  9, 10,  0, R.string.austria_gp,      R.string.austria_city,       R.string.austria,       4.326, 71, R.drawable.gp_austria,       R.drawable.flag_austria,    R.drawable.bflag_austria,    R.string.austria_text),
			new GrandPrix( 14, 7, 2019, "14:10", 10, 11, 13,  9, 10,  0, R.string.greatbritain_gp,  R.string.greatbritain_city, R.string.greatbritain, 5.891, 52, R.drawable.gp_greatbritian,  R.drawable.flag_greatbritain,R.drawable.bflag_greatbritain,R.string.greatbritain_text),
			new GrandPrix( 28, 7, 2019, "15:10", 11, 12, 13,  9, 10,  0, R.string.germany_gp,       R.string.germany_city,       R.string.germany,       4.574, 67, R.drawable.gp_germany,       R.drawable.flag_germany,    R.drawable.bflag_germany,    R.string.germany_text),
			new GrandPrix(  4, 8, 2019, "15:10", 11, 12, 13,  9, 10,  0, R.string.hungary_gp,      R.string.hungary_city,       R.string.hungary,       4.381, 70, R.drawable.gp_hungary,       R.drawable.flag_hungary,    R.drawable.bflag_hungary,    R.string.hungary_text),
			new GrandPrix(  1, 9, 2019, "15:10", 11, 12, 13,  9, 10,  0, R.string.belgium_gp,       R.string.belgium_city,       R.string.belgium,       7.004, 44, R.drawable.gp_belgium,       R.drawable.flag_belgium,    R.drawable.bflag_belgium,    R.string.belgium_text),		        
			new GrandPrix(  8, 9, 2019, "15:10", 11, 12, 13,  9, 10,  0, R.string.italy_gp,         R.string.italy_city,         R.string.italy,         5.793, 53, R.drawable.gp_italy,         R.drawable.flag_italy,      R.drawable.bflag_italy,      R.string.italy_text),
			new GrandPrix( 22, 9, 2019, "20:10", 16, 18, 12,  8, 10, 30, R.string.singapore_gp,    R.string.singapore_city,     R.string.singapore,     5.065, 61, R.drawable.gp_singapore,     R.drawable.flag_singapore,  R.drawable.bflag_singapore,  R.string.singapore_text),
			new GrandPrix( 29, 9, 2019, "14:10", 11, 12, 11,  8,  9,  0, R.string.russia_gp,       R.string.russia_city,        R.string.russia,        5.848, 53, R.drawable.gp_russia,        R.drawable.flag_russia,     R.drawable.bflag_russia,     R.string.russia_text),
			new GrandPrix( 13,10, 2019, "14:10", 10, 12,  5,  1,  3,  0, R.string.japan_gp,        R.string.japan_city,         R.string.japan,         5.807, 53, R.drawable.gp_japan,         R.drawable.flag_japan,      R.drawable.bflag_japan,      R.string.japan_text),
			new GrandPrix( 27,10, 2019, "13:10", 10, 10, 19, 15, 15,  0, R.string.mexico_gp,       R.string.mexico_city,        R.string.mexico,        4.304, 71, R.drawable.gp_mexico,        R.drawable.flag_mexico,     R.drawable.bflag_mexico,     R.string.mexico_text),
			new GrandPrix(  3,11, 2019, "13:10", 11, 13, 19, 16, 18,  0, R.string.usa_gp,           R.string.usa_city,           R.string.usa,           5.513, 56, R.drawable.gp_usa,           R.drawable.flag_usa,        R.drawable.bflag_usa,        R.string.usa_text),
			new GrandPrix( 17,11, 2019, "15:10", 11, 12, 17, 13, 14,  0 ,R.string.brasil_gp,        R.string.brasil_city,        R.string.brasil,        4.309, 71, R.drawable.gp_brazil,        R.drawable.flag_brasil,     R.drawable.bflag_brasil,     R.string.brasil_text),
			new GrandPrix(  1,12, 2019, "17:10", 13, 14, 13,  9, 10,  0, R.string.abudhabi_gp,      R.string.abudhabi_city,      R.string.abudhabi,      5.554, 55, R.drawable.gp_abudhabi,      R.drawable.flag_abudhabi,   R.drawable.bflag_abudhabi,   R.string.abudhabi_text),	
		}; 
	}
	
	/**
	 * Private, so the class is only used through its static members.
	 */
	private GrandPrixs(){}
	
	/**
	 * Returns null rather than throwing for a bad index because the exception is swallowed. For
	 * example, with 21 entries getGrandPrix(21) or getGrandPrix(-1) gives null.
	 */
	public static GrandPrix getGrandPrix(int nIndex)
	{
		if (mGrandPrixs == null) initialize();
		GrandPrix grandPrix = null;
		try
		{
			grandPrix = mGrandPrixs[nIndex];
		}
		catch (Exception e)
		{
		}
		
		return grandPrix;
	}
	
	public static GrandPrix[] getGrandPrixs()
	{
		if (mGrandPrixs == null) initialize();
		return mGrandPrixs;
	}
	
	public static int getNrOfGrandPrixs()
	{
		if (mGrandPrixs == null) initialize();
		int nCount = 0;
		try
		{
			nCount = mGrandPrixs.length;
		}
		catch (Exception e)
		{
		}
	
		return nCount;
	}
	
	/**
	 * Get the index of the next GrandPrix.
	 * 
	 * @return The index of the next GrandPrix. If there are no GP's left it returns -1
	 */
	public static int getNextGrandPrix()
	{
		// initialize dates if needed
		if (mGrandPrixs == null) initialize();
		
		// rDate is reused for every entry. All date and time fields are reset on each pass, but
		// the milliseconds keep whatever getInstance() gave.
		Calendar rDate = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		for (int i=0; i<mGrandPrixs.length; i++)
		{
			// set raceday dates
			rDate.set(Calendar.SECOND, 59);
			// Each race is treated as lasting until 23:59:59 local time on race day, so at 10:00
			// on 17 March index 0 is still returned as next.
			rDate.set(Calendar.MINUTE, 59);
			rDate.set(Calendar.HOUR_OF_DAY, 23);			
			rDate.set(Calendar.DAY_OF_MONTH, mGrandPrixs[i].m_nDay);
			rDate.set(Calendar.MONTH, mGrandPrixs[i].m_nMonth-1);
			rDate.set(Calendar.YEAR, mGrandPrixs[i].m_nYear);
			if (rDate.getTimeInMillis() > now.getTimeInMillis()) return i; 
		}
		
		// Every race day has ended.
		return -1;
	}
	
	/**
	 * Returns -1 when nothing is stored, or when "nextgp" holds a value of another type, which
	 * makes getInt throw ClassCastException.
	 */
	public static int prefsGetNextGrandPrix(Context context)
	{
		int nNextGP = -1;
		try
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			nNextGP = prefs.getInt("nextgp", -1);
			
		}
		catch (ClassCastException e)
		{
			nNextGP = -1;
		}
		
		return nNextGP;
	}
	
	public static void prefsSetNextGrandPrix(Context context, int nNextGP)
	{
		try
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("nextgp", nNextGP);
			// commit() writes synchronously and blocks until the preferences are saved.
			editor.commit();
		}
		catch (ClassCastException e)
		{
		}
	}
	
	/**
	 * Checks only entry 0. This returns true until the end of the first race day. It uses >=,
	 * unlike the strict > in getNextGrandPrix.
	 */
	public static Boolean isPriorFirstGrandPrix()
	{
		// initialize dates if needed
		if (mGrandPrixs == null) initialize();
		
		Calendar rDate = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		
		int i = 0;
		// set raceday dates
		rDate.set(Calendar.SECOND, 59);
		rDate.set(Calendar.MINUTE, 59);
		rDate.set(Calendar.HOUR_OF_DAY, 23);			
		rDate.set(Calendar.DAY_OF_MONTH, mGrandPrixs[i].m_nDay);
		rDate.set(Calendar.MONTH, mGrandPrixs[i].m_nMonth-1);
		rDate.set(Calendar.YEAR, mGrandPrixs[i].m_nYear);
		if (rDate.getTimeInMillis() >= now.getTimeInMillis()) return true;
		
		return false;
	}
	
	/**
	 * Uses the same end-of-day rule as getNextGrandPrix. It returns 0 both on race day and when no
	 * race is left, so callers must tell those cases apart with getNextGrandPrix.
	 */
	public static int getNextGrandPrixDays()
	{
		// initialize dates if needed
		if (mGrandPrixs == null) initialize();
		
		Calendar rDate = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		for (int i=0; i<mGrandPrixs.length; i++)
		{
			// set raceday dates
			rDate.set(Calendar.SECOND, 59);
			rDate.set(Calendar.MINUTE, 59);
			rDate.set(Calendar.HOUR_OF_DAY, 23);			
			rDate.set(Calendar.DAY_OF_MONTH, mGrandPrixs[i].m_nDay);
			rDate.set(Calendar.MONTH, mGrandPrixs[i].m_nMonth-1);
			rDate.set(Calendar.YEAR, mGrandPrixs[i].m_nYear);
			// 86400000 is the number of milliseconds in a day, and integer division rounds down.
			// At 12:00 on 15 March, a race on 17 March ends 2 days 11:59:59 later, which gives 2.
			if (rDate.getTimeInMillis() >= now.getTimeInMillis()) return (int) ((rDate.getTimeInMillis() - now.getTimeInMillis()) / 86400000 );
		}
		
		return 0;
	}
	
	public static String getNextGrandPrixWidgetName(Context context)
	{
		// getNextGrandPrix initializes the array, so the mGrandPrixs read below is never null.
		int nGP = getNextGrandPrix();
		if (nGP != -1)
			return mGrandPrixs[nGP].getName(context.getResources());
		else
			return context.getResources().getString(R.string.lastrace) + context.getResources().getString(R.string.nextyear);
	}

	public static String getNextGrandPrixWidgetDate(Context context)
	{
		int nGP = getNextGrandPrix();
		if (nGP != -1)
			return mGrandPrixs[nGP].getRaceDate(context);
		else
			return "";
	}

	public static String getNextGrandPrixWidgetDays(Context context)
	{		
		int nGP = getNextGrandPrix();
		// The -1 check separates the end of the season from race day, where getNextGrandPrixDays
		// also returns 0.
		if (nGP != -1)
			return GrandPrixDays(context, getNextGrandPrixDays());
		else
			return "";
	}

	/**
	 * Picks a word form by count: 0 and 1 get their own strings, 5 to 20 use R.string.days, and
	 * other counts go by their last digit. For example, 21 uses days1, 22 to 24 use days234 and 25
	 * uses days. 11 to 14 fall inside the 5 to 20 band, so they also use days.
	 */
	public static String GrandPrixDays(Context context, int nDays)
	{
		String txtGrandrixDays = "";
		if (nDays == 0)
			txtGrandrixDays += context.getString(R.string.today);
		else if (nDays == 1)
			txtGrandrixDays += context.getString(R.string.tomorrow);
		else if (nDays >= 5 && nDays <= 20) 
			txtGrandrixDays += nDays + " " + context.getString(R.string.days);
		else
		{
			switch (nDays % 10)
			{
				case 1:	txtGrandrixDays += nDays + " " + context.getString(R.string.days1); break;
				case 2:	txtGrandrixDays += nDays + " " + context.getString(R.string.days234); break;
				case 3:	txtGrandrixDays += nDays + " " + context.getString(R.string.days234); break;
				case 4:	txtGrandrixDays += nDays + " " + context.getString(R.string.days234); break;
				default: txtGrandrixDays += nDays + " " + context.getString(R.string.days); break; 
			}
		}


		return txtGrandrixDays;
	}
	/**
	 * Alarms
	 */
	public static void setGrandPrixRaceAlarms(Context context)
	{
		// In the wrappers below, the first flag chooses race (true) or qualifying (false) and the
		// second chooses set (true) or cancel (false).
		updateGrandPrixAlarms(context, true, true);
	}
	
	/**
	 * Alarms
	 */
	public static void setGrandPrixQAlarms(Context context)
	{
		updateGrandPrixAlarms(context, false, true);
	}
	
	public static void removeGrandPrixRaceAlarms(Context context)
	{
		updateGrandPrixAlarms(context, true, false);
	}
	
	public static void removeGrandPrixQAlarms(Context context)
	{
		updateGrandPrixAlarms(context, false, false);
	}
	

	public static void setGrandPrixAlarms(Context context, boolean bRaceAlarm)
	{
		updateGrandPrixAlarms(context, bRaceAlarm, true);
	}
	
	public static void removeGrandPrixAlarms(Context context, boolean bRaceAlarm)
	{
		updateGrandPrixAlarms(context, bRaceAlarm, false);
	}
	
	public static void updateGrandPrixAlarms(Context context, boolean bRaceAlarm, boolean bSetAlarm)
	{	
		// A single YearDateTime is filled again for each race by getLocalRaceTime or
		// getLocalQualificationTime before its fields are read.
		YearDateTime um = new YearDateTime();
		for (int i=0; i<getNrOfGrandPrixs(); i++)
		{
			// set alarms
			Calendar alarmTime = Calendar.getInstance();
			
			if (bRaceAlarm)
				getGrandPrix(i).getLocalRaceTime(context.getResources(), um);
			else
				getGrandPrix(i).getLocalQualificationTime(context.getResources(), um);
			// This set() leaves the seconds and milliseconds from the current time in place.
			alarmTime.set(um.year, um.month, um.date, um.hour, um.minute);
			
			long tGPalarmTime = 0;
			// 15*60*1000 is 900000 ms. A race at 14:10 gives an alarm at 13:55.
			tGPalarmTime =  alarmTime.getTimeInMillis()-(15*60*1000);		// alarm 15 mins before start

			// When setting, only alarms still in the future are scheduled. When removing, every
			// race is processed so that past ones are cancelled too.
			if (System.currentTimeMillis() < tGPalarmTime || !bSetAlarm)	// check if the race is in the future otherwise don't set alarm
			{
				Intent intentAlarm = new Intent(context, AlarmReceiver.class);
				
				intentAlarm.putExtra("GP", i);
				intentAlarm.putExtra("Name", getGrandPrix(i).getName(context.getResources()));
				String sName = context.getString(bRaceAlarm?R.string.race:R.string.qualifying);
				
				// Zero-pads hour and minute, so hour 9 and minute 5 give "09:05" after the label
				// and " - ".
				intentAlarm.putExtra("Time", sName + " - " + ((um.hour).toString().length()==1?"0":"") + (um.hour).toString() + ":" + ((um.minute).toString().length()==1?"0":"") + (um.minute).toString());
				
				
	
				AlarmManager gpAlarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				// FLAG_IMMUTABLE is required from S on; a matching PendingIntent is reused with its old
				// extras kept, and cancel() matches on the same request code and Intent target.
				PendingIntent gpPIntent = PendingIntent.getBroadcast(context, (bRaceAlarm?1000:2000)+i, intentAlarm, PendingIntent.FLAG_IMMUTABLE);
				// The request code is 1000+i for races and 2000+i for qualifying, so both alarms
				// for the same race can exist at once. RTC_WAKEUP uses wall-clock time and wakes
				// the device, and set() may be delivered inexactly by the system.
				if (bSetAlarm)
					gpAlarmManager.set(AlarmManager.RTC_WAKEUP, tGPalarmTime, gpPIntent);
				else
					gpAlarmManager.cancel(gpPIntent);
			}	
		}
	}
	/**
	 * True only when the next race is the final entry. After the season, getNextGrandPrix returns
	 * -1, so this is false.
	 */
	public static boolean isLastGP()
	{
		if (mGrandPrixs == null) initialize();
		return (mGrandPrixs.length-1 == getNextGrandPrix()) ;
	}
}
