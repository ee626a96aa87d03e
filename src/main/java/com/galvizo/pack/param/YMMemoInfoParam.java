/*
 * Adds a memo id and status to the base data parameter and passes them through a Parcel as two
 * ints after the base fields; the constructor reads memoId then memoStatus, matching the order in
 * writeToParcel.
 */
package com.galvizo.pack.param;

import android.os.Parcel;
import android.os.Parcelable;

public class YMMemoInfoParam extends YMDataParam {
	
	public int memoId		= 0;
	public int memoStatus	= 0;
	
	public static final Parcelable.Creator<YMMemoInfoParam> CREATOR = new Parcelable.Creator<YMMemoInfoParam>(){
		
		@Override
		public YMMemoInfoParam[] newArray(int size) {
			return new YMMemoInfoParam[size];
		}
		
		@Override
		public YMMemoInfoParam createFromParcel(Parcel source) {
			return new YMMemoInfoParam(source);
		}
	};
	
	public YMMemoInfoParam(int dataType) {
		super(dataType);
	}

	protected YMMemoInfoParam(Parcel source){
		super(source);
		this.memoId = source.readInt();
		this.memoStatus = source.readInt();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags){
		super.writeToParcel(dest, flags);
		dest.writeInt(this.memoId);
		dest.writeInt(this.memoStatus);
	}
}
