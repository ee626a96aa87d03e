/*
 * Holds the result of a big-transaction grid query: the goods involved, their IDs, and the total
 * volume and amount. Through an Android Parcel it writes volume, amount, the ID count with the
 * IDs, then the goods array, and the Parcel constructor reads them in that same order. isEmpty and
 * getGoods look only at the goods list, not at the IDs.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

import java.util.Vector;

/**
 *Grid's result class for 大额交易 (big amount of transaction)
 * 
 */
public class CGridBigAmtData implements CDataInterface
{
	/** this class name **/
	protected static final String className = CGridBigAmtData.class.getSimpleName() ;
	/** result goods collection (涉及商品列表) **/
	public Vector<CGoods> goods = new Vector<CGoods>() ;
	/** goods ID collection **/
	public int[] ids = null ;
	/** volume of all transactions **/
	public int volume = 0 ;
	/** amount of all transactions **/
	public int amount = 0 ;
	
    public CGridBigAmtData() {
    }

    public CGridBigAmtData(Parcel in){
    	volume = in.readInt() ;
    	amount = in.readInt() ;
    	int nidCount = in.readInt() ;
    	// With a count of 0 no array follows, and ids stays null.
    	if (nidCount > 0)
    	{
    		ids = new int[nidCount];
    		in.readIntArray(ids);
    	}
    	Parcelable[] parcelables = in.readParcelableArray(CGoods.class.getClassLoader());
    	if (goods == null)
    		goods = new Vector<CGoods>();
    	// Goods read back are appended to the list created by the field initializer.
    	for(Parcelable parcelable : parcelables){
    		goods.add((CGoods) parcelable);
    	}
    }
    
    /**
     * get goods sequence ([明细's] goods list)
     * @return goods list
     */
    public final Vector<CGoods> getGoods()
    {
    	return goods ;
    }

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String toString()
	{
	    // Uses the same text layout as the other grid classes: "null" when there is no list,
	    // otherwise the size and one goods per line, built here without a lock.
	    String str = null ;
	    int size ;
	    if( goods == null ){
	    	str = "null" ;
	    }
	    else{
	        size = goods.size();
	        StringBuffer sb = new StringBuffer("[ array size : " + size + " {" );
	        for( int i=0; i<size; i++ ){
	            CGoods goodsItem = goods.get(i);
	            sb.append("\n");
	            sb.append( goodsItem.toString() );
	        }
	        sb.append("} ]");
	        str = sb.toString() ;
	    }
		return str ;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(volume);
		dest.writeInt(amount);
		// A null ID array is sent as a count of 0, which the reader turns back into null.
		int nidCount = (ids == null ? 0 : ids.length) ;
		dest.writeInt(nidCount);
		if (nidCount > 0)
			dest.writeIntArray(ids);
		int size = goods.size();
		CGoods[] outList = new CGoods[size];
		for (int i = 0; i < size; i++)
		{
			outList[i] = goods.get(i);
		}
		
		dest.writeParcelableArray(outList, 0);
	}
	
	public static final Parcelable.Creator<CGridBigAmtData> CREATOR = new Parcelable.Creator<CGridBigAmtData>()
	{
		@Override
		public CGridBigAmtData createFromParcel(Parcel in)
		{
			return new CGridBigAmtData(in);
		}

		@Override
		public CGridBigAmtData[] newArray(int size)
		{
			return new CGridBigAmtData[size];
		}
	};
	
	/**
	 * If data is empty
	 * @return true if there are no goods (空数据返回)
	 */
	public final boolean isEmpty()
	{
		// True for a null or empty goods list; the IDs are not checked.
		return (goods == null || goods.size() == 0) ;
	}
}
