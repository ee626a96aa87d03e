/*
 * Builds a topic page from a response: a TopicDataEntity from the data object when the inherited
 * status is 0, plus paging markers, task ids and a TipEntity. All of these are read with the
 * lenient opt accessors, so absent keys give defaults instead of exceptions.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicJsonData extends CJsonObject {
	public static final String DATA = "data";
	public static final String LAST_ID = "lastid";
	public static final String TOP_ID = "topid";
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String TASK_IDS = "taskIds";
	public static final String TIP = "tip";
	public boolean hasNextPage = false;
	public String lastId = "";
	public String topId = "";
	public ArrayList<Integer> taskIds = null;
	private TopicDataEntity topicDataEntity;
	private TipEntity tipEntity;

	public TopicJsonData(String jsonString) {
		super(jsonString);
		if (isValidate()) {
			if (status == 0) {
				JSONObject dataJson = mJsonObject.optJSONObject(DATA);
				// topicDataEntity stays null for any other status; when data is absent or not an
				// object, TopicDataEntity receives null.
				topicDataEntity = new TopicDataEntity(dataJson);
			}
			// optString yields an empty string for a missing key.
			lastId = mJsonObject.optString(LAST_ID);
			topId = mJsonObject.optString(TOP_ID);
			hasNextPage = mJsonObject.optBoolean(HAS_NEXT_PAGE);
			taskIds = parseTaskArray(mJsonObject.optJSONArray(TASK_IDS));
			// A TipEntity is created even without a tip key, receiving null.
			tipEntity = new TipEntity(mJsonObject.optJSONObject(TIP));
		}
	}

	@Override
	public void clearData() {

	}

	public TopicDataEntity getTopicDataEntity() {
		return topicDataEntity;
	}

	public TipEntity getTipEntity() {
		return tipEntity;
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
