/*
 * Reads a paged list response: paging and status flags, plus an "items" array turned into
 * CActivityGiftItem objects. Items are rebuilt on every call to getItems, so callers get a new
 * list each time.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CActivityGiftList extends CJsonObject {

	public static final Parcelable.Creator<CActivityGiftList> CREATOR = new Parcelable.Creator<CActivityGiftList>() {
		public CActivityGiftList createFromParcel(Parcel source) {
			return new CActivityGiftList(source);
		}

		public CActivityGiftList[] newArray(int size) {
			return new CActivityGiftList[size];
		}
	};

	public CActivityGiftList() {
		super();
	}

	public CActivityGiftList(String json) {
		super(json);
	}

	public CActivityGiftList(Parcel source) {
		super(source);
	}

	/**
	 * Only the exact value 1 counts as more pages; 0 or any other number means none.
	 */
	public boolean hasNext() {
		return getInt("next") == 1;
	}
	
	public String getUpdateTime() {
		return getString2("updatetime");
	}
	
	public int getStatus() {
		return getInt("status");
	}
	
	/**
	 * Returns null when "items" is missing or empty, never an empty list. Each entry is
	 * reserialised to text and parsed again by the item's String constructor; entries that are not
	 * JSON objects are skipped, so the list may be shorter than the array.
	 */
	public List<CActivityGiftItem> getItems() {
		List<CActivityGiftItem> list = null;
		JSONArray array = getJSONArray("items");
		if (array != null) {
			int length = array.length();
			if (length > 0) {
				list = new ArrayList<CActivityGiftItem>(length);
				for (int i = 0; i < length; ++i) {
					try {
						CActivityGiftItem item = new CActivityGiftItem(array.getJSONObject(i).toString());
						list.add(item);
					} catch (JSONException e) {
					}
				}
			}
		}
		return list;
	}
	
	@Override
	public void clear() {

	}

}
