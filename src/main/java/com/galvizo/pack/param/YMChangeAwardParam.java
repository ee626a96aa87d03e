/*
 * Carries one award value on top of the base data parameter. There is no public constructor, so
 * instances come only from a Parcel through CREATOR, which reads the base fields and then
 * awardValue as one int.
 */
package com.galvizo.pack.param;

import android.os.Parcel;

public class YMChangeAwardParam extends YMDataParam {
	
	public int awardValue = 0;

	public static final Creator<YMChangeAwardParam> CREATOR = new Creator<YMChangeAwardParam>() {
		
		@Override
		public YMChangeAwardParam[] newArray(int size) {
			return new YMChangeAwardParam[size];
		}
		
		@Override
		public YMChangeAwardParam createFromParcel(Parcel source) {
			return new YMChangeAwardParam(source);
		}
	};
	
	protected YMChangeAwardParam(Parcel source){
		super(source);
		this.awardValue = source.readInt();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags){
		super.writeToParcel(dest, flags);
		dest.writeInt(this.awardValue);
	}
}
