/*
 * A CJsonObject subclass with no fields of its own; it can be created empty or from a Parcel, and
 * all parcelling goes through the base class.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CActivityItem extends CJsonObject {

	public static final Parcelable.Creator<CActivityItem> CREATOR = new Parcelable.Creator<CActivityItem>() {
		public CActivityItem createFromParcel(Parcel source) {
			return new CActivityItem(source);
		}

		public CActivityItem[] newArray(int size) {
			return new CActivityItem[size];
		}
	};

	public CActivityItem() {
		super();
	}

	public CActivityItem(Parcel source) {
		super(source);
	}
	
	/**
	 * Has nothing of its own to reset.
	 */
	@Override
	public void clear() {

	}
	
	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

}
