/*
 * Holds one broker list record, made up of type, name, count and a Vector of CBrokerMap, and moves
 * it through a Parcel field by field. The Parcel constructor must read in exactly the order
 * writeToParcel writes: type, count, name, the broker count, then the array.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Vector;

public class CBrokerListData implements CDataInterface {
	public static final Parcelable.Creator<CBrokerListData> CREATOR = new Parcelable.Creator() {
		public final CBrokerListData createFromParcel(Parcel p) {
			return new CBrokerListData(p);
		}

		public final CBrokerListData[] newArray(int size) {
			return new CBrokerListData[size];
		}
	};
	
	/////////////////////////////////////////////////////////////////////
	// 数据部分

	public int type = 0;			// 本条记录的Type
	public String name = null;		// 名字
	public int count = 0;			// 经纪商数量（Size）
	public Vector<CBrokerMap> brokers = new Vector<CBrokerMap>();
	
	/////////////////////////////////////////////////////////////////////
	// 操作部分
	
	public CBrokerListData() {
		
	}
	
	public CBrokerListData(Parcel p) {
		type = p.readInt();
		count = p.readInt();
		name = p.readString();

		int size = p.readInt();
		if (size > 0)
		{
			Parcelable[] ps = p.readParcelableArray(CBrokerMap.class.getClassLoader());
			if (ps != null) {
				for (int i=0; i<size; ++i) {
					brokers.add((CBrokerMap)ps[i]);
				}
			}
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeInt(count);
		dest.writeString(name);
		
		// The written size comes from the vector, not from count. It is written even when it is 0,
		// so the reader always consumes it, and the array follows only when size is above 0.
		int size = brokers == null ? 0 : brokers.size();
		dest.writeInt(size);
		if (size > 0)
		{
			Parcelable[] p = new Parcelable[size];
			for (int i=0; i<size; ++i) {
				p[i] = brokers.get(i);
			}
			dest.writeParcelableArray(p, flags);
		}
	}
}
