// Stand-in for the Thinkive H5 framework's web view (com.android.thinkive.framework.view.MyWebView, vendor SDK no registry serves).
package com.android.thinkive.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {
    private String name;
    /** Whether the web view stays cached in WebViewManager after its screen closes. */
    private boolean persistence;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPersistence() {
        return persistence;
    }

    public void setIsPersistence(boolean persistence) {
        this.persistence = persistence;
    }
}
