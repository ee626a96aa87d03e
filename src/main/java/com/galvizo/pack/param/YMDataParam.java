/*
 * Base parameter for data requests, passed between Android components as a Parcelable and also
 * marked Serializable. The Parcel constructor reads dataType, category, locked, active and flags
 * in the order writeToParcel writes them. Subclasses call super first and append their own fields
 * after these.
 */
package com.galvizo.pack.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class YMDataParam implements Parcelable,Serializable {
	
	protected static final String TAG = YMDataParam.class.getSimpleName();
	
	public int dataType = 0;
	public int category	= 0;
	protected boolean locked = false;
	protected boolean active = true;
	/**
	 * Bitmask tested by hasFlag; the default 12 sets bits 8 and 4, so a new object passes
	 * hasFlag(8) and is available.
	 */
	public int flags = 12;
	
	private String label = "null";
	
	public static final Creator<YMDataParam> CREATOR = new Creator<YMDataParam>(){
		@Override
		public YMDataParam createFromParcel(Parcel source) {
			return new YMDataParam( source);
		}
		@Override
		public YMDataParam[] newArray(int size) {
			return new YMDataParam[size];
		}
	};
	
	public YMDataParam(int dataType){
		super();
		this.dataType = dataType;
	}
	
	protected YMDataParam(Parcel source){
		super();
		this.dataType = source.readInt();
		this.category = source.readInt();
		// Each boolean travels as one byte: 0 means false and any other value means true.
		this.locked = (source.readByte()==0?false:true);
		this.active = (source.readByte()==0?false:true);
		this.flags = source.readInt();
	}

	// available while active and flag 8 is set
	public boolean isAvailable(){
		// Once active is true and flag 8 is set, the inner branch always yields true: locked false
		// gives true, and locked true gives active, which is true here.
		return this.active == true && this.hasFlag(8) == true
				? (this.locked == false ? true : this.active) : false;
	}
	
	public final void deactivate(){
		this.active = false;
	}
	
	public final boolean getLocked(){
		return this.locked;
	}
	
	public final void setLocked(boolean val){
		this.locked = val;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.dataType);
		dest.writeInt(this.category);
		dest.writeByte((byte)(this.locked==false?0:1));
		dest.writeByte((byte)(this.active==false?0:1));
		dest.writeInt(this.flags);
	}

	public final int getDataType() {
		return dataType;
	}
	
	public final boolean isCategoryOne(){
		return ( this.category == 1 );
	}
	
	public final boolean isCategoryZero(){
		return (this.category == 0 );
	}
	
	@Override
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff = buff.append( "DataType : " ).append( this.dataType );
		return buff.toString();
	}

	public final void setFlags(int flags) {
		this.flags = flags;
	}

	public final boolean hasFlag(int flag) {
		// True if any bit of the mask is set, so hasFlag(12) holds when either 8 or 4 is set.
		return (this.flags & flag) != 0;
	}
	
	public String dataTypeAsString(){
		return "" + this.dataType;
	}

	public final void setLabel(String label) {
		// A null argument is ignored, so label never becomes null.
		if ( label != null )
			this.label = label;
	}

	public final String getLabel() {
		return label;
	}
}
