/*
 * Typed list of CMncgSecushareListItem entries on top of CMncgDataList. Its overrides supply the
 * element array type, build one item from its JSON text, and give the class loader used when items
 * are read back from a Parcel.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CMncgSecushareList extends CMncgDataList {

	public CMncgSecushareList() {
		super();
	}

	public CMncgSecushareList(String jsonString)
	{
		super(jsonString);
	}

	public CMncgSecushareList(Parcel in) {
		super(in);
	}

	@Override
	protected final Parcelable[] createItemArray(int count)
	{
		// Because the array is created with the item type, its runtime type is
		// CMncgSecushareListItem[] and callers can cast it.
		return new CMncgSecushareListItem[count];
	}

	@Override
	protected final Parcelable createItem(String jsonString) {
		return new CMncgSecushareListItem(jsonString);
	}
	
	@Override
	protected final ClassLoader getItemClassLoader()
	{
		return CMncgSecushareList.class.getClassLoader();
	}
	
	public static final Parcelable.Creator<CMncgSecushareList> CREATOR = new Parcelable.Creator<CMncgSecushareList>()
	{
		public CMncgSecushareList createFromParcel(Parcel in)
		{
			return new CMncgSecushareList(in);
		}
		
		public CMncgSecushareList[] newArray(int size)
		{
			return new CMncgSecushareList[size];
		}
		
	};
}
