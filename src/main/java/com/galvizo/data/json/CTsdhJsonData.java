/*
 * Reads three lists of shop items from the data object: the free array, and the items arrays
 * inside level and nextLevel. All three go through parseItems, which fills each field with an opt
 * call and its default.
 */
package com.galvizo.data.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CTsdhJsonData extends CJsonObject {

	public CTsdhJsonData(String json) {
		super(json);
	}

	@Override
	public final void clear() {

	}

	/**
	 * Returns null when data or free is missing.
	 */
	public final List<Item> getFree() {
		JSONObject jO1 = getJSONObject2("data");
		if (jO1 != null) {
			JSONArray jA = jO1.optJSONArray("free");
			if (jA != null) {
				return parseItems(jA);
			}
		}
		return null;
	}

	/**
	 * Returns null if level is missing. If level exists but has no items array, parseItems also
	 * returns null.
	 */
	public final List<Item> getLevel() {
		JSONObject jO1 = getJSONObject2("data");
		if (jO1 != null) {
			JSONObject jO2 = jO1.optJSONObject("level");
			if (jO2 != null) {
				return parseItems(jO2.optJSONArray("items"));
			}
		}
		return null;
	}

	/**
	 * Follows the same path as getLevel, but under the nextLevel object.
	 */
	public final List<Item> getNextLevel() {
		JSONObject jO1 = getJSONObject2("data");
		if (jO1 != null) {
			JSONObject jO2 = jO1.optJSONObject("nextLevel");
			if (jO2 != null) {
				return parseItems(jO2.optJSONArray("items"));
			}
		}
		return null;
	}

	/**
	 * A null array gives null and an empty array gives an empty list. Missing keys become 0, an
	 * empty string or false.
	 */
	private List<Item> parseItems(JSONArray jA) {
		List<Item> ls = null;
		if (jA != null) {
			ls = new ArrayList<Item>();
			for (int i = 0; i < jA.length(); i++) {
				Item item = new Item();
				JSONObject jO = jA.optJSONObject(i);
				item.itemId = jO.optInt("itemId");
				item.shopType = jO.optInt("shopType");
				item.categoryName = jO.optString("categoryName");
				item.itemLevel = jO.optString("itemLevel");
				item.itemName = jO.optString("itemName");
				item.itemInfo = jO.optString("itemInfo");
				item.unit = jO.optString("unit");
				item.pictureAddress = jO.optString("pictureAddress");
				item.discountRate = jO.optInt("discountRate");
				item.needPoints = jO.optInt("needPoints");
				item.displayIndex = jO.optString("displayIndex");
				item.limite = jO.optBoolean("limite");
				item.paymented = jO.optBoolean("paymented");
				item.startTime = jO.optString("startTime");
				item.endTime = jO.optString("endTime");
				item.helpUrl = jO.optString("helpUrl");
				item.icon = jO.optString("icon");
				item.free = jO.optBoolean("free");
				item.buttonText = jO.optString("buttonText");
				item.moduleId = jO.optString("moduleId");
				ls.add(item);
			}
		}
		return ls;
	}

	/**
	 * Non-static, so an instance can only be created through a CTsdhJsonData object.
	 */
	public final class Item {
		public int itemId;
		public int shopType;
		public String categoryName;// 类型名称
		public String itemLevel;
		public String itemName;// 商品名称
		public String itemInfo;
		public String unit;// 兑换单位
		public String pictureAddress;// 图片地址
		public int discountRate;// 折扣
		public int needPoints;// 需求分值
		public String displayIndex;// 显示指数
		public String startTime;// 开始时间
		public String endTime;// 结束时间
		public String helpUrl;// 帮助链接
		public String icon;// ICON
		public String buttonText;// 按钮文字
		public String moduleId;// 模块编码
		public boolean limite;
		public boolean paymented;
		public boolean free;// 是否免费
	}

}
