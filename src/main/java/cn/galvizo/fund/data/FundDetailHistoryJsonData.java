/*
 * Parses a JSON response into three date-sorted lists of CurveData: net value, total net value and
 * percent, each built from the same array entries. The constructor hands the text to CJsonObject,
 * and only when isValidate() passes does it read status. It then parses data, but only for status
 * 0, and after that reads updateTime and message. A JSONException stops reading at that point and
 * is printed, leaving whatever was read so far. The static isMillionCopiesOfIncome flag sets how
 * net values are scaled, and it has to be set before construction to take effect.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金历史详细信息（业绩走势相关）
 */
public class FundDetailHistoryJsonData extends CJsonObject {

	public final static String STATUS = "status";
	public final static String DATA = "data";
	public final static String UPDATETIME = "updateTime";
	public final static String MESSAGE = "message";
	public final static String FUND_ID = "fundId";
	public final static String DATE = "date";
	public final static String NET_VALUE = "netvalue";
	public final static String TOTOAL_NET_VALUE = "totalNetvalue";
	public final static String PERCENT = "percent";
	public final static String TYPE = "type";

	/**
	 * Stays -1 when the key is missing, which also skips data parsing, since only 0 triggers it.
	 */
	public int status = -1;
	public String message = "";
	public String updateTime = "";

	// 净值
	private ArrayList<CurveData> netValueHistoryList = new ArrayList<CurveData>();

	// 累计净值
	private ArrayList<CurveData> totalNetvalueHistoryList = new ArrayList<CurveData>();

	// 增长率
	private ArrayList<CurveData> percentHistoryList = new ArrayList<CurveData>();

	/**
	 * 基金历史详细信息构造
	 * @param jsonString
	 */
	public FundDetailHistoryJsonData(String jsonString) {
		super(jsonString);
		if (isValidate()) {
			try {
				if (mJsonObject.has(STATUS)) {
					status = mJsonObject.getInt(STATUS);
				}
				// Any status other than 0 leaves all three lists empty.
				if (status == 0 && mJsonObject.has(DATA)) {
					parseFundHistories(mJsonObject.getJSONArray(DATA));
				}
				if (mJsonObject.has(UPDATETIME)) {
					updateTime = mJsonObject.getString(UPDATETIME);
				}
				if (mJsonObject.has(MESSAGE)) {
					message = mJsonObject.getString(MESSAGE);
				}
			} catch (JSONException e) {
				System.out.println("FundDetailHistoryJsonData:" + e.toString());
			}
		}
	}
	
	@Override
	public void clearData() {
		
	}
	
	public ArrayList<CurveData> getPercentHistoryList() {
		return percentHistoryList;
	}

	public ArrayList<CurveData> getNetValueHistoryList() {
		return netValueHistoryList;
	}

	public ArrayList<CurveData> getTotalNetvalueHistoryList() {
		return totalNetvalueHistoryList;
	}

	/**
	 * Static and mutable, and read during each parse, so a change affects instances built
	 * afterwards, not ones already built.
	 */
	public static boolean isMillionCopiesOfIncome = false;

	private void parseFundHistories(JSONArray dataArray)
			throws JSONException {
		int dataArrayCount = dataArray.length();
		for (int i = 0; i < dataArrayCount; i++) {
			// An element that is not a JSON object fails this cast with ClassCastException, which
			// the constructor's JSONException catch does not handle.
			JSONObject dataObj = (JSONObject) dataArray.get(i);
			// Each array entry adds one object to every list, so the three lists stay the same
			// length, and a missing key leaves that object's fields unset.
			CurveData tmpDataNetValue = new CurveData();
			CurveData tmpDataTotalNetValue = new CurveData();
			CurveData tmpDataPercent = new CurveData();
			if (dataObj.has(DATE)) {
				tmpDataNetValue.date = dataObj.getString(DATE);
				tmpDataTotalNetValue.date = dataObj.getString(DATE);
				tmpDataPercent.date = dataObj.getString(DATE);
			}
			if (dataObj.has(NET_VALUE)) {
				tmpDataNetValue.percent = dataObj.getDouble(NET_VALUE);
				// The rate is the value shifted four decimal places when the flag is set, else
				// two, then truncated: 1.23456 gives 12345 with the flag and 123 without.
				if (isMillionCopiesOfIncome) {
					tmpDataNetValue.rate = BigDecimal.valueOf(tmpDataNetValue.percent).movePointRight(4).intValue();
				} else {
					tmpDataNetValue.rate = BigDecimal.valueOf(tmpDataNetValue.percent).movePointRight(2).intValue();
				}
			}
			if (dataObj.has(TOTOAL_NET_VALUE)) {
				tmpDataTotalNetValue.percent = dataObj.getDouble(TOTOAL_NET_VALUE);
				// intValue truncates toward zero: 1.5678 becomes 156, and -0.015 becomes -1.
				tmpDataTotalNetValue.rate =  BigDecimal.valueOf(tmpDataTotalNetValue.percent).movePointRight(2).intValue();
			}
			if (dataObj.has(PERCENT)) {
				tmpDataPercent.percent = dataObj.getDouble(PERCENT);
				// Percent is scaled by 100 and truncated, so 2.5 gives 250 and 0.129 gives 12.
				tmpDataPercent.rate = BigDecimal.valueOf(tmpDataPercent.percent).movePointRight(2).intValue();
			}
			netValueHistoryList.add(tmpDataNetValue);
			totalNetvalueHistoryList.add(tmpDataTotalNetValue);
			percentHistoryList.add(tmpDataPercent);
		}

		// Dates are compared as strings, which matches calendar order only for fixed-width formats
		// such as yyyy-MM-dd. A null date throws NullPointerException here, and the stable sort
		// keeps equal dates in their input order.
		Collections.sort(netValueHistoryList, new Comparator<CurveData>() {
			@Override
			public int compare(CurveData data1, CurveData data2) {
				return data1.date.compareTo(data2.date);
			}
		});

		Collections.sort(totalNetvalueHistoryList, new Comparator<CurveData>() {
			@Override
			public int compare(CurveData data1, CurveData data2) {
				return data1.date.compareTo(data2.date);
			}
		});

		Collections.sort(percentHistoryList, new Comparator<CurveData>() {
			@Override
			public int compare(CurveData data1, CurveData data2) {
				return data1.date.compareTo(data2.date);
			}
		});
	}

}
