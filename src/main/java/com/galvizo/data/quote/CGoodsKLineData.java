/*
 * Holds one goods' K-line series (the day values, three indicator series and their parameters) and
 * the per-day display ranges derived from them, and moves the series across Android Parcels.
 * calculateRanges must run after days and the indicators are filled. It fills mainRanges,
 * lowerRanges and subRanges, each indexed like its day list, and the getMainRange, getSubRange and
 * getLowerRange accessors read those vectors back. The range vectors are not parceled, so an
 * unparceled copy needs calculateRanges again before its ranges mean anything.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;
import com.galvizo.data.Logger;

import java.util.Vector;

public class CGoodsKLineData implements CDataInterface {
    private static final String tag = CGoodsKLineData.class.getSimpleName();
    public byte		kind = 0;
    public short	code;
    public Vector<CDayData.CDay> days = new Vector<CDayData.CDay>();
    /**
     * Each entry is a two-element {upper, lower} pair for the day at the same index, filled by
     * calculateRanges.
     */
    public Vector<long[]> mainRanges = new Vector<long[]>();
    public CDayData.IndData	mainIndicator = new CDayData.IndData();
    public Vector<long[]> subRanges = new Vector<long[]>();
    public CDayData.IndData	secondIndicator = new CDayData.IndData();
    public Vector<long[]> lowerRanges = new Vector<long[]>();
    public CDayData.IndData	firstIndicator = new CDayData.IndData();
    public Vector<CGoodsInfo> goodsInfos = new Vector<CGoodsInfo>();

    public boolean valid	= false;
    public boolean pending	= false;
    public int sampleCount	= 0;
    public int sequence		= 0;
    public String[] labels	= null;

    public CGoodsKLineData() {

    }

    /**
     * Reads fields in the order writeToParcel writes them, with the three indicators in the order
     * first, second, main, so changing the order on one side alone misaligns every later read.
     */
    public CGoodsKLineData( Parcel in ) {
        code			= (short)in.readInt();
        kind			= in.readByte();
        sampleCount	= in.readInt();
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        valid			= in.readByte() != 0;
        pending		= in.readByte() != 0;

        sequence		= in.readInt();

        firstIndicator		= (CDayData.IndData)in.readParcelable( CDayData.IndData.class.getClassLoader() );
        secondIndicator		= (CDayData.IndData)in.readParcelable( CDayData.IndData.class.getClassLoader() );
        mainIndicator		= (CDayData.IndData)in.readParcelable( CDayData.IndData.class.getClassLoader() );

        int nDaySize	= in.readInt();
        for ( int i = 0; i < nDaySize; i++ )
            days.add((CDayData.CDay)in.readParcelable(CDayData.CDay.class.getClassLoader()) );


        // readStringArray fills a preallocated array whose length must equal the written one, so
        // the count written before it sizes labels; a zero count leaves labels null, so an empty
        // array sent comes back as null.
        int nLabelSize	= in.readInt();
        if ( nLabelSize > 0 ) {
            labels	= new String[nLabelSize];
            in.readStringArray(labels);
        }


        int nUpSize		= in.readInt();
        if ( nUpSize  > 0 )
            goodsInfos.add( (CGoodsInfo)in.readParcelable( CGoodsInfo.class.getClassLoader() ) );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel out, int flags ) {
        out.writeInt( (int)code );
        out.writeByte( kind );
        out.writeInt( sampleCount );
        out.writeByte( (byte)(valid ? 1 : 0) );
        out.writeByte( (byte)(pending ? 1 : 0) );
        out.writeInt( sequence );


        out.writeParcelable( firstIndicator, flags );
        out.writeParcelable( secondIndicator, flags );
        out.writeParcelable( mainIndicator, flags );

        int nDaySize	= days.size();
        out.writeInt( nDaySize );
        for ( int i = 0; i < nDaySize; i++ )
            out.writeParcelable(days.get(i), flags );

        // A null labels array is written as count 0 with no array after it, which the reader
        // skips.
        int nLabelSize	= labels == null ? 0 : labels.length;
        out.writeInt( nLabelSize );
        if ( nLabelSize > 0 )
            out.writeStringArray(labels);

        // A null goodsInfos vector is written as a zero count.
        int nUpSize		= goodsInfos == null ? 0: goodsInfos.size();
        out.writeInt( nUpSize );
        if ( nUpSize  > 0 )
            for ( int i = 0; i < nUpSize; i++ )
                out.writeParcelable(goodsInfos.get(i), flags);
    }

    // Builds the running value ranges of each day, walking from the last day backwards
    public final void calculateRanges()
    {
        // The prev arrays hold the range of the later day already processed, and they start as {0,
        // 0}; if the first or second indicator has no range on the last day, its next non-null
        // range is merged with this start, so it always spans zero.
        long[] prevMainRange	= new long[2];
        long[] prevSubRange		= new long[2];
        long[] prevSecondRange	= new long[2];


        Vector<CDayData.CDay> dayVec			= days;
        Vector<CDayData.CDay> firstDayVec		= firstIndicator.days;
        Vector<CDayData.CDay> secondDayVec	= secondIndicator.days;


        // Each parameter's expand is read only after updateExpand has run on it.
        CDayData.IndParam firstParam		= CDayData.indParams.get(firstIndicator.type);
        firstParam.updateExpand();
        CDayData.IndParam secondParam	= CDayData.indParams.get(secondIndicator.type);
        secondParam.updateExpand();


        // Each extra entry is compared with the day index to build the 0/1 mask passed to
        // getRange: with extra {5, 0}, day 3 gets {1, 0} and day 7 gets {0, 0}.
        int[] firstInvalidFlags		= firstIndicator.extra;
        int[] secondInvalidFlags	= secondIndicator.extra;

        // The masks are allocated once and overwritten for every day.
        int[] firstInvalids	= new int[firstInvalidFlags == null ? 0 : firstInvalidFlags.length];
        int[] secondInvalids	= new int[secondInvalidFlags == null ? 0 : secondInvalidFlags.length];


        // subRanges is cleared later, just before its own pass.
        mainRanges.clear();

        lowerRanges.clear();

        int nEndIndex = 0;
        int nDayLen = days.size();
        nEndIndex = nDayLen - 1;
        int firstExpand		= firstParam.expand;
        int secondExpand	= secondParam.expand;

        // Days run from last to first and each range is inserted at index 0, so mainRanges and
        // lowerRanges line up with days by index. Both indicator day vectors need at least as many
        // entries as days, holding CDayInd elements (and days CDayValue), or elementAt and the
        // casts throw.
        for ( int i = nEndIndex; i >= 0; i-- ) {
            CDayData.CDayValue data					= (CDayData.CDayValue)dayVec.elementAt(i);
            CDayData.CDayInd firstIndicatorDay	= (CDayData.CDayInd)firstDayVec.elementAt(i);
            CDayData.CDayInd secondIndicatorDay	= (CDayData.CDayInd)secondDayVec.elementAt(i);

            // When the {upper, lower} range spans under 30 and lower*3/1000 exceeds 30, the upper
            // is lifted to lower+30: {10500, 10490} gives 10490*3/1000 = 31, so upper becomes
            // 10520. Small lower values keep their narrow span.
            long[] mainRange		= data.getRange(0, null);
            if ( mainRange[0] - mainRange[1] < 30 )
                if ( mainRange[1] * 3/1000 > 30 )
                    mainRange[0]	= mainRange[1] + 30;

            for ( int j = 0; j < firstInvalidFlags.length; j++ )
                firstInvalids[j]	= firstInvalidFlags[j] > i ? 1 : 0;

            long[] firstRange	= firstIndicatorDay.getRange(firstExpand, firstInvalids);


            if ( firstRange != null ) {
                if ( firstRange[0] - firstRange[1] < 30 )
                    if ( firstRange[1] * 3/1000 > 30 )
                        firstRange[0]	= firstRange[1] + 30;
                // The first indicator and the main range take one shared upper bound, the larger
                // of the two; lower bounds are shared only when the first indicator's expand is
                // positive.
                if ( firstRange[0] > mainRange[0] )
                    mainRange[0] = firstRange[0];
                else
                    firstRange[0] = mainRange[0];

                if ( firstExpand > 0 ) {
                    if ( firstRange[1] < mainRange[1] )
                        mainRange[1] = firstRange[1];
                    else
                        firstRange[1] = mainRange[1];
                }
            }

            for ( int j = 0; j < secondInvalidFlags.length; j++ )
                secondInvalids[j]	= secondInvalidFlags[j] > i ? 1 : 0;
            long[] secondRange	= secondIndicatorDay.getRange(secondExpand, secondInvalids);

            // From the second processed day on, each range is widened by the later day's range
            // (larger upper, smaller lower), so an entry covers its day through the last day. The
            // lower-panel range also keeps its lower bound at or below zero; the last day itself
            // is stored without this clamp.
            if ( i != nEndIndex ) {
                mainRange[0] = prevMainRange[0] > mainRange[0] ? prevMainRange[0] : mainRange[0];
                mainRange[1] = prevMainRange[1] < mainRange[1] ? prevMainRange[1] : mainRange[1];

                if ( firstRange != null ) {
                    firstRange[0]	= prevSubRange[0] > firstRange[0] ? prevSubRange[0] : firstRange[0];
                    firstRange[1]	= prevSubRange[1] < firstRange[1] ? prevSubRange[1] : firstRange[1];
                }

                if ( secondRange != null ) {
                    secondRange[0] = prevSecondRange[0] > secondRange[0] ? prevSecondRange[0] : secondRange[0];
                    secondRange[1] = prevSecondRange[1] < secondRange[1] ? prevSecondRange[1] : secondRange[1];
                    secondRange[1] = 0 < secondRange[1] ? 0 : secondRange[1];
                }
            }

            // A null indicator range leaves the previous array in place, so lowerRanges can hold
            // one array object for several days, and a null on the last day stores the initial {0,
            // 0}.
            prevMainRange		= mainRange;
            prevSubRange		= firstRange == null ? prevSubRange : firstRange;
            prevSecondRange	= secondRange == null ? prevSecondRange : secondRange;
            mainRanges.add(0, mainRange);
            lowerRanges.add(0, prevSecondRange);
        }

        Logger.trace();

        // The main indicator pass restarts from {0, 0} and fills subRanges on its own, sized by
        // mainIndicator.days rather than by days.
        prevSubRange	= new long[2];
        subRanges.clear();

        if ( mainIndicator != null ) {
            Vector<CDayData.CDay> subDayVec			= mainIndicator.days;
            CDayData.IndParam subParam			= CDayData.indParams.get(mainIndicator.type);
            int[] subInvalidFlags		= mainIndicator.extra;
            int[] subInvalids	= new int[subInvalidFlags == null ? 0 : subInvalidFlags.length];

            // Only type 2 refreshes its expand here; other types use the value their parameter
            // already holds.
            if ( mainIndicator.type == 2 )
                subParam.updateExpand();

            int subExpand			= subParam.expand;
            int subDaySize			= subDayVec == null ? 0 : subDayVec.size();
            nEndIndex = subDaySize - 1;

            for ( int i = nEndIndex; i >= 0; i-- ) {
                CDayData.CDayInd subIndicatorDay	= (CDayData.CDayInd)subDayVec.elementAt(i);

                for ( int j = 0; j < subInvalids.length; j++ )
                    subInvalids[j]	= subInvalidFlags[j] > i ? 1 : 0;

                long[] subRange			= subIndicatorDay.getRange(subExpand, subInvalids);
                // Same backward running merge as the first pass, without the lift of narrow spans.
                // Types 30, 31 and 2 keep the lower bound at or below 0, and types 30 and 31 keep
                // the upper bound at or above 100000. The last day is stored unmerged and
                // unclamped.
                if ( i != nEndIndex && subRange != null ) {
                    subRange[0]	= prevSubRange[0] > subRange[0] ? prevSubRange[0] : subRange[0];
                    subRange[1]	= prevSubRange[1] < subRange[1] ? prevSubRange[1] : subRange[1];

                    if ( mainIndicator.type == 30 || mainIndicator.type == 31 ||  mainIndicator.type == 2 )
                        subRange[1] = 0 < subRange[1] ? 0 : subRange[1];
                    if ( mainIndicator.type == 30 || mainIndicator.type == 31  )
                        subRange[0] = 100000 > subRange[0] ? 100000 : subRange[0];
                }

                // A null range repeats the previous entry's array, so several indices can share
                // one array, and a null on the last day stores {0, 0}.
                prevSubRange	= subRange == null ? prevSubRange : subRange;
                subRanges.add(0, prevSubRange);
            }

            Logger.trace();
        }
    }


    /**
     * Returns the stored array itself, so writes by the caller change the cached range. An index
     * at or past the end yields a fresh {0, 0}, while a negative index reaches Vector.get and
     * throws.
     */
    public final long[] getMainRange( int nIndex ) {
        long[] range	= new long[2];
        if ( mainRanges != null )
            if (nIndex < mainRanges.size() )
                range = mainRanges.get(nIndex);

        return range;
    }

    /**
     * Same lookup over subRanges, sized by the main indicator's days.
     */
    public final long[] getSubRange( int nIndex ) {
        long[] range	= new long[2];
        if ( subRanges != null )
            if ( nIndex < subRanges.size() )
                range	= subRanges.get(nIndex);

        return range;
    }

    /**
     * Same lookup over lowerRanges.
     */
    public final long[] getLowerRange(int nIndex) {
        long[] range	= new long[2];

        if ( lowerRanges != null )
            if ( nIndex < lowerRanges.size() )
                range	= lowerRanges.get(nIndex);

        return range;
    }

    /**
     * Lists the day values, then the main indicator's days, writing "null." for a missing list.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append( "kLine data is : \n" );

        if ( days != null )
            for ( CDayData.CDay day : days )
                buff.append( day.toString() );
        else
            buff.append( "null." );

        Vector<CDayData.CDay> dayVec	= mainIndicator.days;
        if ( dayVec != null )
            for ( CDayData.CDay day : dayVec )
                buff.append( day.toString() );
        else
            buff.append( "null." );

        return buff.toString();
    }

    public final int getDayCount()	{ return days == null ? 0 : days.size(); }
    public final int getSubDayCount()	{ return mainIndicator.days == null ? 0 : mainIndicator.days.size(); }
    public final int getSecondDayCount()	{ return secondIndicator.days == null ? 0 : secondIndicator.days.size(); }
    /**
     * Falls back to the given kind only when mainIndicator is null.
     */
    public final int getIndicatorType( byte kind )	{ return mainIndicator == null ? kind : mainIndicator.type; }
    /**
     * Type 1 counts days, type 2 counts the second indicator's days, and any other type counts the
     * main indicator's days.
     */
    public final int getCountByType( int nType )	{ return nType == 1 ? getDayCount() : (nType == 2 ? getSecondDayCount() : getSubDayCount()); }
    /**
     * Valid needs both the valid flag and at least one sample.
     */
    public final boolean isValid() {return sampleCount > 0 && valid; }
    /**
     * Lets Parcel rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<CGoodsKLineData> CREATOR =
            new Parcelable.Creator<CGoodsKLineData>() {
                public CGoodsKLineData createFromParcel(Parcel in) {
                    return new CGoodsKLineData(in);
                }

                public CGoodsKLineData[] newArray(int size) {
                    return new CGoodsKLineData[size];
                }
            };
}
