/*
 * Parses a paged list response into ZXHGEntity records plus paging cursors. After base validation,
 * the "data" array is read only when the status left by the base class is 0. The lastid, topid and
 * hasNextPage cursors are read whatever the status is. All reads share one try block, so a
 * JSONException in the list also skips the cursors, which then keep their defaults. This class
 * never sets status itself, and callers read the cursor fields directly.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZXHGJsonData extends CJsonObject {
	public static final String STATUS = "status";
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	/** 最后一个ID，即如果上拉刷新，则下一页的开始id 　*/
	public static final String LAST_ID = "lastid";
	/** 第一个ID，即如果下拉刷新，则上一页的开始id 　*/
	public static final String TOP_ID = "topid";
	public static final String DATA = "data";
	public static final String UPDATE_TIME = "updatetime";
	public static final String ID = "id";
	public static final String SECU_NAME = "secuName";
	public static final String SECU_CODE = "secuCode";
	public static final String SELECTED_DATE = "selectedDate";
	public static final String WEEK_B_DATE = "weekBDate";
	public static final String WEEK_B = "weekB";
	
	/**
	 * Defaults mean no further page and empty cursors when the keys are absent or parsing stopped
	 * early.
	 */
	public boolean hasNextPage = false;
	public String lastId = "";
	public String topId = "";
	
	private ArrayList<ZXHGEntity> dataList = new ArrayList<ZXHGEntity>();
	
	public ZXHGJsonData(String element) {
		super(element);
		if (isValidate()) {
			try {
                // Only the list is gated on status; the cursors below are still read for a
                // non-zero status.
                if (status == 0) {
                    if (mJsonObject.has(DATA)) {
                        parseDataArray(mJsonObject.getJSONArray(DATA));
                    }
                }
                // Because these reads follow the list parse in the same try, a malformed list
                // element leaves lastId, topId and hasNextPage at their defaults.
                if (mJsonObject.has(LAST_ID)) {
                    lastId = mJsonObject.getString(LAST_ID);
                }

                if (mJsonObject.has(TOP_ID)) {
                    topId = mJsonObject.getString(TOP_ID);
                }

                if (mJsonObject.has(HAS_NEXT_PAGE)) {
                    // A value that getBoolean cannot interpret throws here, after both ids are
                    // already set.
                    hasNextPage = mJsonObject.getBoolean(HAS_NEXT_PAGE);
                }
			} catch(JSONException e) {
				System.out.println("ZXHGEntity:" + e.toString());
			}
		}
	}
	
	public ArrayList<ZXHGEntity> getDataList() {
		return dataList;
	}

	@Override
	public void clearData() {
		
	}
	
	private void parseDataArray(JSONArray jsonArray) throws JSONException {
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ZXHGEntity entity = new ZXHGEntity();
				if (jsonObject.has(ID)) {
					entity.setId(jsonObject.getString(ID));
				}
				if (jsonObject.has(SECU_NAME)) {
					entity.setSecuName(jsonObject.getString(SECU_NAME));
				}
				if (jsonObject.has(SECU_CODE)) {
					entity.setSecuCode(jsonObject.getString(SECU_CODE));
				}
				if (jsonObject.has(SELECTED_DATE)) {
					entity.setSelectedDate(jsonObject.getString(SELECTED_DATE));
				}
				if (jsonObject.has(WEEK_B_DATE)) {
					entity.setWeekBDate(jsonObject.getString(WEEK_B_DATE));
				}
				if (jsonObject.has(WEEK_B)) {
					entity.setWeekB(jsonObject.getString(WEEK_B));
				}
				// Every element is added even when keys are missing, with those entity fields left
				// null.
				dataList.add(entity);
			}
		}
	}
}
