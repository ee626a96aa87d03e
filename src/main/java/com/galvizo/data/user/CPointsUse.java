/*
 * Describes one points entry with a value, a short type and two text fields, and is both
 * Parcelable and Serializable so it can go into a Parcel or be serialized.
 */
package com.galvizo.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CPointsUse implements Parcelable, Serializable {

	public int pointsValue;
	public short pointsType;
	public String pointsNote;
	public String pointsDesc;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.pointsValue);
		dest.writeInt(this.pointsType);
		dest.writeString(this.pointsNote);
		dest.writeString(this.pointsDesc);
	}

	/**
	 * Reads value, type, note and description in the order writeToParcel writes them; the type is
	 * stored as an int and cast back to short.
	 */
	public CPointsUse(Parcel source) {

		this.pointsValue = source.readInt();
		this.pointsType = (short) source.readInt();
		this.pointsNote = source.readString();
		this.pointsDesc = source.readString();
	}

	public CPointsUse() {
	}

	public static final Parcelable.Creator<CPointsUse> CREATOR = new Creator<CPointsUse>() {
		@Override
		public CPointsUse createFromParcel(Parcel source) {
			return new CPointsUse(source);
		}

		@Override
		public CPointsUse[] newArray(int size) {
			return new CPointsUse[size];
		}
	};
}
