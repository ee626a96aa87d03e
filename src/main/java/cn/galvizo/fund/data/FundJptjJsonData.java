/*
 * Parses the recommendation home response into two lists, activity banners and funds, which
 * callers read through getActivityList() and getFundList(). The constructor passes strData to the
 * base class, then parses it again itself. For status 0 it parses the data text as its own object,
 * turning each activityList element into an AdData and each fundList element into a FundDataBase.
 * updateTime and message are read from the top level for any status. Any exception, including
 * malformed text, is printed and stops parsing at that point; entries already added are kept.
 */
package cn.galvizo.fund.data;

import android.text.TextUtils;

import cn.galvizo.data.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *<p>
 * 基金精品推荐 首页的两个接口JSON解析：活动、精品基金池
 */
public class FundJptjJsonData extends CJsonData {

    /**
     * Keys of the top-level response. The keys below are read inside data and inside its list
     * elements.
     */
    public static final String STATUS = "status";
    public static final String DATA = "data";

    public static final String ACTIVITYLIST = "activityList";

    public static final String MESSAGE = "message";

    public static final String UPDATETIME = "updateTime";

    /**
     * warn is read from each fund element, not from activity elements.
     */
    public static final String WARN = "warn";
    // 活动
    public static final String IMAGE = "image";
    public static final String URL = "url";

    // 基金
    public static final String FUNDLIST = "fundList";
    /**
     * Each fund element key maps to a FundDataBase setter whose name may differ. For example,
     * minLevel goes to setProductLevel and extraPercentSevenDays goes to setProfitPerSeven.
     */
    public static final String MINLEVEL = "minLevel";
    public static final String BUYBUTTONTEXT = "buyButtonText";
    public static final String DISPLAYEXTRAPERCENTSEVENDAYS = "displayExtraPercentSevenDays";
    public static final String DISPLAYEXTRAINCOMEPERTENTHOUSAND = "displayExtraIncomePerTenThounsand";
    public static final String EXTRAPERCENTSEVENDAYS = "extraPercentSevenDays";
    public static final String EXTRAINCOMEPERTENTHOUSAND = "extraIncomePerTenThousand";
    public static final String BUYTEMPLATE = "buyTemplate";
    public static final String SALETEMPLATE = "saleTemplate";
    public static final String KAIHUTEMPLATE = "kaiHuTemplate";
    public static final String DETAILSTEMPLATE = "detailsTemplate";
    public static final String FUNDID = "fundId";
    public static final String FUND_CODE = "fundCode";
    public static final String FUND_TYPE_ID = "fundTypeId";
    public static final String VENDORID = "vendorId";
    public static final String FUNDNAME = "fundName";
    public static final String PERCENTSEVENDAYS = "percentSevenDays";
    public static final String INCOMEPERTENTHOUSAND = "incomePerTenThousand";
    public static final String TIP = "tip";
    public static final String FEATURES = "features";

    /**
     * Stays -1 when status is absent, which skips both lists.
     */
    public int status = -1;

    public String message = "";

    public String updateTime = "";

    // 活动
    private ArrayList<AdData> activityList = new ArrayList<AdData>(); // 精品推荐中的活动

    // 基金
    private ArrayList<FundDataBase> fundList = new ArrayList<FundDataBase>();

    /**
     * Parses strData independently of the base class. Example: a status 0 response whose data has
     * two activities and an empty fundList yields two AdData entries and an empty fund list.
     */
    public FundJptjJsonData(String strData){
        super(strData);
        JSONObject initJson;
        try {
            // A fresh JSONObject is built from the raw text here, so nothing read below depends on
            // what the base class kept.
            initJson = new JSONObject(strData);
            if(initJson.has(STATUS)){
                status = initJson.getInt(STATUS);
            }

            // Only status 0 reads data; for any other status both lists stay empty.
            if(status == 0){
                if(initJson.has(DATA)){
                    // data is fetched with getString, and that text is then parsed into dataJson.
                    String data = initJson.getString(DATA);
                    JSONObject dataJson = new JSONObject(data);
                    if(dataJson.has(ACTIVITYLIST)){
                        JSONArray activityJsonArr = dataJson.getJSONArray(ACTIVITYLIST);
                        // The list is cleared and refilled only when the array has elements, so an
                        // empty array leaves the list as it was.
                        if(activityJsonArr!=null && activityJsonArr.length()>0){
                            activityList.clear();
                            int len = activityJsonArr.length();
                            for(int i=0;i<len;i++){
                                AdData infoData = null;
                                JSONObject activityJson =  activityJsonArr.getJSONObject(i);
                                // Elements that come back null are skipped. Every other element
                                // produces an AdData, with path and url set only when their keys
                                // exist.
                                if(activityJson != null){
                                    infoData = new AdData();
                                    if(activityJson.has(IMAGE)){
                                        String path = activityJson.getString(IMAGE);
                                        infoData.setPath(path);
                                    }
                                    if(activityJson.has(URL)){
                                        String url = activityJson.getString(URL);
                                        infoData.setUrl(url);
                                    }
                                    activityList.add(infoData);
                                }
                            }
                        }
                    }
                    if (dataJson.has(FUNDLIST)) {
                        JSONArray arr = dataJson.getJSONArray(FUNDLIST);
                        if (arr != null && arr.length() > 0) {
                            fundList.clear();
                            int len = arr.length();
                            for (int i = 0; i < len; i++) {
                                // A FundDataBase is created for each element before the null
                                // check, but it is added to fundList only when the element is
                                // non-null.
                                FundDataBase fundData = new FundDataBase();

                                JSONObject fundObject = arr.getJSONObject(i);
                                if (fundObject != null) {
                                    if (fundObject.has(WARN)) {
                                        String warm = fundObject.getString(WARN);
                                        fundData.setWarn(warm);
                                    }
                                    if (fundObject.has(MINLEVEL)) {
                                        int minLevel = fundObject.getInt(MINLEVEL);
                                        fundData.setProductLevel(minLevel);
                                    }
                                    if (fundObject.has(BUYBUTTONTEXT)) {
                                        String buyText = fundObject.getString(BUYBUTTONTEXT);
                                        fundData.setBuyButtonText(buyText);
                                    }
                                    if (fundObject.has(DISPLAYEXTRAPERCENTSEVENDAYS)) {
                                        String percentSevenDaysVal = fundObject.getString(DISPLAYEXTRAPERCENTSEVENDAYS);
                                        fundData.setPercentSevendaysVal(percentSevenDaysVal);
                                    }
                                    if (fundObject.has(DISPLAYEXTRAINCOMEPERTENTHOUSAND)) {
                                        String IncomePerTen = fundObject.getString(DISPLAYEXTRAINCOMEPERTENTHOUSAND);
                                        fundData.setIncomeTenThounds(IncomePerTen);
                                    }
                                    if (fundObject.has(EXTRAPERCENTSEVENDAYS)) {
                                        String percentSevenDaysTemplate = fundObject.getString(EXTRAPERCENTSEVENDAYS);
                                        fundData.setProfitPerSeven(percentSevenDaysTemplate);
                                    }
                                    if (fundObject.has(EXTRAINCOMEPERTENTHOUSAND)) {
                                        String IncomePerTenTemplate = fundObject.getString(EXTRAINCOMEPERTENTHOUSAND);
                                        fundData.setProfitPerTenThousand(IncomePerTenTemplate);
                                    }
                                    if (fundObject.has(BUYTEMPLATE)) {
                                        String buyTemplate = fundObject.getString(BUYTEMPLATE);
                                        fundData.setBuyTemplate(buyTemplate);
                                    }
                                    if (fundObject.has(SALETEMPLATE)) {
                                        String saleTemplate = fundObject.getString(SALETEMPLATE);
                                        fundData.setSaleTemplate(saleTemplate);
                                    }
                                    if (fundObject.has(KAIHUTEMPLATE)) {
                                        String kaihuTemplate = fundObject.getString(KAIHUTEMPLATE);
                                        fundData.setKaihuTemplate(kaihuTemplate);
                                    }
                                    if (fundObject.has(DETAILSTEMPLATE)) {
                                        String detailsTemplate = fundObject.getString(DETAILSTEMPLATE);
                                        fundData.setDetailsTemplate(detailsTemplate);
                                    }
                                    // fundId and vendorId are read as ints and stored as their
                                    // decimal text, so 1024 becomes "1024". fundTypeId stays an
                                    // int. A non-numeric value throws and ends the parse.
                                    if (fundObject.has(FUNDID)) {
                                        String fundid = String.valueOf(fundObject.getInt(FUNDID));
                                        fundData.setFundId(fundid);
                                    }
                                    if (fundObject.has(FUND_CODE)) {
                                        String fundCode = fundObject.getString(FUND_CODE);
                                        fundData.setFundCode(fundCode);
                                    }
                                    if (fundObject.has(FUND_TYPE_ID)) {
                                        int fundid = fundObject.getInt(FUND_TYPE_ID);
                                        fundData.setFundTypeId(fundid);
                                    }
                                    if (fundObject.has(VENDORID)) {
                                        String vendorid = String.valueOf(fundObject.getInt(VENDORID));
                                        fundData.setVendorId(vendorid);
                                    }
                                    if (fundObject.has(FUNDNAME)) {
                                        String fundname = fundObject.getString(FUNDNAME);
                                        fundData.setFundName(fundname);
                                    }
                                    if (fundObject.has(PERCENTSEVENDAYS)) {
                                        fundObject.getString(PERCENTSEVENDAYS);
                                    }
                                    if (fundObject.has(INCOMEPERTENTHOUSAND)) {
                                        fundObject.getString(INCOMEPERTENTHOUSAND);
                                    }
                                    if (fundObject.has(TIP)) {
                                        String tip = fundObject.getString(TIP);
                                        fundData.setTip(tip);
                                    }
                                    // features is read as text and split by hand. When it contains
                                    // both brackets, the first and last characters are dropped,
                                    // the rest is split on commas, and double quotes are removed
                                    // from each part. Example: ["a","b"] becomes "a","b", then the
                                    // parts "a" and "b", then a and b.
                                    if(fundObject.has(FEATURES)){
                                        String features = fundObject.getString(FEATURES);
                                        if(features!=null && !TextUtils.isEmpty(features)){
                                            if(features.contains("[") && features.contains("]")){
                                                // Only the presence of the brackets is checked, and
                                                // the first and last characters are removed wherever
                                                // the brackets sit. A feature containing a comma is
                                                // split into separate features. "[]" yields one
                                                // empty string, because splitting an empty string
                                                // returns a single element.
                                                String subStr = features.substring(1,features.length()-1);
                                                String[] fs = subStr.split(",");
                                                if(fs!=null && fs.length>0){
                                                    for(int j=0;j<fs.length;j++){
                                                        fs[j] = fs[j].replace("\"", "");
                                                    }
                                                    fundData.setFeatures(fs);
                                                }
                                            }
                                        }
                                    }
                                    // Funds are added in array order, so an exception partway
                                    // through leaves the funds parsed so far in the list.
                                    fundList.add(fundData);
                                }
                            }

                        }
                    }
                }
            }
            // Read after the data block in the same try, so an exception there leaves updateTime
            // and message at their empty defaults.
            if(initJson.has(UPDATETIME)){
                updateTime = initJson.getString(UPDATETIME);
            }
            if(initJson.has(MESSAGE)){
                message = initJson.getString(MESSAGE);
            }
        } catch (Exception e) {
            // Any exception type is caught, not only JSON errors, and the instance keeps whatever
            // was parsed.
            System.out.println("FundJptjJsonData: " + e.getMessage());
        }

    }

    /**
     * Returns the internal list itself, so changes made by the caller affect this object.
     */
    public ArrayList<AdData> getActivityList() {
        return activityList;
    }

    public ArrayList<FundDataBase> getFundList() {
        return fundList;
    }
}
