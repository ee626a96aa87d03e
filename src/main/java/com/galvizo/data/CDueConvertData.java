/*
 * Wraps a due-exchange response. success and message are read lazily from the base JSON and cached
 * in fields, and the data object feeds a DueConvertResult.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换到期数据
 */
public class CDueConvertData extends CJsonObject {
	private DueConvertResult result;
	private boolean success;
	private String message;

	public final static Parcelable.Creator<CDueConvertData> CREATOR = new Parcelable.Creator() {
		public CDueConvertData createFromParcel(Parcel source) {
			return new CDueConvertData(source);
		}

		public CDueConvertData[] newArray(int size) {
			return new CDueConvertData[size];
		}
	};

	JSONObject data = null;
	
	public CDueConvertData() {}

	public CDueConvertData(Parcel in) {
		super(in);
	}

	public CDueConvertData(String json) {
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
	 * When the key is absent, the last cached value is returned, which is false before any read.
	 */
	public final boolean isSuccess() {
		if (hasKey("success"))
			success = getBoolean2("success");

		return success;
	}

	public final String getMessage() {
		if (hasKey("message"))
			message = getString2("message");

		return message;
	}

	/**
	 * Parses a separately supplied string and keeps its data object. If the string is invalid or
	 * has no data, getResult falls back to the base object's data.
	 */
	public final DueConvertResult parseResult(String json) {
		JSONObject obj;
		try {
			obj = new JSONObject(json);
			if (obj.has("data")) {
				data = obj.getJSONObject("data");
			}
		} catch (JSONException e) {
		}
		
		return getResult();
	}
	
	/**
	 * Builds a new DueConvertResult on every call. data is looked up in the base object only while
	 * it is still null, so once set it is reused.
	 */
	public final DueConvertResult getResult() {
		if (data == null && hasKey("data"))
			data = getJSONObject2("data");
		
		result = new DueConvertResult(data);
		
		return result;
	}
}
