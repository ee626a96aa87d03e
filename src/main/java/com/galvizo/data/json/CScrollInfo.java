/*
 * A single scroll entry whose only accessor reads the url key from the base JSON; Parcel support
 * passes straight through to the base class.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CScrollInfo extends CJsonObject {

	public CScrollInfo(String json) {
		super(json);
	}

	@Override
	public final void clear() {

	}

	/**
	 * Reads the url key through the base helper on every call, so the value is never cached here.
	 */
	public final String getUrl() {
		return getString2("url");
	}

	public CScrollInfo(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<CScrollInfo> CREATOR = new Parcelable.Creator<CScrollInfo>() {
		public CScrollInfo createFromParcel(Parcel source) {
			return new CScrollInfo(source);
		}

		public CScrollInfo[] newArray(int size) {
			return new CScrollInfo[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
