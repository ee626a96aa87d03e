/*
 * Wraps an alert record from JSON with a symbol id, a name and a "read" flag that can be changed
 * in place; CAlertHisElement builds on it.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CAlertGoods extends CJsonObject {
	public static final Parcelable.Creator<CAlertGoods> CREATOR = new Parcelable.Creator<CAlertGoods>() {
		public CAlertGoods createFromParcel(Parcel source) {
			return new CAlertGoods(source);
		}

		public CAlertGoods[] newArray(int size) {
			return new CAlertGoods[size];
		}
	};

	public CAlertGoods(String json) {
		super(json);
	}

	public CAlertGoods(Parcel source) {
		super(source);
	}
	
	public CAlertGoods() {
		super();
	}

	@Override
	public void clear() {

	}

	public int getSymbolId() {
		return getInt("s");
	}

	public String getName() {
		return getString2("n");
	}

	public boolean isRead() {
		return getBoolean2("read");
	}

	/**
	 * Stores the flag straight into the underlying JSON object, so isRead and any later use of
	 * that object see it. Does nothing when no JSON is loaded, and a failed put is ignored.
	 */
	public void setRead(boolean read) {
		try {
			JSONObject jsonObject = getJsonObject();
			if (jsonObject != null) {
				jsonObject.put("read", read);
			}
		} catch (JSONException e) {
		}
	}

	public int describeContents() {
		return super.describeContents();
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

}
