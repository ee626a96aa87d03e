/*
 * Holds buy and sell order totals and amounts, a label and four-bucket entrust counts per side,
 * and moves them through a Parcel. The Parcel constructor and writeToParcel share one field order,
 * with both order counts written before both amounts.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

public class CGoodsOrderCountData  implements CDataInterface  {

    public static final String tag = CGoodsOrderCountData.class.getSimpleName();

    public int sequence;
    public int totalBuyOrders;
    public long totalBuyAmount;
    public int totalSellOrders;
    public long totalSellAmount;
    public String label;

    /**
     * readLongArray fills these arrays in place and needs the written length to equal theirs, so
     * both sides must keep length 4.
     */
    public long[]	entrustBuyCounts = new long[4];
    public long[]	entrustSellCounts = new long[4];

    /**
     * Replaces rather than clears the arrays, so a caller still holding the old arrays keeps the
     * old counts.
     */
    public final void resetCounts() {
        entrustBuyCounts = new long[4];
        entrustSellCounts = new long[4];
    }

    public CGoodsOrderCountData() {
        resetCounts();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel( Parcel out, int flags ) {
        out.writeInt( sequence );
        out.writeInt( totalBuyOrders );
        out.writeInt( totalSellOrders );
        out.writeLong(totalBuyAmount);
        out.writeLong(totalSellAmount);
        out.writeString( label );

        out.writeLongArray( entrustBuyCounts );
        out.writeLongArray( entrustSellCounts );
    }

    /**
     * Builds a multi-line summary: buy totals and the four buy buckets, then the same for the sell
     * side; it reads four entries from each array, so both need at least length 4.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();

        buff.append( "总买单数 : " + totalBuyOrders )
                .append( "\n" )
                .append( "总买金额 : " + totalBuyAmount)
                .append( "\n" )
                .append( String.format( "委买    超 : %d 大 : %d 中 : %d 小 : %d ",
                        entrustBuyCounts[0], entrustBuyCounts[1], entrustBuyCounts[2], entrustBuyCounts[3] ) )
                .append( "\n" )
                .append( "总卖单数 : " + totalSellOrders )
                .append( "\n" )
                .append( "总卖金额 : " + totalSellAmount)
                .append( "\n" )
                .append( String.format( "委卖    超 : %d 大 : %d 中 : %d 小 : %d ", entrustSellCounts[0], entrustSellCounts[1], entrustSellCounts[2], entrustSellCounts[3] ) )
                .append( "\n" );

        return buff.toString();
    }

    /**
     * The field initialisers have already allocated the two arrays that readLongArray fills here.
     */
    public CGoodsOrderCountData( Parcel in ) {
        sequence		= in.readInt();
        totalBuyOrders	= in.readInt();
        totalSellOrders	= in.readInt();
        totalBuyAmount	= in.readLong();
        totalSellAmount	= in.readLong();

        label	= in.readString();

        in.readLongArray( entrustBuyCounts );
        in.readLongArray( entrustSellCounts );
    }

    public static final Parcelable.Creator<CGoodsOrderCountData> CREATOR =
            new Parcelable.Creator<CGoodsOrderCountData>() {
                public CGoodsOrderCountData createFromParcel(Parcel in) {
                    return new CGoodsOrderCountData(in);
                }

                public CGoodsOrderCountData[] newArray(int size) {
                    return new CGoodsOrderCountData[size];
                }
            };
}
