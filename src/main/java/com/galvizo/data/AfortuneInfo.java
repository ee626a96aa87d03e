package com.galvizo.data;

import org.json.JSONObject;

import cn.galvizo.data.CVideoAfortuneData;

/**
 * The "data" node of a fortune-video reply (CVideoAfortuneConvertData): the video data of
 * cn.galvizo.data, filled by parse.
 */
public class AfortuneInfo extends CVideoAfortuneData {

	private static final long serialVersionUID = 10000015L;

	/** Reads the node; a null node changes nothing. */
	public void parse(JSONObject data) {
		if (data != null) {
			setData(data);
		}
	}
}
