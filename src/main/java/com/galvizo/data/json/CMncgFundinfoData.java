/*
 * Reads a fund-info reply's success flag and the usable balance from its nested "data" object, on
 * top of whatever the parent's parseJson extracts. The String constructor hands the text to the
 * parent.
 */
package com.galvizo.data.json;

import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgFundinfoData extends CJsonObject {

	private boolean success = false;
	private float usableBalances = 0.00f;
	
	public CMncgFundinfoData() {
	}
	
	public CMncgFundinfoData(String json) {
		super(json);
	}

	@Override
	public final void parseJson(String json) {
		// The parent's parsing runs first; this method then re-reads the same text for its own
		// keys.
		super.parseJson(json);
		
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
			if (jsonObject.has("success")) {
				success = jsonObject.getBoolean("success");
			}
			if (jsonObject.has("data")) {
				JSONObject subJsonObject = jsonObject.getJSONObject("data");
				if (subJsonObject != null) {
					if (subJsonObject.has("usablebalances") ) {
						// The key is all lowercase, "usablebalances"; the value is narrowed to
						// float.
						usableBalances = (float)subJsonObject.getDouble("usablebalances");
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public final float getUsableBalances() {
		return usableBalances;
	}

	/**
	 * 实现对父类的clear方法的空实现
	 */
	@Override
	public final void clear() {
		
	}
}
