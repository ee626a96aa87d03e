package com.galvizo.data;

import org.json.JSONObject;

import cn.galvizo.data.CVideoBuyData;

/**
 * The "user" node of an e-learning purchase reply (CVideoEXueBuyConvertData): the experience, level and points after buying, read as cn.galvizo.data.CVideoBuyData reads it.
 */
public class ExueUser extends CVideoBuyData {

	/** Reads the node; a null node changes nothing. */
	public void parse(JSONObject json) {
		if (json != null) {
			setData(json);
		}
	}
}
