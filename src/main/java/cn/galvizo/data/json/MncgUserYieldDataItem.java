/*
 * Holds one point of yield history, reading the glyield number and the tradedateformat string from
 * the element's JSON text.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgUserYieldDataItem extends CJsonData 
{
	public static final String KEY_GL_YIELD = "glyield";
	public static final String KEY_TIME = "tradedateformat";

	private float mYield = 0.0f;
	private String mDate = null;

	public MncgUserYieldDataItem()
	{
	}

	public MncgUserYieldDataItem(String jsonString) 
	{
		super(jsonString);

		// Both reads share one try, so a bad glyield value also leaves the date null; the double
		// is narrowed to float.
		try 
		{
			JSONObject mJsonObject = (JSONObject) new JSONTokener(jsonString).nextValue();
			if (mJsonObject.has(KEY_GL_YIELD)) {
				mYield = (float) mJsonObject.getDouble(KEY_GL_YIELD);
			}
			if (mJsonObject.has(KEY_TIME)) {
				mDate = mJsonObject.getString(KEY_TIME);
			}
		} 
		catch (JSONException e) 
		{
		}
	}
	
	public float getYield()
	{
		return mYield;
	}

	public String getDate()
	{
		return mDate;
	}
		
}
