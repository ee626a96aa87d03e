/*
 * Holds one counter account record with bindUserId, counterUserId, shStockHolder, szStockHolder,
 * investType and zoneId. It is parsed from a JSON object with matching keys or restored from a
 * Parcel. bindUserId and investType have no getters here but still travel through the Parcel.
 * CMncgCreateCounterAccountData builds one of these from the nested data object of its response.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 柜台信息
 */
public class CMncgCounterAccount extends CJsonData {
	/**
	 * Ints default to zero and Strings to null when their key is missing from the JSON.
	 */
	private int bindUserId						= 0;
	private String counterUserId				= null;
	private String shStockHolder				= null;
	private String szStockHolder				= null;
	private int investType						= 0;
	private int zoneId							= 0;
	
	public final String getCounterUserId() { return counterUserId; }
	public final String getShStockHolder() { return shStockHolder; }
	public final String getSzStockHolder() { return szStockHolder; }
	public final int getZoneId() { return zoneId; }
	
	public CMncgCounterAccount() {}
	
	public CMncgCounterAccount(Parcel p) {
		super(p);
		// The read order matches writeToParcel: base state, bindUserId, three flagged Strings,
		// then investType and zoneId.
		bindUserId = p.readInt();
		if (p.readInt() > 0)
			counterUserId = p.readString();
		if (p.readInt() > 0)
			shStockHolder = p.readString();
		if (p.readInt() > 0)
			szStockHolder = p.readString();
		investType = p.readInt();
		zoneId = p.readInt();
	}
	
	public CMncgCounterAccount(String json) {
		super((byte) 0);
		try
		{
			// Any JSONException, such as a zoneId that cannot be read as an int, ends parsing at
			// that point and is swallowed, and later fields stay at their defaults.
			JSONObject jData = (JSONObject) (new JSONTokener(json)).nextValue();

			if (jData.has("bindUserId"))
				bindUserId = jData.getInt("bindUserId");
			if (jData.has("counterUserId"))
				counterUserId = jData.getString("counterUserId");
			if (jData.has("shStockHolder"))
				shStockHolder = jData.getString("shStockHolder");
			if (jData.has("szStockHolder"))
				szStockHolder = jData.getString("szStockHolder");
			if (jData.has("investType"))
				investType = jData.getInt("investType");
			if (jData.has("zoneId"))
				zoneId = jData.getInt("zoneId");
		}
		catch (JSONException ex)
		{
		}
	}
	
	public static final Parcelable.Creator<CMncgCounterAccount> CREATOR = new Parcelable.Creator<CMncgCounterAccount>() {
		public CMncgCounterAccount createFromParcel(Parcel p) {
			return new CMncgCounterAccount(p);
		}

		public CMncgCounterAccount[] newArray(int size) {
			return new CMncgCounterAccount[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(bindUserId);
		
		// A present String is written as 1 and the value; null is written as a lone 0, which the
		// reader checks before calling readString.
		if (counterUserId != null) {
			dest.writeInt(1);
			dest.writeString(counterUserId);
		} else
			dest.writeInt(0);
		if (shStockHolder != null) {
			dest.writeInt(1);
			dest.writeString(shStockHolder);
		} else
			dest.writeInt(0);
		if (szStockHolder != null) {
			dest.writeInt(1);
			dest.writeString(szStockHolder);
		} else
			dest.writeInt(0);
		dest.writeInt(investType);
		dest.writeInt(zoneId);
	}
}
