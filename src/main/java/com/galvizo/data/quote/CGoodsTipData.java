/*
 * Groups tips under a short code, a flag, a type, a name and a description, and passes them
 * through an Android Parcel. The short fields go out as ints and are cast back to short on
 * reading, while tips travel as a count followed by a parcelable array. matchesCode compares the
 * code with a given one, but only once at least one tip is present.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

import java.util.Vector;

public class CGoodsTipData implements CDataInterface
{
	/**
	 * Default value until a code is set or read from a parcel.
	 */
	public short code = -999 ;
	public boolean flag ;
	public short type = 0 ;
	public String name = "" ;
	public String description = "" ;
	public Vector<CGoodsTip> tips = new Vector<CGoodsTip>() ;
	
	public CGoodsTipData()
	{
	}

	public CGoodsTipData(Parcel in)
	{
		code = (short) in.readInt();
		flag = in.readByte() == 1 ;
		type = (short) in.readInt();
		name = in.readString();
		description = in.readString();
		int len = in.readInt() ;
		if (len > 0)
		{
			// The CGoodsTip class loader lets the parcel rebuild each element through its CREATOR.
			Parcelable[] lets = in.readParcelableArray(com.galvizo.data.quote.CGoodsTip.class.getClassLoader()) ;
			if (lets != null)
			{
				for (int i = 0 ; i < lets.length ; i++)
				{
					tips.add((CGoodsTip)lets[i]) ;
				}
			}
		}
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
		dest.writeByte((byte)(flag?1:0)) ;
		dest.writeInt(type);
		dest.writeString(name);
		dest.writeString(description);
		// The count is written first so the reader skips the array when there are no tips.
		int len = (tips == null ? 0 : tips.size()) ;
		dest.writeInt(len);
		if (len > 0)
		{
			CGoodsTip[] blds = new CGoodsTip[len] ;
			for (int i = 0 ; i < len ; i++)
				blds[i] = tips.get(i) ;
			dest.writeParcelableArray(blds, flags);
		}
	}
	
	public static final Parcelable.Creator<CGoodsTipData> CREATOR = new Parcelable.Creator<CGoodsTipData>()
	{
		@Override
		public CGoodsTipData createFromParcel(Parcel in)
		{
			return new CGoodsTipData(in);
		}

		@Override
		public CGoodsTipData[] newArray(int size)
		{
			return new CGoodsTipData[size];
		}
	};
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer() ;
		for (CGoodsTip tip : tips)
			sb.append(tip.toString()) ;
		return sb.toString();
	}
	
	public final boolean matchesCode(short _code)
	{
		int len = (tips == null ? 0 : tips.size()) ;
		// An empty or null tip list never matches: with code 5, no tips and _code 5 the result is
		// false, but with one tip it is true.
		if (len == 0) return false ;
		
		if (code == _code)
			return true ;
		
		return false ;
	}
}
