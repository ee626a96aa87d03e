/*
 * Base class for the login-page style configurators. It keeps the host activity, that activity's
 * application context and the auth helper that subclasses configure. Its two getters supply the
 * agreement and privacy links from the loaded system config.
 */
package cn.galvizo.level2.user.oneklogin;

import android.app.Activity;
import android.content.Context;

import cn.galvizo.level2.comm.handler.ConfigLoader;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class AbstractOneKeyUiConfig {

	public Activity activity;
	public Context context;
	public PhoneNumberAuthHelper authHelper;

	public AbstractOneKeyUiConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		this.authHelper = authHelper;
	}

	/**
	 * 用户协议地址
	 */
	protected String getAgreementUrl() {
		 // Any exception while walking the config chain, such as a NullPointerException when the
		 // config is not loaded yet, returns an empty link so the page can still be built.
		 try {
			 return ConfigLoader.configs.systemConfig.agreementUrl;
		 } catch (Exception e) {
			 return "";
		 }
	}

	/**
	 * 隐私政策地址
	 */
	protected String getPrivacyUrl() {
		 try {
			return ConfigLoader.configs.systemConfig.privacyUrl;
		 } catch (Exception e) {
			return "";
		 }
	}

}
