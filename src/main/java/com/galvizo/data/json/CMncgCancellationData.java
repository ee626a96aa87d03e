/*
 * Parses a cancel-order result holding two booleans, success and data, in addition to whatever the
 * CJsonObject base parses from the same text.
 */
package com.galvizo.data.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 撤单结果
 */

public class CMncgCancellationData extends CJsonObject {
	private boolean success;
	private boolean data;
	
	public CMncgCancellationData(){}
	
	public CMncgCancellationData(String json) {
		super(json);
	}
	
	@Override
	public final void parseJson(String json) {
		super.parseJson(json);
		// A missing key leaves its field false. A non-boolean value throws, and the rest of the
		// parsing is skipped.
		try {
			JSONObject jObj = (JSONObject) (new JSONTokener(json)).nextValue();
			if (jObj.has("success"))
				success = jObj.getBoolean("success");
			if (jObj.has("data"))
				data = jObj.getBoolean("data");
		}catch(JSONException ex){
		
		}	
	}
	
	public final boolean getData() {
		return data;
	}

	@Override
	public final void clear() {
	}
}
