/*
 * Holds the reply to one entrust order submission: a success flag, an integer data value, an
 * optional message and an exception-error flag. An instance is built either by parsing a JSON
 * reply string or by reading back from a Parcel. writeToParcel emits these fields after the
 * parent's state, in the same order the Parcel constructor reads them, so the two must change
 * together.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// 委托交易下单

public class CMncgEntrustData extends CJsonData {

	// 解析得到的数据值
	private boolean success = false;
	/**
	 * Stays 0 when the reply has no "data" key; the value is narrowed to int by getInt.
	 */
	private int data = 0;
	private String message = null;
	private boolean exceptionError = false;
	
	// 构造函数
	public CMncgEntrustData() {
	}
	
	public CMncgEntrustData(Parcel in) {
		super(in);
		
		// Read order must match writeToParcel: success, data, a presence int for message, then
		// exceptionError.
		success = in.readInt() > 0 ? true : false;
		data = in.readInt();
		// A presence int precedes message so that null survives the round trip; 0 means no string
		// follows.
		if (in.readInt() > 0) {
			message = in.readString();
		}
		exceptionError = in.readInt() > 0 ? true : false;
	}
	
	public CMncgEntrustData(String json) {
		super((byte) 0);
		// Json解析
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
			if (jsonObject.has("success")) {
				success = jsonObject.getBoolean("success");
			}
			if (jsonObject.has("data")) {
				data = jsonObject.getInt("data");
			}
			if (jsonObject.has("message")) {
				message = jsonObject.getString("message");
			}
			// The JSON key is "isExceptionError", not the field's own name.
			if (jsonObject.has("isExceptionError")) {
				exceptionError = jsonObject.getBoolean("isExceptionError");
			}
		}
		catch (JSONException e) {
		}
	}

	public final boolean getSuccess() {
		return success;
	}
	
	public final String getMessage() {
		return message;
	}

	public final boolean getExceptionError() {
		return exceptionError;
	}

	public static final Parcelable.Creator<CMncgEntrustData> CREATOR = new Parcelable.Creator<CMncgEntrustData>() {
		public CMncgEntrustData createFromParcel(Parcel in) {
			return new CMncgEntrustData(in);
		}
		public CMncgEntrustData[] newArray(int size) {
			return new CMncgEntrustData[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		
		out.writeInt(success ? 1 : 0);
		out.writeInt(data);
		if (message != null) {
			out.writeInt(1);
			out.writeString(message);
		}
		else {
			out.writeInt(0);
		}
		out.writeInt(exceptionError ? 1 : 0);
	}
	
}
