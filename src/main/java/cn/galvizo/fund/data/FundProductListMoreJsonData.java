/*
 * Parses a paged fund list into a flat list of FundDetail records. After CJsonObject accepts the
 * text, the constructor reads status and, only for 0, passes the data array to parseDataArray.
 * That method builds one FundDetail per element and appends it to fundProductListMore, with the
 * string entries of each features array added by parseFeaturesArray. updateTime and message are
 * read regardless of status, and hasNextPage reads the paging flag through an inherited helper
 * after construction.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: FundProductListMoreJsonData
 * @Description: 更多基金页json数据
 * 
 */
public class FundProductListMoreJsonData extends CJsonObject {
	public static final String STATUS = "status";
	public static final String MESSAGE = "message";
	public static final String UPDATETIME = "updateTime";
	public static final String DATA = "data";
	public static final String PAGE = "page";
	public static final String PAGE_SIZE = "pageSize";
	public static final String FUND_CODE = "fundCode";
	public static final String FUND_NAME = "fundName";
	public static final String TIP = "tip";
	public static final String DISPLAY_EXTRA_PERCENT_SEVEN_DAYS = "displayExtraPercentSevenDays";
	public static final String DISPLAY_EXTRA_INCOME_PER_TEN_THOUSAND = "displayExtraIncomePerTenThousand";
	public static final String EXTRA_PERCENT_SEVEN_DAYS = "extraPercentSevenDays";
	public static final String EXTRA_INCOME_PER_TEN_THOUSAND = "extraIncomePerTenThousand";
	public static final String FUND_ID = "fundId";
	public static final String VENDOR_ID = "vendorId";
	public static final String FUND_TYPE_ID = "fundTypeId";
	public static final String FUND_TYPE = "fundType";
	public static final String BUY_TEMPLATE = "buyTemplate";
	public static final String SALE_TEMPLATE = "saleTemplate";
	public static final String KAI_HU_TEMPLATE = "kaiHuTemplate";
	public static final String DETAILS_TEMPLATE = "detailsTemplate";
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String ITEMS = "items";
	public static final String FEATURES = "features";

	/**
	 * Stays -1 when the key is absent or unreadable; only 0 lets the data array be parsed.
	 */
	public int status = -1;
	public String message = "";
	public String updateTime = "";
	/**
	 * Only ever appended to, and each instance parses one response, so it holds the funds of that
	 * single response in array order.
	 */
	private ArrayList<FundDetail> fundProductListMore = new ArrayList<FundDetail>();

	public ArrayList<FundDetail> getFundProductListMore() {
		return fundProductListMore;
	}

	public FundProductListMoreJsonData(String jsonSrc) {
		super(jsonSrc);
		if (isValidate()) {
			try {
				if (mJsonObject.has(STATUS)) {
					status = mJsonObject.getInt(STATUS);
				}
				// data must be an array here; getJSONArray throws otherwise and the catch below
				// ends parsing.
				if (status == 0 && mJsonObject.has(DATA)) {
					JSONArray dataJsonArray = mJsonObject.getJSONArray(DATA);
					parseDataArray(dataJsonArray);
				}
				if (mJsonObject.has(UPDATETIME)) {
					updateTime = mJsonObject.getString(UPDATETIME);
				}
				if (mJsonObject.has(MESSAGE)) {
					message = mJsonObject.getString(MESSAGE);
				}
			} catch (JSONException e) {
				// The exception is swallowed; funds added before the failure stay in the list.
				System.out.println("FundProductListMoreJsonData:"
						+ e.toString());
			}
		}
	}

	/**
	 * 
	 * @Title: hasNextPage
	 * @Description: 判断是否还有下一页
	 * @return boolean 返回类型
	 */
	public boolean hasNextPage() {
		// Reads the paging flag through the inherited boolean helper each time it is called.
		return getBooleanValue(HAS_NEXT_PAGE);
	}

	private void parseDataArray(JSONArray dataJsonArray) throws JSONException {
		if (dataJsonArray != null) {
			// Each element must be a JSON object, or getJSONObject throws and the remaining
			// elements are skipped.
			for (int i = 0; i < dataJsonArray.length(); ++i) {
				JSONObject dataJsonObject = dataJsonArray.getJSONObject(i);
				FundDetail detail = new FundDetail();
				if (dataJsonObject.has(BUY_TEMPLATE)) {
					detail.setBuyTemplate(dataJsonObject
							.getString(BUY_TEMPLATE));
				}
				if (dataJsonObject.has(SALE_TEMPLATE)) {
					detail.setSaleTemplate(dataJsonObject
							.getString(SALE_TEMPLATE));
				}
				if (dataJsonObject.has(KAI_HU_TEMPLATE)) {
					detail.setKaihuTemplate(dataJsonObject
							.getString(KAI_HU_TEMPLATE));
				}
				if (dataJsonObject.has(DETAILS_TEMPLATE)) {
					detail.setDetailsTemplate(dataJsonObject
							.getString(DETAILS_TEMPLATE));
				}
				// Missing id keys leave 0 in the detail; a value that can't be read as an int
				// throws.
				if (dataJsonObject.has(FUND_ID)) {
					detail.setFundId(dataJsonObject.getInt(FUND_ID));
				}
				if (dataJsonObject.has(VENDOR_ID)) {
					detail.setVendorId(dataJsonObject.getInt(VENDOR_ID));
				}
				if (dataJsonObject.has(FUND_CODE)) {
					detail.setFundCode(dataJsonObject.getString(FUND_CODE));
				}
				if (dataJsonObject.has(FUND_NAME)) {
					detail.setFundName(dataJsonObject.getString(FUND_NAME));
				}
				if (dataJsonObject.has(FUND_TYPE_ID)) {
					detail.setFundTypeId(dataJsonObject.getInt(FUND_TYPE_ID));
				}
				if (dataJsonObject.has(DISPLAY_EXTRA_PERCENT_SEVEN_DAYS)) {
					detail.setDisplayExtraPercentSevenDays(dataJsonObject
							.getString(DISPLAY_EXTRA_PERCENT_SEVEN_DAYS));
				}
				if (dataJsonObject.has(DISPLAY_EXTRA_INCOME_PER_TEN_THOUSAND)) {
					detail.setDisplayExtraIncomePerTenThousand(dataJsonObject
							.getString(DISPLAY_EXTRA_INCOME_PER_TEN_THOUSAND));
				}
				if (dataJsonObject.has(EXTRA_PERCENT_SEVEN_DAYS)) {
					detail.setExtraPercentSevenDays(dataJsonObject
							.getString(EXTRA_PERCENT_SEVEN_DAYS));
				}
				if (dataJsonObject.has(EXTRA_INCOME_PER_TEN_THOUSAND)) {
					detail.setExtraIncomePerTenThousand(dataJsonObject
							.getString(EXTRA_INCOME_PER_TEN_THOUSAND));
				}
				if (dataJsonObject.has(TIP)) {
					detail.setTip(dataJsonObject.getString(TIP));
				}
				// Only features are read for these funds; no tags array is parsed here.
				if (dataJsonObject.has(FEATURES)) {
					parseFeaturesArray(dataJsonObject.getJSONArray(FEATURES),
							detail);
				}
				// Appended only after all keys are read, so if the third element throws, the list
				// keeps the first two.
				fundProductListMore.add(detail);
			}
		}
	}

	private void parseFeaturesArray(JSONArray featuresJsonArray,
			FundDetail detail) throws JSONException {
		for (int j = 0; j < featuresJsonArray.length(); ++j) {
			// Non-string entries are skipped; for example ["A", 3] adds only "A".
			if (featuresJsonArray.get(j) instanceof String) {
				String features = (String) featuresJsonArray.get(j);
				detail.getFeatures().add(features);
			}
		}
	}

	/**
	 * Does nothing here; the parsed list remains after the call.
	 */
	@Override
	public void clearData() {

	}

}
