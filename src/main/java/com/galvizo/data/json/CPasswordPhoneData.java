/*
 * Holds a status code, an update time and a message, filled either from a JSON string or from a
 * Parcel. The JSON constructor reads each key only when it is present, and writeToParcel and the
 * Parcel constructor use the same field order after the base class data.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 包含 status、updatetime 和 message 三个字段
 */
public class CPasswordPhoneData extends CJsonData {
	private int status;
	private String updateTime;
	private String message;

	public final String getMessage() {
		return message;
	}

	public final int getStatus() {
		return status;
	}

	public CPasswordPhoneData() {
	}
	
	/**
	 * The read order must mirror writeToParcel: base data first, then status, updateTime and
	 * message.
	 */
	public CPasswordPhoneData(Parcel source) {
		super(source);
		status=source.readInt();
		updateTime=source.readString();
		message=source.readString();
	}
	
	public static final Parcelable.Creator<CPasswordPhoneData> CREATOR = new Parcelable.Creator<CPasswordPhoneData>() {
		public CPasswordPhoneData createFromParcel(Parcel source) {
			return new CPasswordPhoneData(source);
		}

		public CPasswordPhoneData[] newArray(int size) {
			return new CPasswordPhoneData[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(status);
		dest.writeString(updateTime);
		dest.writeString(message);
	};

	public CPasswordPhoneData(String json) {
		super((byte) 0);
		try {
			// Keys are read in order. A JSONException stops at the failing key and keeps the
			// fields already set; status stays 0 if it was absent.
			JSONObject jObj = (JSONObject) new JSONTokener(json).nextValue();

			if (jObj.has("status")) {
				status = jObj.getInt("status");
			}
			if (jObj.has("updatetime")) {

				updateTime = jObj.getString("updatetime");
			}
			if (jObj.has("message")) {

				message = jObj.getString("message");
			}

		} catch (JSONException e) {
		}
	}
}
