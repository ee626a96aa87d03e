/*
 * Parses a response with a data object holding an expire tip, price, unit and item id, plus an "o"
 * array of history entries and an "oi" array of stock entries. Unlike YGJJsonData, it does not
 * check status before parsing. It sets status to 0 only after all three sections parse without a
 * JSONException. Sections are read in the order data, o, oi, so an exception leaves later sections
 * empty and status untouched.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZDLHAdJsonData extends CJsonObject {

	public static final String DATA = "data";
	public static final String O = "o";
	public static final String OI = "oi";

	// data
	public static final String EXPIRE_TIP = "expireTip";
	public static final String PRICE = "price";
	public static final String PRICE_UNIT = "priceUnit";
	public static final String ITEM_ID = "itemId";
	// o
	public static final String OVER3_PER = "over3Per";
	public static final String TYPE = "type";
	// oi
	public static final String S = "s";
	public static final String N = "n";
	public static final String DATE = "sDate";
	public static final String RATIO = "lRatio";
	public static final String CATEGORY_NAME = "categoryName2";

	private String expireTip = "";
	private String price = "";
	private String priceUnit = "";
	/**
	 * Stays -1 when the data object or its itemId key is absent.
	 */
	private int itemId = -1;
	// o
	private ArrayList<ZDLHHistoryEntity> chengGongLvList = new ArrayList<ZDLHHistoryEntity>();
	// oi
	private ArrayList<ZDLHAdStockEntity> stockList = new ArrayList<ZDLHAdStockEntity>();

	public String getExpireTip() {
		return expireTip;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public int getItemId() {
		return itemId;
	}

	public ArrayList<ZDLHHistoryEntity> getChengGongLvList() {
		return chengGongLvList;
	}

	public ArrayList<ZDLHAdStockEntity> getStockList() {
		return stockList;
	}

	public ZDLHAdJsonData(String data) {
		super(data);
		if (isValidate()) {
			try {
				if (mJsonObject.has(DATA)) {
					parseDataObject(mJsonObject.getJSONObject(DATA));
				}
				if (mJsonObject.has(O)) {
					parseOArray(mJsonObject.getJSONArray(O));
				}
				if (mJsonObject.has(OI)) {
					parseOIArray(mJsonObject.getJSONArray(OI));
				}
				// Reached only when every present section parsed without throwing.
				status = 0;
			} catch (JSONException e) {
				System.out.println("ZDLHJsonData:" + e.toString());
			}
		}
	}

	@Override
	public void clearData() {

	}

	// data
	private void parseDataObject(JSONObject jd) throws JSONException {
		if (jd.has(EXPIRE_TIP)) {
			expireTip = jd.getString(EXPIRE_TIP);
		}
		if (jd.has(PRICE)) {
			price = jd.getString(PRICE);
		}
		if (jd.has(PRICE_UNIT)) {
			priceUnit = jd.getString(PRICE_UNIT);
		}
		if (jd.has(ITEM_ID)) {
			itemId = jd.getInt(ITEM_ID);
		}
	}

	// o
	private void parseOArray(JSONArray jarray) throws JSONException {
		if (jarray != null) {
			JSONObject j;
			for (int i = 0; i < jarray.length(); ++i) {
				j = jarray.getJSONObject(i);
				ZDLHHistoryEntity entity = new ZDLHHistoryEntity();
				if (j.has(OVER3_PER)) {
					entity.setOver3Per(j.getInt(OVER3_PER));
				}
				if (j.has(TYPE)) {
					entity.setType(j.getString(TYPE));
				}
				chengGongLvList.add(entity);
			}
		}
	}

	// oi
	private void parseOIArray(JSONArray jarray) throws JSONException {
		if (jarray != null) {
			JSONObject j;
			for (int i = 0; i < jarray.length(); ++i) {
				j = jarray.getJSONObject(i);
				ZDLHAdStockEntity entity = new ZDLHAdStockEntity();
				// The full code is kept, while the display code keeps only the last six
				// characters. For example, "AB123456" becomes "123456"; strings of six or fewer
				// characters are kept unchanged.
				if (j.has(S)) {
					String tmp = j.getString(S);
					entity.setCode(tmp);
					if (!TextUtils.isEmpty(tmp) && tmp.length() > 6) {
						tmp = tmp.substring(tmp.length() - 6, tmp.length());
					}
					entity.setShowCode(tmp);
				}
				if (j.has(N)) {
					entity.setName(j.getString(N));
				}
				if (j.has(DATE)) {
					entity.setDate(j.getString(DATE));
				}
				if (j.has(RATIO)) {
					entity.setRatio(j.getDouble(RATIO));
				}
				if (j.has(CATEGORY_NAME)) {
					entity.setCategoryName(j.getString(CATEGORY_NAME));
				}
				stockList.add(entity);
			}
		}
	}
}
