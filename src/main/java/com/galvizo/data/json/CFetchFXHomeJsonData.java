/*
 * Exposes the updatetime and data values of a JSON response as strings through the base class
 * getString2, and leaves parcel support to CJsonObject.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CFetchFXHomeJsonData extends CJsonObject
{
    /**
     * Rebuilds the object from a Parcel through the Parcel constructor; no extra parsing happens
     * here.
     */
    public static final Parcelable.Creator<CFetchFXHomeJsonData> CREATOR = new Parcelable.Creator() {
        public final CFetchFXHomeJsonData createFromParcel(Parcel parcel)
        {
            return new CFetchFXHomeJsonData(parcel);
        }

        public final CFetchFXHomeJsonData[] newArray(int i)
        {
            return new CFetchFXHomeJsonData[i];
        }
    };

    public CFetchFXHomeJsonData(Parcel parcel)
    {
        super(parcel);
    }

    public CFetchFXHomeJsonData(String s)
    {
        super(s);
    }

    public CFetchFXHomeJsonData()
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

    public final String getUpdateTime()
    {
        return getString2("updatetime");
    }

    /**
     * The data value is read as a string through getString2, not as an object or an array.
     */
    public final String getData()
    {
        return getString2("data");
    }
    
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
    }

}
