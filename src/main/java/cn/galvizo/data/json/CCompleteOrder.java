/*
 * Parses the response to a completed order: top-level success, statusCode and miniProfiler, plus a
 * "data" object of point, experience, level and popup values. The constructor runs after
 * super(json) and only when isValidate() is true. A JSONException is printed to standard output
 * and stops parsing, so fields read later keep their defaults (false, 0 or null). Results are read
 * through getters, with needrefresh exposed as a boolean.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class CCompleteOrder extends CJsonObject {
	public  static final String SUCCESS = "success";
	public  static final String STATUS_CODE = "statusCode";
	public static final String DATA = "data";
	public static final String USE_POINT = "usePoint";
	public static final String EXP = "exp";
	public static final String POINT = "point";
	public static final String NEXTLVEXP = "nextlvexp";
	public static final String LEVEL = "level";
	public static final String BITMAP_NEWAPP = "bitmapNewapp";
	public static final String USERLEVEL_OLD = "userlevel_old";
	public  static final String MINI_PROFILER = "miniProfiler";
	public static final String NEED_REFRESH = "needrefresh";
	public static final String GETEXP = "getexp";
    public static final String POPUP="popup";
    public static final String POPUP_MESSAGE="popupMessage";
	public CCompleteOrder(String json) {
		super(json);
		if (isValidate()) {
			try {
				if (mJsonObject.has(SUCCESS)) {
					success = mJsonObject.getBoolean(SUCCESS);
				}
				if (mJsonObject.has(STATUS_CODE)) {
					statusCode = mJsonObject.getInt(STATUS_CODE);
				}
				// "data" is read before "miniProfiler", so a bad value inside it leaves
				// getMiniProfiler() null even when that key is present.
				if (mJsonObject.has(DATA)) {
					JSONObject jsonObject = mJsonObject.getJSONObject(DATA);
					parseDataObject(jsonObject);
				}
				if (mJsonObject.has(MINI_PROFILER)) {
					miniProfiler = mJsonObject.getString(MINI_PROFILER);
				}
				
			} catch (JSONException e) {
				System.out.println("CCompleteOrder:" + e.toString());
			}
		}
	}

	
	/**
	 * Keys are read in this order and the first bad one ends the method: a non-numeric "exp" keeps
	 * point, userlevel_old and level, but leaves exp, nextlvexp and all later fields at 0 or null.
	 */
	private void parseDataObject(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has(POINT)) {
			point = jsonObject.getInt(POINT);
		}
		if (jsonObject.has(USERLEVEL_OLD)) {
			userlevel_old = jsonObject.getInt(USERLEVEL_OLD);
		}
		if (jsonObject.has(LEVEL)) {
			level = jsonObject.getInt(LEVEL);
		}
		if (jsonObject.has(EXP)) {
			exp = jsonObject.getInt(EXP);
		}
		if (jsonObject.has(NEXTLVEXP)) {
			nextlvexp = jsonObject.getInt(NEXTLVEXP);
		}
		if (jsonObject.has(BITMAP_NEWAPP)) {
			bitmapNewapp = jsonObject.getInt(BITMAP_NEWAPP);
		}
		if (jsonObject.has(NEED_REFRESH)) {
			needrefresh = jsonObject.getInt(NEED_REFRESH);
		}
		if (jsonObject.has(GETEXP)) {
			getexp = jsonObject.getInt(GETEXP);
		}
		if (jsonObject.has(POPUP)) {
            popup = jsonObject.getInt(POPUP);
		}
        if (jsonObject.has(POPUP_MESSAGE)) {
        	// The only string read in this object; every other key here goes through getInt.
        	popupMessage = jsonObject.getString(POPUP_MESSAGE);
        }
        if(jsonObject.has(USE_POINT)){
        	usePoint = jsonObject.getInt(USE_POINT);
        }
	}

	@Override
	public void clearData() {

	}
	
	/**
	 * Stays false when the key is absent or when parsing stops before it.
	 */
	private boolean success = false;

	private int statusCode;
	
	private String miniProfiler;

	private int data;

	private int point;

	private int userlevel_old;

	private int level;

	private int exp;

	private int nextlvexp;

	private int bitmapNewapp;
	
	private int needrefresh;
	
	private int getexp;
	
	private int popup;

	private String popupMessage;
	
	private int usePoint;

	public boolean isSuccess() {
		return success;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public int getData() {
		return data;
	}

	public int getPoint() {
		return point;
	}

	public int getUserlevel_old() {
		return userlevel_old;
	}

	public int getLevel() {
		return level;
	}

	public int getExp() {
		return exp;
	}

	public int getNextlvexp() {
		return nextlvexp;
	}

	public int getBitmapNewapp() {
		return bitmapNewapp;
	}

	public int getGetexp() {
		return getexp;
	}

	public int getPopup() {
		return popup;
	}

	public String getPopupMessage() {
		return popupMessage;
	}

	
	
	public int getUsePoint() {
		return usePoint;
	}


	public String getMiniProfiler() {
		return miniProfiler;
	}


	/**
	 * Only the exact value 1 counts as true; 0, 2 or a missing key all give false.
	 */
	public boolean getNeedRefresh() {
		return needrefresh == 1;
	}

}
