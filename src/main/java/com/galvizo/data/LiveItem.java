package com.galvizo.data;

import org.json.JSONObject;

import cn.galvizo.data.CVideoAfortuneItemData;

/**
 * One entry of the "live" list of the e-learning video reply (CVideoEXueConvertData): title, summary, image, teacher, train id and url, read as cn.galvizo.data.CVideoAfortuneItemData reads it.
 */
public class LiveItem extends CVideoAfortuneItemData {

	/** Reads the node; a null node changes nothing. */
	public void parse(JSONObject json) {
		if (json != null) {
			setData(json);
		}
	}
}
