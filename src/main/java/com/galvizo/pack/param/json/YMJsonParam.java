/*
 * Adds a JSON body text and a numeric code to the HTTP parameter and carries them across a Parcel
 * after the base fields, jsonBody then jsonCode; the notification parameter subclass writes its
 * field after these.
 */
package com.galvizo.pack.param.json;

import android.os.Parcel;

public class YMJsonParam extends YMHttpParam {

	public String jsonBody 		= "";
	public int jsonCode			= 0;
	
	public static final Creator<YMJsonParam> CREATOR = new Creator<YMJsonParam>(){
		@Override
		public YMJsonParam createFromParcel(Parcel source) {
			return new YMJsonParam(source);
		}
		@Override
		public YMJsonParam[] newArray(int size) {
			return new YMJsonParam[size];
		}
	};
	
	public YMJsonParam(){
	}
	
	public YMJsonParam(String url){
		super(url);
	}
	
	public YMJsonParam( Parcel source ){
		super(source);
		this.jsonBody = source.readString();
		this.jsonCode = source.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel( dest, flags );
		dest.writeString( this.jsonBody );
		dest.writeInt( this.jsonCode );
	}
}
