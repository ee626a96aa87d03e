/*
 * Reads the reply to a task-completion request from the base JSON object. isSuccess checks the
 * top-level status, and getTaskResult flattens the task, user and info sub-objects of data into
 * one CompleteTaskInfo.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行任务返回值
 */
public class CCompleteTaskData extends CJsonObject {
	/**
	 * Every value is read with opt calls, so a missing sub-object or key leaves its field at 0,
	 * false or null instead of failing; for example, a reply without user gives exp, point and
	 * level of 0.
	 */
	public static final class CompleteTaskInfo {
		private boolean refresh;
		private int addDaysRight;	// 增加的会员天数
		private int taskId;
		private int exp;
		private int point;
		private int level;
		private int nextLevelExp;
		private long bitmapNewApp;
		private int popup;
		private int userLevelOld;
		private String popupMessage;
		
		public CompleteTaskInfo(JSONObject json) throws JSONException {
			// Only the exact value 1 sets refresh; 0, 2 or a missing key all leave it false.
			refresh = json.optInt("refresh", 0) == 1;
			
			JSONObject taskJson = json.optJSONObject("task");
			if (taskJson != null) {
				addDaysRight = taskJson.optInt("adddaysright");
				taskId = taskJson.optInt("taskid");
			}
			
			JSONObject userJson = json.optJSONObject("user");
			if (userJson != null) {
				exp = userJson.optInt("exp");
				point = userJson.optInt("point");
				level = userJson.optInt("level");
				nextLevelExp = userJson.optInt("nextlvexp");
				bitmapNewApp = userJson.optLong("bitmapnewapp");
			}

			JSONObject infoUser = json.optJSONObject("info");
			if(infoUser != null){
				popup = infoUser.optInt("popup");
				userLevelOld = infoUser.optInt("userlevel_old");
				// optString yields an empty string when popupMessage is missing, so popupMessage
				// stays null only when info itself is absent.
				popupMessage = infoUser.optString("popupMessage");
			}
		}
		
		public final int getPopup(){return popup;}
		
		public final int getUserLevelOld(){return userLevelOld;}
		
		public final String getPopupMessage(){return popupMessage;}
		
		public final int getExp() {return exp;}
		public final int getPoint() {return point;};
		public final int getLevel() {return level;}
		public final int getNextLevelExp() {return nextLevelExp;}
		public final boolean isRefresh() {return refresh;}
		public final long getBitmapNewApp() {return bitmapNewApp;}
		public final int getAddDaysRight() {return addDaysRight;}
		public final int getTaskId() {return taskId;}
		
	}
	
	public static final Parcelable.Creator<CCompleteTaskData> CREATOR = new Parcelable.Creator() {
		@Override
		public CCompleteTaskData createFromParcel(Parcel source) {
			return new CCompleteTaskData(source);
		}

		@Override
		public CCompleteTaskData[] newArray(int size) {
			return new CCompleteTaskData[size];
		}
		
	};
	
	public CCompleteTaskData() {}
	public CCompleteTaskData(Parcel in) {super(in);}
	public CCompleteTaskData(String json){super(json);}
	
	/**
	 * A missing status defaults to 0 here, so a reply with no status key counts as success. The
	 * result is false only when no JSON object is held or status is nonzero.
	 */
	public final boolean isSuccess() {
		boolean result = false;
		JSONObject jsonObj = getJsonObject();
		if (jsonObj != null) {
			int status = jsonObj.optInt("status", 0);
			result = (status == 0);
		}
		return result;
	}
	
	/**
	 * Returns null when no JSON is held or data is missing or not an object, because getJSONObject
	 * throws and the exception is swallowed.
	 */
	public final CompleteTaskInfo getTaskResult() {
		CompleteTaskInfo result = null;
		JSONObject jsonObj = getJsonObject();
		if (jsonObj != null) {
			try {
				JSONObject dataObj = jsonObj.getJSONObject("data");
				result = new CompleteTaskInfo(dataObj);
			} catch (JSONException e) {}
		}
		return result;
	}

	@Override
	public final void clear() {
		
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
