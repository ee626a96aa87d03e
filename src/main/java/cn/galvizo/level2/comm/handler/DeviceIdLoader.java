/*
 * Works out a device ID at startup and publishes it on DisplayUtil. The constructor looks for an
 * ID in ObjectStore, then in a hidden file on external storage. Failing both, it derives one from
 * the IMEI, the system serial number, the Wi-Fi MAC or a random UUID, taking the first that passes
 * isValidId, and stores it in both places. Reading the file may wait on lock until
 * MinPermissionConfirmed reaches onEvent or storage permission is granted, so the constructor can
 * block until one of those happens.
 */
package cn.galvizo.level2.comm.handler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.eventdriven.event.MinPermissionConfirmed;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ObjectStore;
import cn.galvizo.level2.util.PermissionRequester;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

@Drivable(priority = 2)
public class DeviceIdLoader extends EventDriven {
    /**
     * IDs that isValidId rejects even though they pass its length and character checks.
     */
    private static List<String> knownInvalidIds = Arrays.asList(new String[]{
            "020000000000",
            "99000875081338",
            "863439036794390",
            "0123456789ABCDEF",
            "0B339FAF-3D43-4D14-8341-3586713E4576",
            "C34738EF-ACC3-4987-B804-5A06F810276F",
            "D461CFF7-1E3E-450A-8B5A-42A04E3A459E",
            "F3B85EB2-E0F1-4F88-B04D-DF84708B6F50",
            "868146034900193",
            "3F0708E0-A010-4964-87BD-1639FAD3C68B"
    });
    private String fileName = ".emex";
    /**
     * The monitor shared by readIdFromSdCard, which waits on it, and onEvent, which sets
     * permissionConfirmed and notifies.
     */
    public static final Object lock = new Object();
    /**
     * Set under lock once onEvent has run, so a wait that starts later does not block.
     */
    private static boolean permissionConfirmed = false;

    public DeviceIdLoader() {
        register(MinPermissionConfirmed.class);
        //读取本地缓存中的deviceId
        loadDeviceId(application);
    }

    /**
     * 根据IMEI号生成设备ID
     *
     * @param context
     * @return
     */
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
        String imei = "";
        if (tm != null) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager
                    .PERMISSION_GRANTED) {
                // Without READ_PHONE_STATE this returns null, which isValidId treats as invalid; a
                // missing context returns an empty string instead.
                return null;
            }
            imei = tm.getDeviceId();
        }
        return imei;
    }

    /**
     * 根据手机的wifi mac地址生成设备ID
     *
     * @param context
     * @return
     */
    public static String getWifiMac(Context context) {
        String mac = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            // A missing manager or missing connection info gives an empty string, which fails
            // validation.
            mac = wifiInfo == null ? "" : wifiInfo.getMacAddress();

            if (mac == null)
                return "";

            // Colons are stripped, so a MAC in the usual 17-character colon form becomes 12
            // characters.
            mac = mac.replace(":", "");

        } catch (NullPointerException | IllegalArgumentException e) {
            return "";
        }

        return mac;
    }

    /*
     * 获取设备序列号
     */
    @SuppressLint("PrivateApi")
    private String getSerialNo(Context context) {
        if (context == null) {
            return "";
        }
        String serialNo = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // Reads the ro.serialno property through reflection, with "unknown" as the default;
            // "unknown" has 7 characters and isValidId rejects it, as it does the empty string
            // left when reflection throws.
            serialNo = (String) get.invoke(c, "ro.serialno", "unknown");
        } catch (Exception ignored) {
        }
        return serialNo;
    }

    /**
     * 检查id是否合法
     *
     * @param id
     * @return
     */
    static public boolean isValidId(String id) {
        if (TextUtils.isEmpty(id))
            return false;

        // Length is checked before trimming, so surrounding spaces count toward the minimum of 9.
        if (id.length() < 9) {
            return false;
        }

        id = id.trim();
        char[] chars = id.toCharArray();

        HashMap<Character, Object> map = new HashMap<Character, Object>();
        for (char c : chars) {
            map.put(c, null);
        }

        // At least 3 distinct characters are required: "000000000" has one and is rejected, while
        // "123456789" has nine and goes on to the list check.
        if (map.size() < 3)
            return false;

        if (knownInvalidIds.contains(id))
            return false;
        return true;
    }

    /**
     * 从sdcard中读取设备ID
     */
    private String readIdFromSdCard() {
        //文件读写 权限控制
        if (!PermissionRequester.hasStoragePermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Waits on lock until onEvent has run or the permission is granted. An interrupt also
            // ends the wait, and the read is attempted anyway.
            try {
                //等待权限申请完成
                synchronized (lock) {
                    while (!permissionConfirmed
                            && !PermissionRequester.hasStoragePermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The loop rechecks both conditions after each wake-up; onEvent sets the
                        // flag before it notifies.
                        lock.wait();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        String id = null;
        BufferedSource in = null;
        try {
            in = Okio.buffer(Okio.source(new File(Environment.getExternalStorageDirectory() + "/" + fileName)));
            id = in.readString(Charset.forName("utf-8"));
        } catch (Exception ex) {
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return id;
    }

    /**
     * 写入sdcard
     */
    private void writeIdToSdCard(String id) {
        BufferedSink out = null;
        try {
            File f = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
            if (!f.exists()) {
                // If the file cannot be created the write is skipped; other write errors are
                // swallowed as well.
                if (!f.createNewFile()) {
                    return;
                }
            }
            out = Okio.buffer(Okio.sink(f));
            out.writeString(id, Charset.forName("utf-8"));
            out.flush();
            out.close();
        } catch (Exception ex) {
        }
    }

    /**
     * 检查deviceId是否有效
     */
    public void loadDeviceId(Context context) {
        String deviceId = ObjectStore.getObject(context, "deviceID", String.class);
        // ObjectStore is tried first, so the file is read, and permission possibly waited for,
        // only when no ID is stored locally.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = readIdFromSdCard();
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = resolveDeviceId(context);
            ObjectStore.putObject(context, deviceId, "deviceID");
            // A newly derived ID is written to both stores, so later starts find it in ObjectStore
            // first.
            writeIdToSdCard(deviceId);
        }
        // A value wrapped in double quotes loses them, two characters in all, before validation.
        if (!TextUtils.isEmpty(deviceId) && deviceId.startsWith("\"") && deviceId.endsWith("\"")) {
            deviceId = deviceId.substring(1, deviceId.length() - 1);
        }
        // A stored or file ID that fails validation is replaced by a freshly derived one, and both
        // stores are overwritten.
        if (!isValidId(deviceId)) {
            deviceId = resolveDeviceId(context);
            ObjectStore.putObject(context, deviceId, "deviceID");
            writeIdToSdCard(deviceId);
        }
        DisplayUtil.getInstance().deviceId = deviceId;
    }

    /**
     * 生成deviceId的顺序调整为：IMEI,SerialNumber,mac,Auto
     *
     * @param context 上下文
     * @return device id
     */
    public String resolveDeviceId(Context context) {
        // IMEI号
        String deviceId = getImei(context);
        if (isValidId(deviceId))
            return deviceId;

        // SerialNumber号
        deviceId = getSerialNo(context);
        if (isValidId(deviceId))
            return deviceId;

        //mac地址
        deviceId = getWifiMac(context);
        if (isValidId(deviceId))
            return deviceId;

        // The random ID is returned whether or not it validates; it has 40 characters, 2 + a
        // 36-character UUID + 2.
        deviceId = generateRandomId();
        if (isValidId(deviceId))
            return deviceId;
        return deviceId;
    }

    /**
     * 生成唯一id
     */
    private String generateRandomId() {
        StringBuffer sb = new StringBuffer();
        sb.append("BN");
        sb.append(UUID.randomUUID());
        sb.append("EN");
        return sb.toString();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        //权限申请完成后
        synchronized (lock) {
            permissionConfirmed = true;
            // notify wakes a single waiting thread; permissionConfirmed stays true, so any wait
            // that starts afterwards ends at once.
            lock.notify();
        }
    }
}
