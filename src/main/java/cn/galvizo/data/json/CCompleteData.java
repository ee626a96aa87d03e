/*
 * Wraps a completion response. The string goes to the CJsonData superclass and is also parsed here
 * on its own to fill status, message, updatetime and a CComplete built from "data".
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CComplete;
import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;

public class CCompleteData extends CJsonData{
	
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_DATA = "data";
	public static final String KEY_STATUS = "status";
	public static final String KEY_UPDATE_TIME = "updatetime";

	private String message = "";
	private int status = -1;
	private String updatetime = "";	
	private CComplete data = null;
	
	public CCompleteData(){}
	
	public CCompleteData(String jsonString){
		super(jsonString);
		
		// The opt* reads never throw, so only a string that isn't a JSON object lands in the
		// catch. That leaves every default in place: status -1, empty message and updatetime, and
		// null data.
		try {
			JSONObject jsonObject  = new JSONObject(jsonString);
			status = jsonObject.optInt(KEY_STATUS, -1);
			message = jsonObject.optString(KEY_MESSAGE, "");
			updatetime = jsonObject.optString(KEY_UPDATE_TIME, "");
			JSONObject jsonData = jsonObject.optJSONObject(KEY_DATA);
			// optJSONObject gives null when "data" is missing or isn't an object, leaving
			// getData() null.
			if(jsonData != null){
				data = new CComplete(jsonData);
			}						
		} catch (JSONException e) {
		}
	}	
	
	public String getMessage() {
		return message;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getUpdatetime() {
		return updatetime;
	}
	
	public CComplete getData(){
		return data;
	}
	
}
