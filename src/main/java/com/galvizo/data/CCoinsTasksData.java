/*
 * Turns a task-center response held by the base JSON object into task groups and items, and can
 * mark a task as done inside that same JSON. getDailyGroup and getNormalGroup each build a fresh
 * TaskGroup from data.daily or data.normal through parseGroup, so items are rebuilt on every call.
 * markTaskDone writes "done": 1 into the stored JSON, so groups fetched afterwards see the change,
 * while TaskItem objects fetched earlier keep their old value.
 */
package com.galvizo.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务中心数据
 */
public class CCoinsTasksData extends CJsonObject {
	/**
	 * One task read from a JSON object; the constructor throws JSONException if taskid, name,
	 * icon, coin, exp, adddaysright or done is missing or mistyped. progress and icon are not read
	 * from the JSON and are set by callers afterwards.
	 */
	public final static class TaskItem {
		private int taskId;
		private String name;
		private String iconUrl;
		private int coin;
		private int exp;
		private int addDaysRight;	// 增加的会员天数
		private boolean done;
		private String[] params;
		private int progress = 0;	// 进度
		private Bitmap icon = null;

		public TaskItem(JSONObject json) throws JSONException {
			taskId = json.getInt("taskid");
			name = json.getString("name");
			iconUrl = json.getString("icon");
			coin = json.getInt("coin");
			exp = json.getInt("exp");
			addDaysRight = json.getInt("adddaysright");
			// Any nonzero value counts as done, so 2 gives true as well as 1.
			done = (json.getInt("done") != 0);
			
			List<String> items = new ArrayList<String>();
			// Always collects exactly five values, taskparam1 to taskparam5, storing absent keys
			// as empty strings, so params has length 5.
			for (int i = 1; i <= 5; ++i) {
				items.add(json.optString(String.format("%s%d", "taskparam", i), ""));
			}
			params = new String[items.size()];
			params = items.toArray(params);
		}
		
		public final String getName() {return name;}
		public final int getCoin() {return coin;}
		public final boolean isDone() {return done;}
		public final int getTaskId() {return taskId;}
		public final String getIconUrl() {return iconUrl;}
		public final void setIcon(Bitmap icon) {this.icon = icon;}
		public final Bitmap getIcon() {return icon;}
		/**
		 * Index 0 maps to taskparam1, so getParam(4) returns taskparam5, while getParam(5) or
		 * getParam(-1) returns null.
		 */
		public final String getParam(int index) {
			if (index >= 0 && index < params.length)
				return params[index];
			else
				return null;
		}
		public final int getExp() {return exp;}
		public final int getAddDaysRight() {return addDaysRight;}
		public final int getProgress() {return progress;}
		public final void setProgress(int value) {progress = value;}
		public final void markDone() {done = true;}
	}
	
	public final class TaskGroup {
		public String title;
		public String url;
		public TaskItem[] items;
	}
	
	public final static Parcelable.Creator<CCoinsTasksData> CREATOR = new Parcelable.Creator() {
		public CCoinsTasksData createFromParcel(Parcel source) {
			return new CCoinsTasksData(source);
		}

		public  CCoinsTasksData[] newArray(int size) {
			return new CCoinsTasksData[size];
		}
	};
	
	public CCoinsTasksData() {}
	public CCoinsTasksData(Parcel in){super(in);}
	public CCoinsTasksData(String json){super(json);}
	
	/**
	 * True only when a JSON object is held and its status is 0; a missing status defaults to 1 and
	 * so counts as not ok.
	 */
	public final boolean isStatusOk() {
		boolean result = (json != null);
		if (result) {
			int status = json.optInt("status", 1);
			result = (status == 0);
		}
		return result;
	}
	
	public final TaskGroup getDailyGroup() {
		TaskGroup result = null;
		JSONObject dataJson = getJSONObject2("data");
		if (dataJson != null) {
			result = parseGroup(dataJson.optJSONObject("daily"));
		}
		return result;
	}
	
	public final TaskGroup getNormalGroup() {
		TaskGroup result = null;
		JSONObject dataJson = getJSONObject2("data");
		if (dataJson != null) {
			result = parseGroup(dataJson.optJSONObject("normal"));
		}
		return result;
	}
	
	/**
	 * Returns null when the group object or its item array is absent. An item that fails to parse
	 * leaves a null slot at its index instead of shortening the array, so callers must null-check
	 * each entry.
	 */
	private TaskGroup parseGroup(JSONObject normalJson) {
		if (normalJson != null) {
			TaskGroup result = new TaskGroup();
			result.title = normalJson.optString("title");
			result.url = normalJson.optString("url");
			JSONArray itemsJson = normalJson.optJSONArray("item");
			if (itemsJson != null) {
				result.items = new TaskItem[itemsJson.length()];
				for (int i = 0; i < itemsJson.length(); ++i) {
					try {
						result.items[i] = new TaskItem(itemsJson.getJSONObject(i));
					} catch (Exception e) {}
				}
				return result;
				
			}
		}
		return null;
	}

	@Override
	public final void clear() {
		
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	
	/**
	 * Searches the normal group first and tries daily only when no normal item matched. JSON
	 * errors are swallowed, so the call gives no sign of failure.
	 */
	public final void markTaskDone(int taskId) {
		JSONObject jsonObj = getJsonObject();
		if (jsonObj != null) {
			try {
				JSONObject dataObj = jsonObj.getJSONObject("data");
				if (dataObj != null) {
					if (!markItemDone(dataObj.getJSONObject("normal"), taskId))
						markItemDone(dataObj.getJSONObject("daily"), taskId);
				}
			} catch (JSONException e) {}
		}
	}
	
	/**
	 * Stops at the first item with the given taskid, so any later duplicates stay untouched;
	 * returns true once that item's done value is set to 1.
	 */
	private static boolean markItemDone(JSONObject itemsObj, int taskId) throws JSONException {
		boolean result = false;
		if (itemsObj != null) {
			JSONArray items = itemsObj.optJSONArray("item");
			if (items != null) {
				final int len = items.length();
				for (int i = 0; i < len; ++i) {
					JSONObject item = items.getJSONObject(i);
					if (item != null && item.getInt("taskid") == taskId) {
						item.put("done", 1);
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
}
