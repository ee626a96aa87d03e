/*
 * Turns a holdings JSON response into a summary of fund assets plus a list of per-product records.
 * The constructor hands the text to CJsonObject, and only if the base reports it valid does it
 * read status first. The nested data object is parsed only when status is 0, filling the
 * FundMyProperty held in myProperty, while updateTime and message are read whatever the status.
 * Product entries are built by parseProductList into FundProductDetail objects and put in the
 * property's product list. hasNextPage and getLastId read paging keys through inherited helpers
 * after construction.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: FundMyPropertyJsonData 
 * @Description: 我的基金资产Json数据
 *
 */
public class FundMyPropertyJsonData extends CJsonObject {
    public static final String STATUS = "status";
    public static final String MESSAGE = "message";
    public static final String UPDATETIME = "updateTime";
    public static final String DATA = "data";
    public static final String TOTAL_INCOME = "totalIncome";
    public static final String LAST_DAY_INCOME = "lastDayIncome";
    public static final String CALC_TIME = "calcTime";
    public static final String TOTAL_AMOUNT = "totalAmount";
    public static final String PRODUCT_LIST = "productList";
    public static final String NAME = "name";
    public static final String MARKET_VALUE = "marketValue";
    public static final String FLOAT_PROFIT_LOSS = "floatProfitLoss";
    public static final String FUND_ID = "fundId";
    public static final String FUND_CODE = "fundCode";
    public static final String VENDOR_ID = "vendorId";
    public static final String FUND_TYPE_ID = "fundTypeId";
    public static final String BUY_TEMPLATE = "buyTemplate";
    public static final String SALE_TEMPLATE = "saleTemplate";
    public static final String KAI_HU_TEMPLATE = "kaiHuTemplate";
    public static final String DETAILS_TEMPLATE = "detailsTemplate";
    public static final String BUY_BUTTON_TEXT = "buyButtonText";
    public static final String SALE_BUTTON_TEXT = "saleButtonText";
    public static final String ICON_URL = "iconUrl";
    public static final String YESTERDAYPL = "yesterdaypl";
    public static final String HAS_NEXT_PAGE = "hasNextPage";
    public static final String LAST_ID = "lastid";
    /**
     * Stays -1 when the key is absent or reading it throws, and any value other than 0 skips the
     * data block below.
     */
    public int status = -1;
    public String message = "";
    public String updateTime = "";
    /**
     * Created once per instance; the getter returns this same object, so callers see the parsed
     * totals and product list directly.
     */
    private FundMyProperty myProperty=new FundMyProperty();
    public FundMyProperty getMyProperty() {
        return myProperty;
    }

    public FundMyPropertyJsonData(String jsonSrc) {
        super(jsonSrc);
        if(isValidate()){
            try {
                if(mJsonObject.has(STATUS)){
                    status=mJsonObject.getInt(STATUS);
                }
                // Only status 0 reads data; for example status 1 leaves myProperty at its initial
                // values, but updateTime and message are still read below.
                if(status==0 && mJsonObject.has(DATA)){
                    // The value is taken as text and parsed again into a JSONObject, so it must
                    // yield JSON object text or a JSONException ends the parse.
                    String dataString=mJsonObject.getString(DATA);
                    JSONObject data=new JSONObject(dataString);
                    if(data.has(TOTAL_INCOME)){
                        // Totals, yesterday's income and calcTime are kept as the strings
                        // received, with no numeric conversion.
                        myProperty.setTotalIncome(data.getString(TOTAL_INCOME));
                    }
                    if(data.has(LAST_DAY_INCOME)){
                        myProperty.setLastDayIncome(data.getString(LAST_DAY_INCOME));
                    }
                    if(data.has(CALC_TIME)){
                        myProperty.setCalcTime(data.getString(CALC_TIME));
                    }
                    if(data.has(TOTAL_AMOUNT)){
                        myProperty.setTotalAmount(data.getString(TOTAL_AMOUNT));
                    }
                    if(data.has(PRODUCT_LIST)){
                        parseProductList(data);
                    }
                    if(data.has(ICON_URL)){
                        parseProductList(data);
                    }
                }
                // Read after data whatever the status; a JSONException thrown earlier in the try
                // skips these, so one malformed product leaves updateTime and message at "".
                if(mJsonObject.has(UPDATETIME)){
                    updateTime=mJsonObject.getString(UPDATETIME);
                }
                if(mJsonObject.has(MESSAGE)){
                    message=mJsonObject.getString(MESSAGE);
                }
            } catch (JSONException e) {
                // The exception is printed and swallowed, so the constructor always returns
                // normally; callers can only judge success from status and the fields that got
                // filled.
                System.out.println("FundMyPropertyJsonData:"+e.toString());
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
        return getBooleanValue(HAS_NEXT_PAGE);
    }
    
    /**
     * Reads the "lastid" key through the inherited integer helper; what a missing key gives
     * depends on that helper.
     */
    public int getLastId() {
        return getIntValue(LAST_ID);
    }

    /**
     * 解析基金产品数组
     * @Title: parseProductList 
     * @Description: 解析基金产品数组
     * @param dataJsonObject
     * @throws JSONException
     * @return void 返回类型 
     */
    private void parseProductList(JSONObject dataJsonObject) throws JSONException{
        // getJSONArray throws if the value is not an array, and that exception reaches the
        // constructor's catch.
        JSONArray productListJsonArray=dataJsonObject.getJSONArray(PRODUCT_LIST);
        if(productListJsonArray!=null){
            ArrayList<FundProductDetail> list=myProperty.getProductDetails();
            // Clearing first means each call leaves the list holding only this array's products,
            // never entries from an earlier call.
            list.clear();
            // Every element must be a JSON object; getJSONObject throws on anything else and stops
            // the loop.
            for(int j=0; j<productListJsonArray.length(); ++j){
                FundProductDetail detail=new FundProductDetail();
                JSONObject productJsonObject=productListJsonArray.getJSONObject(j);
                if(productJsonObject.has(NAME)){
                    detail.setProductName(productJsonObject.getString(NAME));
                }
                if(productJsonObject.has(MARKET_VALUE)){
                    // A value that can't be read as a number throws; the product being built is
                    // then dropped, but earlier ones stay, so a bad third element leaves two
                    // products in the list.
                    detail.setMarketValue(productJsonObject.getDouble(MARKET_VALUE));
                }
                if(productJsonObject.has(FLOAT_PROFIT_LOSS)){
                    detail.setFloatProfitLoss(productJsonObject.getDouble(FLOAT_PROFIT_LOSS));
                }
                if(productJsonObject.has(FUND_ID)){
                    detail.setFundId(productJsonObject.getInt(FUND_ID));
                }
                if(productJsonObject.has(FUND_CODE)){
                    detail.setFundCode(productJsonObject.getString(FUND_CODE));
                }
                if(productJsonObject.has(FUND_TYPE_ID)){
                    detail.setFundTypeId(productJsonObject.getInt(FUND_TYPE_ID));
                }
                if(productJsonObject.has(VENDOR_ID)){
                    detail.setVendorId(productJsonObject.getInt(VENDOR_ID));
                }
                if(productJsonObject.has(BUY_TEMPLATE)){
                    detail.setBuyTemplate(productJsonObject.getString(BUY_TEMPLATE));
                }
                if(productJsonObject.has(SALE_TEMPLATE)){
                    detail.setSaleTemplate(productJsonObject.getString(SALE_TEMPLATE));
                }
                if(productJsonObject.has(KAI_HU_TEMPLATE)){
                    detail.setKaiHuTemplate(productJsonObject.getString(KAI_HU_TEMPLATE));
                }
                if(productJsonObject.has(DETAILS_TEMPLATE)){
                    detail.setDetailsTemplate(productJsonObject.getString(DETAILS_TEMPLATE));
                }
                if(productJsonObject.has(BUY_BUTTON_TEXT)){
                    detail.setBuyButtonText(productJsonObject.getString(BUY_BUTTON_TEXT));
                }
                if(productJsonObject.has(SALE_BUTTON_TEXT)){
                    detail.setSaleButtonText(productJsonObject.getString(SALE_BUTTON_TEXT));
                }
                if(productJsonObject.has(ICON_URL)){
                    detail.setIconUrl(productJsonObject.getString(ICON_URL));
                }
                if(productJsonObject.has(YESTERDAYPL)){
                    detail.setYesterdaypl(productJsonObject.getString(YESTERDAYPL));
                }
                // Added only after all keys are read; keys absent from the element leave null
                // strings and 0 numbers in the detail.
                list.add(detail);
            }
        }
    }
            
    /**
     * Does nothing here; the parsed fields and product list remain after the call.
     */
    @Override
    public void clearData() {

    }

}
