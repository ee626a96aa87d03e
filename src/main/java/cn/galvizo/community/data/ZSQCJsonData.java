/*
 * Parses a bar list page: when the inherited status is 0 the data array becomes BarEntity objects.
 * Paging markers and task ids are read with opt accessors, so missing keys yield empty or false
 * values rather than exceptions.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZSQCJsonData extends CJsonObject {
	public static final String DATA = "data";
	public static final String LAST_ID = "lastid";
	public static final String TOP_ID = "topid";
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String TASK_IDS = "taskIds";
	/**
	 * Stay null when isValidate() fails, since the constructor assigns them only inside that
	 * check.
	 */
	public String lastId;
	public String topId;
	public boolean hasNextPage = false;
	public ArrayList<Integer> taskIds = null;
	/**
	 * Null unless status is 0; then it is a list, empty if data is missing.
	 */
	private ArrayList<BarEntity> dataList;

	public ZSQCJsonData(String jsonString) {
		super(jsonString);
		if(isValidate()) {
			if(status == 0) {
				dataList = parseDataArray(mJsonObject.optJSONArray(DATA));
			}
			lastId = mJsonObject.optString(LAST_ID);
			topId = mJsonObject.optString(TOP_ID);
			hasNextPage = mJsonObject.optBoolean(HAS_NEXT_PAGE);
			taskIds = parseTaskArray(mJsonObject.optJSONArray(TASK_IDS));
		}
	}

	@Override
	public void clearData() {
		
	}
	
	public ArrayList<BarEntity> getDataList() {
		return dataList;
	}
	
	private ArrayList<BarEntity> parseDataArray(JSONArray dataChild)  {
		ArrayList<BarEntity> dataList = new ArrayList<>();
		if (dataChild != null) {
			for(int i = 0; i < dataChild.length(); i++) {
				// A non-object entry comes back as null and is still wrapped, so the list keeps
				// one BarEntity per array slot.
				JSONObject obj = dataChild.optJSONObject(i);
				dataList.add(new BarEntity(obj));
			}
		}
		return dataList;
	}

	private ArrayList<Integer> parseTaskArray(JSONArray taskIdChild) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		if (taskIdChild != null) {
			for (int i = 0; i < taskIdChild.length(); i++) {
				list.add(taskIdChild.optInt(i));
			}
		}
		return list;
	}
}
