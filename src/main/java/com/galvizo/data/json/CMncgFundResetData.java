/*
 * Holds the reply to a fund reset request: a success flag, a boolean data result and an optional
 * message. It is filled from the JSON keys of the same names or restored from a Parcel in the
 * order writeToParcel writes them.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// 重置资金的返回

public class CMncgFundResetData extends CJsonData {
	
	// 解析得到的数据值
	private boolean success = false;
	/**
	 * Unlike the entrust reply, "data" is a boolean here; a numeric value raises JSONException and
	 * leaves data false.
	 */
	private boolean data = false;
	private String message = null;

	// 构造函数
	public CMncgFundResetData() {
	}
	
	public CMncgFundResetData(Parcel in) {
		super(in);

		success = in.readInt() > 0 ? true : false;
		// Read order is success, data, then a presence int for message, matching writeToParcel.
		data = in.readInt() > 0 ? true : false;
		if (in.readInt() > 0) {
			message = in.readString();
		}
	}
	
	public CMncgFundResetData(String json) {
		super((byte) 0);
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
			if (jsonObject.has("success")) {
				success = jsonObject.getBoolean("success");
			}
			if (jsonObject.has("data")) {
				data = jsonObject.getBoolean("data");
			}
			if (jsonObject.has("message")) {
				// message is parsed last, so a failure on "data" leaves it null.
				message = jsonObject.getString("message");
			}
		}
		catch (JSONException e) {
		}
	}

	public final boolean getData() {
		return data;
	}
	
	public final String getMessage() {
		return message;
	}

	public static final Parcelable.Creator<CMncgFundResetData> CREATOR = new Parcelable.Creator<CMncgFundResetData>() {
		public CMncgFundResetData createFromParcel(Parcel in) {
			return new CMncgFundResetData(in);
		}
		public CMncgFundResetData[] newArray(int size) {
			return new CMncgFundResetData[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		
		out.writeInt(success ? 1 : 0);
		out.writeInt(data ? 1 : 0);
		if (message != null) {
			out.writeInt(1);
			out.writeString(message);
		}
		else {
			out.writeInt(0);
		}
	}
}
