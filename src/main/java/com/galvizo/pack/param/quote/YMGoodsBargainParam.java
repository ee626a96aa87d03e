/*
 * Adds mode, threshold, step and offset to a goods request for one code. These fields travel
 * through a Parcel after the base fields, and the Parcel constructor must read them in the same
 * order writeToParcel writes them.
 */
package com.galvizo.pack.param.quote;

import android.os.Parcel;
import android.os.Parcelable;

public class YMGoodsBargainParam extends YMGoodsDataParam{
	public byte mode =1;
	public int threshold =-1;
	public short step =10;
	public short offset =0;

	public YMGoodsBargainParam(int code) {
		super(21505, code);
	}
	
	YMGoodsBargainParam(Parcel in){
		super(in);
		this.mode = in.readByte();
		this.threshold = in.readInt();
		// step and offset are written as ints and narrowed back to short here, so values within
		// short range round-trip unchanged.
		this.step = (short)in.readInt();
		this.offset = (short)in.readInt();
	}
	
	public static final Parcelable.Creator<YMGoodsBargainParam> CREATOR = new Parcelable.Creator(){
		public YMGoodsBargainParam createFromParcel(Parcel in) {
			return new YMGoodsBargainParam(in);
		}
		public YMGoodsBargainParam[] newArray(int size){
			return new YMGoodsBargainParam[size];
		}
	};
	
	public int describeContents() {
		return super.describeContents();
	}

	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeByte(this.mode);
		out.writeInt(this.threshold);
		out.writeInt(this.step);
		out.writeInt(this.offset);
	}
}
