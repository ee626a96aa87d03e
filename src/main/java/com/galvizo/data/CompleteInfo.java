package com.galvizo.data;

import org.json.JSONObject;

import cn.galvizo.data.CComplete;

/**
 * The "data" node of a profile-completion reply (CCompleteData): qq, email, weibo, flag, phone,
 * points, experience and level as read by cn.galvizo.data.CComplete.
 */
public class CompleteInfo extends CComplete {

	public CompleteInfo(JSONObject data) {
		super(data);
	}
}
