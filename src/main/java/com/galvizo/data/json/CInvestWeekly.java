/*
 * Holds an investment weekly record as its raw JSON object. Parsing, parcelling and equality are
 * all inherited from CJsonObject.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * “投资周报”信息 
 */
public class CInvestWeekly extends CJsonObject {
	public static final Parcelable.Creator<CInvestWeekly> CREATOR = new Parcelable.Creator<CInvestWeekly>() {
		
		@Override
		public CInvestWeekly createFromParcel(Parcel source) {
			return new CInvestWeekly(source);
		}

		@Override
		public CInvestWeekly[] newArray(int size) {
			return new CInvestWeekly[size];
		}
	};
	
	/**
	 * 配图
	 */
	private List<CHappyChinaPic> pics = null;
	/**
	 * 相关素材
	 */
	private List<CInvestWeeklyStock> stocks = null;
	private List<CInvestWeeklyStock> relatedStocks = null;
	/**
	 * 相关板块
	 */
	private List<CHappyChinaBK> sectors = null;
	
	/**
	 * Reads the inherited text and JSON in the order CJsonObject.writeToParcel wrote them.
	 */
	public CInvestWeekly(Parcel source) {
		super(source);
	}
	
	/**
	 * Only forwards to the base parser. Being final, it keeps subclasses from changing how the
	 * JSON is loaded.
	 */
	@Override
	public final void parseJson(String json) {
		super.parseJson(json);
	}

	@Override
	public final void clear() {

	}

	@Override
	public void writeToParcel(Parcel s, int flags) {
		super.writeToParcel(s, flags);
	}

}
