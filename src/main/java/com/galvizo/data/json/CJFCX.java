package com.galvizo.data.json;

/**
 * Answer of the user's points query (积分查询), kept in CUserInfo.jfcxInfo for the session.
 */
public class CJFCX extends CJsonObject {

	public CJFCX(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public final void clear() {
	}
}
