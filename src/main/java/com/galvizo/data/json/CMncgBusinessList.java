/*
 * Pageable list whose items are CMncgBusinessListItem. The parent turns JSON and parcels into
 * items through parseItem, newArray2 and getItemClassLoader, and this class adds a status code.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgBusinessList extends CMncgPagableDataList {
	public static final Parcelable.Creator<CMncgBusinessList> CREATOR = new Parcelable.Creator<CMncgBusinessList>() {
		
		@Override
		public CMncgBusinessList createFromParcel(Parcel source) {
			return new CMncgBusinessList(source);
		}

		@Override
		public CMncgBusinessList[] newArray(int size) {
			return new CMncgBusinessList[size];
		}
	};
	
	/**
	 * Parcelled after the parent's data, so the Parcel constructor reads it last.
	 */
	private int statusCode;
	
	@Override
	protected final Parcelable parseItem(String json) {
		return new CMncgBusinessListItem(json);
	}

	@Override
	protected final Parcelable[] newArray2(int size) {
		return new CMncgBusinessListItem[size];
	}
	
	@Override
	protected final ClassLoader getItemClassLoader() {
		return CMncgBusinessListItem.class.getClassLoader();
	}
	
	public CMncgBusinessList() {
		super();
	}
	
	public CMncgBusinessList(Parcel source) {
		super(source);
		statusCode = source.readInt();
	}
	
	/**
	 * When both keys are present, "status" overwrites "statusCode". For example,
	 * {"statusCode":1,"status":2} gives 2, and with neither key the code stays 0.
	 */
	public CMncgBusinessList(String json) {
		super(json);
		
		try {
			JSONObject jo = (JSONObject) new JSONTokener(json).nextValue();
			if(jo.has("statusCode")) {
				statusCode = jo.getInt("statusCode");
			}
			
			if(jo.has("status")) {
				statusCode = jo.getInt("status");
			}
			
		} catch (JSONException e) {
		}
	}
	
	public final int getStatusCode() {
		return statusCode;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(statusCode);
	}

}
