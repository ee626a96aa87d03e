package com.galvizo.pack.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login request (data type 0x85) sent to YMDataService. With delaySeconds above 0 the service
 * also pushes the login reply to the app's global receiver after that many seconds. The parcel
 * layout is YMDataParam's, then delaySeconds.
 */
public class YMLoginDataParam extends YMDataParam {

	public int delaySeconds = 0;

	public static final Parcelable.Creator<YMLoginDataParam> CREATOR = new Parcelable.Creator<YMLoginDataParam>() {
		@Override
		public YMLoginDataParam createFromParcel(Parcel source) {
			return new YMLoginDataParam(source);
		}

		@Override
		public YMLoginDataParam[] newArray(int size) {
			return new YMLoginDataParam[size];
		}
	};

	public YMLoginDataParam() {
		super(0x85);
	}

	protected YMLoginDataParam(Parcel source) {
		super(source);
		this.delaySeconds = source.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.delaySeconds);
	}
}
