/*
 * ColorText that also carries a text size; its public constructor always sets id 0. Its parcel
 * layout is the parent's three fields followed by the size, so writeToParcel and the Parcel
 * constructor both call super first.
 */
package cn.galvizo.level2.mncg.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorTextExt extends ColorText {
    private int mTextSize = 0;/* textSize的大小 */

    public ColorTextExt(int size, String strText, int color) {
        super(0, strText, color);
        mTextSize = size;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mTextSize);
    }

    protected ColorTextExt(Parcel in) {
        super(in);
        this.mTextSize = in.readInt();
    }

    /**
     * Hides the parent CREATOR so these parcels are rebuilt as ColorTextExt with the size read
     * back.
     */
    public static final Parcelable.Creator<ColorTextExt> CREATOR = new Parcelable.Creator<ColorTextExt>() {
        @Override
        public ColorTextExt createFromParcel(Parcel source) {
            return new ColorTextExt(source);
        }

        @Override
        public ColorTextExt[] newArray(int size) {
            return new ColorTextExt[size];
        }
    };
}
