/*
 * Bundles a goods list with the minute data of a selected goods, a sorting parameter, a loaded
 * flag and a refresh flag. The minute data getter, the text builder and the refresh flag accessors
 * are synchronized on the instance, so they share one lock. Through an Android Parcel the fields
 * go in a fixed order: loaded flag, minute data, parameter, goods array, refresh flag. The Parcel
 * constructor reads them in that same order.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;
import com.galvizo.pack.param.quote.YMGridAndMinuteParam;
import com.galvizo.pack.param.quote.YMGridDataParam;

import java.util.Vector;

/***
 * Combo of grid data and selected-goods minute data (领先数据).
 */
public class CGridAndMinuteData implements CDataInterface
{
	/** this class name **/
	protected static final String className = CGridAndMinuteData.class.getSimpleName() ;
	/** whether the data is loaded (已加载) **/
	public boolean isLoaded = false ;
	/** sorting param **/
	protected YMGridAndMinuteParam param = null ;
	/** goods list **/
	public Vector<CGoods> goodsList = new Vector<CGoods>();
	/** minute data of the selected goods **/
	protected CGoodsMinuteData minuteData = new CGoodsMinuteData() ;
	/** needs to be refreshed (需要刷新到界面) **/
	private boolean needRefresh ;

    /**
     * Fields keep their initializers: an empty goods list and a fresh minute data object.
     */
    public CGridAndMinuteData() {
    }

    public CGridAndMinuteData(Parcel in){
    	isLoaded = in.readInt() == 1;
    	minuteData = in.readParcelable(CGoodsMinuteData.class.getClassLoader()) ;
    	param = in.readParcelable(YMGridDataParam.class.getClassLoader()) ;
    	// Each goods is rebuilt through the class loader of CGoods and appended to the list.
    	Parcelable[] parcelables = in.readParcelableArray(CGoods.class.getClassLoader());
    	if (goodsList == null)
    		goodsList = new Vector<CGoods>() ;
    	for(Parcelable parcelable : parcelables){
    		goodsList.add((CGoods) parcelable);
    	}
    	// Any nonzero byte counts as true.
    	needRefresh = in.readByte() == 0 ? false : true ;
    }
    
    /**
     * get minute data (获得分时数据)
     * @return minute data
     */
    public final synchronized CGoodsMinuteData getMinuteData()
    {
    	return minuteData ;
    }

    /**
     * build string with synchronization (同步生成alt text)
     */
	private synchronized String buildString()
	{
		// Returns "null" when there is no list. Otherwise it returns a bracketed block with the
		// size and each goods on its own line: two goods give "[ array size : 2 {" followed by two
		// lines and "} ]".
		String str = null ;
	    int size ;
	    if( goodsList == null ){
	    	str = "null" ;
	    }
	    else{
	        size = goodsList.size();
	        StringBuffer sb = new StringBuffer("[ array size : " + size + " {" );
	        for( int i=0; i<size; i++ ){
	            CGoods goodsItem = goodsList.get(i);
	            sb.append("\n");
	            sb.append( goodsItem.toString() );
	        }
	        sb.append("} ]");
	        str = sb.toString() ;
	    }
		return str ;
	}

	/**
	 * @see java.lang.Object#toString() 
	 */
	public String toString(){
	    // Delegates so the text is built while holding the instance lock.
	    return buildString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(isLoaded ? 1 : 0);
		dest.writeParcelable(minuteData, flags);
		dest.writeParcelable(param, flags);
		// The vector is copied into an array because the parcel writes parcelable arrays.
		int size = goodsList.size();
		CGoods[] outList = new CGoods[size];
		for (int i = 0; i < size; i++)
			outList[i] = goodsList.get(i);
		dest.writeParcelableArray(outList, flags);
		dest.writeByte((byte)(needRefresh?1:0));
	}

	public static final Parcelable.Creator<CGridAndMinuteData> CREATOR = new Parcelable.Creator<CGridAndMinuteData>()
	{
		@Override
		public CGridAndMinuteData createFromParcel(Parcel in)
		{
			return new CGridAndMinuteData(in);
		}

		@Override
		public CGridAndMinuteData[] newArray(int size)
		{
			return new CGridAndMinuteData[size];
		}
	};

	/**
	 * get "need refresh" flag (是否需要刷新)
	 * @return flag
	 */
	public final synchronized boolean getNeedRefresh()
	{
		return needRefresh ;
	}
	
	/**
	 * set "need refresh" flag (设置是否需要刷新标记)
	 * @param flag flag
	 */
	public final synchronized void setNeedRefresh(boolean flag)
	{
		// The flag is the last field written to a parcel, so a value set here travels with it.
		needRefresh = flag ;
	}
}
