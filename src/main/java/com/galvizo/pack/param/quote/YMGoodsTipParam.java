/*
 * Goods request for one code with a single tip code, parceled after the base fields.
 */
package com.galvizo.pack.param.quote;

import android.os.Parcel;
import android.os.Parcelable;

public class YMGoodsTipParam extends YMGoodsDataParam{
	
	public short tipCode = 0;
	
	public YMGoodsTipParam(int code){
		super(811, code);
	}

	YMGoodsTipParam(Parcel in){
		super(in);
		// tipCode is written as an int and narrowed back to short here, so values within short
		// range round-trip unchanged.
		this.tipCode = (short)in.readInt();
	}
	
	public static final Parcelable.Creator<YMGoodsTipParam> CREATOR = new Parcelable.Creator(){
		public YMGoodsTipParam createFromParcel(Parcel in) {
			return new YMGoodsTipParam(in);
		}
		public YMGoodsTipParam[] newArray(int size){
			return new YMGoodsTipParam[size];
		}
	};
	
	public int describeContents() {
		return super.describeContents();
	}

	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(this.tipCode);
	}
	
}
