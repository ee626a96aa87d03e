/*
 * Holds one page of a goods grid and moves it through an Android Parcel: the goods list, type,
 * market, requested count, index range, paging and dirty flags, a sorting parameter, returned
 * codes and a sorted flag. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Most accessors and mutators, including sortGoods, clearAndRefresh and
 * persist, are synchronized on the instance and share one lock, but getGoodsCodes is not.
 * sortGoods reorders the list in place, and clearAndRefresh resets the dirty flag and each goods'
 * cached state.
 */
package com.galvizo.data.quote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;
import com.galvizo.data.ChartDrawer;
import com.galvizo.pack.param.quote.YMGridDataParam;

import java.util.Vector;

public class CGridData implements CDataInterface{
	/** this class name **/
	protected static final String className = CGridData.class.getSimpleName() ;
	
	public boolean hasMore = false; // 是否还能向下翻页
    /**
     * Carried through the parcel; clearAndRefresh sets it back to false.
     */
    public boolean dirty = false;
	/** sorting param (排序参数) **/
	protected YMGridDataParam param = null ;
    public Vector<CGoods> goods = new Vector<CGoods>();
	// current grid's type
	public int gridType = 0;
    // current grid's market
    public byte market = 0 ;
    // total count of requested goods (请求商品的总数)
    public int count = 0;
    // start grid index
    public int startIndex = 0;
    // end grid index
    public int endIndex = 0;   
    // 返回商品列表
    public int[] codes = new int[0];
    // 是否已经排序过(针对推送数据排序)
    private boolean sorted ;
    
    public CGridData() {
    }

    public CGridData(Parcel in){
    	dirty = (in.readInt() == 1);
    	hasMore = (in.readInt() == 1) ;
    	gridType = in.readInt();
    	market = in.readByte();
    	count = in.readInt();
    	startIndex = in.readInt();
    	endIndex = in.readInt();   
    	param = in.readParcelable(YMGridDataParam.class.getClassLoader()) ;
    	Parcelable[] parcelables = in.readParcelableArray(CGoods.class.getClassLoader());
    	if (goods == null)
    		goods = new Vector<CGoods>() ;
    	for(Parcelable parcelable : parcelables){
    		goods.add((CGoods) parcelable);
    	}
    	// Codes go out as a count followed by one int each, not as an int array.
    	int codesLength = in.readInt();
    	codes = new int[codesLength];
    	for( int i=0; i<codesLength; i++ ){
    		codes[i] = in.readInt();
    	}
    	// Any nonzero byte counts as true.
    	sorted = in.readByte() == 0 ? false : true ;
    }

    /**
     * get goods list (商品列表)
     */
    public final synchronized Vector<CGoods> getGoods()
    {
    	// Returns the live vector, not a copy, so callers change this object's list.
    	return goods ;
    }
    
	/**
	 * create text string with synchronization (同步生成alt text)
	 * @return Text; or "null" if there is no goods list.
	 */
	private synchronized String buildText()
	{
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
	public int describeContents()
	{
		return 0;
	}

	public String toString(){
	    return buildText();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(dirty ? 1 : 0);
		dest.writeInt(hasMore ? 1 : 0) ;
		dest.writeInt(gridType);
		dest.writeInt(market);
		dest.writeInt(count);
		dest.writeInt(startIndex);
		dest.writeInt(endIndex);
		dest.writeParcelable(param, flags);
		int size = goods.size();
		CGoods[] outList = new CGoods[size];
		for (int i = 0; i < size; i++)
		{
			outList[i] = goods.get(i);
		}
		
		dest.writeParcelableArray(outList, flags);
		int codesLength = codes.length;
		dest.writeInt(codesLength);
		for( int i=0; i<codesLength; i++ ){
			dest.writeInt(codes[i]);
		}
		dest.writeByte((byte)(sorted?1:0));
	}

	public static final Parcelable.Creator<CGridData> CREATOR = new Parcelable.Creator<CGridData>()
	{
		@Override
		public CGridData createFromParcel(Parcel in)
		{
			return new CGridData(in);
		}

		@Override
		public CGridData[] newArray(int size)
		{
			return new CGridData[size];
		}
	};

/***
 * 排序
 * @param value  sort field; a negative value reverses the order
 */
public final synchronized void sortGoods(short value){
	
	// Zero selects no field, so the list stays unchanged.
	if (value == 0) return ;
	
	int gsize = (goods == null ? 0 : goods.size()) ;
	if (gsize <= 0) return ;
	
	// The sign only picks the direction; the magnitude is the field passed to getValue.
	short type = (short)Math.abs(value) ;
	Vector<CGoods> tmp = new Vector<CGoods>() ;
	// Insertion sort into tmp. A goods goes before the first item with a smaller value, or before
	// an equal-value item with a larger code, so tmp ends up ordered by value descending and by
	// code ascending within ties. Values 5, 9, 5 with codes 3, 1, 2 give (9,1), (5,2), (5,3).
	for (CGoods good : goods)
	{
		boolean added = false ;
		for (int i = 0 ; i < tmp.size() ; i++)
		{
			CGoods g = tmp.elementAt(i) ;
			if (g.getValue(type) == good.getValue(type))
			{
				if (g.code > good.code)
				{
					tmp.insertElementAt(good, i) ;
					added = true ;
					break ;
				}
			}
			else if (g.getValue(type) < good.getValue(type))
			{
				tmp.insertElementAt(good, i) ;
				added = true ;
				break ;
			}
		}
		
		if (!added)
			tmp.add(good) ;
	}
	
	// Clears and refills the same vector, so holders of the reference from getGoods see the new
	// order.
	goods.removeAllElements() ;
	// A positive value keeps that order; a negative value reverses it, giving (5,3), (5,2), (9,1)
	// for the example above.
	if (value > 0)
		goods.addAll(tmp) ;
	else
	{
		for (int i = tmp.size() - 1 ; i >= 0 ; i--)
		{
			goods.addElement(tmp.elementAt(i)) ;
		}
	}
}

/**
 * persist goods (保存市场列表股票的内存缓存)
 */
public final synchronized void persist(Context context)
{
    // Hands the live goods vector and the context to ChartDrawer.saveGoods.
    ChartDrawer.saveGoods(context, goods);
}

/**
 * if data is empty
 * @return true if data is null or size == 0
 */
public final synchronized boolean isEmpty()
{
	return (goods == null || goods.size() == 0) ;
}

/**
 * get sorted flag (是否已排序标识)
 */
public final synchronized boolean getSorted()
{
	return sorted ;
}

/**
 * set sorted flag (设置是否已排序标识)
 */
public final synchronized void setSorted(boolean value)
{
	sorted = value ;
}

/***
 * 清理当前Goods各种数据以及状态
 */
public final synchronized void clearAndRefresh()
{
	dirty = false ;
	
	CGoods goodsItem = null;
	int goodsSize = 0 ;

	if( goods != null )
		goodsSize = goods .size();

	if( goodsSize > 0 )
	{
		for( int i=0; i<goodsSize; i++ )
		{
			goodsItem = goods .get(i);
			// Null entries are skipped and keep their place.
			if( goodsItem == null )
				continue ;
			// Goods with minute data keep it and only have its status reset to 0; other goods have
			// their cache cleared. resetFlags runs for every non-null goods either way.
			if( GoodsMarketUtil.hasMinuteData( goodsItem.code ) )
			{
				CGoodsMinuteData minuteData = goodsItem .getMinuteData() ;
				if (minuteData != null)
					minuteData.status = 0 ;
			}
			else
			{
				goodsItem .clearCache();
			}
			// reset flags of goods
			goodsItem .resetFlags() ;
		}
	}
}

/**
 * get collection of goods codes (获得当前已缓存的股票代码集合)
 * @return an empty array if no cached goods exist
 */
public final int[] getGoodsCodes()
{
	// This local array shadows the codes field, which stays untouched. Codes follow list order,
	// and a null or empty list gives a zero-length array.
	int[] codes = new int[goods == null ? 0 : goods.size()] ;
	if (codes.length > 0)
	{
		int idx = 0 ;
		for (CGoods good : goods)
			codes[idx++] = good.code ;
		
		return codes ;
	}
	else
	{
		return codes ;
	}
	
}

}
