/*
 * Reads a fund info reply through the CJsonObject base. After isValidate() passes, it takes
 * success and the usablebalances number inside the data object, reusing MncgCancellationList's key
 * names.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONObject;

public class MncgFundInfoData extends CJsonObject {
	private final static String KEY_USABLE_BALANCES = "usablebalances";

	private boolean mIsSuccess;
	private float mUsableBalances;

	public MncgFundInfoData() {
		super();
	}

	public MncgFundInfoData(String json) {
		super(json);
	}

	@Override
	public void initObject(String jsonData) {
		super.initObject(jsonData);
		if (isValidate()) {
			// Every exception is swallowed. If data is not an object, mIsSuccess is kept but
			// mUsableBalances stays 0.0f. The balance is narrowed from double to float.
			try {
				if (mJsonObject.has(MncgCancellationList.KEY_SUCCESS)) {
					mIsSuccess = mJsonObject.getBoolean(MncgCancellationList.KEY_SUCCESS);
				}
				if (mJsonObject.has(MncgCancellationList.KEY_DATA)) {
					JSONObject jsonObject = mJsonObject.getJSONObject(MncgCancellationList.KEY_DATA);
					if (jsonObject != null) {
						if (jsonObject.has(MncgFundInfoData.KEY_USABLE_BALANCES)) {
							mUsableBalances = (float) jsonObject.getDouble(MncgFundInfoData.KEY_USABLE_BALANCES);
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public boolean isSuccess() {
		return mIsSuccess;
	}

	public float getUsableBalances() {
		return mUsableBalances;
	}

	@Override
	public void clearData() {

	}
}
