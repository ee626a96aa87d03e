package com.galvizo.data;

import org.json.JSONObject;

import cn.galvizo.data.CVideoVipData;

/**
 * The "vip" node of the e-learning video reply (CVideoEXueConvertData): VIP videos, default url and permission, read as cn.galvizo.data.CVideoVipData reads it.
 */
public class VipInfo extends CVideoVipData {

	/** Reads the node; a null node changes nothing. */
	public void parse(JSONObject json) {
		if (json != null) {
			setData(json);
		}
	}
}
