/*
 * Receives WeChat SDK callbacks and drives the OAuth login chain. A successful auth response turns
 * its code into tokens, then checks the token. If the check reports an error, the token is
 * refreshed, and then the user info is fetched. The raw user-info body is broadcast within the app
 * as a success; empty responses and auth denial or cancel are broadcast as errors. Most branches
 * finish the activity. Non-auth responses become a LoginEvent on the EventBus. Each network call
 * is observed on the main thread and tracked so that onDestroy can cancel it.
 */
package cn.galvizo.level2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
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

import rx.android.schedulers.AndroidSchedulers;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate; onNewIntent relies on it being set already.
	 */
	private IWXAPI api;

	/**
	 * Collects every request's subscription; onDestroy clears it so responses arriving after the
	 * activity is gone are dropped.
	 */
	private SubscriptionManager subscriptions = new SubscriptionManager();

	/**
	 * A field stays null when the JSON lacks its key or parsing fails partway.
	 */
	class TokenInfo {
		public String accessToken;
		public String refreshToken;
		public String openId;
	}

	/**
	 * errCode defaults to 0, so a body without "errcode" counts as success.
	 */
	class WxResult {
		public int errCode;
		public String errMsg;

		public boolean isSuccess() {
			return errCode == 0;
		}
	}

	/**
	 * The body is decoded with the platform default charset before it is parsed.
	 */
	private void checkAuth(final TokenInfo tokenInfo) {
		String url = String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s", tokenInfo.accessToken, tokenInfo.openId);

		subscriptions.add(new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(url).get()
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<RxRequest>() {
					@Override
					public void onNext(RxRequest response) {
						String body = new String(response.getBody());
						checkAuthToken(body, tokenInfo);
					}
				}));
	}

	/**
	 * Any nonzero errcode leads to a refresh, and 0 or a missing errcode leads straight to user
	 * info. A body that is not JSON is only logged: nothing is broadcast and the activity stays
	 * open.
	 */
	private void checkAuthToken(String tokenResult, TokenInfo tokenInfo) {
		if (!TextUtils.isEmpty(tokenResult)) {
			WxResult wxResult = new WxResult();
			try {
				JSONObject jsonObj = new JSONObject(tokenResult);
				if (jsonObj.has("errcode")) {
					wxResult.errCode = jsonObj.getInt("errcode");
				}

				if (jsonObj.has("errmsg")) {
					wxResult.errMsg = jsonObj.getString("errmsg");
				}

				if (wxResult.isSuccess()) {
					requestUserInfo(tokenInfo);
				} else {
					refreshToken(tokenInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			sendLoginError("微信端返回校验token数据异常");
			finish();
		}
	}

	/**
	 * Its result goes through parseRefreshToken, which fetches user info with the new tokens
	 * without running the auth check again.
	 */
	private void refreshToken(final TokenInfo tokenInfo) {
		String url = String
				.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", WxAppConfig.LOGIN_APP_ID, tokenInfo.refreshToken);

		subscriptions.add(new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(url).get().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<RxRequest>() {
					@Override
					public void onNext(RxRequest response) {
						String body = new String(response.getBody());
						parseRefreshToken(body);
					}
				}));
	}

	/**
	 * Exchanges the one-time authorization code for the tokens, using the login app ID and secret.
	 */
	private void requestAccessToken(String tokenCode) {
		String url = String
				.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", WxAppConfig.LOGIN_APP_ID,
						WxAppConfig.LOGIN_APP_SECRET, tokenCode);

		subscriptions.add(new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(url).get().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<RxRequest>() {
					@Override
					public void onNext(RxRequest response) {
						String body = new String(response.getBody());
						parseAccessToken(body);
					}
				}));
	}

	private void requestUserInfo(final TokenInfo tokenInfo) {
		String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", tokenInfo.accessToken, tokenInfo.openId);

		subscriptions.add(new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(url).get().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<RxRequest>() {
					@Override
					public void onNext(RxRequest response) {
						String wxContent = new String(response.getBody());
						onUserInfoResult(wxContent);
					}
				}));
	}

	/**
	 * Only the three listed codes are handled; any other error code sends no broadcast and does
	 * not finish the activity.
	 */
	private void handleAuthResp(SendAuth.Resp aresp) {
		switch (aresp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				sendLoginError("微信授权失败");
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				sendLoginError("取消微信授权");
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:

				String tokenCode = aresp.code;
				requestAccessToken(tokenCode);
				break;
		}
	}

	/**
	 * checkAuth runs even when parsing failed. Fields that are still null are formatted into the
	 * request as the text "null".
	 */
	private void parseAccessToken(String token) {
		if (!TextUtils.isEmpty(token)) {
			TokenInfo tokenInfo = new TokenInfo();
			try {
				JSONObject jsonObj = new JSONObject(token);
				if (jsonObj.has("access_token")) {
					tokenInfo.accessToken = jsonObj.getString("access_token");
				}
				if (jsonObj.has("refresh_token")) {
					tokenInfo.refreshToken = jsonObj.getString("refresh_token");
				}
				if (jsonObj.has("openid")) {
					tokenInfo.openId = jsonObj.getString("openid");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			checkAuth(tokenInfo);
		} else {
			sendLoginError("微信端返回Token数据异常");
			finish();
		}
	}

	/**
	 * Same parsing as parseAccessToken, but it goes on to user info instead of another auth check.
	 */
	private void parseRefreshToken(String token) {
		if (!TextUtils.isEmpty(token)) {
			TokenInfo tokenInfo = new TokenInfo();
			try {
				JSONObject jsonObj = new JSONObject(token);
				if (jsonObj.has("access_token")) {
					tokenInfo.accessToken = jsonObj.getString("access_token");
				}
				if (jsonObj.has("refresh_token")) {
					tokenInfo.refreshToken = jsonObj.getString("refresh_token");
				}
				if (jsonObj.has("openid")) {
					tokenInfo.openId = jsonObj.getString("openid");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			requestUserInfo(tokenInfo);
		} else {
			sendLoginError("微信端返回刷新Token数据异常");
			finish();
		}
	}

	/**
	 * The body is forwarded unparsed, and the activity finishes on both branches.
	 */
	private void onUserInfoResult(String userInfo) {
		if (!TextUtils.isEmpty(userInfo)) {
			sendLoginSuccess(userInfo);
		} else {
			sendLoginError("微信端返回用户数据异常");
		}
		finish();
	}

	/**
	 * setPackage keeps the broadcast inside this app. The message uses the same extra key as the
	 * success broadcast, so receivers tell the two apart by action.
	 */
	private void sendLoginError(String msg) {
		Intent intent = new Intent();
		intent.setAction("wx2yml2_login_error_action");
		intent.setPackage(getPackageName());
		Bundle bundle = new Bundle();
		bundle.putString("wx2yml2_login_result", msg);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	private void sendLoginSuccess(String userInfo) {
		Intent intent = new Intent();
		intent.setAction("wx2yml2_login_success_action");
		intent.setPackage(getPackageName());
		Bundle bundle = new Bundle();
		bundle.putString("wx2yml2_login_result", userInfo);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The app is registered before any intent is handled, with signature checking turned off.
		api = WXAPIFactory.createWXAPI(this, WxAppConfig.LOGIN_APP_ID, false);
		api.registerApp(WxAppConfig.LOGIN_APP_ID);

		// The SDK reads the launching intent and calls onReq or onResp on this activity.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		subscriptions.clear();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the stored intent keeps getIntent consistent with the intent now being handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		baseReq.getType();
		finish();
	}

	@Override
	public void onResp(BaseResp baseResp) {
		if (isAuthResp(baseResp)) {
			handleAuthResp((SendAuth.Resp) baseResp);
		} else {
			onOtherResp(baseResp);
		}
	}

	/**
	 * Status is 0 for OK, 1 for cancel, and 2 for auth denial or any other code. The event uses
	 * type 1 and empty data.
	 */
	private void onOtherResp(BaseResp baseResp) {
		int result = 0;

		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = 0;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = 1;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = 2;
				String msg = "认证失败！错误码:" + baseResp.errCode + " 错误信息:" + baseResp.errStr;
				break;
			default:
				result = 2;
				msg = "未知错误！错误码:" + baseResp.errCode + " 错误信息:" + baseResp.errStr;
				break;
		}

		LoginEvent loginEvent = new LoginEvent();
		loginEvent.type = 1;
		loginEvent.status = result;
		loginEvent.data = "";
		EventBus.instance.post(loginEvent);

		finish();
	}

	private boolean isAuthResp(BaseResp resp) {
		return resp instanceof SendAuth.Resp;
	}
}
