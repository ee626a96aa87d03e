/*
 * Holds one pending order from the cancel-order list: stock code and name, entrust price and
 * quantity, status text, contract code, secuId, market and entrust date. Instances come from a
 * JSON object whose camelCase keys match the field names, or from a Parcel produced by
 * writeToParcel. The Parcel constructor and writeToParcel must handle fields in the same order,
 * which here is the declaration order.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 撤单列表中的每个item
 */
public class CMncgCancellationListItem extends CJsonData {

	/**
	 * Fields missing from the JSON keep these defaults: null for strings and zero for price and
	 * quantity.
	 */
	private String stockCode		= null; 	//股票代码
	private String stockName		= null; 	//股票名称
	private float entrustPrice		= 0.0f; 	//委托价格
	private int entrustQty			= 0; 		//委托数量
	private String trdStatusEnum	= null; 	//委托状态
	private String contractCode		= null;		//合同编号
	private String secuId			= null;		//证券账号
	private String market			= null;		//市场代码
	private String entrustDate		= null;		//委托时间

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

	public final String getEntrustDate() {
		return entrustDate;
	}

	public final String getMarket() {
		return market;
	}
	
	public final String getSecuId() {
		return secuId;
	}
	
	public final String getContractCode() {
		return contractCode;
	}

	public CMncgCancellationListItem() {
	}

	public CMncgCancellationListItem(Parcel p) {
		super(p);

		// Every String is prefixed by an int flag. A zero flag means the value was null and no
		// string follows, so the next read belongs to the next field.
		if (p.readInt() > 0)
			stockCode = p.readString();
		if (p.readInt() > 0)
			stockName = p.readString();
		// entrustPrice and entrustQty are written without flags, so they always take their slots,
		// even when zero.
		entrustPrice = p.readFloat(); //委托价格
		entrustQty = p.readInt();
		if (p.readInt() > 0)
			trdStatusEnum = p.readString();
		if (p.readInt() > 0)
			contractCode = p.readString();
		if (p.readInt() > 0)
			secuId = p.readString();
		if (p.readInt() > 0)
			market = p.readString();
		if (p.readInt() > 0)
			entrustDate = p.readString();
	}

	public CMncgCancellationListItem(String json) {
		super((byte) 0);
		try {
			// Parsing stops at the first key whose getter throws JSONException, for example an
			// entrustQty that cannot be read as an int. Earlier fields keep their parsed values
			// and later ones keep their defaults.
			JSONObject jItem = (JSONObject) new JSONTokener(json).nextValue();

			if (jItem.has("stockCode"))
				stockCode = jItem.getString("stockCode");
			if (jItem.has("stockName"))
				stockName = jItem.getString("stockName");
			// The price is read as a double and narrowed to float, so a very precise price can
			// lose digits.
			if (jItem.has("entrustPrice"))
				entrustPrice = (float) jItem.getDouble("entrustPrice");
			if (jItem.has("entrustQty"))
				entrustQty = jItem.getInt("entrustQty");
			if (jItem.has("trdStatusEnum"))
				trdStatusEnum = jItem.getString("trdStatusEnum");
			if (jItem.has("contractCode"))
				contractCode = jItem.getString("contractCode");
			if (jItem.has("secuId"))
				secuId = jItem.getString("secuId");
			if (jItem.has("market"))
				market = jItem.getString("market");
			if (jItem.has("entrustDate"))
				entrustDate = jItem.getString("entrustDate");
		} catch (JSONException ex) {
		}
	}

	public static final Parcelable.Creator<CMncgCancellationListItem> CREATOR = new Parcelable.Creator<CMncgCancellationListItem>() {
		public CMncgCancellationListItem createFromParcel(Parcel p) {
			return new CMncgCancellationListItem(p);
		}

		public CMncgCancellationListItem[] newArray(int size) {
			return new CMncgCancellationListItem[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		if (stockCode != null) {
			dest.writeInt(1);
			dest.writeString(stockCode);
		} else
			dest.writeInt(0);
		if (stockName != null) {
			dest.writeInt(1);
			dest.writeString(stockName);
		} else
			dest.writeInt(0);
		// With stockCode "X" and stockName null, the stream so far holds 1, "X", 0, and then this
		// float and the quantity int follow.
		dest.writeFloat(entrustPrice);
		dest.writeInt(entrustQty);
		if (trdStatusEnum != null) {
			dest.writeInt(1);
			dest.writeString(trdStatusEnum);
		} else
			dest.writeInt(0);
		if (contractCode != null) {
			dest.writeInt(1);
			dest.writeString(contractCode);
		} else
			dest.writeInt(0);
		if (secuId != null) {
			dest.writeInt(1);
			dest.writeString(secuId);
		} else
			dest.writeInt(0);
		if (market != null) {
			dest.writeInt(1);
			dest.writeString(market);
		} else
			dest.writeInt(0);
		if (entrustDate != null) {
			dest.writeInt(1);
			dest.writeString(entrustDate);
		} else
			dest.writeInt(0);
	}
}
