/*
 * Key-value view over the base JSON object with lookups that avoid null: string reads fall back to
 * an empty string and key checks handle a missing object.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CStorageData extends CJsonObject {

	public CStorageData() {

	}

	public CStorageData(String json) {
		super(json);
	}

	public CStorageData(Parcel source) {
		super(source);
	}

	@Override
	public final void clear() {

	}

	/**
	 * Maps a null from the base lookup to an empty string, so callers cannot tell a missing key
	 * from an empty value.
	 */
	public final String getString(String key) {
		String s = getString2(key);
		return (s == null ? "" : s);
	}

	/**
	 * Delegates to the base getInt under a different name.
	 */
	public final int getInt2(String key) {
		return super.getInt(key);
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<CStorageData> CREATOR = new Parcelable.Creator<CStorageData>() {
		public CStorageData createFromParcel(Parcel source) {
			return new CStorageData(source);
		}

		public CStorageData[] newArray(int size) {
			return new CStorageData[size];
		}
	};

	/**
	 * False when the base class holds no JSON object.
	 */
	public final boolean hasKey2(String key) {
		JSONObject jo = getJsonObject();
		return jo == null ? false : jo.has(key);
	}

	public final boolean getBoolean(String key) {
		return super.getBoolean2(key);
	}
}
