/*
 * Goods request for one code that carries a CGoodsInfo object, written as a nested Parcelable
 * after the base fields.
 */
package com.galvizo.pack.param.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.quote.CGoodsInfo;

public class YMGoodsInfoTextParam extends YMGoodsDataParam{
	public CGoodsInfo info = null;
	
	public YMGoodsInfoTextParam(int code) {
		super(1005, code);
	}
	
	protected YMGoodsInfoTextParam(Parcel in){
		super(in);
		// Uses CGoodsInfo's class loader so the nested object can be rebuilt. A null info written
		// by writeParcelable reads back as null.
		this.info = (CGoodsInfo) in.readParcelable(CGoodsInfo.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<YMGoodsInfoTextParam> CREATOR = new Parcelable.Creator(){
		public YMGoodsInfoTextParam createFromParcel(Parcel in) {
			return new YMGoodsInfoTextParam(in);
		}
		public YMGoodsInfoTextParam[] newArray(int size){
			return new YMGoodsInfoTextParam[size];
		}
	};
	
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeParcelable(this.info, flags);
	}
}
