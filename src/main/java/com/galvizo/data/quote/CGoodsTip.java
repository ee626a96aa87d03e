/*
 * Tip with a title and content lines, which can travel through an Android Parcel or Java
 * serialization. On the Parcel path the line vector is written as a count followed by a string
 * array, and the Parcel constructor reads them back in that order and appends each line.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Vector;

/**
 * Goods tips
 * 
 */
public class CGoodsTip implements Parcelable, Serializable
{
	/** title **/
	public String title = "";
	/** content lines **/
	public Vector<String> lines = new Vector<String>();

	public CGoodsTip()
	{
	}

	public CGoodsTip(Parcel in)
	{
		title = in.readString();
		// A count of 0 means no array follows, so lines stays the empty vector from its
		// initializer.
		int linesLen = in.readInt();
		if( linesLen > 0 ){
			String[] linesList = new String[linesLen];
			in.readStringArray(linesList);
			for (int i = 0; i < linesLen; i++)
			{
				lines.add(linesList[i]);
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
		dest.writeString(title);
		// A null vector is sent as a count of 0 and comes back as an empty vector.
		int linesLen = (lines == null ? 0 : lines.size()) ;
		dest.writeInt(linesLen);
		if (linesLen > 0)
		{
			String[] theList = new String[linesLen] ;
			for (int i = 0; i < linesLen; i++)
			{
				theList[i] = lines.get(i);
			}
			
			dest.writeStringArray(theList);
		}
	}
	public static final Parcelable.Creator<CGoodsTip> CREATOR = new Parcelable.Creator<CGoodsTip>()
	{
		@Override
		public CGoodsTip createFromParcel(Parcel in)
		{
			return new CGoodsTip(in);
		}

		@Override
		public CGoodsTip[] newArray(int size)
		{
			return new CGoodsTip[size];
		}
	};

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer() ;
		
		sb.append(title).append("\n") ;
		// The title and each line end with a newline.
		for (String line : lines)
			sb.append(line).append("\n") ;
		
		return sb.toString();
	}
}
