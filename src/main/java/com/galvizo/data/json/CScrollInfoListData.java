/*
 * List holder for CScrollInfo entries; parsing and Parcel writing are handled entirely by the base
 * class.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CScrollInfoListData extends CJsonObject {
	/**
	 * Nothing in this class fills this list; clear empties it.
	 */
	protected List<CScrollInfo> items = new ArrayList<CScrollInfo>();

	public CScrollInfoListData() {
		super();
	}

	public CScrollInfoListData(Parcel source) {
		super(source);
	}

	@Override
	public final void parseJson(String json) {
		super.parseJson(json);
	}

	/**
	 * The null check allows clear to run even if a subclass has set items to null.
	 */
	@Override
	public final void clear() {
		if (items != null)
			items.clear();
	}

	public static final Parcelable.Creator<CScrollInfoListData> CREATOR = new Parcelable.Creator<CScrollInfoListData>() {
		public CScrollInfoListData createFromParcel(Parcel source) {
			return new CScrollInfoListData(source);
		}

		public CScrollInfoListData[] newArray(int size) {
			return new CScrollInfoListData[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
