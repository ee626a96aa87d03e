package com.galvizo.data;

import android.content.Context;
import android.util.SparseIntArray;

import cn.galvizo.yminfo.system.SystemInfo;

/**
 * The app settings of the com.galvizo screens (theme, home/goods/chart styles, preload, push, info
 * root version, update prompt, build switches) under the names this copy of the data package uses.
 * They are the settings of cn.galvizo.yminfo.system.SystemInfo: the same-named static methods come
 * from there, the others below hand over to it, and platformFlags is SystemInfo's build switch
 * table (keys BUILD_CFG_KEY_*). The plain fields keep this copy's own runtime values.
 */
public class AppSettings extends SystemInfo {

	/** Build switches: 2 upgrade check (0 = enabled), 3 suggest apps, 4 guide mode. */
	public static final SparseIntArray platformFlags = appBuildCfg;

	/** Goods types a page opens with: the trend-chart style (16) or the history style (32). */
	public static int primaryType = g_PicCur;
	public static int secondaryType = g_PicHis;

	/** Refresh period of the optional-stock list, in seconds (callers keep it at 3 or more). */
	public static int refreshSeconds = m_nFreshTimer;
	/** Refresh period kept in the saved settings (key_freshtime). */
	public static int freshTime = m_nFreshTimer;

	/** How often the update prompt was shown; above 2 it is not shown again. */
	public static int updateDialogShowTimes = 0;
	/** True while an update check is on its way. */
	public static boolean updateCheckRunning = false;
	/** True when the user's account goes through the proxy (its isMaa). */
	public static boolean proxyEnabled = false;
	/** Number of the custom shortcut menu. */
	public static int shortcutNum = 0;
	/** Default state of the "open trading" check box. */
	public static boolean openAppCheckbox = false;
	/** Version of the local database. */
	public static String sqlVersion = "";
	/** Internal product number. */
	public static String internalProduct = "";

	/** Fills the build switches that are not set yet with their default values. */
	public static void loadConfig() {
		int[][] defaults = {
				{BUILD_CFG_KEY_WIRARD_MODE, BUILD_CFG_VAL_WIZARD_SHOW_OPTION},
				{BUILD_CFG_KEY_LINK_IN_ABOUT, BUILD_CFG_VAL_LINK_IN_ABOUT_ENABLED},
				{BUILD_CFG_KEY_UPGRAD_APP, BUILD_CFG_VAL_UPGRAD_APP_ENABLED},
				{BUILD_CFG_KEY_SUGGEST_APP, BUILD_CFG_VAL_SUGGEST_APP_ENABLED},
				{BUILD_CFG_KEY_GUIDE_MODE, BUILD_CFG_VAL_GUIDE_DEFAULT_MODE}};
		for (int[] d : defaults) {
			if (platformFlags.indexOfKey(d[0]) < 0) {
				platformFlags.put(d[0], d[1]);
			}
		}
	}

	/** Type a page shows goods in when the caller names none: the goods style setting. */
	public static int getDefaultType() {
		return getGoodsStyle();
	}

	public static boolean isWhatsNewShow() {
		return isIsWhatsnewShow();
	}

	public static void setWhatsNewShow(boolean show) {
		setIsWhatsnewShow(show);
	}

	public static boolean isVideoShow() {
		return isIsVideoShow();
	}

	public static void setVideoShow(boolean show) {
		setIsVideoShow(show);
	}

	public static int getPicCurStyle() {
		return getPiccurStyle();
	}

	public static void setPicCurStyle(int style) {
		setPiccurStyle(style);
	}

	public static int getPreloadPolicy() {
		return getPreloadStyle();
	}

	public static void setPreloadPolicy(int policy) {
		setPreloadStyle(policy);
	}

	public static boolean isPreload() {
		return getPreload();
	}

	public static boolean isPush() {
		return getPush();
	}

	/** New-function list as saved text ("a|b|c"). */
	public static String getNewFunction() {
		return writeNewFunctions();
	}

	public static void setNewFunction(String text) {
		readNewFunctions(text == null ? "" : text);
	}

	/** Mode of the five-level quote area: 0 (simple chart style) starts with it folded. */
	public static int getQuote5Mode() {
		return getPiccurStyle();
	}

	/** Sub folder of the app's files below a storage root, ending in "/". */
	public static String getStorageSubDir(Context context) {
		return getFileChacheDir(context);
	}

	/** Id of this app installation's run, sent as AppClientGuid. */
	public static String getClientGuid() {
		return getGUID();
	}

	/** Drops what belongs to the signed-in session: the info root and scroll info versions. */
	public static void reset() {
		clearDoublePlatformVersions();
	}

	/** Called when the app is left: no update check stays marked as running. */
	public static void exitCleanup() {
		updateCheckRunning = false;
	}
}
