/*
 * Full-screen dialog that loads a home ad page into a WebView and shows itself only after the page
 * finishes loading. notifyUpdate accepts an ad when none is pending and its id is greater than the
 * id stored under KEY_HOME_AD, then starts the load; onPageFinished calls show unless stop ran
 * first. Dismissal can come from the close icon or from page script through the bridge named
 * goods. It stores the ad id, clears the pending ad and stops loading, so later updates show only
 * ads with a greater id.
 */
package cn.galvizo.widget.homead;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.Analytics;
import cn.galvizo.data.JavaScriptUsingObj;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.HomeAd;
import cn.galvizo.utils.UrlOpener;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
public class HomeAdDlg extends Dialog {

    public static final String KEY_HOME_AD = "key_homeAd";

    /**
     * Ad being loaded or shown; while it is non-null, notifyUpdate refuses any other ad until
     * dismissal clears it.
     */
    private HomeAd currentAdData;
    private View rootView;
    private WebView webViewExt;
    private final Context context;
    /**
     * Set by stop and cleared by loadAndShow; onPageFinished checks it so that a load stopped by
     * dismissal does not reopen the dialog.
     */
    private boolean isStop;

    public HomeAdDlg(Context context) {
        super(context, R.style.AdDialog);
        this.context = context;
        init();
    }

    private void init() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Recording the id first makes notifyUpdate reject this ad and any with a lower or
                // equal id afterwards.
                PrefUtil.putLong(getContext(), KEY_HOME_AD, currentAdData.id);
                currentAdData = null;
                stop();
            }
        });
        // The content view must exist before initWebView, which looks the WebView up inside
        // rootView.
        initContentView(context);
        initWebView();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initWebView() {
        webViewExt = (WebView) rootView.findViewById(R.id.wv);
        // removeJavascriptInterface is available only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webViewExt.removeJavascriptInterface("searchBoxJavaBridge_");
            webViewExt.removeJavascriptInterface("accessibility");
            webViewExt.removeJavascriptInterface("accessibilityTraversal");
        }
        // Requires the dialog to be built with a BaseAty context; any other Context throws
        // ClassCastException here.
        final BaseAty aty = (BaseAty) context;
        JavaScriptUsingObj js = new JavaScriptUsingObj(aty, null);
        js.setDialogCallBack(new JavaScriptUsingObj.DialogCallBack() {
            @Override
            public void close() {
                // JavaScript bridge calls arrive off the UI thread, so the dismissal is posted to
                // the activity's UI thread.
                aty.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HomeAdDlg.this.dismiss();
                    }
                });
            }
        });
        // Page script reaches the bridge object under the name goods.
        webViewExt.addJavascriptInterface(js, "goods");
        webViewExt.setBackgroundColor(0); // 设置背景色
        webViewExt.setWebViewClient(client);
        webViewExt.setHorizontalScrollBarEnabled(false);
        webViewExt.setVerticalScrollBarEnabled(false);

        WebSettings settings = webViewExt.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private WebViewClient client = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs without http are passed to UrlOpener.tryOpen; returning true keeps the WebView
            // itself from navigating to any URL.
            if (!url.contains("http")) {
                if (UrlOpener.tryOpen(context, url)) {
                } else {
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Example: if the user dismisses during the load, stop has set isStop, so the finished
            // page does not show the dialog.
            if (!isStop) {
                show();
            }
        }
    };

    private void initContentView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.ad_pop_window, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        View close = findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent("home_pop_ad__close", "");
                dismiss();
            }
        });
    }

    private void loadAndShow(String url) {
        isStop = false;
        // Skips loading while the dialog is visible, so the page on screen is not replaced.
        if (!isShowing()) {
			if (webViewExt instanceof WebView) {
				// The load goes through the instrumentation wrapper; showing happens later in
				// onPageFinished.
				WebviewInstrumentation.loadUrl((WebView) webViewExt, url);
			} else {
				webViewExt.loadUrl(url);
			}
        }
    }

    public void stop() {
        isStop = true;
        webViewExt.stopLoading();
    }

    public boolean notifyUpdate(HomeAd homeAd) {
        // Example: with 7 stored and no pending ad, an ad with id 8 starts loading and returns
        // true; id 7, a null ad, or any pending ad returns false.
        if ((currentAdData == null) && homeAd != null) {
            if (homeAd.id > PrefUtil.getLong(getContext(), KEY_HOME_AD)) {
                currentAdData = homeAd;
                loadAndShow(currentAdData.url);
                return true;
            }
        }
        return false;
    }
}
