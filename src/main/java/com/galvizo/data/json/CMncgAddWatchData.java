/*
 * Parses an add-watch response of the form {success, message, data:{state, totalFans}} into fields
 * once, in the constructor. It keeps no JSON afterwards and parcels only those fields.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgAddWatchData extends CJsonData {

	public static final Parcelable.Creator<CMncgAddWatchData> CREATOR = new Parcelable.Creator<CMncgAddWatchData>() {
		
		@Override
		public CMncgAddWatchData createFromParcel(Parcel source) {
			return new CMncgAddWatchData(source);
		}

		@Override
		public CMncgAddWatchData[] newArray(int size) {
			return new CMncgAddWatchData[size];
		}
	};
	
	private boolean success;
	private boolean state;
	private String message;
	private String totalFans;

	public CMncgAddWatchData() {
	}

	public CMncgAddWatchData(String json) {
		// Chains to the marker constructor so the inherited text stays "" while this constructor
		// parses the string itself.
		super((byte) 0);
			try {
				// A JSONException partway through keeps the fields already set, and the rest stay
				// false or null.
				JSONObject jo = (JSONObject) new JSONTokener(json).nextValue();
				if(jo.has("success")) {
					success = jo.getBoolean("success");
				}
				if(jo.has("data")) {
					JSONObject j = jo.getJSONObject("data");
					if(j != null) {
						if(j.has("state"))
							state = j.getBoolean("state");
						if(j.has("totalFans"))
							totalFans = j.getString("totalFans");
					}
				}
				if(jo.has("message")) {
					message = jo.getString("message");
				}
				
				jo = null;
			} catch (JSONException e) {
			}
	}
	
	/**
	 * Reads in writeToParcel's order: inherited text, success, state, then message and totalFans,
	 * each behind a presence flag.
	 */
	public CMncgAddWatchData(Parcel source) {
		super(source);
		success = source.readInt() > 0;
		state = source.readInt() > 0;
		if(source.readInt() > 0) {
			message = source.readString();
		}
		
		if(source.readInt() > 0) {
			totalFans= source.readString();
		}
	}

	public final boolean getState() {
		return state;
	}
	
	public final String getMessage() {
		return message;
	}
	
	@Override
	public void writeToParcel(Parcel s, int flags) {
		super.writeToParcel(s, flags);
		s.writeInt(success ? 1 : 0);
		s.writeInt(state ? 1 : 0);
		// The flag keeps null distinct from a written string when the object is read back.
		if(message != null) {
			s.writeInt(1);
			s.writeString(message);
		} else {
			s.writeInt(0);
		}
		if(totalFans != null) {
			s.writeInt(1);
			s.writeString(totalFans);
		} else {
			s.writeInt(0);
		}
	}
}
