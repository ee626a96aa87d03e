/*
 * Gathers facts about the phone and the app: which vendor ROM family it runs, build fields, app
 * version, fingerprint-sensor readiness, and a persistent hardware fingerprint. The enum's single
 * constant captures Build fields once, while most methods are static and read Build, system
 * properties or Android services directly. The vendor check runs once per process unless reset,
 * and its result is cached in mDeviceSys for isMIUI and isEMUI. The hardware fingerprint is kept
 * in three copies: an app-chosen file, a shared file on external storage and an MMKV store. It is
 * handled through FileIoUtil, CryptoUtil and Base64, so any surviving valid copy restores the
 * others.
 */
package cn.galvizo.sky.libs.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

import org.json.JSONObject;

import cn.galvizo.sky.libs.db.MmkvPreferences;
import cn.galvizo.sky.libs.log.DebugLog;
import cn.galvizo.sky.libs.utils.crypto.CryptoUtil;

/**
 * An enum with one constant gives a single instance that the JVM creates when the class is first
 * initialised.
 */
public enum DeviceInfoUtil {

    SINGLETON_INSTANCE;

    private final static String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private final static String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private final static String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private final static String KEY_FLYME_DISPLAY_ID = "ro.build.display.id";
    private final static String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private final static String KEY_EMUI_VERSION = "ro.build.version.emui";
    private final static String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    // 华为(emui系统)
    public final static String SYS_EMUI = "sys_emui";
    // 小米(miui系统)
    public final static String SYS_MIUI = "sys_miui";
    // 魅族(flyme系统)
    public final static String SYS_FLYME = "sys_flyme";
    // 其他系统
    public final static String SYS_OTHER = "sys_other";

    /**
     * Caches the result of checkSystem, and an empty value means it has not been checked yet. It
     * is public and non-final, so any caller can clear it to force a new check.
     */
    public static String mDeviceSys;

    private static final String SP_NAME = "sp_fingerprint";
    /**
     * This is the MMKV key that holds the Base64 text of the encrypted fingerprint, in the store
     * named by SP_NAME.
     */
    private final static String G_KEY_HARDWARE_FINGERPRINT = "key_hardware_fingerprint";
    private static final String DEFAULT_VER = "1.0";
    private static final int DEFAULT_VER_CODE = 100000;
    private static final String XIAO_DEVICE_TAG = "xiaomi";
    private static final String FP_FILE_NAME = "HARDWARE_FP.data";
    /**
     * A decrypted fingerprint must have exactly this length, and a stored copy of any other length
     * is skipped as invalid.
     */
    private static final int FP_FILE_DATA_LEN = 32;
    public String mManufacturer = "";
    public String mFingerPrint = "";
    public String mModel = "";
    public String mProduct = "";
    public String mDevice = "";
    public String mBoard = "";
    public String mBrand = "";
    public String mSDKVer = "";
    /**
     * Created lazily by the first getHardwareFingerprint call, using that call's Context, and
     * reused afterwards.
     */
    private static MmkvPreferences dbHelper;

    /**
     * Runs once, when the enum constant is initialised, so these public fields are a snapshot of
     * the Build values.
     */
    DeviceInfoUtil() {
        mModel = Build.MODEL; // 手机型号
        mProduct = Build.PRODUCT;
        mDevice = Build.DEVICE;
        mBoard = Build.BOARD;
        mBrand = Build.BRAND;
        mSDKVer = String.valueOf(Build.VERSION.SDK_INT); // 系统版本
        mManufacturer = Build.MANUFACTURER; // 手机制造厂商
        mFingerPrint = Build.FINGERPRINT;
    }

    /**
     * 检测系统
     */
    public static String checkSystem() {
        String device = SYS_OTHER;
        // Above API 25 the properties are read through SystemProperties by reflection. Older
        // releases parse /system/build.prop instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // Order matters: a device that reports keys from both families is classed as SYS_MIUI,
            // because that branch is tested first.
            if (!TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_CODE, ""))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME, ""))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_INTERNAL_STORAGE, ""))) {
                device = DeviceInfoUtil.SYS_MIUI;
            } else if (!TextUtils.isEmpty(getSystemProperty(KEY_EMUI_API_LEVEL, ""))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION, ""))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, ""))) {
                device = DeviceInfoUtil.SYS_EMUI;
            } else if (getSystemProperty(KEY_FLYME_DISPLAY_ID, "").toLowerCase().contains("flyme")) {
                device = DeviceInfoUtil.SYS_FLYME;
            }
        } else {
            // If build.prop cannot be opened or read, the IOException is logged and the result
            // stays SYS_OTHER.
            try {
                Properties prop = new Properties();
                FileInputStream fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(fis);
                // Here only the presence of a key counts, so a key with an empty value still
                // matches, unlike in the reflective branch above.
                if (prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                        || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                        || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null) {
                    device = SYS_MIUI;
                } else if (prop.getProperty(KEY_EMUI_API_LEVEL, null) != null
                        || prop.getProperty(KEY_EMUI_VERSION, null) != null
                        || prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null) != null) {
                    device = SYS_EMUI;
                } else if (getSystemProperty(KEY_FLYME_DISPLAY_ID, "").toLowerCase().contains("flyme")) {
                    device = SYS_FLYME;
                } else {
                    device = SYS_OTHER;
                }
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return device;
    }

    /**
     * 是否小米系统
     */
    public static boolean isMIUI() {
        // Lazy check: the first call runs checkSystem, and later calls reuse mDeviceSys.
        if (TextUtils.isEmpty(mDeviceSys)) {
            mDeviceSys = checkSystem();
        }
        return DeviceInfoUtil.SYS_MIUI.equals(mDeviceSys);
    }

    /**
     * 是否华为系统
     */
    public static boolean isEMUI() {
        if (TextUtils.isEmpty(mDeviceSys)) {
            mDeviceSys = checkSystem();
        }
        return DeviceInfoUtil.SYS_EMUI.equals(mDeviceSys);
    }

    public static DeviceInfoUtil getInstance() {
        return SINGLETON_INSTANCE;
    }

    public static int getPhoneSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getPhoneSDKVersionChar() {
        return Build.VERSION.RELEASE;
    }

    public static String getHandsetType() {
        return Build.MODEL;
    }

    /**
     * 判断android版本是否为4.4及以上
     */
    public static boolean isKitkatUpVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 判断是否允许指纹
     */
    @SuppressLint("MissingPermission")
    public static boolean isSupportFingerprint(Context context) {
        boolean isSuc;
        // Checks run in a fixed order: API 23, permission, sensor hardware, secure lock screen,
        // then enrolled prints. The first check that fails logs its reason and yields false.
        if (Build.VERSION.SDK_INT < 23) {
            DebugLog.print("系统版本偏低，指纹不可用");
            isSuc = false;
        } else {
            //检查是否获得了权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                DebugLog.print("没有指纹识别权限");
                isSuc = false;  //没有获得指纹识别权限不可以执行指纹识别的动作
            } else {
                //如果已经获得指纹识别权限,使用fingerprintManager对象调用指纹识别的系统服务
                FingerprintManagerCompat fingerManager = FingerprintManagerCompat.from(context);
                if (!fingerManager.isHardwareDetected()) {
                    DebugLog.print("没有指纹识别模块");
                    isSuc = false;  // 没有指纹识别模块 不可以进行指纹识别
                } else {
                    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    if (!keyguardManager.isKeyguardSecure()) {
                        isSuc = false;  // 没有开启锁屏密码 不可以进行指纹识别
                        DebugLog.print("没有开启锁屏密码");
                    } else {
                        if (!fingerManager.hasEnrolledFingerprints()) {
                            isSuc = false;  // 没有录入指纹 不可以进行指纹识别
                            DebugLog.print("没有录入指纹");
                        } else {
                            isSuc = true;
                        }
                    }
                }
            }
        }
        // Only success is logged here, since each failure already logged its own message above.
        if (isSuc) {
            DebugLog.print("指纹功能可用");
        }
        return isSuc;
    }

    /**
     * 获取本机的硬件指纹
     *
     * @param dirPath 本地存储位置
     */
    public static String getHardwareFingerprint(String dirPath, Context mContext) {
        // The store is bound only once, so a later call with another Context still uses the first
        // one.
        if (dbHelper == null) {
            dbHelper = new MmkvPreferences(mContext, SP_NAME);
        }
        String imei = null;
        String localFile = null;
        String distFile = null;
        // Without mounted external storage, both paths stay null. FileIoUtil reads and writes
        // ignore empty paths, so only the MMKV copy is used in that case.
        boolean hasStorage = FileIoUtil.isExternalStorageAvailable();
        if (hasStorage) {
            // dirPath is joined by plain concatenation, so it must end with a separator; for
            // example "/data/x/" gives "/data/x/HARDWARE_FP.data".
            localFile = dirPath + FP_FILE_NAME;
            distFile = FileIoUtil.getExternalStoragePath() + "tencent/devicefp/" + FP_FILE_NAME;
        }
        // try from local file
        String fpVal = FileIoUtil.readFileText(localFile);
        String decryVal;
        if (!TextUtils.isEmpty(fpVal)) {
            try {
                decryVal = CryptoUtil.decrypt(Base64.decode(fpVal, Base64.NO_WRAP));
                if (decryVal != null && decryVal.length() == FP_FILE_DATA_LEN) {
                    // A valid local copy refreshes the MMKV entry and the shared file, so any lost
                    // copies are rebuilt.
                    dbHelper.putString(G_KEY_HARDWARE_FINGERPRINT, fpVal);
                    FileIoUtil.writeFileText(distFile, fpVal, false);
                    return decryVal;
                }
            } catch (Exception e) {
                // Corrupt or undecryptable data is logged, and the next source is tried.
                e.printStackTrace();
            }
        }
        // try from distfile
        fpVal = FileIoUtil.readFileText(distFile);
        if (!TextUtils.isEmpty(fpVal)) {
            try {
                decryVal = CryptoUtil.decrypt(Base64.decode(fpVal, Base64.NO_WRAP));
                if (decryVal != null && decryVal.length() == FP_FILE_DATA_LEN) {
                    dbHelper.putString(G_KEY_HARDWARE_FINGERPRINT, fpVal);
                    // If the value was found only in the shared file, it is copied back to the
                    // local file; MMKV was updated just above.
                    FileIoUtil.writeFileText(localFile, fpVal, false);
                    return decryVal;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // try from sharepreference
        fpVal = dbHelper.getString(G_KEY_HARDWARE_FINGERPRINT, null);
        if (!TextUtils.isEmpty(fpVal)) {
            try {
                decryVal = CryptoUtil.decrypt(Base64.decode(fpVal, Base64.NO_WRAP));
                if (decryVal != null && decryVal.length() == FP_FILE_DATA_LEN) {
                    // If the value was found only in MMKV, both files are recreated from it.
                    FileIoUtil.writeFileText(localFile, fpVal, false);
                    FileIoUtil.writeFileText(distFile, fpVal, false);
                    return decryVal;
                }
            } catch (Exception e) {
                // fall through and generate a new fingerprint
            }
        }

        // No valid copy exists anywhere, so a new value is built from the device id, build-info
        // digits, the Android ID and the Wi-Fi MAC.
        String n = "";
        try {
            TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            // the build info part is only added when the device id could be read
            try {
                // n is "15" followed by two digits. The first is the BOARD length mod 10, and the
                // second is the length mod 10 of one string formed from the other Build fields;
                // for example, a 12-character BOARD makes the third character 2.
                n = "15" + lengBuidInfo(Build.BOARD) % 10 + lengBuidInfo(Build.BRAND.length() % 10
                        + lengBuidInfo(Build.CPU_ABI) % 10 + lengBuidInfo(Build.DEVICE) % 10
                        + lengBuidInfo(Build.SERIAL) % 10 + lengBuidInfo(Build.HARDWARE) % 10
                        + lengBuidInfo(Build.ID) % 10 + lengBuidInfo(Build.MANUFACTURER) % 10
                        + lengBuidInfo(Build.MODEL) % 10 + lengBuidInfo(Build.PRODUCT) % 10
                        + lengBuidInfo(Build.TAGS) % 10 + lengBuidInfo(Build.TYPE) % 10 + Build.USER) % 10;
            } catch (Exception e) {
                // leave the build info part empty
            }
        } catch (Exception e) {
            // If the telephony lookup throws, the device-id part and n are both left empty.
            imei = "";
        }
        imei += n;
        String androidId = Settings.Secure.getString(
                mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        imei += androidId;
        try {
            String macAddr = ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo().getMacAddress();
            imei += macAddr;
        } catch (Exception e) {
            // the mac address is optional
        }
        // A random 32-character string is used only when the combined string came out empty.
        if (TextUtils.isEmpty(imei)) {
            imei = RandomStringUtil.generate(32);
        }
        // The digest, not the raw ids, is what gets encrypted, stored in all three places and
        // returned.
        imei = DigestUtil.digest(imei);
        fpVal = Base64.encodeToString(CryptoUtil.encrypt(imei), Base64.NO_WRAP);
        dbHelper.putString(G_KEY_HARDWARE_FINGERPRINT, fpVal);
        FileIoUtil.writeFileText(localFile, fpVal, false);
        FileIoUtil.writeFileText(distFile, fpVal, false);
        return imei;
    }

    /**
     * A null-safe length, so a null Build field counts as 0.
     */
    private static int lengBuidInfo(String str) {
        return str == null ? 0 : str.length();
    }

    /**
     * 获取系统标识
     */
    public static String getPlatForm() {
        return "mobile." + "anroid";
    }

    /**
     * 通过反射获取系统的 SystemProperties
     *
     * @param key     例如："ro.miui.ui.version.name"
     * @param defaultValue 对应name为空时的默认值
     * @return 版本
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            // Any failure, such as the class or method being unavailable, falls through and
            // returns defaultValue.
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class, String.class);
            // get is static, so invoke ignores the class object that is passed as the receiver.
            return (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * 是否是小米手机
     */
    public static boolean isXiaoMiPhone() {
        // Uses the manufacturer captured at construction, lowercased, and looks for
        // XIAO_DEVICE_TAG as a substring.
        String manufacturer = DeviceInfoUtil.getInstance().mManufacturer.toLowerCase();
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains(XIAO_DEVICE_TAG);
    }

    /**
     * 获取版本名
     */
    public static String getVersionNumber(Application context) {
        String ver = DEFAULT_VER;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // A missing package is logged, and the method returns the default "1.0".
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty versionName also falls back to DEFAULT_VER.
        if (pi != null && !TextUtils.isEmpty(pi.versionName)) {
            ver = pi.versionName;
        }
        return ver;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Application context) {
        int ver = DEFAULT_VER_CODE;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            // Acts as a floor: a versionCode of 42 gives 100000, while 100001 is returned as is.
            if (pi.versionCode > DEFAULT_VER_CODE) {
                ver = pi.versionCode;
            }
        }
        return ver;
    }

    /**
     * 获取device信息
     */
    public static String getExtraDeviceIdentify(Context context) {
        String imei = "";
        String androidId = "";
        String mac = "";
        // Each identifier is read in its own try block, so one failure leaves only that field as
        // an empty string.
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String exsitData = "";
        try {
            // org.json's put removes a key whose value is null, so a null id is left out of the
            // JSON rather than written as null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("IMEI", imei);
            jsonObject.put("AndroidID", androidId);
            jsonObject.put("MAC", mac);
            jsonObject.put("OSFingerPrint", getInstance().mFingerPrint);
            exsitData = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exsitData;
    }

}
