/*
 * Carries an alert update payload entirely in the inherited JSON data with no fields of its own,
 * so construction and parceling all go to the superclass.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 警报更新到最新版
 */

public class CAlertUpdateGoods extends CAlertJsonData
{
	public static final Parcelable.Creator<CAlertUpdateGoods> CREATOR = new Parcelable.Creator<CAlertUpdateGoods>()
	{
		@Override
		public final CAlertUpdateGoods createFromParcel(Parcel source)
		{
			return new CAlertUpdateGoods(source);
		}

		@Override
		public final CAlertUpdateGoods[] newArray(int size)
		{
			return new CAlertUpdateGoods[size];
		}
	};

	public CAlertUpdateGoods(String jsonString)
	{
		super(jsonString);
	}

	public CAlertUpdateGoods(Parcel source)
	{
		super(source);
	}

	public CAlertUpdateGoods()
	{
		super();
	}

	/**
	 * There is nothing to reset, since the class keeps no state beyond the inherited data.
	 */
	@Override
	public final void clear()
	{
	}

	@Override
	public int describeContents()
	{
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	}
}
