/*
 * Parses a notification response. When isValidate() passes, the constructor reads the data object
 * for a refresh interval and a list of NotificationItem, each with an optional etc object, then
 * records an update time. Every read uses opt methods, so missing keys give defaults instead of
 * exceptions.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;

import cn.galvizo.data.CJsonObject;
import cn.galvizo.utils.DateUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationJsonData extends CJsonObject {

	public final String DATA = "data";
	public final String REFRESH_INTERVAL = "refreshInterval";
	public final String LIST = "list";
	public final String ID = "id";
	public final String ACTION_LINK = "actionLink";
	public final String DISPLAY_TYPE = "displayType";
	public final String LINK_TEXT = "linkText";
	public final String TITLE = "title";
	public final String ETC = "etc";
	public final String UPDATE_TIME = "updatetime";
	
	private int refreshInterval;
	private ArrayList<NotificationItem> list;
	private String updateTime;

	public NotificationJsonData(String jsonString) {
		super(jsonString);
		if (isValidate()) {
			JSONObject obj = mJsonObject.optJSONObject(DATA);
			// When data is absent parseData does nothing, so getList() returns null and the
			// refresh interval stays 0. When data is present but has no list, the list is empty
			// instead.
			parseData(obj);
			updateTime= mJsonObject.optString(UPDATE_TIME);
			// optString gives an empty string for a missing key, so the current time formatted by
			// DateUtil is used in its place.
			if (TextUtils.isEmpty(updateTime)) {
				updateTime = DateUtil.formatTime(System.currentTimeMillis());
			}
		}
	}

	public ArrayList<NotificationItem> getList() {
		return list;
	}

	public int getRefreshInterval() {
		return refreshInterval;
	}
	
	@Override
	public String getUpdateTime(){
		return updateTime;
	}

	private void parseData(JSONObject obj) {
		if (obj != null) {
			refreshInterval = obj.optInt(REFRESH_INTERVAL);
			parseList(obj.optJSONArray(LIST));
		}
	}

	private void parseList(JSONArray arr) {
		list = new ArrayList<>();
		if (arr != null) {
			for(int i=0;i<arr.length();i++){
				JSONObject obj = arr.optJSONObject(i);
				NotificationItem item = new NotificationItem();
				item.id = obj.optString(ID);
				item.actionLink = obj.optString(ACTION_LINK);
				// A missing or non-numeric displayType falls back to NOTIFICATION_MSG (1).
				item.displayType = obj.optInt(DISPLAY_TYPE, NotificationItem.NOTIFICATION_MSG);
				item.linkText = obj.optString(LINK_TEXT);
				item.title = obj.optString(TITLE);
				item.etc = parseETC(obj.optJSONObject(ETC));
				list.add(item);
			}
		}
	}

	/**
	 * Returns null when the item has no etc object; inside one, missing keys become empty strings.
	 */
	private NotificationItem.Etc parseETC(JSONObject obj) {
		NotificationItem.Etc etc = null;
		if (obj != null) {
			etc = new NotificationItem.Etc();
			etc.displayType= obj.optString("displayType");
			etc.summary=obj.optString("summary");
			etc.stockId=obj.optString("stockId");
		}
		return etc;
	}

	@Override
	public void clearData() {
		
	}

}
