// Stand-in for the Thinkive H5 framework's web view cache (com.android.thinkive.framework.WebViewManager, vendor SDK no registry serves).
// No page is preloaded here (no network); the cache of fixed web views stays empty.
package com.android.thinkive.framework;

import com.android.thinkive.framework.view.MyWebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewManager {
    private static WebViewManager instance;
    private final List<MyWebView> fixed = new ArrayList<>();

    public static synchronized WebViewManager getInstance() {
        if (instance == null) {
            instance = new WebViewManager();
        }
        return instance;
    }

    public void preLoad(String url, String name, boolean fixedView) {
    }

    public List<MyWebView> getFixedWebViewList() {
        return fixed;
    }

    public void releaseWebView(MyWebView webView) {
        if (webView != null && !webView.isPersistence()) {
            fixed.remove(webView);
            webView.destroy();
        }
    }
}
