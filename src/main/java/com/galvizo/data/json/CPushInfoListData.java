/*
 * List holder whose JSON parsing, version lookup and Parcel writing all go through the base class;
 * the items list is local state that clear empties.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CPushInfoListData extends CJsonObject {
	/**
	 * Nothing in this class adds to items; only clear touches it.
	 */
	protected List<CNormalInfo> items = new ArrayList<CNormalInfo>();

	public CPushInfoListData(Parcel source) {
		super(source);
	}

	@Override
	public final void parseJson(String json) {
		super.parseJson(json);
	}

	@Override
	public final void clear() {
		if (items != null)
			items.clear();
	}

	/**
	 * Looks up the version key from the base object each time it is called, rather than caching
	 * it.
	 */
	public String getVersion() {
		return getString2("version");
	}


	public static final Parcelable.Creator<CPushInfoListData> CREATOR = new Parcelable.Creator<CPushInfoListData>() {
		public CPushInfoListData createFromParcel(Parcel source) {
			return new CPushInfoListData(source);
		}

		public CPushInfoListData[] newArray(int size) {
			return new CPushInfoListData[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
