/*
 * Builds the full-screen portrait style of the one-key login page on the shared auth helper.
 * applyConfig first installs a click listener. The listener logs agreement taps, checkbox changes
 * and taps on the default switch, closes both the auth page and the host activity on back, and
 * shows a tip when login is tapped unchecked. It then clears old XML and view registrations, adds
 * a "其它账号登录" link routing to code login, and sets a themed UI config with a visible nav bar titled
 * "一键登录".
 */
package cn.galvizo.level2.user.oneklogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import cn.galvizo.utils.DpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权页 全屏
 */
public class FullScreenOneKeyUiConfig extends AbstractOneKeyUiConfig {

	private final String logTag = "全屏竖屏样式";

	public FullScreenOneKeyUiConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
		super(activity, authHelper);
	}

	public void applyConfig() {
		authHelper.setUIClickListener(new AuthUIControlClickListener() {
			@Override
			public void onClick(String code, Context context, String jsonObj) {
				// A JSONException from a malformed payload or a missing key is caught and ignored,
				// so that click gets neither logging nor a tip.
				try {
					JSONObject obj = new JSONObject(jsonObj);
					switch (code) {
						// The 700004 payload carries the tapped agreement's name and url, and here
						// they are only logged.
						case "700004":
							// 用户点击协议的回调 -拿到用户的协议
							String name = obj.getString("name");
							String url = obj.getString("url");
							Log.e(logTag, "点击协议，name: " + name + ", url: " + url);
							break;
						// Only logged. setSwitchAccHidden(true) below hides the default switch
						// entry, and the custom view registered later handles switching instead.
						case "700001":
							// 用户点击切换其他登录方式
							Log.e(logTag, "点击了授权页默认切换其他登录方式");
							break;
						case "700000":
							// 用户点击授权页的返回按钮
							Log.e(logTag, "点击了授权页默认返回按钮");
							// 主动关闭当前授权页
							authHelper.quitLoginPage();
							// After quitting the page, this also finishes the activity given to
							// the constructor. The outer-class qualifier is needed because the
							// listener is an anonymous class.
							FullScreenOneKeyUiConfig.this.activity.finish();
							break;
						case "700003":
							// 判断当前isChecked的值，判断协议是否被勾选
							Log.e(logTag, "checkbox状态变为" + obj.getBoolean("isChecked"));
							break;
						case "700002":
							// 判断当前isChecked的值，判断协议是否被勾选
							boolean isChecked = obj.getBoolean("isChecked");
							// As in the dialog style, the custom tip replaces the SDK toast that
							// setLogBtnToastHidden(true) hides.
							if (!isChecked) {
								// 弹出提示
								OneKeyTipToast.showTip(context);
							}
							break;
						default:
							break;
					}
				} catch (JSONException e) {

				}
			}
		});

		// Clears registrations left from an earlier call, so the link added next does not stack
		// with them.
		authHelper.removeAuthRegisterXmlConfig();
		authHelper.removeAuthRegisterViewConfig();
		// 其他方式登录
		authHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
				.setView(createOtherAccountView(350))
				.setRootViewId(0)
				.setCustomInterface(new CustomInterface() {
					@Override
					public void onClick(Context context) {
						// Routes to "loginAuthCode" and closes only the auth page. The host
						// activity stays open, unlike the back-button path.
						AppRouter.buildRoute("loginAuthCode").open();
						authHelper.quitLoginPage();
					}
				})
				.build());
		// Unlike the dialog, this config sets no logo, number or login-button offsets, and the
		// button height is a fixed 42. The agreement box starts unchecked. On API 26 exactly, the
		// orientation follows the activity behind; everywhere else it uses sensor portrait.
		authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
				.setAppPrivacyOne("《用户协议》", getAgreementUrl())
				.setAppPrivacyTwo("《隐私政策》", getPrivacyUrl())
				.setAppPrivacyColor(Theme.T3, Theme.C5)
				.setPrivacyState(false)
				.setSwitchAccHidden(true) // 其它登录方式
				.setLogBtnToastHidden(true) // 设置 SDK 提供的 Toast，True 为隐藏，False 为显示
				// 协议勾选框 start
				.setCheckedImgPath(Theme.style == 0 ? "ic_onekey_login_w" : "ic_onekey_login")
				.setUncheckedImgPath("ic_onekey_login_unsel_l")
				.setCheckBoxHeight(Theme.getDimm(R.dimen.px15))
				.setCheckBoxWidth(Theme.getDimm(R.dimen.px15))
				// 协议勾选框 end
				.setStatusBarColor(Theme.B2)
				.setLightColor(Theme.style == 0)// 状态栏字体颜色
				// 网页授权页面
				.setWebNavTextSize(20)
				.setAuthPageActIn("in_activity", "out_activity")
				.setAuthPageActOut("in_activity", "out_activity")
				.setVendorPrivacyPrefix("《")
				.setVendorPrivacySuffix("》")

				.setPageBackgroundPath(Theme.style == 0 ? "bg_b2_w" : "bg_b2")
				.setLogoImgPath(DeviceInfo.isEnabled() ? "okl_log_pf" : "okl_log")
				.setSloganTextColor(Theme.T3)
				.setSloganTextSize((int) Theme.getDimmDp(R.dimen.S6))
				.setNumberColor(Theme.T1)
				.setNumberSize((int) Theme.getDimmDp(R.dimen.S13))
				.setLogBtnHeight(42)
				.setLogBtnBackgroundPath(Theme.style == 0 ? "okl_btn_w" : "okl_btn")
				.setLogBtnTextColor(Theme.T5)
				.setLogBtnTextSize((int) Theme.getDimmDp(R.dimen.S8))

				.setScreenOrientation(Build.VERSION.SDK_INT == 26 ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)

				//  导航栏
				.setNavColor(Theme.B2)
				.setStatusBarHidden(false)
				.setNavTextColor(Theme.T1)
				.setNavText("一键登录")
				.setNavReturnImgPath("ic_okl_close")
				// 网页授权页面
				.setWebNavColor(Theme.B2)
				.setWebNavTextColor(Theme.T1)
				.setWebNavReturnImgPath("ic_okl_close")
				.setWebViewStatusBarColor(Theme.B6)
				.create());
	}

	protected View createOtherAccountView(int top) {
		TextView textView = new TextView(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DpUtil.dpToPx(activity, 50));
		// Here top is in dp and goes through dpToPx, so the 350 passed above becomes a 350dp top
		// margin. The view is 50dp high, wraps its width and is centred horizontally.
		layoutParams.setMargins(0, DpUtil.dpToPx(activity, top), 0, 0);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		textView.setText("其它账号登录");
		textView.setTextColor(Theme.T3);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.S6));
		textView.setLayoutParams(layoutParams);

		return textView;
	}

}
