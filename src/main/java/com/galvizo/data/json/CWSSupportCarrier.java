/*
 * Wraps a JSON response and reads its returnCode and the isp string array under content; clear()
 * is empty, so it discards nothing.
 */
package com.galvizo.data.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class CWSSupportCarrier extends CJsonObject {
	public CWSSupportCarrier(String response) {
		super(response);
	}

	@Override
	public final void clear() {

	}

	public final int getReturnCode() {
		int returnCode = getInt("returnCode");
		return returnCode;
	}

	/**
	 * Returns null, not an empty array, when content is absent, lacks isp, isp is not an array, or
	 * that array is empty.
	 */
	public final String[] getIspList() {
		JSONObject content = getJSONObject2("content");
		if(content!=null && content.has("isp")){
			JSONArray isps=content.optJSONArray("isp");
			if(isps!=null && isps.length()!=0){
				String[] ret=new String[isps.length()];
				for (int i = 0; i < ret.length; i++) {
					ret[i]=isps.optString(i);
				}
				return ret;
			}
		}
		return null;
	}
}
