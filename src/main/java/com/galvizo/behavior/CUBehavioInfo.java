/*
 * Parcelable wrapper around a JSON string that adds no parsing of its own. Construction and
 * parcelling are handed to CJsonObject, and clear() does nothing because the class has no fields
 * of its own.
 */
package com.galvizo.behavior;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CJsonObject;

public class CUBehavioInfo extends CJsonObject {
	public static final Parcelable.Creator<CUBehavioInfo> CREATOR = new Parcelable.Creator() {
		public final Object createFromParcel(Parcel parcel) {
			return new CUBehavioInfo(parcel);
		}

		public final Object[] newArray(int size) {
			return new CUBehavioInfo[size];
		}
	};

	public CUBehavioInfo(String strJson) {
		super(strJson);
	}

	public CUBehavioInfo(Parcel in) {
		super(in);
	}

	@Override
	public final void clear() {

	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

	}

}
