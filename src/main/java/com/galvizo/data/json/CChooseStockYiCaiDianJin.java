/*
 * Parses a response into plain fields: an ad list, a "zxhg" block with price, permission and stock
 * entries, and a "bkjh" block of code and name entries. All parsing happens once in the
 * constructor, which reads the text itself rather than passing it to the superclass constructor.
 * The getters only return what was stored. Absent blocks leave their fields at Java defaults, so
 * lists stay null and numbers stay 0 rather than becoming empty values.
 */
package com.galvizo.data.json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CChooseStockYiCaiDianJin extends CJsonObject {

    /**
     * Null unless "data" has an "ad" array; otherwise it holds each entry as a string, in order.
     */
    private ArrayList<String> adList = null;
    private int itemId;
    private String month;
    private String price;
    private String highChange;
    private String highChangeSecuName;
    private String highChangeSecuCode;
    private String priceUnit;
    private String expireTip;
    private int permission;
    private int requireLevel;
    private String dataSource;

    private ArrayList<StockItem> stocks = null;
    private ArrayList<StockItem> bkStocks = null;
    private String bkDataSource;
    /**
     * Stays 0 when "data" has no "status" key or parsing stops before it is read.
     */
    private int status = 0;

    /**
     * The top level must be an object holding a "data" object; otherwise a JSONException is caught
     * and every field keeps its default. Fields are filled in reading order, so an exception
     * part-way leaves the earlier ones set and the later ones at their defaults.
     */
    public CChooseStockYiCaiDianJin(String json) {
        super();
        try {
            JSONTokener jsonParser = new JSONTokener(json);
            JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

            JSONObject yicai = jsonObject.getJSONObject("data");

            if (yicai.has("status")) {
                status = yicai.getInt("status");
            }

            if (yicai.has("ad")) {
                JSONArray ads = yicai.getJSONArray("ad");
                int adsCount = ads.length();
                adList = new ArrayList<String>();
                for (int i = 0; i < adsCount; i++) {
                    adList.add(ads.getString(i));
                }
            }

            if (yicai.has("zxhg")) {
                JSONObject zxhg = yicai.getJSONObject("zxhg");

                if (zxhg.has("permission")) {
                    permission = zxhg.getInt("permission");
                }

                if (zxhg.has("month")) {
                    month = zxhg.getString("month");
                }

                if (zxhg.has("highChange")) {
                    highChange = zxhg.getString("highChange");
                }

                if (zxhg.has("highChangeSecuCode")) {
                    highChangeSecuCode = zxhg.getString("highChangeSecuCode");
                }

                if (zxhg.has("highChangeSecuName")) {
                    highChangeSecuName = zxhg.getString("highChangeSecuName");
                }

                if (zxhg.has("expireTip")) {
                    expireTip = zxhg.getString("expireTip");
                }

                if (zxhg.has("requireLevel")) {
                    requireLevel = zxhg.getInt("requireLevel");
                }

                if (zxhg.has("price")) {
                    price = zxhg.getString("price");
                }

                if (zxhg.has("priceUnit")) {
                    priceUnit = zxhg.getString("priceUnit");
                }

                if (zxhg.has("itemId")) {
                    itemId = zxhg.getInt("itemId");
                }

                if (zxhg.has("dataSource")) {
                    dataSource = zxhg.getString("dataSource");
                }

                // Unlike the scalar keys above, each stock entry must have both "secuCode" and
                // "secuName"; one missing value ends parsing, and the list keeps only the entries
                // before it.
                if (zxhg.has("stocks")) {
                    JSONArray ss = zxhg.getJSONArray("stocks");
                    int stocksCount = ss.length();
                    stocks = new ArrayList<StockItem>();
                    for (int i = 0; i < stocksCount; i++) {
                        JSONObject st = (JSONObject) ss.get(i);
                        StockItem item = new StockItem();
                        item.code = st.getString("secuCode");
                        item.name = st.getString("secuName");

                        stocks.add(item);
                    }
                }
            }

            // Inside "bkjh", the "stocks" array is required and is read before the optional
            // "dataSource", so a bad entry also leaves bkDataSource null.
            if (yicai.has("bkjh")) {
                JSONObject bkjh = yicai.getJSONObject("bkjh");

                JSONArray ss = bkjh.getJSONArray("stocks");
                int stocksCount = ss.length();
                bkStocks = new ArrayList<StockItem>();
                for (int i = 0; i < stocksCount; i++) {
                    JSONObject st = (JSONObject) ss.get(i);
                    StockItem item = new StockItem();
                    item.code = st.getString("bkCode");
                    item.name = st.getString("bkName");

                    bkStocks.add(item);
                }

                if (bkjh.has("dataSource")) {
                    bkDataSource = bkjh.getString("dataSource");
                }

            }

        } catch (JSONException e) {
            // The error is printed and swallowed, so a bad payload still yields an object; callers
            // can detect it only through null lists and zero values.
            e.printStackTrace();
        }
    }

    public final int getStatus() {
        return status;
    }

    public final String getMonth() {
        return month;
    }

    public final String getHighChange() {
        return highChange;
    }

    public final String getHighChangeSecuName() {
        return highChangeSecuName;
    }

    public final String getExpireTip() {
        return expireTip;
    }

    public final int getPermission() {
        return permission;
    }

    public final int getRequireLevel() {
        return requireLevel;
    }

    public final String getPrice() {
        return price;
    }

    public final String getPriceUnit() {
        return priceUnit;
    }

    public final int getItemId() {
        return itemId;
    }

    public final String getDataSource() {
        return dataSource;
    }

    public final String getBkDataSource() {
        return bkDataSource;
    }

    public final ArrayList<StockItem> getStocks() {
        return stocks;
    }

    public final ArrayList<StockItem> getBkStocks() {
        return bkStocks;
    }

    public final ArrayList<String> getAdList() {
        return adList;
    }

    @Override
    public final void clear() {
    }

    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }

    /**
     * An inner class rather than a static one, so each item holds a reference to its enclosing
     * response. Its private fields are written directly by the enclosing constructor, which Java
     * allows between outer and inner classes.
     */
    public final class StockItem {
        private String name;
        private String code;

        public final String getName() {
            return name;
        }

        public final String getCode() {
            return code;
        }
    }
}
