/*
 * Carries no fields of its own; only the parent's state travels through the Parcel, and the
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CMncgGetMockCounterAccountData extends CJsonData {
	
	public CMncgGetMockCounterAccountData() {
	}
	
	public CMncgGetMockCounterAccountData(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<CMncgGetMockCounterAccountData> CREATOR = new Parcelable.Creator<CMncgGetMockCounterAccountData>() {
		public CMncgGetMockCounterAccountData createFromParcel(Parcel in) {
			return new CMncgGetMockCounterAccountData(in);
		}
		public CMncgGetMockCounterAccountData[] newArray(int size) {
			return new CMncgGetMockCounterAccountData[size];
		}
	};

}
