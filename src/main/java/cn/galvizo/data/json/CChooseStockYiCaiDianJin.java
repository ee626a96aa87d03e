/*
 * Parses a stock-picking response whose "data" object carries a status, an "ad" string list and
 * two sections. The "zxhg" section holds purchase and permission details plus a stock list keyed
 * by secuCode/secuName, and the "bkjh" section holds a stock list keyed by bkCode/bkName. All
 * parsing happens in the constructor, after super(json), only when isValidate() is true. A
 * JSONException is printed and swallowed, leaving whatever was filled before it. List fields stay
 * null when their section is absent, so callers must tell null (key missing) from empty (key
 * present with an empty array).
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CChooseStockYiCaiDianJin extends CJsonObject {

	private static final long serialVersionUID = 5740181688742003059L;

	private static final String KEY_STATUS = "status";
	private static final String KEY_AD = "ad";
	private static final String KEY_ZXHG = "zxhg";
	private static final String KEY_BKJH = "bkjh";
	
	private static final String KEY_PERMISSION = "permission";
	private static final String KEY_MONTH = "month";
	private static final String KEY_HIGHCHANGE = "highChange";
	private static final String KEY_HIGHCHANGESECUCODE = "highChangeSecuCode";
	private static final String KEY_HIGHCHANGESECUNAME = "highChangeSecuName";
	private static final String KEY_EXPIRETIP = "expireTip";
	private static final String KEY_REQUIRELEVEL = "requireLevel";
	private static final String KEY_PRICE = "price";
	private static final String KEY_PRICEUINT = "priceUnit";
	private static final String KEY_ITEMID = "itemId";
	
	private static final String KEY_SECUCODE = "secuCode";
	private static final String KEY_SECUNAME = "secuName";
	private static final String KEY_BKCODE = "bkCode";
	private static final String KEY_BKNAME = "bkName";
	private static final String KEY_DATASOURCE = "dataSource";
	private static final String KEY_STOCKS = "stocks";
	private static final String KEY_DATA = "data";
	
	
	/**
	 * Each list is null until its key is found; an empty JSON array yields an empty list rather
	 * than null.
	 */
	private ArrayList<String> adList = null;
	private ArrayList<YiCaiItem> zxhgStockList = null;
	private ArrayList<YiCaiItem> bkjhStockList = null;
	private String bkjhSoucce = null;
	private String zxhgSource = null;
	
	/**
	 * Comes from data.status, not from the top level of the response; getStatus below returns it
	 * in place of the superclass value.
	 */
	private int status = 0 ;
	private int permission;
	private int requireLevel;
	private int itemId;
	
	private String month;
	private String highChange;
	private String highChangeSecuCode;
	private String highChangeSecuName;
	private String expireTip;
	private String price;
	private String priceUint;
	
	
	public CChooseStockYiCaiDianJin(String json) {
		super(json);
		if (isValidate()) {
			try {
				// Read without a has() check, so a response lacking "data" throws here and every
				// field keeps its default, with status staying 0.
				JSONObject data = mJsonObject.getJSONObject(KEY_DATA);
				if (data.has(KEY_STATUS)) {
					this.status= data.getInt(KEY_STATUS);
				}
				if (data.has(KEY_AD)) {
					JSONArray array = data.getJSONArray(KEY_AD);
					int length = array.length();
					adList = new ArrayList<String>();
					for (int j = 0; j < length; j++) {
						adList.add(array.getString(j));
					}
				}
				if (data.has(KEY_ZXHG)) {
					JSONObject object = data.getJSONObject(KEY_ZXHG);
					if(object.has(KEY_PERMISSION)){
						permission = object.getInt(KEY_PERMISSION);
					}
					if(object.has(KEY_MONTH)){
						month = object.getString(KEY_MONTH);
					}
					if(object.has(KEY_HIGHCHANGE)){
						highChange = object.getString(KEY_HIGHCHANGE);
					}
					if(object.has(KEY_HIGHCHANGESECUCODE)){
						highChangeSecuCode = object.getString(KEY_HIGHCHANGESECUCODE);
					}
					if(object.has(KEY_HIGHCHANGESECUNAME)){
						highChangeSecuName = object.getString(KEY_HIGHCHANGESECUNAME);
					}
					if(object.has(KEY_EXPIRETIP)){
						expireTip = object.getString(KEY_EXPIRETIP);
					}
					if(object.has(KEY_REQUIRELEVEL)){
						requireLevel = object.getInt(KEY_REQUIRELEVEL);
					}
					if(object.has(KEY_PRICE)){
						price = object.getString(KEY_PRICE);
					}
					if(object.has(KEY_PRICEUINT)){
						priceUint = object.getString(KEY_PRICEUINT);
					}
					if(object.has(KEY_ITEMID)){
						itemId = object.getInt(KEY_ITEMID);
					}
					
					if(object.has(KEY_DATASOURCE)){
						zxhgSource = object.getString(KEY_DATASOURCE);
					}
					
					// Both secuCode and secuName are required for each element. If one is missing
					// the loop stops, zxhgStockList holds only the stocks before it, and the whole
					// "bkjh" section is skipped.
					if(object.has(KEY_STOCKS)){
						JSONArray array = object.getJSONArray(KEY_STOCKS);
						int length = array.length();
						zxhgStockList = new ArrayList<CChooseStockYiCaiDianJin.YiCaiItem>();
						for (int j = 0; j < length; j++) {
							JSONObject stock = (JSONObject) array.get(j);
							YiCaiItem stockItem = new YiCaiItem();
							stockItem.stockCode = stock.getString(KEY_SECUCODE);
							stockItem.stockName = stock.getString(KEY_SECUNAME);
							zxhgStockList.add(stockItem);
						}
					}
				}
				if (data.has(KEY_BKJH)) {
					JSONObject object = data.getJSONObject(KEY_BKJH);
					// Unlike "zxhg", the "bkjh" section must contain "stocks"; if it lacks them,
					// the exception skips the dataSource read below, so getBkjhSoucce stays null.
					JSONArray array = object.getJSONArray(KEY_STOCKS);
					int length = array.length();
					bkjhStockList = new ArrayList<CChooseStockYiCaiDianJin.YiCaiItem>();
					for (int j = 0; j < length; j++) {
						JSONObject stock = (JSONObject) array.get(j);
						YiCaiItem stockItem = new YiCaiItem();
						stockItem.stockCode = stock.getString(KEY_BKCODE);
						stockItem.stockName = stock.getString(KEY_BKNAME);
						bkjhStockList.add(stockItem);
					}
					// Read after the stock loop, so any bad stock element also leaves this null.
					if(object.has(KEY_DATASOURCE)){
						bkjhSoucce = object.getString(KEY_DATASOURCE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getStatus() {
		return status;
	}
	
	public String getMonth() {
		return month;
	}
	
	public String getHighChage() {
		return highChange;
	}
	
	public String getHighChangeSecuCode() {
		return highChangeSecuCode;
	}
	
	public String getHighChangeSecuName() {
		return highChangeSecuName;
	}

	public String getExpireTip() {
		return expireTip;
	}

	public int getPermission() {
		return permission;
	}

	public int getRequireLevel() {
		return requireLevel;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceUint() {
		return priceUint;
	}

	public int getItemId() {
		return itemId;
	}

	public String getZxhgSource() {
		return zxhgSource;
	}

	public String getBkjhSoucce() {
		return bkjhSoucce;
	}

	public ArrayList<YiCaiItem> getZxhgStockList() {
		return zxhgStockList;
	}
	
	public ArrayList<YiCaiItem> getBkjhStockList() {
		return bkjhStockList;
	}
	
	public ArrayList<String> getAdList() {
		return adList;
	}
	
	@Override
	public void clearData() {

	}

	/**
	 * Returns the raw parsed response, or an empty string when there is no parsed object, rather
	 * than a summary of the fields.
	 */
	@Override
	public String toString() {
		return mJsonObject == null ? "" : mJsonObject.toString();
	}
	
	/**
	 * One entry for either list: stockCode holds secuCode for "zxhg" stocks and bkCode for "bkjh"
	 * stocks, and stockName likewise holds secuName or bkName. The fields are set only by the
	 * enclosing parser.
	 */
	public class YiCaiItem{
		private String stockCode;
		private String stockName;
		
		public String getStockName() {
			return stockName;
		}
		public String getStockCode() {
			return stockCode;
		}
	
	}
}
