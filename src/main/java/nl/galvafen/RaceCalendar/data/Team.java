/*
 * Plain data holder for one team's statistics, text details and two flag resource ids, with
 * helpers that load either flag as a Drawable or a decoded Bitmap.
 */
package nl.galvafen.RaceCalendar.data;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

public class Team
{
	public int m_id;
	public String m_txtName;
	public int m_imageCountryID;
	public int m_imageBigCountryID;
	public String m_txtTyre;
	public String m_txtEngine;
	public String m_txtConstructor;
	public String m_chassis;
	public String m_motor;
	public int m_victories;
	public int m_races;
	public int m_poles;
	public int m_fastLap;
	public int m_podiums;
	public int m_points;
	public int m_champs;
	public int m_color;
	
	/**
	 * The parameter order differs from the field order: races comes before victories, and tyre
	 * comes after engine and constructor. Check call sites against this signature, not the field
	 * list.
	 */
	public Team(int id, String txtName, int imageCountryID, int imageBigCountryID, int races, int victories, int poles, int fastLap, int podiums, int points, int champs, String txtEngine, String txtConstructor, String txtTyre, String chassis, String motor, int color)
	{
		m_id = id;
		m_txtName = txtName;
		m_imageCountryID = imageCountryID;
		m_imageBigCountryID = imageBigCountryID;
		m_txtTyre = txtTyre;
		m_txtEngine = txtEngine;
		m_txtConstructor = txtConstructor;
		m_chassis = chassis;
		m_motor = motor;
		m_victories = victories;
		m_races = races;
		m_poles = poles;
		m_fastLap = fastLap;
		m_podiums = podiums;
		m_points = points;
		m_champs = champs;
		m_color = color;
	}
	
	public Drawable getCountryFlagDrawable(Resources res)
	{
		// Looks the id up in the given Resources on every call, so the flag resolves for that
		// Resources' configuration.
		return res.getDrawable(m_imageCountryID);
	}
	public Bitmap getCountryFlagBitmap(Resources res)
	{
		// Decodes a new Bitmap on every call. BitmapFactory returns null if the resource cannot be
		// decoded.
		return BitmapFactory.decodeResource(res, m_imageCountryID);
	}
	
	public Bitmap getCountryFlagBigBitmap(Resources res)
	{
		// Same as getCountryFlagBitmap but uses the second, larger-flag resource id.
		return BitmapFactory.decodeResource(res, m_imageBigCountryID);
	}
}
