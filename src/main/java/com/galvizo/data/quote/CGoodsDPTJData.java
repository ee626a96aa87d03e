/*
 * Carries an enabled flag, a type, a code, a remark and nine long values, and writes them to a
 * Parcel in that order (flag as a byte) and reads them back the same way.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

public class CGoodsDPTJData implements CDataInterface {

	public short type = -1;
	public boolean enabled;
	public String code = "";
	public String remark = "";
	/** 内容数组 */
	public long values[] = new long[9];

	public CGoodsDPTJData() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (enabled ? 1 : 0));
		// The short type is widened to an int here and narrowed back with a cast when read.
		dest.writeInt(type);
		dest.writeString(code);
		dest.writeString(remark);
		dest.writeLongArray(values);
	}

	public static final Parcelable.Creator<CGoodsDPTJData> CREATOR = new Parcelable.Creator<CGoodsDPTJData>() {
		public CGoodsDPTJData createFromParcel(Parcel parcel) {
			return new CGoodsDPTJData(parcel);
		}

		public CGoodsDPTJData[] newArray(int size) {
			return new CGoodsDPTJData[size];
		}
	};

	public CGoodsDPTJData(Parcel p) {
		enabled = (p.readByte() == 1);
		type = (short) p.readInt();
		code = p.readString();
		remark = p.readString();
		// readLongArray fills the existing nine-slot array, so the written array must also hold
		// nine entries or the read fails.
		p.readLongArray(values);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			buf.append("dptj [" + i + "] : " + values[i] + "\n");
		}
		return buf.toString();
	}

	/**
	 * Returns true when at least one value is non-zero; for example, all zeros except values[4]
	 * gives count 1 and so true.
	 */
	public final boolean hasValues() {
		int count = 0;
		for (int i = 0; i < values.length; i++) {
			if (values[i] != 0) {
				count++;
			}
		}
		return (count != 0);
	}
}
