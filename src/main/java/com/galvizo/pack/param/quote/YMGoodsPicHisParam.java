/*
 * Goods request for one code with period, size, type, scale and mode settings, parceled after the
 * base fields.
 */
package com.galvizo.pack.param.quote;

import android.os.Parcel;
import android.os.Parcelable;

public class YMGoodsPicHisParam extends YMGoodsDataParam{
	public byte period = 0 ;
	public short size = 280 ;
	public byte type = 0 ;
	public byte scale = 3;
	public byte mode = 0;

	public YMGoodsPicHisParam(int code) {
		super(21223, code);
	}
	
	public YMGoodsPicHisParam(Parcel in){
		super(in);
		// The read order is period, type, mode, size, scale, not the order the fields are declared
		// in. It must match writeToParcel exactly, and size travels as an int narrowed back to
		// short.
		period = in.readByte();
		type = in.readByte();
		mode = in.readByte();
		size = (short)in.readInt();
		scale = in.readByte();
	}
	
	public static final Parcelable.Creator<YMGoodsPicHisParam> CREATOR = new Parcelable.Creator(){
		public YMGoodsPicHisParam createFromParcel(Parcel in) {
			return new YMGoodsPicHisParam(in);
		}
		public YMGoodsPicHisParam[] newArray(int size){
			return new YMGoodsPicHisParam[size];
		}
	};
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeByte(period);
		out.writeByte(type);
		out.writeByte(mode);
		out.writeInt(size);
		out.writeByte(scale);
	}
}
