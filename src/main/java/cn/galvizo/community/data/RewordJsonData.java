/*
 * Reads a reward response into a numeric status, a message and the point value nested inside the
 * msgBox object, keeping -1, an empty string and -1 as defaults for whatever is absent or
 * unreadable.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class RewordJsonData extends CJsonObject {
	public static final String STATUS = "status";
	public static final String MESSAGE = "message";
	public static final String MSG_BOX = "msgBox";
	public static final String POINT = "point";
	public int status = -1;
	public String message = "";
	private int currentPoint = -1;
	public RewordJsonData(String jsonString) {
		super(jsonString);
		if(isValidate()) {
			// A JSONException ends parsing at that key, so later fields keep their defaults.
			try {
				//status
				if(mJsonObject.has(STATUS)) {
					status = mJsonObject.getInt(STATUS);
				}
				
				//message
				if(mJsonObject.has(MESSAGE)) {
					message = mJsonObject.getString(MESSAGE);
				}
				
				//msgBox
				if(mJsonObject.has(MSG_BOX)) {
					JSONObject msgChild = mJsonObject.getJSONObject(MSG_BOX);
					// The point value is taken only from inside msgBox, not from the top level.
					if(msgChild.has(POINT)) {
						currentPoint = msgChild.getInt(POINT);
					}
				}
			} catch(JSONException e) {
				System.out.println("RewordJsonData:" + e.toString());
			}
		}
	}
	
	public int getCurrentPoint() {
		return currentPoint;
	}

	@Override
	public void clearData() {
		
	}
}
