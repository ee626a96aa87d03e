/*
 * Reads two string values, idx and m, from a JSON response through the base class getString2.
 * Construction and parcel handling are left to CJsonObject.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CFetchPwdJsonData extends CJsonObject
{
    /**
     * Rebuilds the object from a Parcel through the Parcel constructor, with no further parsing.
     */
    public static final Parcelable.Creator<CFetchPwdJsonData> CREATOR = new Parcelable.Creator() {
        public final CFetchPwdJsonData createFromParcel(Parcel parcel)
        {
            return new CFetchPwdJsonData(parcel);
        }

        public final CFetchPwdJsonData[] newArray(int i)
        {
            return new CFetchPwdJsonData[i];
        }
    };

    public CFetchPwdJsonData(Parcel parcel)
    {
        super(parcel);
    }

    public CFetchPwdJsonData(String s)
    {
        super(s);
    }

    public CFetchPwdJsonData()
    {
    }

    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
	public final void clear()
    {
    }

    public final String getIdx()
    {
        return getString2("idx");
    }

    public final String getMode()
    {
        return getString2("m");
    }
    
    /**
     * Writes only what CJsonObject writes, since this class keeps no fields of its own.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
    }

    
}
