// Stand-in for a missing class of the FCSC account-opening SDK (cn.com.firstcapital.www.fcscsdklib.FirstCapitalOpenAccountActivity; the first commit holds only part of the SDK).
// The SDK's H5 screen: a web view showing the "url" extra, with pull-to-refresh switchable by the page.
package cn.com.firstcapital.www.fcscsdklib;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

public class FirstCapitalOpenAccountActivity extends Activity {
    private WebView webView;
    private boolean pullToRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void enablePullToRefresh(boolean enable) {
        pullToRefresh = enable;
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefresh;
    }
}
