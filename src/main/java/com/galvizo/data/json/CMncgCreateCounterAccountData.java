/*
 * Holds the result of adding a counter account: a success flag and, when the response has a data
 * object, a CMncgCounterAccount parsed from it. writeToParcel writes the base state, then a
 * presence flag with the nested account, then success.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 添加柜台账户信息的结果
 * @see CMncgCounterAccount
 */
public class CMncgCreateCounterAccountData extends CJsonData {
	private CMncgCounterAccount counterAccount				= null;
	private boolean success									= false;

	public final CMncgCounterAccount getCounterAccount()	{ return counterAccount; }
	public final boolean getSuccess()						{ return success; }

	public CMncgCreateCounterAccountData() {}

	public CMncgCreateCounterAccountData(String json) {
		super((byte) 0);
		try {
			JSONObject jData = (JSONObject) (new JSONTokener(json)).nextValue();
			// success is read without a has check. A response that lacks it throws JSONException,
			// so data is never parsed either.
			success = jData.getBoolean("success");
			if (jData.has("data")) {
				JSONObject jSubData = jData.getJSONObject("data");
				if (jSubData != null) {
					// The nested object is turned back into text and parsed again by the
					// CMncgCounterAccount JSON constructor.
					counterAccount = new CMncgCounterAccount(jSubData.toString());
				}
			}
		} catch (JSONException ex) {
		}
	}

	public static final Parcelable.Creator<CMncgGetCounterAccountData> CREATOR = new Parcelable.Creator<CMncgGetCounterAccountData>() {
		public CMncgGetCounterAccountData createFromParcel(Parcel p) {
			return new CMncgGetCounterAccountData(p);
		}

		public CMncgGetCounterAccountData[] newArray(int size) {
			return new CMncgGetCounterAccountData[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		if (counterAccount == null)
			dest.writeInt(0);
		else {
			dest.writeInt(1);
			dest.writeParcelable(counterAccount, flags);
		}

		dest.writeInt(success ? 1 : 0);
	}
}
