/*
 * Reads a payment reply from the base JSON: the user under data.user, plus a top-level status and
 * message that are cached in fields once read.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * E学支付返回
 */
public class CVideoEXueBuyConvertData extends CJsonObject {
	private ExueUser user;
	private int status;
	private String message;

	public final static Parcelable.Creator<CVideoEXueBuyConvertData> CREATOR = new Parcelable.Creator() {
		public CVideoEXueBuyConvertData createFromParcel(Parcel source) {
			return new CVideoEXueBuyConvertData(source);
		}

		public CVideoEXueBuyConvertData[] newArray(int size) {
			return new CVideoEXueBuyConvertData[size];
		}
	};

	public CVideoEXueBuyConvertData() {}

	public CVideoEXueBuyConvertData(Parcel in) {
		super(in);
	}

	public CVideoEXueBuyConvertData(String json) {
		super(json);
	}

	@Override
	public final void clear() {
		
	}
	
	@Override
	public final void parseJson(String json) {
		super.parseJson(json);
	}

	/**
	 * Creates a new ExueUser on each call when data exists. If data has no user object, that new,
	 * unparsed ExueUser is still returned. Without data, the previous result, or null, comes back.
	 */
	public final ExueUser getUser() {
		if (hasKey("data")) {
			JSONObject data = getJSONObject2("data");
			try {
				user = new ExueUser();
				JSONObject obj = data.getJSONObject("user");
				user.parse(obj);
			} catch (JSONException e) {
			}
		}
		return user;
	}
	
	/**
	 * When status is missing, the last value read is returned, which is 0 at first.
	 */
	public final int getStatus() {
		if (hasKey("status"))
			status = getInt("status");
		
		return status;
	}
	
	public final String getMessage() {
		if (hasKey("message"))
			message = getString2("message");
		
		return message;
	}
}
