/*
 * Exposes two string fields, "picPath" and "optionContent", from a JSON object, and can be rebuilt
 * from a Parcel through its CREATOR, with parcelling left to the base class.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CADInfo extends CJsonObject {

	public static final Parcelable.Creator<CADInfo> CREATOR = new Parcelable.Creator<CADInfo>() {
		public CADInfo createFromParcel(Parcel source) {
			return new CADInfo(source);
		}

		public CADInfo[] newArray(int size) {
			return new CADInfo[size];
		}
	};

	public CADInfo(String json) {
		super(json);
	}

	public CADInfo(Parcel source) {
		super(source);
	}

	/**
	 * Holds no state beyond the base JSON, so there is nothing to reset.
	 */
	@Override
	public void clear() {

	}

	public String getPicPath() {
		return getString2("picPath");
	}
	
	public String getOptionContent() {
		return getString2("optionContent");
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		super.writeToParcel(p, flags);
	}

}
