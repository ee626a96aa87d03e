/*
 * Reads privilege lists from a JSON response held by CJsonObject. Each public getter names a
 * section under "data", and loadItems turns that section's "items" array into PrivilegeItem
 * objects. A new list is built on every call, and nothing is cached.
 */
package com.galvizo.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.galvizo.data.json.CJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 星币特权数据
 */
public class CCoinsPrivilegesData extends CJsonObject {
	public static final Parcelable.Creator<CCoinsPrivilegesData> CREATOR = new Parcelable.Creator() {
		public final CCoinsPrivilegesData createFromParcel(Parcel p) {
			return new CCoinsPrivilegesData(p);
		}
		public final CCoinsPrivilegesData[] newArray(int size) {
			return new CCoinsPrivilegesData[size];
		};
	};
	
	public static final class PrivilegeItem {
		public String categoryName;
		public int itemLevel;
		public String itemName;
		public String itemInfo;
		public String pictureAddress;
		public String url;
		public String icon;
		public String note;
		public Bitmap bitmap = null;
		public ImageView imageView = null;
		
		/**
		 * Only pictureAddress is required: getString throws when it is absent, while the opt calls
		 * fall back to an empty string or 0. bitmap and imageView are not filled from the JSON and
		 * start as null.
		 */
		public PrivilegeItem(JSONObject item) throws JSONException {
			categoryName = item.optString("categoryName");
			itemLevel = item.optInt("itemLevel");
			itemName = item.optString("itemName");
			itemInfo = item.optString("itemInfo");
			pictureAddress = item.getString("pictureAddress");
			url = item.optString("url");
			icon = item.optString("icon");
			note = item.optString("note");
		}
	}

	public CCoinsPrivilegesData(String strJson) {
		super(strJson);
	}

	public CCoinsPrivilegesData(Parcel p) {
		super(p);
	}
	
	public CCoinsPrivilegesData() {
	}

	@Override
	public final void clear() {
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	
	public final List<PrivilegeItem> getZxtq() {
		return loadItems("zxtq");
	}
	
	public final List<PrivilegeItem> getTsgnjctq() {
		return loadItems("tsgnjctq");
	}
	
	/**
	 * 下一级产品
	 */
	public final List<PrivilegeItem> getNextLevel() {
		return loadItems("nextLevel");
	}
	
	/**
	 * Returns null when "data", the named section or its "items" array is missing, but an empty
	 * list when "items" is present and empty. An entry that fails is dropped. One example is an
	 * entry without pictureAddress. Another is a non-object entry, which reaches the constructor
	 * as null and throws.
	 */
	private List<PrivilegeItem> loadItems(String level) {
		JSONObject json;
		json = getJSONObject2("data");
		
		if (json != null) {
			JSONObject zxtqJson = json.optJSONObject(level);
			if (zxtqJson != null) {
				JSONArray items = zxtqJson.optJSONArray("items");
				if (items != null) {
					List<PrivilegeItem> list = new ArrayList<CCoinsPrivilegesData.PrivilegeItem>();
					for (int i = 0; i < items.length(); i++) {
						try {
							PrivilegeItem item = new PrivilegeItem(items.optJSONObject(i));
							list.add(item);
						} catch (Exception e) {
						}
					}
					return list;
				}
			}
		}
		return null;
	}
}
