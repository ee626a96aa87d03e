/*
 * Gathers the string keys used to tag each kind of data passed between features, such as grid,
 * goods, upgrade and user-info data. It declares only constants, which are implicitly public,
 * static and final. It extends Serializable, so every implementing class is serialisable.
 */
package cn.galvizo.data;

import java.io.Serializable;

/**
 * 各个功能的data表示段
 *
 */
public interface CDataInterface extends Serializable {
	/** 基本数据类型的数据表示段 */
	public final static String DATA_JSON = "json";
	/**
	 * Keys are matched as exact strings, so each value here must stay distinct; no two constants
	 * currently share a value.
	 */
	public final static String DATA_IMAGE = "image";
	public final static String DATA_TEXT = "text";
	/**
	 * This value and updateVersion are camelCase, unlike the rest. Key matching is case-sensitive,
	 * so callers must use the exact text.
	 */
	public final static String DATA_IMG_PICPATH = "picPath";

	/** 登陆成功文本提示 */
	public final static String DATA_LOGIN = "login";

	/** 普通节点或者是非缓存节点 */
	public final static String DATA_ISCACHE = "iscache";
	/** HttpGet是否缓存 */
	public final static String DATA_IS_HTTPCACHE = "is_httpcache";
	/** 行情表格的数据 */
	public final static String DATA_GRID_LIST = "griddata";
	/** 行情表格的几种表现形式0 */
	public final static String DATA_GRID_UI_TYPE = "grid_ui_type";
	/** 行情表格的大单列表数据 */
	public final static String DATA_GRID_BIGAMT_LIST = "gridbigamtdata";
	/** 表格同事在表头启用了MINCHART标题的数据 */
	public final static String DATA_GRID_CHART = "gridchart";
	/** 普通商品对应的走势和k线的数据表示段 */
	public final static String DATA_GOODS = "goods";
	public final static String DATA_SYNTHETIC_DATA = "syntheticdata";
	/** 普通商品对应的k线的数据表示段 */
	public final static String DATA_GOODS_KLINE = "klinedata";
	/** 普通商品对应的走势的数据表示段 */
	public final static String DATA_GOODS_MINUTE = "minutedata";
	/** 普通资金数据的表示段 */
	public final static String DATA_CAPITAL = "capital";

	public final static String DATA_GOODS_INFO_TITLE = "infotitle";
	public final static String DATA_GOODS_INFO_TEXT = "infotext";
	/**
	 * jsondata is a separate key from json above, so data stored under one is not found under the
	 * other.
	 */
	public final static String DATA_JSON_DATA = "jsondata";

	/** 在点击左软件键检测版本是否有软件更新 */
	public final static String DATA_UPGRADE_INFO = "updateVersion";
	/**
	 * Its text "data" equals the DATA key used when parsing JSON responses in this package, but
	 * the two are independent constants.
	 */
	public final static String DATA_UPGRADE_DATA = "data";

	/** 是否弹出登陆提示框 */
	public final static String DATA_INFOROOT_LOGIN_TIP = "logintip";
	public final static String DATA_INFOROOT_ALERT_REGIST = "alertregist";
	public final static String DATA_BROKER_LIST = "brokerlist";

	/** 下载自选股的数据 */
	public final static String DATA_DOWNLOAD_ZXG = "downloadzxg";
	/** 更新自选股的数据 */
	public final static String DATA_UPDATE_ZXG = "updatezxg";

	public final static String DATA_ZXG_LIST = "zxglist";

	/** 判断用户是否登录的数据 */
	public final static String DATA_USERINFO = "userinfo";

	/** 备忘录弹出的信息 */
	public final static String DATA_MEMO_INFO_MSG = "memoinfomsg";

	/** 年费会员必读的信息 */
	public final static String DATA_YEAR_CARD_MSG = "yearcardmsg";

	/** 推荐好友的信息 */
	public final static String DATA_SUGGEST_FRIEND_MSG = "recommendmsg";

	/** 更换奖品提示信息 */
	public final static String DATA_CHANGE_AWARD_MSG = "changeawardmsg";
	/** 编辑密码提示的信息 */
	public final static String DATA_CHANGE_PWD_MSG = "changepwdmsg";
	/** 用户个人信息的积分信息 */
	public final static String DATA_USER_POINTS = "userpoints";
	/** 用户的会员到期时间 */
	public final static String DATA_USER_MATURITY_DATE = "maturitydate";
}
