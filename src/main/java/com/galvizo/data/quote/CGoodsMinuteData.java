/*
 * Holds a goods' minute series with its load state, and derives chart scales from it.
 * calculateLevels turns the goods' close, high and low plus each minute's price into five evenly
 * spaced price levels centred on a base price. It also collects amount, price and volume ranges
 * from the minutes. The scales are not parceled and stay null after construction or unparceling
 * until calculate or calculateLevels runs with a non-null goods.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

import java.util.Vector;

public class CGoodsMinuteData implements CDataInterface {
    public boolean loaded = false;
    public byte dataType = 0;
    public int status = 0;

    public CGoodsInfo goodsInfo = null;
    public Vector<CGoodsMinute> minutes = new Vector<CGoodsMinute>();

    /**
     * Each range is {max, middle, min}, as built by buildRange.
     */
    protected long[] amountRange;
    protected long[] volumeRange;

    protected long[] priceRange;
    protected int[] priceLevels;

    private boolean active;
    private CGoods goods = null;

    public CGoodsMinuteData() {
    }

    /**
     * Reads in writeToParcel's order; loaded is true only for a byte of exactly 1, and goodsInfo
     * is read only when its presence byte is nonzero.
     */
    public CGoodsMinuteData( Parcel in ) {
        loaded	= in.readByte() == 1;
        dataType	= in.readByte();
        status		= in.readInt();

        boolean goodsInfoExist	= in.readByte() != 0;
        if ( goodsInfoExist )
            goodsInfo	= in.readParcelable( CGoodsInfo.class.getClassLoader() );

        // The minutes arrive as one Parcelable array and are copied into the vector in order.
        Parcelable[] minutePs	= in.readParcelableArray(CGoodsMinute.class.getClassLoader());
        for ( Parcelable pt : minutePs )
            minutes.add((CGoodsMinute)pt);

        active	= in.readByte() == 0 ? false : true;
		this.goods	= in.readParcelable( CGoods.class.getClassLoader() );
    }

    /**
     * Scales on the average price, as calculateLevels does when its second argument is 1.
     */
    public final void calculate( CGoods goods ) {
        calculateLevels( goods, 1 );
    }

    /**
     * Mode 1 tracks avePrice and mode 0 tracks price; any other value leaves the high, low and
     * base at the goods' own values, while volume, amount and price ranges are collected in every
     * mode. A null goods returns at once and leaves earlier results in place.
     */
    public final void calculateLevels( CGoods goods, int mAveDrawMinute ) {
        if ( goods == null )
            return;

        if ( amountRange == null ) amountRange = new long[3];
        if ( volumeRange == null ) volumeRange = new long[3];
        if ( priceRange == null ) priceRange = new long[3];
        if ( priceLevels == null ) priceLevels = new int[5];

        long maxAmount = 0;
        long minAmount = 0;
        long maxPrice = 0;
        long minPrice = 0;
        long maxVolume = 0;

        // For goods that GoodsMarketUtil.isSpecialGoods accepts, the base comes from bigBuyVol
        // instead of the close.
        int nBaseLevel	= goods.close;
        if ( GoodsMarketUtil.isSpecialGoods(goods.code) )
            nBaseLevel = (int)goods.bigBuyVol;

        int nHighLevel	= goods.high;
        int nLowLevel	= goods.low;

        // bounds for filtering out abnormal prices, fixed by the first minute
        int nLimitHigh	= nHighLevel;
        int nLimitLow	= nLowLevel;


        int size = minutes.size();

        CGoodsMinute data = null;
        for ( int i = 0; i < size; i++ ) {
            data = minutes.elementAt( i );
            // The first minute seeds the maximum, and later larger volumes replace it.
            if ( i == 0 || maxVolume < data.volume )
                maxVolume = data.volume;

            if( mAveDrawMinute == 1){
                // A zero high, low or base from the goods is replaced by the first minute's value,
                // so the filter and the centre have a starting point whenever minutes exist.
                if ( i == 0 ) {
                    if ( nLimitHigh == 0 ) nLimitHigh = data.avePrice;
                    if ( nLimitLow == 0 ) nLimitLow = data.avePrice;
                    if ( nBaseLevel == 0 ) nBaseLevel = data.avePrice;
                }

                // Values outside [limit low / 5, limit high * 5] are ignored: with low 1000 and
                // high 1200, only 200 through 6000 can move the levels. A low level of 0 counts as
                // unset, so the first accepted value replaces it.
                if ( data.avePrice >= nLimitLow / 5 && data.avePrice <= nLimitHigh * 5 ) {

                    if ( nHighLevel < data.avePrice )
                        nHighLevel = data.avePrice;

                    if ( nLowLevel == 0 || nLowLevel > data.avePrice )
                        nLowLevel = data.avePrice;
                }

            }else if( mAveDrawMinute == 0){
                if ( i == 0 ) {
                    if ( nLimitHigh == 0 ) nLimitHigh = data.price;
                    if ( nLimitLow == 0 ) nLimitLow = data.price;
                    if ( nBaseLevel == 0 ) nBaseLevel = data.price;
                }

                if ( data.price >= nLimitLow / 5 && data.price <= nLimitHigh * 5 ) {
                    if ( nHighLevel < data.price )
                        nHighLevel = data.price;

                    if ( nLowLevel == 0 || nLowLevel > data.price )
                        nLowLevel = data.price;
                }
            }

            // Maxima compare magnitude values while minima compare raw values against a start of
            // 0, so each minimum ends at 0 unless some value is negative.
            if ( maxAmount < GoodsMarketUtil.magnitude( data.amount ) )
                maxAmount = GoodsMarketUtil.magnitude(data.amount );
            if ( minAmount > data.amount )
                minAmount = data.amount;

            if ( maxPrice < GoodsMarketUtil.magnitude( data.prices[0] ) )
                maxPrice = GoodsMarketUtil.magnitude(data.prices[0]);
            if ( minPrice > data.prices[0] )
                minPrice = data.prices[0];

            if ( maxPrice < GoodsMarketUtil.magnitude( data.prices[1] ) )
                maxPrice = GoodsMarketUtil.magnitude(data.prices[1]);
            if ( minPrice > data.prices[1] )
                minPrice = data.prices[1];

            if ( maxPrice < GoodsMarketUtil.magnitude( data.prices[2] ) )
                maxPrice = GoodsMarketUtil.magnitude(data.prices[2]);
            if ( minPrice > data.prices[2] )
                minPrice = data.prices[2];

            if ( maxPrice < GoodsMarketUtil.magnitude( data.prices[3] ) )
                maxPrice = GoodsMarketUtil.magnitude(data.prices[3]);
            if ( minPrice > data.prices[3] )
                minPrice = data.prices[3];
        }


        // The half-height is the larger distance from the base to the high or the low, at least
        // 20, rounded up to even so the quarter levels base ± nRange/2 are exact. Base 1000, high
        // 1035, low 990 gives 35, rounded to 36, so the levels are 1036, 1018, 1000, 982, 964.
        int nRange = nHighLevel - nBaseLevel;
        nRange = nRange >= nBaseLevel - nLowLevel ? nRange : nBaseLevel - nLowLevel;
        if ( nRange < 20 )
            nRange = 20;
        else if ( 0 != (nRange % 2) )
            nRange++;

        nHighLevel	= nBaseLevel + nRange;
        nLowLevel	= nBaseLevel - nRange;

        priceLevels = new int[5];
        priceLevels[0] = nHighLevel;
        priceLevels[1] = (3 * nHighLevel + nLowLevel) / 4;
        priceLevels[2] = (nHighLevel + nLowLevel) / 2;
        priceLevels[3] = (nHighLevel + 3 * nLowLevel) / 4;
        priceLevels[4] = nLowLevel;

        amountRange	= buildRange(maxAmount, minAmount);
        priceRange	= buildRange(maxPrice, minPrice);
        // A floor of 2 keeps the volume range's middle value at least 1.
        if ( maxVolume < 2 )
            maxVolume	= 2;
        volumeRange	= buildRange( maxVolume, 0 );
    }

    /**
     * Returns {max, (max+min)/2, min}, with the middle truncated by integer division.
     */
    private static long[] buildRange( long max, long min ) {
        long[] range = new long[3];
        range[0] = max;
        range[2] = min;
        range[1] = (range[0] + range[2]) / 2;
        return range;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The getters hand out the stored arrays, so changing them alters the scales.
     */
    public final long[] getAmountRange()	{ return amountRange; }
    public final int[] getPriceLevels()		{ return priceLevels; }
    public final long[] getVolumeRange()	{ return volumeRange; }
    public final Vector<CGoodsMinute> getMinutes() { return minutes; }
    public final long[] getPriceRange()		{ return priceRange; }
    public String toString() {
        String	result = "null";
        if ( minutes != null ) {
            int size = minutes.size();
            StringBuffer	buffer = new StringBuffer( "[ array size : " + size + " {" );
            for ( int i = 0; i < size; i++ ) {
                CGoodsMinute	minute = minutes.get(i);
                buffer.append("\n");
                buffer.append(minute.toString());
            }

            buffer.append( "} ]" );
            result	= buffer.toString();
        }

        return result;
    }

    /**
     * A presence byte goes before goodsInfo so a null can be skipped on read; the minutes vector
     * is copied into an array because writeParcelableArray takes one.
     */
    public void writeToParcel( Parcel out, int flags ) {
        out.writeByte( (byte)(loaded ? 1 : 0) );
        out.writeByte( dataType );
        out.writeInt( status );

        boolean	goodsInfoExist	= goodsInfo != null;
        if ( goodsInfoExist ) {
            out.writeByte( (byte)1 );
            out.writeParcelable( goodsInfo, flags );
        } else {
            out.writeByte( (byte)0 );
        }

        int size	= minutes.size();
        CGoodsMinute[] minutePs		= new CGoodsMinute[size];
        for ( int i = 0; i < size; i++ )
            minutePs[i]		= minutes.get(i);

        out.writeParcelableArray( minutePs, flags );
        out.writeByte( (byte)(active ? 1 : 0) );
        out.writeParcelable( goods, flags );
    }

    public static final Parcelable.Creator<CGoodsMinuteData> CREATOR =
            new Parcelable.Creator<CGoodsMinuteData>() {
                public CGoodsMinuteData createFromParcel( Parcel in ) {
                    return new CGoodsMinuteData(in);
                }

                public CGoodsMinuteData[] newArray( int size ) {
                    return new CGoodsMinuteData[size];
                }
            };

    public final int getMinuteCount()		{ return minutes == null ? 0 : minutes.size(); }
    public final boolean isReady() {
        return active && status != 0;
    }
    public final void setActive( boolean active ) { this.active = active; }
    public final CGoods getGoods()		{ return goods; }
    public final void setGoods( CGoods goods ) { this.goods = goods; }
}
