/*
 * Parses a JSON score record for one user into typed fields, all in the constructor, and then
 * serves them through getters. The constructor reads the top-level "success" flag. From the "data"
 * object it reads account figures (starting and total capital, profit and loss, market value,
 * yields, rank), name and social counts, follow state, and the secushare permission settings. Most
 * numbers arrive as text and are parsed one by one, so a bad number leaves only that field at 0. A
 * JSON type error stops all reading after it. getGlyield and getFundBanlances compute their
 * results from mGlcpt, mStartCpt and mGlmkval.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;

import cn.galvizo.data.CJsonObject;

import org.json.JSONObject;

public class MncgScoreData extends CJsonObject {

    private boolean mIsSuccess;
    private float mGlyield;
    private float mStartCpt; // 初始资金.
    private float mGlpl;
    private float mGlmkval;
    private float mFundBanlances;
    /**
     * Total capital; both getGlyield and getFundBanlances compute from it, so it must be parsed
     * for either result to be meaningful.
     */
    private float mGlcpt;
    private float mWeekyield;
    private float mMonthyield;
    private int mRank; // 排名.
    private String mUserId;
    private String mName;
    private String mTotalWatch;
    private String mTotalFans;
    private String mTotalTracing;
    /**
     * Becomes true only when "isMe" reads as exactly "1"; any other value gives false.
     */
    private boolean mIsSelf;
    /**
     * Becomes true only when "watchState" parses to an integer above 0.
     */
    private boolean mIsWatched;
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_GLYIELD = "glyield";
    private String mHeadImageUrl;
    private String mKaiHuDatetime;

    public static final String KEY_START_CPT = "startcpt"; // 初始资金.
    public static final String KEY_GLPL = "secushare_glpl"; // 总盈亏
    public static final String KEY_GLMKVAL = "totalmkt"; // 总持仓市值

    public static final String KEY_GLCPT = "totalcpt"; // 总资金
    // (香港市值美股市值融资融券账户金额
    // 之和)
    public static final String KEY_WEEK_YIELD = "weekyield";
    // 周收益
    public static final String KEY_MONTH_YIELD = "monthyield";
    // 月收益
    // 账户余额
    public static final String KEY_FUND_BANLANCES = "fundbanlances";
    public static final String KEY_RANK = "rankid"; // int 排名
    public static final String KEY_NAME = "name"; // 名字
    public static final String KEY_USER_ID = "userid"; // 用戶id
    public static final String KEY_IS_ME = "isMe"; // 是否為自己
    public static final String KEY_AVATAR = "avatar"; // 头像URL
    public static final String KEY_TOTAL_WATCH = "totalWatch";
    public static final String KEY_TOTAL_FANS = "totalFans";
    public static final String KEY_WATCH_STATE = "watchState";
    public static final String KEY_TOTAL_TRACING = "totalBusinessTracing";
    public static final String KEY_KAIHUON = "kaiHuOn"; // 开户时间.

    public static final String KEY_HASDISPLAYSECUSHAREPERMISSION = "hasDisplaySecusharePermission";
    public static final String KEY_SECUSHARE_PERMISSION_EXPDATE = "secusharePermissionExpdate";
    public static final String KEY_SECUSHAREISCLOSE = "secushareIsClose";
    public static final String KEY_SECUSHARE_OPEN_UNIT = "secushareOpenUnit";
    public static final String KEY_SECUSHARE_OPEN_POINT = "secushareOpenPoint";
    /** 是否有跟单资格 */
    private String hasDisplaySecusharePermission;
    /** 我开牛人的资格 到期时间 */
    private String secusharePermissionExpdate;
    /** 目前是否出于牛人到期状态 */
    private String secushareIsClose;
    /** 开牛人时间单位 传统："ajax","circle", 香港和美股："year"，"month" */
    private String secushareOpenUnit;
    /** 开牛人时间点数 */
    private int secushareOpenPoint;
    /**
     * Count of units taken from "secushareOpenUnit": the number before the comma, or 1 when the
     * value has no comma.
     */
    private int secushareOpenPointDuration;

    public void clearData() {

    }

    /**
     * Leaves every field at its Java default: null texts, 0 numbers, false flags.
     */
    public MncgScoreData () {

    }

    /**
     * Reads anything only when isValidate() from CJsonObject holds; otherwise all fields keep
     * their defaults. Every read shares the one outer try. The first exception not caught locally
     * therefore ends parsing and leaves all later fields at their defaults, for example a "data"
     * value that is not an object.
     */
    public MncgScoreData (String jsonStr) {
        super(jsonStr);
        if (isValidate()) {
            try {
                if (mJsonObject.has(KEY_SUCCESS)) {
                    mIsSuccess = mJsonObject.getBoolean(KEY_SUCCESS);
                }
                // Without a "data" object, only the success flag can be set.
                if (mJsonObject.has("data")) {
                    JSONObject jsonObj = mJsonObject.getJSONObject("data");

                    // The permission, expiry and closed values are kept as raw text with no
                    // parsing.
                    if (jsonObj.has(KEY_HASDISPLAYSECUSHAREPERMISSION)) {
                        this.hasDisplaySecusharePermission = jsonObj.getString(KEY_HASDISPLAYSECUSHAREPERMISSION);
                    }
                    if (jsonObj.has(KEY_SECUSHARE_PERMISSION_EXPDATE)) {
                        this.secusharePermissionExpdate = jsonObj.getString(KEY_SECUSHARE_PERMISSION_EXPDATE);
                    }
                    if (jsonObj.has(KEY_SECUSHAREISCLOSE)) {
                        this.secushareIsClose = jsonObj.getString(KEY_SECUSHAREISCLOSE);
                    }
                    // getInt has no local catch, so a non-numeric value here ends the whole parse:
                    // the unit and every account field after it stay unread.
                    if (jsonObj.has(KEY_SECUSHARE_OPEN_POINT)) {
                        this.secushareOpenPoint = jsonObj.getInt(KEY_SECUSHARE_OPEN_POINT);
                    }

                    // Example: "3,month" gives duration 3 and unit "month"; "year" gives duration
                    // 1 and unit "year". With "x,month", Integer.valueOf throws before either
                    // field is set, so both keep their earlier values.
                    if (jsonObj.has(KEY_SECUSHARE_OPEN_UNIT)) {
                        try {
                            String secushareOpenUnit = jsonObj.getString(KEY_SECUSHARE_OPEN_UNIT);
                            if (secushareOpenUnit.contains(",")) {
								/* 格式: 时长,单位 */
                                String[] strs = secushareOpenUnit.split(",");
                                // split drops trailing empty parts, so "3," yields a single part
                                // and neither field is set.
                                if (strs.length >= 2) {
                                    this.secushareOpenPointDuration = Integer.valueOf(strs[0]);
                                    this.secushareOpenUnit = strs[1];
                                }
                            } else {
                                this.secushareOpenPointDuration = 1;
                                this.secushareOpenUnit = secushareOpenUnit;
                            }
                        } catch (NumberFormatException e) {

                        }
                    }

                    if (jsonObj.has(KEY_GLPL)) {
                        String glplStr = jsonObj.getString(KEY_GLPL);
                        // Example: "1,234.5" becomes "1234.5" and parses to 1234.5.
                        if (glplStr.contains(",")) {
                            glplStr = glplStr.replaceAll(",", "");
                        }
                        try {
                            mGlpl = Float.parseFloat(glplStr);
                        } catch (NumberFormatException e) {

                        }
                    }

                    // Unlike "secushare_glpl", these numbers are parsed as given, so a value with
                    // commas fails to parse and its field stays 0.
                    if (jsonObj.has(KEY_GLYIELD)) {
                        String glyieldStr = jsonObj.getString(KEY_GLYIELD);
                        try {
                            mGlyield = Float.parseFloat(glyieldStr);
                        } catch (NumberFormatException e) {

                        }
                    }

                    if (jsonObj.has(KEY_GLMKVAL)) {
                        String glmkvalStr = jsonObj.getString(KEY_GLMKVAL);
                        try {
                            mGlmkval = Float.parseFloat(glmkvalStr);
                        } catch (NumberFormatException e) {

                        }
                    }

                    if (jsonObj.has(KEY_FUND_BANLANCES)) {
                        String fundBanlancesStr = jsonObj
                                .getString(KEY_FUND_BANLANCES);
                        try {
                            mFundBanlances = Float
                                    .parseFloat(fundBanlancesStr);
                        } catch (NumberFormatException e) {

                        }
                    }

                    if (jsonObj.has(KEY_GLCPT)) {
                        String glcptStr = jsonObj.getString(KEY_GLCPT);

                        try {
                            mGlcpt = Float.parseFloat(glcptStr);
                        } catch (NumberFormatException e) {

                        }
                    }

                    if (jsonObj.has(KEY_WEEK_YIELD)) {
                        String weekyieldStr = jsonObj.getString(KEY_WEEK_YIELD);
                        try {
                            mWeekyield = Float.parseFloat(weekyieldStr);
                        } catch (NumberFormatException e) {

                        }
                    }

                    if (jsonObj.has(KEY_MONTH_YIELD)) {
                        String monthyield = jsonObj.getString(KEY_MONTH_YIELD);
                        try {
                            mMonthyield = Float.parseFloat(monthyield);
                        } catch (NumberFormatException e) {

                        }
                    }

                    // Rank arrives as text: "12" gives 12, while "12.0" fails parseInt and leaves
                    // the rank at 0.
                    if (jsonObj.has(KEY_RANK)) {
                        String rankStr = jsonObj.getString(KEY_RANK);
                        try {
                            mRank = Integer.parseInt(rankStr);
                        } catch (NumberFormatException e) {

                        }
                    }

                    // Surrounding spaces are removed, so "  abc  " is stored as "abc".
                    if (jsonObj.has(KEY_NAME)) {
                        mName = jsonObj.getString(KEY_NAME);// 名字
                        if (!TextUtils.isEmpty(mName))
                            mName = mName.trim();
                    }

                    if (jsonObj.has(KEY_TOTAL_WATCH)) {
                        mTotalWatch = jsonObj.getString(KEY_TOTAL_WATCH);
                    }

                    if (jsonObj.has(KEY_TOTAL_FANS)) {
                        mTotalFans = jsonObj.getString(KEY_TOTAL_FANS);
                    }

                    // Example: "2" gives true, "0" or "-1" gives false, and a non-numeric value
                    // leaves the flag false.
                    if (jsonObj.has(KEY_WATCH_STATE)) {
                        String watchState = jsonObj.getString(KEY_WATCH_STATE);
                        try {
                            int n = Integer.parseInt(watchState);
                            mIsWatched = n > 0 ? true : false;
                        } catch (NumberFormatException e) {

                        }
                    }

                    if (jsonObj.has(KEY_TOTAL_TRACING)) {
                        mTotalTracing = jsonObj.getString(KEY_TOTAL_TRACING);
                    }

                    if (jsonObj.has(KEY_USER_ID)) {
                        mUserId = jsonObj.getString(KEY_USER_ID);
                    }

                    // Starting capital; getGlyield divides by it.
                    if (jsonObj.has(KEY_START_CPT)) {
                        String startStr = jsonObj.getString(KEY_START_CPT);
                        try {
                            mStartCpt = Float.parseFloat(startStr);
                        } catch(NumberFormatException e) {}
                    }

                    if (jsonObj.has(KEY_IS_ME)) {
                        mIsSelf = "1".equals(jsonObj.getString(KEY_IS_ME));// 是否為自己
                    }

                    // A JSON null is skipped, so mHeadImageUrl stays null instead of taking a
                    // value from the null marker.
                    if (jsonObj.has(KEY_AVATAR)
                            && jsonObj.get(KEY_AVATAR) != JSONObject.NULL) {
                        mHeadImageUrl = jsonObj.getString(KEY_AVATAR);// 头像URL
                    }

                    if (jsonObj.has(KEY_KAIHUON)) {
                        mKaiHuDatetime = jsonObj.getString(KEY_KAIHUON);
                    }
                }
            } catch(Exception e) {

            }
        }
    }

    public String getUserId() {
        return mUserId;
    }

    public float getGlpl() {
        return mGlpl;
    }

    /**
     * Computes the percentage gain of total capital over starting capital, returning 0 when
     * starting capital is 0 to avoid an infinite or NaN result. Example: start 100000 and total
     * 112000 give (112000 − 100000) / 100000 × 100 = 12.0.
     */
    public float getGlyield() {
        float glyield = mStartCpt != 0 ? (mGlcpt-mStartCpt) / mStartCpt * 100 : 0;
        return glyield;
    }

    public float getGlmkval() {
        return mGlmkval;
    }

    /**
     * Computes total capital minus holding market value. Example: 50000 − 30000 = 20000. If mGlcpt
     * was never parsed but mGlmkval is 5000, the result is −5000.
     */
    public float getFundBanlances() {
        return mGlcpt - mGlmkval;
    }

    public float getGlcpt() {
        return mGlcpt;
    }

    public float getWeekyield() {
        return mWeekyield;
    }

    public float getMonthyield() {
        return mMonthyield;
    }

    public int getRank() {
        return mRank;
    }

    public String getName() {
        return mName;
    }

    public String getTotalWatch() {
        return mTotalWatch;
    }

    public String getTotalFans() {
        return mTotalFans;
    }

    public boolean isWatched() {
        return mIsWatched;
    }

    public String getTotalTracing() {
        return mTotalTracing;
    }

    public boolean isSelf() {
        return mIsSelf;
    }

    public String getHeadImageUrl() {
        return mHeadImageUrl;
    }

    public float getStartCpt() {
        return mStartCpt;
    }

    public String getKaiHuDatetime() {
        return mKaiHuDatetime;
    }

    /**
     * 获取是否有跟单资格值
     */
    public String getHasDisplaySecusharePermission() {
        return hasDisplaySecusharePermission;
    }
    /**
     * 获取到期时间
     */
    public String getSecusharePermissionExpdate() {
        return secusharePermissionExpdate;
    }
    /**
     * 获取目前牛人到期状态
     */
    public String getSecushareIsClose() {
        return secushareIsClose;
    }
    /**
     * 获取开牛人时间单位
     */
    public String getSecushareOpenUnit() {
        return secushareOpenUnit;
    }
    /**
     * 获取开牛人时间点数 duration
     */
    public int getSecushareOpenPointDuration() {
        return secushareOpenPointDuration;

    }
    /**
     * 获取开牛人时间点数point
     */
    public int getSecushareOpenPoint() {
        return secushareOpenPoint;
    }
}
