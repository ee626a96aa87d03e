/*
 * Keeps app-wide static state in one class: build-config keys and values, display-style selections
 * with their option arrays, feature flags, preference-key strings, a list of new-function records
 * and channel checks. Callers read and write the public fields directly or through the static
 * getters and setters, with no synchronization. The new-function list moves through
 * readNewFunctions (parse from pipe-separated text), addNewFunction and getNewFunction (edit) and
 * writeNewFunctions (back to text). Several derived defaults, such as the preload policy and the
 * option arrays, are fixed from other fields' values during class initialization.
 */
package cn.galvizo.yminfo.system;

import android.content.Context;
import android.util.SparseIntArray;

import cn.galvizo.pojo.Configs;
import cn.galvizo.yminfo.product.YMProduct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 客户端里所有"邮盟"有关的信息，宜应保存于此
 * 所有外部系统产品的信息，若是静态变化很少的常量，提取到这里来
 * @ClassName       SystemInfo.java
 * @fileName        SystemInfo.java
 * @path            cn.galvizo.yminfo.system
 */
public class SystemInfo
{
/**
 * Keys for appBuildCfg; each key's allowed values are the BUILD_CFG_VAL group of the same name
 * below.
 */
public static final int BUILD_CFG_KEY_WIRARD_MODE = 0;
public static final int BUILD_CFG_KEY_LINK_IN_ABOUT = 1;
public static final int BUILD_CFG_KEY_UPGRAD_APP = 2;
public static final int BUILD_CFG_KEY_SUGGEST_APP = 3;
public static final int BUILD_CFG_KEY_GUIDE_MODE = 4;

/**
 * Values for key 0 and key 4 use the same numbers: 0 is the default or option choice, 1 is new
 * user, 2 is old user.
 */
public static final int BUILD_CFG_VAL_WIZARD_SHOW_OPTION = 0;
public static final int BUILD_CFG_VAL_WIZARD_FOR_NEW_USR = 1;
public static final int BUILD_CFG_VAL_WIZARD_FOR_OLD_USR = 2;

/**
 * For the link, upgrade and suggest keys, 0 means enabled and 1 means disabled, so a zero value
 * turns the feature on.
 */
public static final int BUILD_CFG_VAL_LINK_IN_ABOUT_ENABLED = 0;
public static final int BUILD_CFG_VAL_LINK_IN_ABOUT_DISABLED = 1;

public static final int BUILD_CFG_VAL_UPGRAD_APP_ENABLED = 0;
public static final int BUILD_CFG_VAL_UPGRAD_APP_DISABLED = 1;

public static final int BUILD_CFG_VAL_SUGGEST_APP_ENABLED = 0;
public static final int BUILD_CFG_VAL_SUGGEST_APP_DISABLED = 1;

public static final int BUILD_CFG_VAL_GUIDE_DEFAULT_MODE = 0;
public static final int BUILD_CFG_VAL_GUIDE_NEW_USER_MODE = 1;
public static final int BUILD_CFG_VAL_GUIDE_OLD_USER_MODE = 2;
//////////////////////////////////////////////////////////////
public static SparseIntArray appBuildCfg = new SparseIntArray();//App产品线 定制
//////////////////////////////////////////////////////////////

//////////////////////////////////////////////////////////////
public static Configs configs = null;
//////////////////////////////////////////////////////////////

public static final boolean V_FREE_VERSION 		= false;// 免费版
public static final boolean VERSION_MANUFACTURER = false;// 厂商定制版

//主题
public static final int theme_white  = 0;
public static final int theme_black = 1;
public static int themeStyle = theme_white;

//首页界面风格的全局变量
public static int g_Home9 = 0;//行情项目界面配置
/**
 * The ids chain from g_Home9: nine-grid 0, default 1, three-row 2, and g_HomeStyle starts at 2.
 * The HS_ constants copy these values once at class initialization, so later writes to these
 * public ints do not change HOME_STYLE_OPTION.
 */
public static int g_HomeDefault = g_Home9 + 1;
public static int g_HomeThree = g_HomeDefault + 1;
public static int g_HomeStyle = g_HomeThree;
//九宫格
private static final int HS_H9 = g_Home9;
//三排布局
private static final int HS_H3 = g_HomeThree;
//其他
private static final int HS_DEFAULT = g_HomeDefault;
/**
 * Order is {2, 1, 0}, so the three-row layout comes first.
 */
private static final int[] HOME_STYLE_OPTION = {HS_H3,HS_DEFAULT,HS_H9};

//指针图背景风格的全局变量
public static int g_PicCur = 1;		//指针图定义为普通的指针图
public static int g_PicHis = 0;		//历史风格特指分时均线背景色的风格
/**
 * Starts at 1, the plain pointer-chart style.
 */
private static int g_GoodsStyle = g_PicCur;//默认为走势图风格

//商品列表风格
private static final int GS_DEFAULT = g_PicHis;
private static final int GS_CUR = g_PicCur;
/**
 * Order is {1, 0}.
 */
private static final int[] GOODS_STYLE_OPTION = {GS_CUR,GS_DEFAULT};

//行情页默认风格
public static final int g_PiccurStyle_simple   = 0;	//简洁风格，各页均有效
public static final int g_PiccurStyle_complete = 1;	//精简风格，部份表显示4根线，有效
public static final int g_PiccurStyle_zijin    = 2;	//量化火眼界面风格
private static int g_PiccurStyle = g_PiccurStyle_complete;//默认精简风格
/**
 * Order is {1, 0, 2}. needDefaultShowWDPK compares the current style with index 0, so it is true
 * for the default value 1.
 */
private static final int[] PICCUR_STYLE_OPTION = {g_PiccurStyle_complete,g_PiccurStyle_simple,g_PiccurStyle_zijin};

//预加载风格的全局变量
public static final int g_iPreloadOpen = 0;
public static final int g_iPreloadClose = 1;
public static final int g_iPreloadAutomatic = 2;

/**
 * Set from g_PiccurStyle's value at class initialization, which is 1, the same number as
 * g_iPreloadClose. setPiccurStyle does not update this field afterwards.
 */
private static int g_iPreloadPolicy = g_PiccurStyle;

/**
 * Defaults to false until setPreload is called.
 */
private static boolean g_bPreload;
//消息推送开关
public static boolean g_switchPush = true;
private static final int PL_OPEN = 0;
private static final int PL_CLOSE = 1;
private static final int PL_AUTO = 2;
/**
 * Order is {2, 1, 0}, with auto first. The values match g_iPreloadOpen/Close/Automatic.
 */
private static final int[] PRELOAD_OPTION = {PL_AUTO,PL_CLOSE, PL_OPEN};

private static final int PS_SIMPLE = 0;
private static final int PS_DEFAULT = 1;
private static final int PS_FUND = 2;

//字体大小
private static final int FS_S = 15;
private static final int FS_M = 17;
private static final int FS_L = 19;
/**
 * Font sizes in ascending order: 15, 17 and 19.
 */
private static final int[] FONT_SIZE_OPTION = {FS_S,FS_M, FS_L};

//----------------------------------------------------------------------
//系统配置
//----------------------------------------------------------------------
public  static CharSequence buildDate = "";   //打包时间
/**
 * Starts at 6; no shown code changes it.
 */
public  static       int    m_nFreshTimer       = 6;     //刷新时间

public static final String HOTLINE              = "400-000-0000";

//缓存根目录
private static final String g_fileChacheDir = "/eStock/";

public static boolean M_bIncludeTrade = true;//是否包含交易功能
public static boolean m_needShowVipHint = true;//是否需要显示VIP用户权限不足提示
public static boolean m_needShowAdImage = true;
public static boolean m_needRequestInfoData = true;
public static boolean m_needRefreshVipInfoData = true;//判断是否需要刷新VIP信息资讯的数据，由于收到YMSOLocaleValue的XmldataCtrlChanged回调 并且VIP行情开头的数据Ret=-109的情况下才为true
public static int g_ShortcutNum = 0;	//快捷菜单编号
//----------------------------------------------------------------------
//关于本地商品版本号的全局变量
//----------------------------------------------------------------------
public  static int g_nLocalGoodsVersion = -1; //本地商品版本号

//----------------------------------------------------------------------
//关于邮信产品的全局变量
//----------------------------------------------------------------------
private static final String NATIVE_ID = "0";
/**
 * Private and only read through isRuyicaiVersion; no shown code assigns it.
 */
private static boolean g_bIsRuyicai = false;	//是否为如意财版本的全局变量
/**
 * Starts empty. getInfoRootVersion treats any value other than "0" as a product change.
 */
public static String  g_binternalProductID = "";  //内部产品号
public static int 	  g_iInfoRootVersion = 0;	//如意财信息根滚动信息的版本号全局变量
public static int     g_iScrollInfoVersion = 0;  //邮信根节点版本号
public static int     g_updateDialogShowTimes = 0; //更新提示次数
public static boolean  g_hasUpdateInfo=false;    //是否有打包更新信息
public static String  g_SQLVersion = ""; //数据库版本号
//----------------------------------------------------------------------
//行情页形象宣传图设置全局变量
//----------------------------------------------------------------------
public  static boolean isWhatsnewShow=false;  
public  static boolean shouldShowWhatsNew;
public  static boolean isHQHomeTitleOpenStatus=false; //行情标题是否包含：“开”字
public  static boolean isHQHomeShowADV=true; //内部产品：是否显示底部广告
public  static boolean homeGuiBeShowed = false; //首页引导是否已被显示


//----------------------------------------------------------------------
//交易相关的静态属性
//----------------------------------------------------------------------
public  static boolean m_tradePingAnLogin =false; 
public  static  String m_pinganoraijian = "xbjy";
public  static boolean m_tradeXCTLogin = false; 
public  static int showBeng = -1;   //执行交易功能.清除溢出推送数据...
public  static 	int topMessageId = 0; //标志置顶信息的id...
public  static boolean isVideoShow = false;	//是否显示视频界面...
/**
 * Generated once when the class loads, so it lasts for one process. Nothing here stores it, so a
 * restart gives a new value.
 */
public  static final String GUID = UUID.randomUUID().toString();
public static boolean g_hasMAA = false;//有多窗口

/**保存项keys*/
public final static String KEY_INTERNAL_PRODUCT 			= "key_internal_product";
public static final  String 	KEY_WHATSNEW_SHOW 				="key_whatsnew_show";
public static final  String	KEY_THEMESTYLE 					="key_themestyle";
public static final  String	KEY_HOMESTYLE 					="key_homestyle";
public static final  String	KEY_PICCURSTYLE 				="key_piccurstyle";
public static final  String	KEY_GOODSSTYLE 					="key_goodsstyle";
public static final  String	KEY_PRELOADPOLICY 				="key_preloadpolicy";
public static final  String	KEY_IS_PRELOAD 					="key_is_preload";
public static final  String	KEY_IS_PUSH 					="key_is_push";
public static final  String	KEY_SHORTCUTNUM 				="key_shortcutnum";	//自定义快捷菜单ID
public static final  String	KEY_NEWFUNCTION 				="key_newfunction";

public static final  String	KEY_FRESHTIME 					="key_freshtime";
//行情宣传图不是第一次进入 status
public static final  String	KEY_HQ_HOME_TITLE_OPEN			= "KEY_hq_home_title_open";
public static final  String	KEY_HQ_HOME_SHOW_ADV			= "KEY_hq_home_show_adv";
public static final  String	KEY_VIDEO_SHOW					= "key_video_show";

public static final  String	KEY_INFOROOTVERSION 			="key_inforootversion";
public static final  String	KEY_SQL_VERSION 				="key_sql_version";
public static final  String	KEY_UPDATE_DIALOG_SHOWTIMES		="key_update_dialog_showtimes";
public static final  String	KEY_HOME_GIFT_TIP_ID			= "key_home_gift_tip_id";
//交易模块的常量...
public static final  String	KEY_TRADE_PAAJ 					= "key_trade_paaj";	//执行交易标志
public static final  String	KEY_TRADE_PAAJSTR 				= "key_trade_paajstr";//登录类型
public static final  String	KEY_TRADE_XCT 					= "key_trade_xct";	//执行交易功能标志
public static final  String	KEY_DEVEICE_ID                  = "key_deveice_id"; //设备唯一值
/**
 * Unlike the other keys, this one ends with an underscore.
 */
public static final String KEY_LAST_UPGRADE_VER				= "KEY_last_upgrade_"; //上次更新提醒的版本号
public static final  String	KEY_OPEN_APP_CHECKBOX_STATE 	= "key_open_app_checkbox_state";//开通交易通...
public static final  String	KEY_NEW_MSG 	= "key_new_msg";//是否有新闻

public static final String KEY_SCROLLINFOVERSION = "key_scrollinfoversion";//邮信根节点版本号

//指针图分辨率控制
public static final String KEY_DS1			= "key_ds1";
public static final String KEY_DS2 			= "key_ds2";
//蹦蹦鸟消息id
public static final String KEY_BENG_BENG_LAST_ID = "key_beng_beng_last_id";//上次点击消息的

/**
 * Shared mutable list used by the new-function methods. It is not synchronized and may hold
 * duplicate ids after readNewFunctions.
 */
private static ArrayList<CNewFunction> g_lstNewFuncs = new ArrayList<CNewFunction>();

public static boolean openAppcheckState;        //开通应用款默认状态	
public static boolean isIsWhatsnewShow() {
	return  isWhatsnewShow;
}
public static void setIsWhatsnewShow(boolean isWhatsnewShow) {
	SystemInfo.isWhatsnewShow = isWhatsnewShow;
}
public static boolean isIsVideoShow() {
	return isVideoShow;
}
public static void setIsVideoShow(boolean isVideoShow) {
	SystemInfo.isVideoShow = isVideoShow;
}

public final static int getPiccurStyle()
{
	return g_PiccurStyle;
}

public final static int getThemeStyle()
{
	return themeStyle;
}

public final static void setThemeStyle(int style)
{
	themeStyle=style;
}

public final static int getHomeStyle()
{
	return g_HomeStyle;
}

public final static void setHomeStyle(int style)
{
	g_HomeStyle=style;
}

public final static int getGoodsStyle()
{
	return g_GoodsStyle;
}

public final static void setGoodsStyle(int style)
{
	g_GoodsStyle=style;
}

/**
 * Returns the shared array itself, so a caller that writes into it changes the options for every
 * user. The same is true of the other option getters.
 */
public final static int[] getHomeStyleOptionArray()
{
	return HOME_STYLE_OPTION;
}

public final static int[] getGoodsStyleOptionArray()
{
	return GOODS_STYLE_OPTION;
}

public final static int[] getPiccurStyleOptionArray()
{
	return PICCUR_STYLE_OPTION;
}

public final static int[] getPreloadOptionArray()
{
	return PRELOAD_OPTION;
}

public final static int[] getFontSizeOptionArray()
{
	return FONT_SIZE_OPTION;
}

/**
 * Builds a one-element list on each call and checks it by Integer equality, so only command 553
 * returns true. For example, 553 gives true and 554 gives false.
 */
private final static boolean isNeedChargeInfo(int _nCmd)
{
	return Arrays.asList(new Integer[] { 
			 				  /*特殊处理*/
							 553   //除权除息公告
							}).contains(new Integer(_nCmd));
}

/**
 * Public entry point that just delegates to the private check.
 */
public final static boolean isSystemNeedChargeInfo(int _nCmd)
{
	return isNeedChargeInfo(_nCmd);
}

public final static int getPreloadStyle()
{
	return g_iPreloadPolicy;
}

public final static void setPiccurStyle(int style)
{
	g_PiccurStyle = style;
}

public final static void setPreloadStyle(int style)
{
	g_iPreloadPolicy = style;
}

public final static boolean getPreload()
{
	return g_bPreload;
}

public final static void setPreload(boolean isPreload)
{
	g_bPreload = isPreload;
}

public final static boolean getPush()
{
	return g_switchPush;
}

public final static void setPush(boolean push)
{
	g_switchPush = push;
}

/**
 * 获取邮信资讯根节点的版本号
 */
public final static int getInfoRootVersion()
{
	//1、检测当前的内部产品号是否为"0"（不是则清空版本号）
	if("0".equals(g_binternalProductID) == false)
	{
		//2、重置邮信根节点版本号为0
		setInfoRootVersion(0);
		// Side effect: any id other than "0", including the initial empty string, zeroes the root
		// version and then sets the id to "0". The first call after start returns 0; later calls
		// return whatever setInfoRootVersion stored, until the id is changed again.
		g_binternalProductID="0";
	}
	// Read after the reset, so a product change is never seen with the old version.
	return g_iInfoRootVersion;
}

/**
 * 设置如意财资讯根节点的版本号
 */
public final static void setInfoRootVersion(int infoRootVersion)
{
	g_iInfoRootVersion = infoRootVersion;
}

/**
 * 获取邮信滚动信息的版本号
 */
public final static int getScrollInfoVersion()
{
	return g_iScrollInfoVersion;
}

/**
 * 设置邮信滚动信息的版本号
 */
public final static void setScrollInfoVersion(int sScrollInfoVersion)
{
	g_iScrollInfoVersion = sScrollInfoVersion;
}

/**
 * 清空邮信和如意财的双平台版本号
 */
public final static void clearDoublePlatformVersions()
{
	// Zeroes both the root and the scroll version. It does not touch g_binternalProductID.
	setInfoRootVersion(0);
	setScrollInfoVersion(0);
}

/**
 * True only for channels 142 and 830.
 */
public static boolean needChargeWinDialog()
{
	//特殊版本
	if(YMProduct.CHANNEL == 142 ||
	   YMProduct.CHANNEL == 830
		)
		return true;
	return false;
}

/**
 * True for exactly seven channels: 142, 553, 830, 370, 967, 968 and 534.
 */
public static boolean needRemoveUpdateView()
{
	//厂商定制版本以及联网版本
	if(YMProduct.CHANNEL == 142 
	    || YMProduct.CHANNEL == 553 
	    || YMProduct.CHANNEL == 830
	    || YMProduct.CHANNEL == 370
	    || YMProduct.CHANNEL == 967
		|| YMProduct.CHANNEL == 968
		|| YMProduct.CHANNEL == 534
	    )
	{
		return true;
	}
	
	return false;
}

/**
 * True for five channels: 830, 370, 534, 967 and 932.
 */
public static boolean needRemovePrefCenter()
{
	// 需去掉"偏好中心"的渠道
	if ( YMProduct.CHANNEL == 830
			|| YMProduct.CHANNEL == 370
			|| YMProduct.CHANNEL == 534
			|| YMProduct.CHANNEL == 967
			|| YMProduct.CHANNEL == 932
		)
		return true;
	return false;
}

public static boolean isRuyicaiVersion()
{
	return g_bIsRuyicai;
}


public static void addNewFunction(CNewFunction func)
{
	// Replace-by-id: the old entry is removed and the new one is appended, so the function moves
	// to the end of the list. getNewFunction cannot create an entry here because containsFunction
	// has just found one.
	if (containsFunction(func.getFunctionId()))
	{
		CNewFunction newFun = getNewFunction(func.getFunctionId());
		// Removes only the first entry with that id, so a duplicate left by readNewFunctions stays
		// in the list.
		g_lstNewFuncs.remove(newFun);
	}
	g_lstNewFuncs.add(func);
}

public static List<CNewFunction> getNewFunctions()
{
	return g_lstNewFuncs;
}

public static void readNewFunctions(String text)
{
	// Clears the list first. A null text then throws after the old list is already gone.
	g_lstNewFuncs.clear();
	// Splits on a literal pipe. An empty text gives one empty item, so one record is parsed from
	// "".
	String[] items = text.split("\\|");
	if(items != null && items.length>0)
	{
		for(int i=0;i<items.length;i++)
		{
			// Each trimmed piece is parsed as it comes; duplicate ids are not merged.
			g_lstNewFuncs.add(CNewFunction.initFromString(items[i].trim()));
		}
	}
}

public static String writeNewFunctions()
{
	// Joins records with "|" and no trailing separator, so three records give "a|b|c" and an empty
	// list gives "". readNewFunctions splits on the same separator.
	StringBuffer szBuf = new StringBuffer();
	int nSize = g_lstNewFuncs.size();
	for(int i=0;i<nSize;i++)
	{
		CNewFunction func = g_lstNewFuncs.get(i);
		if(i != nSize-1)
			szBuf.append(func.toString()).append("|");
		else
			szBuf.append(func.toString());
	}
	
	return szBuf.toString();
}

public static boolean containsFunction(int nFuncId)
{
	boolean bRet = false;
	// Linear scan that stops at the first entry with a matching id.
	for(int i=0;i<g_lstNewFuncs.size();i++)
	{
		CNewFunction func= g_lstNewFuncs.get(i);
		if(func.getFunctionId() == nFuncId)
		{
			bRet = true;
			break;
		}
	}
	
	return bRet;
}

public static CNewFunction getNewFunction(int nFuncId)
{
	CNewFunction func;
	for(int i=0;i<g_lstNewFuncs.size();i++)
	{
		func = g_lstNewFuncs.get(i);
		if(func.getFunctionId() == nFuncId)
		{
			return func;
		}
	}
	
	// On a miss, creates a record with both flags true and appends it. The lookup therefore grows
	// the list, and containsFunction returns true for that id afterwards.
	func=new CNewFunction(nFuncId, true, true) ;
	g_lstNewFuncs.add(func);
	return func;
}

public static String getFileChacheDir(Context context){
	// The result is "/eStock/" plus the package name plus "/image_cache/". For package
	// "com.example.app" it is "/eStock/com.example.app/image_cache/", and with a null context it
	// is just "/eStock/".
	String cacheDir = g_fileChacheDir;
	String path = "";
	if(context!=null){
		path = context.getPackageName() + "/image_cache/";
	}
	String result = cacheDir+""+path;
	return result;
}

public static String getFundCacheDir(Context context){
	// Same rule as getFileChacheDir but ending in "/fund_files/"; a null context again gives
	// "/eStock/".
	String cacheDir = g_fileChacheDir;
	String path = "";
	if(context!=null){
		path = context.getPackageName() + "/fund_files/";
	}
	String result = cacheDir+""+path;
	return result;
}

/**
 * 是否默认显示文杜派卡
 */
public static boolean needDefaultShowWDPK(){
	// Uses the first option (value 1, the complete style) as the default, so this is true until
	// setPiccurStyle picks another style.
	return (getPiccurStyle() == getPiccurStyleOptionArray()[0]);
}


/**
 * 获取GUID值
 */
public static final String getGUID() {
	// Stays the same for the life of the process because GUID is fixed when the class loads.
	return GUID;
}

}
