/*
 * Routes the user into a trading screen. gotoTrade first requires a phone login and opens LoginAty
 * otherwise. When neither trade account flag in SystemInfo is set, it opens the trade list in
 * HomeAty. Otherwise it reads a stored JSON trade config from preferences, parses it with Gson,
 * and hands it to toTrade, or hands over null when the config is empty or unusable. toTrade
 * chooses the PingAn or XCT target from the SystemInfo flags, builds a default config when none is
 * given, and lets TradeNavigator do the launch; the constants name intent actions, packages,
 * extras and command values.
 */
package cn.galvizo.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.aty.QuoteAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pojo.NewTradeJsResult;
import cn.galvizo.pojo.NewTradeJsResult.NewTrade;
import cn.galvizo.pojo.NewTradeJsResult.XctTrade;
import cn.galvizo.utils.TradeNavigator;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import com.google.gson.Gson;

/***
 * 向操盘手发送的intent中的常量
 */
public class CTradeInfo {
    /*
     * 操盘手跳转指令常量
     */
    public final static String TRADE_ACTION = "com.lthjxct.android.appstock.stock.2nd.caopanshou";
    /**
     * The XCT default built in toTrade repeats these TRADE_ values as literals, so changing a
     * value here does not change that default.
     */
    public final static String TRADE_PACKAGE = "lthj.exchangestock.caopanshou";

    /*
     * 操盘手主类名
     */
    public final static String TRADE_MAINCLASS = "lthj.exchangestock.FlashGridActv";
    public final static String TRADE_FLAG_LOCAL = "xct";

    public final static String TRADE_PA_ACTION = "cn.galvizo.trade2.Trade";
    /**
     * In the same way, the PingAn default in toTrade repeats the TRADE_PA_ values as literals
     * instead of reading these fields.
     */
    public final static String TRADE_PA_PACKAGE = "cn.galvizo.trade2";

    /*
     * 操盘手主类名
     */
    public final static String TRADE_PA_MAINCLASS = "cn.galvizo.start.Main";
    public final static String TRADE_PA_FLAG_LOCAL = "xbjy";

    /**
     * 选股宝跳转指令常量
     */
    public final static String STOCK_ACTION = "cn.galvizo.android.appstock.stock.pf";

    public final static String INTENT_TRADE_ACTION = "action";

    public final static String CMD_STOP_TRADE = "cmd_stop_trade";// 停止操盘手版本;
    public final static String CMD_START = "start";// 进入操盘手版本行情页(两个版本进入的都是自选股界面);
    public final static String CMD_RUN_TRADE = "cmd_run_trade"; // 进入操盘手交易系统home页
    public final static String CMD_RUN_STOCK = "cmd_run_stock"; // 运行操盘手，定位到股票详情页
    public final static String CMD_ADD_STOCK = "cmd_add_stock"; // 运行操盘手，定位到添加自选股页
    // 进入操盘手交易界面要传的参数
    public final static String INTENT_EXTRA_CMD = "action_cmd";
    public final static String INTENT_EXTRA_PAKAGER_NAME = "pakagerName";
    public final static String INTENT_EXTRA_STDPARAM = "std_param";
    public final static String INTENT_EXTRA_PARAM_DIRECTION = "action_param_direction";

    // 启动参数--交易方向，buy 买入,sell卖出
    public final static String CMD_BUY = "buy";
    // 启动参数--交易方向，buy 买入,sell卖出
    public final static String CMD_SELL = "sell";

    public final static String INTENT_EXTRA_PARAM_STOCKCODE = "action_param_stockcode";

    public final static String INTENT_EXTRA_PARAM_SERILIZABLE_TAG = "plugBackSerializable";

    /**
     * Values accepted as byDirection by gotoTrade.
     */
    public final static byte PARAM_DIRECTION_LOGIN = 0;
    public final static byte PARAM_DIRECTION_BUY = 1;
    public final static byte PARAM_DIRECTION_SELL = 2;
    public static int PARAM_NET_TYPE = 1;

    // 启动参数--证券交易所
    public final static String INTENT_EXTRA_PARAM_MARKET = "action_param_market";
    public static final byte MARKET_SH = 1;
    public static final byte MARKET_SZ = 2;
    public static final byte MARKET_HK = 3;
    // 启动参数--交易制式
    public final static String INTENT_EXTRA_PARAM_STANDARD = "action_param_standard";
    // 启动参数--交易网络
    public final static String INTENT_EXTRA_PARAM_NET = "action_param_net";
    /**
     * 标示是否进入交易的变量
     */
    public static boolean m_bIntoTrade = false;
    
    private static CTradeInfo instance;
    
    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static CTradeInfo getInstance() {
		if (instance == null)
			instance = new CTradeInfo();
		
		return instance;
	}
    
    /**
	 * 进入交易
	 * 
	 * @param byDirection PARAM_DIRECTION_LOGIN；PARAM_DIRECTION_BUY；PARAM_DIRECTION_SELL
	 * @param goods Goods
	 */
	public static void gotoTrade(Context context,byte byDirection, Goods goods) {
		
		// Without a phone login, the login screen opens with extras that ask for phone login only,
		// and this call opens no trade screen.
		if (!YMUser.instance.isLoginByPhone()) {
			// Cleared because this call ends without entering trade.
			m_bIntoTrade = false;
			Intent intent = new Intent(context, LoginAty.class);
			Bundle b = new Bundle();
			b.putBoolean("otherLogin",false);
			b.putBoolean("onlyPhone",true);
			intent.putExtras(b);
			context.startActivity(intent);
			return;
		}

		NewTradeJsResult mInfo;
		
		String strTrade = PrefUtil.getString(context, "ym_sp_data", "KEY_LOCAL_PF_TRADE");
		
		// When neither account flag is set, the stored config is ignored. goods.id is read on this
		// path, so goods must be non-null.
		if(!SystemInfo.m_tradePingAnLogin && !SystemInfo.m_tradeXCTLogin){//没有登录过则直接跳去交易列表
			 
			gotoTradeList(context,goods.id);
			
		}else{
			
			// From here on, context is cast to BaseAty, so a caller that passes any other Context
			// type fails with a ClassCastException.
			if (TextUtils.isEmpty(strTrade))//交易信息为空 走通用跳转
			{
				toTrade(null,(BaseAty)context,byDirection,goods);
				return;
			}
			 
			mInfo = new Gson().fromJson(strTrade, NewTradeJsResult.class);
			
			// dataWrap runs on the parsed result before it is handed on. A null result or a
			// missing data field falls back to the defaults, as if nothing were stored.
			if (mInfo!= null && mInfo.data != null) {
				mInfo.dataWrap();
				toTrade(mInfo,(BaseAty)context,byDirection,goods);
			}else//解析失败 走通用跳转
			{
				toTrade(null,(BaseAty)context,byDirection,goods);
			}
		}
	}
	
	/**
	 * 进入交易列表
	 * 
	 */
	private static void gotoTradeList(Context context, int goodId)
	{
		 Class goalClass = HomeAty.class;
		 
		 Intent intent = new Intent( context,goalClass );
		 
		 // The stock id is passed only when the call comes from a QuoteAty; other callers get the
		 // plain list.
		 if (context instanceof QuoteAty)//从行情进去时传入股票代码
		 {
			Bundle bundle = new Bundle();
			bundle.putInt("KEY_GOODCODE", goodId);
			intent.putExtras(bundle);
			
		 }
		 
		 // CLEAR_TOP finishes any activities above an existing HomeAty, so that HomeAty is reused
		 // instead of a new one being stacked.
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 intent.setAction("60000"); //60000:交易列表
		 context.startActivity( intent );  
	}
	
	/**
	 * 交易接口分发
	 *    
	 * @param mInfo 交易配置，为空时使用默认配置
	 * @param context 当前界面
	 */
	private static void toTrade( NewTradeJsResult mInfo,   BaseAty context,byte byDirection, Goods goods)
	{

		// PingAn is checked first, so when both login flags are set the XCT branch is never taken.
		if (SystemInfo.m_tradePingAnLogin)
		{
		
			if (mInfo == null) {
				 
				mInfo = new NewTradeJsResult();
	        	NewTrade newTrade = mInfo.getNewTrade();
	        	newTrade.apkUrl = "";
	        	newTrade.shrinkName = "xbjy";
	        	newTrade.packageName = "cn.galvizo.trade2";
	        	newTrade.mainClass = "cn.galvizo.start.Main";
	        	newTrade.action = "cn.galvizo.trade2.Trade";
	        	// The default PingAn config launches under the name held in
	        	// SystemInfo.m_pinganoraijian, while a parsed config uses its own shrinkName.
	        	TradeNavigator.navigate(context, byDirection, goods, SystemInfo.m_pinganoraijian,newTrade);
				
			} else {
				
				// getApkInfo splits the jump URL into fields, and newTradeHandle turns those
				// fields into the launch target.
				String[] info = mInfo.getApkInfo(mInfo.data.openAccountTransactionsJumpUrl);
				NewTrade trade = mInfo.newTradeHandle(info);
				
				TradeNavigator.navigate(context, byDirection, goods, trade.shrinkName,trade);
			}
			
		}else if (SystemInfo.m_tradeXCTLogin){
			
		
	
			if (mInfo == null) {
				
				mInfo = new NewTradeJsResult();
				XctTrade xctInstance = mInfo.getXctInstance();
				xctInstance.apkUrl = "";
				xctInstance.shrinkName = "xct";
				xctInstance.packageName = "lthj.exchangestock.caopanshou";
				xctInstance.mainClass = "lthj.exchangestock.FlashGridActv";
				xctInstance.action = "com.lthjxct.android.appstock.stock.2nd.caopanshou";
	            TradeNavigator.navigate(context, byDirection, goods, xctInstance);
				
			} else {
	
				String[] info = null;
				String[] xctInfo = null;
				
				info = mInfo.getApkInfo(mInfo.data.openAccountTransactionsJumpUrl);
				
				// With otherTransactions set, the fields after the first five describe the XCT
				// target. For example, an info array of 8 entries gives size 3, and xctInfo holds
				// info[5] to info[7]. With 5 or fewer entries the NewTrade path is used instead,
				// and a null info launches nothing.
				if (mInfo.data != null && mInfo.data.otherTransactions) {
					if(info != null)
					{
						int size = info.length - 5;
						if(size >0)
						{
							xctInfo = new String[size];
							for(int i = 0;i < size;i++){
								xctInfo[i] = info[i + 5];
							}
							
							 TradeNavigator.navigate(context, byDirection, goods, mInfo.xctHandle(xctInfo));
						}else
						{
							NewTrade trade = mInfo.newTradeHandle(info);
							TradeNavigator.navigate(context, byDirection, goods, trade.shrinkName,trade);
						}
					}
				} else {
					// Without otherTransactions, the parsed fields are launched as a NewTrade,
					// even though the XCT flag chose this branch.
					NewTrade trade = mInfo.newTradeHandle(info);
					 TradeNavigator.navigate(context, byDirection, goods, trade.shrinkName,trade);
				}
			}
			
		}
		
	}

}
