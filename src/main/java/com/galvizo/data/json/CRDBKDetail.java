/*
 * Reads the data object of a JSON reply into a BkDetail: a CGoods built from bkCode and bkName, a
 * content text, and a list of CGoods built from each entry of the stocks array.
 */
package com.galvizo.data.json;

import com.galvizo.data.quote.CGoods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRDBKDetail extends CJsonObject {

	public CRDBKDetail(String json) {
		super(json);
	}

	@Override
	public final void clear() {

	}

	/**
	 * Builds a new BkDetail on every call, or returns null when there is no data object. Missing
	 * numbers become 0 and missing strings become empty through the opt calls.
	 */
	public final BkDetail getDetail() {
		BkDetail detail = null;
		JSONObject jO = getJSONObject2("data");
		if (jO != null) {
			detail = new BkDetail();
			detail.goods = new CGoods(jO.optInt("bkCode"), jO
					.optString("bkName"));
			detail.content = jO.optString("content");
			JSONArray jA = jO.optJSONArray("stocks");
			// When stocks is absent, stocks stays null instead of becoming an empty list.
			if (jA != null) {
				detail.stocks = new ArrayList<CGoods>();
				for (int i = 0; i < jA.length(); i++) {
					JSONObject jO2 = jA.optJSONObject(i);
					CGoods goods = new CGoods(jO2.optInt("secuCode"), jO2
							.optString("secuName"));
					detail.stocks.add(goods);
				}
			}
		}
		return detail;
	}

	public final class BkDetail {
		public CGoods goods;
		public String content;
		public List<CGoods> stocks;
	}

}
