/*
 * Carries a page type plus variation, flag and extra-argument integers between components as a
 * Parcelable, with setters that return this so calls can be chained.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CPageArguments implements Parcelable {
	private int type = 16;
	private int variation = 17;
	/**
	 * The defaults evaluate to extraFlags 33, actionFlags 4097 and mainFlags 265.
	 */
	private int extraFlags = 32 | 1;
	private int actionFlags = 1024 * 4 | 1;
	private int mainFlags = 256 | 8 | 1;
	private int extraArg = 0;
	
	/**
	 * Sets only type; every other field keeps its default.
	 */
	public CPageArguments(int type) {
		this.type = type;
	}
	
	/**
	 * Reads the fields in the same order writeToParcel writes them, with mainFlags before
	 * actionFlags. Changing either order without the other swaps values between fields.
	 */
	public CPageArguments(Parcel in) {
		type = in.readInt();
		variation = in.readInt();
		extraFlags = in.readInt();
		mainFlags = in.readInt();
		actionFlags = in.readInt();
		extraArg = in.readInt();
	}
	
	public final int getType() {
		return type;
	}
	public final CPageArguments setVariation(int value) {
		variation = value;
		return this;
	}
	public final int getVariation() {return variation;}

	public final int getExtraFlags() {return extraFlags;}
	
	public final CPageArguments setMainFlags(int value) {
		mainFlags = value;
		return this;
	}
	public final int getMainFlags() {return mainFlags;}

	public final CPageArguments setActionFlags(int value) {
		actionFlags = value;
		return this;
	}
	public final int getActionFlags() {return actionFlags;}
	
	public final CPageArguments setExtraArg(int value) {
		extraArg = value;
		return this;
	}

	@Override
	public int describeContents() {return 0;}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeInt(variation);
		dest.writeInt(extraFlags);
		dest.writeInt(mainFlags);
		dest.writeInt(actionFlags);
		dest.writeInt(extraArg);
	}

	public static final Creator<CPageArguments> CREATOR = new Creator<CPageArguments>() {
		@Override
		public CPageArguments createFromParcel(Parcel source) {
			return new CPageArguments(source);
		}

		@Override
		public CPageArguments[] newArray(int size) {
			return new CPageArguments[size];
		}
		
	};
}
