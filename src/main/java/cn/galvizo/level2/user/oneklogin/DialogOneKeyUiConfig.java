/*
 * Builds the bottom-dialog style of the one-key phone login page on the shared auth helper.
 * applyConfig first clears any XML and view registrations already on the helper. It then adds a
 * custom action bar with a close button, a click listener that shows a tip when login is tapped
 * with the agreement unchecked, and a "其它账号登录" link that routes to code login. Last, it sets the
 * UI config. The dialog spans the activity's full width and sits at the bottom, and its images
 * switch on Theme.style, where 0 selects the "_w" resources.
 */
package cn.galvizo.level2.user.oneklogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import cn.galvizo.utils.DpUtil;

import org.json.JSONObject;

/**
 * 授权页 底部弹窗
 */
public class DialogOneKeyUiConfig extends AbstractOneKeyUiConfig {

	public DialogOneKeyUiConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
		super(activity, authHelper);
	}

	public void applyConfig() {
		// Both removals run before anything is added, so registrations left from an earlier call
		// do not stack with the ones added below.
		authHelper.removeAuthRegisterXmlConfig();
		authHelper.removeAuthRegisterViewConfig();
		authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
				.setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
					@Override
					public void onViewCreated(View view) {
						// findViewById searches the inflated custom_port_dialog_action_bar layout,
						// and its close button dismisses the auth page through quitLoginPage.
						findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								authHelper.quitLoginPage();
							}
						});
					}
				})
				.build());

		// 协议未勾选时点击登录按钮的提示
		authHelper.setUIClickListener((code, context, jsonObj) -> {
			// A malformed payload or a missing isChecked key throws here, and the empty catch
			// swallows it, so that tap shows no tip.
			try {
				JSONObject obj = new JSONObject(jsonObj);
				switch (code) {
					// Code 700002 is the login-button tap. The custom tip appears only when the
					// box is unchecked, because setLogBtnToastHidden(true) below hides the SDK's
					// own toast.
					case "700002":
						// 判断当前isChecked的值，判断协议是否被勾选
						if (!obj.getBoolean("isChecked")) {
							// 弹出提示
							OneKeyTipToast.showTip(context);
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
			}
		});
		// 其他方式登录
		authHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
				.setView(createOtherAccountView(Theme.getDimm(R.dimen.px510)))
				.setRootViewId(0)
				.setCustomInterface(new CustomInterface() {
					@Override
					public void onClick(Context context) {
						// Opens the "loginAuthCode" route first and then closes the auth page. The
						// host activity is left running.
						AppRouter.buildRoute("loginAuthCode").open();
						authHelper.quitLoginPage();
					}
				})
				.build());

		// The agreement box starts unchecked because of setPrivacyState(false). Dialog width is
		// the activity width converted from px to dp, and the px795 dimension gives the height. On
		// API 26 exactly, the orientation follows the activity behind; every other level uses
		// sensor portrait. setNumberSize, setNumFieldOffsetY, setLogBtnOffsetY and
		// setWebViewStatusBarColor each appear twice in this chain, so edit both occurrences when
		// changing one. The number field, for example, is set with px262 and then px250.
		authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
				.setAppPrivacyOne("《用户协议》", getAgreementUrl())
				.setAppPrivacyTwo("《隐私政策》", getPrivacyUrl())
				.setAppPrivacyColor(Theme.T3, Theme.C5)
				.setWebViewStatusBarColor(Color.TRANSPARENT)// 网页状态栏背景颜色
				.setNavHidden(true) // 导航栏
				.setSwitchAccHidden(true) // 其它登录方式
				.setPrivacyState(false)
				.setLogBtnToastHidden(true) // 设置 SDK 提供的 Toast，True 为隐藏，False 为显示
				.setNavText("") // 导航栏/标题栏的文字内容
				// 协议勾选框 start
				.setCheckedImgPath(Theme.style == 0 ? "ic_onekey_login_w" : "ic_onekey_login")
				.setUncheckedImgPath("ic_onekey_login_unsel_l")
				.setCheckBoxHeight(Theme.getDimm(R.dimen.px15))
				.setCheckBoxWidth(Theme.getDimm(R.dimen.px15))
				// 协议勾选框 end
				// logo
				.setLogoImgPath(DeviceInfo.isEnabled() ? "okl_log_pf" : "okl_log")
				.setLogoOffsetY((int) Theme.getDimmDp(R.dimen.px18))
				// 号码
				.setNumFieldOffsetY((int) Theme.getDimmDp(R.dimen.px262)).setNumberSize(17)
				.setSloganTextColor(Theme.T3)
				.setSloganTextSize((int) Theme.getDimmDp(R.dimen.S6))
				.setNumberColor(Theme.T1)
				.setNumberSize((int) Theme.getDimmDp(R.dimen.S13))
				// 登录按钮
				.setLogBtnOffsetY((int) Theme.getDimmDp(R.dimen.px402))
				.setLogBtnHeight((int) Theme.getDimmDp(R.dimen.px87))
				.setLogBtnMarginLeftAndRight(30)
				.setLogBtnBackgroundPath(Theme.style == 0 ? "okl_btn_w" : "okl_btn")
				.setLogBtnTextColor(Theme.T5)
				.setLogBtnTextSize((int) Theme.getDimmDp(R.dimen.S8))
				.setPageBackgroundPath(Theme.style == 0 ? "bg_b2_w" : "bg_b2")
				.setAuthPageActIn("in_activity", "out_activity")
				.setAuthPageActOut("in_activity", "out_activity")
				.setVendorPrivacyPrefix("《")
				.setVendorPrivacySuffix("》")
				// 弹窗尺寸
				.setDialogWidth(DisplayUtil.pxToDp(DisplayUtil.getActivityWidth(activity)))
				.setDialogHeight((int) Theme.getDimmDp(R.dimen.px795))
				.setDialogBottom(true) // 是否居于底部
				// 网页授权页面
				.setWebNavColor(Theme.B2)
				.setWebNavTextColor(Theme.T1)
				.setWebNavReturnImgPath("ic_okl_close")
				.setWebViewStatusBarColor(Color.TRANSPARENT)

				.setScreenOrientation(Build.VERSION.SDK_INT == 26 ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
				.setStatusBarColor(Theme.B2)
				.setLightColor(Theme.style == 0)
				.setSloganOffsetY((int) Theme.getDimmDp(R.dimen.px186))
				.setNumFieldOffsetY((int) Theme.getDimmDp(R.dimen.px250))
				.setLogBtnOffsetY((int) Theme.getDimmDp(R.dimen.px370))

				.create());
	}

	/**
	 * Returns a horizontally centred text link that wraps its width and is 50dp high. top is used
	 * as a raw pixel margin with no dp conversion, which is why the caller passes
	 * Theme.getDimm(px510) directly.
	 */
	protected View createOtherAccountView(int top) {
		TextView textView = new TextView(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DpUtil.dpToPx(activity, 50));
		layoutParams.setMargins(0, top, 0, 0);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		textView.setText("其它账号登录");
		textView.setTextColor(Theme.T3);
		// The size is given in pixels, matching the pixel value that Theme.getDimm returns for S6.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.S6));
		textView.setLayoutParams(layoutParams);

		return textView;
	}

}
