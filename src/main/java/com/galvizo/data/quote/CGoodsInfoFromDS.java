/*
 * Groups CGoodsInfoData objects by a numeric type key in a DataSparseArray. Callers fetch a group
 * with getOrCreateData, which adds an empty group the first time a type is asked for. Over a
 * Parcel the map is sent as a count followed by key and value pairs, and the Parcel constructor
 * puts each pair back in the order read.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;
import com.galvizo.data.DataSparseArray;

/**
 * 资讯数据包<br>
 * 
 */
public class CGoodsInfoFromDS implements CDataInterface {

	public DataSparseArray<CGoodsInfoData> dataMap = new DataSparseArray<CGoodsInfoData>();

	public CGoodsInfoFromDS() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 返回指定类型的数据对象,为null时创建新的
	 * 
	 * @param type
	 *            类型
	 * @return
	 */
	public final CGoodsInfoData getOrCreateData(short type) {
		// When no group is stored for this type, a new empty one is created and put under that
		// type, so later lookups of the same type find it.
		CGoodsInfoData data = dataMap.get(type);
		if (data == null) {
			data = new CGoodsInfoData();
			dataMap.put(type, data);
		}
		return data;
	}

	public String toString() {
		if (dataMap == null) {
			return "null";
		}
		final int nSize = dataMap.size();

		// [ 3 { {} {} {} } ]
		StringBuffer buf = new StringBuffer();
		buf.append("[ array size : ");
		buf.append(nSize);
		buf.append(" {");
		for (int i = 0; i < nSize; i++) {
			// Walks the map by position, not by key, using valueAt for each slot.
			final CGoodsInfoData ubi = dataMap.valueAt(i);
			buf.append("\n");
			buf.append(ubi.toString());
		}
		buf.append("} ]");

		return buf.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null map is written as count 0, and the reader then leaves its map empty.
		final int nSize = (dataMap == null) ? 0 : dataMap.size();
		dest.writeInt(nSize);
		if (nSize > 0) {
			for (int i = 0; i < nSize; i++) {
				// Each key goes just before its value, and the reader relies on this pairing when
				// it calls put.
				dest.writeInt(dataMap.keyAt(i));
				dest.writeParcelable(dataMap.valueAt(i), flags);
			}
		}
	}

	public static final Parcelable.Creator<CGoodsInfoFromDS> CREATOR = new Parcelable.Creator<CGoodsInfoFromDS>() {
		public CGoodsInfoFromDS createFromParcel(Parcel parcel) {
			return new CGoodsInfoFromDS(parcel);
		}

		public CGoodsInfoFromDS[] newArray(int size) {
			return new CGoodsInfoFromDS[size];
		}
	};

	public CGoodsInfoFromDS(Parcel p) {
		final int nSize = p.readInt();
		if (nSize > 0) {
			for (int i = 0; i < nSize; i++) {
				dataMap.put(p.readInt(), (CGoodsInfoData) p.readParcelable(CGoodsInfoData.class.getClassLoader()));
			}
		}
	}

}
