// Stand-in for a missing class of the Thinkive account-opening SDK (com.thinkive.android.ui.OpenMainActivity).
// The SDK's H5 main screen: a web view showing the "url" extra, if one is given.
package com.thinkive.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.view.MyWebView;

public class OpenMainActivity extends Activity {
    private MyWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThinkiveInitializer.getInstance().addActivity(this);
        webView = new MyWebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public MyWebView getWebView() {
        return webView;
    }
}
