/*
 * Holds a list of CGoodsInfo items with a load flag, type, date, message and status, and passes
 * them over a Parcel. The writer sends status, then the flag, type, date and message, then an item
 * count and each item as its own Parcelable. The Parcel constructor first resets the same defaults
 * as the no-argument constructor, then reads everything in exactly that order.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

import java.util.Vector;

public class CGoodsInfoData implements CDataInterface {

	public boolean loaded;
	public short type;
	public String date;
	public String message;
	public short status;
	public Vector<CGoodsInfo> items;

	public CGoodsInfoData() {
		loaded = false;
		type = 0;
		date = "";
		message = "";
		status = 0;
		items = new Vector<CGoodsInfo>();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);

		dest.writeByte((byte) (loaded ? 1 : 0));
		dest.writeInt(type);
		dest.writeString(date);
		dest.writeString(message);

		// A null list is written as count 0, so the reader ends with an empty list rather than
		// null.
		final int nSize = (items == null) ? 0 : items.size();
		dest.writeInt(nSize);
		if (nSize > 0) {
			for (int i = 0; i < nSize; i++) {
				dest.writeParcelable(items.get(i), flags);
			}
		}
	}

	public static final Parcelable.Creator<CGoodsInfoData> CREATOR = new Parcelable.Creator<CGoodsInfoData>() {
		public CGoodsInfoData createFromParcel(Parcel parcel) {
			return new CGoodsInfoData(parcel);
		}

		public CGoodsInfoData[] newArray(int size) {
			return new CGoodsInfoData[size];
		}
	};

	public CGoodsInfoData(Parcel p) {
		loaded = false;
		type = 0;
		date = "";
		message = "";
		status = 0;
		items = new Vector<CGoodsInfo>();

		status = (short) p.readInt();

		loaded = (p.readByte() == 1);
		type = (short) p.readInt();
		date = p.readString();
		message = p.readString();

		final int nSize = p.readInt();
		if (nSize > 0) {
			for (int i = 0; i < nSize; i++) {
				// readParcelable needs CGoodsInfo's class loader to rebuild each item before the
				// cast.
				items.add((CGoodsInfo) p.readParcelable(CGoodsInfo.class.getClassLoader()));
			}
		}
	}

	/**
	 * Needs both a non-empty list and a non-zero status, so a filled list with status 0 still
	 * reports false.
	 */
	public final boolean hasItems() {
		final int count = (items == null) ? 0 : items.size();
		return (count != 0 && status != 0);
	}

	/**
	 * 将对象。toString 返回以更易读/解析的格式返回
	 */
	public String toString() {
		if (items == null) {
			return "null";
		}
		final int nSize = items.size();

		// [ 3 { {} {} {} } ]
		StringBuffer buf = new StringBuffer();
		buf.append("[ array size : ");
		buf.append(nSize);
		buf.append(" {");
		for (int i = 0; i < nSize; i++) {
			final CGoodsInfo ubi = items.get(i);
			buf.append("\n");
			buf.append(ubi.toString());
		}
		buf.append("} ]");

		return buf.toString();
	}

}
