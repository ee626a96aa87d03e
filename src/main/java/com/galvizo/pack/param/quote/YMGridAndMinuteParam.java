/*
 * Goods request with start and end minutes, an interval and an offset, all parceled after the base
 * code. Its identity string adds the offset and interval to the base string, and its hash is taken
 * from that string.
 */
package com.galvizo.pack.param.quote;

import android.os.Parcel;
import android.os.Parcelable;

public class YMGridAndMinuteParam extends YMGoodsDataParam {
	/**
	 * 起始时间
	 */
	public byte startMinute =0;
	/**
	 * 结束时间
	 */
	public byte endMinute =0;
	public byte interval =-1;
	public short offset =0;

	YMGridAndMinuteParam(Parcel in){
		super(in);
		this.startMinute = in.readByte();
		this.endMinute = in.readByte();
		this.interval = in.readByte();
		this.offset = (short)in.readInt();
	}
	
	public static final Parcelable.Creator<YMGridAndMinuteParam> CREATOR = new Parcelable.Creator(){
		public YMGridAndMinuteParam createFromParcel(Parcel in) {
			return new YMGridAndMinuteParam(in);
		}
		public YMGridAndMinuteParam[] newArray(int size){
			return new YMGridAndMinuteParam[size];
		}
	};
	
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeByte(this.startMinute);
		out.writeByte(this.endMinute);
		out.writeByte(this.interval);
		out.writeInt(this.offset);
	}
	
	@Override
	public final String dataTypeAsString() {
		// Offset and interval are appended as numbers with no separator: offset 12 and interval 3
		// add 123, and the default interval adds -1. The start and end minutes do not change the
		// string.
		return super.dataTypeAsString() + offset + interval;
	}

	public int hashCode() {
		// Requests that differ only in their minutes give the same string and so the same hash.
		return dataTypeAsString().hashCode();
	}
}
