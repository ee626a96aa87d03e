/*
 * Value object pairing display text with an integer text color and an id. It can be sent as an
 * Android Parcelable or through Java serialization. The parcel holds id, color and text in that
 * fixed order, and the protected Parcel constructor reads them back in the same order.
 * ColorTextExt appends its own field after these.
 */
package cn.galvizo.level2.mncg.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ColorText implements Parcelable, Serializable {

    /**
     * A fixed serial version keeps earlier serialized forms readable while the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1147584143837517100L;
    private int mId = 0;
    protected int mNTextColor = -1;//Text的颜色
    protected String mstrText = "";/* 显示的文字 */

    public ColorText() {

    }

    public ColorText(int id, String strText, int nColor) {
        mId = id;
        mstrText = strText;
        mNTextColor = nColor;
    }

    public String getMstrText() {
        return mstrText;
    }

    public int getmId() {
        return mId;
    }

    public int getmNTextColor() {
        return mNTextColor;
    }

    public void setMstrText(String mstrText) {
        this.mstrText = mstrText;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public void setmNTextColor(int mNTextColor) {
        this.mNTextColor = mNTextColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match ColorText(Parcel); changing one without the other misreads every
        // later field.
        dest.writeInt(this.mId);
        dest.writeInt(this.mNTextColor);
        dest.writeString(this.mstrText);
    }

    protected ColorText(Parcel in) {
        this.mId = in.readInt();
        this.mNTextColor = in.readInt();
        this.mstrText = in.readString();
    }

    /**
     * Android finds CREATOR by this exact static field name when rebuilding instances from a
     * parcel.
     */
    public static final Parcelable.Creator<ColorText> CREATOR = new Parcelable.Creator<ColorText>() {
        @Override
        public ColorText createFromParcel(Parcel source) {
            return new ColorText(source);
        }

        @Override
        public ColorText[] newArray(int size) {
            return new ColorText[size];
        }
    };
}
