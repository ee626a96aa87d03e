/*
 * Wraps one alert entry read from JSON by short keys such as "s", "n", "p1" and "nt", and defines
 * identity by the "s" value.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CAlertElement extends CJsonObject {
	public static final Parcelable.Creator<CAlertElement> CREATOR = new Parcelable.Creator<CAlertElement>() {
		public CAlertElement createFromParcel(Parcel source) {
			return new CAlertElement(source);
		}

		public CAlertElement[] newArray(int size) {
			return new CAlertElement[size];
		}
	};

	public CAlertElement(Parcel source) {
		super(source);
	}

	public CAlertElement(String json) {
		super(json);
	}
	
	public CAlertElement() {
		super();
	}
	
	@Override
	public void clear() {

	}

	public int getSymbolId() {
		return getInt("s");
	}
	
	public String getName() {
		return getString2("n");
	}
	
	/**
	 * Writes into the underlying JSON, so the new name is what later getName calls return.
	 */
	public void setName(String name) {
		putString("n", name);
	}

	public double getPrice1() {
		return getDouble("p1");
	}

	public double getPrice2() {
		return getDouble("p2");
	}

	public double getPrice5() {
		return getDouble("p5");
	}
	
	public int getNotifyType() {
		return getInt("nt");
	}
	
	public int describeContents() {
		return super.describeContents();
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	
	/**
	 * Hash and equality both rest on "s" alone: two elements with the same "s" are equal even if
	 * their names or prices differ, so a hash set keeps only one of them.
	 */
	@Override
	public int hashCode() {
		return getInt("s");
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj instanceof CAlertElement
				&& this.hashCode() == obj.hashCode();
	}

}
