/*
 * Parses the JSON for a single trade into a TradeRecordDetail, including a progress timeline. The
 * constructor checks status, hands the data object to parseDetail when status is 0, and then reads
 * updateTime and message. parseDetail copies the plain fields. It then turns the application,
 * confirmation and account dates into TradeRecordDetailItem entries whose done flag depends on the
 * step value.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class FundTradeRecordDetailData extends CJsonObject {
	public int status = -1;
	public String message = "";
	public String updateTime = "";
	
	private TradeRecordDetail tradeRecordDetail = new TradeRecordDetail();

	public static final String STATUS = "status";
	public static final String MESSAGE = "message";
	public static final String UPDATETIME = "updateTime";
	public static final String DATA = "data";

	public static final String TRADE_TYPE_ID = "tradeTypeId";
	public static final String TRADE_TYPE_TO_CN = "tradeTypeToCN";
	public static final String ORDER_TYPE_ID = "orderTypeId";
	public static final String ORDER_TYPE_TO_CN = "orderTypeToCN";
	public static final String BUSINESS_TYPE_ID = "businessTypeId";
	public static final String BUSINESS_TYPE_TO_CN = "businessTypeToCN";
	public static final String STEP = "step";
	public static final String TRADE_ID = "tradeId";
	public static final String AMOUNT = "amount";
	public static final String FUND_NAME = "fundName";
	public static final String FUND_ID = "fundId";
	public static final String BANK_CARD_ID = "bankCardId";
	public static final String BANK_NAME = "bankName";
	public static final String BANK_CARD = "bankCard";
	public static final String BANK_ICON = "bankIcon";
	public static final String APPLE_DATE = "appleDate";
	public static final String CONFIRM_DATE = "confirmDate";
	public static final String TRADE_ACCOUNT_DATE = "tradeAccountDate";
	public static final String DESCRIPTION_URL = "descriptionUrl";
	public static final String SERVICE_PHONE_NUMBER = "servicePhoneNumber";

	
	public FundTradeRecordDetailData(String jsonString) {
		super(jsonString);

		if (isValidate()) {
			try {
				if (mJsonObject.has(STATUS))
					status = mJsonObject.getInt(STATUS);
				// A JSONException anywhere in parseDetail aborts the remaining fields and also
				// skips updateTime and message. Fields set before the failure stay on
				// tradeRecordDetail.
				if (status == 0 && mJsonObject.has(DATA)) {
					parseDetail(mJsonObject.getJSONObject(DATA));
				}
				
				if (mJsonObject.has(UPDATETIME)) {
					updateTime = mJsonObject.getString(UPDATETIME);
				}
				if (mJsonObject.has(MESSAGE)) {
					message = mJsonObject.getString(MESSAGE);
				}

			} catch (JSONException e) {
				System.out.println("FundTradeRecordDetailData:"
						+ e.toString());
			}

		}
	}

	public TradeRecordDetail getTradeRecordDetail() {
		return tradeRecordDetail;
	}

	@Override
	public void clearData() {

	}
	
	private void parseDetail(JSONObject object) throws JSONException
	{
		// Ids are read with getInt, while amount is kept as the raw string.
		if (object.has(TRADE_TYPE_ID)) {
			tradeRecordDetail.setTradeTypeId(object.getInt(TRADE_TYPE_ID));;
		}
		if (object.has(TRADE_TYPE_TO_CN)) {
			tradeRecordDetail.setTradeTypeToCN(object.getString(TRADE_TYPE_TO_CN));;
		}
		if (object.has(ORDER_TYPE_ID)) {
			tradeRecordDetail.setOrderTypeId(object.getInt(ORDER_TYPE_ID));;
		}
		if (object.has(ORDER_TYPE_TO_CN)) {
			tradeRecordDetail.setOrderTypeToCN(object.getString(ORDER_TYPE_TO_CN));;
		}
		if (object.has(BUSINESS_TYPE_ID)) {
			tradeRecordDetail.setBusinessTypeId(object.getInt(BUSINESS_TYPE_ID));;
		}
		if (object.has(TRADE_ID)) {
			tradeRecordDetail.setTradeId(object.getInt(TRADE_ID));;
		}
		if (object.has(AMOUNT)) {
			tradeRecordDetail.setAmount(object.getString(AMOUNT));
		}
		
		// step defaults to 0 when the key is missing, so no timeline item is marked done and the
		// detail's own step is left untouched.
		int step = 0;
		if (object.has(STEP)) {
			step = object.getInt(STEP);
			tradeRecordDetail.setStep(step);
		}
		
		if (object.has(FUND_NAME)) {
			tradeRecordDetail.setFundName(object.getString(FUND_NAME));
		}
		if (object.has(FUND_ID)) {
			tradeRecordDetail.setFundId(object.getInt(FUND_ID));
		}
		if (object.has(BANK_CARD_ID)) {
			tradeRecordDetail.setBankCardId(object.getInt(BANK_CARD_ID));
		}
		if (object.has(BANK_NAME)) {
			tradeRecordDetail.setBankName(object.getString(BANK_NAME));
		}
		if (object.has(BANK_CARD)) {
			tradeRecordDetail.setBankCardLast4(object.getString(BANK_CARD));
		}
		if (object.has(BANK_ICON)) {
			tradeRecordDetail.setBankIcon(object.getString(BANK_ICON));
		}
		
		// Items are appended in application, confirmation, account order, and only when their date
		// key exists. A missing date therefore shifts later items down in the list instead of
		// leaving a gap.
		if (object.has(APPLE_DATE)) {
			TradeRecordDetailItem item1 = new TradeRecordDetailItem();
			item1.setDate(object.getString(APPLE_DATE));
			// Each stage counts as done once step reaches its threshold: 1 for this one, 2 for
			// confirmation, 3 for account. For example, step 2 marks the application and
			// confirmation items done and leaves the account item pending.
			if(step > 0)
				item1.setDone(true);
			tradeRecordDetail.getTradeRecordDetails().add(item1);
		}
		
		if (object.has(CONFIRM_DATE)) {
			TradeRecordDetailItem item2 = new TradeRecordDetailItem();
			item2.setDate(object.getString(CONFIRM_DATE));
			if(step >= 2)
				item2.setDone(true);
			tradeRecordDetail.getTradeRecordDetails().add(item2);
		}
		
		if (object.has(TRADE_ACCOUNT_DATE)) {
			TradeRecordDetailItem item3 = new TradeRecordDetailItem();
			item3.setDate(object.getString(TRADE_ACCOUNT_DATE));
			if(step >= 3)
				item3.setDone(true);
			tradeRecordDetail.getTradeRecordDetails().add(item3);
		}
		
		// The URL and phone number are read after the timeline, so a malformed date value stops
		// parsing before them.
		if (object.has(DESCRIPTION_URL)) {
			tradeRecordDetail.setDescriptionUrl(object.getString(DESCRIPTION_URL));
		}
		if (object.has(SERVICE_PHONE_NUMBER)) {
			tradeRecordDetail.setServicePhoneNumber(object.getString(SERVICE_PHONE_NUMBER));
		}
		
	}
	
}
