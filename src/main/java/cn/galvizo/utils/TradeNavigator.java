/*
 * Starts a broker's trade app from a DataConversion entry, or falls back to its download link.
 * navigate asks launchIntent for an intent; launchIntent tries the entry's action first, then its
 * explicit packageName/mainClass component, then the package's launcher intent. If none resolves,
 * the apk url is opened in a viewer, or a toast is shown when there is none. Otherwise the
 * CTradeInfo extras are added and the activity is started. CTradeInfo.m_bIntoTrade is set after a
 * successful start.
 */
package cn.galvizo.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.galvizo.data.CTradeInfo;
import cn.galvizo.data.Goods;
import cn.galvizo.pojo.NewTradeJsResult.DataConversion;

/**
 * Opens a broker's trade app described by a trade entry (package, main class, action, apk url):
 * the installed app is started with the CTradeInfo launch extras (command, direction, stock);
 * when it is not installed, its apk url is opened for download.
 */
public final class TradeNavigator {
	/** false switches trading to the brokers' test environment (ConfigAty). */
	public static boolean isProductionEnv = true;

	private TradeNavigator() {
	}

	public static void navigate(Context context, byte direction, Goods goods, DataConversion trade) {
		// shrinkName comes from the entry itself; a null trade passes through and the other
		// overload then returns without doing anything.
		navigate(context, direction, goods, trade != null ? trade.shrinkName : null, trade);
	}

	public static void navigate(Context context, byte direction, Goods goods, String shrinkName,
			DataConversion trade) {
		if (context == null || trade == null) {
			return;
		}
		// Null means none of the three ways in launchIntent found an activity.
		Intent intent = launchIntent(context, trade);
		if (intent == null) {
			if (!TextUtils.isEmpty(trade.apkUrl)) {
				openUrl(context, trade.apkUrl);
			} else {
				Toast.makeText(context, "未安装交易程序", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// With goods the trade app is told to open that stock; without goods it opens its own
		// trade screen.
		String cmd = goods != null ? CTradeInfo.CMD_RUN_STOCK : CTradeInfo.CMD_RUN_TRADE;
		intent.putExtra(CTradeInfo.INTENT_EXTRA_CMD, cmd);
		intent.putExtra(CTradeInfo.INTENT_EXTRA_PAKAGER_NAME, context.getPackageName());
		intent.putExtra(CTradeInfo.INTENT_EXTRA_STDPARAM, shrinkName);
		// Production sends CTradeInfo.PARAM_NET_TYPE; setting isProductionEnv to false sends 0.
		intent.putExtra(CTradeInfo.INTENT_EXTRA_PARAM_NET, isProductionEnv ? CTradeInfo.PARAM_NET_TYPE : 0);
		// Any direction other than the buy or sell constant adds no direction extra.
		if (direction == CTradeInfo.PARAM_DIRECTION_BUY) {
			intent.putExtra(CTradeInfo.INTENT_EXTRA_PARAM_DIRECTION, CTradeInfo.CMD_BUY);
		} else if (direction == CTradeInfo.PARAM_DIRECTION_SELL) {
			intent.putExtra(CTradeInfo.INTENT_EXTRA_PARAM_DIRECTION, CTradeInfo.CMD_SELL);
		}
		if (goods != null) {
			intent.putExtra(CTradeInfo.INTENT_EXTRA_PARAM_STOCKCODE, String.valueOf(goods.id));
		}
		// Needed because the context may not be an Activity, and starting an activity from such a
		// context without this flag throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			// Set only when startActivity returns without throwing.
			CTradeInfo.m_bIntoTrade = true;
		} catch (ActivityNotFoundException | SecurityException e) {
			Toast.makeText(context, "无法打开交易程序", Toast.LENGTH_SHORT).show();
		}
	}

	/** The intent that starts the trade app, or null when it is not installed. */
	private static Intent launchIntent(Context context, DataConversion trade) {
		PackageManager pm = context.getPackageManager();
		if (!TextUtils.isEmpty(trade.action)) {
			Intent byAction = new Intent(trade.action);
			if (!TextUtils.isEmpty(trade.packageName)) {
				byAction.setPackage(trade.packageName);
			}
			// With flags 0, resolveActivity returns null when no activity matches, so the lookup
			// falls through to the component and launcher options.
			if (pm.resolveActivity(byAction, 0) != null) {
				return byAction;
			}
		}
		if (!TextUtils.isEmpty(trade.packageName)) {
			if (!TextUtils.isEmpty(trade.mainClass)) {
				Intent byClass = new Intent().setComponent(new ComponentName(trade.packageName, trade.mainClass));
				if (pm.resolveActivity(byClass, 0) != null) {
					return byClass;
				}
			}
			// This can still be null when the package is not installed or has no launcher
			// activity.
			return pm.getLaunchIntentForPackage(trade.packageName);
		}
		return null;
	}

	private static void openUrl(Context context, String url) {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(view);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "无法打开下载地址", Toast.LENGTH_SHORT).show();
		}
	}
}
