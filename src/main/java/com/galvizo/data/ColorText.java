/*
 * Holds a piece of text with a style code and a colour, and can be passed between Android
 * components as a Parcelable or stored through Java serialization. Fields are written to a Parcel
 * as style, colour and text, and are read back in that same order.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ColorText implements Parcelable, Serializable
{

    public ColorText()
    {

    }

    public ColorText(int style, String text, int color)
    {
        this.style = style;
        this.text = text;
        this.color = color;
    }


    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor; subclasses append
     * their own fields after these three.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(style);
        dest.writeInt(color);
        dest.writeString(text);
    }

    public static final Parcelable.Creator<ColorText> CREATOR = new Parcelable.Creator<ColorText>()
    {
        public ColorText createFromParcel(Parcel in)
        {
            return new ColorText(in);
        }

        public ColorText[] newArray(int size)
        {
            return new ColorText[size];
        }
    };

    protected ColorText(Parcel in)
    {
        style = in.readInt();
        color = in.readInt();
        text = in.readString();
    }

    public final int getStyle()
    {
        return style;
    }

    public final int getColor()
    {
        return color;
    }

    public final void setColor(int color)
    {
        this.color = color;
    }

    public final String getText()
    {
        return text;
    }

    public final void setText(String text)
    {
        this.text = text;
    }

    private int style = 0;

    /**
     * The no-argument constructor leaves the text empty, the style at 0 and the colour at
     * AppConfig.g_rgbText.
     */
    protected int color = AppConfig.g_rgbText;

    protected String text = "";
}
