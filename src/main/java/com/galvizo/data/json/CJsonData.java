/*
 * Base parcelable that carries one text string. Its writeToParcel writes the text first, so every
 * subclass must read it first in its Parcel constructor before its own fields.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

public class CJsonData implements CDataInterface {
	public static final Parcelable.Creator<CJsonData> CREATOR = new Parcelable.Creator<CJsonData>()
    {
        public final CJsonData createFromParcel(Parcel in)
        {
            return new CJsonData(in);
        }

        public final CJsonData[] newArray(int size)
        {
            return new CJsonData[size];
        }
    };
    
    private String text = "";

    public CJsonData() {
        super();
    }

    /**
     * Leaves text as "" and gives subclasses a distinct constructor to chain to when they fill
     * themselves from a JSON string.
     */
    public CJsonData(byte marker) {
    }
    
    public CJsonData(Parcel source) {
    	text = source.readString();
    }
    
	public final String getText() {
		return text;
	}

	/**
	 * Null is stored as "", so writeToParcel never writes null from this setter.
	 */
	public final void setText(String text1) {
		text = text1 == null ? "" : text1;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
	}

}
