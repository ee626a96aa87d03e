/*
 * Goods request for one code with a start, end and maximum index, each carried as a single byte
 * after the base fields when parceled.
 */
package com.galvizo.pack.param.quote;

import android.os.Parcel;
import android.os.Parcelable;

public class YMGoodsChangweiParam extends YMGoodsDataParam{
	public byte startIndex =0;
	public byte endIndex =0;
	/**
	 * Defaults to 127, the largest value a byte holds; the start and end indexes both default to
	 * 0.
	 */
	public byte maxIndex =127;

	public YMGoodsChangweiParam(int code) {
		super(25601, code);
	}
	
	public YMGoodsChangweiParam(Parcel in){
		super(in);
		startIndex = in.readByte();
		endIndex = in.readByte();
		maxIndex = in.readByte();
	}
	
	public static final Parcelable.Creator<YMGoodsChangweiParam> CREATOR = new Parcelable.Creator(){
		public YMGoodsChangweiParam createFromParcel(Parcel in) {
			return new YMGoodsChangweiParam(in);
		}
		public YMGoodsChangweiParam[] newArray(int size){
			return new YMGoodsChangweiParam[size];
		}
	};
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeByte(this.startIndex);
		out.writeByte(this.endIndex);
		out.writeByte(this.maxIndex);
	}
	
	
}
