/*
 * Holds the network addresses the program uses as string constants, grouped under divider
 * comments; the class keeps no other state and does no network work itself. Nearly all are public
 * static final compile-time constants, which the compiler inlines into the classes that read them,
 * so those classes must be recompiled after a value changes. UPDATEURL and URL_BENGBENG are not
 * final and can be reassigned at runtime, while URL_GENERALTREND is private and read through
 * getGeneralTrendUrl. Several values are templates: some end in a query key for the caller to
 * append, some hold %s for String.format, and some hold brace tokens that callers must replace as
 * plain text.
 */
package cn.galvizo.level2.net;

public class URLS {

    /**
     * This is the only way to read URL_GENERALTREND, which is private, and it returns the value
     * unchanged. The field being declared below the method does not matter, because a static final
     * String set from a literal is a compile-time constant.
     */
    public static String getGeneralTrendUrl() {
        return URL_GENERALTREND;
    }

    /**
     * Being private, it is reachable only through getGeneralTrendUrl. Callers therefore go through
     * the method instead of inlining the string, so a change here reaches them once URLS alone is
     * recompiled.
     */
    private static final String URL_GENERALTREND = "http://m.vendor.example/html/singlepage/jiepan.html";

    /**
     * Not final, so any class may assign a new address at runtime, and later readers see the last
     * value written. Because it is not a constant variable, callers read the field on each access
     * rather than having its value inlined.
     */
    public static String UPDATEURL = "http://t.vendor.example/2pt/yx/GetMobileUpdate";

    /**
     * Ends in a slash because URL_VIP_SERVICE_HTML is built as this host plus a path with no
     * leading slash; without it, host and path would run together. That concatenation is a
     * constant expression, so both values are folded at compile time and inlined into the classes
     * that use them, and those classes need recompiling after an edit here.
     */
    public static final String URL_STATIC_HOST = "https://static.vendor.example/";//维护静态资源的服务器地址


    //个股详情
    public static final String URL_HQ = "http://t.vendor.example/api/mobile/trade/GetHqJson";

    //首页 推荐个股
    public static final String URL_JP = "http://t.vendor.example/2pt/zx/GetJiePan";

    //新闻 电报
    public static final String URL_NEWS_GONG_GAO = "http://t.vendor.example/2pt/zx/GetGgjj";
    //新闻 重大新闻
    public static final String URL_NEWS_GD = "https://app.vendor.example/news/list/broadcast";
    //新闻 要闻
    public static final String URL_NEWS_YW = "https://app.vendor.example/news/list/importantnews";
    //新闻 自选股新闻
    public static final String URL_NEWS_ZXG = "https://app.vendor.example/news/stocknews/multistocknews";
    //新闻 话题 一站式（结合ticker，视频，文字直播,热点话题）
    public static final String URL_NEWS_TOPIC = "https://app.vendor.example/news/Article/FreshList";
    //新闻 视频列表
    public static final String VIDEO_LIST = "http://app.vendor.example/Video/Video/GetVideoList";
    public static final String URL_VIDEO_INFO = "https://app.vendor.example/video/play/Detail";
    public static final String VIDEO_HOME = "http://app.vendor.example/Video/Video/VideosHome";
    //更新视频观看次数
    public static final String URL_VIDEO_UPDATE_LOOK_COUNT = "http://mt.vendor.example/api/mobile/IIE/UpdateLookCount";
    // 消息历史分组列表
    public static final String URL_MSG = "https://app.vendor.example/message/history/GroupList";
    // 按类型获取消息历史
    public static final String URL_MSG_NEXT = "https://app.vendor.example/message/history/GroupByType";

    // 视频播放保存进度
    public static final String VIDEO_SAVE_PROGRESS = "https://app.vendor.example/video/Play/SaveProgress";

    //盈亏排名
    public static final String URL_MNCG_TRADE_LIST = "http://t.vendor.example/api/mobile/trade/GetBusiness";
    //交易记录
    public static final String URL_MNCG_TRADE_TRACE = "http://t.vendor.example/api/mobile/trade/GetBusinessTracking";

    //高手排行榜——前十名最受关注股票
    public static final String URL_MNCG_HOT_STOCK = "http://mt.vendor.example/api/mobile/trade/TopStock";
    //高手排行榜——领航者排行
    public static final String URL_MNCG_SCORE = "http://t.vendor.example/api/mobile/trade/Score";
    //用户模拟炒股历史
    public static final String URL_USER_YIELD = "http://t.vendor.example/api/mobile/trade/GetUserYield";
    //领航者模拟炒股对战记录
    public static final String URL_MASTER = "http://t.vendor.example/api/mobile/trade/Master";
    //领航者粉丝
    public static final String URL_MNCG_FANS_LIST = "http://t.vendor.example/api/mobile/trade/FansList";


    //模拟炒股 当前委托
    public static final String URL_MNCG_ENTRUST_LIST = "http://t.vendor.example/api/mobile/trade/GetEntrust";
    //模拟炒股 用户信息
    public static final String URL_MNCG_AUTH = "http://t.vendor.example/api/mobile/trade/Info";
    //模拟炒股撤单
    public static final String URL_MNCG_CANCEL_ORDER = "http://t.vendor.example/api/mobile/trade/CancelOrder";
    //添加自选股
    public static final String URL_ADD_WATCH = "http://t.vendor.example/api/mobile/trade/AddWatch";
    //取消自选股
    public static final String URL_CANCEL_WATCH = "http://t.vendor.example/api/mobile/trade/CancelWatch";
    //股票池
    public static final String URL_MNCG_WATCH_LIST = "http://t.vendor.example/api/mobile/trade/WatchList";
    //关注的实时交易
    public static final String URL_WATCH_BUSINESS_TRAKE = "http://t.vendor.example/api/mobile/trade/WatchBusiness";

    //模拟炒股交易接口
    public static final String URL_TRADE = "http://t.vendor.example/api/mobile/trade/Entrust";
    //模拟炒股可撤委托列表
    public static final String URL_MNCG_CANCEL_LIST = "http://t.vendor.example/api/mobile/trade/GetCanCancelEntrust";
    //查看持仓股票的盈亏信息
    public static final String URL_SECUSHARE = "http://t.vendor.example/api/mobile/trade/GetSecushare";
    //基金曲线图数据接口
    public static final String URL_FUND_SCALE = "http://t.vendor.example/api/mobile/trade/FundSale";
    //模拟炒股详细页面接口
    public static final String URL_FUND_INFO = "http://t.vendor.example/api/mobile/trade/GetFundinfo";

    //领取粮草
    public static final String URL_RESET_FUNDS = "http://t.vendor.example/api/mobile/trade/FundReset";

    public static final String URL_GET_CONVERT_FUNDS = "http://t.vendor.example/api/mobile/trade/GetConvertFunds";

    //模拟炒股规则
    public static final String URL_RULE = "http://t.vendor.example/api/Home/Rule";

    // 用户激活服务
    public static final String URL_LECENCE_ACTIVE = "http://t.vendor.example/api/mobile/LecenceActive";

    //模拟炒股保存用户手机信息
    public static final String URL_SETTINGS = "http://t.vendor.example/api/mobile/trade/Settings";
    /**
     * Holds the same string as URL_MNCG_SCORE. Equal literals are interned, so the two compare
     * equal with equals and with ==, yet editing one leaves its twin unchanged.
     */
    public static final String URL_SCORE = "http://t.vendor.example/api/mobile/trade/Score";
    public static final String URL_NEWS_TOPIC_SUBJECT_LIST = "https://app.vendor.example/news/Article/SubjectList";//新闻 精选话题
    // 金牌指导
    public static final String URL_BIGTUTOR_STUDY_SYSTEM = "https://app.vendor.example/SmartInvestment/PlatformLearning/system";
    //每日课程表
    public static final String URL_LEARN_DAILY = "https://app.vendor.example/SmartInvestment/PlatformLearning/CourseSchedule";
    //进阶学习
    public static final String URL_LEARN_SENIOR = "https://app.vendor.example/SmartInvestment/PlatformProLearning/Index";

    //模拟炒股专题详情
    public static final String SUBJECT_DETAIL = "https://app.vendor.example/SmartInvestment/Index/SubjectDetail";
    //模拟炒股专题活动列表
    public static final String SUBJECT_LIST = "https://app.vendor.example/SmartInvestment/Index/SubjectList";

    //权限
    public static final String URL_PERMISSION = "http://app.vendor.example/User/authority/GetPermission";
    //体验到期列表
    public static final String URL_DUE_LIST = "http://app.vendor.example/user/Authority/Experiences";
    //3分钟视频列表
    public static final String URL_STOCK3MINUTE_DEFULT_DATA = "http://mt.vendor.example/mobilevideo/api/Stock3Minutes/DefaultStockList";
    //查询股票对应的视频
    public static final String URL_STOCK3MINUTE_SIGNLE_DATA = "http://mt.vendor.example/mobilevideo/api/Stock3Minutes/SearchStock";
    //记录用户播放三分钟视频
    public static final String URL_STOCK3MINUTE_VERIFY_INSERUSERVIEWLOG = "http://mt.vendor.example/mobilevideo/api/Stock3Minutes/RecordsUserPlayStock";
    //三分钟历史记录接口
    public static final String URL_STOCK3MINUTE_HISTORY_DATA = "http://mt.vendor.example/mobilevideo/api/Stock3Minutes/UserPlayHistoryList";
    /**
     * {id} is literal text that String.format ignores, so callers must replace it themselves.
     * LH_GEGU_DETAIL points at the same page path but uses %s instead, so code that fills one
     * template cannot be reused unchanged for the other.
     */
    public static final String URL_STOCK_LONGHU_ITEM = "https://static.vendor.example/html/emapp/stock/DragonTiger/Index/?stockid={id}";//龙虎榜个股

    //金日荐股精选（五星图标分析法）最新一天的会出现日期和最新内容
    public static final String URL_FIVESTAR_ANALYSIS = "https://app.vendor.example/SmartInvestment/FiveStar/JinRiJingXuan";
    //金日荐股精选（五星图标分析法）特定条件下的股票
    public static final String URL_FIVESTAR_ANALYSIS_CONDITION = "https://app.vendor.example/SmartInvestment/FiveStar/GetFiveStarTagList";
    //金日荐股精选（五星图标分析法）历史记录页
    public static final String URL_FIVESTAR_ANALYSIS_HIS = "https://app.vendor.example/SmartInvestment/FiveStar/History";
    //智投管家-顶部标签
    public static final String URL_INTELLIGENT_LEAGUER_ENTRIE = "https://app.vendor.example/business/CustomStock/GetIntelligent";

    /**
     * Only a scheme and host ending in a slash. A relative path appended to it should not start
     * with another slash, or the result contains a doubled one.
     */
    public static final String URL_BASICAL_JSON_TYPE = "https://app.vendor.example/";

    //=========================================================================
    public static final String CL_DEATIL = "http://app.vendor.example/SmartInvestment/PlatformStrategy/Detail";//详情
    public static final String CCJL_RED_DOT = "http://app.vendor.example/SmartInvestment/PlatformStrategyNews/GetNewCount";//持仓记录新增数
    public static final String ZTFX = "https://app.vendor.example/news/MaxRisedAnalyze/NewIndex";//涨停分析首页
    public static final String ZZD = "http://app.vendor.example/News/EarlierKnow/GetEarlierKnow";//早知道
    public static final String FSAD = "http://app.vendor.example/Stock/GangZiTrend/ggfsgg";//分时广告

    //=========================================================================
    public static final String URL_PATTERNER = "https://app.vendor.example/news/KnockBoard/Index";//金板

    //=======================登录绑定========================================
    public static final String BIND = "https://app.vendor.example/user/PlatformLogin/CheckSmsCode";//绑定

    public static final String URL_IMG_CODE = "https://app.vendor.example/user/platformlogin/getverificationimage";//图形验证码

    //=======================账号=============================================
    public static final String GET_CHECKUSERNAME_URL = "http://t.vendor.example/api/mobile/customer/CheckUsername";//检查用户名
    /**
     * This and the next two constants use a different host from GET_CHECKUSERNAME_URL above,
     * although all four sit in the account group. Each is a full literal and must be edited on its
     * own if a host moves.
     */
    public static final String GET_SMS_URL = "http://mt.vendor.example/api/mobile/customer/GetForgetpwdVerificationCode";//忘记密码验证码
    public static final String REST_PWD_URL = "http://mt.vendor.example/api/mobile/customer/ForgetpwdCheckAndChange";//重置密码
    public static final String VERIFICATION_URL = "http://mt.vendor.example/api/mobile/customer/ValveLimite";//验证限制

    //=========================================================================
    //智投主页
    public static final String INTELLIGENT_CONDITION = "http://app.vendor.example/business/CustomStock/GetPickStock";

    //=========================================================================
    public static final String MARKET_ANALYZE = "https://app.vendor.example/SmartInvestment/PlatformIndex/MarketAnalyze";//市场分析

    //========================实名认证========================================
    public static final String URL_VERIFY_CARD = "http://f.vendor.example/2pt/Cz/verifyCard";//实名认证

    //=============================================QUOTE===================================================================
    //========================F10========================================
    public static final String QUOTE_JK = "https://static.vendor.example/html/emapp/f10/brief/index/?stockid={stockid}";//简况
    /**
     * Like QUOTE_JK above, each F10 template carries a {stockid} token. A caller replacing the
     * text {stockid} with a code such as abc turns the ending ?stockid={stockid} into
     * ?stockid=abc, whereas String.format would leave the braces untouched.
     */
    public static final String QUOTE_GD = "https://static.vendor.example/html/emapp/f10/gudong/index/?stockid={stockid}";//股东
    public static final String QUOTE_CW = "https://static.vendor.example/html/emapp/f10/finance/index/?stockid={stockid}";//财务
    public static final String QUOTE_YB = "https://static.vendor.example/html/emapp/f10/yanbao/index/?stockid={stockid}";//研报
    public static final String QUOTE_CB = "https://static.vendor.example/html/emapp/stock/caibao/index/?stockid={stockid}";//财报
    /**
     * This and QUOTE_KDCC share a path and differ only in the type value, buy versus sales. That
     * value comes before the stock id token, so the same replacement step fills either template.
     */
    public static final String QUOTE_DDCC = "https://static.vendor.example/html/emapp/stock/futures/index/?type=buy&stockid={stockid}";//大单采纳
    public static final String QUOTE_KDCC = "https://static.vendor.example/html/emapp/stock/futures/index/?type=sales&stockid={stockid}";//卖单采纳
    public static final String QUOTE_ANNOUNCEMENT = "https://static.vendor.example/html/emapp/stock/ann/list/?stockid={stockid}";//公告
    public static final String QUOTE_NEWS = "https://static.vendor.example/html/emapp/stock/news/list/?stockid={stockid}";//新闻
    public static final String QUOTE_CFG = "https://static.vendor.example/html/emapp/block/ratio/?stockid={stockid}";//板块分布
    /**
     * This and the next two templates put the query string directly after the last path segment,
     * with no slash before the question mark, unlike the F10 pages above. The {stockid}
     * substitution works the same way.
     */
    public static final String QUOTE_BLOCK_MONEY = "https://static.vendor.example/html/emapp/block/amount?stockid={stockid}";//板块资金
    public static final String QUOTE_FUND_CHICANG = "https://static.vendor.example/html/emapp/financing/positions?stockid={stockid}";//综合融资
    public static final String QUOTE_YEJI = "https://static.vendor.example/html/emapp/financing/performance?stockid={stockid}";//融资业绩
    /**
     * Its token is {stockidOnly}, not {stockid}. A replacement of the text {stockid} finds no
     * match here, because the character after stockid is O rather than a closing brace, so this
     * template needs its own substitution.
     */
    public static final String URL_QUOTE_JK_OLD_XSB = "http://mt.vendor.example/html/emstock/f10/index.html?secuCode={stockidOnly}";
    /**
     * A JSON document rather than a page or API path, and it carries no placeholder to fill.
     */
    public static final String URL_CWX = "https://static.vendor.example/json/ds/cwx.json";//财务项配置

    //========================指标说明========================================
    public static final String URL_IND_EXPLAIN_BASE = "http://static.m.vendor.example/emapphtml/stock/note/?id=";
    /**
     * Each constant from here down equals URL_IND_EXPLAIN_BASE with a number appended; for
     * example, the base plus "1" gives this one. Building the address from the base at runtime
     * yields the same string.
     */
    public static final String URL_IND_EXPLAIN_CPX = "http://static.m.vendor.example/emapphtml/stock/note/?id=1";
    public static final String URL_IND_EXPLAIN_OBV = "http://static.m.vendor.example/emapphtml/stock/note/?id=2";
    public static final String URL_IND_EXPLAIN_ASI = "http://static.m.vendor.example/emapphtml/stock/note/?id=3";
    public static final String URL_IND_EXPLAIN_FSL = "http://static.m.vendor.example/emapphtml/stock/note/?id=4";
    /**
     * The fixed ids jump from 4 to 6, so no constant in this group ends in id=5. Appending 5 to
     * URL_IND_EXPLAIN_BASE would still form that address.
     */
    public static final String URL_IND_EXPLAIN_ZJBY = "http://static.m.vendor.example/emapphtml/stock/note/?id=6";
    public static final String URL_IND_EXPLAIN_CMJS = "http://static.m.vendor.example/emapphtml/stock/note/?id=7";
    public static final String URL_IND_EXPLAIN_CJZJ = "http://static.m.vendor.example/emapphtml/stock/note/?id=8";
    public static final String URL_IND_EXPLAIN_DHZJ = "http://static.m.vendor.example/emapphtml/stock/note/?id=9";
    public static final String URL_IND_EXPLAIN_SHZJ = "http://static.m.vendor.example/emapphtml/stock/note/?id=10";
    public static final String URL_IND_EXPLAIN_QSDD = "http://static.m.vendor.example/emapphtml/stock/note/?id=11";
    //========================================================================================================
    public static final String FENG_KOU = "http://app.vendor.example/SmartInvestment/PlatformIndex/FengKou";//风口板块
    public static final String ZF = "http://app.vendor.example/SmartInvestment/PlatformStrategyNews/GetZhanFaList";//战法
    public static final String URL_USER_AGREEMENT = "http://m.vendor.example/yhxy/yhxy_zlb.html";//用户协议
    public static final String URL_PRIVACY = "https://app.vendor.example/Config/PlatformSystem/SetPrivacy";//是否个性化推荐
    //========================战法=========================================
    public static final String FX_MENU = "http://app.vendor.example/config/system/menu";
    //=======================首页公推广告=============================================
    public static final String HOME_AD = "http://app.vendor.example/message/advert/List";//广告列表
    /**
     * Same string as HOME_AD, so code that branches on the address cannot tell the two apart by
     * value.
     */
    public static final String URL_COMBINE_AD = "http://app.vendor.example/message/advert/List";//组合广告列表
    public static final String HOME_RED_DOT = "http://app.vendor.example/message/History/NewMessageCount";//新消息数
    /**
     * Not final, unlike its neighbours. It can be reassigned at runtime and is read from the field
     * on each access rather than inlined.
     */
    public static String URL_BENGBENG = "http://app.vendor.example/message/notice/popup";//弹窗公告
    public static final String URL_GIFT_BIG_SMALL_RUNHORSELAME = "http://app.vendor.example/message/notice/HomeActivity";//首页活动
    //=======================画像=============================================
    public static final String URL_DIAGNOSE_LIST = "http://m.vendor.example/sosoSD2/Handlers/Stockdiag.ashx";//画像
    //=======================投顾=============================================
    public static final String CCJL = "http://app.vendor.example/SmartInvestment/PlatformStrategyNews/StockHis";//持仓记录
    public static final String BSQM_HISTORY = "http://app.vendor.example/SmartInvestment/PlatformNorthBound/Histry";//北上全貌历史目标

    //=======================龙虎榜数据=============================================
    public static final String LH_GEGU_DETAIL = "https://static.vendor.example/html/emapp/stock/DragonTiger/Index/?stockid=%s";//个股详情
    /**
     * This and LH_GEGU_DETAIL hold %s, so String.format(LH_GEGU_DETAIL, "abc") ends the address in
     * stockid=abc. Calling format with no argument throws MissingFormatArgumentException rather
     * than leaving %s in place.
     */
    public static final String YINGYEBU_DETAIL = "https://static.vendor.example/html/emapp/stock/DragonTiger/DepartmentDetail/?id=%s";//营业部详情
    /**
     * Has no placeholder; the trailing slash is part of the address, and the value is used exactly
     * as written.
     */
    public static final String KAN_DAN = "https://static.vendor.example/html/emapp/stock/DragonTiger/WatchFocus/";//看单
    public static final String YINGYEBU = "https://app.vendor.example/longhu/business/DepartList";//营业部
    public static final String LONGHU_UPDATE_TIME = "https://app.vendor.example/longhu/business/UpdateDate";//龙虎榜数据更新时间
    public static final String URL_LONGHU_STOCK = "https://app.vendor.example/longhu/stock/index";//龙虎榜个股
    //=======================龙虎榜搜索=============================================
    public static final String LONGHU_SEARCH = "https://app.vendor.example/longhu/business/StockAndDepartSearch";//个股及营业部搜索
    /**
     * Same string as LONGHU_SEARCH on the line above. Both names resolve to one address, and an
     * edit to one does not carry over to the other.
     */
    public static final String LONG_HU_SEARCH = "https://app.vendor.example/longhu/business/StockAndDepartSearch";//个股及营业部搜索
    //=======================选股助手=============================================
    public static final String INTELLIGENT_TSXT = "http://app.vendor.example/business/CustomStock/GetPickStockClassic";//条条形态
    public static final String INTELLIGENT_TOP = "http://app.vendor.example/business/CustomStock/GetPickStockClassicVip";//条条形态top
    public static final String URL_STRATEGYFILTER = "https://app.vendor.example/business/CustomStock/GetPickStockStrategy";//战法top
    public static final String URL_STRATEGY_LIST = "https://app.vendor.example/SmartInvestment/PlatformStrategy/Stockpool";//战法
    public static final String MYXG_URL = "http://app.vendor.example/business/CustomStock/GetPickStockById";//我的选股
    public static final String MYXG_DEL_URL = "http://app.vendor.example/business/CustomStock/DelPickStock";//删除我的选股策略

	//=======================实盘交易重写=============================================
	public static final String URL_ACT_KEY = "http://f.vendor.example/2pt/jhm/actKey";//金盾开户 添加交易帐号，建立联系
	/**
	 * Same string as URL_MNCG_TRADE_LIST in the group near the top. The two are independent
	 * constants with equal values, so changing the address means editing both.
	 */
	public static final String URL_BUSINESS = "http://t.vendor.example/api/mobile/trade/GetBusiness";
    public static final String URL_PRIVILEGE_CODE_ACTIVITED = "http://app.vendor.example/user/customerService/Active";//特权码激活情况
	/***************************大事件历史**************************/
	public static final String URL_BIG_NEWS_UNEXPIRED = "http://m.vendor.example/tszx/yx/drrx";//当日热Z选项卡
	public static final String URL_BIG_NEWS_EXPIRED = "http://m.vendor.example/tszx/yx/zdlh";//涨跌龙虎选项卡
	public static final String URL_BIG_NEWS_HISTORY_CHOOSE = "http://m.vendor.example/tszx/yx/lsrx";//历史热选项卡
	//=======================开户拆分=============================================
    public static final String GET_USER_INFO = "https://app.vendor.example/user/info";//根据线上区分获取用户信息
    //=======================个人中心=============================================
    public static final String URL_FEEDBACK = "http://app.vendor.example/user/Feedback/SaveFeedback";//意见反馈
    /**
     * Uses the same static-resource host that URL_STATIC_HOST names, but spells it out in full.
     * Changing URL_STATIC_HOST does not move this address, or the F10 templates and NATIONFLAG_URL
     * that also write the host out.
     */
    public static final String URL_FEEDBACK_BITMAP = "https://static.vendor.example/dataapi/file/UploadImage";//意见反馈图片上传

    //=======================登录日志统计=======================
    public static final String LOGIN_STATISTICS = "https://app.vendor.example/user/info/loginPlus";
    /**
     * This and the next three share one host and path prefix and differ only in the final segment.
     * Each is a full literal, so moving that service means editing all four.
     */
    public static final String SYNC_ROOM_STAT = "http://mt.vendor.example/act/api/LiveStockMarket/IsUserFocus";//同步直播间关注状态
    public static final String URL_FOLLOW = "http://mt.vendor.example/act/api/LiveStockMarket/SetUserFocus";//关注直播间
    public static final String URL_GSZG_HOTS = "http://mt.vendor.example/act/api/LiveStockMarket/LiveRooms";//直播间列表
    public static final String URL_YQQ_MY_CARE = "http://mt.vendor.example/act/api/LiveStockMarket/MyFocusLiveRooms";//我关注的直播间

    // 操作统计（推送点击设计器号统计）
    public static final String AD_STATISTICS = "http://stat.vendor.example/UserAnalysis/Advert/AddStatistics";

    /**
     * A bare host name with no scheme, path or trailing slash, unlike every other value here. It
     * cannot be used where a full URL is expected until a scheme is added.
     */
    public static final String IM_HOST = "kf.m.vendor.example";//客服咨询域名

    //=======================系统配置=======================
    public static final String URL_CONFIG = "http://app.vendor.example/message/advert/SysConfig";

    public static final String RESTRICT = "https://app.vendor.example/stock/shareholder/Restrict";
    //=======================开关设置=======================
    public static final String URL_REDENVELOPES = "http://app.vendor.example/redbag/RedBagApi/NewRedbagCount";//红包

    //=======================修改绑定接口=======================
    public static final String GET_USER_MY_HOME = "https://app.vendor.example/user/my/home";
    public static final String GET_BIND_SMS_CODE = "https://app.vendor.example/user/PlatformLogin/GetSmsCode";
    /**
     * Differs from URL_IMG_CODE only in the letter case of its path, so the two strings are not
     * equal under equals, and a case-sensitive lookup keyed by one misses the other.
     */
    public static final String GET_VER_IMG = "https://app.vendor.example/user/PlatformLogin/GetVerificationImage";//图形

    //=====================基金=====================
    public static final String NATIONFLAG_URL = "https://static.vendor.example/images/flag/%s.png";
    /**
     * NATIONFLAG_URL above fills %s through String.format to form a .png path; for example, a code
     * abc gives a name ending in flag/abc.png. This one instead is a directory ending in a slash,
     * with no placeholder.
     */
    public static final String CONDITION_WEB_URL = "https://static.vendor.example/html/emapp/stockpicking/";

    //=====================直播提示=====================
    public static final String GSZB_TIPS = "http://app.vendor.example/business/live/notice";
    /**
     * Pairs with GSZB_TIPS: the two share the same path prefix and differ only in the last
     * segment.
     */
    public static final String GSZB_TIPS_CLOSE = "http://app.vendor.example/business/live/closeNotice";

    public static final String CONSULT = "http://app.vendor.example/config/Question/GetQuestionList";//在线咨询
    public static final String ROOT_CONFIG = "http://app.vendor.example/config/bootlogo/kjhm";//配置路由开关判断开户拆分

    public static final String URL_LOGIN_SMS_CODE = "https://app.vendor.example/user/platformlogin/getloginsmscode";//登录短信验证码按类型
    /**
     * Same string as URL_USER_AGREEMENT. Both names yield one address, and each must be edited
     * separately if it changes.
     */
    public static final String URL_LOGIN_PRIVACY = "http://m.vendor.example/yhxy/yhxy_zlb.html";//登录界面用户协议和隐私
    public static final String URL_TOUXIANG_SETTING = "http://mt.vendor.example/platform/user/setavatar";//设置头像
    public static final String TIAN_YAN = "http://app.vendor.example/SmartInvestment/PlatformIndex/TianYan";

    //================新会厅================
    public static final String URL_VIP_SERVICE_HTML = URL_STATIC_HOST + "ymstock/vip-service/views/index.html";//VIP服务页
    /**
     * The points and card constants from here to URL_TRADEDETAIL_BASE span several different
     * hosts. None of them is derived from URL_STATIC_HOST, even though URL_VIP_SERVICE_HTML just
     * above is.
     */
    public static final String URL_SELECT_GOLD = "http://mt.vendor.example/2pt/gold/QryTotal";//查询积分
    public static final String URL_FREE_CARD_PASS = "http://f.vendor.example/2pt/Cz/feeCardPass";//获取免费卡密钥
    public static final String URL_YEARCARD_CHARGEINFO = "http://t.vendor.example/2pt/gd/feecard";//获取收费卡密钥
    public static final String URL_JF_SIGN = "http://mt.vendor.example/2pt/gold/DailyAttendance";//签到领积分
    public static final String URL_JF_JL = "http://ms.vendor.example/html/web/ymstock/goldmanage/jf_pointRecord.html";//积分记录
    public static final String URL_TRADEDETAIL_BASE = "http://pay.vendor.example/ProductAPI/api/Orders/GetUserOrderInfo";//明牌投资课程详情
    public static final String URL_ZXG_SEARCH = "http://m.vendor.example/getinfo/search.aspx";//添加自选搜索
    public static final String HOT_SEARCH = "https://app.vendor.example/stock/search/hot";//热门搜索
    //===========新交易===========
    public static final String URL_MNCG_SETTINGS = "http://t.vendor.example/api/mobile/trade/Settings";//充值or绑定信息
    public static final String URL_TRADE_NEW = "http://mt.vendor.example/act/api/mp/OpenAccountTransactionsConfig";//新匿名交易config
    /**
     * Same string as URL_SECUSHARE, just as URL_MNCG_SETTINGS equals URL_SETTINGS. Each pair
     * consists of separate constants with equal values.
     */
    public static final String URL_MNCG_SECUSHARE = "http://t.vendor.example/api/mobile/trade/GetSecushare";
    //更新直播间热度
    public static final String URL_UPDATE_LIVETELECAST_VISIT = "http://mt.vendor.example/act/api/LiveStockMarket/LiveRoomHotCount?roomid=";

    /**
     * This and COMM_GET_VALUE differ only in the last path segment, as do the three string
     * constants below. All five share one settings path on the same host.
     */
    public static final String COMM_SET_VALUE = "https://app.vendor.example/Config/Setting/SetValue";//设置自定义
    public static final String COMM_GET_VALUE = "https://app.vendor.example/Config/Setting/GetValue";//获取自定义

    public static final String COMM_SET_STRING = "https://app.vendor.example/Config/Setting/SetString";//设置常用字符串
    public static final String COMM_FIND_STRING = "https://app.vendor.example/Config/Setting/FindStrings";//查找常用字符串
    public static final String COMM_DELETE_STRING = "https://app.vendor.example/Config/Setting/DeleteStrings";//删除常用字符串

    public static final String FENGKOU_FULLVIEW_LIST = "https://app.vendor.example/SmartInvestment/PlatformFengKou/HotSpotView";//风口声明列表
    /**
     * Shares the PlatformStrategy path with CL_DEATIL and URL_STRATEGY_LIST but ends in the
     * segment all. Each of the three is a separate literal, and they do not all use the same
     * scheme.
     */
    public static final String URL_STRATEGY_HOME = "https://app.vendor.example/SmartInvestment/PlatformStrategy/all";//战法
    public static final String FENGKOU_STRONG_BK_LIST = "https://app.vendor.example/SmartInvestment/PlatformFengKou/PowerThemeList";//强势表块数据请求
}
