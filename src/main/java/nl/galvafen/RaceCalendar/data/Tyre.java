/*
 * Describes one tyre type by holding resource ids for its texts, colour name, condition and
 * images, plus a compound code, a temperature text and a display colour, and resolves those ids
 * against a Resources object when asked.
 */
package nl.galvafen.RaceCalendar.data;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Tyre
{
	public String m_Maker;
	public int m_txtID;
	public int m_txtLocalID;
	public int m_colorID;
	public int m_imageID;
	public int m_imageBigID;
	public int m_conditionID;
	public int m_color;
	public String m_strCode;
	public String m_strTemp;
	
	public Tyre(String strCode, String strTemp, String maker, int txtID, int txtLocalID, int colorID, int conditionID, int imageID, int imageBigID, int color)
	{
		m_Maker = maker;
		m_txtID = txtID;
		m_txtLocalID = txtLocalID;
		m_colorID = colorID;
		m_conditionID = conditionID;
		m_imageID = imageID;
		m_imageBigID = imageBigID;
		m_color = color;
		m_strCode = strCode;
		m_strTemp = strTemp;
	}

	public String getMaker() {
		return m_Maker;
	}
	
	public String getText(Resources res) {
		return res.getString(m_txtID);
	}
	
	/**
	 * A non-empty code is put in front, so code "C3" with local text X gives "C3: X"; an empty
	 * code gives just the local text.
	 */
	public String getTextLocal(Resources res) {
		if (!"".equals(m_strCode)) {
			return m_strCode + ": " + res.getString(m_txtLocalID);
		}
		return res.getString(m_txtLocalID);
	}

	/**
	 * Compares the resolved strings, not the ids, so it is false whenever both resources give the
	 * same text.
	 */
	public boolean isLocalTextAvailable(Resources res) {
		return (!res.getString(m_txtLocalID).equals(res.getString(m_txtID)));
	}
	
	public String getColor(Resources res) {
		return res.getString(m_colorID);
	}
	
	public String getCondition(Resources res) {
		return res.getString(m_conditionID);
	}
	
	/**
	 * Decodes the drawable anew on every call; nothing is cached here.
	 */
	public Bitmap getBitmap(Resources resources) {
		return BitmapFactory.decodeResource(resources, m_imageID);
	}
	public Bitmap getBigBitmap(Resources resources) {
		return BitmapFactory.decodeResource(resources, m_imageBigID);
	}

}
