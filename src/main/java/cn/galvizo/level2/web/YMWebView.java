package cn.galvizo.level2.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's WebView: JavaScript and DOM storage on, and a Callback told when a page starts and ends loading and when the main page fails (with its
 * HTTP status, or -1 when no response came). The test-config screen switches content debugging
 * on through debug.
 */
public class YMWebView extends WebView {

	/** Web content debugging (chrome://inspect) for pages created after it is set. */
	public static boolean debug;

	public interface Callback {
		void onLoadingChanged(boolean loading);

		void onError(int httpCode);
	}

	private Callback callback;

	public YMWebView(Context context) {
		super(context);
		init();
	}

	public YMWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public YMWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		if (isInEditMode()) {
			return;
		}
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		if (debug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (callback != null) {
					callback.onLoadingChanged(true);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (callback != null) {
					callback.onLoadingChanged(false);
				}
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				if (callback != null && (request == null || request.isForMainFrame())) {
					callback.onError(-1);
				}
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
				if (callback != null && (request == null || request.isForMainFrame())) {
					callback.onError(errorResponse == null ? -1 : errorResponse.getStatusCode());
				}
			}
		});
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Stops the page, detaches the view and frees the WebView; it is not used afterwards.
	 */
	public void release() {
		callback = null;
		stopLoading();
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		removeAllViews();
		destroy();
	}
}
