/*
 * Parses one page of a trade list response into TradeRecord objects. The constructor reads status
 * and, when it is 0 and data holds a tradeList, hands data to handleJsonArray. That method builds
 * one TradeRecord per array entry and appends it to tradeRecords. updateTime and message are read
 * afterward; getTradeRecords exposes the list, and hasNextPage asks the base class helper for the
 * paging flag.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundTradeRecordJsonData extends CJsonObject {

	public int status = -1;
	public String message = "";
	public String updateTime = "";

	/**
	 * Holds records in response order. The getter returns this list itself, so callers that add or
	 * remove entries change what this object holds.
	 */
	private ArrayList<TradeRecord> tradeRecords = new ArrayList<TradeRecord>();

	public static final String STATUS = "status";
	public static final String MESSAGE = "message";
	public static final String UPDATETIME = "updateTime";
	public static final String DATA = "data";

	public static final String CREATE_DATE = "createDate";
	public static final String CREATE_TIME = "createTime";
	public static final String FUND_NAME = "fundName";
	public static final String TRADE_ID = "tradeId";
	public static final String TRADE_TYPE_ID = "tradeTypeId";
	public static final String TRADE_TYPE_TO_CN = "tradeTypeToCN";
	public static final String ORDER_TYPE_ID = "orderTypeId";
	public static final String ORDER_TYPE_TO_CN = "orderTypeToCN";
	public static final String BUSINESS_TYPE_ID = "businessTypeId";
	public static final String BUSINESS_TYPE_TO_CN = "businessTypeToCN";
	public static final String AMOUNT = "amount";
	public static final String ORDER_STATUS_TO_CN = "orderStatusToCN";
	
	
	public static final String PAGE_SIZE = "pagesize";
	public static final String PAGE = "page";
	public static final String TRADE_LIST = "tradeList";
	public static final String ORDER_TYPE = "orderType";
	public static final String HAS_NEXT_PAGE = "hasNextPage";

	public FundTradeRecordJsonData(String jsonString) {
		super(jsonString);

		if (isValidate()) {
			try {
				if (mJsonObject.has(STATUS))
					status = mJsonObject.getInt(STATUS);
				// A response with status 0 but no tradeList leaves the list empty rather than
				// failing.
				if (status == 0 && mJsonObject.has(DATA)) {
					JSONObject dataObj = mJsonObject.getJSONObject(DATA);
					if (dataObj.has(TRADE_LIST)){
						handleJsonArray(dataObj);
					}
					
				}

				if (mJsonObject.has(UPDATETIME)) {
					updateTime = mJsonObject.getString(UPDATETIME);
				}
				if (mJsonObject.has(MESSAGE)) {
					message = mJsonObject.getString(MESSAGE);
				}

			} catch (JSONException e) {
				// Records parsed before the failing entry remain in tradeRecords, so a partial
				// list is possible after a JSONException.
				System.out.println("FundTradeRecordJsonData:" + e.toString());
			}

		}
	}

	public boolean hasNextPage(){
		return getBooleanValue(HAS_NEXT_PAGE);
	}
	
	public ArrayList<TradeRecord> getTradeRecords() {
		return tradeRecords;
	}

	private void handleJsonArray(JSONObject object) throws JSONException {
		JSONArray tradeRecordsArray = object.getJSONArray(TRADE_LIST);
		// Each entry is read independently; keys it lacks leave the matching TradeRecord field
		// null or 0.
		for (int i = 0; i < tradeRecordsArray.length(); i++) {
			TradeRecord tr = new TradeRecord();
			JSONObject trObject = tradeRecordsArray.getJSONObject(i);
			if (trObject.has(CREATE_DATE)) {
				tr.setCreateData(trObject.getString(CREATE_DATE));
			}
			if (trObject.has(CREATE_TIME)) {
				tr.setCreateTime(trObject.getString(CREATE_TIME));
			}

			// fundName lands in productName and amount in tradeValue, so the model's names differ
			// from the response keys.
			if (trObject.has(FUND_NAME)) {
				tr.setProductName(trObject.getString(FUND_NAME));
			}
			if (trObject.has(TRADE_TYPE_ID)) {
				tr.setTradeTypeId((trObject.getInt(TRADE_TYPE_ID)));
			}
			if (trObject.has(TRADE_TYPE_TO_CN)) {
				tr.setTradeTypeToCN((trObject.getString(TRADE_TYPE_TO_CN)));
			}
			if (trObject.has(ORDER_TYPE_ID)) {
				tr.setOrderTypeId((trObject.getInt(ORDER_TYPE_ID)));
			}
			if (trObject.has(ORDER_TYPE_TO_CN)) {
				tr.setOrderTypeToCN((trObject.getString(ORDER_TYPE_TO_CN)));
			}
			if (trObject.has(BUSINESS_TYPE_ID)) {
				tr.setBusinessTypeId((trObject.getInt(BUSINESS_TYPE_ID)));
			}
			if (trObject.has(BUSINESS_TYPE_TO_CN)) {
				tr.setBusinessTypeToCN(trObject.getString(BUSINESS_TYPE_TO_CN));
			}
			if (trObject.has(AMOUNT)) {
				tr.setTradeValue(trObject.getString(AMOUNT));
			}
			// tradeId is kept as a string here, whereas the single-trade detail parser reads the
			// same key with getInt.
			if (trObject.has(TRADE_ID)) {
				tr.setTradeId(trObject.getString(TRADE_ID));
			}
			if (trObject.has(ORDER_STATUS_TO_CN)) {
				tr.setOrderStatusToCN(trObject.getString(ORDER_STATUS_TO_CN));
			}
			
			
			
			tradeRecords.add(tr);
		}
	}

	@Override
	public void clearData() {

	}
}
