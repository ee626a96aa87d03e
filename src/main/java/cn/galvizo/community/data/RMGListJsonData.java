/*
 * Turns a response string into a status code, an update time, a list of RMGDataItem records and
 * optional task ids, all parsed in the constructor once the inherited isValidate() check passes.
 * The constructor reads status first because the data array is walked only when status is 0.
 * parseDataArray and parseTaskArray then fill the list and taskIds fields that callers read
 * afterwards.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RMGListJsonData extends CJsonObject {
	public static final String STATUS = "status";
	public static final String DATA = "data";
	public static final String UPDATE_TIME = "updatetime";
	public static final String TASK_IDS = "taskIds";
	public static final String BAR_ID = "barId"; // int in data item
	public static final String BAR_NAME = "barName"; //String
	public static final String SECU_CODE = "secuCode"; //String
	public static final String BAR_TYPE = "barType"; //int
	public static final String TOPIC_COUNT = "topicCount"; //string
	public static final String TOPIC_TYPE = "topicType"; //int
	public static final String STAR = "star"; //int
	public static final String ALLOW_POST = "allowPost"; //bool
	public static final String ALLOW_REPLY = "allowReply"; //bool
	public static final String WORDS_LIMIT = "wordsLimit"; //int
	public static final String VIEW_COUNT = "viewCount"; //String
	public static final String BAR_ICON = "barIcon"; //String
	public static final String ALLOW_FOLLOW = "allowFollow"; //bool
	/**
	 * Stays -1 when the key is absent, which also causes the data array to be skipped.
	 */
	public int status = -1;
	public String updateTime = "";
	/**
	 * Null until a non-empty taskIds array is parsed; an empty array leaves it null, not an empty
	 * list.
	 */
	public ArrayList<Integer> taskIds = null;
	private ArrayList<RMGDataItem> RMGDataList = new ArrayList<RMGDataItem>();
	/**
	 * @return the rMGDataList
	 */
	public ArrayList<RMGDataItem> getRMGDataList() {
		// Returns the same list the parser filled, so changes made by callers are seen by this
		// object.
		return RMGDataList;
	}

	public RMGListJsonData(String jsonString) {
		super(jsonString);
		if(isValidate()) {
			// One try covers every key, so a type mismatch stops all later keys: a bad item in
			// data leaves updateTime and taskIds unread, while items added before it stay in the
			// list.
			try {
				//status
				if(mJsonObject.has(STATUS)) {
					status = mJsonObject.getInt(STATUS);
				}
				
				//data
				if(0 == status) {
					if(mJsonObject.has(DATA)) {
						parseDataArray(mJsonObject.getJSONArray(DATA));
					}
				}
				
				//updatetime
				if(mJsonObject.has(UPDATE_TIME)) {
					updateTime = mJsonObject.getString(UPDATE_TIME);
				}
				
				//taskIds
				if(mJsonObject.has(TASK_IDS)) {
					parseTaskArray(mJsonObject.getJSONArray(TASK_IDS));
				}
			} catch(JSONException e) {
				System.out.println("RMGListJsonData:" + e.toString());
			}
		}
	}
	
	@Override
	public void clearData() {
		
	}
	
	private void parseDataArray(JSONArray dataChild) throws JSONException {
		for(int i = 0; i < dataChild.length(); i++) {
			JSONObject obj = dataChild.getJSONObject(i);
			RMGDataItem mItem = new RMGDataItem();
			// Each key is optional; an absent key just skips its setter, leaving that property as
			// the new item builds it.
			if(obj.has(BAR_ID)) {
				mItem.setBarId(obj.getInt(BAR_ID));
			}
			if(obj.has(BAR_NAME)) {
				mItem.setBarName(obj.getString(BAR_NAME));
			}
			if(obj.has(SECU_CODE)) {
				mItem.setSecuCode(obj.getString(SECU_CODE));
			}
			if(obj.has(BAR_TYPE)) {
				mItem.setBarType(obj.getInt(BAR_TYPE));
			}
			if(obj.has(TOPIC_COUNT)) {
				mItem.setTopicCount(obj.getString(TOPIC_COUNT));
			}
			if(obj.has(TOPIC_TYPE)) {
				mItem.setTopicType(obj.getInt(TOPIC_TYPE));
			}
			if(obj.has(STAR)) {
				mItem.setStar(obj.getInt(STAR));
			}
			if(obj.has(ALLOW_POST)) {
				mItem.setAllowPost(obj.getBoolean(ALLOW_POST));
			}
			if(obj.has(ALLOW_REPLY)) {
				mItem.setAllowReply(obj.getBoolean(ALLOW_REPLY));
			}
			if(obj.has(WORDS_LIMIT)) {
				mItem.setWordsLimit(obj.getInt(WORDS_LIMIT));
			}
			if(obj.has(VIEW_COUNT)) {
				mItem.setViewCount(obj.getString(VIEW_COUNT));
			}
			if(obj.has(BAR_ICON)) {
				mItem.setBarIcon(obj.getString(BAR_ICON));
			}
			if(obj.has(ALLOW_FOLLOW)) {
				mItem.setAllowFollow(obj.getBoolean(ALLOW_FOLLOW));
			}
			
			RMGDataList.add(mItem);
		}
	}
	
	private void parseTaskArray(JSONArray taskIdChild) throws JSONException {
		// Creating the list only for a non-empty array does not break the loop below, because the
		// loop never runs when the length is 0.
		if(taskIdChild.length() > 0) {
			taskIds = new ArrayList<Integer>();
		}
		for(int i = 0; i < taskIdChild.length(); i++) {
			int tempId = taskIdChild.getInt(i);
			taskIds.add(tempId);
		}
	}
}
