/*
 * Holds a status, a message, an organisation name and four lists of name/content pairs (org,
 * finacial, events, ydjm) read from one JSON response. initObject does the parsing: after the base
 * class handles the string, it tokenizes the text itself, reads status and message, then walks the
 * secu block and the four arrays of the data object. Each list is exposed as a count getter plus
 * an indexed getter backed by a nullable array. Every exception is swallowed silently, including
 * one from a top-level value that is not a JSON object, so fields parsed before the failure stay
 * set.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;

import cn.galvizo.data.CJsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CF10Data extends CJsonObject {

	private static final String KEY_STATUS = "status";
	private static final String KEY_MESSAGE = "message";
	
	private static final String KEY_DATA = "data";
	private static final String KEY_SECU = "secu";
	private static final String KEY_ORG = "org";
	private static final String KEY_YDJM = "ydjm";
	private static final String KEY_EVENTS = "events";
	private static final String KEY_ORG_NAME = "OrgName";

	private static final String KEY_FINACIAL = "finacial";
	private static final String KEY_NAME ="name";
	private static final String KEY_UPDATE_TIME ="updatetime";

	private int status;
	private String message;
	/**
	 * One entry of any of the four lists: name comes from the entry's name key and content from
	 * its data key, and either stays null when its key is missing.
	 */
	public static final class CF10DataItem{
		public String name;
		public String content;

	}

	private String mOrgName;
	private CF10DataItem[] mOrgItems;

	public CF10Data() {
		super();
	}

	public CF10Data(String jsonString) {
		super(jsonString);
	}

	public String getOrgName() {
		return mOrgName;
	}
	
	/**
	 * Returns 0 while mOrgItems is null, which holds until an org array with at least one entry
	 * has been parsed.
	 */
	public int getOrgItemCount(){
		int count = 0;
		if (mOrgItems != null){
			count = mOrgItems.length;
		}
		return count;
	}
	
	/**
	 * No bounds or null check: callers must keep index below getOrgItemCount(), so this must not
	 * be called when the count is 0. The other three indexed getters follow the same rule.
	 */
	public CF10DataItem getOrgItemAt(int index){
		return mOrgItems[index];
	}
	
	private CF10DataItem[] mFinacialItems;

	public int getFinacialItemCount(){
		int count = 0;
		if (mFinacialItems != null){
			count = mFinacialItems.length;
		}
		return count;
	}
	
	public CF10DataItem getFinacialItemAt(int index){
		return mFinacialItems[index];
	}

	private CF10DataItem[] mEventsItems;

	public int getEventsItemCount(){
		int count = 0;
		if (mEventsItems != null){
			count = mEventsItems.length;
		}
		return count;
	}
	
	public CF10DataItem getEventsItemAt(int index){
		return mEventsItems[index];
	}
	
	private CF10DataItem[] mYdjmItems;

	public int getYdjmItemCount(){
		int count = 0;
		if (mYdjmItems != null){
			count = mYdjmItems.length;
		}
		return count;
	}
	
	public CF10DataItem getYdjmItemAt(int index){
		return mYdjmItems[index];
	}
	

	@Override
	public int getStatus() {
		return status;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void initObject(String jsonString) {
		super.initObject(jsonString);
		// A null or empty string leaves every field as it was.
		if (TextUtils.isEmpty(jsonString)){
			return;
		}
		try {
			// The cast throws ClassCastException when the text is a JSON array or a bare value;
			// the catch below absorbs it.
			JSONObject jsonObject = (JSONObject)(new JSONTokener(jsonString).nextValue());
			if (jsonObject.has(KEY_STATUS)){
				status = jsonObject.getInt(KEY_STATUS);
			}
			if (jsonObject.has(KEY_MESSAGE)){
				message = jsonObject.getString(KEY_MESSAGE);
			}
			if (jsonObject.has(KEY_DATA)){
				JSONObject dataObject = jsonObject.getJSONObject(KEY_DATA);

				if (dataObject.has(KEY_SECU)){
					JSONObject secuObject = dataObject.getJSONObject(KEY_SECU);
					if (secuObject.has(KEY_ORG_NAME)){
						mOrgName = secuObject.getString(KEY_ORG_NAME);
					}
				}

				if (dataObject.has(KEY_ORG)){
					JSONArray orgArray = dataObject.getJSONArray(KEY_ORG);
					int size = orgArray.length();
					// An array is only replaced when the new one is non-empty, so calling
					// initObject again with an empty or missing section keeps the earlier items.
					if (size > 0){
						mOrgItems = new CF10DataItem[size];
						CF10DataItem itemObj;
						JSONObject obj;
						for (int i=0; i<size; i++){
							// Entries must be objects; a non-object entry throws and ends parsing,
							// leaving the remaining slots of this array null while its count still
							// reports the full size, and skipping every section after it.
							obj = orgArray.getJSONObject(i);
							itemObj = new CF10DataItem();
							if (obj.has(KEY_DATA)){
								itemObj.content = obj.getString(KEY_DATA);							
							}
							if (obj.has(KEY_NAME))
								itemObj.name = obj.getString(KEY_NAME);
							mOrgItems[i] = itemObj;
						}
					}
				}
				if (dataObject.has(KEY_FINACIAL)){
					JSONArray orgArray = dataObject.getJSONArray(KEY_FINACIAL);
					int size = orgArray.length();
					if (size > 0){
						mFinacialItems = new CF10DataItem[size];
						CF10DataItem itemObj;
						JSONObject obj;
						for (int i=0; i<size; i++){
							obj = orgArray.getJSONObject(i);
							itemObj = new CF10DataItem();
							if (obj.has(KEY_DATA)){
								itemObj.content = obj.getString(KEY_DATA);
							}
							if (obj.has(KEY_NAME))
								itemObj.name = obj.getString(KEY_NAME);
							mFinacialItems[i] = itemObj;
						}
					}
				}
				
				if (dataObject.has(KEY_EVENTS)){
					JSONArray orgArray = dataObject.getJSONArray(KEY_EVENTS);
					int size = orgArray.length();
					if (size > 0){
						mEventsItems = new CF10DataItem[size];
						CF10DataItem itemObj;
						JSONObject obj;
						for (int i=0; i<size; i++){
							obj = orgArray.getJSONObject(i);
							itemObj = new CF10DataItem();
							if (obj.has(KEY_DATA)){
								itemObj.content = obj.getString(KEY_DATA);
							}
							if (obj.has(KEY_NAME))
								itemObj.name = obj.getString(KEY_NAME);
							mEventsItems[i] = itemObj;
						}
					}
				}
				
				
				if (dataObject.has(KEY_YDJM)){
					JSONArray orgArray = dataObject.getJSONArray(KEY_YDJM);
					int size = orgArray.length();
					if (size > 0){
						mYdjmItems = new CF10DataItem[size];
						CF10DataItem itemObj;
						JSONObject obj;
						for (int i=0; i<size; i++){
							obj = orgArray.getJSONObject(i);
							itemObj = new CF10DataItem();
							if (obj.has(KEY_DATA)){
								itemObj.content = obj.getString(KEY_DATA);
							}
							if (obj.has(KEY_NAME))
								itemObj.name = obj.getString(KEY_NAME);
							mYdjmItems[i] = itemObj;
						}
					}
				}

			}

		} catch (Exception e) {
			
		}
		
	}

	@Override
	public void clearData() {
		
	}

}
