/*
 * Holds one cancellable order parsed from a JSON object. Its fields are stock code and name,
 * entrust price and quantity, trade status, contract code, security id, market and entrust date,
 * each exposed through a getter. The string constructor does all parsing; the no-argument one
 * leaves every field at its default.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgCancellationListItem extends CJsonData {

	public final static String KEY_CODE = "stockCode";
	public final static String KEY_NAME = "stockName";
	public final static String KEY_PRICE = "entrustPrice";
	public final static String KEY_NUMBER = "entrustQty";
	public final static String KEY_STATE = "trdStatusEnum";
	public final static String KEY_CONTRACT_CODE = "contractCode";
	public final static String KEY_SECUID = "secuId";
	public final static String KEY_MARKET = "market";
	public final static String KEY_DATE = "entrustDate";

	/**
	 * This id matters only when instances are serialized; changing it makes earlier serialized
	 * forms incompatible.
	 */
	private static final long serialVersionUID = -8675004084792711814L;
	private String mCode;
	private String mName;
	private float mPrice;
	private int mNumber;
	private String mState;
	private String mContractCode;
	private String mSecuId;
	private String mMarket;
	private String mDate;

	public MncgCancellationListItem() {
		super();
	}

	/**
	 * Fields are filled in key order, and a missing key keeps its default. A JSONException stops
	 * parsing there. For example, an entrustQty of "many" leaves code, name and price set, but
	 * state, contract code, security id, market and date stay null.
	 */
	public MncgCancellationListItem(String json) {
		super(json);
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			if (jsonObject.has(KEY_CODE)) {
				mCode = jsonObject.getString(KEY_CODE);
			}
			if (jsonObject.has(KEY_NAME)) {
				mName = jsonObject.getString(KEY_NAME);
			}
			// The double price is narrowed to float, so precision beyond about seven significant
			// digits is lost.
			if (jsonObject.has(KEY_PRICE)) {
				mPrice = (float) jsonObject.getDouble(KEY_PRICE);
			}
			if (jsonObject.has(KEY_NUMBER)) {
				mNumber = jsonObject.getInt(KEY_NUMBER);
			}
			if (jsonObject.has(KEY_STATE)) {
				mState = jsonObject.getString(KEY_STATE);
			}
			if (jsonObject.has(KEY_CONTRACT_CODE)) {
				mContractCode = jsonObject.getString(KEY_CONTRACT_CODE);
			}
			if (jsonObject.has(KEY_SECUID)) {
				mSecuId = jsonObject.getString(KEY_SECUID);
			}
			if (jsonObject.has(KEY_MARKET)) {
				mMarket = jsonObject.getString(KEY_MARKET);
			}
			if (jsonObject.has(KEY_DATE)) {
				mDate = jsonObject.getString(KEY_DATE);
			}
		} catch (JSONException e) {

		}
	}

	public String getStockCode() {
		return mCode;
	}

	public String getStockName() {
		return mName;
	}

	public float getPrice() {
		return mPrice;
	}

	public int getNumber() {
		return mNumber;
	}

	public String getState() {
		return mState;
	}

	public String getDate() {
		return mDate;
	}

	public String getMarket() {
		return mMarket;
	}

	public String getSecuId() {
		return mSecuId;
	}

	public String getContractCode() {
		return mContractCode;
	}

}
