/*
 * Holds one minute sample (time, price, average price, volume, amount, four further price values
 * and a strength value) and copies it through a Parcel field by field, in one order shared by the
 * Parcel constructor and writeToParcel.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CGoodsMinute implements Parcelable, Serializable {
    public short time		=	0;
    public int	price			=	0;
    /**
     * Stays at length 4 because the Parcel constructor reads into this very array, and
     * readLongArray needs the written length to equal it.
     */
    public long[] prices		=	new long[4];
    public long volume		=	0;
    public long amount		=	0;
    public int strongValue			= 0;
    public int avePrice		= 0;
    public CGoodsMinute() {

    }

    public CGoodsMinute( Parcel in ) {
        time		=	(short)in.readInt();
        price		=	in.readInt();
        avePrice    =   in.readInt();
        volume		=	in.readLong();
        strongValue =	in.readInt();
        amount		=	in.readLong();

        in.readLongArray( prices );
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Equality rests on time alone, so two samples at the same time with different prices compare
     * equal, as Vector.indexOf or contains would see them.
     */
    public boolean equals( Object o ) {
        boolean bEqual = true;

        if ( this == o )
            bEqual = true;
        else if ( o instanceof CGoodsMinute )
            bEqual = time == ((CGoodsMinute)o).time;
        else
            bEqual = false;

        return bEqual;
    }

    public String toString() {
        return new StringBuffer()
                .append( "[ CMinute {time : " ).append( time )
                .append( ", price : " ).append( price )
                .append( ", avePrice : " ).append( avePrice )
                .append( ", strong value : " ).append( strongValue )
                .append( " } ]" ).toString();
    }

    public void writeToParcel( Parcel out, int flags ) {
        out.writeInt( time );
        out.writeInt( price );
        out.writeInt( avePrice );

        out.writeLong(volume);

        out.writeInt( strongValue );
        out.writeLong(amount);

        out.writeLongArray( prices );
    }

    public static final Parcelable.Creator<CGoodsMinute> CREATOR =
            new Parcelable.Creator<CGoodsMinute>() {
                public CGoodsMinute createFromParcel(Parcel in) {
                    return new CGoodsMinute(in);
                }

                public CGoodsMinute[] newArray(int size) {
                    return new CGoodsMinute[size];
                }
            };
}
