/*
 * Holds one user's login, profile, permission and simulated-trading state, plus static shared
 * state: a process-wide instance, a user map and a table of customised indicators. Many queries
 * are driven by loginType and by the sessionId bit field. getUID and getUserName pick an
 * identifier by login type. The level, payment and permission checks mask sessionId and OR
 * rightHight with rightPay. The doubleInfo query string feeds getDoubleInfo, appendDoubleInfo and
 * appendDoubleInfo2 for requests. resetLoginInfo clears session state, and resetUserInfo calls it
 * first, then clears identity and profile fields.
 */
package cn.galvizo.yminfo.user;

import android.text.TextUtils;

import cn.galvizo.RequestParams;
import cn.galvizo.data.Goods;
import cn.galvizo.pojo.MncgAccounts;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.system.SystemInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class YMUser {

    // login way
    public static final int LOGIN_ANONYMOUS = 0;
    public static final int LOGIN_CUSTOM = 1;
    public static final int LOGIN_PHONE = 2;
    public static final int LOGIN_QQ = 4;

    public static final int LOGIN_WEIBO = 5;
    /**
     * Sent as productid by getDoubleInfo, but only when doubleInfo is non-empty.
     */
    public static final int productID = 15;
    public String zxgId = "";
    public String zxgLPid = "";
    public boolean isLoginErr;
    public boolean isLogined;
    public long lastLoginTime;
    public String token;
    /**
     * Masks the two low bits of sessionId, which isExpired, isNotExpired and isLevel1 test; for
     * sessionId 0x11, 0x11 & 0x3 = 1, so the user is not expired and is level 1.
     */
    private final static int SESSION_STATUS_PARAM = 0x3;
    /**
     * Bit field read by the level, expiry and payment checks; resetLoginInfo sets it to 0, which
     * makes isExpired true and isLevel1 false.
     */
    public int sessionId = 0;
    //登录次数
    public int loginDays;
    /**
     * Masks bits 2 and 3; isPayUser and isPremiumUser need exactly bit 2 of these, e.g. 0x4 & 0xc
     * = 4 passes while 0xc & 0xc = 12 does not.
     */
    private final static int SESSION_PAY_PARAM = 0xc;
    private final static int SESSION_PAY_VALUE_PAYMENT = 4;
    //权限
    public long rightHight = 0;
    public int rightPay = 0;
    public String userName = "";
    public String pwd = "";
    public String qqSID = "";
    public String sinaUid = "";
    public String sinaNickName = "";
    public String sinaHeadIconUrl = "";
    public String iconUrl = "";
    public String alertUid = "";
    public String userId = "";

    /**
     * Selects the identifier returned by getUID and getUserName and feeds the login-type
     * predicates.
     */
    public short loginType = LOGIN_ANONYMOUS;

    /**
     * isNi2Si is true only when this is LOGIN_ANONYMOUS and loginType is above it.
     */
    public short lastLoginType = LOGIN_ANONYMOUS;

    public int userType = -1;

    public int coin = 0;
    // 等级
    public int level = 0;
    // 经验值
    public int exp = 0;

    // next level experience
    public int nextEXP = 0;
    public static int maxNextEXP = 999_999_999;

    public String nickName = "";
    public String qqHeadIconUrl = "";
    public String phone = "";
    public String qq = "";
    public String email = "";
    public String midname = "";
    public String familyName = "";
    public String loveColor = "";
    public int bingAnwer = 0;

    public String l1EndDate = "";
    public String l2EndDate = "";

    //登录天数
    public int onlineDays = 0;

//----------------------------------------------模拟炒股----------------------------------------
    public ArrayList<MncgAccounts> mncgAccounts;
    /**
     * resetLoginInfo nulls this and the other two simulated-trading account fields.
     */
    public MncgAccounts mainMncgAccount;
    //当前用户选中哪个子账号
    public MncgAccounts currentMncgAccount;

    // 模拟炒股默认投资类型
    public static final int MNCG_DEFAULT_INVEST_TYPE = 0;
    // 模拟炒股主账号的区域id
    public static final String MNCG_MAIN_ZONE_ID = "112";

//------------------------------HK 港股部分----------------------------
    /**
     * 按位标识是否实时刷新：第一位为港股，第二位为AH对照
     */
    public int isHKAutoFresh;
    /**--------------------------
     * 以下为双平台相关
     */
    private String doubleInfo;
    public int doubleUserType = 0;//表示当前用户的用户类型

    /**
     * Stores the raw ampersand-joined query string; once resetLoginInfo sets it empty,
     * getDoubleInfo returns its default string and appendDoubleInfo2 adds no pairs.
     */
    public void setDoubleInfo(String doubleInfo) {
        this.doubleInfo = doubleInfo;
    }

    public boolean isMAA;

    /** The user's message-centre state: whether there is news to flag on the message entries. */
    public final Msg msg = new Msg();

    /**
     * Holds a single flag that only the enable and disable methods change; neither reset method
     * touches msg, so the flag survives them.
     */
    public static final class Msg {
        private boolean notificationFlag;

        public void enableNotificationFlag() {
            notificationFlag = true;
        }

        public void disableNotificationFlag() {
            notificationFlag = false;
        }

        /** True while there is news the message entries should show a dot for. */
        public boolean canShowNotificationFlag() {
            return notificationFlag;
        }
    }

    /**
     * When doubleInfo is set, the combined permission mask is appended in decimal with the app
     * version and productID; e.g. rightHight 0x10 and rightPay 0x2 give userpermission=18.
     */
    public String getDoubleInfo() {
        //附加参数userpermission，表示用户权限
        if (!TextUtils.isEmpty(doubleInfo)) {
            return (doubleInfo + "&userpermission=" + Long.toString(rightHight | rightPay) + "&mv=" + YMProduct.getAppVersion() + "&productid=" + productID);
        } else {
            return "fm=0&se=16&mv=" + YMProduct.getAppVersion();
        }
    }

    /**
     * Splits doubleInfo on '&', then each pair on '='. Empty segments are skipped. A segment
     * without '=' is added with an empty value. Text after a second '=' is dropped, so 'a=b=c'
     * adds name a with value b.
     */
    public void appendDoubleInfo2(RequestParams param) {
        String[] aPairs = doubleInfo.split("&");
        String[] aPair;
        if (!ListUtils.isEmpty(aPairs)) {
            for (String p : aPairs) {
                if (!TextUtils.isEmpty(p)) {
                    aPair = p.split("=");
                    String name = "";
                    String value = "";
                    if (aPair.length > 0)
                        name = aPair[0];
                    if (aPair.length > 1)
                        value = aPair[1];
                    param.addParam(name, value);
                }
            }
        }
    }

    /**
     * Joins with '&' when the URL already has a query part, else with '?'; e.g. 'p?a=1' gets '&'
     * plus getDoubleInfo(). Reads the static instance, so that must be assigned first.
     */
    public static String appendDoubleInfo(String url) {
        //根据url中是否已有？，分别拼接
        if (url.contains("?")) {
            return url + '&' + YMUser.instance.getDoubleInfo();
        } else {
            return url + "?" + YMUser.instance.getDoubleInfo();
        }
    }

    /**
     * Shared by all instances: maps a built-in indicator to its customised clone, written by
     * setINDValues and read by getIND.
     */
    public static HashMap<Goods.IND, Goods.IND> modify = new HashMap<Goods.IND, Goods.IND>();
    public static HashMap<String, YMUser> users = new HashMap<String, YMUser>();
    /**
     * Current user read by appendDoubleInfo and getToken; null until assigned.
     */
    public static YMUser instance = null;//创建后会复值使用
    //标示是否已登录
    public boolean logined = false;

    public String infoTime = "";

    public String stockListTime = "";

    public boolean isHKDelayTipped = false;

    /**
     * 自定义指标的取值和标题
     *
     * @param baseColor
     * @param titles
     * @param values
     */
    public void setINDValues(int baseColor, String[] titles, int[] values) {
        // Only baseColor modulo 100 selects the indicator, so 1203 picks the entry whose value is
        // 3.
        Goods.IND ind = getIndByValue(baseColor);

        Goods.IND tmp;
        // The clone carries the new values and titles, so the built-in entry stays unchanged and
        // getIND can fall back to it.
        tmp = ind.clone();
        tmp.resetValues(values);
        if (titles != null) {
            tmp.setTitles(titles);
        }
        // Keyed by the built-in entry, so a later call for the same indicator replaces the earlier
        // customisation.
        modify.put(ind, tmp);
    }

    /**
     * 返回Values，如果自定义了，则返回新的
     *
     * @param ind
     * @return
     */
    public Goods.IND getIND(Goods.IND ind) {
        Goods.IND tmp = modify.get(ind);
        if (tmp != null) {
            return tmp;
        } else {
            return ind;
        }
    }

    /**
     * Scans all entries linearly and returns the first whose value equals the byte, or null when
     * none matches.
     */
    private Goods.IND getIndByValue(int baseColor) {
        byte colorValue = (byte) (baseColor % 100);
        for (Goods.IND ind : Goods.IND.values()) {
            if (ind.getIndValue() == colorValue) {
                return ind;
            }
        }
        return null;
    }

    public String getKey() {
        // Every user gets the same key.
        String key = "u";
        return key;
    }

    /**
     * Clears session-scoped state, including the double-platform versions kept by SystemInfo and
     * the simulated-trading accounts. userName, pwd, loginType and rightHight are kept.
     */
    public void resetLoginInfo() {
        logined = false;
        sessionId = 0;
        rightPay = 0;
        stockListTime = "";
        infoTime = "";
        doubleUserType = 0;
        userId = "";
        setDoubleInfo("");
        onlineDays = 0;
        SystemInfo.clearDoublePlatformVersions();

        // 模拟炒股
        mncgAccounts = null;
        mainMncgAccount = null;
        currentMncgAccount = null;
    }

    /**
     * Calls resetLoginInfo first, then clears credentials, third-party ids, profile, level and
     * rights fields, and returns loginType to anonymous.
     */
    public void resetUserInfo() {
        resetLoginInfo();
        userName = "";
        pwd = "";
        loginType = LOGIN_ANONYMOUS;
        lastLoginType = LOGIN_ANONYMOUS;
        doubleUserType = 0;
        qqSID = "";
        sinaUid = "";
        sinaNickName = "";
        sinaHeadIconUrl = "";
        iconUrl = "";
        alertUid = "";

        rightHight = 0;
        coin = 0;
        level = 0;
        exp = 0;
        nextEXP = 0;
        nickName = "";
        qqHeadIconUrl = "";
        phone = "";
        qq = "";
        email = "";
        midname = "";
        familyName = "";
        loveColor = "";
        l1EndDate = "";
        l2EndDate = "";
        zxgLPid = "";
        zxgId = "";
        phone = "";
        qq = "";
        email = "";
        midname = "";
        familyName = "";
        loveColor = "";
        bingAnwer = 0;
        isBindTKZH = false;
        wxOpenID = "";
        wxNickname = "";
    }

    /**
     * @param major:大版本号
     * @param min:小版本号
     * @param fix:修订版本号
     * @param upversion:升级信息
     * @return：需要升级时返回升级信息，否则返回null
     * explain: 比较远程版本input与本地版本local，是否升级由调用者自己决定。
     */
    public String isNeedUpgrade(int major, int min, int fix, String upversion) {
        // An example: 3.2.1 packs to 321; the packed value only names the version remembered.
        int input = major * 100 + min * 10 + fix;
        // A newer version is recorded in LAST_UPGRADE_VER, so each remote version is reported only
        // once. Equal or older versions return null; parts compare major, then minor, then fix.
        if (!isNewerThanLocal(major, min, fix) || input == YMProduct.LAST_UPGRADE_VER) {
            upversion = null;
        } else {
            YMProduct.LAST_UPGRADE_VER = input;
        }
        return upversion;
    }

    /**
     * Uses the same comparison as isNeedUpgrade but neither reads nor writes LAST_UPGRADE_VER, so
     * a newer version is reported on every call.
     */
    public String isNeedUpgradeAlways(int major, int min, int fix, String upversion) {
        if (!isNewerThanLocal(major, min, fix)) {
            upversion = null;
        }
        return upversion;
    }

    /**
     * Compares part by part with YMProduct's MAX_VER, MID_VER and MIN_VER, and the first part that
     * differs decides; local 3.2.9 against remote 3.3.0 is newer because minor 3 > 2, whatever the
     * fix part.
     */
    private static boolean isNewerThanLocal(int major, int min, int fix) {
        return major != YMProduct.MAX_VER ? major > YMProduct.MAX_VER
                : min != YMProduct.MID_VER ? min > YMProduct.MID_VER
                : fix > YMProduct.MIN_VER;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * @param userName：登陆使用的userName
     * @return：根据userName推测的登录方式
     */
    public static int guessLoginType(String userName) {
        int loginType;
        // Only an 11-character all-digit name counts as a phone login. A 10-digit name, or one
        // with a letter, gives LOGIN_CUSTOM. Null or empty gives anonymous, and QQ or Weibo is
        // never returned.
        if (TextUtils.isEmpty(userName)) {
            loginType = LOGIN_ANONYMOUS;
        } else if (TextUtils.isDigitsOnly(userName) && userName.length() == 11) {
            loginType = LOGIN_PHONE;
        } else {
            loginType = LOGIN_CUSTOM;
        }
        return loginType;
    }

    public static boolean isDoublePlatform() {
        // Returns false on every call, whatever doubleInfo or doubleUserType hold.
        return false;
    }

    /**
     * 1代表当前登陆用户是否是自定义登陆
     *
     * @return
     */
    public boolean loginByCustom() {
        return loginType == LOGIN_CUSTOM;
    }

    /**
     * 2代表当前登陆用户是否是电话登陆
     *
     * @return
     */
    public boolean loginByPhone() {
        return loginType == LOGIN_PHONE;
    }

    /**
     * 代表当前登陆用户是否是否是未登陆用户
     *
     * @return
     */
    public boolean loginByAnonymous() {
        return loginType == LOGIN_ANONYMOUS;
    }

    /**
     * 代表当前登陆用户是否是否是新浪登陆用户
     *
     * @return
     */
    public boolean loginByWeibo() {
        return loginType == LOGIN_WEIBO;
    }

    /**
     * 代表当前登陆用户是否是否是QQ登陆用户
     *
     * @return
     */
    public boolean loginByQQ() {
        return loginType == LOGIN_QQ;
    }

    /**
     * @return：不同类型，有不同类型的UID号。
     */
    public String getUID() {
        // Phone and custom logins both use userName; a loginType outside the five constants
        // returns the empty string.
        String uid = "";
        switch (loginType) {
            case YMUser.LOGIN_PHONE:
            case YMUser.LOGIN_CUSTOM:
                uid = this.userName;
                break;
            case YMUser.LOGIN_QQ:
                uid = this.qqSID;
                break;
            case YMUser.LOGIN_WEIBO:
                uid = this.sinaUid;
                break;
            case YMUser.LOGIN_ANONYMOUS:
                uid = DeviceUtil.getInstance().deviceId;
                break;
        }
        return uid;
    }

    public long getUserRight() {
        // rightPay is widened to long before the OR; rightHight 0x100 with rightPay 0x3 gives
        // 0x103.
        return rightHight | (long) rightPay;
    }

    public String getUserName() {
        // Gives the same value as getUID for each of the five login types, and an empty string
        // otherwise.
        String result = "";

        switch (loginType) {
            case LOGIN_ANONYMOUS:
                result = DeviceUtil.getInstance().deviceId;
                break;

            case LOGIN_QQ:
                result = qqSID;
                break;

            case LOGIN_WEIBO:
                result = sinaUid;
                break;

            case LOGIN_CUSTOM:
            case LOGIN_PHONE:
                result = userName;
                break;
        }

        return result;
    }

    public boolean isUserNameEmpty() {
        return TextUtils.isEmpty(userName);
    }

    public boolean isLoginByEM() {
        // True only for phone or custom logins whose name has a non-digit character, so an
        // 11-digit phone number returns false.
        return (loginType == LOGIN_PHONE || loginType == LOGIN_CUSTOM) && !TextUtils.isEmpty(userName)
                && !TextUtils.isDigitsOnly(userName);
    }

    public boolean isLoginByAnonymous() {
        // A login error counts as anonymous even for a named login type; isLoginByNoneAnonymous is
        // its negation for any non-negative loginType.
        return loginType == LOGIN_ANONYMOUS || isLoginErr;
    }

    public boolean isLoginByNoneAnonymous() {
        return loginType > LOGIN_ANONYMOUS && !isLoginErr;
    }

    /**
     * 判断是否需要重登录
     *
     * @return true 如果需要重登录 false 不需要
     */
    public boolean isLoginEptNeedReLogin() {
        // Only a failed login with both userName and pwd stored asks for a re-login, since those
        // are what a retry needs.
        boolean hasUserPwd = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd);
        return isLoginErr && hasUserPwd;
    }

    public boolean isAHAutoFreshOpen() {
        // An isHKAutoFresh of 3 enables both this and the HK check; 2 enables only this one.
        return (isHKAutoFresh & 0x02) == 0x02;
    }

    public boolean isHKAutoFreshOpen() {
        return (isHKAutoFresh & 0x01) == 0x01;
    }

    public boolean isEmAccount() {
        return false;
    }

    public boolean isSigner() {
        // Needs the logined flag as well as a phone or custom type; isAutonym checks the type
        // alone.
        return logined && (loginType == LOGIN_PHONE || loginType == LOGIN_CUSTOM);
    }

    /**
     * Single-bit masks tested against rightHight | rightPay. Each value is a distinct power of
     * two, so masks can be ORed together, though declaration order differs from value order.
     */
    public class Authorization {
        public static final long FUNPOINT_CPX = 0x01;//1.产品线：产品线授权
        public static final long FUNPOINT_TIPDATA = 0x02;//2.提示数据授权
        public static final long FUNPOINT_FSBY = 0x04;//3.分时博弈授权
        public static final long FUNPOINT_ZJBY = 0x10;//4.资金博弈授权
        public static final long FUNPOINT_CJZJ = 0x08;//5.成交追击授权
        public static final long FUNPOINT_DDBL = 0x20;
        public static final long FUNPOINT_ZJLB = 0x40;
        public static final long FUNPOINT_CMJS = 0x80;
        public static final long FUNPOINT_CPX_PM = 0x200;//9.产品线平民版授权
        public static final long FUNPOINT_SHZJ = 256;//10.散户资金授权
        public static final long FUNPOINT_CPX_XG = 1024;//11.产品线-选股授权
        public static final long FUNPOINT_CPX_YJ = 2048;//12产品线-研究授权
        public static final long FUNPOINT_SD = 4096;//13.闪电授权
        public static final long FUNPOINT_ZJSC = 8192;
        public static final long FUNPOINT_ZJXC = 16384;
        public static final long FUNPOINT_YCXG = 32768;
        public static final long FUNPOINT_ZDLH = 131072;
        public static final long FUNPOINT_ZTB = 65536;// 18.涨停板授权
        public static final long FUNPOINT_YCDJ = 262144;
        public static final long FUNPOINT_VIP_ZX = 524288;
        public static final long FUNPOINT_DHZJ = 1048576;
        public static final long FUNPOINT_CPX_SC_PM = 4194304;

    }

    /**
     * 是否为历史付费用户
     *
     * @return
     */
    public boolean isPayUser() {
        // 0x5 passes because 0x5 & 0xc = 4; 0xd fails because 0xd & 0xc = 12.
        return (sessionId & SESSION_PAY_PARAM) == SESSION_PAY_VALUE_PAYMENT;
    }

    /**
     * 是否权限未生效即已过期
     *
     * @return
     */
    public boolean isExpired() {
        return (sessionId & SESSION_STATUS_PARAM) == 0;
    }

    /**
     * 是否是匿名到实名的用户
     *
     * @return
     */
    public boolean isNi2Si() {
        return loginType > LOGIN_ANONYMOUS && lastLoginType == LOGIN_ANONYMOUS;
    }

    public boolean isNotExpired() {
        // Accepts a status of 1 or 2 only, so a status of 3 is neither expired nor not expired,
        // while isLevel1 accepts it.
        return (sessionId & SESSION_STATUS_PARAM) == 1 || (sessionId & SESSION_STATUS_PARAM) == 2;
    }

    /**
     * 是否是登录有权限的状态
     *
     * @return
     */
    public boolean isAlertPremission() {
        // Requires logined, a non-anonymous type and no login error.
        return logined && isLoginByNoneAnonymous();
    }

    /**
     * 是否是实名用户
     *
     * @return
     */
    public boolean isAutonym() {
        return loginType == LOGIN_PHONE || loginType == LOGIN_CUSTOM;
    }

    public boolean isAlertUIDValidate() {
        return isAlertPremission() && isAlertUIDValidate(alertUid);
    }

    public boolean isAlertUIDValidate(String alertUID) {
        // Rejects null, empty, '-1' and 'null' in any letter case, such as 'NULL'; any other
        // string, even whitespace, passes.
        return !TextUtils.isEmpty(alertUID) && !alertUID.equals("-1") && !alertUID.toLowerCase().equals("null");
    }

    public boolean isPhoneNumber() {
        // Unlike isLoginByPhone, also accepts a custom login whose name is 11 digits.
        return (loginType == LOGIN_PHONE || loginType == LOGIN_CUSTOM) && userName != null && userName.length() == 11
                && TextUtils.isDigitsOnly(userName);
    }

    public boolean isLoginByPhone() {
        return loginType == LOGIN_PHONE && userName != null && userName.length() == 11 && TextUtils.isDigitsOnly(userName);
    }

    /**
     * 是否绑定了手机号
     *
     * @return
     */
    public boolean isBindingPhone() {
        // When logged in, an 11-character phone counts as bound without its characters being
        // checked. Otherwise the result falls back to isLoginByPhone, so a logged-out phone login
        // with an 11-digit name still returns true.
        return (!logined || TextUtils.isEmpty(phone) || phone.length() != 11) ? isLoginByPhone() : true;
    }

    public String getQQSid() {
        return qqSID;
    }

    public void setQQSid(String qqSid) {
        qqSID = qqSid;
    }

    public String getWeiboUid() {
        return sinaUid;
    }

    public void setWeiboUid(String weiboUid) {
        sinaUid = weiboUid;
    }

    /**
     * 判断是否拥有L1权限
     *
     * @param authorizationId
     * @return
     */
    public boolean isLevel1Permission(long authorizationId) {
        // True either from non-zero status bits or when every bit of authorizationId is in the
        // combined mask. Mask 0x6 with id 0x4 passes, while id 0xc fails because bit 3 is absent.
        // Id 0 always passes.
        return isLevel1() || ((rightHight | (long) rightPay) & authorizationId) == authorizationId;
    }

    /**
     * 判断是否拥有L2权限
     *
     * @param authorizationId
     * @return
     */
    public boolean isLevel2Permission(long authorizationId) {
        // Same test as isLevel1Permission, but the level shortcut is isLevel2.
        return isLevel2() || ((rightHight | (long) rightPay) & authorizationId) == authorizationId;
    }

    /**
     * 是否是L1及以上的等级
     *
     * @return
     */
    public boolean isLevel1() {
        return (sessionId & SESSION_STATUS_PARAM) != 0;
    }

    /**
     * 是否是L2及以上的等级
     *
     * @return
     */
    public boolean isLevel2() {
        // Needs bit 0x10 and a non-zero status; 0x12 passes, 0x10 alone fails.
        return (sessionId & 0x10) != 0 && (sessionId & SESSION_STATUS_PARAM) != 0;
    }

    public static boolean isPremiumUser(int sessionId) {
        // A masked result of 4 already implies bit 3 is clear, so this equals the isPayUser test
        // applied to the given value.
        return (sessionId & SESSION_PAY_PARAM) == SESSION_PAY_VALUE_PAYMENT && (sessionId & 0x8) == 0;
    }

    /**
     * 是否为非付费用户
     *
     * @return
     */
    public boolean isFreeUser() {
        // Bit 3 set and bit 2 clear, e.g. 0x9; any value isPayUser accepts fails here.
        return (sessionId & 0x4) == 0 && (sessionId & 0x8) == 0x8;
    }

    /**
     * 是否拥有10档行情权限
     *
     * @return
     */
    public boolean isHasQuote10Permission() {
        // Depends only on the 'shidang' feature flag, not on sessionId or rights.
        return FeatureFlags.isEnabled("shidang");
    }

    /**
     * 是否拥有ZDLH权限
     */
    @Deprecated
    public boolean isHasZdlhPermission() {
        // Same test as isHasPermission with FUNPOINT_ZDLH; the non-short-circuit | evaluates both
        // sides.
        return (isChargeUnexpired() && (sessionId & SESSION_STATUS_PARAM) != 0 && isLevel2())
                | ((rightHight | (long) rightPay) & Authorization.FUNPOINT_ZDLH) == Authorization.FUNPOINT_ZDLH;
    }

    public boolean isHasPermission(long authorizationId) {
        // The left side needs a paid, unexpired session at level 2, e.g. 0x15 (bits 0x5 and 0x10,
        // bit 3 clear); the right side grants through explicit rights bits, whatever the session.
        return (isChargeUnexpired() && (sessionId & SESSION_STATUS_PARAM) != 0 && isLevel2())
                | ((rightHight | (long) rightPay) & authorizationId) == authorizationId;
    }

    /**
     * 付款后在有效期内
     *
     * @return
     */
    public boolean isChargeUnexpired() {
        // Needs bit 2 with at least one status bit, and bit 3 clear; 0x6 passes, 0x4 fails for
        // lack of a status bit, and 0xd fails because bit 3 is set.
        return ((sessionId & 0x5) == 0x5 || (sessionId & 0x6) == 0x6) && (sessionId & 0x8) == 0;
    }

    /**
     * 是否拥有ZJBY权限
     *
     * @return
     */
    public boolean hasZJBYPermission() {
        // Tried in order: the 'shidang' flag, then level 2 without an unexpired charge, then
        // isLevel2Permission with FUNPOINT_FSBY. sessionId 0x11 with no rights passes the second
        // test.
        return isHasQuote10Permission()
                || (isLevel2() && !isChargeUnexpired())
                || isLevel2Permission(Authorization.FUNPOINT_FSBY);
    }

    public String getToken() {
        // Reads from the static instance rather than this object. Joins name, pwd, login type,
        // level, app version and device id with '|', passes the text to RSAHelper, then
        // URL-encodes the result so it fits a query string. An encoding failure yields the empty
        // string.
        String rsaBase64ByPublicKey = RSAHelper.getInstance().getRsaBase64ByPublicKey(instance.userName + "|" + instance.pwd + "|"
                + (int) instance.loginType + "|" + instance.level + "|" + YMProduct.getAppVersion() + "|"
                + DeviceUtil.getInstance().deviceId);
        String encoded = "";
        try {
            encoded = URLEncoder.encode(rsaBase64ByPublicKey, "UTF-8");
        } catch (Exception e) {
            // 编码失败时返回空串
        }
        return encoded;
    }

    @Deprecated
    public boolean compatZDLHPermission() {
        // The 'zdlh' flag alone suffices; otherwise the bits-and-session test of
        // isHasZdlhPermission decides.
        return FeatureFlags.isEnabled("zdlh") || isHasZdlhPermission();
    }

    public String maturityDate = "";
    public boolean isBindTKZH = false;

    /** 微信登陆相关 */
    public String wxOpenID = "";
    public String wxNickname = "";

    /** 身份证相关*/
    public String idCard = "";
    /**
     * Neither reset method clears idCard or truthName.
     */
    public String truthName = "";
}
