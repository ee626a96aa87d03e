/*
 * Reads an item record from JSON by key; every getter reads the base JSON on each call, and
 * parcelling is left entirely to CJsonObject. Key case matters: "Id", "Title", "LinkUrl" and the
 * other keys are capitalised, while the image key is lowercase "img".
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CActivityGiftItem extends CJsonObject {
	
	public static final Parcelable.Creator<CActivityGiftItem> CREATOR = new Parcelable.Creator<CActivityGiftItem>() {
		public CActivityGiftItem createFromParcel(Parcel source) {
			return new CActivityGiftItem(source);
		}

		public CActivityGiftItem[] newArray(int size) {
			return new CActivityGiftItem[size];
		}
	};

	public CActivityGiftItem() {
		super();
	}

	public CActivityGiftItem(String json) {
		super(json);
	}
	
	public CActivityGiftItem(Parcel source) {
		super(source);
	}
	
	public int getId() {
		return getInt("Id");
	}
	
	public String getTitle() {
		return getString2("Title");
	}
	
	public String getImageUrl() {
		return getString2("img");
	}
	
	public String getLinkUrl() {
		return getString2("LinkUrl");
	}
	
	public String getSummary() {
		return getString2("Summary");
	}
	
	public String getStartDate() {
		return getString2("StartDate");
	}
	
	public String getEndDate() {
		return getString2("EndDate");
	}
	

	/**
	 * Nothing is held outside the base JSON, so nothing needs resetting.
	 */
	@Override
	public void clear() {

	}
	
	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

}
