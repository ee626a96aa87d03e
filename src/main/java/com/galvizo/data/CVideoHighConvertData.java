/*
 * Parses a list response. getItems reads data.items into a list that this object reuses, and
 * hasNext reads the data.next flag. The data object is cached in root on the first getItems call.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名师高见解析
 */
public class CVideoHighConvertData extends CJsonObject {
	private List<HighItem> items = new ArrayList<HighItem>();
	private List<CVideoHighTopData> topItems = new ArrayList<CVideoHighTopData>();
	public boolean hasMore;

	public final static Parcelable.Creator<CVideoHighConvertData> CREATOR = new Parcelable.Creator() {
		public CVideoHighConvertData createFromParcel(Parcel source) {
			return new CVideoHighConvertData(source);
		}

		public CVideoHighConvertData[] newArray(int size) {
			return new CVideoHighConvertData[size];
		}
	};

	public CVideoHighConvertData() {}

	public CVideoHighConvertData(Parcel in) {
		super(in);
	}

	public CVideoHighConvertData(String json) {
		super(json);
	}

	@Override
	public final void clear() {
		
	}
	
	@Override
	public final void parseJson(String json) {
		super.parseJson(json);
	}

	JSONObject root = null;

	/**
	 * The same list is cleared and refilled on each call when items is present, so a list returned
	 * earlier changes with it. Without items, the last contents are returned unchanged. A parse
	 * error keeps the items read before it.
	 */
	public final List<HighItem> getItems() {
		if (root == null) {
			if (hasKey("data")) {
				root = getJSONObject2("data");
			}
		}
		
		if (root != null) {
			if (root.has("items")) {
				items.clear();
				try {
					JSONArray obj = root.getJSONArray("items");
					for (int i = 0; i < obj.length(); i++) {
						JSONObject temp = obj.getJSONObject(i);
						HighItem item = new HighItem();
						item.parse(temp);
						items.add(item);
					}
				} catch (JSONException e) {
				}
			}
		}
		return items;
	}

	/**
	 * Only next equal to 1 means more pages; a missing data or next gives false.
	 */
	public final boolean hasNext() {
		JSONObject data = getJSONObject2("data");
		if (data != null){
			if (data.has("next")) {
				int next = data.optInt("next");
				return (next == 1);
			}
		}
		return false;
		
	}
}
