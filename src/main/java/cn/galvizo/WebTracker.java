package cn.galvizo;

import android.webkit.WebView;

/**
 * Page-view tracking of the app's own web screens (the analytics hook of TencentAuthAty): remembers
 * the web view it is attached to and counts the pages loaded in it, by screen tag.
 */
public class WebTracker {

    private WebView webView;
    private String lastTag;
    private String lastUrl;
    private int pageCount;

    public void attach(WebView webView) {
        this.webView = webView;
    }

    public void onPageLoaded(WebView view, String tag, String url) {
        if (view != webView) {
            return;
        }
        lastTag = tag;
        lastUrl = url;
        pageCount++;
    }
}
