/*
 * Boots the whole process. On creation it registers for event-bus delivery and activity lifecycle
 * tracking, sets up helpers and SDKs, and restores settings from one JSON string in the preference
 * store. It then restores the logged-in user from per-account shared preferences and starts auto
 * login, the alert push service and the local watchlist sync. onTrimMemory rewrites the same JSON
 * string, so a key read in onCreate survives a restart only if onTrimMemory also writes it. The
 * push service is started and bound in startAlertPush and exchanges Messenger messages with this
 * class; event-bus events later refresh it, resync it or stop it.
 */
package cn.galvizo.level2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteFullException;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.view.View;

import cn.galvizo.BitEncode.DES_PLUS;
import cn.galvizo.ShareManager;
import app.bootstrap.ModuleLoader;
import cn.galvizo.HttpClient2;
import cn.galvizo.PushSwitchEvent;
import cn.galvizo.RefreshEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.ConfigAty;
import cn.galvizo.AlertUidEvent;
import cn.galvizo.CrashReporter;
import cn.galvizo.ChannelManager;
import cn.galvizo.Analytics;
import cn.galvizo.SdkInitializer;
import cn.galvizo.data.CInformationCenter;
import cn.galvizo.data.InfoRootJsonData;
import cn.galvizo.data.LogoUtils;
import cn.galvizo.data.StorageUtils;
import cn.galvizo.data.json.CStorageData;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.fund.FundVersionManager;
import cn.galvizo.level2.service.ConnectionChangeReceiver;
import cn.galvizo.level2.service.YMAlertPush;
import cn.galvizo.level2.service.YMUpdateLocalStocksService;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ReadStatStore;
import cn.galvizo.codetable.CodeTableUpdater;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.pkg.YMLoginPackage;
import cn.galvizo.utils.FileUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.EventTracker;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.NetworkChecker;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.utils.AppUtils;
import cn.galvizo.utils.HttpRequest;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.DataLoader;
import cn.galvizo.utils.SyncHelper;
import cn.galvizo.utils.AppStatus;
import cn.galvizo.utils.LifecycleHelper;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.SystemInitializer;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.PreferenceStore;
import cn.galvizo.UserStore;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import com.gensee.vod.VodSite;
import com.mato.sdk.proxy.Proxy;
import com.vhall.business.VhallSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class YMApplication extends MultiDexApplication {
	/**
	 * Last version parts recorded under VerMajor, VerMinor and VerBuild. onCreate loads them and
	 * compares them with the running product version to decide whether the what's new content is
	 * shown.
	 */
	public int versionMajor = 0;

	public int versionMinor = 0;

	public int versionBuild = 0;

	/**
	 * Holds the result of bindService. It keeps startAlertPush from binding twice and decides
	 * whether unbindService runs when push is switched off.
	 */
	protected boolean isPushBound = false;

	public static boolean firstRun = false;

	/**
	 * Starts true and is overwritten by NetworkChangeListener on each connectivity broadcast.
	 */
	public static boolean isNetworkConnected = true;

	/**
	 * Messenger into the bound push service. It is null until onServiceConnected runs, which is
	 * why the AlertUidEvent branch checks it before sending.
	 */
	private Messenger serviceMessenger;
	/**
	 * Message codes for the push service. This class sends MSG_REGISTER_CLIENT on connect,
	 * MSG_SYNC_STOCKS on an AlertUidEvent and MSG_REFRESH on a RefreshEvent.
	 */
	public static int MSG_UNKNOWN = 0;
	public static int MSG_REGISTER_CLIENT = 1;
	public static int MSG_REPORT = 2;
	public static int MSG_SYNC_STOCKS = 3;
	public static int MSG_REFRESH = 4;

	/**
	 * Receives replies from the push service through replyMessenger and only passes them to the
	 * base Handler. It is built with the no-argument constructor, so it binds to the looper of the
	 * thread that constructs the application.
	 */
	private Handler replyHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	public static boolean shouldShowGuide = true;
	public static boolean needStartApp = true;
	public static boolean isForeground = false;
	/**
	 * Set right after super.onCreate, so the rest of start-up and any later caller can reach the
	 * application.
	 */
	public static YMApplication instance;

	/**
	 * 执行初始化相关操作
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Registration lets onEventMainThread receive posts for as long as the process lives.
		EventBus.getDefault().register(this);

		ActivityTracker.instance.registerLifecycle(this);

		AppUtils.init(this);
		// A blank user is installed early so start-up code reading YMUser.instance finds an
		// object. It is replaced below if UserStore returns a stored user.
		YMUser.instance = new YMUser();

        systemHelper = new ActivityCleaner(this);

        SystemInitializer.init(this);

        //全局捕获异常
        if(LogoUtils.isNeedCatchGlobalEorrorLog){
        	CrashReporter.getInstance().init(getApplicationContext());
        }

        // The preference store must be initialised before the settings string and the info-root
        // cache are read from it later in this method.
        PreferenceStore.getInstance().init(this);
		HttpClient2.config = ConfigAty.isTestInterfaceEnabled();

        CToolsUtils.importConf(this);

        DeviceUtil.getInstance().init(this);
        DisplayUtil.getInstance().init(this);
		EventTracker.instance.init(this);
		ChannelManager.init(this, "EStockPF");
		HttpClient2.init(this);
        HttpRequest.init();
		LifecycleHelper.init(this);
        LifecycleHelper.start();

		// Any receiver already held is unregistered before a new one is made, so this code keeps
		// at most one connectivity receiver registered.
		if (connectionReceiver != null) {
			unregisterReceiver(connectionReceiver);
			connectionReceiver = null;
		}
		connectionReceiver = new ConnectionChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectionReceiver, filter);
		// The listener forwards availability and network-type changes to NetworkChangeListener.
		connectionReceiver.setListener(new NetworkChangeListener(this));

		// initialize share manager
		ShareManager.getInstance().init(this);
		ShareManager.getInstance().setQqAppId("YOUR_QQ_APP_ID");
		ShareManager.getInstance().setWeiboAppKey("YOUR_WEIBO_APP_KEY");
		ShareManager.getInstance().setWeiboAppId("YOUR_WEIBO_APP_ID");
		ShareManager.getInstance().setWechatAppId("YOUR_WECHAT_APP_ID");
		SdkInitializer.init(this);

		FundVersionManager fundVersionManager = FundVersionManager.getInstance();
		fundVersionManager.init(YMApplication.this);

		ThemeRes.style = SystemInfo.getThemeStyle();
		// Reads the optional stock list through the memory cache at start-up; onTrimMemory saves
		// it back with saveZXG.
		YMDataMemory.getInstance().getUserOptionalStockInfo().getZXG();

		// All settings live in one JSON string under application_id_key, the key onTrimMemory
		// writes. Each key is applied only if present, so an older string without newer keys
		// leaves those SystemInfo values unchanged. A failure on any key is swallowed and skips
		// the keys after it, which also leaves devId null.
		String result = PreferenceStore.getInstance().get("application_id_key");
		String devId = null;
		try {
			CStorageData element = new CStorageData(result);
			{
				if (element.has("key_freshtime")) {
					SystemInfo.m_nFreshTimer = element.getInt("key_freshtime");
				}
				if (element.has("key_goodsstyle")) {
					SystemInfo.setGoodsStyle(element.getInt("key_goodsstyle"));
				}
				if (element.has("key_homestyle")) {
					SystemInfo.setHomeStyle(element.getInt("key_homestyle"));
				}
				if (element.has("key_themestyle")) {
					// One expression assigns ThemeRes.style and passes the same value to
					// setThemeStyle, replacing the theme read from SystemInfo earlier.
					SystemInfo.setThemeStyle(ThemeRes.style = element.getInt("key_themestyle"));
				}
				if (element.has("key_is_preload")) {
					SystemInfo.setPreload(element.getBoolean("key_is_preload"));
				}
				if (element.has("key_is_push")) {
					SystemInfo.setPush(element.getBoolean("key_is_push"));
				}
				if (element.has("key_piccurstyle")) {
					SystemInfo.setPiccurStyle(element.getInt("key_piccurstyle"));
				}
				if (element.has("key_preloadpolicy")) {
					SystemInfo.setPreloadStyle(element.getInt("key_preloadpolicy"));
				}
				if (element.has("key_shortcutnum")) {
					SystemInfo.g_ShortcutNum = element.getInt("key_shortcutnum");
				}
				if (element.has("key_ds1")) {
				}
				if (element.has("key_ds2")) {
				}
				if (element.has("key_open_app_checkbox_state")) {
					SystemInfo.openAppcheckState = element.getBoolean("key_open_app_checkbox_state");
				}
				if (element.has("key_inforootversion")) {
					SystemInfo.setInfoRootVersion(element.getInt("key_inforootversion"));
				}
				if (element.has("key_update_dialog_showtimes")) {
					SystemInfo.g_updateDialogShowTimes = element.getInt("key_update_dialog_showtimes");
				}
				if (element.has("key_sql_version")) {
					SystemInfo.g_SQLVersion = element.getString("key_sql_version");
				}
				if (element.has("key_newfunction")) {
					SystemInfo.readNewFunctions(element.getString("key_newfunction"));
				}
				if (element.has("key_internal_product")) {
					SystemInfo.g_binternalProductID = element.getString("key_internal_product");
				}
				if (element.has("key_whatsnew_show")) {
					SystemInfo.setIsWhatsnewShow(element.getBoolean("key_whatsnew_show"));
				}
				if (element.has("key_video_show")) {
					SystemInfo.setIsVideoShow(element.getBoolean("key_video_show"));
				}
				if (element.has("KEY_hq_home_title_open")) {
					SystemInfo.isHQHomeTitleOpenStatus = element.getBoolean("KEY_hq_home_title_open");
				}
				if (element.has("KEY_hq_home_show_adv")) {
					SystemInfo.isHQHomeShowADV = element.getBoolean("KEY_hq_home_show_adv");
				}

				if (element.has("KEY_last_upgrade_")) {
					YMProduct.LAST_UPGRADE_VER = element.getInt("KEY_last_upgrade_");
				}
				if (element.has("key_beng_beng_last_id")) {
				    SystemInfo.showBeng = element.getInt("key_beng_beng_last_id");
                }
                if (element.has("key_trade_paaj")) {
                    SystemInfo.m_tradePingAnLogin = element.getBoolean("key_trade_paaj");
                }
                if (element.has("key_trade_paajstr")) {
                    SystemInfo.m_pinganoraijian = element.getString("key_trade_paajstr");
                }
                if (element.has("key_trade_xct")) {
                    SystemInfo.m_tradeXCTLogin = element.getBoolean("key_trade_xct");
                }
                if (element.has("key_deveice_id")) {
                    devId = element.getString("key_deveice_id");
                }
			}
		} catch (Exception e) {
		}
		// When no valid stored id was found, including after a parse failure, the IMEI is used.
		// The chosen id is set on DeviceUtil, and onTrimMemory writes it back under
		// key_deveice_id.
		if (!DeviceUtil.isValidate(devId)) {
			devId = DeviceUtil.getInstance().getIMEI(this);
		}
		DeviceUtil.getInstance().setDeviceID(devId);

		// gensee initialise
		VodSite.init(this, null);

		// vhall init
		VhallSDK.init(this, "YOUR_VHALL_APP_KEY", "YOUR_VHALL_SECRET_KEY");

        cn.galvizo.level2.service.ServiceInitializer.init(this);

		// init user
		UserStore userStore = new UserStore(getApplicationContext());
		// A user loaded from UserStore replaces the blank instance. When none loads, the blank one
		// stays.
		YMUser user = userStore.loadUser();
		if (user != null) {
			YMUser.instance = user;
			PrefUtil.restoreUser(getApplicationContext());
		}
		String sessionKey = userStore.getSessionKey();

		// sync data
		SyncHelper sync = new SyncHelper(getApplicationContext());
		// Sync runs with whatever session key UserStore holds, before the preference-based restore
		// below.
		sync.sync(sessionKey);

        Context context = getApplicationContext();

        // The current account name comes from ym_usr_data and its fields from a second file named
        // after that account, so each account keeps its own file. An empty name skips the restore.
        // These values overwrite fields on whichever YMUser instance is current, including one
        // loaded from UserStore above.
        SharedPreferences spTimes = context.getSharedPreferences("ym_usr_data", Context.MODE_PRIVATE);
        String name1 = spTimes.getString("currentUser", "");
        if (!TextUtils.isEmpty(name1)) {
            SharedPreferences sp = context.getSharedPreferences(name1 + "-ym_usr_data", Context.MODE_PRIVATE);

            YMUser.instance.userName = sp.getString("un", "");
            YMUser.instance.pwd = sp.getString("pw", "");
            // The stored password is decrypted with DES_PLUS before it is kept on the user.
            YMUser.instance.pwd = DES_PLUS.Des2Str(YMUser.instance.pwd, "DES_KEY_PLACEHOLDER");

            // Missing numeric entries read as 0. loginType and lastLoginType are stored as ints
            // and narrowed to short.
            YMUser.instance.sessionId = sp.getInt("s", 0);
            YMUser.instance.rightPay = sp.getInt("ur", 0);
            YMUser.instance.loginType = (short) sp.getInt("lt", 0);
            YMUser.instance.lastLoginType = (short) sp.getInt("llt", 0);

            YMUser.instance.qqSID = sp.getString("q", "");
            YMUser.instance.sinaUid = sp.getString("sn", "");
            // For login type 5 with no stored uid, the user name is copied into sinaUid.
            if (TextUtils.isEmpty(YMUser.instance.sinaUid) && YMUser.instance.loginType == 5) {
                YMUser.instance.sinaUid = YMUser.instance.userName;
            }

            YMUser.instance.sinaNickName = sp.getString("snn", "");
            YMUser.instance.alertUid = sp.getString("auid", "");

            YMUser.instance.infoTime = sp.getString("infotime", "");
            YMUser.instance.stockListTime = sp.getString("stocklistTime", "");

            YMUser.instance.iconUrl = sp.getString("tximgurl", "");
            String doubleinfo = sp.getString("doubleinfo", "");
            YMUser.instance.setDoubleInfo(doubleinfo);

            YMUser.instance.userId = sp.getString("userid", "");
            YMUser.instance.isHKDelayTipped = sp.getBoolean("hkdelayTip", false);

            YMUser.instance.rightHight = sp.getLong("rightHight", 0);
            YMUser.instance.level = sp.getInt("level", 0);
            YMUser.instance.coin = sp.getInt("coin", 0);
            YMUser.instance.exp = sp.getInt("exp", 0);

            YMUser.instance.nextEXP = sp.getInt("nextEXP", 0);
            YMUser.instance.nickName = sp.getString("nickName", "");
            YMUser.instance.qqHeadIconUrl = sp.getString("qqHeadIconUrl", "");
            YMUser.instance.sinaHeadIconUrl = sp.getString("sinaHeadIconUrl", "");
            YMUser.instance.phone = sp.getString("phone", "");
            YMUser.instance.qq = sp.getString("qq", "");
            YMUser.instance.email = sp.getString("email", "");
            YMUser.instance.midname = sp.getString("midname", "");
            YMUser.instance.familyName = sp.getString("familyName", "");
            YMUser.instance.loveColor = sp.getString("loveColor", "");
            YMUser.instance.l1EndDate = sp.getString("l1EndDate", "");
            YMUser.instance.l2EndDate = sp.getString("l2EndDate", "");

            YMUser.instance.zxgId = sp.getString("zxgId", "");
            YMUser.instance.zxgLPid = sp.getString("zxgLPid", "");

            YMUser.instance.userType = sp.getInt("userType", 0);
            YMUser.instance.isMAA = sp.getBoolean("isMAA", false);
		}


        // Extra binding data follows the same two-file pattern: the current name comes from
        // user_wechat_data and the values from a file named after that name.
        SharedPreferences spTimes1 = context.getSharedPreferences("user_wechat_data", Context.MODE_PRIVATE);
        String wxUserName = spTimes1.getString("currentUser", "");
        if (!TextUtils.isEmpty(wxUserName)) {
            SharedPreferences sp = context.getSharedPreferences(wxUserName + "-user_wechat_data", Context.MODE_PRIVATE);

            YMUser.instance.isBindTKZH = sp.getBoolean("isBindTKZH", false);
            YMUser.instance.wxOpenID = sp.getString("wxOpenID", "");
            YMUser.instance.wxNickname = sp.getString("wxNickname", "");

        }

		// auto login
		LoginHelper login = new LoginHelper(this);
		login.autoLogin();

		// Push starts only if the push setting, restored from JSON or left at its prior value, is
		// on. A PushSwitchEvent can start or stop it later.
		if (SystemInfo.getPush()) {
			startAlertPush();
		}

		// 启动同步本地自选股的服务
		startService(new Intent(this, YMUpdateLocalStocksService.class));


        // The MAA flag from the restored user decides whether the Proxy SDK starts, together with
        // its WebView support.
        SystemInfo.g_hasMAA = YMUser.instance.isMAA;
		if (SystemInfo.g_hasMAA) {
			Proxy.start(this);
			Proxy.supportWebview(this);
		}

		AppStatus.getInstance().init(this);
		StorageUtils.initStorageUtils(getApplicationContext());
		// decide whether the what's new content should be shown
		versionMajor = PrefUtil.getInt(getApplicationContext(), "VerMajor");
		versionMinor = PrefUtil.getInt(getApplicationContext(), "VerMinor");
		versionBuild = PrefUtil.getInt(getApplicationContext(), "VerBuild");

		// Compares major, then minor, then build, so each part may take any size.
		boolean newer = YMProduct.MAX_VER != versionMajor ? YMProduct.MAX_VER > versionMajor
				: YMProduct.MID_VER != versionMinor ? YMProduct.MID_VER > versionMinor
				: YMProduct.MIN_VER > versionBuild;
		// Example: stored 3.2.9 against product 3.3.0 gives true at the minor step, whatever the
		// builds. Stored 3.3.0 against product 3.3.0 gives false, because the build check is
		// strictly greater.
		if (newer) {
			SystemInfo.shouldShowWhatsNew = true;
		} else {
			SystemInfo.shouldShowWhatsNew = false;
		}
		// On a newer version the home guide is marked unshown and the current version parts are
		// saved, so what's new appears once per upgrade. Otherwise the guide counts as already
		// shown.
		if (SystemInfo.shouldShowWhatsNew) {
			SystemInfo.homeGuiBeShowed = false;
			PrefUtil.putInt(getApplicationContext(), "VerMajor", YMProduct.MAX_VER);
			PrefUtil.putInt(getApplicationContext(), "VerMinor", YMProduct.MID_VER);
			PrefUtil.putInt(getApplicationContext(), "VerBuild", YMProduct.MIN_VER);
		} else {
			SystemInfo.homeGuiBeShowed = true;
		}

        // If the database is full while the optional stock list loads, a dialog asks the user to
        // free space. Its only button ends the process through StorageFullOkListener.
        try {
            CToolsUtils.initZXGList(YMApplication.this);
        } catch (SQLiteFullException e) {
            YMAlertDialog dailog = new YMAlertDialog(this);
            dailog.setTitleText("温馨提示").setContentString("对不起，空间不足，请卸载部分应用后重试")
                    .addPositiveButton("确定", new StorageFullOkListener(this)).show();
        }

		// 资讯树
		String infoRoot = PreferenceStore.getInstance().get("info_root_cache");
		InfoRootJsonData resp = new InfoRootJsonData(infoRoot);
		CInformationCenter.setInfoRoot(resp);
		LogoUtils.debug(" response : ", resp.toString());

		Analytics.ubNewVersion = CInformationCenter.getInfoRoot().getData().isUBNewVersion();
		DataLoader.load();
		if (Analytics.ubNewVersion) {
			ChannelManager.refresh();
		}

        NetworkChecker checker = new NetworkChecker(this);
        checker.check();

		ImageLoader.init(this);

		// Initialize modules
		FileUtils.init(this);
		ReadStatStore.init(this);
		data.TradeTimeUtils.setApplication(this);
		// Passes the OS code turned into a string by concatenation, a fixed "2", the app version,
		// the default device port and the package name.
		CachedApiRequest.setAppInfo("" + YMProduct.MOBILE_OS, "2", YMProduct.getAppVersion(), DeviceInfo.defaultPort, getPackageName());
		new ModuleLoader().initModules(this);
		new CodeTableUpdater(this).startUpdate();
	}

	/**
	 * Both are released in onTerminate. connectionReceiver is also checked in onCreate so a second
	 * registration is not added.
	 */
	private ActivityCleaner systemHelper;
	private ConnectionChangeReceiver connectionReceiver;

	@Override
	public void onTrimMemory(int level) {
		// At every trim level, saves the settings as JSON under application_id_key with the keys
		// onCreate reads, plus three version keys onCreate does not read. A JSONException is
		// swallowed, so the values put before the failure are still saved. The optional stock list
		// is then saved and goods data released before the base call.
		JSONObject element = new JSONObject();
		try {
			element.put("key_version_major", YMProduct.MAX_VER);
			element.put("key_version_minor", YMProduct.MID_VER);
			element.put("key_version_build", YMProduct.MIN_VER);
			element.put("key_freshtime", SystemInfo.m_nFreshTimer);
			element.put("key_goodsstyle", SystemInfo.getGoodsStyle());
			element.put("key_homestyle", SystemInfo.getHomeStyle());
			element.put("key_themestyle", SystemInfo.getThemeStyle());
			element.put("key_is_preload", SystemInfo.getPreload());
			element.put("key_is_push", SystemInfo.getPush());
			element.put("key_piccurstyle", SystemInfo.getPiccurStyle());
			element.put("key_preloadpolicy", SystemInfo.getPreloadStyle());
			element.put("key_shortcutnum", SystemInfo.g_ShortcutNum);
			element.put("key_open_app_checkbox_state", SystemInfo.openAppcheckState);
			element.put("key_inforootversion", SystemInfo.getInfoRootVersion());
			element.put("key_update_dialog_showtimes", SystemInfo.g_updateDialogShowTimes);
			element.put("key_sql_version", SystemInfo.g_SQLVersion);
			element.put("key_newfunction", SystemInfo.writeNewFunctions());
			element.put("key_internal_product", SystemInfo.g_binternalProductID);
			element.put("key_whatsnew_show", SystemInfo.isIsWhatsnewShow());
			element.put("key_video_show", SystemInfo.isIsVideoShow());
			element.put("KEY_hq_home_title_open", SystemInfo.isHQHomeTitleOpenStatus);
			element.put("KEY_hq_home_show_adv", SystemInfo.isHQHomeShowADV);
			element.put("KEY_last_upgrade_", YMProduct.LAST_UPGRADE_VER);
			element.put("key_beng_beng_last_id", SystemInfo.showBeng);

            // pingan
            element.put("key_trade_paaj", SystemInfo.m_tradePingAnLogin);
            // JSONObject.put with a null value removes the key, so a null or empty string is
            // written as an empty string and the key stays present.
            String paaj = "";
            if (!TextUtils.isEmpty(SystemInfo.m_pinganoraijian)) {
                paaj = SystemInfo.m_pinganoraijian;
            }
            element.put("key_trade_paajstr", paaj);

            // XCT
			element.put("key_trade_xct", SystemInfo.m_tradeXCTLogin);
			// Saves the id chosen in onCreate, so the next start reads it back instead of falling
			// back to the IMEI.
			element.put("key_deveice_id", DeviceUtil.getInstance().deviceId);

		} catch (JSONException e) {
		}
		PreferenceStore.getInstance().put("application_id_key", element.toString());

		YMDataMemory.getInstance().getUserOptionalStockInfo().saveZXG();

		// release goods data.
		YMDataMemory.getInstance().releaseGoods(this);

		super.onTrimMemory(level);
	}

	@Override
	public void onLowMemory() {
		// Only releases goods data. Unlike onTrimMemory, it does not save settings.
		super.onLowMemory();
		// release goods data in case.
		YMDataMemory.getInstance().releaseGoods(this);
	}
	
	@Override
	public void onTerminate() {
		// Android calls onTerminate only in emulated process environments, so this cleanup does
		// not run on real devices.
		super.onTerminate();

		if (systemHelper != null) {
            systemHelper.release();
        }

		if (connectionReceiver != null) {
			unregisterReceiver(connectionReceiver);
		}
	}

	/**
	 * Starts the push service with a refresh value of 60 and an empty user id, then binds so
	 * pushServiceConnection receives its binder. Because the service is started as well as bound,
	 * it keeps running after an unbind until stopService. If bindService returns false, the flag
	 * is false again and a later call can retry.
	 */
	private void startAlertPush() {
		if (!isPushBound) {
			Intent push = new Intent(this, YMAlertPush.class);
			push.putExtra(YMAlertPush.freshTimeKey, 60L);
			push.putExtra(YMAlertPush.userIdKey, "");
			startService(push);
			// bindService
			isPushBound = true;
			isPushBound = bindService(push, pushServiceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Passed to the service as replyTo in the register message, so replies reach replyHandler.
	 */
	private Messenger replyMessenger = new Messenger(replyHandler);

	/**
	 * On connect, wraps the binder in serviceMessenger and sends MSG_REGISTER_CLIENT with replyTo
	 * set; a failed send is ignored. onServiceDisconnected does nothing, so serviceMessenger keeps
	 * the old binder.
	 */
	protected ServiceConnection pushServiceConnection = new ServiceConnection() {
		@Override
		public final void onServiceConnected(ComponentName name, IBinder service) {
			serviceMessenger = new Messenger(service);
			Message message = Message.obtain(null, MSG_REGISTER_CLIENT);
			try {
				message.replyTo = replyMessenger;
				serviceMessenger.send(message);
			} catch (RemoteException e) {
			}
		}

		@Override
		public final void onServiceDisconnected(ComponentName name) {
		}
	};

    /**
     * Declared with no thread mode, so EventBus uses its default posting thread. It receives every
     * posted event type and acts only on three, chosen by instanceof.
     */
    @Subscribe
    public void onEventMainThread(Object o) {
        if (o instanceof RefreshEvent) {
            Message message = Message.obtain(null, MSG_REFRESH);
            {
                try {
                    // Any exception from the send is caught and its stack trace printed.
                    serviceMessenger.send(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (o instanceof AlertUidEvent) {
            if (serviceMessenger != null) {
                Message message = Message.obtain(null, MSG_SYNC_STOCKS);
                try {
                    serviceMessenger.send(message);
                } catch (RemoteException e) {
                }
            }
        } else if (o instanceof PushSwitchEvent) {
            PushSwitchEvent event = (PushSwitchEvent) o;
            if (event.enabled) {
                startAlertPush();

            } else {
                // Unbinds only when bound and clears the flag first, then stops the service. Both
                // steps are needed because startAlertPush both started and bound it.
                if (isPushBound) {
                    isPushBound = false;
                    unbindService(pushServiceConnection);
                }
                stopService(new Intent(this, YMAlertPush.class));

            }
        }
    }

    /**
     * Bridges the connectivity receiver to the app. It updates the static connection flag,
     * forwards each change to every activity from AppStack, and on reconnect logs in again when
     * YMUser reports that a login is needed.
     */
    static final class NetworkChangeListener implements ConnectionChangeReceiver.ConnectionChangeListener {
        final YMApplication application;

        NetworkChangeListener(YMApplication application) {
            super();
            this.application = application;
        }

        @Override
        public final void onAvailabilityChanged(boolean connected) {
            // The flag is set before the activities are told, so an activity that reads it inside
            // its callback sees the new value.
            YMApplication.isNetworkConnected = connected;

            for (BaseAty aty : AppStack.getInstance().getAllAty())
                aty.onNetConnectionChanged(connected);

            if (connected && YMUser.instance.isLoginEptNeedReLogin()) {
                YMLoginPackage loginPkg = new YMLoginPackage(YMUser.instance);
                new LoginHelper(application).login(loginPkg, true);
            }
        }

        @Override
        public final void onNetworkTypeChanged(int networkType) {
            for (BaseAty aty : AppStack.getInstance().getAllAty())
                aty.onNetStatusChanged(networkType);
        }
    }

    /**
     * Ends the process when the storage-full dialog is confirmed. onClick does not use the stored
     * application reference.
     */
    static final class StorageFullOkListener implements
            View.OnClickListener {
        final YMApplication application;

        StorageFullOkListener(YMApplication application) {
            super();
            this.application = application;
        }

        @Override
        public final void onClick(View v) {
            Process.killProcess(Process.myPid());
        }
    }
}
