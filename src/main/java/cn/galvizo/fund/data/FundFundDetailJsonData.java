/*
 * Parses a fund detail JSON response into a ProductDetail held by the instance and returned by
 * getProductDetail(). The constructor does all the work. When the base class accepts the input, it
 * reads status. Only for status 0 does it copy the fields of the data object into the fund detail
 * and expand the catalogs, navigation and historyTabs arrays into lists on ProductDetail through
 * the private parse helpers. updateTime and message are read from the top level for any status. A
 * JSONException stops parsing where it occurs, and whatever was set before it stays.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundFundDetailJsonData extends CJsonObject
{

    /**
     * Key names looked up in the response. STATUS, DATA, MESSAGE and UPDATETIME are read from the
     * top level; the others are read inside data or inside elements of its nested arrays.
     */
    public static final String STATUS = "status";
    public static final String DATA = "data";
    public static final String BUY_TEMPLATE = "buyTemplate";
    public static final String SALE_TEMPLATE = "saleTemplate";
    public static final String KAI_HU_TEMPLATE = "kaiHuTemplate";
    public static final String DETAILS_TEMPLATE = "detailsTemplate";
    public static final String FUND_ID = "fundId";
    public static final String VENDOR_ID = "vendorId";
    public static final String TIP = "tip";
    public static final String MIN_LEVEL = "minLevel";
    public static final String DISPLAY_EXTRA_PERCENT_SEVEN_DAYS = "displayExtraPercentSevenDays";
    public static final String DISPLAY_EXTRA_INCOME_PER_TEN_THOUSAND = "displayExtraIncomePerTenThousand";
    public static final String EXTRA_PERCENT_SEVEN_DAYS = "extraPercentSevenDays";
    public static final String EXTRA_INCOME_PER_TEN_THOUSAND = "extraIncomePerTenThousand";
    public static final String BUY_BUTTON_TEXT = "buyButtonText";
    public static final String SALE_BUTTON_TEXT = "saleButtonText";
    public static final String CATALOGS = "catalogs";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String UPDATETIME = "updateTime";

    /**
     * Keys inside each catalog element and its items array, plus the description key of navigation
     * elements.
     */
    public static final String ITEMS = "items";
    public static final String FIELD_NAME = "fieldName";
    public static final String FIELD_VALUE = "fieldValue";
    public static final String FIELD_URL = "fieldUrl";
    public static final String NAVIGATION_DESCRIPTION = "description";

    public static final String FUND_CODE = "fundCode";
    public static final String FUND_HISTORIES = "fundHistories";
    public static final String FUND_TYPE_ID = "fundTypeId";
    public static final String YESTERDAYPL = "yesterdaypl";
    public static final String MARKET_VALUE = "marketValue";
    public static final String FLOAT_PROFIT_LOSS = "floatProfitLoss";
    public static final String YIELD_THIS_YEAR = "yieldThisYear";
    public static final String TOTAL_NETVALUE = "totalNetvalue";
    public static final String RISK_LEVEL_ID = "riskLevelId";
    public static final String PERCENT_SEVEN_DAYS = "percentSevenDays";
    public static final String INCOME_PER_TEN_THOUSAND = "incomePerTenThousand";
    public static final String DISPLAY_HISTORY_TABS = "displayHistoryTabs";
    public static final String NAVIGATION_URL = "navigationUrl";
    public static final String NAVIGATION = "navigation";
    public static final String HELP_URL = "helpUrl";
    public static final String HISTORY_TABS = "historyTabs";
    public static final String HISTORY_TYPE = "type";

    public static final String DISPLAY_NAVIGATION = "displayNavigation";
    /**
     * Copies of the fund code and type id, kept alongside the values written into the fund detail.
     * They are set only when data carries those keys.
     */
    private String fundCode;
    private int fundTypeId;

    /**
     * Stays -1 when the response has no status key, so a missing status is handled like any
     * non-zero status and data is skipped.
     */
    public int status = -1;

    /**
     * Both message and updateTime default to empty strings. They are filled from the top level
     * whatever the status, but only if parsing reaches them without an exception.
     */
    public String message = "";

    public String updateTime = "";

    /**
     * Returns the ProductDetail the constructor filled. It is created along with this object, so
     * it is non-null even when parsing failed or status was non-zero.
     */
    public ProductDetail getProductDetail()
    {
        return productDetail;
    }

    private ProductDetail productDetail =new ProductDetail();

    /**
     * Does nothing, so a call through the base class leaves the parsed status, message and product
     * detail as they are.
     */
    @Override
    public void clearData(){}

    /**
     * Parses strData once; callers then read the result through the public fields and
     * getProductDetail(). Example: {"status":1,"message":"busy"} leaves productDetail empty,
     * status 1 and message "busy". {"status":0,"data":{"fundId":7}} sets the fund id to 7 and
     * leaves message empty.
     */
    public FundFundDetailJsonData(String strData)
    {
        super(strData);
        // mJsonObject is the object parsed by the base class. Nothing is read unless isValidate()
        // returns true, so a rejected input keeps every default.
        if (isValidate())
        {
            try
            {

                if (mJsonObject.has(STATUS))
                {
                    status = mJsonObject.getInt(STATUS);
                }
                // Only status 0 fills productDetail. Each data key is optional and copied only
                // when present, so an absent key leaves the fund detail holding whatever it had.
                if (status == 0)//success
                {
                    if (mJsonObject.has(DATA)) {
                        // getJSONObject throws when data is not an object, which sends control
                        // straight to the catch.
                        JSONObject data = mJsonObject.getJSONObject(DATA);
                        if (data.has(BUY_TEMPLATE)) {
                            String buy = data.getString(BUY_TEMPLATE);
                            productDetail.getFundDetail().setBuyTemplate(buy);
                        }
                        if (data.has(SALE_TEMPLATE)) {
                            String sale = data.getString(SALE_TEMPLATE);
                            productDetail.getFundDetail().setSaleTemplate(sale);
                        }
                        if (data.has(KAI_HU_TEMPLATE)) {
                            String kaihu = data.getString(KAI_HU_TEMPLATE);
                            productDetail.getFundDetail().setKaihuTemplate(kaihu);
                        }
                        if (data.has(DETAILS_TEMPLATE)) {
                            String details = data.getString(DETAILS_TEMPLATE);
                            productDetail.getFundDetail().setDetailsTemplate(details);
                        }
                        if (data.has(FUND_ID)) {
                            int id = data.getInt(FUND_ID);
                            productDetail.getFundDetail().setFundId(id);
                        }
                        if (data.has(VENDOR_ID)) {
                            int id = data.getInt(VENDOR_ID);
                            productDetail.getFundDetail().setVendorId(id);
                        }
                        if (data.has(TIP)) {
                            String content = data.getString(TIP);
                            productDetail.getFundDetail().setTip(content);
                        }
                        if (data.has(MIN_LEVEL)) {
                            int min = data.getInt(MIN_LEVEL);
                            productDetail.getFundDetail().setMinLevel(min);
                        }
                        if (data.has(DISPLAY_EXTRA_PERCENT_SEVEN_DAYS)) {
                            String extraPer = data.getString(DISPLAY_EXTRA_PERCENT_SEVEN_DAYS);
                            productDetail.getFundDetail().setDisplayExtraPercentSevenDays(extraPer);
                        }
                        if (data.has(DISPLAY_EXTRA_INCOME_PER_TEN_THOUSAND)) {
                            String extraIncom = data.getString(DISPLAY_EXTRA_INCOME_PER_TEN_THOUSAND);
                            productDetail.getFundDetail().setDisplayExtraIncomePerTenThousand(extraIncom);
                        }
                        if (data.has(EXTRA_PERCENT_SEVEN_DAYS)) {
                            String extraPer = data.getString(EXTRA_PERCENT_SEVEN_DAYS);
                            productDetail.getFundDetail().setExtraPercentSevenDays(extraPer);
                        }
                        if (data.has(EXTRA_INCOME_PER_TEN_THOUSAND)) {
                            String extraIncome = data.getString(EXTRA_INCOME_PER_TEN_THOUSAND);
                            productDetail.getFundDetail().setExtraIncomePerTenThousand(extraIncome);
                        }
                        if (data.has(BUY_BUTTON_TEXT)) {
                            String amount = data.getString(BUY_BUTTON_TEXT);
                            productDetail.getFundDetail().setBuyButtonText(amount);
                        }
                        if (data.has(SALE_BUTTON_TEXT)) {
                            String amount = data.getString(SALE_BUTTON_TEXT);
                            productDetail.getFundDetail().setSaleButtonText(amount);
                        }
                        // Catalog rows are appended to the detail items list in array order, so
                        // header and field rows come out interleaved per catalog.
                        if (data.has(CATALOGS)) {
                            JSONArray array = data.getJSONArray(CATALOGS);
                            parseCatalogs(array);
                        }

                        if (data.has(FUND_CODE))
                        {
                            fundCode = data.getString(FUND_CODE);
                            productDetail.getFundDetail().setFundCode(fundCode);
                        }
                        if (data.has(YESTERDAYPL))
                        {
                            String yesterPL = data.getString(YESTERDAYPL);
                            productDetail.getFundDetail().setYesterdaypl(yesterPL);
                        }
                        // marketValue and totalNetvalue are read as doubles, while the seven-day
                        // percent and income values below are read as ints.
                        if (data.has(MARKET_VALUE))
                        {
                            double marketValue = data.getDouble(MARKET_VALUE);
                            productDetail.getFundDetail().setMarketValue(marketValue);
                        }
                        if (data.has(FLOAT_PROFIT_LOSS))
                        {
                            String floatProfitLoss = data.getString(FLOAT_PROFIT_LOSS);
                            productDetail.getFundDetail().setFloatProfitLoss(floatProfitLoss);
                        }
                        if (data.has(YIELD_THIS_YEAR))
                        {
                            String yieldThisYear = data.getString(YIELD_THIS_YEAR);
                            productDetail.getFundDetail().setYieldThisYear(yieldThisYear);
                        }
                        if (data.has(TOTAL_NETVALUE))
                        {
                            double totalNetValue = data.getDouble(TOTAL_NETVALUE);
                            productDetail.getFundDetail().setTotalNetvalue(totalNetValue);
                        }
                        if (data.has(FUND_TYPE_ID))
                        {
                            fundTypeId = data.getInt(FUND_TYPE_ID);
                            productDetail.getFundDetail().setFundTypeId(fundTypeId);
                        }
                        if (data.has(RISK_LEVEL_ID))
                        {
                            int riskLevelId = data.getInt(RISK_LEVEL_ID);
                            productDetail.getFundDetail().setRiskLevelId(riskLevelId);
                        }
                        if (data.has(PERCENT_SEVEN_DAYS))
                        {
                            int percentSevenDays = data.getInt(PERCENT_SEVEN_DAYS);
                            productDetail.getFundDetail().setPercentSevenDays(percentSevenDays);
                        }
                        if (data.has(INCOME_PER_TEN_THOUSAND))
                        {
                            int incomePerTenThousand = data.getInt(INCOME_PER_TEN_THOUSAND);
                            productDetail.getFundDetail().setIncomePerTenThousand(incomePerTenThousand);
                        }

                        // getBoolean throws for a value it cannot read as a boolean, which ends
                        // the parse at this key.
                        if (data.has(DISPLAY_NAVIGATION))
                        {
                            boolean displayNaviagtion = data.getBoolean(DISPLAY_NAVIGATION);
                            productDetail.getFundDetail().setDisplayNavigation(displayNaviagtion);
                        }
                        if (data.has(DISPLAY_HISTORY_TABS))
                        {
                            boolean displayHistory = data.getBoolean(DISPLAY_HISTORY_TABS);
                            productDetail.getFundDetail().setDisplayHistoryTabs(displayHistory);
                        }
                        if (data.has(NAVIGATION_URL))
                        {
                            String navigationUrl = data.getString(NAVIGATION_URL);
                            productDetail.getFundDetail().setNavigationUrl(navigationUrl);
                        }
                        if (data.has(NAVIGATION))
                        {
                            JSONArray array = data.getJSONArray(NAVIGATION);
                            parseNavigation(array);
                        }
                        if (data.has(HELP_URL))
                        {
                            String helpUrl = data.getString(HELP_URL);
                            productDetail.getFundDetail().setHelpUrl(helpUrl);
                        }
                        if (data.has(HISTORY_TABS))
                        {
                            JSONArray array = data.getJSONArray(HISTORY_TABS);
                            parseHistoryTabs(array);
                        }

                    }
                }
                // Read after the data block inside the same try, so an exception while parsing
                // data leaves updateTime and message at their defaults.
                if (mJsonObject.has(UPDATETIME)) {
                    updateTime = mJsonObject.getString(UPDATETIME);
                }
                if (mJsonObject.has(MESSAGE)) {
                    message = mJsonObject.getString(MESSAGE);
                }


            }
            catch (JSONException e)
            {
                // Errors are only printed. The object is still constructed, with every field set
                // before the failure kept.
                System.out.println("FundFundDetailJsonData:" + e.toString());
            }
        }
    }

    /**
     * Walks the catalogs array in order. A catalog with a title adds a header row of type 0 named
     * by that title, and its items, if any, follow as type 1 rows. Example:
     * [{title:"Fees",items:[a,b]},{items:[c]}] yields rows Fees(0), a(1), b(1), c(1).
     */
    private void parseCatalogs(JSONArray array) throws JSONException
    {
        for (int i = 0;i<array.length();i++)
        {
            // Each element is cast to JSONObject, so every catalog must be a JSON object.
            JSONObject catalogs = (JSONObject) array.get(i);
            if (catalogs.has(TITLE))
            {
                ProductDetail.ListItemEntity topItem = productDetail.getListItemEntityInstence();
                topItem.type = 0;
                String title = catalogs.getString(TITLE);
                topItem.name = title;
                productDetail.getDetailItemsList().add(topItem);
            }
            if (catalogs.has(ITEMS))
            {
                JSONArray items = catalogs.getJSONArray(ITEMS);
                parseItemsArray(items);
            }

        }

    }

    /**
     * Appends one type 1 row per item. An item with none of the field keys still adds a row, and
     * that row carries only its type.
     */
    private void parseItemsArray(JSONArray items) throws JSONException
    {
        for (int j = 0; j<items.length();j++)
        {
            JSONObject itemJson = (JSONObject) items.get(j);
            ProductDetail.ListItemEntity itemEntity = productDetail.getListItemEntityInstence();
            itemEntity.type = 1;
            if (itemJson.has(FIELD_NAME))
            {
                String fieldName = itemJson.getString(FIELD_NAME);
                itemEntity.name = fieldName;
            }
            // An explicit JSON null for fieldValue or fieldUrl is skipped, leaving the row's value
            // or url as the entity already had it.
            if (itemJson.has(FIELD_VALUE) && itemJson.get(FIELD_VALUE) != JSONObject.NULL)
            {
                String fieldValue = itemJson.getString(FIELD_VALUE);
                itemEntity.value = fieldValue;
            }
            if (itemJson.has(FIELD_URL) && itemJson.get(FIELD_URL) != JSONObject.NULL) {
                itemEntity.url = itemJson.getString(FIELD_URL);
            }
            // Only the last row of each items array gets hasSplitLine false. With three items,
            // index 2 is marked, while indexes 0 and 1 keep the entity's own setting. An empty
            // array adds no rows.
            if (j == items.length()-1)
            {
                itemEntity.hasSplitLine = false;
            }
            productDetail.getDetailItemsList().add(itemEntity);
        }
    }

    /**
     * Builds one center entity per navigation element, sets its title and description when
     * present, and appends it to the center entity list in array order.
     */
    private void parseNavigation(JSONArray array) throws JSONException
    {
        for (int i =0; i<array.length();i++)
        {
            // The entity is fetched from productDetail before the element is read, with one call
            // per element.
            ProductDetail.CenterEntity centerEntity = productDetail.getCenterEntity();
            JSONObject json = (JSONObject) array.get(i);
            if (json.has(TITLE))
            {
                String title = json.getString(TITLE);
                centerEntity.setTitle(title);
            }
            if (json.has(NAVIGATION_DESCRIPTION))
            {
                String des = json.getString(NAVIGATION_DESCRIPTION);
                centerEntity.setDescription(des);
            }
            productDetail.getCenterEntityList().add(centerEntity);
        }
    }
    /**
     * Follows the same pattern for history tabs: one entry per element, with an optional title and
     * an int type, appended in array order.
     */
    private void parseHistoryTabs(JSONArray array) throws JSONException
    {
        for (int i= 0;i<array.length();i++)
        {
            ProductDetail.HistoryTabs historyTabs = productDetail.getHistoryTabs();
            JSONObject json = (JSONObject) array.get(i);
            if (json.has(TITLE))
            {
                String title = json.getString(TITLE);
                historyTabs.setTitle(title);
            }
            if (json.has(HISTORY_TYPE))
            {
                int type = json.getInt(HISTORY_TYPE);
                historyTabs.setType(type);
            }
            productDetail.getHistoryTabsList().add(historyTabs);
        }
    }
}
