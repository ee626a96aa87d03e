/*
 * Goods request for one code limited by a start and end minute, both carried as bytes after the
 * base fields.
 */
package com.galvizo.pack.param.quote;

import android.os.Parcel;
import android.os.Parcelable;

public class YMGoodsMinuteParam extends YMGoodsDataParam{
	/**
	 * 起始时间
	 */
	public byte startMinute =0;
	/**
	 * 结束时间
	 */
	public byte endMinute =0;

	public YMGoodsMinuteParam(int code) {
		super(21319, code);
	}
	
	YMGoodsMinuteParam(Parcel in){
		super(in);
		this.startMinute = in.readByte();
		this.endMinute = in.readByte();
	}
	
	public static final Parcelable.Creator<YMGoodsMinuteParam> CREATOR = new Parcelable.Creator(){
		public YMGoodsMinuteParam createFromParcel(Parcel in) {
			return new YMGoodsMinuteParam(in);
		}
		public YMGoodsMinuteParam[] newArray(int size){
			return new YMGoodsMinuteParam[size];
		}
	};
	
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeByte(this.startMinute);
		out.writeByte(this.endMinute);
	}
	
	@Override
	public final String dataTypeAsString() {
		// The parentheses add the numbers before joining them to the text: start 2, end 5, code
		// 100 append 107, not 25100. Swapping start and end gives the same string, and the code is
		// already in the base string.
		return super.dataTypeAsString() + (startMinute + endMinute + code) ;
	}
	
}
