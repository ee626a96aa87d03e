/*
 * Describes one entry of an information submenu with a name, message, URL, id, type and sort
 * index, and passes it between components as a Parcel. Each of the three strings is written behind
 * an int flag, and an empty string is written as absent, so it comes back null. copy duplicates
 * every field into a new instance.
 */
package com.galvizo.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 资讯子菜单每项结构类
 *
 */
public class InfoMenuItem implements Parcelable {
	
	public String name;
	public String message;
	public String url;
	public int id;
	public int type;
	/**
	 * sortIndex defaults to -1 unless it is set or read from a Parcel.
	 */
	public int sortIndex = -1;
		
	public InfoMenuItem(){
		
	}
	
	public InfoMenuItem(Parcel in){
		
		// A flag greater than zero means a string follows; otherwise the field stays null.
		if((in.readInt()) > 0){
			this.name = in.readString();
		}
		if((in.readInt()) > 0){
			this.message = in.readString();
		}
		if((in.readInt()) > 0){
			this.url = in.readString();
		}
		
		this.id = in.readInt();
		this.type = in.readInt();
		this.sortIndex = in.readInt();
		
	}
	
	@Override
	public String toString(){
		return "MenuItem [ID:"+id+", name:"+name+", url:"+url+", msg:"+message+", sortIndex:" + sortIndex + "]";
	}
	
	/**
	 * Copies field by field; the strings are immutable, so the copy and the original can then be
	 * changed independently.
	 */
	public final InfoMenuItem copy(){
		InfoMenuItem item = new InfoMenuItem();
		item.name = this.name;
		item.message = this.message;
		item.url = this.url;
		item.id = this.id;
		item.type = this.type;
		item.sortIndex = this.sortIndex;
		return item;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// TextUtils.isEmpty is true for null and "", so both are written as flag 0 and an empty
		// name is read back as null.
		if(TextUtils.isEmpty(name)){
			dest.writeInt(0);
		}else{
			dest.writeInt(1);
			dest.writeString(name);
		}
		if(TextUtils.isEmpty(message)){
			dest.writeInt(0);
		}else{
			dest.writeInt(1);
			dest.writeString(message);
		}
		if(TextUtils.isEmpty(url)){
			dest.writeInt(0);
		}else{
			dest.writeInt(1);
			dest.writeString(url);
		}
		// The three ints are always written, after the optional strings, in the order the Parcel
		// constructor reads them.
		dest.writeInt(this.id);
		dest.writeInt(this.type);
		dest.writeInt(this.sortIndex);
	}
	
	public static final Parcelable.Creator<InfoMenuItem> CREATOR = new Parcelable.Creator(){

		@Override
		public Object[] newArray(int size) {
			return new InfoMenuItem[size];
		}

		@Override
		public Object createFromParcel(Parcel source) {
			return new InfoMenuItem(source);
		}
	};
	
}
