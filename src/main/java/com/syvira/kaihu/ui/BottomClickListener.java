/*
 * Opens the caller's kaihuUrl with ACTION_VIEW, limited to this app's own package; a missing
 * intent or an empty URL does nothing.
 */
package com.syvira.kaihu.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * 券商选择界面底部的开户入口：打开调用方给的开户页链接（Intent 的 "kaihuUrl"）。
 */
final class BottomClickListener implements View.OnClickListener {

	private final TraderTransferActiv activity;

	BottomClickListener(TraderTransferActiv activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent from = activity.getIntent();
		String url = from != null ? from.getStringExtra("kaihuUrl") : null;
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// setPackage keeps the link inside the app; with no matching activity, startActivity
		// throws and the catch only logs it.
		intent.setPackage(activity.getPackageName());
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
