/*
 * Collects screen, build, app-version, network and identifier details of an Android device into
 * one shared instance, and offers unit conversions between px, dp and sp. Callers get the instance
 * through getInstance and must call init with a non-null Context first, since the IP, screen-size
 * and one-argument dp2px methods read the stored context. getIMEI tries several identifier sources
 * in turn and keeps the first that passes isValidate; setDeviceID uses the same check before
 * storing an id.
 */
package cn.galvizo.yminfo.divice;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceUtil {
	private Context context;
	public float density;
	public int statusBarHeight;
	public String model;
	public String sdkModel = "";
	public String releaseModel;
	public String appVersion = "";

	public int phoneType;

	public int networkType;
	private static DeviceUtil instance;

	/**
	 * Creates the instance on first call and returns that same object afterwards, so fields filled
	 * by init are shared by every caller.
	 */
	public static DeviceUtil getInstance() {
		if (instance == null) {
			instance = new DeviceUtil();
		}
		return instance;
	}

	/**
	 * Reads the device and application properties; does nothing for a null context.
	 * 
	 * @param con
	 */
	public void init(Context con) {
		if (contextIsNull(con))
			return;
		context = con;

		// Density is the px-per-dp factor, e.g. 2.0 means 1 dp is drawn as 2 px.
		density = con.getResources().getDisplayMetrics().density;
		statusBarHeight = this.getStatusBarHeight(con);
		model = android.os.Build.MODEL;
		sdkModel = android.os.Build.VERSION.SDK;
		releaseModel = android.os.Build.VERSION.RELEASE;
		appVersion = getAppVersionName(con);

		androidID = Settings.System.getString(con.getContentResolver(), Settings.System.ANDROID_ID);
		// Passing null sets networkType to -1 whatever the real connection is; a caller must pass
		// a current NetworkInfo for the field to show the network.
		updateNetWorkType(null);
	}

	// WIFI is stored as -100, no network as -1, anything else as its type
	public void updateNetWorkType(NetworkInfo info) {
		try {
			if (info != null) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					networkType = -100;
				} else
					networkType = info.getType();
			} else
				networkType = -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getDeviceIP() {
		String ip = "";

		// Returns an empty string until init has stored a context.
		if (contextIsNull(context))
			return ip;
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		boolean wifiEnabled = wifiMgr.isWifiEnabled();
		// With Wi-Fi switched on, the address comes from the Wi-Fi connection; otherwise the
		// network interfaces are scanned.
		if (wifiEnabled) {
			WifiInfo wifiinfo = wifiMgr.getConnectionInfo();
			ip = intToIp(wifiinfo.getIpAddress());
		} else {
			ip = getLocalIpAddress();
		}
		return ip;

	}

	private String intToIp(int i) {

		// The address int holds the first octet in its lowest byte, so 0x0101A8C0 gives
		// 192.168.1.1.
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}

	// first non-loopback address of any network interface
	private String getLocalIpAddress() {
		try {
			Enumeration enumerationIp;
			Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
			InetAddress inetAddress;
			while (enumeration.hasMoreElements()) {
				enumerationIp = ((NetworkInterface) enumeration.nextElement()).getInetAddresses();
				while (enumerationIp.hasMoreElements()) {
					inetAddress = (InetAddress) enumerationIp.nextElement();

					// Returns whichever non-loopback address is listed first, which may be IPv4 or
					// IPv6; the method returns an empty string when there is none or when listing
					// the interfaces fails.
					if (!inetAddress.isLoopbackAddress())
						return inetAddress.getHostAddress();
				}
			}
		} catch (SocketException e) {

			return "";
		}
		return "";

	}

	public String androidID;

	private String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			// A null or empty version name becomes "", so appVersion is never null after init.
			if (TextUtils.isEmpty(versionName)) {
				versionName = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Device id, falling back to the serial number, the MAC address and
	 * finally a random id.
	 * 
	 * @param context
	 */
	public String getIMEI(Context context) {
		// Each source is tried only when the previous one fails isValidate. The last fallback is
		// "BN" plus a 36-character UUID plus "EN", 40 characters in total, so it passes the check;
		// it is new on every call and is not stored.
		String szImei = getDeviceId(context);
		if (!isValidate(szImei)) {
			szImei = getSerialNum(context);
			if (!isValidate(szImei)) {
				szImei = getMacAddress(context);
				if (!isValidate(szImei)) {
					szImei = getDynamicUserId();
					if (!isValidate(szImei)) {

					}
				}
			}
		}
		return szImei;
	}

	private String getDeviceId(Context context) {
		String szImei = "";
		if (context != null) {
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (telManager != null) {
				try {
					// A SecurityException leaves the result as ""; a null return from the
					// telephony service also fails isValidate.
					szImei = telManager.getDeviceId();
				} catch (SecurityException e) {
				}
			}
		}
		return szImei;
	}

	private String getSerialNum(Context context) {
		String serial = "";
		if (context != null) {
			if ("".equals(serial)) {
				try {
					Class<?> c = Class.forName("android.os.SystemProperties");
					Method get = c.getMethod("get", String.class, String.class);
					// Reads the serial-number system property by reflection. The default "unknown"
					// has only 7 characters, so a missing property fails isValidate.
					serial = (String) (get.invoke(c, "ro.serialno", "unknown"));
				} catch (Exception ignored) {
				}
			}
		}

		return serial;
	}

	private String getMacAddress(Context context) {
		String mac = "";
		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = null;
		if (wifiMan == null) {
			wifiInfo = null;
		} else {
			try {
				wifiInfo = wifiMan.getConnectionInfo();
			} catch (NullPointerException ignored) {
			} catch (IllegalArgumentException ignored) {
			}
		}
		if (wifiInfo != null) {
			String address = wifiInfo.getMacAddress();
			if (address == null) {
				address = "";
			}
			// The fixed address 02:00:00:00:00:00 is reduced to "" so it fails the check; any
			// other address loses its colons, e.g. "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
			mac = address.replace("02:00:00:00:00:00", "").replace(":", "");
		}
		return mac;
	}

	private String getDynamicUserId() {
		StringBuffer deviceId = new StringBuffer();
		deviceId.append("BN").append(UUID.randomUUID()).append("EN");
		return deviceId.toString();
	}

	// valid: at least 9 characters that are not all the same
	public static boolean isValidate(String idString) {
		boolean flag = false;
		if (TextUtils.isEmpty(idString))
			return false;
		// The length limit is applied to the untrimmed string; only the character comparison below
		// uses the trimmed one.
		if (idString.length() < 9)
			return false;
		int k = -1;
		char[] arr = idString.trim().toCharArray();
		int i = 0;
		// k takes the first character, and flag becomes true at the first character that differs,
		// so "111111111" is rejected and "111111112" is accepted.
		for (; i < arr.length; i++) {
			if (k == -1)
				k = arr[i];
			if (k != arr[i]) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public boolean contextIsNull(Context context) {
		return context == null;
	}

	/**
	 * Status bar height in pixels, read from the internal dimen resource.
	 */
	public int getStatusBarHeight(Context context) {
		Class<?> c = null;

		Object obj = null;

		Field field = null;

		int x = 0, statusBarHeight = 0;

		try {

			// Looks up the platform's internal status_bar_height dimen id by reflection and
			// converts it to pixels; any failure leaves the result at 0.
			c = Class.forName("com.android.internal.R$dimen");

			obj = c.newInstance();

			field = c.getField("status_bar_height");

			x = Integer.parseInt(field.get(obj).toString());

			statusBarHeight = context.getResources().getDimensionPixelSize(x);

		} catch (Exception e1) {

			e1.printStackTrace();

		}

		return statusBarHeight;

	}

	/**
	 * Converts px to dp using the screen density.
	 * 
	 * @param pxValue
	 * @return
	 */
	public static int px2dp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest dp: 50 px at density 3.0 gives
		// 16.67 + 0.5, which becomes 17.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Converts sp to px.
	 * 
	 * @param context
	 * @param spValue
	 * @return
	 */
	public int sp2dx(Context context, float spValue) {
		// The cast truncates and does not round, unlike px2dp.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
	}

	public int getScreenWidth() {
		if (contextIsNull(context))
			return 0;
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		if (contextIsNull(context))
			return 0;
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dp2px(Context context, float dpValue) {
		// The result is truncated, so 10.5 dp at density 1.5 (15.75 px) gives 15.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}

	public static int dp2px(float dpValue) {

		// Needs getInstance and init to have run first, because it reads the stored context.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, instance.context.getResources().getDisplayMetrics());
	}

	public String deviceId = "";

	public void setDeviceID(String id) {
		// An id that fails isValidate is ignored and the previous deviceId is kept.
		if (isValidate(id))
			deviceId = id;

	}

}
