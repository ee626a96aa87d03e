// Stand-in for the APM SDK's WebView hook (com.mato.sdk.instrumentation, vendor SDK no registry serves).
// Measures nothing: it loads the URL as the plain WebView call would.
package com.mato.sdk.instrumentation;

import android.webkit.WebView;

public class WebviewInstrumentation {
    public static void loadUrl(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
