package cn.galvizo.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galvizo.AppContext;
import cn.galvizo.HttpClient2;
import cn.galvizo.PackageCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.SyncEvent;
import cn.galvizo.pkg.YMLoginPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.yminfo.user.YMUser;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录 (the older screens' login): sends a YMLoginPackage (137) for the package's user to the data
 * server and, when the reply comes, posts a SyncEvent on EventBus: 0 when the server accepted the
 * login, 1 with the message to show when it refused it or the request failed.
 * <p>
 * An accepted login makes the package's user the current one (YMUser.instance), marks it logged in,
 * takes the data servers the reply names, and saves the user for the next start (with the password
 * only when the caller asked for it). A refused login leaves the current user as it was; when the
 * package was for the current user, that user is left marked as needing a new login
 * (YMUser.isLoginEptNeedReLogin), which the network listener retries.
 * Logging out is a login of the reset (anonymous) current user.
 */
public class LoginHelper {

    private static final String NET_FAILED = "登录失败，请检查网络后重试";
    private static final String LOGIN_FAILED = "登录失败";

    private final Context context;

    public LoginHelper(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Logs in the package's user. savePwd keeps the password in the saved user data, so the next
     * start logs in by itself (autoLogin).
     */
    public void login(final YMLoginPackage loginPkg, final boolean savePwd) {
        if (loginPkg == null || loginPkg.user == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.content = loginPkg.getData();
        HttpClient2.instance.post(AppContext.getRequestUrl(), params, new PackageCallback(loginPkg) {
            @Override
            public void onResult(YMPackage result) {
                onReply(loginPkg, savePwd);
            }

            @Override
            public void onError(Bundle bundle) {
                super.onError(bundle);
                if (loginPkg.user == YMUser.instance) {
                    loginPkg.user.isLoginErr = true;
                }
                EventBus.getDefault().post(new SyncEvent(1, NET_FAILED));
            }
        });
    }

    /**
     * Logs in again with the current user as it was saved (YMApplication restores it at start):
     * a user with a name logs in with it, otherwise as anonymous, which also gets a session.
     * Called too when the user's rights may have changed (a purchase or a page asking for the
     * permissions again), since the login reply carries them.
     */
    public void autoLogin() {
        YMUser user = YMUser.instance;
        if (user == null) {
            return;
        }
        // A name/phone user whose password was not kept cannot log in by itself: it goes in as
        // anonymous until the user logs in again.
        if ((user.loginType == YMUser.LOGIN_CUSTOM || user.loginType == YMUser.LOGIN_PHONE)
                && TextUtils.isEmpty(user.pwd)) {
            user.loginType = YMUser.LOGIN_ANONYMOUS;
        }
        login(new YMLoginPackage(user), !TextUtils.isEmpty(user.pwd));
    }

    private void onReply(YMLoginPackage pkg, boolean savePwd) {
        YMUser user = pkg.user;
        if (pkg.responseCode != 0) {
            String msg = TextUtils.isEmpty(pkg.responseMsg) ? LOGIN_FAILED : pkg.responseMsg;
            EventBus.getDefault().post(new SyncEvent(1, msg));
            return;
        }
        user.logined = true;
        user.isLoginErr = false;
        user.lastLoginTime = System.currentTimeMillis();
        user.lastLoginType = user.loginType;
        YMUser.instance = user;

        // The reply names the data servers this user is to use.
        for (int i = 0; i < pkg.loginDS.length && i < AppContext.dsAddresses.length; i++) {
            if (!TextUtils.isEmpty(pkg.loginDS[i])) {
                AppContext.dsAddresses[i] = pkg.loginDS[i];
            }
        }

        if (context != null) {
            String pwd = user.pwd;
            if (!savePwd) {
                user.pwd = "";
            }
            cn.galvizo.level2.PrefUtil.save(context);
            user.pwd = pwd;
        }
        EventBus.getDefault().post(new SyncEvent(0, pkg.responseMsg));
    }
}
