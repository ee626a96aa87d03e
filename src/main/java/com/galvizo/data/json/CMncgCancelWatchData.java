/*
 * Carries the result of a follow or unfollow request. The success flag and message come from the
 * top level of the JSON, and the new follow state and totalFans come from a nested data object. An
 * instance can be built from that JSON or restored from a Parcel written by writeToParcel.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 关注（取消关注）操作的结果
 */
public class CMncgCancelWatchData extends CJsonData {
	private boolean success = false;
	private boolean state = false; // 关注状态
	private String message = null;
	private String totalFans = null; // 此次返回的关注（取消关注）后的总数目;
	
	public final boolean getState()					{ return state; }
	public final String getMessage()				{ return message; }
	
	public CMncgCancelWatchData() { }
	
	public CMncgCancelWatchData(Parcel p) {
		super(p);
		// Booleans travel as ints, 1 for true and 0 for false. Any positive value reads back as
		// true.
		success = p.readInt() > 0 ? true : false;
		state = p.readInt() > 0 ? true : false;
		
		if (p.readInt() > 0)
			message = p.readString();
		if (p.readInt() > 0)
			totalFans = p.readString();
	}

	public CMncgCancelWatchData(String json) {
		super((byte) 0);
		try {
			JSONObject jData = (JSONObject) (new JSONTokener(json)).nextValue();
			if (jData.has("success"))
				success = jData.getBoolean("success");
			// message is read after data. If data exists but is not a JSON object, getJSONObject
			// throws and message stays null.
			if (jData.has("data")) {
				JSONObject jSubData = jData.getJSONObject("data");
				if (jSubData != null)
				{
					if (jSubData.has("state"))
						state = jSubData.getBoolean("state");
					// totalFans is kept as a String; getString also accepts a numeric value and
					// converts it to text.
					if (jSubData.has("totalFans"))
						totalFans = jSubData.getString("totalFans");
				}
			}
			if (jData.has("message"))
				message = jData.getString("message");
		} catch (JSONException ex) {
		}
	}

	public static final Parcelable.Creator<CMncgCancelWatchData> CREATOR = new Parcelable.Creator<CMncgCancelWatchData>() {
		public CMncgCancelWatchData createFromParcel(Parcel p) {
			return new CMncgCancelWatchData(p);
		}

		public CMncgCancelWatchData[] newArray(int size) {
			return new CMncgCancelWatchData[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(success ? 1 : 0);
		dest.writeInt(state ? 1 : 0);

		if (message != null) {
			dest.writeInt(1);
			dest.writeString(message);
		} else
			dest.writeInt(0);
		
		if (totalFans != null) {
			dest.writeInt(1);
			dest.writeString(totalFans);
		} else
			dest.writeInt(0);
	}
}
