/*
 * List of cancellable-order items built on CMncgDataList. createItem parses one
 * CMncgCancellationListItem from each JSON element string, createItemArray allocates the typed
 * array, and getItemClassLoader supplies the loader that the base Parcel constructor passes to
 * readParcelable.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CMncgCancellationList extends CMncgDataList {

	@Override
	protected final Parcelable createItem(String json) {
		return new CMncgCancellationListItem(json);
	}

	@Override
	protected final Parcelable[] createItemArray(int size) {
		return new CMncgCancellationListItem[size];
	}

	@Override
	protected final ClassLoader getItemClassLoader() {
		return CMncgCancellationListItem.class.getClassLoader();
	}

	public CMncgCancellationList() {}

	public CMncgCancellationList(Parcel p) {
		super(p);
	}

	public CMncgCancellationList(String json) {
		super(json);
	}

	/**
	 * CREATOR rebuilds the list through the Parcel constructor, and the base class then reads the
	 * items back.
	 */
	public static final Parcelable.Creator<CMncgCancellationList> CREATOR = new Parcelable.Creator<CMncgCancellationList>() {
		public CMncgCancellationList createFromParcel(Parcel p) {
			return new CMncgCancellationList(p);
		}

		public CMncgCancellationList[] newArray(int size) {
			return new CMncgCancellationList[size];
		}
	};
}
