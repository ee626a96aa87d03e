/*
 * Paged list of trade-tracking items. Its three overrides fix the item type for the paged base
 * class: parseItem builds one CMncgBusinessTrakingListItem from a JSON string, newArray2 allocates
 * a typed array of that class, and getItemClassLoader returns that class's loader. The
 * constructors only delegate.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组合交易跟踪列表
 * @see CMncgBusinessTrakingListItem
 */
public class CMncgBusinessTrakingList extends CMncgPagableDataList {
	
	@Override
	protected final Parcelable parseItem(String json) {
		return new CMncgBusinessTrakingListItem(json);
	}

	@Override
	protected final Parcelable[] newArray2(int size) {
		return new CMncgBusinessTrakingListItem[size];
	}

	@Override
	protected final ClassLoader getItemClassLoader() {
		return CMncgBusinessTrakingListItem.class.getClassLoader();
	}

	public CMncgBusinessTrakingList() {}

	public CMncgBusinessTrakingList(Parcel p) {
		super(p);
	}

	public CMncgBusinessTrakingList(String json) {
		super(json);
	}

	public static final Parcelable.Creator<CMncgBusinessTrakingList> CREATOR = new Parcelable.Creator<CMncgBusinessTrakingList>() {
		public CMncgBusinessTrakingList createFromParcel(Parcel p) {
			return new CMncgBusinessTrakingList(p);
		}

		public CMncgBusinessTrakingList[] newArray(int size) {
			return new CMncgBusinessTrakingList[size];
		}
	};

}
