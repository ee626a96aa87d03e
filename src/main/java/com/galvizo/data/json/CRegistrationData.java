/*
 * Holds the result of a registration-style reply: a success flag, an optional integer data value,
 * a message and an optional status code, filled from JSON or from a Parcel.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CRegistrationData extends CJsonData {

	/**
	 * Kept as Integer so that an absent key stays null. The Parcel path does not carry it.
	 */
	private Integer statusCode;
	private Integer data;
	private boolean success = false;
	private String message;

	public CRegistrationData() {
	}

	public final String getMessage() {
		return message;
	}

	public final boolean isSuccess() {
		return success;
	}

	public final Integer getData() {
		return data;
	}

	public final Integer getStatusCode() {
		return statusCode;
	}

	/**
	 * Reads in the order writeToParcel writes: base data, then success as 1 or 0, data, and
	 * message.
	 */
	public CRegistrationData(Parcel source) {
		super(source);
		int temp = source.readInt();
		// Any positive int means true, matching the 1 written for true.
		success = temp > 0;
		data = source.readInt();
		message = source.readString();
	}

	public static final Parcelable.Creator<CRegistrationData> CREATOR = new Parcelable.Creator<CRegistrationData>() {
		public CRegistrationData createFromParcel(Parcel source) {
			return new CRegistrationData(source);
		}

		public CRegistrationData[] newArray(int size) {
			return new CRegistrationData[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(success ? 1 : 0);
		dest.writeInt(data);
		dest.writeString(message);
	}

	public CRegistrationData(String json) {
		super((byte) 0);
		try {
			JSONObject jObj = new JSONObject(json);
			// success is required. If it is missing, getBoolean throws and data, message and
			// statusCode are never read, while success stays false.
			success = jObj.getBoolean("success");
			if (jObj.has("data")) {
				data = jObj.getInt("data");
			}

			if (jObj.has("message")) {
				message = jObj.getString("message");
			}
			if (jObj.has("statusCode")) {
				statusCode = jObj.getInt("statusCode");
			}
		} catch (JSONException e) {
		}
	}
}
