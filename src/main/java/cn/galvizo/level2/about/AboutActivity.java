/*
 * Shows the about page: it binds the layout to an AboutViewModel, gives each row a click action
 * that logs an event and then opens a route or the dialer, and turns the result of the view
 * model's update check into dialogs. Tapping phoneText calls checkUpdate on the view model. The
 * view model answers through the UpdateCallback set here, with either an update dialog or a
 * latest-version dialog. The link targets are read from ConfigLoader.configs.systemConfig at click
 * time, and those opens run inside SafeRunner.runSafely.
 */
package cn.galvizo.level2.about;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.about.vm.AboutViewModel;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.AboutBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.EventReporter;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.urlswitch.FrameDialog;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@RouterMap("emstockl2://about")
@UB(alise = "FragAbout")
public class AboutActivity extends BaseActivity {

	private AboutBinding binding;
	private AboutViewModel viewModel;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_abuot);
		viewModel = ViewModelProviders.of(this).get(AboutViewModel.class);
		// Exposes the view model to the layout's data-binding expressions.
		binding.setVariable(52, viewModel);

		initTitleBar();
		// The callback must be set before any checkUpdate call, since the view model invokes it
		// directly when the response arrives.
		viewModel.setUpdateCallback(new UpdateCallback() {
			@Override
			public void onUpdateFound(String versionString, String message) {
				// Builds the update dialog around an inflated update_tip view; the right button
				// starts the download and the left button only dismisses.
				FrameDialog dialog = new FrameDialog(AboutActivity.this);
				View view = createUpdateView(versionString, message);
				dialog.setContent(view);
				dialog.setHeader("检测到新版本");

				dialog.setRightButton("立即升级", v -> downloadUpdate(dialog, v));
				dialog.setLeftButton("稍后再说", v -> dialog.dismiss());
				dialog.show();
			}


			@Override
			public void onLatestVersion() {
				FrameDialog dialog = new FrameDialog(AboutActivity.this);
				dialog.setMessage("您的版本已经是最新版本。");
				dialog.setHeader("温馨提示");
				dialog.setRightButton("确定", v -> dialog.dismiss());
				dialog.show();
			}

			// Dismisses first, then hands the static apkUrl, last stored by the view model's
			// update check, to EventReporter for the download.
			private void downloadUpdate(FrameDialog dialog, View v) {
				dialog.dismiss();
				EventReporter
						.reportEventWithoutCallback(AboutActivity.this, AboutViewModel.apkUrl, "升级包", "正在下载...");
			}
		});

		binding.hintText.setOnClickListener(v -> {
			UBLogger.logEvent("about_yhxy");
			// The URL is read from the config at tap time rather than in onCreate, so it reflects
			// whatever config is loaded when the row is tapped.
			SafeRunner.runSafely(() -> AppRouter.openSilently(ConfigLoader.configs.systemConfig.agreementUrl));
		});

		binding.websiteText.setOnClickListener(v -> {
			UBLogger.logEvent("about_fxts");
			SafeRunner.runSafely(() -> AppRouter.openSilently(ConfigLoader.configs.systemConfig.riskTipUrl));
		});

		binding.privacyItem.setOnClickListener(this::onDialClick);

		binding.updateItem.setOnClickListener(v -> {
			UBLogger.logEvent("about_service");
			// The {code} placeholder in the configured service URI is replaced with about before
			// it is opened.
			SafeRunner.runSafely(() -> AppRouter.openUri(ConfigLoader.configs.systemConfig.serviceUri920.replace("{code}", "about")));
		});

		binding.copyrightText.setOnClickListener(v -> AppRouter.pageRoute(190000).open());

		binding.phoneText.setOnClickListener(this::onCheckUpdateClick);

		binding.linkText.setOnClickListener(v -> {
			UBLogger.logEvent("about_yjfk");
			AppRouter.buildRoute("feedback").open();
		});

		binding.logo.setOnClickListener(view -> {
		});

		binding.logo.setImageResource(DeviceInfo.isEnabled() ? R.mipmap.pf_icon : R.mipmap.estock_icon);

		binding.emailText.setOnClickListener(v -> {
			UBLogger.logEvent("privacy");
			SafeRunner.runSafely(() -> AppRouter.openSilently(ConfigLoader.configs.systemConfig.privacyUrl));
		});
	}

	private void initTitleBar() {
		// Icon slot 0 holds the back arrow, and onTitleBarAction treats action 0 as back and
		// finishes the page.
		binding.titleBar.setIcon(0, R.mipmap.ic_back);
		binding.titleBar.setOnClickListener((TitleBar.OnActionListener) action -> {
			onTitleBarAction(action);
		});
	}

	private void onTitleBarAction(int action) {
		if (action == 0) {
			AboutActivity.this.finish();
		}
	}

	private void onDialClick(View view) {
		UBLogger.logEvent("about_kfrx");
		// Builds a tel: URI from the view model's number, e.g. tel:4000000000 with the default;
		// ACTION_DIAL only opens the dialer with the number filled in.
		Uri uri = Uri.parse("tel:" + viewModel.telephone.get());
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		startActivity(intent);
	}

	private void onCheckUpdateClick(View view) {
		viewModel.checkUpdate();
	}

	/**
	 * Inflates update_tip with no parent and not attached, so FrameDialog can host the view; each
	 * text view is filled only if the layout contains it.
	 */
	private View createUpdateView(String versionString, String message) {
		ViewDataBinding binding = DataBindingUtil.inflate(
				LayoutInflater.from(this), R.layout.update_tip, null, false);

		TextView versionText = binding.getRoot().findViewById(R.id.update_title_version_text);
		TextView textInfo = binding.getRoot().findViewById(R.id.update_content_text);
		if (versionText != null) {
			versionText.setText(versionString);
		}
		if (textInfo != null) {
			textInfo.setText(message);
		}
		return binding.getRoot();
	}

	/**
	 * Result channel for AboutViewModel.checkUpdate: onUpdateFound receives a display version
	 * string and the server's info text, and onLatestVersion is used when the server version is
	 * not newer.
	 */
	public interface UpdateCallback {
		void onUpdateFound(String version, String message);

		void onLatestVersion();
	}
}
