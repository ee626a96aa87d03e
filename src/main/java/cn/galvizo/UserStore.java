package cn.galvizo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.galvizo.yminfo.user.YMUser;

/**
 * The signed-in user kept between runs: the user name and the session key of the last login.
 */
public class UserStore {
    private final SharedPreferences prefs;

    public UserStore(Context context) {
        prefs = context.getSharedPreferences("user_store", Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or null when none is stored.
     */
    public YMUser loadUser() {
        String name = prefs.getString("userName", "");
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        YMUser user = new YMUser();
        user.userName = name;
        user.userId = prefs.getString("userId", "");
        return user;
    }

    public String getSessionKey() {
        return prefs.getString("sessionKey", "");
    }
}
