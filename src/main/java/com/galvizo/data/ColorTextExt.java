/*
 * Extends ColorText with one extra integer, always fixing style at 0 and appending the extra value
 * after the base fields when parcelled.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorTextExt extends ColorText
{
    public ColorTextExt(int extra, String text, int color)
    {
        super(0, text, color);
        this.extra = extra;
    }


    /**
     * The extra value goes last, matching the read in the Parcel constructor, where super(in)
     * consumes the base fields first.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);

        dest.writeInt(extra);
    }

    protected ColorTextExt(Parcel in)
    {
        super(in);
        extra = in.readInt();
    }

    /**
     * Declared here so unparcelling yields a ColorTextExt with its extra field rather than a plain
     * ColorText.
     */
    public static final Parcelable.Creator<ColorTextExt> CREATOR = new Parcelable.Creator<ColorTextExt>()
    {
        public ColorTextExt createFromParcel(Parcel in)
        {
            return new ColorTextExt(in);
        }

        public ColorTextExt[] newArray(int size)
        {
            return new ColorTextExt[size];
        }
    };

    public final int getExtra()
    {
        return extra;
    }

    private int extra;

}
