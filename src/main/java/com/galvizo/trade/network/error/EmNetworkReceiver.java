/*
 * Reacts to connectivity broadcasts by choosing how the app connects. A connected Wi-Fi network
 * selects direct mode 1. A connected mobile network lets ProxyHelper choose a carrier proxy (mode
 * 0) or direct mode. When neither is connected, an error event goes to the shared error dialogs.
 * All results are written to the static CTrade.connectMode.
 */
package com.galvizo.trade.network.error;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.galvizo.trade.main.CTrade;

public class EmNetworkReceiver extends BroadcastReceiver {
	final String TAG = "EmNetworkReceiver";

	/**
	 * 刷新代理
	 */
	private void refreshProxy() {
		try {
			ProxyHelper.applyProxy(CTrade.instance.getContext());
		} catch (Exception e) {
		}
	}

	private void handleNetworkState(boolean state) {
		if (state) {
			CTrade.connectMode = 1;
		} else {
			refreshProxy();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e(TAG, "网络状态改变");
		// 网络状况改变
		ConnectivityManager cm = (ConnectivityManager) CTrade.instance.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isNetworkOpen = true;
		// 先判断wifi
		NetworkInfo.State state = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState();
		if (NetworkInfo.State.CONNECTED == state) {
			handleNetworkState(true);
		} else {
			// wifi没连接，判断移动网络
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
				state = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
						.getState();
			}
			if (NetworkInfo.State.CONNECTED == state) {// 连上了移动网络
				refreshProxy();
			} else {// 移动网络也没连接
				isNetworkOpen = false;
			}
		}
		// The ErrorEvent built with 0 is queued through ErrorDialogs.dispatchResult, which drops
		// it unless that handler was initialised.
		if (!isNetworkOpen)
			CTrade.errorDialogs.dispatchResult(new ErrorEvent(0));

		// Any value other than 0 or 1 left in connectMode is reset to direct mode 1.
		if (CTrade.connectMode != 0 && CTrade.connectMode != 1)
			CTrade.connectMode = 1;
	}

}
