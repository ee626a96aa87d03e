/*
 * Holds one entry of a simulated portfolio's trade-tracking list: a name and userLevel beside the
 * trade's security, price, times, flag, requestToken and businessNo. It is built from a JSON
 * object, where absent keys leave fields at their defaults, or from a Parcel written by
 * writeToParcel. The two Parcel methods must handle fields in the same order. That order is not
 * the declaration order, because userLevel comes before name.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 模拟组合交易跟踪列表中的每个item
 * @see CMncgBusinessTrakingList
 */
public class CMncgBusinessTrakingListItem extends CJsonData {
	
	/**
	 * String fields default to null and numbers to zero when their key is absent from the JSON.
	 */
	private String name								= null;
	private int userLevel							= 0;
	private String secuCode							= null;
	private String secuName							= null;
	private float dealPrice							= 0.0f;
	private String entrustDate						= null;
	private String dealTime							= null;
	private String businessFlag						= null;
	private String requestToken						= null;
	private String businessNo						= null;
	
	
	public final int getUserLevel()					{ return userLevel; }
	public final String getName()					{ return name; }
	public final String getSecuCode()				{ return secuCode; }
	public final String getSecuName()				{ return secuName; }
	public final float getDealPrice()				{ return dealPrice; }
	public final String getEntrustDate()			{ return entrustDate; }
	public final String getDealTime()				{ return dealTime; }
	public final String getBusinessFlag()			{ return businessFlag; }
	public final String getRequestToken()			{ return requestToken; }
	public final String getBusinessNo()				{ return businessNo; }
	
	public CMncgBusinessTrakingListItem() { }

	public CMncgBusinessTrakingListItem(String json) {
		super((byte) 0);
		try
		{
			// Key spelling varies and must match the server text exactly: userLevel and
			// requestToken are camelCase, secucode and dealprice are lowercase, and business_no
			// uses an underscore. Parsing stops at the first getter that throws JSONException, and
			// fields already set are kept.
			JSONObject jData = (JSONObject) (new JSONTokener(json)).nextValue();
			if (jData.has("name"))
				name = jData.getString("name");
			if (jData.has("userLevel"))
				userLevel = jData.getInt("userLevel");
			if (jData.has("secucode"))
				secuCode = jData.getString("secucode");
			if (jData.has("secuname"))
				secuName = jData.getString("secuname");
			// dealprice is read as a double and narrowed to float.
			if (jData.has("dealprice"))
				dealPrice = (float) jData.getDouble("dealprice");
			if (jData.has("entrustdate"))
				entrustDate = jData.getString("entrustdate");
			if (jData.has("dealtime"))
				dealTime = jData.getString("dealtime");
			if (jData.has("businessflag"))
				businessFlag = jData.getString("businessflag");
			if (jData.has("requestToken"))
				requestToken = jData.getString("requestToken");
			if (jData.has("business_no"))
				businessNo = jData.getString("business_no");
		}
		catch (JSONException ex)
		{
		}
	}

	public CMncgBusinessTrakingListItem(Parcel in) {
		super(in);
		// userLevel is read before name because writeToParcel writes it before name. Swapping
		// either side would shift every later field.
		userLevel = in.readInt();
		// An int flag precedes each String. A value greater than zero means a string follows; zero
		// means the field was null and nothing follows.
		if (in.readInt() > 0)
			name = in.readString();
		if (in.readInt() > 0)
			secuCode = in.readString();
		if (in.readInt() > 0)
			secuName = in.readString();
		dealPrice = in.readFloat();
		if (in.readInt() > 0)
			entrustDate = in.readString();
		if (in.readInt() > 0)
			dealTime = in.readString();
		if (in.readInt() > 0)
			businessFlag = in.readString();
		if (in.readInt() > 0)
			requestToken = in.readString();
		if (in.readInt() > 0)
			businessNo = in.readString();
	}

	public static final Parcelable.Creator<CMncgBusinessTrakingListItem> CREATOR = new Parcelable.Creator<CMncgBusinessTrakingListItem>() {
		public CMncgBusinessTrakingListItem createFromParcel(Parcel p) {
			return new CMncgBusinessTrakingListItem(p);
		}

		public CMncgBusinessTrakingListItem[] newArray(int size) {
			return new CMncgBusinessTrakingListItem[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// After the base state, the write order is: userLevel, flag and value for name, secuCode
		// and secuName, the float dealPrice, then flag and value for the five remaining strings.
		dest.writeInt(userLevel);
		if (name != null) {
			dest.writeInt(1);
			dest.writeString(name);
		} else {
			dest.writeInt(0);
		}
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
		if (businessFlag != null) {
			dest.writeInt(1);
			dest.writeString(businessFlag);
		} else
			dest.writeInt(0);
		if (requestToken != null) {
			dest.writeInt(1);
			dest.writeString(requestToken);
		} else
			dest.writeInt(0);
		if (businessNo != null) {
			dest.writeInt(1);
			dest.writeString(businessNo);
		} else
			dest.writeInt(0);
	}
}
