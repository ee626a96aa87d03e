/*
 * Parses a status code, an update time and a data array whose objects become MinesInfo entries
 * built from their date and title. The constructor tokenizes the string itself rather than passing
 * it to the base class. Top-level values go through two helpers that fall back to 0 or an empty
 * string. A JSON error prints a stack trace and keeps the entries built before it.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;
import cn.galvizo.data.MinesInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MinesInfoJsonData extends CJsonObject {

	private static final String KEY_STATUS = "status";

	private static final String KEY_DATA = "data";

    private static final String KEY_UPDATE_TIME = "updateTime";

	private int mStatus;
    private String mUpdateTime;
	private ArrayList<MinesInfo> infoList = new ArrayList<MinesInfo>();

	public MinesInfoJsonData(String response) {
		try {
			Object json = new JSONTokener(response).nextValue();
			JSONObject mObject = (JSONObject) json;
			if (mObject != null) {
				mStatus = getOptInt(mObject, KEY_STATUS);
                mUpdateTime = getOptStr(mObject, KEY_UPDATE_TIME);
				if (mObject.has(KEY_DATA)) {
					JSONArray jsonArray = mObject.getJSONArray(KEY_DATA);
					// An empty data array leaves infoList untouched rather than clearing it.
					if (jsonArray != null && jsonArray.length() > 0) {
						int length = jsonArray.length();
						infoList.clear();
						for (int i = 0; i < length; i++) {
							// getJSONObject throws on a non-object entry, which ends the loop.
							// Entries already added stay in the list.
							JSONObject item = jsonArray.getJSONObject(i);
							// A missing date or title becomes an empty string through getOptStr.
							String dateStr = getOptStr(item, "date");// 日期
							String title = getOptStr(item, "title");

							MinesInfo info = new MinesInfo(dateStr, title);
							infoList.add(info);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

    public static String getKeyStatus() {
        return KEY_STATUS;
    }

    public static String getKeyData() {
        return KEY_DATA;
    }

    public static String getKeyUpdateTime() {
        return KEY_UPDATE_TIME;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getmUpdateTime() {
        return mUpdateTime;
    }

    public void setmUpdateTime(String mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }

    public ArrayList<MinesInfo> getInfoList() {
        return infoList;
    }

    /**
     * Replaces the list reference, so later getInfoList calls return the list given here.
     */
    public void setInfoList(ArrayList<MinesInfo> infoList) {
        this.infoList = infoList;
    }

    @Override
	public void clearData() {

	}

	private String getOptStr(JSONObject object, String key) {
		String value = "";
		if (object.has(key)) {
			try {
				value = object.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * Returns 0 when the key is absent or cannot be read as an int. A status of 0 therefore cannot
	 * be told apart from a missing one.
	 */
	private int getOptInt(JSONObject object, String key) {
		int value = 0;
		if (object.has(key)) {
			try {
				value = object.getInt(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}
}
