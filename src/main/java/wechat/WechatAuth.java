/*
 * The constructor binds an IWXAPI to the application context and registers the app id. authorize()
 * first checks that WeChat is installed, then registers a single broadcast receiver for the
 * success and error actions before sending a SendAuth request for the snsapi_userinfo scope. The
 * receiver turns a success result's JSON into a WXUser and passes each failure to onError;
 * release() unregisters it, drops the callback and detaches the API.
 */
package wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.galvizo.pojo.WXUser;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * WeChat sign-in: asks the WeChat client for authorization; the app's WXEntryActivity turns the
 * answer into the user's info and broadcasts it, and this hands the user (or the error) to the
 * callback. release() must be called when done.
 */
public class WechatAuth {
    /**
     * Broadcast actions and extra the receiver listens for; they must equal the values used by
     * whoever sends the result.
     */
    private static final String ACTION_SUCCESS = "wx2yml2_login_success_action";
    private static final String ACTION_ERROR = "wx2yml2_login_error_action";
    private static final String EXTRA_RESULT = "wx2yml2_login_result";

    public interface WechatAuthCallback {
        void onError(String message);

        void onUserInfo(WXUser user);
    }

    private final Context context;
    private final IWXAPI api;
    private WechatAuthCallback callback;
    private BroadcastReceiver receiver;

    public WechatAuth(Context context, String appId) {
        // The application context keeps no activity alive while the receiver stays registered.
        this.context = context.getApplicationContext();
        this.api = WXAPIFactory.createWXAPI(this.context, appId, true);
        this.api.registerApp(appId);
    }

    public void setCallback(WechatAuthCallback callback) {
        this.callback = callback;
    }

    public void authorize() {
        if (!api.isWXAppInstalled()) {
            notifyError("请先安装微信");
            return;
        }
        // Registered before sendReq so a quick answer cannot arrive unheard; repeated calls reuse
        // the one receiver.
        registerReceiver();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        // A false return from sendReq reports an error, but the receiver stays registered until
        // release().
        if (!api.sendReq(req)) {
            notifyError("微信授权失败");
        }
    }

    public void release() {
        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is ignored.
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            receiver = null;
        }
        callback = null;
        api.detach();
    }

    private void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String result = intent.getStringExtra(EXTRA_RESULT);
                if (ACTION_SUCCESS.equals(intent.getAction())) {
                    WXUser user = parseUser(result);
                    // Empty or unparseable JSON yields null and is reported as an error rather
                    // than handed on.
                    if (user == null) {
                        notifyError("微信端返回用户数据异常");
                    } else if (callback != null) {
                        callback.onUserInfo(user);
                    }
                } else {
                    // Any other action, that is the error one, forwards the extra as the message,
                    // which may be null.
                    notifyError(result);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SUCCESS);
        filter.addAction(ACTION_ERROR);
        context.registerReceiver(receiver, filter);
    }

    private void notifyError(String message) {
        // After release() the callback is null and results are dropped.
        if (callback != null) {
            callback.onError(message);
        }
    }

    private static WXUser parseUser(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON throws and returns null; missing keys give "" for strings, 0 for sex
            // and null for privilege.
            JSONObject obj = new JSONObject(json);
            WXUser user = new WXUser();
            user.openid = obj.optString("openid");
            user.nickname = obj.optString("nickname");
            user.sex = obj.optInt("sex");
            user.province = obj.optString("province");
            user.city = obj.optString("city");
            user.country = obj.optString("country");
            user.headimgurl = obj.optString("headimgurl");
            user.privilege = obj.optJSONArray("privilege");
            user.unionid = obj.optString("unionid");
            return user;
        } catch (Exception e) {
            return null;
        }
    }
}
