/*
 * Holds shared constants and static state for the fund screens: page keys, the progress codes
 * dispatched by FundHandler, label arrays, web file paths that FundVersionManager fills in at
 * runtime, and a login timeout check.
 */
package cn.galvizo.fund;

import cn.galvizo.yminfo.user.YMUser;

public class FundUtils {

    public static String YQZ_FUND_CODE = "000686";

    public static final String KEY_TOPID = "alert_topid";

    /** 开户webkey */
    public static final String OPEN_ACCOUNT_WEB_KEY = "001/openAccount.html";
    /** 金额充值webkey */
    public static final String DEPOSIT_WEB_KEY = "002/deposit.html";
    public static final String APPLY_WEB_KEY = "004/apply.html";
    /** 赎回webkey */
    public static final String REDEEM_WEB_KEY = "005/redeem.html";
    /** 取现webkey */
    public static final String FETCH_WEB_KEY = "003/draw.html";

    /**
     * Codes 0 to 2 mark the stages in order (version request, download, unzip), 3 to 5 are the
     * matching failures and 6 is unzip success. FundHandler switches on these exact values, so
     * they must stay distinct from each other and from MESSAGE_FILE_PACKAGE_OK.
     */
    public static final int PROGRESS_VERSION_REQUEST = 0;
    public static final int PROGRESS_UPLOADING_REQUEST = 1;
    public static final int PROGRESS_ZIPPING_REQUEST = 2;
    public static final int PROGRESS_VERSION_REQUEST_ERROR = 3;
    public static final int PROGRESS_UPLOADING_REQUEST_ERROR = 4;
    public static final int PROGRESS_ZIPPING_REQUEST_ERROR = 5;
    public static final int PROGRESS_ZIPPING_REQUEST_SUCCESS = 6;

    /** 文件包已是最新版本时的message */
    public static final int MESSAGE_FILE_PACKAGE_OK = 10;

    public static final int FILE_SIZE = 8 * 1024;

    public static final String EXTRA_PAGE_ID = "pageid";

    /** 超过两小时需重新登录 */
    public static final long TIME_OUT_IN_MILLS = 7200000;

    public static String FUND_ARRAY = "fund_array";
    /**
     * Each label array has six entries read by position, and index 2 is an empty string in the
     * first and last of these arrays.
     */
    public static String mYqzFundArray [] = new String[]{
            "昨日收益(元)", "累计收益(元)", "", "总资产(元)", "七日年化", "万份收益"};
    public static String mCurrencyFundArray [] = new String[]{
            "七日年化(%)", "万份收益(元)", "基金类型", "投资风险", "七日年化", "万份收益"};
    public static String mOtherFundArray [] = new String[]{
            "年涨幅(%)", "基金净值", "基金类型", "投资风险", "净值增长率", "净值走势"};
    public static String mPositionFundArray [] = new String[]{
            "昨日收益(元)", "累计收益(元)", "", "持仓市值(元)", "净值增长率", "净值走势"};

    public static final int PAGE_RECOMMEND = 0;
    public static final int PAGE_PRODUCT_LIST = 1;
    public static final int PAGE_MY_PROPERTY = 2;

    /** 标记返回页 */
    public static final int FLAG_BACK_TO_MAIN = 1;

    /**
     * These paths start empty. FUND_WEB_FILE_PATH is set by FundVersionManager.init and later
     * replaced with the unzip output path.
     */
    public static String fundZipFilePath = "";
    public static String fundFilePath = "";
    public static String FUND_WEB_FILE_PATH = "";

    public static final int MESSAGE_UPDATE_TIME = 10000;

    public static final int MERGE_MODE_REFRESH = 1;
    public static final int MERGE_MODE_APPEND = 2;

    public static void formatStringBuider(StringBuilder sb){
    }

    /**
     * 判断用户是否需要重新登录
     *
     * @return true 需要重新登录， false 无需重新登录
     */
    public static boolean isLoginTimeout() {
        long curTimestamp = System.currentTimeMillis();
        // The comparison is strict, so exactly 7,200,000 ms since lastLoginTime still counts as
        // logged in, while 7,200,001 ms does not. A lastLoginTime of 0 makes any current time time
        // out.
        return curTimestamp - YMUser.instance.lastLoginTime > FundUtils.TIME_OUT_IN_MILLS;
    }
}
