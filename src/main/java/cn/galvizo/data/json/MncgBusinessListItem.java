/*
 * Holds one trade record read from a JSON object: security code and name, deal price, share count,
 * direction flag, date, time, fee and profit or loss. Every key is optional, and a missing key
 * leaves the field null or 0. Parsing stops at the first JSON error and keeps only the fields read
 * before it, so the order of the checks decides which fields survive.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgBusinessListItem extends CJsonData {

    private String mCode; // 证券代码

    private String mName; // 证券名称

    /**
     * Price, fee and profit are read as double and narrowed to float, so they keep only about
     * seven significant digits.
     */
    private float mPrice; // 成交价格

    private int mNumber; // 成交股数

    private String mBusinessFlag; // 成交方向

    private String mDate; // 委托日期

    private String mTime; // 成交时间

    private float mFee; // 费用

    private float mPl; // 盈亏

    public static final String KEY_CODE = "secucode";

    public static final String KEY_NAME = "secuname";

    public static final String KEY_PRICE = "dealprice";

    public static final String KEY_NUMBER = "dealamt";

    public static final String KEY_BUSINESS_FLAG = "businessflag";

    public static final String KEY_DATE = "entrustdate";

    public static final String KEY_TIME = "dealtime";

    public static final String KEY_FEE = "fee";

    public static final String KEY_PL = "pl";

    public MncgBusinessListItem(String response) {
        super(response);
        try {
            Object json = new JSONTokener(response).nextValue();
            JSONObject obj = (JSONObject) json;

            // 证券代码
            if (obj.has(KEY_CODE)) {
                mCode = obj.getString(KEY_CODE);
            }

            // 证券名称
            if (obj.has(KEY_NAME)) {
                mName = obj.getString(KEY_NAME);
            }

            // 成交价格
            if (obj.has(KEY_PRICE)) {
                mPrice = (float) obj.getDouble(KEY_PRICE);
            }

            // 成交股数
            if (obj.has(KEY_NUMBER)) {
                // A value that cannot be read as an int throws here. The flag, date, time, fee and
                // profit after it are then left unset.
                mNumber = obj.getInt(KEY_NUMBER);
            }

            // 成交方向
            if (obj.has(KEY_BUSINESS_FLAG)) {
                mBusinessFlag = obj.getString(KEY_BUSINESS_FLAG);
            }

            // 委托日期
            if (obj.has(KEY_DATE)) {
                mDate = obj.getString(KEY_DATE);
            }

            // 成交时间
            if (obj.has(KEY_TIME)) {
                mTime = obj.getString(KEY_TIME);
            }

            // 费用
            if (obj.has(KEY_FEE)) {
                mFee = (float) obj.getDouble(KEY_FEE);
            }

            // 盈亏
            if (obj.has(KEY_PL)) {
                mPl = (float) obj.getDouble(KEY_PL);
            }

        } catch (JSONException e) {
        }
    }

    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public MncgBusinessListItem() {
        super();
    }

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    public float getPrice() {
        return mPrice;
    }

    public int getNumber() {
        return mNumber;
    }

    /**
     * Returns the direction string exactly as received, with no mapping to fixed values.
     */
    public String getFlag() {
        return mBusinessFlag;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public float getFee() {
        return mFee;
    }

    public float getPl() {
        return mPl;
    }
}
