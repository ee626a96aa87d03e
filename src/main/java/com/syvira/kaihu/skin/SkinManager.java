/*
 * Process-wide singleton that records the SDK's open activities and, lazily, the two contexts.
 * Both contexts are taken from the first activity passed to addActivity, so both end up as that
 * activity's application context.
 */
package com.syvira.kaihu.skin;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户 SDK 的皮肤管理：SDK 自己的资源所在的 Context 与宿主应用的 Context（宿主可覆盖颜色、图片等），
 * 并记下 SDK 当前打开的界面。两个 Context 未设置时取第一个打开的界面所在的应用。
 */
public class SkinManager {

	private static SkinManager instance;

	private Context sdkContext;
	private Context hostContext;
	/**
	 * Duplicates are kept; removeActivity drops only the first matching entry per call.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized SkinManager getInstance() {
		if (instance == null) {
			instance = new SkinManager();
		}
		return instance;
	}

	public Context getSdkContext() {
		return sdkContext;
	}

	public Context getHostContext() {
		return hostContext;
	}

	public void addActivity(Activity activity) {
		if (sdkContext == null) {
			sdkContext = activity.getApplicationContext();
		}
		if (hostContext == null) {
			hostContext = activity.getApplicationContext();
		}
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
