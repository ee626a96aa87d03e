/*
 * Parses a fortune response into one AfortuneInfo that lives as long as this object. parseInfo
 * reads a separately supplied string and getInfo reads the base object's data. Both parse into and
 * return that same instance, so a caller holding it sees later parses.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class CVideoAfortuneConvertData extends CJsonObject {
	private  AfortuneInfo info = new AfortuneInfo();

	public CVideoAfortuneConvertData() {
	}
	public final static Parcelable.Creator<CVideoAfortuneConvertData> CREATOR = new Parcelable.Creator() {
		public CVideoAfortuneConvertData createFromParcel(Parcel source) {
			return new CVideoAfortuneConvertData(source);
		}

		public CVideoAfortuneConvertData[] newArray(int size) {
			return new CVideoAfortuneConvertData[size];
		}
	};

	public CVideoAfortuneConvertData(Parcel in) {
		super(in);
	}

	public CVideoAfortuneConvertData(String json) {
		super(json);
	}

	@Override
	public final void clear() {
		
	}
	
	@Override
	public final void parseJson(String json) {
		super.parseJson(json);
	}
	
	JSONObject root = null;
	/**
	 * An invalid string, or one without data, leaves info as it was and still returns it.
	 */
	public final AfortuneInfo parseInfo(String json) {
		JSONObject obj;
		try {
			obj = new JSONObject(json);
			root = obj;
			if (obj.has("data")) {
				JSONObject data = obj.getJSONObject("data");
				info.parse(data);
			}
		} catch (JSONException e) {
		}
		
		return info;
	}
	
	public final AfortuneInfo getInfo() {
		if (hasKey("data")) {
			JSONObject data = getJSONObject2("data");
			info.parse(data);
		}
		
		return info;
	}

}
