/*
 * Parses an at-me list response on top of CJsonObject. When the response is valid, entries from
 * the data array are parsed only if status is 0, while lastid, topid, hasNextPage and taskIds are
 * read whatever the status. An invalid response leaves atMeList empty, both cursors empty,
 * hasNextPage false and taskIds null.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AtMeListJsonData extends CJsonObject {

	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String LAST_ID = "lastid";
	public static final String TOP_ID = "topid";
	public static final String DATA = "data";
	public static final String TASK_IDS = "taskIds";

	// -----------属性-----------
	public boolean hasNextPage = false;
	public String lastId = "";
	public String topId = "";
	public ArrayList<Integer> taskIds = null;

	public ArrayList<AtMeEntry> getAtMeList() {
		return atMeList;
	}

	private ArrayList<AtMeEntry> atMeList = new ArrayList<AtMeEntry>();

	public AtMeListJsonData(String responseJsonStr) {
		super(responseJsonStr);

		if (isValidate()) {
			if (status == 0) {
				JSONArray dataArray = mJsonObject.optJSONArray(DATA);
				parseDataArray(dataArray);
			}

			lastId = mJsonObject.optString(LAST_ID);
			topId = mJsonObject.optString(TOP_ID);
			hasNextPage = mJsonObject.optBoolean(HAS_NEXT_PAGE);
			taskIds = parseTaskArray(mJsonObject.optJSONArray(TASK_IDS));
		}
	}

	/**
	 * Each array slot becomes one AtMeEntry; a slot that is not an object is passed as null, and a
	 * missing array adds nothing.
	 */
	private void parseDataArray(JSONArray dataArray) {
		if (dataArray != null) {
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject object = dataArray.optJSONObject(i);
				AtMeEntry at = new AtMeEntry(object);
				atMeList.add(at);
			}
		}
	}

	/**
	 * Non-numeric ids become 0 through optInt; a missing array yields an empty list, never null.
	 */
	private ArrayList<Integer> parseTaskArray(JSONArray array) {
		ArrayList<Integer> ids = new ArrayList<Integer>();

		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				int id = array.optInt(i);
				ids.add(id);
			}
		}

		return ids;
	}

	@Override
	public void clearData() {
		// 空方法
	}

}
