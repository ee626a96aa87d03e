/*
 * Typed list of CMncgUserYieldDataItem entries on top of CMncgDataList. Its overrides give the
 * element array type, build each item from its JSON text, and supply the class loader used to read
 * items back from a Parcel.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CMncgUserYieldData extends CMncgDataList {

	public CMncgUserYieldData() {
		super();
	}

	public CMncgUserYieldData(String jsonString)
	{
		super(jsonString);
	}

	public CMncgUserYieldData(Parcel in) {
		super(in);
	}

	@Override
	protected final Parcelable[] createItemArray(int count)
	{
		return new CMncgUserYieldDataItem[count];
	}

	@Override
	protected final Parcelable createItem(String jsonString) {
		return new CMncgUserYieldDataItem(jsonString);
	}
	
	@Override
	protected final ClassLoader getItemClassLoader()
	{
		// The item class's loader is returned so that reading from a Parcel can find
		// CMncgUserYieldDataItem.
		return CMncgUserYieldDataItem.class.getClassLoader();
	}
	
	public static final Parcelable.Creator<CMncgUserYieldData> CREATOR = new Parcelable.Creator<CMncgUserYieldData>()
	{
		public CMncgUserYieldData createFromParcel(Parcel in)
		{
			return new CMncgUserYieldData(in);
		}
		
		public CMncgUserYieldData[] newArray(int size)
		{
			return new CMncgUserYieldData[size];
		}
		
	};
}
