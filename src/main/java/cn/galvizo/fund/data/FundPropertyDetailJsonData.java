/*
 * Parses a JSON response describing one held fund into a FundProductDetail. The constructor reads
 * status and, only when it is 0, copies name, market value, floating profit/loss, fund id and
 * vendor id from the data object. It then reads updateTime and message, and getProductDetail
 * returns the filled object.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class FundPropertyDetailJsonData extends CJsonObject {
	public int status = -1;
	public String message = "";
	public String updateTime = "";
	
	/**
	 * Created up front so getProductDetail never returns null. Keys absent from the response leave
	 * that property at whatever default FundProductDetail gives it.
	 */
	private FundProductDetail productDetail = new FundProductDetail();

	public static final String STATUS = "status";
	public static final String MESSAGE = "message";
	public static final String UPDATETIME = "updateTime";
	public static final String DATA = "data";

	public static final String NAME = "name";
	public static final String MARKET_VALUE = "marketValue";
	public static final String FLOAT_PROFIT_LOSS = "floatProfitLoss";
	public static final String FUND_ID = "fundId";
	public static final String VENDOR_ID = "vendorId";
	
	public FundPropertyDetailJsonData(String jsonString) {
		super(jsonString);

		if (isValidate()) {
			try {
				if (mJsonObject.has(STATUS))
					status = mJsonObject.getInt(STATUS);
				// Any status other than 0, including the -1 default, leaves productDetail
				// unfilled, while message and updateTime are still read.
				if (status == 0 && mJsonObject.has(DATA)) {
					JSONObject productDetailObj = mJsonObject
							.getJSONObject(DATA);
					if (productDetailObj.has(NAME)) {
						productDetail.setProductName(productDetailObj.getString(NAME));
					}
					if (productDetailObj.has(MARKET_VALUE)) {
						productDetail.setMarketValue(productDetailObj.getDouble(MARKET_VALUE));
					}
					if (productDetailObj.has(FLOAT_PROFIT_LOSS)) {
						productDetail.setFloatProfitLoss(productDetailObj.getDouble(FLOAT_PROFIT_LOSS));
					}
					if (productDetailObj.has(FUND_ID)) {
						productDetail.setFundId(productDetailObj.getInt(FUND_ID));
					}
					if (productDetailObj.has(VENDOR_ID)) {
						productDetail.setVendorId(productDetailObj.getInt(VENDOR_ID));
					}
				}
				
				if (mJsonObject.has(UPDATETIME)) {
					updateTime = mJsonObject.getString(UPDATETIME);
				}
				if (mJsonObject.has(MESSAGE)) {
					message = mJsonObject.getString(MESSAGE);
				}

			} catch (JSONException e) {
				System.out.println("FundPropertyDetailJsonData:"
						+ e.toString());
			}

		}
	}

	public FundProductDetail getProductDetail() {
		return productDetail;
	}

	@Override
	public void clearData() {

	}
	
}
