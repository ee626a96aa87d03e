/*
 * Collects the HTTP addresses the app calls, with one static String per endpoint, grouped by host
 * and feature. Many addresses are built by appending a path to a shared base such as URL_CHECK,
 * URL_SHOP_URL, URL_SQ_BASE, URL_FUND_BASE or URL_WG_BASE. Private addresses are reached only
 * through static getters, and most of those return their field unchanged. Two getters pick an
 * address: getExtServiceUrl asks YMUser about the platform and the user, and getF10Url asks
 * GoodsUtils about the goods id. The static fields are the only shared state. Most are final, a
 * few public ones are not, and the alert add/remove address changes only through its setter, which
 * must run before a read can see the new value.
 */
package cn.galvizo.data;

import android.text.TextUtils;

import cn.galvizo.yminfo.user.YMUser;

/**
 * Everything is used through static members, and the class keeps no instance state. A final String
 * field whose initializer is a literal, or a + of such fields, is a constant variable, so javac
 * copies its text into every class that reads it. After editing such a value, recompile those
 * callers, or they keep the old address.
 */
public class CUrlConstant {

	/**
	 * Reads the private field on each call, so it returns the address last accepted by
	 * setAlertAddOrRemoveUrl, or the built-in default if no call was accepted.
	 */
	public static final String getAlertAddOrRemoveUrl() {
		return URL_ALERT_ADD_OR_REMOVE;
	}

	/**
	 * Replaces the alert add/remove address for the rest of the process. The new value lives only
	 * in this static field and is not stored anywhere by this class, so it is gone after a
	 * restart.
	 */
	public final static void setAlertAddOrRemoveUrl(String url) {
		// TextUtils.isEmpty is true for null and for a zero-length string, so either input returns
		// without touching the field; for example, passing "" after a successful set keeps the
		// earlier address. A string of only spaces is not empty and is accepted.
		if (url != null && !TextUtils.isEmpty(url)) {
			URL_ALERT_ADD_OR_REMOVE = url;
		}
	}

	/**
	 * The default is written out in full rather than built from URL_ALERT_HOST, so changing that
	 * host constant does not move this address. The getter can be declared above the field because
	 * the read happens at call time, after static initialization.
	 */
	private static String URL_ALERT_ADD_OR_REMOVE = "http://t.stockapp.example/zl3/alarm/add.aspx";
	/**
	 * Not final, so javac does not inline it: getUpdateUrl and any direct reader see the value
	 * last assigned at run time. FUND_UPDATE_URL starts with the same text but is a separate
	 * field, so reassigning one leaves the other unchanged.
	 */
	public static String UPDATEURL = "http://mt.stockapp.example/platform/config/update";

	/**
	 * Returns the live value of UPDATEURL at the moment of the call.
	 */
	public static String getUpdateUrl() {
		return UPDATEURL;
	}

	/**
	 * Public and not final, so code elsewhere may overwrite it. getDownLoadImgUrl reads it fresh
	 * on each call.
	 */
	public static String URL_DOWNLOADIMG = "http://mt.stockapp.example/2pt/yx/GetBootImg";

	public static final String getDownLoadImgUrl() {
		return URL_DOWNLOADIMG;
	}

	/**
	 * URL_BENGBENG and URL_BOOTTIP are not final, unlike most of their neighbours, so reads of
	 * them are not inlined and reflect any run-time assignment.
	 */
	public static String URL_BENGBENG = "http://emapp.stockapp.example/message/notice/popup";
	public static String URL_BOOTTIP = "http://mt.stockapp.example/platform/message/boottip";

	/**-------------------------------------------------------------------
	 * 预警通服务分组
	 -------------------------------------------------------------------*/
	private static final String URL_ALERT_HOST = "http://t.stockapp.example/zl3";
	/**预警通获取列表【预警】**/
	public static final String URL_ALERT_GET = URL_ALERT_HOST+"/alarm/get.aspx";
	/**预警通发送日志**/
	public static final String URL_ALERT_LOG = URL_ALERT_HOST+"/alarm/log.aspx";
	/**预警通删除**/
	public static final String URL_ALERT_DEL = URL_ALERT_HOST+"/alarm/delete.aspx";
	/**
	 * 预警通注册
	 */
	public static final String URL_ALERT_ADD_USER = URL_ALERT_HOST+"/api/client";
	/**
	 * 获取预警通的提示
	 */
	public static final String URL_ALERT_GET_TIP = URL_ALERT_HOST+"/api/Notification";

	/**-------------------------------------------------------------------
	 * 网络基础访问地址
	 -------------------------------------------------------------------*/
	public static final String URL_MOBILEBASE = "http://mt.stockapp.example/platform/config/";
	/**Web API**/
	public static final String URL_BASE_SECRECTBASE = "http://mt.stockapp.example/api/mobile";
	/**
	 * Private, with getRootInfoUrl as its accessor. It sits under the same zl3 path as the alert
	 * host but is spelled out in full, so it does not follow URL_ALERT_HOST.
	 */
	private static final String URL_ROOTINFO = "http://mt.stockapp.example/zl3/user/add.aspx";


	public static final String getRootInfoUrl() {
		return URL_ROOTINFO;
	}
	/**
	 * permission get.
	 */
    public static final String URL_PERMISSION = "http://emapp.stockapp.example/User/authority/GetPermission";
	/**
	 * 用户基本操作
	 */
	public static final String URL_BASE_USER_INFO = "http://mt.stockapp.example/platform/user/info";

	/**-------------------------------------------------------------------
	 * 掘金基础访问地址
	 -------------------------------------------------------------------*/
	private static final String URL_CHECK = "http://mt.stockapp.example/platform";

	/**
	 * 热点通微公告
	 */
	public static final String URL_NOTIFICATIONS = URL_CHECK+"/message/list";

	/**-------------------------------------------------------------------
	 * 用户反馈
	 -------------------------------------------------------------------*/
	private static final String URL_CON_FEEDBACKBASE = "http://mt.stockapp.example/platform/";

	/**-------------------------------------------------------------------
	 * 首页
	 -------------------------------------------------------------------*/
	public static final String URL_HOME = "http://ms.stockapp.example/platform/home/HomeTemplate";
	/**获取首页的资讯信息**/
	public static final String URL_HOME_INFO_REQUEST = "http://ms.stockapp.example/platform/home";
	/**获取欢迎界面图片**/
	public static final String URL_WELCOME_PICTURE = "http://ms.stockapp.example/platform/bootlogo";
	/**首页投顾荐**/
	public static final String URL_HOME_VIDEO = URL_CHECK+"/video/homevideo";
	/**首页投顾荐**/
	public static final String URL_HOME_VIDEO_290 = "http://mt.stockapp.example/mobilevideo/api/pro/HomeVideo";
	/**直播预告**/
	public static final String URL_ZBYG_VIDEO_290 = "http://mt.stockapp.example/mobilevideo/api/pro/ForecastList";
	/**热门推荐**/
	public static final String URL_HOT_RECOMMEND="http://mt.stockapp.example/act/api/LiveStockMarket/RecommendedRooms";
	/**直播室**/
	public static final String URL_SEARCH = "http://mt.stockapp.example/act/api/LiveStockMarket/SearchLiveRoom";
	/**
	 * Uses the same host and LiveStockMarket path as SYNC_ROOM_STAT, URL_GSZG_HOTS and URL_FOLLOW
	 * further down. Each is written out in full with no shared base field, so moving that host
	 * means editing every one of them.
	 */
	public static final String URL_YQQ_MY_CARE = "http://mt.stockapp.example/act/api/LiveStockMarket/MyFocusLiveRooms";
	/**
	 * Lives on its own host, separate from the LiveStockMarket group around it.
	 */
	public static final String URL_YQQ_LOGIN = "http://yqqapi.stockapp.example/api/Live/UserLogin";
	/**高手直诊**/
	public static final String GSZB_TIPS = "http://emapp.stockapp.example/business/live/notice";
	/**高手直诊提示关闭**/
	public static final String GSZB_TIPS_CLOSE = "http://emapp.stockapp.example/business/live/closeNotice";	
	/**
	 * 首页投顾荐动态添加广告
	 */
	public static final String URL_HOME_AD_BY_USERTYPE = URL_CHECK+"/discovery/homeadv";
	/** 首页国师直播 */
	public static final String URL_HOME_GSZB = "http://ms.stockapp.example/platform/home/LiveStockResult";

	/**设置**/
	public static String URL_FUNCTION = URL_MOBILEBASE+"function";
	/**广告**/
	public static final String URL_GET_ADV = URL_MOBILEBASE+"adv";
	/**推荐配置**/
	public static final String URL_TJHY = URL_MOBILEBASE+"GetRecommendConfig";

	/**强势股涨停**/
	public static final String URL_CHOOSESTOCK_ZT_URL= URL_CHECK+"/stockchoice/limitup";
	/**历史连板**/
	public static final String URL_CHOOSESTOCK_ZTLS_URL= URL_CHECK+"/stockchoice/limituphistory";

	/** 牛牛一荐 **/
	public static final String URL_CHOOSESTOCK_ZXHG_URL= URL_CHECK+"/yicai/zxhg";
	/**题材**/
	public static final String URL_CHOOSESTOCK_ZTTZ_URL = URL_CHECK+"/Theme/ThemeList";
	/**题材**/
	public static final String URL_CHOOSESTOCK_ZTTZ_KLINE_URL= URL_CHECK+"/theme/GetKLine";
	/**涨跌个股**/
	public static final String URL_CHOOSESTOCK_ZYZH_DATA_URL= URL_CHECK+"/stockchoice/zyVSsz";
	/**涨跌个股**/
	public static final String URL_CHOOSESTOCK_ZYZH_URL= URL_CHECK+"/stockchoice/zyzh";
	/**板块个股**/
	public static final String URL_CHOOSESTOCK_YGJ_URL= URL_CHECK+"/stockchoice/ygj";

	/**
	 * Sits on the m host under Doctor/xg, like URL_HOTSTOCK and URL_CHOOSESTOCK_YD_URL, while the
	 * other choose-stock endpoints above are built from URL_CHECK.
	 */
	public static final String URL_CHOOSESTOCK_DEFAULT_URL = "http://m.stockapp.example/Doctor/xg/xgjson.aspx";


	/**F10**/
	public static final String URL_GET_MINES_INFO= "http://mf10.stockapp.example/platform/f10/xxdl";

	/**-------------------------------------------------------------------
	 * 掘金V2.0新增服务网络地址
	 -------------------------------------------------------------------*/
	/**发现---设置**/
	public static final String FXCP = "https://emapp.stockapp.example/user/suit/geturl";
	/**反馈内容提交**/
	private static final String URL_SUGGEST = "http://mt.stockapp.example/platform/NewbieSkill/FeedbackWrite";
	/****查询密码****/
	private static final String URL_QUERYPWD = "http://ds.stockapp.example/softsupport/Gpwd_Mobile/index";
	/**服务中心**/
	private static final String URL_SHOP_URL = "http://mt.stockapp.example/api";
	private static final String HDState = "http://f.stockapp.example/activitycenter/act/getactivity";
	public static final String HDGiftState = "http://mt.stockapp.example/platform/activity/mlist";
	/*订单管理地址*/
	private static final String URL_DDGL = "http://m.stockapp.example/appPay/MyOrderFrom.aspx";
	/**支付**/
	private static final String URL_PAY = "http://m.stockapp.example/appPay/Default.aspx?yn=1&phone=";
	/**
	 * Differs from URL_PAY only in page and query. Both end with an empty phone= parameter, so
	 * text appended by a caller becomes that parameter's value. getExtServiceUrl chooses between
	 * the two.
	 */
	private static final String URL_PAY_DOUBLE = "http://m.stockapp.example/appPay/index_new.aspx?type=1&phone=";
	/**
	 * A bare path prefix with no page name; a page and any query must be appended before it names
	 * a requestable resource.
	 */
	public static final String URL_PAY_START = "http://m.stockapp.example/appPay/";

    /**
     * The customer endpoints from here on repeat the text of URL_SHOP_URL plus /mobile/customer in
     * full instead of building on that field, so they do not follow changes to it.
     */
    public static final String URL_EMAIL_RECOVERY_PWD="http://mt.stockapp.example/api/mobile/customer/EmailRecoveryPassword";
    public static final String URL_QA_RECOVERY_PWD="http://mt.stockapp.example/api/mobile/customer/QaRecoveryPassword";
	public static final String URL_PHONE_BANGDING="http://mt.stockapp.example/api/mobile/customer/TwoUserMerge";

    public static final String URL_RECOMMND_FRIEND="http://mt.stockapp.example/api/mobile/customer/Join";
	public static final String URL_GET_COMPLETE_DATA="http://mt.stockapp.example/platform/user/getinfo";
	public static final String URL_UPLOAD_COMPLETE_DATA="http://mt.stockapp.example/platform/user/improve";
	/**获取短信验证码**/
	public static final String URL_GET_VERIFICATION_CODE="http://mt.stockapp.example/api/mobile/customer/GetVerificationCode";
	/**
	 * Holds the same text as URL_FETECH_PWD. The two are independent constants, so editing one
	 * does not change the other.
	 */
	public static final String URL_PHONE_RECOVERY_PWD = "http://f.stockapp.example/2pt/rg/SendPassword";
	/**获取两个用户合并短信验证码**/
	public static final String URL_GET_TWO_USER_VERIFICATION_CODE="http://mt.stockapp.example/api/mobile/customer/GetTwoUserVerificationCode";
	/**验证码校验**/
	public static final String URL_CHECK_VERIFICATION_CODE="http://mt.stockapp.example/api/mobile/customer/CheckVerificationCode";
	/**
	 * Resolves to exactly the same address as URL_GET_VERIFICATION_CODE: URL_SHOP_URL supplies the
	 * host and the /api prefix, then /mobile/customer/GetVerificationCode is added.
	 */
	public static final String URL_VERIFICATION_RIGEST = URL_SHOP_URL+"/mobile/customer/GetVerificationCode";
	public static final String URL_VERIFICATION_FIND_PWD = URL_SHOP_URL+"/mobile/customer/GetForgetpwdVerificationCode";
	public static final String URL_VERIFICATION = URL_SHOP_URL+"/mobile/customer/ValveLimite";

	/**
	 * Concatenations with URL_CHECK like this one are constant expressions, so the full address is
	 * fixed at compile time and copied into each class that uses it.
	 */
	public static final String URL_PHONE_PWD = URL_CHECK+"/user/findpasswordbyphone";
	public static final String URL_VIDEO_BUY = URL_CHECK+ "/video/buy";//视频常规

	public static final String URL_HOTSTOCK= "http://m.stockapp.example/Doctor/xg/two.aspx";

	/**首页视频+维护**/
	public static final String URL_VIDEO_NET_START = URL_CHECK+"/nettraining/start";
	public static final String URL_VIDEO_NET = URL_CHECK+"/nettraining/mlist";
	public static final String URL_VIDEO_AD= "http://mt.stockapp.example/act/api/mp/GetVideoAdvertisingConfigs";
	/**
	 * Already carries a query string (source=10), so further parameters must be joined with &
	 * rather than ?.
	 */
	public static final String URL_VIDEO_AFORTUNE = URL_SHOP_URL+"/mobile/TechEd/Fresh?source=10";
	public static final String URL_VIDEO_UPDATE_LOOK_COUNT = URL_SHOP_URL+"/Video/ToujiaoNumberDeduct";
	/**首页入口维护**/
	public static final String URL_HOME_MAINPAGELIST_URL = "http://mt.stockapp.example/platform/menu/nav";

	/**积分接口*/
	private static final String URL_JF_GL = "file:///android_asset/jf_pointManager.html";
	/**
	 * URL_JF_GZ, URL_JF_SIGN and URL_SELECT_JF_SIGN are private and reachable only through
	 * getJFGZURL, getSignUrl and getSelectJFUrl respectively.
	 */
	private static final String URL_JF_GZ = "http://f.stockapp.example/2pt/jf/gz";
	private static final String URL_JF_SIGN = "http://f.stockapp.example/2pt/jf/sign";
	private static final String URL_SELECT_JF_SIGN = "http://f.stockapp.example/2pt/jf/qryTotal";

	/**-------------------------------------------------------------------
	 * 掘金V3.0新增服务网络地址
	 -------------------------------------------------------------------*/
	/**投顾通**/
	private static final String URL_PRODUCTS_PARTNERS = "http://wap2.stockapp.example/spread/hot.aspx?t=1&eh=2";
	/**产品中心**/
	private static final String URL_PRODUCTS_CENTER= "http://wap2.stockapp.example/spread/hot.aspx?t=1&eh=1";
	/**一财-投顾有票**/
	private static final String URL_CHOOSESTOCK_YC_URL= URL_CHECK+"/yicai";
	/**
	 * Private and exposed through getYDChooseStockUrl. Unlike URL_CHOOSESTOCK_YC_URL, it is not
	 * built from URL_CHECK.
	 */
	private static final String URL_CHOOSESTOCK_YD_URL= "http://m.stockapp.example/Doctor/xg/phjson.aspx";
	/**一财布局**/
	public static final String URL_REQ_BKJH= URL_CHECK+"/yicai/bkjh";
	/**一财大盘估值**/
	public static final String URL_YB = URL_CHECK+"/resreport";
	/**--------------------------------圈子-------------------------------------**/
	/** 圈子基础 **/
	public static final String URL_SQ_BASE= "http://mt.stockapp.example/bbs/";
	/**我的主页**/
	public static final String URL_SQ_ZSQC= URL_SQ_BASE+"Knowledge/list";//知识区出
	/**
	 * The circle endpoints append a relative path to URL_SQ_BASE, which already ends in a slash,
	 * so each suffix here starts without one; a leading slash would put a double slash in the
	 * path.
	 */
	public static final String URL_SQ_ZJZG_JDQ= URL_SQ_BASE+"qa/list";//证劵专家--精点区
	public static final String URL_SQ_ZJZG_WDTW= URL_SQ_BASE+"qa/myquestion";//证劵专家--我的问题
	public static final String URL_SQ_LOOKUP_COUNT= URL_SQ_BASE+"bar/summary";//大赛的小红点查看次数

	public static final String URL_SQ_TOPICS = URL_SQ_BASE+"My/Topics";//我发布的帖子
	public static final String URL_SQ_REWORD = URL_SQ_BASE+"topic/reward";//打赏
	public static final String URL_SQ_FANS= URL_SQ_BASE+"my/fans";
	public static final String URL_SQ_FOLLOWS= URL_SQ_BASE+"my/follows";
	/**
	 * URL_SQ_FOLLOW and URL_REQ_TOPIC_FOLLOW hold identical text, as do URL_SQ_PRAISE and
	 * URL_REQ_TOPIC_PRAISE. They are independent constants, so keeping a pair equal needs an edit
	 * to both.
	 */
	public static final String URL_SQ_FOLLOW= URL_SQ_BASE+"my/follow";
	public static final String URL_SQ_REPLIES_TO_ME= URL_SQ_BASE+"My/repliestome";
	public static final String URL_SQ_MENG_YOU_QUAN= URL_SQ_BASE+"My/FansTopics";
	public static final String URL_SQ_PRAISE= URL_SQ_BASE+"my/Praise";
	public static final String URL_SQ_GSTL= URL_SQ_BASE+"forum/masters";

	/**圈子靠前区域**/
	public static final String URL_REQ_STOCK_BAR= URL_SQ_BASE+"bar";//热点成形
	public static final String URL_REQ_TEACHERS_BAR= URL_SQ_BASE+"teacher/topics";
	public static final String URL_REQ_TEACHERS_DETAIL= URL_SQ_BASE+"user/info";
	public static final String URL_REQ_TEACHERS_TOPIC_BAR= URL_SQ_BASE+"teacher";
	public static final String URL_REQ_JRRM= URL_SQ_BASE+"home/index";
	public static final String URL_REQ_JRTJ= URL_SQ_BASE+"home/jrtj";//加入趋势
	public static final String URL_REQ_RMG= URL_SQ_BASE+"forum/HotBars";
	public static final String URL_REQ_TOPIC_FOLLOW = URL_SQ_BASE+"my/follow";//关注
	public static final String URL_REQ_TOPIC_PRAISE = URL_SQ_BASE+"my/Praise";//点赞

	public static final String URL_REQ_TOPIC_DETAIL= URL_SQ_BASE+"topic/view";
	public static final String URL_REQ_FOLLOW_RECOMMEND= URL_SQ_BASE+"follow/recommend";
	/**
	 * URL_REQ_TOPIC_REPLY, URL_REQ_SUBMIT_REPLY_TOPIC and URL_REQ_REPLY_TOPIC map to
	 * topic/PostReplies, topic/reply and topic/create, in that order. The field names do not
	 * follow the path names, so check the path when picking one.
	 */
	public static final String URL_REQ_TOPIC_REPLY= URL_SQ_BASE+"topic/PostReplies";
	public static final String URL_REQ_SUBMIT_REPLY_TOPIC= URL_SQ_BASE+"topic/reply";
	public static final String URL_REQ_REPLY_TOPIC= URL_SQ_BASE+"topic/create";
	/**
	 * Same address as URL_REQ_STOCK_BAR, since both are URL_SQ_BASE plus bar.
	 */
	public static final String URL_REQ_ZQBG= URL_SQ_BASE+"bar";
	public static final String URL_REQ_QMHT_VOTE= URL_SQ_BASE+"discuss/vote";//股市跟踪 投票
	/**圈子-practice**/
	public static final String URL_SQ_PRACTICE_TOPICS = URL_SQ_BASE+"my/PracticeTopics?userToken=";



	/**--------------------------------首页-------------------------------------**/
	public static final String URL_GET_EXP_RECORD= URL_SHOP_URL+"/mobile/customer/GetExpLogs";
	/**签到**/
	public static final String URL_CHECK_IN= URL_CHECK + "/signin/sign";
	public static final String URL_GET_CHECK_IN_HISTROY= URL_CHECK + "/signin/log";
	/**任务**/
	public static final String URL_COINS_TASKS= URL_CHECK + "/usertask/items";
	public static final String URL_COMPLETE_TASK= URL_CHECK + "/usertask/complete";
	/**
	 * Private and returned by getCoinsPrivilegesUrl. It already holds several query parameters and
	 * ends with an empty level= parameter, so a caller appending 3 produces level=3. The commas
	 * and hyphens inside storesCombination are part of the literal value.
	 */
	private static final String URL_COINS_PRIVILEGES = "http://mt.stockapp.example/api/mobile/shop/MultipleCatalog?storesCombination=Feature-1-4,General-1-2,Video-1-2&extension=mockStock,nextLevel,acceleratePrivilege&level=";

	/**--------------------------------首页-------------------------------------**/

    public static final String URL_REGISTER= "http://f.stockapp.example/2pt/rg/register";
    /**
     * The registration endpoints on this host (register, getVCode, chkVCode and SendPassword)
     * share the 2pt/rg path, but each string is written in full.
     */
    public static final String URL_REGISTER_GET_VCODE= "http://f.stockapp.example/2pt/rg/getVCode";
    public static final String URL_REGISTER_CHK_VCODE= "http://f.stockapp.example/2pt/rg/chkVCode";
    public static final String URL_FETECH_PWD = "http://f.stockapp.example/2pt/rg/SendPassword";

	/**-------------------------------------------------------------------
     * 基金
     -------------------------------------------------------------------*/
    /**--------------------------------首页------------------------------------**/
	public static final String URL_FUND_BASE ="http://finance.stockapp.example/api/mobile";
	/**
	 * Each fund endpoint is URL_FUND_BASE plus /fund/ and a name. URL_FUND_BASE has no trailing
	 * slash, so each suffix begins with one.
	 */
	public static final String URL_FUND_MYFUND =URL_FUND_BASE+"/fund/MyFund";
	public static final String URL_FUND_GROUP =URL_FUND_BASE+"/fund/Group";
	public static final String URL_FUND_GROUP_MORE =URL_FUND_BASE+"/fund/List";
	/**--------------------------------详情-------------------------------------**/
	public static final String URL_FUND_DETAIL =URL_FUND_BASE+"/fund/details";
	public static final String URL_FUND_HISTORY =URL_FUND_BASE+"/fund/History";
	public static final String URL_FUND_MY_FUND_DETAIL =URL_FUND_BASE+"/fund/MyFundDetail";
	public static final String URL_FUND_MY_FUND_HISTORY =URL_FUND_BASE+"/fund/MyFundHistory";
	public static final String URL_FUND_MY_TRADE_DETAIL =URL_FUND_BASE+"/fund/MyTradeDetail";
	public static final String URL_FUND_MY_TRADE_HISTORY =URL_FUND_BASE+"/fund/MyTradeHistory";

	public static String FUND_UPDATE_URL = "http://mt.stockapp.example/platform/config/update";
	/**
	 * Not final, so unlike the fund constants above it is not inlined into callers. Its starting
	 * value, URL_FUND_BASE plus /fund/settings, is evaluated once when the class is initialized.
	 */
	public static String FUND_VERSION_CONIF_URL = URL_FUND_BASE +"/fund/settings";
	/* ***********************************************************************
     * 					mobilevideo/api                              *
     *												*/
	/**个股三分钟（鉴定报告）**/
	public static final String URL_STOCK3MINUTE_DEFULT_DATA = "http://mt.stockapp.example/mobilevideo/api/Stock3Minutes/DefaultStockList";
	/**
	 * The Stock3Minutes endpoints share one host and path prefix but are each spelled out in full,
	 * with no base field.
	 */
	public static final String URL_STOCK3MINUTE_SIGNLE_DATA = "http://mt.stockapp.example/mobilevideo/api/Stock3Minutes/SearchStock";
	public static final String URL_STOCK3MINUTE_HISTORY_DATA = "http://mt.stockapp.example/mobilevideo/api/Stock3Minutes/UserPlayHistoryList";
	public static final String URL_STOCK3MINUTE_VERIFY_INSERUSERVIEWLOG = "http://mt.stockapp.example/mobilevideo/api/Stock3Minutes/RecordsUserPlayStock";
	/**自选股视频**/
	public static final String URL_VIDEO_INFO = "http://mt.stockapp.example/mobilevideo/api/Video/GetStockVideoInfo";
	/**早盘午盘视频**/
	public static final String URL_VIDEO_HIGH = "http://mt.stockapp.example/mobilevideo/api/pro/HistoryLookBack";
	/**--------------------------------------------------------------------*/

	/**行情**/
	public static String URL_QUOTE_JK = "http://ms.stockapp.example/html/web/stock/brief/views/index.html";
	/**
	 * URL_QUOTE_JK above and the quote pages down to URL_QUOTE_GB are not final, so they can be
	 * reassigned at run time and reads of them are not inlined. URL_QUOTE_F10 below is final.
	 */
	public static String URL_QUOTE_YB = "http://ms.stockapp.example/html/web/stock/inform/views/index.html";
	public static String URL_QUOTE_DIAGNOSE = "http://mt.stockapp.example/html/emstock/diagnose/index.html";
	public static String URL_QUOTE_CW =  "http://ms.stockapp.example/html/web/stock/finance/views/index.html";
	public static String URL_QUOTE_GB =  "http://ms.stockapp.example/html/web/stock/shareholder/views/index.html";
	/**
	 * getF10Url returns this for goods ids that GoodsUtils.IsXSB accepts, and URL_QUOTE_JK
	 * otherwise.
	 */
	public static final String URL_QUOTE_F10 =  "http://mt.stockapp.example/html/emstock/f10/index.html";

	/**个股资讯**/
	public static final String GGGG = "http://m.stockapp.example/gggg/";
	/**
	 * GGGG_NEW and GGNEWS_NEW go through URL_CHECK. GGNEWS_STOCK_NEW and KDNEWS_NEW use a separate
	 * news host with the same stock/announcement and stock/news endpoint names.
	 */
	public static final String GGGG_NEW = URL_CHECK + "/stock/announcement";
	public static final String GGNEWS_NEW = URL_CHECK + "/stock/news";
	public static final String GGNEWS_STOCK_NEW = "http://mnews.stockapp.example/info/stock/announcement";
	/**
	 * getGGNewsUrl returns this value.
	 */
	public static final String KDNEWS_NEW = "http://mnews.stockapp.example/info/stock/news";
	private static final String GG_BOND_NEWS = URL_CHECK + "/stock/bondnews";
	private static final String GG_FUND_NEWS = URL_CHECK + "/stock/fundnews";
	private static final String GG_SHB_NEWS = URL_CHECK + "/stock/BShareNews";

	/******************************Cell***********************************/
	public static final String URL_SHOP_ORDERS = URL_SHOP_URL+"/mobile/shop/NewOrders";//新的资源  我的服务订单列表
	public static final String URL_CHECK_ACCOUNT = URL_SHOP_URL+"/mobile/customer/CheckUsername";//检测用户名是否已经存在地址
	/**分类**/
	public static final String URL_SHOP_CATALOG = URL_SHOP_URL+"/mobile/shop/shop";//新的资源  服务中心的分类列表
	public static final String URL_SHOP_HOME = URL_SHOP_URL+"/mobile/shop/NewShop";//新的资源  服务中心首页列表
	public static final String URL_CHANGE_PWD = URL_SHOP_URL+"/mobile/customer/ChangePassowrd";
	/**我的服务权益**/
	public static final String URL_REQ_MY_PRIVLEGES = URL_SHOP_URL+"/mobile/shop/PrivilegeCatalog";
	public static final String URL_REQ_TSDH = URL_SHOP_URL+"/mobile/shop/GroupCatalog";
	public static final String URL_DUE_LIST = URL_SHOP_URL+"/mobile/shop/Experiences";
	/**验证码**/
	public static final String URL_CATPCHA_ENTIFY= URL_SHOP_URL+"/mobile/catpcha/entity";
	public static final String URL_CATPCHA_REFRESH= URL_SHOP_URL+"/mobile/catpcha/refresh";
	public static final String URL_DIAGNOSE_LIST = URL_CHECK + "/zhengu/hotstock";
	/**
	 * HOME_CDGN_URL and HOME_CDGN_SET_URL differ only in the final config/get versus config/set
	 * segment under URL_CHECK.
	 */
	public static final String HOME_CDGN_URL = URL_CHECK +"/config/get";
	public static final String HOME_CDGN_SET_URL = URL_CHECK +"/config/set";

	/**
	 * The two mjdp endpoints share the mqaa host with URL_WG_BASE but not its /mobile prefix.
	 */
	public static final String URL_ZXG_MJDP_LIST = "http://mqaa.stockapp.example/mobilemjdp/articles";
	public static final String URL_ZXG_MJDP = "http://mqaa.stockapp.example/mobilemjdp/zxg";
	public static final String URL_ZXG_YIDONG = URL_CHECK + "/zxg/abnormal";
	public static final String URL_ZXG_NEWS = URL_CHECK + "/zxg/news";
	public static final String URL_ZXG_HAS_YIDONG_STATUS = URL_CHECK + "/zxg/status";

	public static final String URL_SHOP_ACTVIE_QG = "http://mt.stockapp.example/matches/Enhanced/GetPanicBuying";//抢购信息
	public static final String URL_SHOP_ACTVIE_QGXX = "http://mt.stockapp.example/matches/Enhanced/GetWinningUser";//抢购中奖信息
	public static final String URL_COMPLETE_ORDER = "http://mt.stockapp.example/api/mobile/shop/CompleteOrder";//订单信息
	/**支付**/

	public static final String URL_PAY_WEIXIN_QUERY = "http://mpay.stockapp.example/weixin/query";
	/**
	 * URL_PAY_WEIXIN_QUERY and URL_PAY_UNIT share the mpay host; URL_PAY_VERIFY and URL_PAY_UNION
	 * further down use a different host.
	 */
	public static final String URL_PAY_UNIT = "http://mpay.stockapp.example/api/order";
	/**开通账户总开关**/
	public static final String URL_TRADE_NEW = "http://mt.stockapp.example/act/api/mp/OpenAccountTransactionsConfig";
	/**
	 * URL_TRADE_NEW and URL_TRADE sit on different hosts and paths, and nothing in this class
	 * chooses between them.
	 */
	public static final String URL_TRADE = URL_CHECK + "/config/account";

	/* ***********************************************************************
     *                      h5                                              *
     *                                                                      */
	public static final String URL_VIP_SERVICE_HTML =  "http://ms.stockapp.example/html/web/ymstock/vipservice/views/index.html";
	/**财联社资讯**/
	public static final String URL_CLS_INFO_REQUEST = URL_CHECK + "/jiepan/CaiLianList";
	/**首页直播**/
	public static final String URL_HOME_CLS_REQUEST = URL_CHECK + "/jiepan/HomeCaiList";;
	/* ***********************************************************************
     * 					       问股（mobile / mobilewengu）                      *
     *												*/
	public static final String URL_WG_BASE = "http://mqaa.stockapp.example/mobile";
	/**
	 * Each question and user endpoint is URL_WG_BASE plus a path starting with a slash, since
	 * URL_WG_BASE ends without one.
	 */
	public static final String URL_WG_AQV= URL_WG_BASE + "/Question/Aqv";
	public static final String URL_WG_GET_QUESTION= URL_WG_BASE + "/Question/Get";
	public static final String URL_WG_GET_QUESTION_LIST= URL_WG_BASE + "/Question/List";
	public static final String URL_WG_MY_QUESTION= URL_WG_BASE + "/User/MyQuestions";
	public static final String URL_WG_MY_THIEF= URL_WG_BASE + "/User/MyThiefs";
	/**评价**/
	public static final String URL_WG_PING_JIA= URL_WG_BASE + "/Question/ReviewStar";
	public static final String URL_WG_PROPERTIES= URL_WG_BASE + "/Default/Properties";
	public static final String URL_WG_PUBLIC= URL_WG_BASE + "/Question/Public";
	public static final String URL_WG_STOCK_QUESTION= URL_WG_BASE + "/Question/StockQuestions";
	public static final String URL_WG_ZXG_STATUS= URL_WG_BASE + "/Default/GetZxgNewStatus";
	/**
	 * The mobilewengu endpoints share the mqaa host with URL_WG_BASE but are written in full and
	 * do not go through it.
	 */
	public static final String ASK_HOT_URL = "http://mqaa.stockapp.example/mobilewengu/hot";
	public static final String ASK_STOCK_URL = "http://mqaa.stockapp.example/mobilewengu/AvailableStocks";
	public static final String QUERY_QA_URL = "http://mqaa.stockapp.example/mobilewengu/beforeask";
	public static final String HOME_INVESTOR_URL = "http://mnews.stockapp.example/info/information/tzck";
	/**-------------------------------------------------------------------*/

	/*******************************************************************/
	private static final String URL_HAPPYCHINA_FREE ="http://m.stockapp.example/tszx/yx/bktj";
	/**
	 * Private, with getHappyChinaCharged as its accessor, just as URL_HAPPYCHINA_FREE has
	 * getHappyChinaFree.
	 */
	private static final String URL_HAPPYCHINA_CHARGED ="http://m.stockapp.example/tszx/yx/bkxq";
	private static final String URL_BIG_NEWS_UNEXPIRED ="http://m.stockapp.example/tszx/yx/drrx";
	/**
	 * Ends with an empty bk= parameter, so text appended to the value returned by
	 * getInvestWeeklyUrl becomes the bk value.
	 */
	private static final String URL_INVESTWEEKLY = "http://m.stockapp.example/tszx/yx/tzzt?bk=";
	/**
	 * The URl_OVERDUE_ addresses share id=4 and an empty trailing phone= parameter and differ only
	 * in page name. Each has its own getOverdue...UrlHead accessor that returns this prefix, and
	 * appending a phone value completes the query.
	 */
	private static final String URl_OVERDUE_ZJLB = "http://m.stockapp.example/xe/zjlb.aspx?id=4&phone=";
	private static final String URl_OVERDUE_ZJBY = "http://m.stockapp.example/xe/zl.aspx?id=4&phone=";
	private static final String URl_OVERDUE_DDBL = "http://m.stockapp.example/xe/ddbl.aspx?id=4&phone=";
	private static final String URl_OVERDUE_SHZJ = "http://m.stockapp.example/xe/shzj.aspx?id=4&phone=";
	private static final String URl_OVERDUE_FSBY = "http://m.stockapp.example/xe/fsby.aspx?id=4&phone=";
	private static final String URl_OVERDUE_SDHQ = "http://m.stockapp.example/xe/sdhq.aspx?id=4&phone=";
	private static final String URl_OVERDUE_CJZJ = "http://m.stockapp.example/xe/cjzj.aspx?id=4&phone=";
	private static final String URl_OVERDUE_BS = "http://m.stockapp.example/xe/bs.aspx?id=4&phone=";
	private static final String URl_OVERDUE_CMJS = "http://m.stockapp.example/xe/cmjs.aspx?id=4&phone=";
	private static final String URL_RISK = "http://m.stockapp.example/yhxy/fxts.html";
	private static final String URL_BINDING_PHONE = "http://m.stockapp.example/mwebservice/weibo_Interface.aspx";
	/**
	 * Private and returned by getGeneralTrendUrl. It is on the t host, not the mt host of
	 * URL_CHECK, despite the similar platform path.
	 */
	private static final String URL_GENERALTREND = "http://t.stockapp.example/platform/jiepan/first";
	private static final String URL_HELP = "http://mt.stockapp.example/2pt/gd/rjsm";
	/**充值**/
	public static final String URL_OTHERCHARGE_SMS = "http://mt.stockapp.example/2pt/gd/feesms";
	/**
	 * These fee endpoints, together with URL_OTHERCHARGE_SMS, are public and are also returned by
	 * getOtherChargeSms, getOtherChargeBank, getOtherChargePost and getYearCardChargeInfo, so
	 * direct field access and the getters give the same text.
	 */
	public static final String URL_OTHERCHARGE_BANK = "http://mt.stockapp.example/2pt/gd/feebank";
	public static final String URL_OTHERCHARGE_POST = "http://mt.stockapp.example/2pt/gd/feepost";
	public static final String URL_YEARCARD_CHARGEINFO = "http://mt.stockapp.example/2pt/gd/feecard";
	/**
	 * URL_ACT_KEY, URL_VERIFY_CARD and URL_FREE_CARD_PASS share the f host's 2pt prefix and are
	 * also exposed through getActKey, getVerifyCard and getFreeCardPass.
	 */
	public static final String URL_ACT_KEY = "http://f.stockapp.example/2pt/jhm/actKey";
	public static final String URL_VERIFY_CARD = "http://f.stockapp.example/2pt/Cz/verifyCard";
	public static final String URL_FREE_CARD_PASS = "http://f.stockapp.example/2pt/Cz/feeCardPass";
	/*******************************************************************/
	/**龙虎视频**/
	public static final String URL_VIDEO = URL_CHECK + "/video/live";
	public static final String URL_INFO_ROOT = URL_CHECK+ "/config/root";

	public static final String URL_MESSAGE_CENTER = "http://emapp.stockapp.example/message/history/platform";
	public static final String SYNC_ROOM_STAT = "http://mt.stockapp.example/act/api/LiveStockMarket/IsUserFocus";
	public static final String URL_GSZG_HOTS = "http://mt.stockapp.example/act/api/LiveStockMarket/LiveRooms";
	/**
	 * Ends with an empty roomId= parameter, so the appended room id becomes its value.
	 * URL_UPDATE_LIVETELECAST_VISIT below spells its parameter roomid in lower case, and each
	 * string keeps its own spelling.
	 */
	public static final String URL_MY_CARE_HOT_NUM = "http://mt.stockapp.example/act/api/LiveStockMarket/GetLiveRoomHot?roomId=";
	public static final String URL_UPDATE_LIVETELECAST_VISIT = "http://mt.stockapp.example/act/api/LiveStockMarket/LiveRoomHotCount?roomid=";
    /**
     * Not final, unlike the other live-room addresses, so it can be reassigned at run time and is
     * read fresh at each use.
     */
    public static String URL_FOLLOW = "http://mt.stockapp.example/act/api/LiveStockMarket/SetUserFocus";
    public static final String URL_CHAR_BAR = "http://mt.stockapp.example/html/emstock/bbs/chat-bar.html";
	/**协议**/
	private static final String URL_USER_AGREEMENT = "http://mt.stockapp.example/platform/htmls/license/platform_edition.html";
	/**
	 * Points at a host outside the stockapp domain, as does share2SinaWeiboByWeb.
	 */
	public static final String URL_GET_WS_SUPPORT_CARRIER = "http://pms.server.matocloud.com/pms/is/app/ispInfo";
	/**
	 * Ends with an empty info= parameter, so appended text becomes its value.
	 */
	public static final String URL_PHONE_PWD_KS = "http://mt.stockapp.example/platform/user/findpassword?info=";
	public static final String URL_PUSH = "http://mt.stockapp.example/platform/message/push";
	public static final String URL_PHONE_PWD_CHECK = "http://mt.stockapp.example/api/mobile/customer/CheckForgetpwdUserName";
	public static final String URL_SET_PWD = "http://mt.stockapp.example/api/mobile/customer/ForgetpwdCheckAndChange";
	/**注册相关**/
	public static final String URL_MOBILE_REGISTRATION= URL_SHOP_URL+"/mobile/customer/MobileRegistration";
	public static final String URL_USERNAME_REGISTRATION= URL_SHOP_URL+"/mobile/customer/UsernameRegistration";
	/**
	 * Contains a %s placeholder that String.format fills with one argument:
	 * String.format(URL_BK_LENOVO_ONLINE, "abc") yields a path ending in bk/abc.json. Plain
	 * concatenation would leave %s in the path.
	 */
	public static final String URL_BK_LENOVO_ONLINE = "http://ms.stockapp.example/json/stocks/bk/%s.json";//沪深新股默认
	/**银联支付**/
	public static final String URL_PAY_VERIFY = "http://mobilejifenbao.stockapp.example/pays/api/upmp/Verify";
	public static final String URL_PAY_UNION = "http://mobilejifenbao.stockapp.example/pays/api/upmp/order";
	/**头像设置**/
	public static final String URL_TOUXIANG_SETTING = "http://mt.stockapp.example/platform/user/setavatar";
	/**设置推送消息**/
	public static String URL_SET_MSG_ACCESS= URL_CHECK + "/news/SetMesgAccess";
    /**ipo 首次公开发行数据**/
    public static final String URL_IPO_CALENDAR = URL_CHECK+"/IPOCalendar/marketdata";
	public static final String URL_TRADE_RECORD_PURCHASE = URL_SHOP_URL+"/mobile/customer/MyOutComeRecords";
	/**
	 * URL_BIG_NEWS_EXPIRED and URL_BIG_NEWS_HISTORY_CHOOSE are public, while
	 * URL_BIG_NEWS_UNEXPIRED on the same tszx/yx path is private and reached through
	 * getBigNewsUnExpiredUrl.
	 */
	public static final String URL_BIG_NEWS_EXPIRED = "http://m.stockapp.example/tszx/yx/zdlh";
	public static final String URL_BIG_NEWS_HISTORY_CHOOSE = "http://m.stockapp.example/tszx/yx/lsrx";
	public static final String URL_STOCK_TIP = "http://emapp.stockapp.example/message/notice/StockTip";
	public static final String URL_GIFT_BIG_SMALL_RUNHORSELAME = "http://emapp.stockapp.example/message/notice/homeactivity";
	public static final String URL_REQ_RDBK = URL_CHECK+ "/redian/rdbk";
	public static final String URL_REQ_RDG = URL_CHECK+ "/redian/rdg";
	public static final String URL_REQ_SZFX = URL_CHECK+ "/video/Training";
	public static final String URL_REQ_JOIN_COURSE = URL_CHECK+ "/video/AttendTraining";
	public static final String URL_REQ_USER_COURSE = URL_CHECK+ "/video/GetUserTraining";
	public static final String URL_REQ_VIDIO_ERROR = URL_CHECK+ "/Video/videofeedback";
	public static final String URL_FINANCE_SC_XC = "http://ms.stockapp.example/html/matches/level2/index";

	public static final String URL_FETECH_FX = URL_CHECK+ "/discovery/Index";

	/**
	 * 平台的参数配置
	 */
	public static final String URL_CONFIG = "http://mt.stockapp.example/advertapi/api/SystemConfig/configData";
	/**用户行为统计**/
	public static final String URL_USER_BEHAVIOR = "http://mlog.stockapp.example/ub/Action/PageAnalysis";
	/**分享到新浪微博**/
	public static final String share2SinaWeiboByWeb = "http://service.weibo.com/share/share.php?title=";

	/**
	 * This and the plain accessors that follow each return a private final field, so each gives
	 * the same text on every call. getExtServiceUrl and getF10Url are the ones that choose between
	 * addresses.
	 */
	public static final String getYDChooseStockUrl() {
		return URL_CHOOSESTOCK_YD_URL;
	}

	/**
	 * URL_CHOOSESTOCK_YC_URL is URL_CHECK plus /yicai. URL_REQ_BKJH and URL_CHOOSESTOCK_ZXHG_URL
	 * are public paths under this same prefix.
	 */
	public static final String getYiCaiChooseStockUrl() {
		return URL_CHOOSESTOCK_YC_URL;
	}

	public static final String getGeneralTrendUrl() {
		return URL_GENERALTREND;
	}

	/**
	 * Returns the bs page prefix, which ends in an empty phone= parameter; appending a phone value
	 * completes it.
	 */
	public static final String getOverdueBSUrlHead() {
		return URl_OVERDUE_BS;
	}

	public static final String getOverdueCJZJUrlHead() {
		return URl_OVERDUE_CJZJ;
	}

	public static final String getOverdueCMJSUrlHead() {
		return URl_OVERDUE_CMJS;
	}

	public static final String getOverdueDDBLUrlHead() {
		return URl_OVERDUE_DDBL;
	}

	public static final String getOverdueFSBYUrlHead() {
		return URl_OVERDUE_FSBY;
	}

	public static final String getOverdueSDHQUrlHead() {
		return URl_OVERDUE_SDHQ;
	}

	public static final String getOverdueSHZJUrlHead() {
		return URl_OVERDUE_SHZJ;
	}

	public static final String getOverdueZJBYUrlHead() {
		return URl_OVERDUE_ZJBY;
	}

	public static final String getOverdueZJLBUrlHead() {
		return URl_OVERDUE_ZJLB;
	}

	public static final String getProductCenterUrl() {
		return URL_PRODUCTS_CENTER;
	}

	public static final String getProductPartnersUrl() {
		return URL_PRODUCTS_PARTNERS;
	}

	public static final String getRiskUrl() {
		return URL_RISK;
	}

	public static final String getUserAgreementUrl() {
		return URL_USER_AGREEMENT;
	}

	public static final String getSignUrl() {
		return URL_JF_SIGN;
	}

	public static final String getSelectJFUrl() {
		return URL_SELECT_JF_SIGN;
	}

	/**
	 * Unlike every other address here, this is a file URL into the APK's assets folder. It is read
	 * from the installed package rather than the network, and only loaders that understand the
	 * android_asset path, such as WebView, can open it.
	 */
	public static final String getJFGLURL() {
		return URL_JF_GL;
	}

	public static final String getJFGZURL() {
		return URL_JF_GZ;
	}

	public static final String getBindingPhoneUrl() {
		return URL_BINDING_PHONE;
	}

	public static final String getSuggestUrl() {
		return URL_SUGGEST;
	}

	public static final String getQueryPwdUrl() {
		return URL_QUERYPWD;
	}

	public static final String getDingDanGuanLiUrl() {
		return URL_DDGL;
	}

	/** 双平台的免费用户走新版支付页 */
	public static final String getExtServiceUrl() {
		// The && short-circuits, so YMUser.instance.isFreeUser is consulted only when
		// isDoublePlatform returns true. A free user on the double platform gets URL_PAY_DOUBLE; a
		// non-free user there, or any user when isDoublePlatform is false, gets URL_PAY. The
		// choice is re-evaluated on every call.
		return YMUser.isDoublePlatform() && YMUser.instance.isFreeUser()
				? URL_PAY_DOUBLE
				: URL_PAY;
	}

	public static final String getHelpUrl() {
		return URL_HELP;
	}

	public static final String getHappyChinaFree() {
		return URL_HAPPYCHINA_FREE;
	}

	public static final String getHappyChinaCharged() {
		return URL_HAPPYCHINA_CHARGED;
	}

	public static final String getBigNewsUnExpiredUrl() {
		return URL_BIG_NEWS_UNEXPIRED;
	}

	public static final String getCoinsPrivilegesUrl() {
		return URL_COINS_PRIVILEGES;
	}

	public static final String getInvestWeeklyUrl() {
		return URL_INVESTWEEKLY;
	}

	public static final String getOtherChargeSms() {
		return URL_OTHERCHARGE_SMS;
	}

	public static final String getOtherChargeBank() {
		return URL_OTHERCHARGE_BANK;
	}

	public static final String getOtherChargePost() {
		return URL_OTHERCHARGE_POST;
	}

	public static final String getYearCardChargeInfo() {
		return URL_YEARCARD_CHARGEINFO;
	}

	public static final String getActKey() {
		return URL_ACT_KEY;
	}

	public static final String getVerifyCard() {
		return URL_VERIFY_CARD;
	}

	public static final String getFreeCardPass() {
		return URL_FREE_CARD_PASS;
	}

	public static final String getUrlUBehavior() {
		return URL_USER_BEHAVIOR;
	}

	/**
	 * Returns KDNEWS_NEW on the news host rather than GGNEWS_NEW under URL_CHECK.
	 */
	public static String getGGNewsUrl(int goodsType) {
		return KDNEWS_NEW;
	}

	/** 新三板个股用 F10 页，其余用简况页 */
	public static String getF10Url(int goodsId) {
		// GoodsUtils.IsXSB decides the branch: true gives URL_QUOTE_F10 and false gives
		// URL_QUOTE_JK. Because URL_QUOTE_JK is not final, the false branch returns its current
		// value, including any run-time reassignment, while the true branch is fixed.
		return GoodsUtils.IsXSB(goodsId) ? URL_QUOTE_F10 : URL_QUOTE_JK;
	}
}
