/*
 * Exposes app features to JavaScript running in a WebView. Page scripts call the
 * @JavascriptInterface methods on a background thread, so most methods that touch views, dialogs
 * or activities post their work to mainHandler or webView.post. Results go back to the page
 * through callJs, which loads a "javascript:fn(args)" URL into the same WebView. Other requests
 * become EventBus events, AppRouter routes or ShareManager calls. The bridge holds a weak
 * reference to the WebView's context, a pending login or bind callback name, a pay session created
 * in the constructor and a static getAppInfo cache shared by all instances; releasePay frees the
 * pay session.
 */
package cn.galvizo.level2.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import app.share.ShareContent;
import app.share.ShareManager;
import app.share2.QqShare;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.level2.bengbeng.event.RequestBBCloseEvent;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.eventdriven.event.RefreshPermissionEvent;
import cn.galvizo.level2.longhu.event.TimeUpdateEvent;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.privacy.dialog.PrivacyDialog;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.user.LoginManager;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.PackageUtils;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.level2.util.CostTimer;
import cn.galvizo.level2.util.TimePickerHelper;
import cn.galvizo.level2.util.QqChatOpener;
import cn.galvizo.level2.util.WxLoginHelper;
import cn.galvizo.level2.util.crypto.CachedRsaEncoder;
import cn.galvizo.level2.web.event.ChangeGSZBTitleColorEvent;
import cn.galvizo.level2.web.event.EnsureWebResultEvent;
import cn.galvizo.level2.web.event.Livetelecast2PayEvent;
import cn.galvizo.level2.web.event.ReplyHalfScreenEvent;
import cn.galvizo.level2.web.pojo.JsBind;
import cn.galvizo.level2.web.pojo.JsJoinQQResult;
import cn.galvizo.level2.web.pojo.JsLogin;
import cn.galvizo.level2.web.helper.JsonpResponse;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.SharePopupWindow;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pay.JsonResponse;
import cn.galvizo.pay.PayOrderResultV2;
import cn.galvizo.pay.YMPayFactory;
import cn.galvizo.pay.PaySession;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.utils.DensityUtil;
import cn.galvizo.sky.libs.utils.DeviceInfoUtil;
import cn.galvizo.sky.libs.utils.DigestUtil;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.utils.DownloadManagerHelper;
import cn.galvizo.utils.EventBus;
import cn.galvizo.utils.FileUtils;
import cn.galvizo.utils.JsonJumpHelper;
import cn.galvizo.video.pojo.JsPlay;
import cn.galvizo.video.pojo.ReplyJSData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Goods;

import event.LoginEvent;

import json.ComRespMapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class JsBridge {
    /**
     * Maps a key built from the current login fields to the JSON string getAppInfo returned for
     * it. It is static, so every bridge shares it, and nothing in this class removes entries.
     */
    private static HashMap<String, String> appInfoCache = new HashMap<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the bridge, so the
     * bridge must be built on the main thread for posted work to run on the UI thread.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Opaque string the page stores with setJsonParams and reads back with getJsonParams; it is
     * empty until set.
     */
    protected String jsonParams = "";
    /**
     * Weak so the bridge does not keep the Activity alive. get() returns null once the context is
     * collected, and only some callers check for that first.
     */
    private WeakReference<Context> contextRef;
    private WebView webView;
    /**
     * Name of the JS function that notifyResult answers. doLogin and doPhoneBind set it, and
     * nothing here clears it.
     */
    private String pendingCallback;
    private String pendingText = "";
    /**
     * Pay session created in initPayFactory, used by payV2 and freed by releasePay.
     */
    private PaySession payListener;
    /**
     * False by default, so heightChange and onHeightChange do nothing until
     * setHeightChangeEnabled(true) is called.
     */
    private boolean heightChangeEnabled;

    /**
     * contextRef must be set before initPayFactory runs, because that method casts
     * contextRef.get() to Activity. The WebView therefore has to be created with an Activity
     * context.
     */
    public JsBridge(WebView webView) {
        this.webView = webView;
        contextRef = new WeakReference<>(webView.getContext());
        initPayFactory();
    }

    // 分享
    private void shareByPlatform(final ShareContent content) {
        UBLogger.logEventWithAttr("web_share", content.getUrl());
        // shareMode comes from the page's "id" field. Mode 0 shows the share panel, 1, 2 and 4 map
        // to ShareManager channels 3, 5 and 4, and 5 uses channel 0 with a result callback; for
        // example, id 2 calls share(activity, 5, content). Any other mode does nothing.
        switch (content.getShareMode()) {
            case 0:// 分享面板
                SharePopupWindow window = new SharePopupWindow((Activity) contextRef.get(), content);
                window.showAtBottom(((Activity) contextRef.get()).getWindow().getDecorView());
                break;
            case 1:
                ShareManager.getInstance().share((Activity) contextRef.get(), 3, content);
                break;
            case 2:
                ShareManager.getInstance().share((Activity) contextRef.get(), 5, content);
                break;
            case 4:
                ShareManager.getInstance().share((Activity) contextRef.get(), 4, content);
                break;
            case 5:
                // Posts a LoginEvent of type 5 for the share outcome, with status 0 on complete, 1
                // on cancel and 2 on error. It carries the page's "callBack" value as targetPath
                // so a listener can route the result.
                QqShare.ShareCallback shareCallback = new QqShare.ShareCallback() {
                    @Override
                    public void onCancel2() {
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.type = 5;
                        loginEvent.status = 1;
                        loginEvent.targetPath = content.getTargetPath();
                        EventBus.instance.post(loginEvent);
                    }

                    @Override
                    public void onError2() {
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.type = 5;
                        loginEvent.status = 2;
                        loginEvent.targetPath = content.getTargetPath();
                        EventBus.instance.post(loginEvent);
                    }

                    @Override
                    public void onComplete2() {
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.type = 5;
                        loginEvent.status = 0;
                        loginEvent.targetPath = content.getTargetPath();
                        EventBus.instance.post(loginEvent);
                    }
                };
                // The listener is installed before share is called so the outcome of this share
                // reaches the callback above.
                ShareManager.getInstance().getSystemHelper().setListener(shareCallback);
                ShareManager.getInstance().share((Activity) contextRef.get(), 0, content);
                break;
        }
    }

    public void releasePay() {
        YMPayFactory.releaseSession(payListener);
    }

    /**
     * Answers the pending callback with {"retCode":n}; for example, retCode 0 runs
     * pendingCallback({"retCode":0}). It does nothing when no callback is pending, and JSON errors
     * are swallowed.
     */
    public void notifyResult(int retCode) {
        try {
            JSONObject resp = new JSONObject();
            resp.put("retCode", retCode);
            if (!TextUtils.isEmpty(pendingCallback)) {
                callJs(webView, pendingCallback, resp.toString());
            }
        } catch (Exception ex) {
        }
    }

    public void setHeightChangeEnabled(boolean enabled) {
        this.heightChangeEnabled = enabled;
    }

    // Invokes the named JS function in the page with the given argument list
    public static void callJs(WebView view, String function, String args) {
        // args are inserted as they stand, so they must already be a valid JS argument list. For
        // example, ("onDone", "{\"a\":1}") loads "javascript:onDone({\"a\":1})", and null or empty
        // args produce "onDone()".
        String script = String.format("javascript:%s(%s)", function, TextUtils.isEmpty(args) ? "" : args);
        Log.d("jsm", "loadJs: " + function);
        view.loadUrl(script);
    }

    @JavascriptInterface
    public void addEventRecord(String arg) {
        try {
            // Expects {"eventId":..., "eventData":...}. A missing or empty eventId logs nothing,
            // and malformed JSON is ignored.
            JSONObject json = new JSONObject(arg);
            String eventId = json.optString("eventId");
            String eventData = json.optString("eventData");
            if (!TextUtils.isEmpty(eventId)) {
                UBLogger.logEventWithAttr(eventId, eventData);
            }
        } catch (Exception ex) {

        }
    }

    @JavascriptInterface
    public void bindingWeChat(final String json) {
        // The login request is made on the main thread. If the JSON is bad, callback stays "" and
        // the login request is still made.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String callback = "";
                try {
                    callback = new JSONObject(json).optString("callback", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WxLoginHelper.getInstance().requestWxLogin(contextRef.get(), webView, callback);
            }
        });
    }

    @JavascriptInterface
    public void changeTitleColor(String color) {
        try {
            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color. Any
            // other text throws, which is swallowed, so no event is posted.
            EventBus.instance.post(new ChangeGSZBTitleColorEvent(Color.parseColor(color)));
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void closeDialog() {
        EventBus.instance.post(new RequestBBCloseEvent());
    }

    @JavascriptInterface
    public void closeWebPage() {
        // Same effect as goback.
        goback();
    }

    @JavascriptInterface
    public void controlZxg(final String json) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int type;
                String callback;
                List<Integer> ids;
                // Expects {"type":n, "callbackParams":"...", "goodsIds":[...]}. A missing key or
                // wrong type makes a getter throw, and the method returns before any group
                // changes.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    type = jsonObject.getInt("type");
                    callback = jsonObject.getString("callbackParams");
                    JSONArray array = jsonObject.getJSONArray("goodsIds");
                    ids = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // optInt turns non-numeric entries into 0, so ["600000","x"] becomes
                        // [600000, 0].
                        ids.add(array.optInt(i));
                    }
                } catch (Exception ex) {
                    return;
                }
                try {
                    // Both operations target group id 0. Type 1 adds the stocks and type 2 removes
                    // them; any other type does nothing.
                    switch (type) {
                        case 1: // 加自选
                            ZxgGroupManager.addStocksToGroups(new long[]{0L}, ids, ret -> notifyZxgAddResult(callback, ret));
                            break;
                        case 2: // 移出自选
                            ZxgGroupManager.removeStocksFromGroups(new long[]{0L}, ids, ret -> notifyZxgRemoveResult(callback, ret));
                            break;
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    private void notifyZxgAddResult(String callback, int code) {
        // Code 0 calls onSuccess, and anything else calls onFail. The first argument is always 2
        // and the second is callbackParams in double quotes; for example, callback "abc" with code
        // 0 runs onSuccess(2,"abc").
        callJs(webView, code == 0 ? "onSuccess" : "onFail", "2,\"" + callback + "\"");
    }

    private void notifyZxgRemoveResult(String callback, int code) {
        // Uses the same format as notifyZxgAddResult.
        callJs(webView, code == 0 ? "onSuccess" : "onFail", "2,\"" + callback + "\"");
    }

    // 复制
    @JavascriptInterface
    public void copy(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) contextRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only on API 11 and above; the text is trimmed before it goes to the
                // clipboard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ClipData clip = ClipData.newPlainText(text, null);
                    clipboard.setText(text.trim());
                }
            }
        });
    }

    @JavascriptInterface
    public void doUserLogin(final String json) {
        // The work runs on the JavaScript thread inside SafeRunner.runSafely.
        SafeRunner.runSafely(() -> doLogin(json));
    }

    private void doLogin(String json) {
        JsLogin jsLogin = new Gson().fromJson(json, JsLogin.class);
        // The callback is stored before login starts so notifyResult can answer it later.
        // Integer.valueOf requires the password field to be an int string, so "123456" becomes
        // 123456 and non-digits throw after the callback is already stored.
        pendingCallback = jsLogin.getCallback();
        LoginManager.loginByAuthCode(jsLogin.getUserName(), Integer.valueOf(jsLogin.getPassword()));
    }

    @JavascriptInterface
    public void doUserPhoneBind(final String json) {
        SafeRunner.runSafely(() -> doPhoneBind(json));
    }

    // 绑定
    private void doPhoneBind(String json) {
        final JsBind jsBind = new Gson().fromJson(json, JsBind.class);
        // Stored for notifyResult. Failure replies below also go straight to jsBind.getCallback().
        pendingCallback = jsBind.getCallback();

        // Sends a GET with phone, smsCode and autoBind=1, maps the body to ComResp, and delivers
        // the result on the main thread.
        new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("http://app.example/user/PlatformLogin/CheckSmsCode")
                .addParam("phone", jsBind.getPhoneNum())
                .addParam("smsCode", jsBind.getSmsCode())
                .addParam("autoBind", "1")
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<Object>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<Object>>() {

                    @Override
                    public void onNext(ComResp<Object> o) {
                        // Result code 0 starts LoginManager.autoLogin, and errors from that call
                        // are swallowed. Any other code sends {"retCode":-1,"retMsg":msg} to the
                        // page's callback, but only while the context is still alive.
                        if (o.result.code == 0) {
                            try {
                                LoginManager.autoLogin();
                            } catch (Exception ex) {

                            }
                        } else {
                            if (contextRef.get() == null) {
                                return;
                            }
                            try {
                                JSONObject resp = new JSONObject();
                                resp.put("retCode", -1);
                                resp.put("retMsg", o.result.msg);
                                callJs(webView, jsBind.getCallback(), resp.toString());
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
    }

    @JavascriptInterface
    public void download(String str) {
        // The URL goes to DownloadManagerHelper with fixed title and description strings;
        // downloadApp behaves the same way.
        DownloadManagerHelper.instance.downloadApk(str, "示例应用", "下载中");
    }

    @JavascriptInterface
    public void downloadApp(String str) {
        DownloadManagerHelper.instance.downloadApk(str, "示例应用", "下载中");
    }

    @JavascriptInterface
    public void enSureWebResult(String json) {
        // Forwards the page's raw JSON unchanged inside the event.
        EventBus.instance.post(new EnsureWebResultEvent(json));
    }

    @JavascriptInterface
    public synchronized String getAppInfo() {
        YMUser user = YMUser.instance;
        try {
            CostTimer c = new CostTimer("infom");
            // The key joins the old user name, login type, double user type, both phone flags,
            // username and password. Any change among them builds fresh JSON, and an unchanged
            // login returns the cached string. The permission level is not in the key, so a cached
            // entry keeps the "right" value it was built with.
            String key = user.getUserNameOld() + user.getLoginInfo().loginType + user.doubleUserType + UserInfo.instance.isPhoneUserForOldInterface() + user.getLoginInfo().username + user.getLoginInfo().password + UserInfo.instance.isPhoneUser;
            if (appInfoCache.containsKey(key)) {
                String cached = appInfoCache.get(key);
                c.logElapsed();
                return cached;
            }
            JSONObject json = new JSONObject();
            json.put("userId", user.getUBId());
            json.put("guid", DisplayUtil.getInstance().placeholder);
            json.put("systemVersion", DisplayUtil.sdkLevel());
            json.put("pd", "2");
            json.put("mv", "9.5.0");
            json.put("ar", "10");
            json.put("vd", DeviceInfo.defaultPort);
            json.put("loginType", user.getLoginInfo().loginType);
            json.put("emoneyLoginType", UserInfo.instance.getEmoneyLoginType());
            json.put("doubleType", user.doubleUserType);
            json.put("isPhoneNum", UserInfo.instance.isPhoneUserForOldInterface());
            json.put("isPhoneUser", UserInfo.instance.isPhoneUser);
            // Plain text is "username|password|loginType|9.5.0|guid"; for example, user "u",
            // password "p" and type 1 give "u|p|1|9.5.0|" followed by the placeholder. It is
            // encrypted and encoded into webAuthToken.
            String content = user.getLoginInfo().username + "|" + user.getLoginInfo().password + "|" + user.getLoginInfo().loginType + "|9.5.0|" + DisplayUtil.getInstance().placeholder;
            CachedRsaEncoder rsa = new CachedRsaEncoder();
            json.put("webAuthToken", rsa.encryptAndEncode(content, "utf-8"));

            // Permissions are checked highest first: "l2" if granted, else "l1", else "free".
            String right = "free";
            if (Auth.checkPermission("l2")) {
                right = "l2";
            } else if (Auth.checkPermission("l1")) {
                right = "l1";
            }
            json.put("right", right);
            String ret = json.toString();
            appInfoCache.put(key, ret);
            c.logElapsed();
            return ret;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the user, device and screen description and passes it as the single argument to the
     * page's callback. It reads webView resources and calls loadUrl, so getClientInfo posts it to
     * the view's thread.
     */
    private void sendClientInfo(String callback) {
        JSONObject json = new JSONObject();
        try {
            int loginType = YMUser.instance.getLoginInfo().loginType;
            json.put("uid", "" + UserInfo.instance.id);
            json.put("token", YMUser.instance.token);
            json.put("tokenType", String.valueOf(loginType));
            json.put("loginType", String.valueOf(loginType));
            json.put("deviceName", DeviceInfoUtil.getInstance().mModel);
            // The device fingerprint is sent as a digest, not as the raw value.
            json.put("hardware", DigestUtil.digest(DeviceInfoUtil.getInstance().mFingerPrint));
            json.put("guid", DeviceInfoUtil.getHardwareFingerprint(FileUtils.getCachePath(), webView.getContext().getApplicationContext()));
            json.put("platform", "android");
            json.put("osVersion", "" + DeviceInfoUtil.getInstance().mSDKVer);
            json.put("appVersion", "9.5.0");
            json.put("channelId", DeviceInfo.defaultPort);
            json.put("productId", "2");
            json.put("hasBindPhone", UserInfo.instance.isPhoneUser);
            json.put("screenWidth", DisplayUtil.getInstance().screenWidth());
            json.put("screenHeight", DisplayUtil.getInstance().screenHeight());
            json.put("statusBarHeight", DisplayUtil.statusBarHeightOf());
            json.put("titleBarHeight", webView.getResources().getDimensionPixelSize(R.dimen.titlebar_height));
            json.put("isAgreeUse", SystemInfo.instance.isPrivacyAgree);
            json.put("emoneyLoginType", UserInfo.instance.getEmoneyLoginType());
            json.put("pkgName", "cn.galvizo.pf");
            callJs(webView, callback, json.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getClientInfo(final String callback) {
        // With an empty name, callJs would build "javascript:(...)", so the method returns early.
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        webView.post(() -> sendClientInfo(callback));
    }

    @JavascriptInterface
    public String getJsonParams() {
        return jsonParams;
    }

    @JavascriptInterface
    public void goback() {
        // Finishes the host only when the context is an Activity; otherwise, or once collected, it
        // does nothing.
        Context ctx = contextRef.get();
        if (ctx instanceof Activity) {
            ((Activity) ctx).finish();
        }
    }

    @JavascriptInterface
    public void heightChange(final int height) {
        // Ignored unless enabled; onHeightChange also goes through this check.
        if (!heightChangeEnabled) {
            return;
        }
        webView.post(() -> applyHeightChange(height));
    }

    private void applyHeightChange(int height) {
        Log.d("juom", "onHeightChange: " + height);
        // The page gives the height in dp, which is converted to pixels. The layout params are
        // only reassigned when the size actually differs, which avoids a needless relayout.
        int pxHeight = DensityUtil.dpToPx(webView.getContext(), height);
        if (webView.getHeight() != pxHeight) {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.height = pxHeight;
            webView.setLayoutParams(params);
        }
    }

    @JavascriptInterface
    public void homepage(String str) {
        // The argument is ignored; page route 150000 opens on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppRouter.pageRoute(150000).open();
            }
        });
    }

    @JavascriptInterface
    public boolean isApkInstall(String path) {
        // The argument is passed to PackageUtils as a package name.
        return PackageUtils.isPackageInstalled(contextRef.get(), path);
    }

    @JavascriptInterface
    public void isGoodsAddedZxg(final String strGoodsId) {
        mainHandler.post(() -> checkGoodsAdded(strGoodsId));
    }

    /**
     * Expects {"goodsIds":[...], "callback":"fn"} and replies with the ids found in group 0, in
     * input order with duplicates kept. For example, [1,2,3] where only 2 is present runs
     * fn('[2]'). The array is sent in single quotes, so the page receives a string to parse.
     */
    private void checkGoodsAdded(String json) {
        try {
            JSONArray added = new JSONArray();
            JSONObject result = new JSONObject(json);
            JSONArray goodsIds = result.getJSONArray("goodsIds");
            String callback = result.getString("callback");
            for (int i = 0; i < goodsIds.length(); i++) {
                int id = goodsIds.getInt(i);
                if (ZxgGroupStore.instance.containsStock(0, id)) {
                    added.put(id);
                }
            }

            String ids = added.toString();
            callJs(webView, callback, "'" + ids + "'");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // QQ群
    @JavascriptInterface
    public void joinQQGroup(final String arg) {
        // Parsing happens on the calling thread; the intent is started on the main thread.
        final JsJoinQQResult jsJoinQQResult = new GsonBuilder().create().fromJson(arg, JsJoinQQResult.class);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The group key from the page is appended to a fixed, already encoded prefix.
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=" + "http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + jsJoinQQResult.key));
                try {
                    // If no installed app handles the URI, startActivity throws. The handler then
                    // sends a -1 JSONP reply to the page's callback, if one was given, and shows a
                    // toast.
                    contextRef.get().startActivity(intent);
                } catch (Exception e) {
                    if (!TextUtils.isEmpty(jsJoinQQResult.callback)) {
                        String loadUrlStr = jsJoinQQResult.callback + JsonpResponse.buildJsonpResponse(-1, "");
                        JsBridge.this.webView.loadUrl("javascript:" + loadUrlStr);
                    }
                    Toast.makeText(contextRef.get(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @JavascriptInterface
    public void kaiHuSdk(String actionJson) {
        // The raw action JSON and the DeviceInfo.isEnabled flag are both passed on to
        // JsonJumpHelper.
        final boolean minVer = DeviceInfo.isEnabled();
        JsonJumpHelper.handleJump((Activity) contextRef.get(), actionJson, minVer);
    }

    @JavascriptInterface
    public boolean kaihu(String marketPackName, String openAccountScheme) {
        Context ctx = contextRef.get();
        if (ctx == null) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openAccountScheme));
            ctx.startActivity(intent);
            return true;
        } catch (Exception ex) {
            return PackageUtils.launchApp(ctx, marketPackName);
        }
    }

    @JavascriptInterface
    public void livetelecast2Pay(boolean liveTelecast, String o) {
        EventBus.instance.post(new Livetelecast2PayEvent(liveTelecast, o));
    }

    @JavascriptInterface
    public void login(String json) {
        // The argument is ignored; this behaves like login().
        AppRouter.buildRoute("login").open();
    }

    @JavascriptInterface
    public void onHeightChange(String json) {
        try {
            JSONObject o = new JSONObject(json);
            int height = o.optInt("height", 0);
            if (height <= 0) {
                return;
            }
            heightChange(height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onlinepay() {
        // Phone-bound users go to the VIP service page; everyone else goes to login.
        if (UserInfo.instance.isPhoneUserForOldInterface()) {
            AppRouter.waitForRoute("https://static.example/stock/vip-service/views/index.html").open();
        } else {
            AppRouter.buildRoute("login").open();
        }
    }

    @JavascriptInterface
    public void openImageBroswer(final String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        if (TextUtils.isEmpty(jsonObject.optString("imgUrl"))) {
            return;
        }
        final String imgUrl = jsonObject.optString("imgUrl");
        final int startX = jsonObject.optInt("startX");
        final int startY = jsonObject.optInt("startY");
        final int imgWidth = jsonObject.optInt("imgWidth");
        final int imgHeight = jsonObject.optInt("imgHeight");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppRouter.buildRoute("picturectrlactivity").withParams("uri", imgUrl).withParams("startW", imgWidth).withParams("startH", imgHeight).open();
            }
        });
    }

    @JavascriptInterface
    public void openQQService(String account) {
        // The account string goes to QqChatOpener on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                QqChatOpener.openQqChat(contextRef.get(), account);
            }
        });
    }

    @JavascriptInterface
    @Deprecated
    public void openurl(String url) {
        // Any URL from the page is routed through AppRouter.waitForRoute.
        AppRouter.waitForRoute(url).open();
    }

    // 支付
    @JavascriptInterface
    public void payV2(String arg) {
        // The date format matches the server's "yyyy-MM-dd HH:mm:ss" fields. A null result or
        // missing data shows "无效支付参数" and stops there.
        final PayOrderResultV2 result = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(arg, PayOrderResultV2.class);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null || result.data == null) {
                    Toast.makeText(contextRef.get(), "无效支付参数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Must come before handleResult, because the PayListener from initPayFactory reads
                // getUrlScheme to name the JS function that receives each status.
                YMPayFactory.setUrlScheme(result.callback);
                if (payListener != null) {
                    payListener.handleResult(result.type, result);
                }
            }
        });
    }

    private void initPayFactory() {
        // The session is bound to the host Activity, so the cast needs an Activity context. Every
        // status or error is turned into "javascript:" plus the callback name plus a JsonResponse
        // body.
        payListener = YMPayFactory.createSession((Activity) contextRef.get());
        YMPayFactory.PayListener listener = new YMPayFactory.PayListener() {
            @Override
            public void onStatus(int type,
                                 final YMPayFactory.PAY_STATUS status) {
                if (webView != null) {
                    webView.loadUrl("javascript:" + YMPayFactory.getUrlScheme() + JsonResponse.buildStatusResponse(status.code, status.text));
                }
            }

            @Override
            public void onError(int type, String msg) {
                if (webView != null) {
                    // Errors are reported with the FAIL status code and the error message as text.
                    String buildStatusResponse = JsonResponse.buildStatusResponse(YMPayFactory.PAY_STATUS.FAIL.code, msg);
                    webView.loadUrl("javascript:" + YMPayFactory.getUrlScheme() + buildStatusResponse);
                }
            }
        };
        payListener.setListener(listener);
    }

    @JavascriptInterface
    public void playVideo(final String json) {
        // A null parse does nothing. An empty uiType defaults to "1".
        JsPlay play = new GsonBuilder().create().fromJson(json, JsPlay.class);
        if (play != null) {
            AppRouter.buildRoute("videoPlay").withParams("keyVideoId", play.videoIdentity).withParams("uiType", TextUtils.isEmpty(play.uiType) ? "1" : play.uiType).open();
        }
    }

    // 发送短信
    @JavascriptInterface
    public void purchase(final String number, final String content) {
        Context ctx = contextRef.get();
        if (ctx == null) {
            return;
        }
        // Opens the SMS composer for the number with the body prefilled; it does not send the
        // message itself.
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", content);
        ctx.startActivity(intent);
    }

    @JavascriptInterface
    public void replyHalfScreen(final String topicId, final String postId, final String wordsLimit, final String replyTo, final String callback) {
        Log.v("jsm", "replyHalfScreen");
        try {
            ReplyJSData data = new ReplyJSData();
            if (!TextUtils.isEmpty(topicId)) {
                data.setTopicId(topicId);
            }
            if (!TextUtils.isEmpty(postId)) {
                data.setPostId(postId);
            }
            // Integer.parseInt throws on a null or non-numeric wordsLimit. The catch then shows
            // "参数错误" and no event is posted. Empty topicId or postId are simply left unset.
            data.setWordsLimit(Integer.parseInt(wordsLimit));
            data.setReplyTo(replyTo);
            data.setCallback(callback);
            EventBus.instance.post(new ReplyHalfScreenEvent(data));
        } catch (Exception e) {
            Toast.makeText(contextRef.get(), "参数错误", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void routeview(String module, String str1) {
        // "znxg" opens the xuangu route and "homepage" delegates to homepage; other modules are
        // ignored.
        if ("znxg".equals(module)) {
            AppRouter.buildRoute("xuangu").open();
        } else if ("homepage".equals(module)) {
            homepage(str1);
        }
    }

    @JavascriptInterface
    public void searchStock(int i) {
        // Treated as a stock id with fromHtml 0.
        openGoodsPage(i, 0);
    }

    @JavascriptInterface
    public void setJsonParams(String str) {
        jsonParams = str;
    }

    // 分享接口
    @JavascriptInterface
    @Deprecated
    public void share(String title, final String url, int flag, String imgUrl, String disc, int fromHtml) {
        // Copies the parameters into finals for the posted lambda. It returns early when the
        // context is gone.
        final String title2 = title;
        final String disc3 = disc;
        final String imgUrlSL = imgUrl;
        final int flagSL = flag;
        final int fromHtmlSL = fromHtml;
        final Activity activity = (Activity) contextRef.get();
        if (activity == null) {
            return;
        }
        mainHandler.post(() -> shareWithImage(imgUrlSL, url, disc3, title2, fromHtmlSL, activity, flagSL));
    }

    private void shareWithImage(String imgUrl, String url, String disc3, String title2, int fromHtmlSL, Activity activity, int flagSL) {
        // The share only happens in onResourceReady, so it waits until the image has loaded.
        Glide.with(contextRef.get()).load(imgUrl).into(
                new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        UBLogger.logEventWithAttr("web_share", url);
                        ShareContent shareContent = new ShareContent();
                        shareContent.setDescription(disc3);
                        shareContent.setTitle(title2);
                        shareContent.setUrl(url);
                        shareContent.setImagePath(imgUrl);
                        shareContent.setShareType(fromHtmlSL);
                        try {
                            // The cast fails for drawables that are not BitmapDrawable. The catch
                            // skips the image and thumbnail, and the share still goes ahead. The
                            // thumbnail is the app icon flattened on white.
                            shareContent.image = ((BitmapDrawable) resource).getBitmap();
                            shareContent.setThumbnail(shareContent.flattenOnWhite(BitmapFactory.decodeResource(contextRef.get().getResources(), R.mipmap.estock_icon)));
                        } catch (Exception ex) {

                        }
                        // flagSL is passed as the ShareManager channel code.
                        ShareManager.getInstance().share(activity, flagSL, shareContent);
                    }
                }
        );
    }

    @JavascriptInterface
    public void share(final String title, final String url, final String type, String url3, final String imgUrl, final String disc, final String extra, String sdc) {
        int shareMode;
        // Maps the page's type to a channel: "1" to 3, "5" to 0, "2" to 5 and "4" to 4. For
        // example, type "2" shares on channel 5. Unknown types show a toast and still call share
        // with -1. url3, extra and sdc are not used, and fromHtml is fixed at 1.
        switch (type) {
            case "1":
                shareMode = 3;
                break;
            case "5":
                shareMode = 0;
                break;
            case "2":
                shareMode = 5;
                break;
            case "4":
                shareMode = 4;
                break;
            default:
                shareMode = -1;
        }
        if (shareMode == -1) {
            mainHandler.post(() -> showUnsupportedPlatform(type));
        }
        share(title, url, shareMode, imgUrl, disc, 1);
    }

    @JavascriptInterface
    public void shareWithJSON(String strData) {
        // Empty input or JSON that cannot be parsed returns without sharing.
        if (TextUtils.isEmpty(strData)) {
            return;
        }
        ShareContent shareContent = parseShareInfo(strData);
        if (shareContent == null) {
            return;
        }
        mainHandler.post(() -> shareByPlatform(shareContent));
    }

    private ShareContent parseShareInfo(String strData) {
        ShareContent shareContent = null;
        // Only the JSONObject constructor can throw here, because the opt getters do not. Bad JSON
        // therefore returns null before any ShareContent is made, and missing fields become "" or
        // 0.
        try {
            JSONObject shareInfo = new JSONObject(strData);
            shareContent = new ShareContent();
            shareContent.setTitle(shareInfo.optString("title"));
            shareContent.setDescription(shareInfo.optString("content"));
            shareContent.setImagePath(shareInfo.optString("iconUrl"));
            shareContent.setUrl(shareInfo.optString("url"));
            shareContent.setShareType(shareInfo.optInt("type"));
            // The image is always the app icon. "id" becomes the shareMode that shareByPlatform
            // switches on, and "callBack" becomes the targetPath carried in the LoginEvent.
            shareContent.image = loadAppIcon();
            shareContent.setShareMode(shareInfo.optInt("id"));
            shareContent.setTargetPath(shareInfo.optString("callBack"));
            shareContent.setChannelFlags(shareInfo.optInt("showItem"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return shareContent;
    }

    private Bitmap loadAppIcon() {
        return BitmapFactory.decodeResource(contextRef.get().getResources(), R.mipmap.estock_icon);
    }

    @JavascriptInterface
    public void showCancelAgreeDialog() {
        // The withdraw dialog needs the UI thread, so the call is posted.
        mainHandler.post(() -> showAgreeCancelDialog());
    }

    private void showAgreeCancelDialog() {
        new PrivacyDialog().showWithdrawDialog(contextRef.get());
    }

    @JavascriptInterface
    public void showDatePicker(String arg) {
        try {
            JSONObject jsonObject = new JSONObject(arg);
            JSONArray arrays = jsonObject.getJSONArray("dates");
            String callback = jsonObject.getString("callback");
            final long defaultDate = jsonObject.optLong("defaultDate", DateUtils.todayInMillis());

            final List<Long> dates = new ArrayList<>();
            for (int i = 0; i < arrays.length(); i++) {
                dates.add(arrays.getLong(i));
            }
            // The context is checked after parsing; a collected context means no picker.
            Activity activity = (Activity) contextRef.get();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TimePickerHelper.instance.showDatePickerFromMillis(activity, dates, defaultDate, new TimePickerHelper.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelected(Date date, View v) {
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("date", date.getTime());
                                    callJs(webView, callback, json.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showMenuItems(final String json) {
        mainHandler.post(() -> applyMenuItems(json));
    }

    private void applyMenuItems(String json) {
        // Forwarded only when the host is a WebActivity; otherwise nothing happens.
        Context context = contextRef.get();
        if (context instanceof WebActivity) {
            ((WebActivity) context).showMenuItems(json);
        }
    }

    @JavascriptInterface
    public void showNotify(final String msg) {
        // The toast is shown on the main thread with the page's text as is.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(contextRef.get(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JavascriptInterface
    public void showTipsDialog(String jsonStr) {
        mainHandler.post(() -> buildTipsDialog(jsonStr));
    }

    private void buildTipsDialog(String jsonStr) {
        try {
            // Reads title, content and button, with missing fields becoming "". The dialog cannot
            // be cancelled, so only its single button closes it. Bad JSON shows nothing.
            JSONObject json = new JSONObject(jsonStr);
            String title = json.optString("title");
            String content = json.optString("content");
            String button = json.optString("button");
            int align = json.optInt("align-content", 0);
            RemindDialog dlg = new RemindDialog(contextRef.get());
            dlg.setMessage(content);
            dlg.setTitle(title);
            dlg.addSizedButton(button, Theme.C7, Theme.getDimm(R.dimen.S9), v -> dlg.dismiss());
            dlg.setCancelable(false);
            dlg.show();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showgoods(final int strGoodsId) {
        // Same as searchStock with this id.
        searchStock(strGoodsId);
    }

    @JavascriptInterface
    public void updateLonghuDate(long longTime) {
        // Sends the page's time with a fixed first value of 0.
        EventBus.instance.post(new TimeUpdateEvent(0, longTime));
    }

    // 刷新权限
    @JavascriptInterface
    public void updatePermission(String jsonStr) {
        Log.v("jsm", "updatePermission");
        // Expects {"defer":seconds, "claimName":name}. Bad JSON leaves the defaults of 0 seconds
        // and an empty name.
        int seconds = 0;
        String claimName = "";
        try {
            JSONObject json = new JSONObject(jsonStr);
            seconds = json.optInt("defer");
            claimName = json.optString("claimName");
        } catch (Exception ex) {

        }
        // Only when the claim is not already granted is a refresh scheduled, after defer seconds;
        // for example, defer 3 posts the event after 3000 ms.
        if (!Auth.checkPermission(claimName)) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.instance.post(new RefreshPermissionEvent());
                }
            }, seconds * 1000);
        }
    }

    @JavascriptInterface
    public void login() {
        AppRouter.buildRoute("login").open();
    }

    @JavascriptInterface
    public void showgoods(int goodsId, int fromHtml, String param) {
        // param is not passed on; fromHtml is passed through as the "fk" route param.
        openGoodsPage(goodsId, fromHtml);
    }

    @JavascriptInterface
    public void showgoods(String strGoodsId, String param) {
        int goodsId;
        // Digit-only ids are parsed and anything else becomes 0, which is dropped. For example,
        // "600519" opens goods 600519. A value beyond int range makes Integer.valueOf throw.
        if (TextUtils.isDigitsOnly(strGoodsId)) {
            goodsId = Integer.valueOf(strGoodsId);
        } else {
            goodsId = 0;
        }
        if (goodsId != 0) {
            showgoods(goodsId, 0, param.replace("'", ""));
        }
    }

    @JavascriptInterface
    public void showgoods(int goodsId, String param) {
        // Single quotes are stripped from param, and fromHtml 0 is used.
        showgoods(goodsId, 0, param.replace("'", ""));
    }

    @JavascriptInterface
    public void showgoods(String strGoodsId) {
        // Non-digit ids are ignored.
        if (TextUtils.isDigitsOnly(strGoodsId)) {
            searchStock(Integer.valueOf(strGoodsId));
        }
    }

    private void showUnsupportedPlatform(String platformId) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // Shows the unknown type id in a toast so the page author can see why nothing was shared.
        Toast.makeText(context, "unsupport platformId:" + platformId, Toast.LENGTH_SHORT).show();
    }

    private void openGoodsPage(int i, int fromHtml) {
        // Ids below 1 are ignored. The goods page opens only when the database query emits a
        // result, with the id as the single "goodIds" string, index 0 and "fk" set to fromHtml.
        if (i < 1) {
            return;
        }
        DbManager.getInstance().queryGoods(i).subscribe(new ResponseSubscriber<Goods>() {
            @Override
            public void onNext(Goods goods) {
                AppRouter.pageRoute(140000).withParams("goodIds", "" + i).withParams("currentIndex", 0).withParams("fk", fromHtml).open();
            }
        });
    }

    @JavascriptInterface
    public String getVersion() {
        // Matches the fixed version sent in getAppInfo and sendClientInfo.
        return "9.5.0";
    }
}
