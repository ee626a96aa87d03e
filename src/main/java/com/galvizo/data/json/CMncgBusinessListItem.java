/*
 * Holds one executed trade row of a simulated portfolio, filled either from a JSON object or from
 * a Parcel. The JSON constructor copies each known key into its field and leaves absent keys at
 * their defaults. writeToParcel and the Parcel constructor form a matched pair that must keep the
 * same field order. CREATOR lets Android rebuild an instance through the Parcel constructor.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 模拟组合成交持仓中成交的每一个item
 * @see CMncgBusinessList
 */
public class CMncgBusinessListItem extends CJsonData {
	/**
	 * String fields stay null and numeric fields stay zero when their JSON key is absent, so a
	 * zero price or amount can also mean the key was missing.
	 */
	private String secuCode			= null;
	private String secuName			= null;
	private float dealPrice			= 0.0f;
	private int dealAmt				= 0;
	private String businessFlag		= null;
	private String entrustDate		= null;
	private String dealTime			= null;
	private float fee				= 0.0f;
	private float pl				= 0.0f;

	public final String getSecuCode() { return secuCode; }
	public final String getSecuName() { return secuName; } 
	public final float getDealPrice() { return dealPrice; }
	public final int getDealAmt() { return dealAmt; }
	public final String getBusinessFlag() { return businessFlag; }
	public final String getEntrustDate() { return entrustDate; }
	public final String getDealTime() { return dealTime; }
	public final float getFee() { return fee; }
	public final float getPl() { return pl; }

	public CMncgBusinessListItem() {}

	public CMncgBusinessListItem(Parcel p)
	{
		
		// Base state is read first because writeToParcel writes it first. After that, each String
		// is preceded by an int flag, 1 when present and 0 when null.
		super(p);
		
		if (p.readInt() > 0)
			secuCode = p.readString();
		if (p.readInt() > 0)
			secuName = p.readString();
		dealPrice = p.readFloat();
		dealAmt = p.readInt();
		if (p.readInt() > 0)
			businessFlag = p.readString();
		if (p.readInt() > 0)
			entrustDate = p.readString();
		if (p.readInt() > 0)
			dealTime = p.readString();
		fee = p.readFloat();
		pl = p.readFloat();
	}

	public CMncgBusinessListItem(String json)
	{
		super((byte) 0);
		try
		{
			// Keys here are lowercase, such as secucode and dealprice. A JSONException from any
			// getter ends parsing at that key and is swallowed, so earlier fields keep their
			// values and later ones keep their defaults.
			JSONObject jItem = (JSONObject) new JSONTokener(json).nextValue();
			if (jItem.has("secucode"))
				secuCode = jItem.getString("secucode");
			if (jItem.has("secuname"))
				secuName = jItem.getString("secuname");
			if (jItem.has("dealprice"))
				dealPrice = (float) jItem.getDouble("dealprice");
			if (jItem.has("dealamt"))
				dealAmt = jItem.getInt("dealamt");
			if (jItem.has("businessflag"))
				businessFlag = jItem.getString("businessflag");
			if (jItem.has("entrustdate"))
				entrustDate = jItem.getString("entrustdate");
			if (jItem.has("dealtime"))
				dealTime = jItem.getString("dealtime");
			if (jItem.has("fee"))
				fee = (float) jItem.getDouble("fee");
			if (jItem.has("pl"))
				pl = (float) jItem.getDouble("pl");
		}
		catch (JSONException ex)
		{
		}
	}

	public static final Parcelable.Creator<CMncgBusinessListItem> CREATOR = new Parcelable.Creator<CMncgBusinessListItem>() {
		public CMncgBusinessListItem createFromParcel(Parcel p) {
			return new CMncgBusinessListItem(p);
		}

		public CMncgBusinessListItem[] newArray(int size) {
			return new CMncgBusinessListItem[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		
		// With secuCode null and secuName "A", the stream gets 0, then 1 and "A". The reader skips
		// readString after seeing the 0.
		if (secuCode != null) {
			dest.writeInt(1);
			dest.writeString(secuCode);
		} else
			dest.writeInt(0);
		if (secuName != null) {
			dest.writeInt(1);
			dest.writeString(secuName);
		} else
			dest.writeInt(0);
		dest.writeFloat(dealPrice);
		dest.writeInt(dealAmt);
		if (businessFlag != null) {
			dest.writeInt(1);
			dest.writeString(businessFlag);
		} else
			dest.writeInt(0);
		if (entrustDate != null) {
			dest.writeInt(1);
			dest.writeString(entrustDate);
		} else
			dest.writeInt(0);
		if (dealTime != null) {
			dest.writeInt(1);
			dest.writeString(dealTime);
		} else
			dest.writeInt(0);
		dest.writeFloat(fee);
		dest.writeFloat(pl);
	}

}
