/*
 * Reads a check-in result from the inherited json object. Status and message come from the top
 * level; level, points, experience, popup kind, streak counts and reward hints come from the
 * nested "data" object. Every getter reads the JSON again on each call. Absent fields give 0 or
 * "", except that getMessage has its own default when nothing was parsed.
 */
package com.galvizo.data.json;

import org.json.JSONObject;

public class CCheckIn extends CJsonObject {

	public CCheckIn(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public final void clear() {
	}

	public final int getStatus() {
		return json == null ? 0 : json.optInt("status");
	}

	public final String getMessage() {
		// With no parsed JSON, the default failure text is returned. A parsed reply that lacks
		// "message" yields "", not that default text.
		return json == null ? "签到失败" : json.optString("message");
	}

	private JSONObject getDataObject() {
		// Returns null when there is no JSON, or when "data" is missing or not an object. In that
		// case every data getter returns its default.
		return json == null ? null : json.optJSONObject("data");
	}

	public final int getLevel() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? 0 : dataObject.optInt("level");
	}

	public final int getPoint() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? 0 : dataObject.optInt("point");
	}

	public final int getExp() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? 0 : dataObject.optInt("exp");
	}

	/** 下一等级所需经验 */
	public final int getNextLevelExp() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? 0 : dataObject.optInt("nextlvexp");
	}

	/**
	 * 弹出页面类型：0:不弹出, 1:签到成功, 2:签到成功但赠送积分未成功，需再次赠送积分（连续签到7天积分调用）
	 */
	public final int getPopup() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? 0 : dataObject.optInt("popup");
	}

	/** 签到前用户等级 */
	public final int getUserLevelOld() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? 0 : dataObject.optInt("userlevel_old");
	}

	/** 连续签到过程中的一些提示，弹出签到成功的提示MessageBox用户签到成功，并提示此内容加入连续签到M天，并将在N月N日，再赠送M点积分。 */
	public final String getPopupMessage() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? "" : dataObject.optString("popupMessage");
	}

	/** 累计签到天数 */
	public final int getTotalDays() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? 0 : dataObject.optInt("totaldays");
	}

	/** 连续签到天数 */
	public final int getContinueDays() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? 0 : dataObject.optInt("continuedays");
	}

	/** 明天签到将得到点数 */
	public final String getTomorrowPoints() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? "" : dataObject.optString("tomorrowpoints");
	}

	/**
	 * 连续签到过程中，仅连续签到到第七天的时候，服务器返回此值。此值代表再连续签到M天，即可在N天赠送点数
	 */
	public final int getMsgDays() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? 0 : dataObject.optInt("msgdays");
	}

	/**
	 * 接上一个数据项，此值代表N日再赠点数的多少
	 */
	public final int getMsgPoint() {
		JSONObject dataObject = getDataObject();
		return dataObject == null ? 0 : dataObject.optInt("msgpoint");
	}
}
