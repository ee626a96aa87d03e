/*
 * Reads the items array under the data object of a JSON reply into ShopItem records. Some fields
 * are required, read with get calls that throw; others are optional, read with opt calls that fall
 * back to defaults.
 */
package com.galvizo.data.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CShopCatalog extends CJsonObject {

	public CShopCatalog(String json) {
		super(json);
	}

	@Override
	public final void clear() {

	}

	/**
	 * Parses again on every call and returns a new list.
	 */
	public final List<ShopItem> getItems() {
		return parseItems("items");
	}

	private List<ShopItem> parseItems(String key) {
		// The list is created before parsing, so failures return a list rather than null.
		List<ShopItem> ls = new ArrayList<ShopItem>();
		try {
			JSONObject jO = json == null ? null : json.optJSONObject("data");
			if (jO != null) {
				// A missing or non-array key throws here, so the result is an empty list.
				JSONArray items = jO.getJSONArray(key);
				for (int i = 0; i < items.length(); i++) {
					ShopItem item = new ShopItem();
					item.discountRate = items.optJSONObject(i).optInt(
							"discountRate");
					// displayIndex, itemId, itemInfo, itemLevel, itemName, needPoints,
					// pictureAddress, shopType, limite and helpUrl are required. If one is
					// missing, parsing stops and only the items already added are returned.
					item.displayIndex = items.optJSONObject(i).getString(
							"displayIndex");
					item.itemId = items.optJSONObject(i).getString("itemId");
					item.itemInfo = items.optJSONObject(i).getString("itemInfo");
					item.itemLevel = items.optJSONObject(i).getString(
							"itemLevel");
					item.itemName = items.optJSONObject(i).getString("itemName");
					item.needPoints = items.optJSONObject(i).getString(
							"needPoints");
					item.pictureAddress = items.optJSONObject(i).getString(
							"pictureAddress");
					item.shopType = items.optJSONObject(i).getString("shopType");
					item.limite = items.optJSONObject(i).getBoolean("limite");
					item.helpUrl = items.optJSONObject(i).getString("helpUrl");
					item.paymented = items.optJSONObject(i).optBoolean(
							"paymented");
					item.unit = items.optJSONObject(i).optString("unit");
					item.endTime = items.optJSONObject(i).optString("endTime");
					item.startTime = items.optJSONObject(i).optString(
							"startTime");
					// The JSON key is lowercase exchangetype, unlike the field name.
					item.exchangeType = items.optJSONObject(i).optInt(
							"exchangetype");
					item.payUrl = items.optJSONObject(i).optString("payUrl");
					item.icon = items.optJSONObject(i).optString("icon");
					ls.add(item);
				}

			}
		} catch (JSONException e) {

		}
		return ls;
	}

	/**
	 * Static, so it can be created without a catalog instance.
	 */
	public final static class ShopItem {
		public String itemId;
		public String shopType;
		public String itemLevel;
		public String itemName;
		public String itemInfo;
		public String pictureAddress;
		public int discountRate;
		public String needPoints;
		public String displayIndex;
		public String helpUrl;
		public String unit;
		public String endTime;
		public String startTime;
		public String payUrl;
		public String icon;
		public int exchangeType;
		public boolean limite = false;
		public boolean paymented;
	}
}
