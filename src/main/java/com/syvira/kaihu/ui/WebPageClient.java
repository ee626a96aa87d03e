/*
 * Every link a page follows is loaded into the same WebView, and returning true keeps the system
 * from handling it.
 */
package com.syvira.kaihu.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 开户网页界面的 WebViewClient：页面里的链接在同一个 WebView 里打开。
 */
final class WebPageClient extends WebViewClient {

	private final WebActivity activity;

	WebPageClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
