package com.galvizo.data;

import org.json.JSONObject;

import cn.galvizo.data.CVideoDailyData;

/**
 * The "daily" node of the e-learning video reply (CVideoEXueConvertData): the daily videos and the next page, read as cn.galvizo.data.CVideoDailyData reads it.
 */
public class DailyInfo extends CVideoDailyData {

	/** Reads the node; a null node changes nothing. */
	public void parse(JSONObject json) {
		if (json != null) {
			setData(json);
		}
	}
}
