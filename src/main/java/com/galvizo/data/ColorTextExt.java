package com.galvizo.data;

import android.os.Parcel;

/**
 * The style is always 0 here. The extra value is appended after the base fields in the parcel.
 */
public class ColorTextExt extends ColorText
{
    public ColorTextExt(int extra, String text, int color)
    {
        super(0, text, color);
        this.extra = extra;
    }


    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);

        dest.writeInt(extra);
    }

    public final int getExtra()
    {
        return extra;
    }

    private int extra;

}
