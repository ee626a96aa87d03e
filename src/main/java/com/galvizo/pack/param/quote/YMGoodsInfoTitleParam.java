/*
 * Goods request for one code with a width, an alignment and a column count, parceled after the
 * base fields in the same order they are read back.
 */
package com.galvizo.pack.param.quote;

import android.os.Parcel;
import android.os.Parcelable;

public class YMGoodsInfoTitleParam extends YMGoodsDataParam{
	/**
	 * 宽度
	 */
	public short width =500;
	public byte align =-1;
	public byte columns =10;
	
	public YMGoodsInfoTitleParam(int code) {
		super(909, code);
	}
	
	YMGoodsInfoTitleParam(Parcel in){
		super(in);
		// width is written as an int and narrowed to short here, so the default 500 round-trips
		// unchanged.
		this.width = (short)in.readInt();
		this.align = in.readByte();
		this.columns = in.readByte();
	}
	
	public static final Parcelable.Creator<YMGoodsInfoTitleParam> CREATOR = new Parcelable.Creator(){
		public YMGoodsInfoTitleParam createFromParcel(Parcel in) {
			return new YMGoodsInfoTitleParam(in);
		}
		public YMGoodsInfoTitleParam[] newArray(int size){
			return new YMGoodsInfoTitleParam[size];
		}
	};
	
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(this.width);
		out.writeByte(this.align);
		out.writeByte(this.columns);
	}
}
