package cn.galvizo.level2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.galvizo.BitEncode.DES_PLUS;
import cn.galvizo.yminfo.user.YMUser;

/**
 * SharedPreferences helpers. Calls without a file name use "ym_sp_data", so a value written with
 * putString(context, key, value) is read back with getString(context, "ym_sp_data", key).
 * The signed-in user is kept as in YMApplication.onCreate: "ym_usr_data" names the current user,
 * and "&lt;user&gt;-ym_usr_data" holds that user's fields, the password DES-encrypted.
 */
public final class PrefUtil {
    public static final String DEFAULT_FILE = "ym_sp_data";
    private static final String USER_FILE = "ym_usr_data";
    private static final String PWD_KEY = "DES_KEY_PLACEHOLDER";

    private PrefUtil() {
    }

    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String file, String key) {
        return sp(context, file).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(context, DEFAULT_FILE, key, value);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        sp(context, file).edit().putBoolean(key, value).commit();
    }

    public static void setBoolean(Context context, String file, String key, boolean value) {
        putBoolean(context, file, key, value);
    }

    public static String getString(Context context, String file, String key) {
        return sp(context, file).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        putString(context, DEFAULT_FILE, key, value);
    }

    public static void putString(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).commit();
    }

    public static String readString(Context context, String file, String key) {
        return getString(context, file, key);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, DEFAULT_FILE, key, value);
    }

    /**
     * 0 when the key was never written.
     */
    public static int getInt(Context context, String key) {
        return sp(context, DEFAULT_FILE).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context, DEFAULT_FILE).edit().putInt(key, value).commit();
    }

    /** 0 when the key was never written. */
    public static long getLong(Context context, String key) {
        return sp(context, DEFAULT_FILE).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context, DEFAULT_FILE).edit().putLong(key, value).commit();
    }

    /**
     * Writes the signed-in user under the keys YMApplication.onCreate reads back, and marks that
     * user as the current one. Does nothing while no user name is set.
     */
    public static void save(Context context) {
        YMUser user = YMUser.instance;
        if (user == null || TextUtils.isEmpty(user.userName)) {
            return;
        }
        sp(context, USER_FILE).edit().putString("currentUser", user.userName).commit();
        SharedPreferences.Editor e = sp(context, user.userName + "-" + USER_FILE).edit();
        e.putString("un", user.userName);
        e.putString("pw", DES_PLUS.Str2Des(user.pwd == null ? "" : user.pwd, PWD_KEY));
        e.putInt("s", user.sessionId);
        e.putInt("ur", user.rightPay);
        e.putInt("lt", user.loginType);
        e.putInt("llt", user.lastLoginType);
        e.putString("q", user.qqSID);
        e.putString("sn", user.sinaUid);
        e.putString("snn", user.sinaNickName);
        e.putString("auid", user.alertUid);
        e.putString("tximgurl", user.iconUrl);
        e.putString("doubleinfo", user.getDoubleInfo());
        e.putString("userid", user.userId);
        e.putLong("rightHight", user.rightHight);
        e.putInt("level", user.level);
        e.putInt("coin", user.coin);
        e.putInt("exp", user.exp);
        e.putInt("nextEXP", user.nextEXP);
        e.putString("nickName", user.nickName);
        e.putString("qqHeadIconUrl", user.qqHeadIconUrl);
        e.putString("sinaHeadIconUrl", user.sinaHeadIconUrl);
        e.putString("phone", user.phone);
        e.putString("qq", user.qq);
        e.putString("email", user.email);
        e.putString("midname", user.midname);
        e.putString("familyName", user.familyName);
        e.putString("loveColor", user.loveColor);
        e.putString("l1EndDate", user.l1EndDate);
        e.putString("l2EndDate", user.l2EndDate);
        e.putString("zxgId", user.zxgId);
        e.putString("zxgLPid", user.zxgLPid);
        e.putInt("userType", user.userType);
        e.commit();
    }

    /**
     * Makes the user just loaded from UserStore the current one in "ym_usr_data", so the
     * per-user fields read after it belong to the same user.
     */
    public static void restoreUser(Context context) {
        save(context);
    }

    /**
     * Forgets the signed-in user: no current user, and that user's saved fields are removed.
     */
    public static void clearUserData(Context context) {
        SharedPreferences users = sp(context, USER_FILE);
        String name = users.getString("currentUser", "");
        users.edit().putString("currentUser", "").commit();
        if (!TextUtils.isEmpty(name)) {
            sp(context, name + "-" + USER_FILE).edit().clear().commit();
        }
    }
}
