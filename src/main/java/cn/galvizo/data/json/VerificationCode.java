/*
 * Parses a verification-code response into public fields: status and message from the top level,
 * and needCatpcha, watermark, base64Image and responseClientId from the data object.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationCode extends CJsonObject
{
	public static final String KEY_STATUS = "status";
	public static final String KEY_MESSAGE="message";
	public static final String KEY_DATA="data";
	public static final String KEY_NEEDCATPCHA = "needCatpcha";
	public static final String KEY_WATERMARK = "watermark";
	public static final String KEY_BASE64IMAGE = "base64Image";
	public static final String KEY_RESPONSECLIENTID = "responseClientId";
	
	
	
	/**
	 * Fields that are not found keep Java defaults: null strings, status 0 and needCatpcha false.
	 */
	public String message;
	public int status;
	public boolean needCatpcha;
	public String watermark;
	public String base64Image;
	public String responseClientId;
	public VerificationCode(String jsonString)
	{
		super(jsonString);
		if (isValidate())
		{
			// One try covers every read, so a value of the wrong type ends parsing and later
			// fields keep their defaults; the error is printed without a newline.
			try 
			{
				if(mJsonObject.has(KEY_STATUS))
				{
					status = mJsonObject.getInt(KEY_STATUS);
				}
				if(mJsonObject.has(KEY_MESSAGE))
				{
					message = mJsonObject.getString(KEY_MESSAGE);
				}
				if(mJsonObject.has(KEY_DATA))
				{
					// getJSONObject throws rather than returning null when data is not an object,
					// so the exception path, not the null check, handles that case.
					JSONObject dataobj=mJsonObject.getJSONObject(KEY_DATA);
					if (dataobj!=null)
					{
						if(dataobj.has(KEY_NEEDCATPCHA))
						{
							needCatpcha = dataobj.getBoolean(KEY_NEEDCATPCHA);
						}
						if(dataobj.has(KEY_WATERMARK))
						{
							watermark = dataobj.getString(KEY_WATERMARK);
						}
						if(dataobj.has(KEY_BASE64IMAGE))
						{
							// Stored as the raw string; nothing here decodes it.
							base64Image = dataobj.getString(KEY_BASE64IMAGE);
						}
						if(dataobj.has(KEY_RESPONSECLIENTID))
						{
							responseClientId = dataobj.getString(KEY_RESPONSECLIENTID);
						}
					}
				}
				
			} 
			catch (JSONException e) 
			{
				System.out.print("VerificationCode:" + e.toString());
			}
		}
	}

	@Override
	public void clearData() {
	}


}
