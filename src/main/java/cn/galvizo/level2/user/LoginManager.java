/*
 * Drives the app's login. Each loginBy method records what was used in cachedLoginInfo, builds a
 * ClassicsUserLogin_Request and hands it to sendLoginRequest, which adds device and version
 * fields, posts the request and applies the reply. On success the reply fills YMUser and
 * CachedApiRequest, the info is saved through ObjectStore, and LoginRespEvent and the registered
 * listeners report it. On failure a LoginFailEvent is posted, with a toast when no listener claims
 * it. autoLogin reads the saved info back and replays the matching call, and onEvent starts it
 * once InitEvent has arrived; the login state lives in static fields shared by all instances.
 */
package cn.galvizo.level2.user;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.event.InitEvent;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.eventdriven.event.LoginFailEvent;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.comm.eventdriven.event.NetworkResumeEvent;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.net.RetryWithDelay;
import cn.galvizo.level2.user.pojo.LoginInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ObjectStore;
import cn.galvizo.level2.util.PrefCrypto;
import cn.galvizo.level2.util.crypto.CachedRsaEncoder;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.utils.EventBus;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import json.ProtoResponseMapper;

import nano.ClassicsUserLoginRequest.ClassicsUserLogin_Request;
import nano.ClassicsUserLoginResponse.ClassicsUserLogin_Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Drivable
public class LoginManager extends EventDriven {
    /**
     * Values of loginState; STATE_LOGGING is set only in onEvent, so calling a loginBy method
     * directly never marks a login as in flight.
     */
    private static final int STATE_LOGGED_IN = 2;
    private static final int STATE_LOGGING = 1;
    private static final int STATE_NOT_LOGGED_IN = 0;
    /**
     * Details of the latest attempt: every loginBy method replaces it before sending, and the
     * reply handler reads and mutates it, so overlapping attempts all resolve against the newest
     * one.
     */
    private static LoginInfo cachedLoginInfo;
    /**
     * Listeners are held weakly, so one not referenced elsewhere can be collected and stop being
     * notified; its cleared entry stays in the list until removeListener(null) drops it.
     */
    private static LinkedList<WeakReference<LoginListener>> listeners = new LinkedList();
    private static int loginState = STATE_NOT_LOGGED_IN;
    /**
     * Set only by a successful reply; isLoginExpired compares it with today's date.
     */
    private static Date loginTime;
    /**
     * Per instance, unlike the static state: set by the first InitEvent this instance receives,
     * and no auto-login starts before it.
     */
    private boolean initialized;

    /**
     * Return true to claim a result, which suppresses the failure toast; result is the reply's
     * getTimeout() value, 0 on success, or -99999 when the request chain errored.
     */
    public interface LoginListener {
        boolean onLoginResult(int result, String message);
    }

    public LoginManager() {
        // InitEvent unblocks auto-login; the foreground and network-resume events are the moments
        // onEvent re-checks whether a login is needed.
        register(InitEvent.class, ActivityTracker.ForegroundEvent.class, NetworkResumeEvent.class);
    }

    /**
     * Expired when no login has succeeded yet, or when DateUtils.isToday rejects loginTime, so a
     * login from an earlier day is redone on the next trigger.
     */
    private boolean isLoginExpired() {
        if (loginTime != null) {
            return !DateUtils.isToday(loginTime);
        }
        return true;
    }

    /**
     * STATE_LOGGING counts as not logged in; only a successful reply sets STATE_LOGGED_IN.
     */
    public static boolean isLoggedIn() {
        return loginState == STATE_LOGGED_IN;
    }

    /**
     * Login type 2 with a name: the name is encrypted with PrefCrypto under a fixed key string
     * before sending, the password goes as given, and both stay plain in cachedLoginInfo for
     * replay.
     */
    public static void loginByPassword(String userName, String password) {
        cachedLoginInfo = new LoginInfo(2, userName, password);
        ClassicsUserLogin_Request.common request = new ClassicsUserLogin_Request.common();
        request.setName(PrefCrypto.encrypt(userName, String.valueOf(12345678)));
        request.setPassword(password);
        ClassicsUserLogin_Request proto = new ClassicsUserLogin_Request();
        proto.setNamePassword(request);
        sendLoginRequest(proto);
    }

    /**
     * Also type 2, but the SMS code takes the password's place; the name is encrypted as in
     * loginByPassword and no password is set. autoLogin replays a saved code as a negative number.
     */
    public static void loginByAuthCode(String userName, int authCode) {
        cachedLoginInfo = new LoginInfo(2, userName, authCode);
        ClassicsUserLogin_Request proto = new ClassicsUserLogin_Request();
        proto.setSmsAuth(authCode);
        ClassicsUserLogin_Request.common request = new ClassicsUserLogin_Request.common();
        request.setName(PrefCrypto.encrypt(userName, String.valueOf(12345678)));
        proto.setNamePassword(request);
        sendLoginRequest(proto);
    }

    /**
     * The third-party logins share one pattern: id and nick name go into an authorization block,
     * and the LoginInfo type (6 here, 3 for QQ, 4 for Weibo) is the value autoLogin switches on to
     * replay it.
     */
    public static void loginByWechat(String wxid, String nickName) {
        cachedLoginInfo = new LoginInfo(6, wxid, nickName, true);
        ClassicsUserLogin_Request proto = new ClassicsUserLogin_Request();
        ClassicsUserLogin_Request.authorization weChatAuth = new ClassicsUserLogin_Request.authorization();
        weChatAuth.setId(wxid);
        weChatAuth.setNick(nickName);
        proto.setWechatId(weChatAuth);
        sendLoginRequest(proto);
    }

    public static void loginByQq(String qqid, String nickName) {
        cachedLoginInfo = new LoginInfo(3, qqid, nickName, true);
        ClassicsUserLogin_Request proto = new ClassicsUserLogin_Request();
        ClassicsUserLogin_Request.authorization qqAuth = new ClassicsUserLogin_Request.authorization();
        qqAuth.setId(qqid);
        qqAuth.setNick(nickName);
        proto.setQqId(qqAuth);
        sendLoginRequest(proto);
    }

    public static void loginByWeibo(String weiboid, String nickName) {
        cachedLoginInfo = new LoginInfo(4, weiboid, nickName, true);
        ClassicsUserLogin_Request proto = new ClassicsUserLogin_Request();
        ClassicsUserLogin_Request.authorization qqAuth = new ClassicsUserLogin_Request.authorization();
        qqAuth.setId(weiboid);
        qqAuth.setNick(nickName);
        proto.setWeboId(qqAuth);
        sendLoginRequest(proto);
    }

    /**
     * Type 0 with an empty anonymity block; autoLogin also falls back to this when nothing has
     * been saved.
     */
    public static void loginAnonymously() {
        cachedLoginInfo = new LoginInfo(0);
        ClassicsUserLogin_Request proto = new ClassicsUserLogin_Request();
        ClassicsUserLogin_Request.anonymity req = new ClassicsUserLogin_Request.anonymity();
        proto.setAnonymousDevice(req);
        sendLoginRequest(proto);
    }

    /**
     * Type 2 with no name: the reply handler recovers the name and SMS code from the echoed
     * request so the saved info can be replayed later.
     */
    public static void loginByPasswordOnly(String password) {
        cachedLoginInfo = new LoginInfo(2, null, null);
        ClassicsUserLogin_Request.common request = new ClassicsUserLogin_Request.common();
        request.setPassword(password);
        ClassicsUserLogin_Request proto = new ClassicsUserLogin_Request();
        proto.setNamePassword(request);
        sendLoginRequest(proto);
    }

    /**
     * Live listeners are called in list order, but handled ends up as the last live listener's
     * answer rather than any of them: answers true then false give false. Entries whose listener
     * was collected are skipped.
     */
    public static boolean notifyListeners(int result, String message) {
        Iterator it = listeners.iterator();
        boolean handled = false;
        while (it.hasNext()) {
            LoginListener listener = (LoginListener) ((WeakReference) it.next()).get();
            if (listener != null) {
                handled = listener.onLoginResult(result, message);
            }
        }
        return handled;
    }

    /**
     * Reads the saved LoginInfo on a computation thread, stores it in cachedLoginInfo (null when
     * nothing was saved) and emits it on the main thread.
     */
    private static Observable<Object> loadCachedLoginInfo() {
        return Observable
                .create(subscriber -> {
                    cachedLoginInfo = ObjectStore.getObject(application, "login_info_v800", LoginInfo.class);
                    Log.d("loginm", String.format("load:%s", new Object[]{cachedLoginInfo == null ? "" : cachedLoginInfo.username}));
                    subscriber.onNext(cachedLoginInfo);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice.
     */
    public static void addListener(LoginListener listener) {
        listeners.add(new WeakReference(listener));
    }

    /**
     * Replays the last saved login method; the callback reads the static field, which holds the
     * object just emitted.
     */
    public static void autoLogin() {
        loadCachedLoginInfo()
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (LoginManager.cachedLoginInfo == null) {
                            LoginManager.loginAnonymously();
                            return;
                        }
                        switch (LoginManager.cachedLoginInfo.loginType) {
                            case 0:
                                LoginManager.loginAnonymously();
                                return;
                            case 2:
                                // A saved SMS code is replayed negated: 4321 becomes -4321, and
                                // -4321 stays -4321 because of Math.abs. A zero code means a
                                // password login.
                                if (LoginManager.cachedLoginInfo.authCode != 0) {
                                    LoginManager.loginByAuthCode(LoginManager.cachedLoginInfo.username, -Math.abs(LoginManager.cachedLoginInfo.authCode));
                                    return;
                                } else {
                                    LoginManager.loginByPassword(LoginManager.cachedLoginInfo.username, LoginManager.cachedLoginInfo.password);
                                    return;
                                }
                            case 3:
                                LoginManager.loginByQq(LoginManager.cachedLoginInfo.sid3th, LoginManager.cachedLoginInfo.nickName);
                                return;
                            case 4:
                                LoginManager.loginByWeibo(LoginManager.cachedLoginInfo.sid3th, LoginManager.cachedLoginInfo.nickName);
                                return;
                            case 6:
                                LoginManager.loginByWechat(LoginManager.cachedLoginInfo.sid3th, LoginManager.cachedLoginInfo.nickName);
                                return;
                            // Unknown types send nothing, so loginState keeps whatever the caller
                            // set, such as STATE_LOGGING from onEvent.
                            default:
                                return;
                        }
                    }
                });
    }

    private static void sendLoginRequest(ClassicsUserLogin_Request req) {
        // Integer.parseInt throws NumberFormatException if DeviceInfo.defaultPort is not a decimal
        // number, before anything is sent.
        req.setChannelId(Integer.valueOf(Integer.parseInt(DeviceInfo.defaultPort)));
        req.setModelType(DeviceInfo.deviceModel);
        req.setDeviceUuid(DisplayUtil.getInstance().placeholder);
        req.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        req.setProductId(Integer.valueOf(Integer.parseInt("2")));
        req.setSessionId(12345678);
        req.setPlatformNumber(Integer.valueOf(Integer.parseInt("10")));
        // "9.5.0" splits into 9, 5 and 0 for major, minor and build; the same string ends the sign
        // built in buildLoginSign.
        String[] versions = "9.5.0".split("\\.");
        req.versionDetail = new ClassicsUserLogin_Request.version().setMajor(Integer.valueOf(Integer.parseInt(versions[0]))).setMinor(Integer.valueOf(Integer.parseInt(versions[1]))).setBuild(Integer.valueOf(Integer.parseInt(versions[2])));
        RxRequest request = new RxRequest();
        ProtocolInfo protocolInfo = new ProtocolInfo("fee", "1000");
        request.setProtocolInfo(protocolInfo);
        request.setProtobufBody(req);
        request.setContentType("application/x-protobuf-v3");
        Log.d("loginm", "requestLogin");
        // Replies are mapped to ClassicsUserLogin_Response off the main thread, retried through
        // RetryWithDelay(3, 3000), then handled on the main thread, where the toasts are shown.
        NetConfig.send(request, String.valueOf(System.currentTimeMillis()))
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(ClassicsUserLogin_Response.class))
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<ClassicsUserLogin_Response>>() {
                    @Override
                    public void onNext(RxRequest<ClassicsUserLogin_Response> response) {
                        ClassicsUserLogin_Response body = response.getResult();
                        Log.d("loginm", "success1");
                        // getTimeout() serves as the result code: 0 takes the success path, and
                        // any other value is reported as a failure with that code.
                        if (response.getTimeout() == 0) {
                            // After a password-only login the cached name is empty, so it is taken
                            // from the echoed request in the reply, decrypted with the key used to
                            // encrypt it, along with the SMS code.
                            if (LoginManager.cachedLoginInfo.loginType == 2 && TextUtils.isEmpty(LoginManager.cachedLoginInfo.username)) {
                                LoginManager.cachedLoginInfo.username = PrefCrypto.decrypt(body.input.getNamePassword().getName(), String.valueOf(12345678));
                                LoginManager.cachedLoginInfo.authCode = body.input.getSmsAuth();
                            }
                            Log.d("loginm", "success2");
                            // setLoginInfo must come before buildLoginSign, which reads the
                            // password and login type back through YMUser.getLoginInfo().
                            YMUser.instance.setLoginInfo(LoginManager.cachedLoginInfo);
                            String token = body.output.getToken();
                            Log.d("kickm", "login");
                            YMUser.instance.token = token;
                            YMUser.instance.session = 12345678;
                            YMUser.instance.bindID = body.output.getBind();
                            YMUser.instance.doubleUserType = body.output.getFlag();
                            YMUser.instance.encrypt = body.output.getEncrypt();
                            CachedApiRequest.emoneyToken = token;
                            String buildLoginSign = LoginManager.buildLoginSign();
                            CachedApiRequest.accessToken = buildLoginSign;
                            CachedApiRequest.isTwoPt = YMUser.instance.isLoginByEM();
                            // Saved under the key loadCachedLoginInfo reads, so the next autoLogin
                            // replays this method.
                            ObjectStore.putObject(LoginManager.application, LoginManager.cachedLoginInfo, "login_info_v800");
                            LoginManager.loginState = LoginManager.STATE_LOGGED_IN;
                            LoginManager.loginTime = new Date();
                            // UserInfoLoader waits for LoginRespEvent to fetch user info;
                            // listeners then get result 0 with the reply's getUrl() text.
                            EventBus.instance.post(new LoginRespEvent());
                            LoginManager.notifyListeners(response.getTimeout(), response.getUrl());
                            // Both branches return; only a non-guest login sets
                            // isMineLoginTipNotied.
                            if (!YMUser.instance.isGuest()) {
                                SystemInfo.instance.isMineLoginTipNotied = true;
                                return;
                            }
                            return;
                        }
                        // The state returns to not logged in, so the next foreground or
                        // network-resume event can try again.
                        LoginManager.loginState = LoginManager.STATE_NOT_LOGGED_IN;
                        EventBus.instance.post(new LoginFailEvent(response.getTimeout()));
                        String message;
                        // The reply's getUrl() text is shown when present, otherwise a fixed
                        // fallback message.
                        if (TextUtils.isEmpty(response.getUrl())) {
                            message = "\u767b\u5f55\u5931\u8d25";
                        } else {
                            message = response.getUrl();
                        }
                        // The toast appears only when notifyListeners returns false, that is, when
                        // there is no live listener or the last one did not claim the result.
                        if (!LoginManager.notifyListeners(response.getTimeout(), message)) {
                            Toast.makeText(LoginManager.application, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        LoginManager.loginState = LoginManager.STATE_NOT_LOGGED_IN;
                        EventBus.instance.post(new LoginFailEvent(-99999));
                        if (!LoginManager.notifyListeners(-99999, "\u767b\u5f55\u5931\u8d25!")) {
                            Toast.makeText(LoginManager.application, "\u767b\u5f55\u5931\u8d25!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Compares listeners by identity and removes every match, duplicates included; passing null
     * removes the entries whose listener has been collected.
     */
    public static void removeListener(LoginListener listener) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            if (((WeakReference) it.next()).get() == listener) {
                it.remove();
            }
        }
    }

    /**
     * Builds "name|password|type|0|9.5.0", for example "alice|pw|2|0|9.5.0", and encodes it with
     * CachedRsaEncoder as UTF-8; a null name or password appears as the text null.
     */
    private static String buildLoginSign() {
        String userName = YMUser.instance.getUserNameOld();
        String password = YMUser.instance.getLoginInfo().password;
        int loginType = YMUser.instance.getLoginInfo().loginType;
        StringBuilder sb = new StringBuilder();
        sb.append(userName).append("|").append(password).append("|").append(loginType)
                .append("|0|9.5.0");
        return new CachedRsaEncoder().encryptAndEncode(sb.toString(), "utf-8");
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof InitEvent) {
            this.initialized = true;
        }
        // After InitEvent, any registered event starts autoLogin when not logged in or when the
        // login is from an earlier day, unless an attempt is already running; STATE_LOGGING is set
        // first so events during the attempt start no second one.
        if (this.initialized && (loginState != STATE_LOGGED_IN || isLoginExpired()) && loginState != STATE_LOGGING) {
            loginState = STATE_LOGGING;
            autoLogin();
        }
    }
}
