/*
 * Turns one JSON object describing a held security into fields. The code and name are kept as
 * text, the price, value and profit figures under keys like "costprice" and "marketvalue" as
 * floats, and the two amounts as ints. The constructor passes the text to CJsonData and then
 * parses it again itself; the getters only return what was stored.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgSecushareListItem extends CJsonData {

    private String mCode;
    private String mName;
    private float mCostPrice;
    private float mNewPrice;
    private float mMarketValue;
    private float mUnrealizePl;
    private float mUnplscale;
    private int mSecuAmount;
    private int mUsableAmount;
    public static final String KEY_CODE = "secucode";
    public static final String KEY_NAME = "secuname";
    public static final String KEY_COST_PRICE = "costprice";
    public static final String KEY_NEW_PRICE = "newprice";
    public static final String KEY_MARKET_VALUE = "marketvalue";
    public static final String KEY_UNREALIZEPL = "unrealizepl";
    public static final String KEY_UNPLSCALE = "unplscale";
    public static final String KEY_SECU_AMOUNT = "secuamount";
    public static final String KEY_USABLE_AMOUNT = "usableamount";

    /**
     * Leaves every field at its Java default: null texts and 0 numbers.
     */
    public MncgSecushareListItem() {

    }

    /**
     * Numbers are read as double and cast to float, which keeps about seven significant digits:
     * 12345678.9 is stored as 12345679.0.
     */
    public MncgSecushareListItem(String jsonStr) {
        super(jsonStr);

        // Keys are read in this order, not in declaration order. A numeric value that cannot be
        // converted, for example "1,234.5", leaves only that field at 0; later fields are still
        // read.
        try {
            // Malformed text throws JSONException, caught below, and every field stays at its
            // default. A top-level value that is not an object fails the cast with
            // ClassCastException, which that catch does not cover.
            JSONTokener jsonTokener = new JSONTokener(jsonStr);

            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

            if(jsonObject.has(KEY_CODE)) {
                mCode = jsonObject.getString(KEY_CODE);
            }
            if(jsonObject.has(KEY_NAME)) {
                mName = jsonObject.getString(KEY_NAME);
            }
            if(jsonObject.has(KEY_UNREALIZEPL)) {
                mUnrealizePl = (float) jsonObject.optDouble(KEY_UNREALIZEPL, 0);
            }
            if(jsonObject.has(KEY_UNPLSCALE)) {
                mUnplscale = (float) jsonObject.optDouble(KEY_UNPLSCALE, 0);
            }
            if(jsonObject.has(KEY_USABLE_AMOUNT)) {
                mUsableAmount = jsonObject.optInt(KEY_USABLE_AMOUNT, 0);
            }
            if(jsonObject.has(KEY_COST_PRICE)) {
                mCostPrice = (float) jsonObject.optDouble(KEY_COST_PRICE, 0);
            }
            if(jsonObject.has(KEY_MARKET_VALUE)) {

                mMarketValue = (float) jsonObject.optDouble(KEY_MARKET_VALUE, 0);
            }
            if(jsonObject.has(KEY_SECU_AMOUNT)) {
                mSecuAmount = jsonObject.optInt(KEY_SECU_AMOUNT, 0);
            }
            if(jsonObject.has(KEY_NEW_PRICE)) {
                mNewPrice = (float) jsonObject.optDouble(KEY_NEW_PRICE, 0);
            }
        } catch(JSONException e) {

        }
    }

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    public float getCostPrice() {
        return mCostPrice;
    }

    public float getMarketValue() {
        return mMarketValue;
    }

    public float getUnrealizePl() {
        return mUnrealizePl;
    }

    public float getUnplscale() {
        return mUnplscale;
    }

    public int getUsableAmount() {
        return mUsableAmount;
    }

    public int getSecuAmount() {
        return mSecuAmount;
    }

    public float getNewPrice() {
        return mNewPrice;
    }
}
