/*
 * Reads the data object of a JSON reply into a GoodsDetail that pairs a CGoods built from secuCode
 * and secuName with a content text.
 */
package com.galvizo.data.json;

import com.galvizo.data.quote.CGoods;

import org.json.JSONObject;

public class CRDGDetail extends CJsonObject {

	public CRDGDetail(String json) {
		super(json);
	}

	@Override
	public final void clear() {

	}

	/**
	 * Returns null without a data object; otherwise missing keys yield 0 or an empty string. A new
	 * object is built on each call.
	 */
	public final GoodsDetail getDetail() {
		GoodsDetail detail = null;
		JSONObject jO = getJSONObject2("data");
		if (jO != null) {
			detail = new GoodsDetail();
			detail.goods = new CGoods(jO.optInt("secuCode"), jO
					.optString("secuName"));
			detail.content = jO.optString("content");
		}
		return detail;
	}

	public final class GoodsDetail {
		public CGoods goods;
		public String content;
	}

}
