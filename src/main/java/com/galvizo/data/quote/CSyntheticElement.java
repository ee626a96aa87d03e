/*
 * One component of a synthetic index, holding its code, name and quantity, which are set through
 * setters and carried through an Android Parcel. The Parcel constructor reads code, name and
 * quantity in the same order writeToParcel writes them, so the two must change together.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

public class CSyntheticElement implements CDataInterface
{
	/**
	 * These defaults stand until a value is set or read from a parcel.
	 */
	private int code = 0 ; // 指标成份股代码
	private String name = "" ; // 指标成份股名称
	private int quantity = 0; // 指标成份股数量
	
	public CSyntheticElement()
	{
	}

	public CSyntheticElement(Parcel in)
	{
		code = in.readInt();
		// This may be null if null was written.
		name = in.readString();
		quantity = in.readInt();
	}

	public final void setName(String _name)
	{
		name = _name ;
	}
	
	public final void setCode(int _code)
	{
		code = _code ;
	}

	// 指标成份股代码
	public final int getCode()
	{
		return code;
	}

	public final void setQuantity(int _quantity)
	{
		quantity = _quantity ;
	}
	
	// 指标成份股 数量
	public final int getQuantity()
	{
		return quantity;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(code);
		dest.writeString(name);
		dest.writeInt(quantity);
	}
	
	public static final Parcelable.Creator<CSyntheticElement> CREATOR = new Parcelable.Creator<CSyntheticElement>()
	{
		@Override
		public CSyntheticElement createFromParcel(Parcel in)
		{
			return new CSyntheticElement(in);
		}

		@Override
		public CSyntheticElement[] newArray(int size)
		{
			return new CSyntheticElement[size];
		}
	};
}
