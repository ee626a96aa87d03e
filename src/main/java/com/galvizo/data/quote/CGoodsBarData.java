/*
 * Holds tick-by-tick trade chart data: a kind code, a total and an ordered list of CGoodsBar
 * entries, and carries it across an Android Parcel. writeToParcel and the Parcel constructor must
 * stay mirror images. The order is kind, total and a bar count, then the bars as one Parcelable
 * array, sent only when the count is positive.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

import java.util.Vector;

/**
 * 绘制逐笔成交图数据类
 * 
 */
public class CGoodsBarData implements CDataInterface {

	public int total = 0;
	public int kind = -1;
	public Vector<CGoodsBar> bars = new Vector<CGoodsBar>();

	public CGoodsBarData() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(kind);
		dest.writeInt(total);
		// A null list is written as count 0, so the reader skips the array and ends with an empty
		// list.
		final int nSize = (bars == null) ? 0 : bars.size();// write total bars count
		dest.writeInt(nSize);
		if (nSize > 0) {
			// write bars array
			CGoodsBar[] cvs = new CGoodsBar[nSize];
			for (int i = 0; i < nSize; i++) {
				cvs[i] = bars.get(i);
			}
			dest.writeParcelableArray(cvs, flags);
		}
	}

	public static final Parcelable.Creator<CGoodsBarData> CREATOR = new Parcelable.Creator<CGoodsBarData>() {
		public CGoodsBarData createFromParcel(Parcel parcel) {
			return new CGoodsBarData(parcel);
		}

		public CGoodsBarData[] newArray(int size) {
			return new CGoodsBarData[size];
		}
	};

	public CGoodsBarData(Parcel p) {
		kind = p.readInt();
		total = p.readInt();
		// read bars :
		final int size = p.readInt();
		if (size > 0) {
			// allocate parcelable array :
			Parcelable cells[] = p.readParcelableArray(CGoodsBar.class.getClassLoader());
			if (cells != null) {
				for (Parcelable cell : cells) {
					bars.add((CGoodsBar) cell);
				}
			}
		}
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("bargain data is : \n");
		buf.append("total : ");
		buf.append(total);
		buf.append("\n");
		if (bars != null) {
			for (CGoodsBar bar : bars) {
				buf.append(bar.toString());
			}
		} else {
			buf.append("null.");
		}
		return buf.toString();
	}

}
