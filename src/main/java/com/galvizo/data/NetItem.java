package com.galvizo.data;

import org.json.JSONObject;

import cn.galvizo.data.CVideoAfortuneItemData;

/**
 * One video of the online video list (CVideoNetConvertData): title, summary, image, teacher, train id and url, read from its JSON
 * node as cn.galvizo.data.CVideoAfortuneItemData reads them.
 */
public class NetItem extends CVideoAfortuneItemData {

	/** Reads the node; a null node changes nothing. */
	public void parse(JSONObject json) {
		if (json != null) {
			setData(json);
		}
	}
}
