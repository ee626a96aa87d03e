/*
 * Holds one entrust record parsed from a JSON object. Its fields are stock code and name, entrust
 * price and quantity, trade and entrust status strings, and entrust date and time. All parsing
 * happens in the string constructor, and fields stay at their defaults for missing keys.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgEntrustListItem extends CJsonData {

	public final static String KEY_CODE = "stockCode";
	public final static String KEY_NAME = "stockName";
	public final static String KEY_PRICE = "entrustPrice";
	public final static String KEY_NUMBER = "entrustQty";
	public final static String KEY_STATUS_ENTRUST = "entrustStatusEnum";
	public final static String KEY_STATUS_TRADE = "trdStatusEnum";
	public final static String KEY_DATE = "entrustDate";
	public final static String KEY_TIME = "entrustTime";

	private String mCode;
	private String mName;
	private float mPrice;
	private int mNumber;
	private String mStatusEntrust;
	private String mStatusTrade;
	private String mDate;
	private String mTime;

	public MncgEntrustListItem() {
		super();
	}

	/**
	 * Keys are read in the order code, name, price, quantity, trade status, entrust status, date,
	 * time. A JSONException stops reading there, so an entrustQty of "ten" keeps code, name and
	 * price but leaves both statuses, the date and the time null.
	 */
	public MncgEntrustListItem(String json) {
		super(json);

		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

			if (jsonObject.has(MncgEntrustListItem.KEY_CODE)) {
				mCode = jsonObject.getString(MncgEntrustListItem.KEY_CODE);
			}

			if (jsonObject.has(MncgEntrustListItem.KEY_NAME)) {
				mName = jsonObject.getString(MncgEntrustListItem.KEY_NAME);
			}

			// The double price is narrowed to float, which keeps about seven significant digits.
			if (jsonObject.has(MncgEntrustListItem.KEY_PRICE)) {
				mPrice = (float) jsonObject
						.getDouble(MncgEntrustListItem.KEY_PRICE);
			}

			if (jsonObject.has(MncgEntrustListItem.KEY_NUMBER)) {
				mNumber = jsonObject.getInt(MncgEntrustListItem.KEY_NUMBER);
			}

			if (jsonObject.has(MncgEntrustListItem.KEY_STATUS_TRADE)) {
				mStatusTrade = jsonObject
						.getString(MncgEntrustListItem.KEY_STATUS_TRADE);
			}

			if (jsonObject.has(MncgEntrustListItem.KEY_STATUS_ENTRUST)) {
				mStatusEntrust = jsonObject
						.getString(MncgEntrustListItem.KEY_STATUS_ENTRUST);
			}

			if (jsonObject.has(MncgEntrustListItem.KEY_DATE)) {
				mDate = jsonObject.getString(MncgEntrustListItem.KEY_DATE);
			}

			if (jsonObject.has(MncgEntrustListItem.KEY_TIME)) {
				mTime = jsonObject.getString(MncgEntrustListItem.KEY_TIME);
			}

		} catch (JSONException e) {

		}
	}

	public String getCode() {
		return mCode;
	}

	public String getName() {
		return mName;
	}

	public float getPrice() {
		return mPrice;
	}

	public int getNumber() {
		return mNumber;
	}

	/**
	 * Returns the trdStatusEnum value, which is separate from the entrustStatusEnum value returned
	 * by getEntrustStatus.
	 */
	public String getTradeStatus() {
		return mStatusTrade;
	}

	public String getEntrustStatus() {
		return mStatusEntrust;
	}

	public String getDate() {
		return mDate;

	}

	public String getTime() {
		return mTime;
	}

}
