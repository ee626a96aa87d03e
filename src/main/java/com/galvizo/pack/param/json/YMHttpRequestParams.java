/*
 * Collects request parameters in a TreeMap keyed by name, so every conversion walks them in sorted
 * key order. The map can be rendered as name/value pairs, an entity of joined values, a buffer of
 * byte-array values, a query string or a form body string. It is carried across a Parcel with a
 * mode number that setRawMode sets to 1.
 */
package com.galvizo.pack.param.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class YMHttpRequestParams implements Parcelable,Serializable {
	
	public static final Creator<YMHttpRequestParams> CREATOR = new Creator<YMHttpRequestParams>(){
		@Override
		public YMHttpRequestParams createFromParcel(Parcel source) {
			return new YMHttpRequestParams(source);
		}

		@Override
		public YMHttpRequestParams[] newArray(int size) {
			return new YMHttpRequestParams[size];
		}
		
	};
	
	private Map<String, Object> params = null;
	private int mode = 0;
	
	public YMHttpRequestParams(){
		super();
		this.initParams();
	}
	
	public YMHttpRequestParams( Parcel source ){
		super();
		// The map must exist before readMap fills it, which also keeps a sorted TreeMap on the
		// receiving side.
		this.initParams();
		this.mode = source.readInt();
		source.readMap(this.params, String.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public final Map<String, Object> getParams() {
		return params;
	}

	private void initParams(){
		this.params = new java.util.TreeMap<String, Object>();
	}
	
	public final YMHttpRequestParams addParam(String key, Object value) {
		
		// A null value is skipped and null is returned instead of this; with a non-null value, a
		// null key throws NullPointerException.
		if ( value != null) {
			if (key == null || value == null)
				throw new NullPointerException("YMHttpRequestParams.stringParam param is null.");

			this.params.put(key, value);
			
			return this;
		}
		return null;
	}
	
	/** Same as addParam; callers chain it while filling a request. */
	public final YMHttpRequestParams put(String key, Object value) {
		return addParam(key, value);
	}

	public final List<NameValuePair> toNameValuePairs(){
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for(Map.Entry<String, Object> entry : this.params.entrySet()){
			// Entries with an empty key are skipped, and each value becomes text through toString.
			if(TextUtils.isEmpty(entry.getKey())){
				continue;
			}
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
		}
		return pairs;
	}
	
	public final StringEntity toStringEntity(){
		StringEntity stringEntity = null;
		try{
			StringBuffer buff = new StringBuffer();
			Set<Map.Entry<String, Object>> s
			= this.params.entrySet();
			for(Map.Entry<String, Object> entry : s){
				 // Only the values are joined, with no keys or separators, in key order: a=1 and
				 // b=2 give the text "12". Any exception leaves the result null.
				 buff = buff.append(entry.getValue().toString());
			}
			stringEntity = new StringEntity(buff.toString());
		}catch(Exception e){
			
		}
		return stringEntity;
	}
	
	public final ByteArrayBuffer toByteBuffer(){

		ByteArrayBuffer byteBuffer = null;
		try{
			byteBuffer = new ByteArrayBuffer();
			Set<Map.Entry<String , Object>> s = this.params.entrySet();
			for(Map.Entry<String, Object> entry : s){
				// Each value must be a byte array; any other type makes the cast fail, and the
				// catch returns null.
				byteBuffer.append((byte[])entry.getValue());
			}
		}catch(Exception e){
			byteBuffer = null;
		}
		return byteBuffer;
	}
	
	public final String toQueryString(){
		StringBuilder sb = new StringBuilder();
		boolean isFirst = true;
		for(Map.Entry<String, Object> entry : this.params.entrySet()){
			if(isFirst){
				isFirst = false;
				// The first pair gets '?' and the rest '&'. Values are URL-encoded but keys are
				// not, so a=1 and b="x y" give "?a=1&b=x+y", and an empty map gives an empty
				// string.
				sb.append('?');
			}else{
				sb.append('&');
			}
			sb.append(entry.getKey());
			sb.append('=');
			sb.append(java.net.URLEncoder.encode(entry.getValue().toString()));
		}
		return sb.toString();
	}
	
	public final String toBodyString(){
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<String, Object> entry : this.params.entrySet()){

			// Every pair, the first included, is prefixed with '&', so the same map gives
			// "&a=1&b=x+y".
			sb.append('&');

			sb.append(entry.getKey());
			sb.append('=');
			sb.append(java.net.URLEncoder.encode(entry.getValue().toString()));
		}
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeInt(this.mode);
		dest.writeMap(params );
		
	}
	
	public final void setRawMode(){
		this.mode = 1;
	}
	
	public final int getMode(){
		return this.mode;
	}
}
