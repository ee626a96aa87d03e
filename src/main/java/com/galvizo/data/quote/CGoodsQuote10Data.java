/*
 * Holds a buy/sell queue snapshot for one goods and moves it through an Android Parcel: closed and
 * suspended flags, per-side counts and price arrays, 20 queue flags with 20 volume holders, and a
 * deal count. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them: two flag bytes, three ints, each price array behind its own length, then two fixed 20-int
 * arrays. reset builds the 20 XInt32 volume holders that the Parcel constructor then fills, so
 * reset has to run first.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.BitEncode.XInt32;
import com.galvizo.data.CDataInterface;

/***
 * a quote of 10 in-out queues (委托队列) data
 *
 */
public class CGoodsQuote10Data implements CDataInterface
{
	/** this class name **/
	private static final String TAG = CGoodsQuote10Data.class.getSimpleName() ;
	/** flag of closed (闭市) **/
	public boolean isClosed = false ;
	/** flag of suspended (停牌) **/
	public boolean isSuspended = false ;
	/** buy queue count (买委托队列数) **/
	public int buyCount = 0 ;
	/** sell queue count (卖委托队列数) **/
	public int sellCount = 0 ;
	/** buy in-out queue **/
	public int[] buyPrices = null ; 
	/** sell in-out queue **/
	public int[] sellPrices = null ;
	/** flags of every queue in buy and sell queues **/
	public int[] queueFlags = new int[20];
	/** volumes of queue items **/
	public XInt32[] queueValues = null ;
	/** deal count **/
	public int tickCount = 0 ;

	public CGoodsQuote10Data()
	{
		// reset replaces the null queueValues with 20 fresh holders, so code reading volumes never
		// meets a null slot.
		reset();
	}
	
	public CGoodsQuote10Data(Parcel in)
	{
		// Must come before the volume loop below, which walks the holders that reset creates
		// rather than allocating its own.
		reset();
		
		isClosed = in.readByte() == 1 ? true : false ;
		isSuspended = in.readByte() == 1 ? true : false ;
		buyCount = in.readInt();
		sellCount = in.readInt();
		tickCount = in.readInt();
		
		// The writer sends 0 for a null array, so a null price array comes back as an empty one,
		// not as null.
		int len = in.readInt();
		buyPrices = new int[len];
		if (len > 0)
		{
			in.readIntArray(buyPrices);
		}

		len = in.readInt();
		sellPrices = new int[len];
		if (len > 0)
		{
			in.readIntArray(sellPrices);
		}

		// readIntArray fills the existing 20-slot array in place, so the written array must also
		// be 20 long, as writeToParcel makes it.
		in.readIntArray(queueFlags);

		int[] values = new int[20];
		in.readIntArray(values);
		int idx = 0;
		// Copies values slot by slot into the holders; the break stops at the holders' length,
		// which is 20 here.
		for (XInt32 value : queueValues)
		{
			value.setValue(values[idx++]);
			if (idx >= queueValues.length)
				break;
		}
	}

	public final void reset()
	{
		queueValues = new XInt32[20];
        for(int i = 0; i < queueValues.length; i++){
            queueValues[i] = new XInt32() ;
        }
        // Clears all 20 flags in place rather than reallocating the array.
        if (queueFlags != null)
        {
        	for (int i = 0 ; i < queueFlags.length ; i++)
        		queueFlags[i] = 0 ;
        }
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeByte((byte)(isClosed ? 1 : 0));
		dest.writeByte((byte)(isSuspended ? 1 : 0));
		dest.writeInt(buyCount);
		dest.writeInt(sellCount);
		dest.writeInt(tickCount);
		// The length goes out before the array so the reader can size its array and skip the read
		// when the length is 0.
		int len = (buyPrices == null ? 0 : buyPrices.length) ;
		dest.writeInt(len);
		if (len > 0)
			dest.writeIntArray(buyPrices);
		len = (sellPrices == null ? 0 : sellPrices.length) ;
		dest.writeInt(len);
		if (len > 0)
			dest.writeIntArray(sellPrices);
		dest.writeIntArray(queueFlags);
		// Volumes are unwrapped into a plain 20-int array; if queueValues were shorter, the
		// remaining slots stay 0.
		int[] values = new int[20] ;
		for (int i = 0 ; i < values.length && i < queueValues.length ; i++)
			values[i] = queueValues[i].getValue() ;
		dest.writeIntArray(values);
	}

	public static final Parcelable.Creator<CGoodsQuote10Data> CREATOR = new Parcelable.Creator<CGoodsQuote10Data>()
	{
		@Override
		public CGoodsQuote10Data createFromParcel(Parcel in)
		{
			return new CGoodsQuote10Data(in);
		}

		@Override
		public CGoodsQuote10Data[] newArray(int size)
		{
			return new CGoodsQuote10Data[size];
		}
	};

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("buyCount : ").append(buyCount).append("\n");
		sb.append("buyPrice queue : \n");
		if( buyPrices != null ){
			for( int i=0; i<buyPrices.length; i++ ){
				sb.append("buy queue " + i + " : ");
				sb.append(buyPrices[i]).append("  \n");
				// The break comes after printing, so indices 0 through buyCount are shown: with
				// buyCount 2 and five prices, lines for 0, 1 and 2 appear.
				if( i >= buyCount )
					break ;
			}
		}
		else
			sb.append("null");
		sb.append("\n");
		sb.append("sellCount : ").append(sellCount).append("\n");
		sb.append("sellPrice queue : \n");
		if( sellPrices != null ){
			for( int i=0; i<sellPrices.length; i++ ){
				sb.append("sell queue " + i + " : ");
				sb.append(sellPrices[i]).append("  \n");
				if( i >= sellCount )
					break ;
			}
		}
		else
			sb.append("null");

		sb.append("\n");
	
		return sb.toString();
	}
}
