/*
 * Exposes upgrade details from the base JSON object: max, mid and min version numbers, an info
 * text and a URL. Each value is read on every call.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CUpgradeInfoData extends CJsonObject {

	public CUpgradeInfoData(String json) {
		super(json);
	}

	@Override
	public final void clear() {

	}

	/**
	 * The keys are case-sensitive. Version numbers use the n_ prefix, while the info and URL keys
	 * are Info and URL.
	 */
	public final int getMaxVersion() {
		return getInt("n_maxVersion");
	}

	public final int getMidVersion() {
		return getInt("n_midVersion");
	}

	public final int getMinVersion() {
		return getInt("n_minVersion");
	}

	public final String getInfo() {
		return getString2("Info");
	}

	public final String getUrl() {
		return getString2("URL");
	}

	public CUpgradeInfoData(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<CUpgradeInfoData> CREATOR = new Parcelable.Creator<CUpgradeInfoData>() {
		public CUpgradeInfoData createFromParcel(Parcel source) {
			return new CUpgradeInfoData(source);
		}

		public CUpgradeInfoData[] newArray(int size) {
			return new CUpgradeInfoData[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
