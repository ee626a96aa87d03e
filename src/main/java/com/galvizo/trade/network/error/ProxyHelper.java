/*
 * Finds the HTTP proxy for the active mobile access point and records the result in CTrade's
 * static connection fields. applyProxy reads the APN from the active network's extra info and maps
 * known WAP APN prefixes to a fixed proxy URL. When a proxy applies, it sets proxyAddress and mode
 * 0; otherwise it sets mode 1.
 */
package com.galvizo.trade.network.error;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvizo.trade.main.CTrade;

public class ProxyHelper {

	public static class ApnNames {
		public static String CMWAP = "cmwap";
		public static String WAP3G = "3gwap";
		public static String UNIWAP = "uniwap";
		public static String CTWAP = "ctwap";
	}

	public static String getCurrentApn() {
		// "no" is returned when there is no active network. getExtraInfo may give null.
		// getProxyUrl treats both as no proxy.
		String apnName = "no";
		ConnectivityManager cm = (ConnectivityManager) CTrade.instance.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null) {
				apnName = networkInfo.getExtraInfo(); // apnName
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apnName;
	}

	public static String getProxyUrl(String apn) {
		if ("".equals(apn) || apn == null) {
			return "";
		}
		// Matching ignores case and uses prefixes, so "CMWAP" and "cmwap" both match.
		apn = apn.toLowerCase();
		if (apn.startsWith(ApnNames.CMWAP) || apn.startsWith(ApnNames.UNIWAP)
				|| apn.startsWith(ApnNames.WAP3G)) {
			return "http://10.0.0.172:80";
		} else if (apn.startsWith(ApnNames.CTWAP)) {
			return "http://10.0.0.200:80";
		} else {
			return "";
		}
	}

	public static void applyProxy(Context ctx) {
		if (ctx == null) {
			return;
		}
		String apn = getCurrentApn();
		String url = getProxyUrl(apn);
		// Any non-empty URL means a proxy applies; "" selects direct mode.
		if (url.length() > 1) {
			CTrade.proxyAddress = url;
			CTrade.connectMode = 0;
		} else {
			CTrade.connectMode = 1;
		}
	}

}
