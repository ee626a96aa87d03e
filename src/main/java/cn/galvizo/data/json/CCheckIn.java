/*
 * Turns a check-in response string into a set of counters. The constructor hands the string to the
 * CJsonObject superclass, and only when isValidate() reports true does it look for a "data" object
 * and copy each known key into a field through parseDataObject. Every field keeps its default when
 * its key is absent, and afterwards the object is only read through its getters. A JSONException
 * is printed to standard output rather than thrown, so callers always get an instance, possibly
 * half filled.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class CCheckIn extends CJsonObject {

	public static final String CONTINUE_DAYS = "continuedays";
	public static final String TOMORROW_POINTS = "tomorrowpoints";
	public static final String TOTAL_DAYS = "totaldays";
	public static final String NEXTLVEXP = "nextlvexp";
	public static final String LEVEL = "level";
	public static final String POINT = "point";
	public static final String EXP = "exp";
	public static final String DATA = "data";
	public static final String MSGPOINT = "msgpoint";
	public static final String MSGDAYS = "msgdays";
	public static final String REFRESH = "refresh";
	public static final String USERLEVEL_OLD = "userlevel_old";
    public static final String POPUP="popup";
    public static final String POPUP_MESSAGE="popupMessage";
	public CCheckIn(String json) {
		super(json);
		if (isValidate()) {
			try {
				// "data" is optional; without it every getter returns its default, which is 0 for
				// the int fields and null for popupMessage.
				if (mJsonObject.has(DATA)) {
					JSONObject jsonObject = mJsonObject.getJSONObject(DATA);
					parseDataObject(jsonObject);
				}
			} catch (JSONException e) {
				System.out.println("CCheckIn:" + e.toString());
			}
		}
	}

	/**
	 * Keys are read in this fixed order, and the first bad value throws out of the method, so
	 * fields read before it stay set while later ones keep their defaults: if "level" holds a
	 * non-numeric string, exp and point are filled but level, nextlvexp and everything after stay
	 * 0.
	 */
	private void parseDataObject(JSONObject jsonObject) throws JSONException {
		if(jsonObject.has(EXP)){
			exp = jsonObject.getInt(EXP);
		}
		if(jsonObject.has(POINT)){
			point = jsonObject.getInt(POINT);
		}
		if(jsonObject.has(LEVEL)){
			level = jsonObject.getInt(LEVEL);
		}
		if(jsonObject.has(NEXTLVEXP)){
			nextlvexp = jsonObject.getInt(NEXTLVEXP);
		}
		if(jsonObject.has(TOTAL_DAYS)){
			totaldays = jsonObject.getInt(TOTAL_DAYS);
		}
		if(jsonObject.has(CONTINUE_DAYS)){
			continuedays = jsonObject.getInt(CONTINUE_DAYS);
		}
		if(jsonObject.has(TOMORROW_POINTS)){
			tomorrowpoints = jsonObject.getInt(TOMORROW_POINTS);
		}
		if(jsonObject.has(MSGDAYS)){
			msgdays= jsonObject.getInt(MSGDAYS);
		}
		if(jsonObject.has(MSGPOINT)){
			msgpoint= jsonObject.getInt(MSGPOINT);
		}
		if(jsonObject.has(REFRESH)){
			refresh = jsonObject.getInt(REFRESH);
		}
		if(jsonObject.has(USERLEVEL_OLD)){
			userlevel_old = jsonObject.getInt(USERLEVEL_OLD);
		}
		 if (jsonObject.has(POPUP)) {
	            popup = jsonObject.getInt(POPUP);
	     }
        if (jsonObject.has(POPUP_MESSAGE)) {
        	// Read with getString, unlike every other key here, which are read as ints.
        	popupMessage = jsonObject.getString(POPUP_MESSAGE);
        }
	}

	@Override
	public void clearData() {

	}
	
	private int totaldays = 0 ;

	private int continuedays = 0;

	private int level = 0;

	private int exp = 0;

	private int point = 0;

	private int nextlvexp = 0;
	
	private int msgdays = 0;
	
	private int msgpoint = 0;
	
	private int refresh = 0;
	
	private int tomorrowpoints = 0;
	
	/**
	 * Has no initializer, but like popup below it defaults to 0 as a Java int field, the same as
	 * the explicitly zeroed fields above.
	 */
	private int userlevel_old;
	
	private int popup;

	private String popupMessage;

	public int getExp() {
		return exp;
	}

	public int getPoint() {
		return point;
	}

	public int getLevel() {
		return level;
	}

	public int getNextlvexp() {
		return nextlvexp;
	}

	public int getTotaldays() {
		return totaldays;
	}

	public int getContinuedays() {
		return continuedays;
	}

	public int getTomorrowpoints() {
		return tomorrowpoints;
	}

	public int getMsgdays() {
		return msgdays;
	}

	public int getMsgpoint() {
		return msgpoint;
	}

	public int getRefresh() {
		return refresh;
	}

	public int getUserlevel_old() {
		return userlevel_old;
	}

	public int getPopup() {
		return popup;
	}

	public String getPopupMessage() {
		return popupMessage;
	}

	

}
