/*
 * Supplies the WebView that sharing code works with.
 */
package cn.galvizo.data.user;

import android.webkit.WebView;

/**获取分享 webview
 */
public interface JSGetShareWebView {

    WebView getShareWebView();
}
