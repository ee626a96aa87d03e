/*
 * Parses a counter-account creation reply: a success flag plus a data object. The data object's
 * bindUserId, counterUserId, shStockHolder, szStockHolder, investType and zoneId are packed into
 * one YMMNCCUser. getCurrentCounterAccount returns that user, or null when no data object was
 * fully parsed.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;
import cn.galvizo.yminfo.user.YMMNCCUser;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgCreateCounterAccountData extends CJsonData {
	public static final String KEY_SUCCESS = "success";
	public static final String KEY_COUNTER_DATA = "data";

	private static final String KEY_BIND_USER_ID = "bindUserId";
	private static final String KEY_COUNTER_USER_ID = "counterUserId";
	private static final String KEY_SH_STOCK_HOLDER = "shStockHolder";
	private static final String KEY_SZ_STOCK_HOLDER = "szStockHolder";
	private static final String KEY_INVEST_TYPE = "investType";
	private static final String KEY_ZONE_ID = "zoneId";

	private boolean mIsSuccess;
	private YMMNCCUser data;

	public MncgCreateCounterAccountData() {
		super();
		mIsSuccess = false;
	}

	public MncgCreateCounterAccountData(String json) {
		super(json);
		mIsSuccess = false;
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			// success has no has() check, so it is required. If the key is missing or not a
			// boolean, a JSONException skips the rest, leaving mIsSuccess false and data null.
			mIsSuccess = jsonObject.getBoolean(KEY_SUCCESS);
			if (jsonObject.has(KEY_COUNTER_DATA)) {
				JSONObject dataJSONObject = jsonObject
						.getJSONObject(KEY_COUNTER_DATA);

				// Each missing field falls back to 0 or null. The YMMNCCUser is built only after
				// all six values are read, so a failure on any of them, such as a zoneId of "x",
				// leaves data null.
				long bindUserId = 0;
				if (dataJSONObject.has(KEY_BIND_USER_ID)) {
					bindUserId = dataJSONObject.getLong(KEY_BIND_USER_ID);
				}

				String counterUserId = null;
				if (dataJSONObject.has(KEY_COUNTER_USER_ID)) {
					counterUserId = dataJSONObject
							.getString(KEY_COUNTER_USER_ID);
				}

				String shStockHolder = null;
				if (dataJSONObject.has(KEY_SH_STOCK_HOLDER)) {
					shStockHolder = dataJSONObject
							.getString(KEY_SH_STOCK_HOLDER);
				}

				String szStockHolder = null;
				if (dataJSONObject.has(KEY_SZ_STOCK_HOLDER)) {
					szStockHolder = dataJSONObject
							.getString(KEY_SZ_STOCK_HOLDER);
				}

				int investType = 0;
				if (dataJSONObject.has(KEY_INVEST_TYPE)) {
					investType = dataJSONObject.getInt(KEY_INVEST_TYPE);
				}

				int zoneId = 0;
				if (dataJSONObject.has(KEY_ZONE_ID)) {
					zoneId = dataJSONObject.getInt(KEY_ZONE_ID);
				}

				data = new YMMNCCUser(bindUserId, counterUserId, shStockHolder,
						szStockHolder, investType, zoneId);
			}
		} catch (JSONException e) {

		}
	}

	public YMMNCCUser getCurrentCounterAccount() {
		return data;
	}

	public boolean isSuccess() {
		return mIsSuccess;
	}

}
