/*
 * Reduces an account reply to a success flag, the first zone id and the first counter account.
 * Later elements of both arrays are dropped. In the Parcel the order is zoneId, a presence int
 * with the nested account, then success, which differs from the declaration order.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgGetCounterAccountData extends CJsonData {
	
	private boolean success = false;
	private int zoneId = 0;
	private CMncgCounterAccount counterAccount = null;
	
	/**
	 * Resets the fields to the same values their initialisers already give.
	 */
	public CMncgGetCounterAccountData() {
		success = false;
		zoneId = 0;
		counterAccount = null;
	}
	
	public CMncgGetCounterAccountData(Parcel in) {
		super(in);
		
		// Read order zoneId, account, success must match writeToParcel exactly.
		zoneId = in.readInt();
		if (in.readInt() > 0) {
			// The nested account is read with its own class loader so its CREATOR can be found.
			counterAccount = (CMncgCounterAccount)in.readParcelable(CMncgCounterAccount.class.getClassLoader());
		}
		success = in.readInt() > 0 ? true : false;
	}
	
	public CMncgGetCounterAccountData(String json) {
		super((byte) 0);
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
			// Read without a has() check, so a reply lacking "success" throws, and the catch skips
			// "data" entirely, leaving zoneId 0 and counterAccount null.
			success = jsonObject.getBoolean("success");
			if (jsonObject.has("data")) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				if (dataObject.has("zoneIds")) {
					JSONArray array = dataObject.getJSONArray("zoneIds");
					// Only element 0 is kept: [3, 7] yields 3, and an empty array leaves 0.
					if (array != null && array.length() > 0) {
						zoneId = array.getInt(0);
					}
				}
				if (dataObject.has("counterAccounts")) {
					JSONArray array = dataObject.getJSONArray("counterAccounts");
					if (array != null && array.length() > 0) {
						// The first account object is turned back into a JSON string and parsed by
						// the CMncgCounterAccount constructor.
						counterAccount = new CMncgCounterAccount(array.getJSONObject(0).toString());
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	public final int getZoneId() {
		return zoneId;
	}
	
	public final CMncgCounterAccount getCounterAccount() {
		return counterAccount;
	}

	public static final Parcelable.Creator<CMncgGetCounterAccountData> CREATOR = new Parcelable.Creator<CMncgGetCounterAccountData>() {
		public CMncgGetCounterAccountData createFromParcel(Parcel in) {
			return new CMncgGetCounterAccountData(in);
		}
		public CMncgGetCounterAccountData[] newArray(int size) {
			return new CMncgGetCounterAccountData[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		
		out.writeInt(zoneId);
		// A presence int lets a null account round-trip; 0 means no parcelable follows.
		if (counterAccount == null) {
			out.writeInt(0);
		}
		else {
			out.writeInt(1);
			out.writeParcelable(counterAccount, flags);
		}
		out.writeInt(success ? 1 : 0);
	}

}
