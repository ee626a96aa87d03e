/*
 * Reads a response with top-level "status", "message" and "data". getData maps the data object
 * into a UserLevelData holder.
 */
package com.galvizo.data.json;

import org.json.JSONObject;

public class CJoinCourse extends CJsonObject {

	/**
	 * Not static, so each instance keeps a reference to its CJoinCourse.
	 */
	public final class UserLevelData {
		public int point;
		public int userLevelOld;//提升前的等级
		public int level;//用户的等级数据
 		public int exp;//经验
		public int nextLevelExp; //下一等级所需要的经验
		public int bitmapNewApp;
		public int needRefresh;
		public int expGained;      //获得的经验值
		public int popup;          //是否弹窗提示
		public String popupMessage;  //弹窗显示内容
	}

	public CJoinCourse(String json) {
		super(json);
	}

	@Override
	public final void clear() {
		
	}

	/**
	 * Returns -100 when there is no JSON or no "status" key, so that case differs from a real
	 * status. A non-numeric status reads as 0 through optInt.
	 */
	public final int getStatus() {
		JSONObject jsonObject = getJsonObject();
		if(jsonObject != null && jsonObject.has("status"))
			return jsonObject.optInt("status");
		return -100;
	}
	
	public final String getMessage() {
		JSONObject jsonObject = getJsonObject();
		if(jsonObject != null && jsonObject.has("message"))
			return jsonObject.optString("message");
		return null;
	}
	
	/**
	 * Returns null only when "data" is absent or not an object. Missing ints become 0 and a
	 * missing popupMessage becomes "".
	 */
	public final UserLevelData getData() {
		JSONObject dataJsonObject = this.getJSONObject2("data");
		
		UserLevelData data = null;
		if(dataJsonObject != null) {
			data = new UserLevelData();
			data.point = dataJsonObject.optInt("point");
			data.userLevelOld = dataJsonObject.optInt("userlevel_old");
			data.level = dataJsonObject.optInt("level");
			data.exp = dataJsonObject.optInt("exp");
			data.nextLevelExp = dataJsonObject.optInt("nextlvexp");
			data.bitmapNewApp = dataJsonObject.optInt("bitmapNewapp");
			data.needRefresh = dataJsonObject.optInt("needrefresh");
			data.expGained = dataJsonObject.optInt("getexp");
			data.popup = dataJsonObject.optInt("popup");
			data.popupMessage = dataJsonObject.optString("popupMessage");
		}
		
		return data;
	}
}
