/*
 * A CJsonObject subclass with no accessors of its own, constructed empty or from a Parcel through
 * CREATOR; clear leaves the base JSON untouched.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CActivityList extends CJsonObject {

	public static final Parcelable.Creator<CActivityList> CREATOR = new Parcelable.Creator<CActivityList>() {
		public CActivityList createFromParcel(Parcel source) {
			return new CActivityList(source);
		}

		public CActivityList[] newArray(int size) {
			return new CActivityList[size];
		}
	};

	public CActivityList() {
		super();
	}

	public CActivityList(Parcel source) {
		super(source);
	}

	
	@Override
	public void clear() {

	}

}
