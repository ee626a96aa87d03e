/*
 * Pageable list of CMncgWatchListItem entries built on CMncgPagableDataList. Its overrides give
 * the base class three things: how to parse one item from JSON text, which array type to create,
 * and which class loader to use when items come from a Parcel.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CMncgWatchList extends CMncgPagableDataList {

	public CMncgWatchList(){
		super();
	}
	public CMncgWatchList(String jsonString){
		super(jsonString);
	}
	
	public CMncgWatchList(Parcel in) {
		super(in);
	}
	@Override
	protected final Parcelable parseItem(String jsonString) {
		return new CMncgWatchListItem(jsonString);
	}
	@Override
	protected final Parcelable[] newArray2(int count) {
		// Because the array is created with the item type, its runtime type is
		// CMncgWatchListItem[].
		return new CMncgWatchListItem[count];
	}
	@Override
	protected final ClassLoader getItemClassLoader()
	{
		return CMncgWatchListItem.class.getClassLoader();
	}
	
	public static final Parcelable.Creator<CMncgWatchList> CREATOR = new Parcelable.Creator<CMncgWatchList> ()
	{
		public CMncgWatchList createFromParcel(Parcel in)
		{
			return new CMncgWatchList(in);
		}
		
		public CMncgWatchList[] newArray(int size)
		{
			return new CMncgWatchList[size];
		}
		
	};
}
