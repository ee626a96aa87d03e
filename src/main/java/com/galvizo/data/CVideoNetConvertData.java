/*
 * Parses a list whose items array sits at the top level, not under data. parseItems reads a
 * separately supplied string and getItems reads the base object. Both clear and refill the same
 * items list and return it.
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
 * 汇网房解析
 */
public class CVideoNetConvertData extends CJsonObject {
	private List<NetItem> items = new ArrayList<NetItem>();

	public final static Parcelable.Creator<CVideoNetConvertData> CREATOR = new Parcelable.Creator() {
		public CVideoNetConvertData createFromParcel(Parcel source) {
			return new CVideoNetConvertData(source);
		}

		public CVideoNetConvertData[] newArray(int size) {
			return new CVideoNetConvertData[size];
		}
	};

	public CVideoNetConvertData() {}

	public CVideoNetConvertData(Parcel in) {
		super(in);
	}

	public CVideoNetConvertData(String json) {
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
	 * An invalid string leaves the list untouched, and a string without items returns the last
	 * contents. An element that fails midway stops the loop but keeps the items read before it.
	 */
	public final List<NetItem> parseItems(String json) {
		JSONObject obj;
		try {
			obj = new JSONObject(json);
			root = obj;
			if (obj.has("items")) {
				items.clear();
				JSONArray itemsqx = obj.getJSONArray("items");

				for (int i = 0; i < itemsqx.length(); i++) {
					JSONObject itemswz = itemsqx.getJSONObject(i);
					NetItem item = new NetItem();
					item.parse(itemswz);
					items.add(item);
				}
			}
		} catch (JSONException e) {
		}

		return items;
	}
	
	/**
	 * Reads only the base object's top-level items, so a string given to parseItems has no effect
	 * here.
	 */
	public final List<NetItem> getItems() {
		if (hasKey("items")) {
			items.clear();
			try {
				JSONArray obj = getJSONArray("items");
				for (int i = 0; i < obj.length(); i++) {
					JSONObject temp = obj.getJSONObject(i);
					NetItem item = new NetItem();
					item.parse(temp);
					items.add(item);
				}
			} catch (JSONException e) {
			}
		}
		return items;
	}
}
