/*
 * Wraps a success flag and a message read straight from the base class's json object.
 */
package com.galvizo.data.json;

public class CRecommendFriend extends CJsonObject {

	public CRecommendFriend(String json) {
		super(json);
	}

	@Override
	public final void clear() {

	}

	/**
	 * With no parsed json, isSuccess gives false and getMessage gives null.
	 */
	public final boolean isSuccess() {
		return (json != null ? json.optBoolean("success") : false);
	}

	public final String getMessage() {
		return (json != null ? json.optString("message") : null);
	}

}
