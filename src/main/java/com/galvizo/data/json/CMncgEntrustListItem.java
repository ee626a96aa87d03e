/*
 * Holds one row of an entrust order list: stock code and name, price, quantity, two status
 * strings, and the entrust date and time. It is filled either from a JSON object, where missing
 * keys leave strings null and numbers 0, or from a Parcel. Each string is written as a presence
 * int followed by the string, while price and quantity are written directly. Both Parcel paths use
 * one fixed field order.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// 委托下单的委托单列表

public class CMncgEntrustListItem extends CJsonData {
	
	private String stockCode = null;
	private String stockName = null;
	/**
	 * The JSON double is narrowed to float, so a price such as 12.3456789012 keeps only about
	 * seven significant digits.
	 */
	private float entrustPrice = 0.00f;
	private int entrustQty = 0;
	/**
	 * Both status values are kept as the raw strings from the reply, with no mapping applied here.
	 */
	private String trdStatusEnum = null;
	private String entrustStatusEnum = null;
	private String entrustDate = null;
	private String entrustTime = null;
	
	public CMncgEntrustListItem() {
	}
	
	public CMncgEntrustListItem(Parcel in) {
		super(in);
		
		// Each string field is preceded by a presence int: above 0 means the string follows, 0
		// means the field stays null.
		if (in.readInt() > 0) {
			stockCode = in.readString();
		}
		if (in.readInt() > 0) {
			stockName = in.readString();
		}
		// Price and quantity have no presence int; they always sit between stockName and
		// trdStatusEnum in the stream.
		entrustPrice = in.readFloat();
		entrustQty = in.readInt();
		if (in.readInt() > 0) {
			trdStatusEnum = in.readString();
		}
		if (in.readInt() > 0) {
			entrustStatusEnum = in.readString();
		}
		if (in.readInt() > 0) {
			entrustDate = in.readString();
		}
		if (in.readInt() > 0) {
			entrustTime = in.readString();
		}
	}
	
	public CMncgEntrustListItem(String json) {
		super((byte) 0);
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
			if (jsonObject.has("stockCode")) {
				stockCode = jsonObject.getString("stockCode");
			}
			if (jsonObject.has("stockName")) {
				stockName = jsonObject.getString("stockName");
			}
			if (jsonObject.has("entrustPrice")) {
				entrustPrice = (float)jsonObject.getDouble("entrustPrice");
			}
			if (jsonObject.has("entrustQty")) {
				// getInt truncates a fractional JSON number, so 100.9 becomes 100.
				entrustQty = jsonObject.getInt("entrustQty");
			}
			if (jsonObject.has("trdStatusEnum")) {
				trdStatusEnum = jsonObject.getString("trdStatusEnum");
			}
			if (jsonObject.has("entrustStatusEnum")) {
				entrustStatusEnum = jsonObject.getString("entrustStatusEnum");
			}
			if (jsonObject.has("entrustDate")) {
				entrustDate = jsonObject.getString("entrustDate");
			}
			if (jsonObject.has("entrustTime")) {
				entrustTime = jsonObject.getString("entrustTime");
			}
		}
		catch (JSONException e) {
		}
	}

	public final String getStockCode() {
		return stockCode;
	}

	public final String getStockName() {
		return stockName;
	}

	public final float getEntrustPrice() {
		return entrustPrice;
	}
	
	public final int getEntrustQty() {
		return entrustQty;
	}
	
	public final String getTrdStatusEnum() {
		return trdStatusEnum;
	}
	
	public final String getEntrustStatusEnum() {
		return entrustStatusEnum;
	}
	
	public final String getEntrustDate() {
		return entrustDate;
	}
	
	public final String getEntrustTime() {
		return entrustTime;
	}

	public static final Parcelable.Creator<CMncgEntrustListItem> CREATOR = new Parcelable.Creator<CMncgEntrustListItem>() {
		public CMncgEntrustListItem createFromParcel(Parcel in) {
			return new CMncgEntrustListItem(in);
		}
		public CMncgEntrustListItem[] newArray(int size) {
			return new CMncgEntrustListItem[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		
		// Written in exactly the order the Parcel constructor reads, so a new field must take the
		// same position in both.
		if (stockCode != null) {
			out.writeInt(1);
			out.writeString(stockCode);
		}
		else {
			out.writeInt(0);
		}
		if (stockName != null) {
			out.writeInt(1);
			out.writeString(stockName);
		}
		else {
			out.writeInt(0);
		}
		out.writeFloat(entrustPrice);
		out.writeInt(entrustQty);
		if (trdStatusEnum != null) {
			out.writeInt(1);
			out.writeString(trdStatusEnum);
		}
		else {
			out.writeInt(0);
		}
		if (entrustStatusEnum != null) {
			out.writeInt(1);
			out.writeString(entrustStatusEnum);
		}
		else {
			out.writeInt(0);
		}
		if (entrustDate != null) {
			out.writeInt(1);
			out.writeString(entrustDate);
		}
		else {
			out.writeInt(0);
		}
		if (entrustTime != null) {
			out.writeInt(1);
			out.writeString(entrustTime);
		}
		else {
			out.writeInt(0);
		}
	}
}
