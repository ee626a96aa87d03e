package com.galvizo.data;

import org.json.JSONObject;

import cn.galvizo.data.CDueParentData;

/**
 * The "data" node of a due-date conversion reply (CDueConvertData): end dates and experiences as
 * in cn.galvizo.data.CDueParentData. No node gives an empty result.
 */
public class DueConvertResult extends CDueParentData {

	public DueConvertResult(JSONObject data) {
		super(data == null ? new JSONObject() : data);
	}
}
