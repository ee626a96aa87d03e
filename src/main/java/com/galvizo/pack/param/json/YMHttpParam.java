/*
 * Describes one HTTP request: its URL, method code, state, charset, body text, headers and
 * optional request parameters. writeToParcel and the Parcel constructor share one order:
 * requestType, state, url, charset, body, then a presence byte, with the request parameters
 * following only when that byte is 1. YMJsonParam appends its own fields after these.
 */
package com.galvizo.pack.param.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.apache.http.Header;

public class YMHttpParam implements Parcelable,Serializable {
	
	public String url 						= "";
	public int requestType					= 0;
	/**
	 * 0x10 marks a pending request and 0x02 a completed one; a new object starts pending.
	 */
	public int state						= 0x00000010;
	public YMHttpRequestParams requestParams= null;
	public String charset					= "UTF-8";
	
	
	/**
	 * setBody ignores null, and writeToParcel writes "null" for a null body, so this string marks
	 * "no body".
	 */
	private String body = "null";
	private Header[] headers = null;

	public static final Creator<YMHttpParam> CREATOR	= new Creator<YMHttpParam>(){
		@Override
		public YMHttpParam createFromParcel(Parcel source) {
			return new YMHttpParam(source);
		}
		@Override
		public YMHttpParam[] newArray(int size) {
			return new YMHttpParam[size];
		}
	};

	public YMHttpParam(){
	}
	
	public YMHttpParam(String url){
		super();
		this.url = url;
	}
	
	public YMHttpParam( Parcel source ){
		super();
		this.requestType = source.readInt();
		this.state = source.readInt();
		this.url = source.readString();
		this.charset = source.readString();
		this.body  = source.readString();

		boolean hasParams = (source.readByte()==0?false:true);
		// Read only when the writer flagged the parameters as present; otherwise requestParams
		// stays null.
		if(hasParams == true){
			this.requestParams = source.readParcelable( YMHttpRequestParams.class.getClassLoader());
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public final String getUrl() {
		return this.url;
	}
	
	public final boolean isGet(){
		// requestType 0 is GET and 1 is POST; any other value answers false to both.
		return ( this.requestType == 0 );
	}
	
	public final boolean isPost(){
		return ( this.requestType == 1 );
	}
	
	public final boolean isCompleted(){
		return (this.state == 0x00000002);
	}
	
	public final boolean isPending(){
		return (this.state == 0x00000010);
	}
	
	public final void markCompleted(){
		this.state = 0x00000002;
	}
	
	public final void setUrl(final String url){
		this.url	= url;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags){
		dest.writeInt( this.requestType );
		dest.writeInt( this.state );
		dest.writeString( this.url );
		dest.writeString(this.charset);
		dest.writeString(this.body == null ? "null" : this.body);
		
		int hasParams = (this.requestParams==null ? 0 : 1);
		dest.writeByte((byte)hasParams);
		if(hasParams > 0){	// write the YMHttpRequestParams object
			dest.writeParcelable(this.requestParams, flags);
		}
	}

	public final String getRequestUrl() {
		return this.url;
	}

	public final void setBody(String inputStr) {
		if (inputStr != null)
			this.body = inputStr;
	}
	
	public final String getBody(){
		return this.body;
	}
	
	public final Header[] getHeaders() {
		return headers;
	}

	public final void setHeaders(Header[] headers) {
		this.headers = headers;
	}

	public final boolean isHeadersEmpty(){
		// A null array and a zero-length array both count as empty.
		return (headers == null || headers.length <= 0);
	}
}
