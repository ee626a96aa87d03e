/*
 * Adds no fields to the data-list base; parsing and parcelling stay in the parent. The item hooks
 * name CMncgHqListItem as the element and array type, with the base class's loader.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CMncgHqList extends CMncgDataList {
	
	public CMncgHqList() {
	}

	public CMncgHqList(Parcel in) {
		super(in);
	}
	
	public CMncgHqList(String json) {
		super(json);
	}
	
	public static final Parcelable.Creator<CMncgHqList> CREATOR = new Parcelable.Creator<CMncgHqList>() {
		public CMncgHqList createFromParcel(Parcel in) {
			return new CMncgHqList(in);
		}
		public CMncgHqList[] newArray(int size) {
			return new CMncgHqList[size];
		}
	};

	@Override
	protected final ClassLoader getItemClassLoader() {
		return CMncgDataList.class.getClassLoader();
	}

	@Override
	protected final Parcelable createItem(String json) {
		// Each item JSON string becomes a CMncgHqListItem.
		return new CMncgHqListItem(json);
	}

	@Override
	protected final Parcelable[] createItemArray(int count) {
		return new CMncgHqListItem[count];
	}

}
