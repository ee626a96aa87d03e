/*
 * Holds the about page's display values and runs the update check. init fills in title, version
 * and the service phone number, and falls back to a built-in number when the config has none.
 * checkUpdate requests URLS.UPDATEURL and maps the body to UpgradeInfoDataResult on the main
 * thread. It stores the download URL in the static apkUrl and tells the callback set by
 * setUpdateCallback whether the server version is newer than 9.5.0.
 */
package cn.galvizo.level2.about.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.about.AboutActivity;
import cn.galvizo.level2.about.pojo.UpgradeInfoDataResult;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.net.URLS;
import cn.galvizo.level2.pojo.UpgradeInfoResult;

import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

public class AboutViewModel extends BaseViewModel {

	public static String appTitle;
	public String title;
	public String version;
	public ObservableField<String> telephone = new ObservableField<>();
	/**
	 * Static, so the activity reads it directly. It keeps the last URL received and is set even
	 * when no newer version is found.
	 */
	public static String apkUrl;
	private AboutActivity.UpdateCallback callback;

	public AboutViewModel(@NonNull Application application) {
		super(application);
		init();
	}

	public void checkUpdate() {
		CachedApiRequest request = new CachedApiRequest(vmTag);
		request.addParam("fm", 0);
		request.addParam("se", 16);
		compose(request
				.setUrl(URLS.UPDATEURL)
				.get()
				.flatMap(new ClassResponseMapper<>(UpgradeInfoDataResult.class))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<RxRequest<UpgradeInfoDataResult>>() {
					@Override
					public void onNext(RxRequest<UpgradeInfoDataResult> result) {
						UpgradeInfoResult updateVersion = result.getResult().updateVersion;
						// When the response has no updateVersion, neither callback runs and the
						// page shows nothing.
						if (updateVersion != null) {
							apkUrl = updateVersion.URL;

							int n_maxVersion = updateVersion.n_maxVersion;
							int n_midVersion = updateVersion.n_midVersion;
							int n_minVersion = updateVersion.n_minVersion;
							String info = updateVersion.Info;

							String message = getUpdateInfoIfNewer(
									n_maxVersion, n_midVersion, n_minVersion, info);
							// A null result or an empty info string both lead to onLatestVersion,
							// so a newer version with empty info is reported as latest.
							if (!TextUtils.isEmpty(message)) {
								// The version text is the prefix followed by major.mid.min, e.g. a
								// server 9.6.2 gives the prefix plus 9.6.2.
								String versionString = "版本：" + n_maxVersion + "." +
										n_midVersion + "." + n_minVersion;
								callback.onUpdateFound(versionString, message);
							} else {
								callback.onLatestVersion();
							}
						}
					}
				}));
	}

	public void setUpdateCallback(AboutActivity.UpdateCallback callback) {
		this.callback = callback;
	}

	/**
	 * Returns info only when the server version is newer than the built-in 9.5.0, and null
	 * otherwise. For server 10.0.0 the majors differ, so 10 is compared with 9 and info is
	 * returned. For server 9.5.0 every part is equal, so minor 0 is compared with 0 and the result
	 * is null.
	 */
	public String getUpdateInfoIfNewer(int n_maxVersion, int n_midVersion,
	                                   int n_minVersion, String info) {
		String[] newVersion = "9.5.0".split("\\.");
		// Parts compare in order, major first, at the first part that differs, so 9.5.1 is newer
		// than 9.5.0 and 9.4.12 is older than 9.5.0.
		int curMax = Integer.valueOf(newVersion[0]);
		int curMid = Integer.valueOf(newVersion[1]);
		int curMin = Integer.valueOf(newVersion[2]);
		int newVersionNum = n_maxVersion != curMax ? n_maxVersion : n_midVersion != curMid ? n_midVersion : n_minVersion;
		int curVersionNum = n_maxVersion != curMax ? curMax : n_midVersion != curMid ? curMid : curMin;
		if (newVersionNum > curVersionNum) {
			return info;
		} else {
			return null;
		}
	}

	public void init() {
		title = "关于";
		version = "v 9.5.0";
		// This default is used unless the loaded config has a non-empty telService; the null
		// checks cover a config that is not loaded yet.
		String tel = "4000000000";
		if (ConfigLoader.configs != null && ConfigLoader.configs.systemConfig != null && !TextUtils.isEmpty(ConfigLoader.configs.systemConfig.telService)) {
			tel = ConfigLoader.configs.systemConfig.telService;
		}
		telephone.set(tel);
	}
}
