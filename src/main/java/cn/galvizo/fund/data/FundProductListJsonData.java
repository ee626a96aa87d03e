/*
 * Parses a fund catalogue response into groups of funds keyed by fund type. The constructor lets
 * CJsonObject check the text, reads status, and only when it is 0 walks the data array. Each
 * element goes to parseJsonObject, which builds a FundProductGroupList, fills it through
 * parseItemsArray with one FundDetail per item, and stores it in fundGroupListMap. String entries
 * of each item's features and tags arrays are copied by parseFeaturesArray and parseTagsArray.
 * updateTime and message are read whatever the status, unless a JSONException stops parsing first.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundProductListJsonData extends CJsonObject {
	public static final String STATUS = "status";
	public static final String MESSAGE = "message";
	public static final String UPDATETIME = "updateTime";
	public static final String DATA = "data";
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
	public static final String BUY_TEMPLATE = "buyTemplate";
	public static final String SALE_TEMPLATE = "saleTemplate";
	public static final String KAI_HU_TEMPLATE = "kaiHuTemplate";
	public static final String DETAILS_TEMPLATE = "detailsTemplate";
	public static final String DISPLAY_FUND_TYPE = "displayFundType";
	public static final String ITEMS = "items";
	public static final String FEATURES = "features";
	public static final String TAGS = "tags";

	/**
	 * Stays -1 when the key is absent or unreadable; only 0 lets the data array be parsed.
	 */
	public int status = -1;
	public String message = "";
	public String updateTime = "";
	/**
	 * Keyed by each group's fundTypeId; as a HashMap it does not keep the order of the data array.
	 */
	private HashMap<Integer, FundProductGroupList> fundGroupListMap = new HashMap<Integer, FundProductGroupList>();

	public HashMap<Integer, FundProductGroupList> getFundGroupListMap() {
		return fundGroupListMap;
	}

	public FundProductListJsonData(String jsonSrc) {
		super(jsonSrc);
		if (isValidate()) {
			try {
				if (mJsonObject.has(STATUS)) {
					status = mJsonObject.getInt(STATUS);
				}
				// Here data must be an array of group objects; anything else throws and is caught
				// below.
				if (status == 0 && mJsonObject.has(DATA)) {
					JSONArray dataJsonArray = mJsonObject
							.getJSONArray(DATA);
					for (int i = 0; i < dataJsonArray.length(); ++i) {
						JSONObject dataJsonObject = dataJsonArray
								.getJSONObject(i);
						parseJsonObject(dataJsonObject);
					}
				}
				if (mJsonObject.has(UPDATETIME)) {
					updateTime = mJsonObject.getString(UPDATETIME);
				}
				if (mJsonObject.has(MESSAGE)) {
					message = mJsonObject.getString(MESSAGE);
				}
			} catch (JSONException e) {
				// Groups stored before the failure stay in the map, and updateTime and message
				// keep "" if they were not reached.
				System.out.println("FundProductListJsonData:" + e.toString());
			}
		}
	}

	private void parseJsonObject(JSONObject dataJsonObject)
			throws JSONException {
		// A fresh group per data element, so groups never share a detail list.
		FundProductGroupList list = new FundProductGroupList();
		if (dataJsonObject.has(DISPLAY_FUND_TYPE)) {
			list.setDisplayFundTypeName(dataJsonObject
					.getString(DISPLAY_FUND_TYPE));
		}
		// Without this key the group keeps id 0 and is stored under key 0.
		if (dataJsonObject.has(FUND_TYPE_ID)) {
			list.setFundTypeId(dataJsonObject
					.getInt(FUND_TYPE_ID));
		}
		// Groups without items never enter the map. The put comes after all items are parsed, so
		// one failing item keeps the whole group out. A repeated type id replaces the earlier
		// group: two elements with fundTypeId 1, holding two items and one item, leave only the
		// one-item group.
		if (dataJsonObject.has(ITEMS)) {
			parseItemsArray(dataJsonObject.getJSONArray(ITEMS), list);
			fundGroupListMap.put(list.getFundTypeId(), list);
		}
	}

	private void parseItemsArray(JSONArray itemsJsonArray,
			FundProductGroupList list) throws JSONException {
		// Items are appended in array order; each must be a JSON object or getJSONObject throws.
		for (int i = 0; i < itemsJsonArray.length(); ++i) {
			JSONObject itemJsonObject = itemsJsonArray.getJSONObject(i);
			FundDetail detail = new FundDetail();
			if (itemJsonObject.has(BUY_TEMPLATE)) {
				detail.setBuyTemplate(itemJsonObject
						.getString(BUY_TEMPLATE));
			}
			if (itemJsonObject.has(SALE_TEMPLATE)) {
				detail.setSaleTemplate(itemJsonObject
						.getString(SALE_TEMPLATE));
			}
			if (itemJsonObject.has(KAI_HU_TEMPLATE)) {
				detail.setKaihuTemplate(itemJsonObject
						.getString(KAI_HU_TEMPLATE));
			}
			if (itemJsonObject.has(DETAILS_TEMPLATE)) {
				detail.setDetailsTemplate(itemJsonObject
						.getString(DETAILS_TEMPLATE));
			}
			if (itemJsonObject.has(FUND_ID)) {
				detail.setFundId(itemJsonObject.getInt(FUND_ID));
			}
			if (itemJsonObject.has(VENDOR_ID)) {
				detail.setVendorId(itemJsonObject
						.getInt(VENDOR_ID));
			}
			if (itemJsonObject.has(FUND_CODE)) {
				detail.setFundCode(itemJsonObject
						.getString(FUND_CODE));
			}
			if (itemJsonObject.has(FUND_NAME)) {
				detail.setFundName(itemJsonObject
						.getString(FUND_NAME));
			}
			// The item's own type id is read separately from the group's and is not checked
			// against it.
			if (itemJsonObject.has(FUND_TYPE_ID)) {
				detail.setFundTypeId(itemJsonObject
						.getInt(FUND_TYPE_ID));
			}
			if (itemJsonObject.has(TIP)) {
				detail.setTip(itemJsonObject.getString(TIP));
			}
			// Both the display texts and the raw seven-day and per-ten-thousand figures are stored
			// as strings.
			if (itemJsonObject.has(DISPLAY_EXTRA_PERCENT_SEVEN_DAYS)) {
				detail.setDisplayExtraPercentSevenDays(itemJsonObject
						.getString(DISPLAY_EXTRA_PERCENT_SEVEN_DAYS));
			}
			if (itemJsonObject.has(DISPLAY_EXTRA_INCOME_PER_TEN_THOUSAND)) {
				detail.setDisplayExtraIncomePerTenThousand(itemJsonObject
						.getString(DISPLAY_EXTRA_INCOME_PER_TEN_THOUSAND));
			}
			if (itemJsonObject.has(EXTRA_PERCENT_SEVEN_DAYS)) {
				detail.setExtraPercentSevenDays(itemJsonObject
						.getString(EXTRA_PERCENT_SEVEN_DAYS));
			}
			if (itemJsonObject.has(EXTRA_INCOME_PER_TEN_THOUSAND)) {
				detail.setExtraIncomePerTenThousand(itemJsonObject
						.getString(EXTRA_INCOME_PER_TEN_THOUSAND));
			}
			if (itemJsonObject.has(FEATURES)) {
				parseFeaturesArray(itemJsonObject.getJSONArray(FEATURES), detail);
			}
			if (itemJsonObject.has(TAGS)) {
				parseTagsArray(itemJsonObject.getJSONArray(TAGS), detail);
			}
			list.getFundDetailList().add(detail);
		}
	}

	private void parseFeaturesArray(JSONArray featuresJsonArray,
			FundDetail detail) throws JSONException {
		for (int j = 0; j < featuresJsonArray.length(); ++j) {
			// Only string elements are kept; for example ["A", 3, "B"] adds "A" and "B" to the
			// detail's features and skips 3.
			if (featuresJsonArray.get(j) instanceof String) {
				String features = (String) featuresJsonArray.get(j);
				detail.getFeatures().add(features);
			}
		}
	}

	/**
	 * Same rule as features: non-string entries are skipped and the rest appended in order to the
	 * detail's tags.
	 */
	private void parseTagsArray(JSONArray tagsJsonArray, FundDetail detail)
			throws JSONException {
		for (int j = 0; j < tagsJsonArray.length(); ++j) {
			if (tagsJsonArray.get(j) instanceof String) {
				String tags = (String) tagsJsonArray.get(j);
				detail.getTags().add(tags);

			}
		}
	}

	/**
	 * Does nothing here; the parsed map remains after the call.
	 */
	@Override
	public void clearData() {

	}

}
