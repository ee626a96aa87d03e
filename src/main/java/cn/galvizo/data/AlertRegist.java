/*
 * Parses the reply to an alert registration: idx comes from the nested data object and updatetime
 * from the top level. When updatetime is empty or missing, the current time formatted by DateUtil
 * is used instead.
 */
package cn.galvizo.data;

import android.text.TextUtils;

import cn.galvizo.utils.DateUtil;

import org.json.JSONObject;

public class AlertRegist extends CJsonObject {

	private static final long serialVersionUID = -4924791844749360780L;
	
	public final String DATA = "data";
	public final String ALERT_IDX = "idx";
	public final String UPDATE_TIME = "updatetime";
	private String idx;
	private String updateTime;

	public AlertRegist(String stream) {
		super(stream);
		if (isValidate()) {
			JSONObject jo = mJsonObject.optJSONObject(DATA);
			if(jo != null){
				// Without a data object, idx stays null.
				idx = jo.optString(ALERT_IDX);
			}
			updateTime = mJsonObject.optString(UPDATE_TIME);
			if (TextUtils.isEmpty(updateTime)) {
				updateTime = DateUtil.formatTime(System.currentTimeMillis());
				
			}
		}

	}

	@Override
	public void clearData() {

	}

	@Override
	public String getUpdateTime() {
		return updateTime;
	}

	public String getIdx() {
		return idx;
	}

}
