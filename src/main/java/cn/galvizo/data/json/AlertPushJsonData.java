/*
 * Holds pushed alerts: the "idx" text, the next alert time "nt" and the alert history entries
 * under "o". Besides parsing a reply, it writes itself out with encodeData and reads that text
 * back through decodeData, which goes through updateObject to rebuild nt and the list. The encoded
 * form keeps only entries whose isToday() returns true, so a round trip drops older ones.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.AlertHisElement;
import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒推送数据类
 */
public class AlertPushJsonData extends CJsonObject {
	public static final String ALERT_IDX = "idx";
	public static final String ALERT_NEXT_TIME = "nt";
	public static final String ALERT_DATA_ARRAY = "o";
	/**
	 * Caps how many list positions encodeData looks at.
	 */
	private static final int MAX_ALERT_HIS_LENTH = 101;

	private String idx;
	private int nt;
	private ArrayList<AlertHisElement> dataList = new ArrayList<AlertHisElement>();

	/**
	 * Leaves idx null, nt 0 and the list empty until decodeData or updateObject fills them.
	 */
	public AlertPushJsonData() {

	}

	public AlertPushJsonData(String mContent) {
		super(mContent);
		if (isValidate()) {
			idx = mJsonObject.optString(ALERT_IDX);
			nt = mJsonObject.optInt(ALERT_NEXT_TIME);
			dataList = parseAlertHisList(mJsonObject.optJSONArray(ALERT_DATA_ARRAY));
		}
	}

	public String getIdx() {
		return idx;
	}

	public int getNextAlertTime() {
		return nt;
	}

	public ArrayList<AlertHisElement> getDataList() {
		return dataList;
	}

	private ArrayList<AlertHisElement> parseAlertHisList(JSONArray obTem) {
		ArrayList<AlertHisElement> dataList = new ArrayList<AlertHisElement>();
		if (obTem != null) {
			AlertHisElement ae = null;
			JSONObject data = null;
			for (int i = 0; i < obTem.length(); i++) {
				data = obTem.optJSONObject(i);
				ae = new AlertHisElement(data.toString());
				dataList.add(ae);
			}
		}
		return dataList;
	}

	@Override
	public void clearData() {
		if (mJsonObject != null) {
			mJsonObject = null;
		}

		// The current list is emptied in place, so a list obtained earlier from getDataList is
		// emptied too.
		if (dataList != null) {
			dataList.clear();
		}
	}

	public String encodeData() {
		// Returned as is if any put fails, so callers get an empty object rather than a partial
		// one.
		String jData = "{}";
		try {
			JSONObject obRootData = null;
			// o[],nt
			obRootData = new JSONObject();
			obRootData.put(ALERT_NEXT_TIME, getNextAlertTime());

			JSONArray arryData = new JSONArray();

			for (int i = 0; i < dataList.size(); ++i) {
				// Only indices 0 to 100 are checked; with 150 entries the last 49 are skipped
				// whatever their dates, and skipped null or older entries leave fewer than 101 in
				// the output.
				if (i < MAX_ALERT_HIS_LENTH) {
					AlertHisElement alertHisElem = dataList.get(i);
					if (alertHisElem != null && alertHisElem.isToday()) {
						JSONObject obHisObject = alertHisElem.getJsonObject();
						if (obHisObject != null) {
							arryData.put(obHisObject);
						}
					}
				}
			}

			obRootData.put(ALERT_DATA_ARRAY, arryData);

			jData = obRootData.toString();

		} catch (JSONException e) {

		}
		return jData;
	}

	public void decodeData(String jsonData) {
		updateObject(jsonData);
	}

	@Override
	public void updateObject(String mContent) {
		// This override re-reads the "o" list and nt. idx is not re-read here.
		super.updateObject(mContent);
		nt = mJsonObject.optInt(ALERT_NEXT_TIME);
		dataList = parseAlertHisList(mJsonObject.optJSONArray(ALERT_DATA_ARRAY));

	}
}
