/*
 * Holds a synthetic index built from goods legs and component elements, with ready and valid flags
 * and a data count, and moves it through an Android Parcel. The element array is sized by the
 * static defaultSize, which the size constructor overwrites. One instance's size therefore becomes
 * the default for every later instance, including those rebuilt from a parcel. The wire order is:
 * ready flag, count, parameter, element array, legs array, valid flag.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;
import com.galvizo.pack.param.quote.YMGridDataParam;
import com.galvizo.pack.param.quote.YMSyntheticDataParam;

public class CSyntheticData implements CDataInterface
{
	/** this class name **/
	protected static final String className = CSyntheticData.class.getSimpleName();
	/** Ready flag (指标已加载) **/
	public boolean ready = false;
	/** Sorting param **/
	protected YMSyntheticDataParam param = null;
	/** Goods legs (股票腿) **/
	public CGoods[] legs = new CGoods[2];
	/** Synthetic elements (指标元素) **/
	public CSyntheticElement[] elements;
	/** Data count (数据数目) **/
	public int count = 0;
	/** Size of the elements array (指标元素数目) **/
	public static int defaultSize = 10;
	/** Valid of the index data (指标正确性标志) **/
	private boolean valid;

	public CSyntheticData(final int _size)
	{
		// This is a static assignment, so later Parcel-built instances also size their element
		// arrays with _size.
		defaultSize = _size;
		elements = new CSyntheticElement[defaultSize];
	}

	public CSyntheticData(Parcel in)
	{
		ready = in.readInt() == 1;
		count = in.readInt();
		param = in.readParcelable(YMGridDataParam.class.getClassLoader());
		Parcelable[] elems = in.readParcelableArray(CGoods.class.getClassLoader());
		// elements has no initializer, so this always allocates defaultSize slots; the parcel must
		// hold no more elements than that.
		if (elements == null)
			elements = new CSyntheticElement[defaultSize];
		for (int i = 0; i < elems.length; i++)
		{
			elements[i] = (CSyntheticElement) elems[i];
		}
		Parcelable[] theLegs = in.readParcelableArray(CGoods.class.getClassLoader());
		// legs is already 2 long from its initializer, so up to two legs can be read back.
		if (legs == null)
			legs = new CGoods[defaultSize];
		for (int i = 0; i < theLegs.length; i++)
		{
			legs[i] = (CGoods) theLegs[i];
		}
		valid = in.readByte() == 0 ? false : true;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(ready ? 1 : 0);
		dest.writeInt(count);
		dest.writeParcelable(param, flags);

		// Whole arrays are written, null slots included, so the reader sees the same length with
		// the same positions filled.
		int size = elements.length;
		CSyntheticElement[] outList = new CSyntheticElement[size];
		for (int i = 0; i < size; i++)
		{
			outList[i] = elements[i];
		}
		dest.writeParcelableArray(outList, flags);

		size = legs.length;
		CGoods[] goods = new CGoods[size];
		for (int i = 0; i < size; i++)
		{
			goods[i] = legs[i];
		}
		dest.writeParcelableArray(goods, flags);
		dest.writeByte((byte) (valid ? 1 : 0));
	}

	public static final Parcelable.Creator<CSyntheticData> CREATOR = new Parcelable.Creator<CSyntheticData>()
	{
		@Override
		public CSyntheticData createFromParcel(Parcel in)
		{
			return new CSyntheticData(in);
		}

		@Override
		public CSyntheticData[] newArray(int size)
		{
			return new CSyntheticData[size];
		}
	};

	@Override
	public String toString()
	{
		// Uses Object's default text: the class name and hash code.
		return super.toString() ;
	}

}
