/*
 * Shared constants for the news feature: the database version, names of stored settings, category
 * type and id values, and string keys for passing extras between screens, plus the two flag values
 * for EXTRA_FLAG.
 */
package cn.galvizo.data;

public class CInfoConstant {
	
	/**
	 * CInfoDatabaseHelper uses this as its database version. Raising it runs onUpgrade, which
	 * drops the visited table and rebuilds it empty.
	 */
	public static final int VERSION = 11; // 资讯数据库版本
	
	public static final String SP_KEY_ID = "info_type_id"; // 资讯分类id
	/**
	 * It ends in an underscore, so any text appended to it makes a separate key for each suffix.
	 */
	public static final String SP_KEY_LIST_DATA_PREFIX = "info_type_id_"; // 前缀，列表缓存
	public static final String SP_KEY_SHOW_COUNT = "info_show_count"; // 自选股和微博每次显示条数
	public static final String SP_KEY_AD_ENABLE = "info_ad_enable"; // 广告开关
	public static final String SP_KEY_AD_URL = "info_ad_url"; // 广告页面地址
	public static final String SP_KEY_NAV = "info_nav";
	
	public static final int DEFAULT_SHOW_COUNT = 9; // 默认每次显示条数
	
	public static final int TYPE_NORMAL = 1; // 普通新闻
	public static final int TYPE_ZIXUAN = 2; // 自选股
	public static final int TYPE_WEIBO = 3; // 微博
	public static final int TYPE_PEIXUN = 4; // 培训
	
	/**
	 * The ID_ values are not declared in numeric order: 12 comes after 13, and 9 is declared after
	 * 15. When adding an id, check for clashes by value, not by position.
	 */
	public static final int ID_YAOWEN = 1; // 要闻
	public static final int ID_PANMIAN = 2; // 盘面
	public static final int ID_ZIXUAN = 4; // 自选股
	public static final int ID_WEIBO = 5;
	public static final int ID_PEIXUN = 6;	// 培训
	public static final int ID_PAOMACHANG = 10; // 跑马场
	public static final int ID_JIAOYITISHI = 11; // 交易提示
	public static final int ID_SHUJUTONGJI = 13; // 数据统计
	public static final int ID_HANGYEYANJIU = 12; // 行业研究
	public static final int ID_GUSHIZHIBO = 14; // 股市直播
	public static final int ID_VIP = 15; // VIP

	
	public static final int ID_XINGU = 9; // 新股
	/**
	 * ID_ZONGHE is 100, and ids 101 to 107 form a second block above the 1 to 15 range.
	 */
	public static final int ID_CAIJINGYAOWEN = 101;
	public static final int ID_YIMENGJIEPAN = 102;
	public static final int ID_GONGGAOJUEJIN = 103;
	public static final int ID_SHENDUYANJIU = 104;
	public static final int ID_DUJIA = 105;
	public static final int ID_TZBG = 106;//投资报告
	public static final int ID_TT = 107;
	public static final int ID_ZONGHE = 100;

	/**
	 * Each EXTRA_ value is a string key. The sender and the reader must use the same constant for
	 * a value to be found.
	 */
	public static final String EXTRA_MENU_ID = "info-menu-id";
	public static final String EXTRA_DETAIL_CURRENT_INDEX = "detail-current-index";
	public static final String EXTRA_DETAIL_ID_LIST = "detail-id-list";
	public static final String EXTRA_DETAIL_DATA = "detail-data";
	public static final String EXTRA_DETAIL_TITLE = "detail-title";
	public static final String EXTRA_DETAIL_URL = "detail-content-url";
	public static final String EXTRA_DETAIL_URL_LIST = "detail-url-list";
	public static final String EXTRA_TITLE_SMPLE = "detail-title-smple";
	public static final String EXTRA_FLAG = "flag"; // 从提醒或Widget跳转过来的参数标志，值为下面的2个值
	public static final int FLAG_FROM_ALERT = 1; // 从提醒跳转
	public static final int FLAG_FROM_WIDGET = 2; // 从Widget跳转
}
