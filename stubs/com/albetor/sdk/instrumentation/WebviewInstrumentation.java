// Stand-in for the APM SDK's WebView hook (com.albetor.sdk.instrumentation, renamed vendor SDK no registry serves).
// Measures nothing: it loads the URL as the plain WebView call would.
package com.albetor.sdk.instrumentation;

import android.webkit.WebView;

public class WebviewInstrumentation {
    public static void loadUrl(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
