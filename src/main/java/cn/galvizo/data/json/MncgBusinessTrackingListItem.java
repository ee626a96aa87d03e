/*
 * Holds one tracked trade record read from a JSON object. It copies ten optional fields into
 * private fields, each exposed through a getter: user name and level, security code and name, deal
 * price, entrust date, deal time, business flag, request token and business number. All parsing
 * happens in the string constructor. The no-argument constructor leaves every field at its Java
 * default.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgBusinessTrackingListItem extends CJsonData {

	public final static String KEY_NICK_NAME = "name";
	public final static String KEY_LEVEL = "userLevel";
	public final static String KEY_STOCK_CODE = "secucode";
	public final static String KEY_STOCK_NAME = "secuname";
	public final static String KEY_PRICE = "dealprice";
	public final static String KEY_DATE = "entrustdate";
	public final static String KEY_TIME = "dealtime";
	public final static String KEY_BUSINESS_FLAG = "businessflag";
	public final static String KEY_REQUEST_TOKEN = "requestToken";
	public final static String KEY_BUSINESS_NO = "business_no";

	private String mNickName;
	private int mLevel;
	private String mStockCode;
	private String mStockName;
	private float mPrice;
	private String mDate;
	private String mTime;
	private String mBusinessFlag;
	private String mRequestToken;
	private String mBusinessNo;

	public MncgBusinessTrackingListItem() {
		super();
	}

	/**
	 * Keys are read in a fixed order, and a missing key leaves its field at the default (null, 0
	 * or 0.0f). A JSONException, such as userLevel holding "abc", is swallowed and stops parsing
	 * at that point. In that case the name is already set, while secucode and every later field
	 * stay null.
	 */
	public MncgBusinessTrackingListItem(String json) {
		super(json);
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			// The tokener reads only the first JSON value, and the cast assumes that value is an
			// object.
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

			if (jsonObject.has(MncgBusinessTrackingListItem.KEY_NICK_NAME)) {
				mNickName = jsonObject
						.getString(MncgBusinessTrackingListItem.KEY_NICK_NAME);
			}

			if (jsonObject.has(MncgBusinessTrackingListItem.KEY_LEVEL)) {
				mLevel = jsonObject
						.getInt(MncgBusinessTrackingListItem.KEY_LEVEL);
			}

			if (jsonObject.has(MncgBusinessTrackingListItem.KEY_STOCK_CODE)) {
				mStockCode = jsonObject
						.getString(MncgBusinessTrackingListItem.KEY_STOCK_CODE);
			}

			if (jsonObject.has(MncgBusinessTrackingListItem.KEY_STOCK_NAME)) {
				mStockName = jsonObject
						.getString(MncgBusinessTrackingListItem.KEY_STOCK_NAME);
			}

			// dealprice is read as a double and narrowed to float, so a value such as 12.345678901
			// keeps only about seven significant digits.
			if (jsonObject.has(MncgBusinessTrackingListItem.KEY_PRICE)) {
				mPrice = (float) jsonObject
						.getDouble(MncgBusinessTrackingListItem.KEY_PRICE);
			}

			if (jsonObject.has(MncgBusinessTrackingListItem.KEY_DATE)) {
				mDate = jsonObject
						.getString(MncgBusinessTrackingListItem.KEY_DATE);
			}

			if (jsonObject.has(MncgBusinessTrackingListItem.KEY_TIME)) {
				mTime = jsonObject
						.getString(MncgBusinessTrackingListItem.KEY_TIME);
			}

			if (jsonObject
					.has(MncgBusinessTrackingListItem.KEY_BUSINESS_FLAG)) {
				mBusinessFlag = jsonObject
						.getString(MncgBusinessTrackingListItem.KEY_BUSINESS_FLAG);
			}

			if (jsonObject
					.has(MncgBusinessTrackingListItem.KEY_REQUEST_TOKEN)) {
				mRequestToken = jsonObject
						.getString(MncgBusinessTrackingListItem.KEY_REQUEST_TOKEN);
			}

			if (jsonObject.has(MncgBusinessTrackingListItem.KEY_BUSINESS_NO)) {
				mBusinessNo = jsonObject
						.getString(MncgBusinessTrackingListItem.KEY_BUSINESS_NO);
			}

		} catch (JSONException e) {

		}
	}

	public int getLevel() {
		return mLevel;
	}

	public String getNickName() {
		return mNickName;
	}

	public String getStockCode() {
		return mStockCode;
	}

	public String getStockName() {
		return mStockName;
	}

	public float getPrice() {
		return mPrice;
	}

	public String getDate() {
		return mDate;
	}

	public String getTime() {
		return mTime;
	}

	public String getBusinessFlag() {
		return mBusinessFlag;
	}

	public String getRequestToken() {
		return mRequestToken;
	}

	public String getBusinessNo() {
		return mBusinessNo;
	}
}
