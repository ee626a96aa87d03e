/*
 * Parses a response with three arrays: "o" holding counters, "oi" a list of ZDLHEntity items and
 * "o3" success-rate history entries. The class declares its own public status field starting at
 * -1. By Java field hiding, this shadows the inherited status used by the other parsers. The
 * constructor sets this field to 0 only after all three arrays parse without a JSONException.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZDLHJsonData extends CJsonObject {

	public static final String O = "o";
	public static final String OI = "oi";
	public static final String O3 = "o3";
	public static final String DAY_COUNT = "dayCount";
	public static final String NEWS_COUNT = "newsCount";
	public static final String SEL_COUNT = "selCount";
	// Entity attr
	public static final String S = "s";
	public static final String N = "n";
	public static final String M = "m";
	public static final String STAR = "star";
	public static final String U = "u";
	public static final String D = "d";
	public static final String TAG = "tag";
	public static final String SM = "sm";
	// HistoryEntity attr
	public static final String OVER_3PER = "over3Per";
	public static final String TYPE = "type";

	/**
	 * Counters default to 0 when no "o" element carries them.
	 */
	private int dayCount;
	private int newsCount;
	private int selCount;
	public int status = -1;

	private ArrayList<ZDLHEntity> zdlhList = new ArrayList<ZDLHEntity>();
	private ArrayList<ZDLHHistoryEntity> zdlhHistoryList = new ArrayList<ZDLHHistoryEntity>();

	public int getDayCount() {
		return dayCount;
	}

	public int getNewsCount() {
		return newsCount;
	}

	public int getSelCount() {
		return selCount;
	}

	public ArrayList<ZDLHEntity> getZdlhList() {
		return zdlhList;
	}

	public ArrayList<ZDLHHistoryEntity> getZdlhHistoryList() {
		return zdlhHistoryList;
	}

	public ZDLHJsonData(String data) {
		super(data);
		if (isValidate()) {
			try {
				if (mJsonObject.has(O)) {
					parseOJsonArray(mJsonObject.getJSONArray(O));
				}
				if (mJsonObject.has(OI)) {
					parseOIJsonArray(mJsonObject.getJSONArray(OI));
				}
				if (mJsonObject.has(O3)) {
					parseO3JsonArray(mJsonObject.getJSONArray(O3));
				}
				status = 0;
			} catch (JSONException e) {
				System.out.println("ZDLHJsonData:" + e.toString());
			}
		}
	}

	@Override
	public void clearData() {

	}

	private void parseOJsonArray(JSONArray jarray) throws JSONException {
		if (jarray != null) {
			JSONObject j;
			for (int i = 0; i < jarray.length(); ++i) {
				j = jarray.getJSONObject(i);
				// Each element overwrites the counters, so the last element carrying a key wins,
				// while keys missing from later elements keep earlier values. For example,
				// [{dayCount:3},{dayCount:5,newsCount:2}] gives dayCount 5 and newsCount 2.
				if (j.has(DAY_COUNT)) {
					dayCount = j.getInt(DAY_COUNT);
				}
				if (j.has(NEWS_COUNT)) {
					newsCount = j.getInt(NEWS_COUNT);
				}
				if (j.has(SEL_COUNT)) {
					selCount = j.getInt(SEL_COUNT);
				}
			}
		}
	}

	private void parseOIJsonArray(JSONArray jarray) throws JSONException {
		if (jarray != null) {
			JSONObject j;
			for (int i = 0; i < jarray.length(); ++i) {
				j = jarray.getJSONObject(i);
				ZDLHEntity entity = new ZDLHEntity();
				if (j.has(S)) {
					entity.setStockCode(j.getString(S));
				}
				if (j.has(N)) {
					entity.setStockName(j.getString(N));
				}
				if (j.has(M)) {
					entity.setTitle(j.getString(M));
				}
				// Only this parser reads a star rating into the entity.
				if (j.has(STAR)) {
					entity.setStar(j.getInt(STAR));
				}
				if (j.has(U)) {
					entity.setUrl(j.getString(U));
				}
				if (j.has(SM)) {
					entity.setContent(j.getString(SM));
				}
				if (j.has(D)) {
					entity.setDate(j.getString(D));
				}
				if (j.has(TAG)) {
					entity.setTag(j.getString(TAG));
				}
				zdlhList.add(entity);
			}
		}
	}

	/**
	 * Builds one history entry per element, defaulting over3Per to 0 and type to null when their
	 * keys are missing.
	 */
	private void parseO3JsonArray(JSONArray jarray) throws JSONException {
		if (jarray != null) {
			JSONObject j;
			for (int i = 0; i < jarray.length(); ++i) {
				j = jarray.getJSONObject(i);
				ZDLHHistoryEntity entity = new ZDLHHistoryEntity();
				if (j.has(OVER_3PER)) {
					entity.setOver3Per(j.getInt(OVER_3PER));
				}
				if (j.has(TYPE)) {
					entity.setType(j.getString(TYPE));
				}
				zdlhHistoryList.add(entity);
			}
		}
	}
}
