/*
 * Reads the "idx" and "m" fields of an update reply when isValidate() passes, putting "m" into the
 * inherited message field.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

/**
 * 提醒更新数据类
 * 
 */
public class AlertUpdateJsonData extends CJsonObject {
	public static final String ALERT_IDX = "idx";
	public static final String ALERT_MESSAGE = "m";

	private String idx;
	public String getIdx() {
		return idx;
	}

	public AlertUpdateJsonData(String mContent) {
		super(mContent);
		if (isValidate()) {
			idx = mJsonObject.optString(ALERT_IDX);
			message = mJsonObject.optString(ALERT_MESSAGE);
		}
	}

	@Override
	public void clearData() {

	}
}
