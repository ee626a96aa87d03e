/*
 * Wraps one object from CInfoRoot's data.urls array and exposes its id, msg, name, url and type.
 * Parcelling is entirely inherited from CJsonObject.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 存储大集合根节点下面的子节点数据.
 */

public class CInfoRootElement extends CJsonObject {

	public static final Parcelable.Creator<CInfoRootElement> CREATOR = new Parcelable.Creator<CInfoRootElement>() {

		@Override
		public CInfoRootElement createFromParcel(Parcel source) {
			return new CInfoRootElement(source);
		}

		@Override
		public CInfoRootElement[] newArray(int size) {
			return new CInfoRootElement[size];
		}
	};

	public CInfoRootElement() {
	}

	public CInfoRootElement(String element) {
		super(element);
	}

	public CInfoRootElement(Parcel source) {
		super(source);
	}

	/**
	 * Empty because this class caches nothing derived from the JSON.
	 */
	@Override
	public final void clear() {
	}

	/**
	 * getInt parses the string form, so "12" and 12 both give 12, and a missing or non-numeric id
	 * gives 0.
	 */
	public final int getId() {
		return this.getInt("id");
	}

	public final String getMsg() {
		return this.getString2("msg");
	}

	public final String getName() {
		return this.getString2("name");
	}

	public final String getUrl() {
		return this.getString2("url");

	}

	public final int getType() {
		return this.getInt("type");
	}

	public String toString() {
		return "id : " + this.getInt("id") + " name : "
				+ this.getString2("name") + " url : "
				+ this.getString2("url") + " type : "
				+ this.getInt("type");
	}

	public void writeToParcel(Parcel s, int flags) {
		super.writeToParcel(s, flags);
	}
}
