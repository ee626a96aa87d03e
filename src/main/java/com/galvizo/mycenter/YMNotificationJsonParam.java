/*
 * Extends the JSON request parameter with a push type that travels across a Parcel: super writes
 * and reads the base fields first, then pushType follows as one int, so writer and reader must
 * keep that order.
 */
package com.galvizo.mycenter;

import android.os.Parcel;

import com.galvizo.pack.param.json.YMJsonParam;

public class YMNotificationJsonParam extends YMJsonParam {

	private int pushType = 0;
	
	public static final Creator<YMNotificationJsonParam> CREATOR = new Creator<YMNotificationJsonParam>(){
		@Override
		public YMNotificationJsonParam createFromParcel(Parcel source) {
			return new YMNotificationJsonParam(source);
		}

		@Override
		public YMNotificationJsonParam[] newArray(int size) {
			return new YMNotificationJsonParam[size];
		}
	};
	
	public YMNotificationJsonParam() {
		super();
	}
	
	public YMNotificationJsonParam(String url) {
		super(url);
	}
	
	public YMNotificationJsonParam(Parcel source) {
		super(source);
		// Read after super so it lines up with the int that writeToParcel writes last.
		this.pushType = source.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(pushType);
	}
	
}
