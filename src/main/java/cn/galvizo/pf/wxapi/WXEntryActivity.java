/*
 * Receives WeChat SDK callbacks and, for a login authorization, runs the OAuth exchange against
 * the WeChat web API before broadcasting the user info. The authorization code is traded for
 * tokens and the access token is checked. A failed check triggers a refresh, and the user info
 * request follows on either path. Each network step is an Rx request observed on the main thread
 * and tracked in subscriptions, which onDestroy clears. Responses that are not login responses
 * become a LoginEvent posted on the EventBus. The activity finishes once it has reported a result
 * or an error.
 */
package cn.galvizo.pf.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.wxapi.WxAppConfig;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.utils.EventBus;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.LoginEvent;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implementing IWXAPIEventHandler lets handleIntent call back into onReq or onResp on this
 * activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    /**
     * Collects every in-flight request subscription so onDestroy can clear them together.
     */
    private SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * Token fields parsed from the token endpoints. Fields absent from a response stay null and
     * are still passed to later request URLs.
     */
    class TokenInfo {
        public String accessToken;
        public String refreshToken;
        public String openId;
    }

    /**
     * errCode defaults to 0, so a body with no errcode counts as success.
     */
    class ApiResult {
        public int errCode;
        public String errMsg;

        public boolean isSuccess() {
            return errCode == 0;
        }
    }

    /**
     * setPackage limits the broadcast to this app. The raw user info JSON travels under the result
     * extra.
     */
    private void broadcastSuccess(String data) {

        Intent intent = new Intent();
        intent.setAction("wx2yml2_login_success_action");
        intent.setPackage(getPackageName());

        Bundle bundle = new Bundle();
        bundle.putString("wx2yml2_login_result", data);
        intent.putExtras(bundle);

        sendBroadcast(intent);
    }

    private void fetchUserInfo(TokenInfo tokenInfo) {

        // Values are inserted without URL encoding, and a null token appears in the URL as the
        // text null.
        String queryUrl = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", tokenInfo.accessToken, tokenInfo.openId);

        Subscription subscription = new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(queryUrl).get().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest>() {

                    @Override
                    public void onNext(RxRequest result) {

                        byte[] body = result.getBody();
                        // The body is decoded with the platform default charset.
                        String strBody = new String(body);

                        handleUserInfo(strBody);
                    }
                });

        this.subscriptions.add(subscription);
    }

    /**
     * Uses the same extra key as broadcastSuccess but the error action, so receivers tell the
     * outcomes apart by action.
     */
    private void broadcastError(String msg) {

        Intent intent = new Intent();
        intent.setAction("wx2yml2_login_error_action");
        intent.setPackage(getPackageName());

        Bundle bundle = new Bundle();
        bundle.putString("wx2yml2_login_result", msg);
        intent.putExtras(bundle);

        sendBroadcast(intent);
    }

    private void refreshAccessToken(TokenInfo tokenInfo) {

        // A refresh needs only the login app id and the refresh token, not the secret.
        String queryUrl = String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", WxAppConfig.LOGIN_APP_ID, tokenInfo.refreshToken);

        Subscription subscription = new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(queryUrl).get().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest>() {

                    @Override
                    public void onNext(RxRequest result) {

                        byte[] body = result.getBody();
                        String strBody = new String(body);

                        // The refreshed token goes straight to the user info request without being
                        // checked again.
                        parseRefreshedToken(strBody);
                    }
                });

        this.subscriptions.add(subscription);
    }

    //校验 access_token 是否有效
    private void checkAccessToken(TokenInfo tokenInfo) {

        String queryUrl = String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s", tokenInfo.accessToken, tokenInfo.openId);

        Subscription subscription = new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(queryUrl).get().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest>() {

                    @Override
                    public void onNext(RxRequest result) {

                        byte[] body = result.getBody();
                        String strBody = new String(body);

                        // tokenInfo is captured so the check result can continue with the same
                        // tokens.
                        handleCheckResult(strBody, tokenInfo);
                    }
                });

        this.subscriptions.add(subscription);
    }

    //用授权 code 换取 access_token
    private void requestAccessToken(String code) {

        // Trades the one-time code from the auth response for tokens. This URL carries the app
        // secret.
        String queryUrl = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", WxAppConfig.LOGIN_APP_ID, WxAppConfig.LOGIN_APP_SECRET, code);

        Subscription subscription = new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(queryUrl).get().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest>() {

                    @Override
                    public void onNext(RxRequest result) {

                        byte[] body = result.getBody();
                        String strBody = new String(body);

                        parseAccessToken(strBody);
                    }
                });

        this.subscriptions.add(subscription);
    }

    /**
     * 解析 access_token、refresh_token、openid
     *
     * @param strBody
     */
    private void parseAccessToken(String strBody) {

        // An empty body broadcasts an error and finishes. A JSON error only leaves fields unset,
        // and the flow still continues to the token check with whatever fields were read.
        if (!TextUtils.isEmpty(strBody)) {

            TokenInfo tokenInfo = new TokenInfo();

            try {
                JSONObject reader = new JSONObject(strBody);

                //access_token 获取到的凭证
                if (reader.has("access_token")) tokenInfo.accessToken = reader.getString("access_token");
                //refresh_token 凭证过期时 刷新此 token
                if (reader.has("refresh_token")) tokenInfo.refreshToken = reader.getString("refresh_token");
                //openid 用户唯一标识
                if (reader.has("openid")) tokenInfo.openId = reader.getString("openid");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            checkAccessToken(tokenInfo);
        } else {
            broadcastError("\u5fae\u4fe1\u7aef\u8fd4\u56deToken\u6570\u636e\u5f02\u5e38");
            finish();
        }
    }

    //刷新 token
    private void parseRefreshedToken(String strBody) {

        // Parsed like parseAccessToken, but a refreshed token leads directly to the user info
        // request.
        if (!TextUtils.isEmpty(strBody)) {

            TokenInfo tokenInfo = new TokenInfo();

            try {
                JSONObject reader = new JSONObject(strBody);

                if (reader.has("access_token")) tokenInfo.accessToken = reader.getString("access_token");
                if (reader.has("refresh_token")) tokenInfo.refreshToken = reader.getString("refresh_token");
                if (reader.has("openid")) tokenInfo.openId = reader.getString("openid");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            fetchUserInfo(tokenInfo);
        } else {
            broadcastError("\u5fae\u4fe1\u7aef\u8fd4\u56de\u5237\u65b0Token\u6570\u636e\u5f02\u5e38");
            finish();
        }
    }

    //{"errcode":,"errmsg":""}
    private void handleCheckResult(String strBody, TokenInfo tokenInfo) {

        if (!TextUtils.isEmpty(strBody)) {

            ApiResult apiResult = new ApiResult();

            try {
                JSONObject reader = new JSONObject(strBody);

                // An errcode of 0, or none at all, goes on to fetch the user info. Any other
                // value, e.g. 1, triggers a token refresh instead.
                if (reader.has("errcode")) apiResult.errCode = reader.getInt("errcode");
                if (reader.has("errmsg")) apiResult.errMsg = reader.getString("errmsg");

                //校验成功 获取用户信息
                if (apiResult.isSuccess())
                    fetchUserInfo(tokenInfo);
                else
                    refreshAccessToken(tokenInfo);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            broadcastError("\u5fae\u4fe1\u7aef\u8fd4\u56de\u6821\u9a8ctoken\u6570\u636e\u5f02\u5e38");
            finish();
        }
    }

    private void handleUserInfo(String strBody) {

        // Any non-empty body is broadcast as success without being parsed.
        if (!TextUtils.isEmpty(strBody)) {
            broadcastSuccess(strBody);
        } else {
            broadcastError("\u5fae\u4fe1\u7aef\u8fd4\u56de\u7528\u6237\u6570\u636e\u5f02\u5e38");
        }

        // finish runs on both branches, ending the login flow.
        finish();
    }

    private void handleAuthResp(SendAuth.Resp resp) {

        // Only OK, denied and user cancel are handled here. OK continues the chain; the other two
        // broadcast an error and close.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                requestAccessToken(resp.code);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                broadcastError("\u5fae\u4fe1\u6388\u6743\u5931\u8d25");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                broadcastError("\u53d6\u6d88\u5fae\u4fe1\u6388\u6743");
                finish();
                break;
        }
    }

    private boolean isAuthResp(BaseResp resp) {
        return (resp instanceof SendAuth.Resp);
    }

    /**
     * Maps a response that is not a login response to a status: 0 on OK, 1 on user cancel, and the
     * initial 2 for every other code.
     */
    private void handleOtherResp(BaseResp baseResp) {

        String result = "";
        int status = 2;

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                status = 0;
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                status = 1;
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "\u8ba4\u8bc1\u5931\u8d25\uff01\u9519\u8bef\u7801:" + baseResp.errCode + " \u9519\u8bef\u4fe1\u606f:" + baseResp.errStr;
                break;

            default:
                result = "\u672a\u77e5\u9519\u8bef\uff01\u9519\u8bef\u7801:" + baseResp.errCode + " \u9519\u8bef\u4fe1\u606f:" + baseResp.errStr;
                break;
        }

        // The event always has type 1 and empty data, so only status carries the outcome.
        LoginEvent event = new LoginEvent();
        event.type = 1;
        event.status = status;
        event.data = "";

        EventBus.instance.post(event);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Uses the login app id, which is separate from the PAY_APP_ID that WechatPayer registers.
        wxApi = WXAPIFactory.createWXAPI(this, WxAppConfig.LOGIN_APP_ID, false);
        wxApi.registerApp(WxAppConfig.LOGIN_APP_ID);

        // handleIntent dispatches the launching intent to onReq or onResp on this instance.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending request subscriptions are cleared together with the activity.
        subscriptions.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent rather than the launching
        // one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

        // Incoming requests get no handling; the activity just closes.
        baseReq.getType();

        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Login responses take the OAuth chain; every other response type goes to handleOtherResp.
        if (isAuthResp(baseResp)) {

            handleAuthResp((SendAuth.Resp) baseResp);
        } else {

            handleOtherResp(baseResp);
        }
    }
}
