/*
 * Reads a cancellation reply through the CJsonObject base. After super.initObject and a true
 * isValidate(), it takes the success flag and a data result from mJsonObject, reusing
 * MncgCancellationList's key names.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;

public class MncgCancellationData extends CJsonObject {

	private boolean mIsSuccess;
	private boolean mResult;

	public MncgCancellationData() {
		super();
	}

	public MncgCancellationData(String json) {
		super(json);
	}

	@Override
	public void initObject(String jsonData) {
		super.initObject(jsonData);
		if (isValidate()) {
			try {
				if (mJsonObject.has(MncgCancellationList.KEY_SUCCESS)) {
					mIsSuccess = mJsonObject.getBoolean(MncgCancellationList.KEY_SUCCESS);
				}

				// Here data must be a boolean; an array or object throws and leaves mResult false.
				if (mJsonObject.has(MncgCancellationList.KEY_DATA)) {
					mResult = mJsonObject.getBoolean(MncgCancellationList.KEY_DATA);
				}

			} catch (JSONException e) {

			}
		}
	}

	public boolean isSuccess() {
		return mIsSuccess;
	}

	public boolean isOk() {
		return mResult;
	}

	@Override
	public void clearData() {
	}

}
