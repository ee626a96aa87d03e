/*
 * Base for alert list responses: a CJsonObject exposing the "idx" and "m" values as strings, with
 * parcelling delegated to the superclass. CAlertPullHisList and CAlertPullList extend it.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CAlertJsonData extends CJsonObject {

	public CAlertJsonData(String json) {
		super(json);
	}

	public static final Parcelable.Creator<CAlertJsonData> CREATOR = new Parcelable.Creator<CAlertJsonData>() {
		public CAlertJsonData createFromParcel(Parcel source) {
			return new CAlertJsonData(source);
		}

		public CAlertJsonData[] newArray(int size) {
			return new CAlertJsonData[size];
		}
	};

	public CAlertJsonData(Parcel source) {
		super(source);
	}
	
	public CAlertJsonData() {
		super();
	}
	
	@Override
	public void clear() {

	}

	public int describeContents() {
		return super.describeContents();
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	
	/**
	 * Returns "idx" as text, unlike CAlertHisElement, which reads the same key as an int.
	 */
	public String getIndex() {
		return getString2("idx");
	}
	
	public String getMessage() {
		return getString2("m");
	}
}
