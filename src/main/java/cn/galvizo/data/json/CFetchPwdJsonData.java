/*
 * Reads two optional string fields from a JSON object: idx from key idx and the message from key
 * m. Parsing runs in the constructor only when isValidate() holds; a JSONException is printed and
 * leaves any unread field null.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;

public class CFetchPwdJsonData extends CJsonObject 
{
	private static final String FETCH_IDX = "idx";
	private static final String FETCH_MESSAGE = "m";
	
	private String idx;
	private String message;
	
	public String getIdx() {
		return idx;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public CFetchPwdJsonData(String jsonString)
	{
		super(jsonString);
		
		if (!isValidate())
		{
			return;
		}
		try {
			if (mJsonObject.has(FETCH_IDX)){
				idx = mJsonObject.getString(FETCH_IDX);
			}
			
			if (mJsonObject.has(FETCH_MESSAGE)){
				message = mJsonObject.getString(FETCH_MESSAGE);
			}
			
		} catch (JSONException e) {
			System.out.println("CFetchPwdJsonData:" + e.toString());
		}
	}

	@Override
	public void clearData() {
		
	}
}
