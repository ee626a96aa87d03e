package cn.galvizo.level2.web;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

/**
 * A page that shows a web address in a YMWebView, with the page's JsBridge on it as "goods".
 * The host configures it with the chained setters before it is shown, then hands it addresses
 * with loadUrl / setUrl / load; an address given before the view exists is loaded once it does.
 * <ul>
 * <li>embedded: the page sits inside a host screen (no title bar; the page may set its own
 * height through the bridge's heightChange).</li>
 * <li>inPager: a page of a ViewPager; it loads its address the first time it is shown.</li>
 * <li>refreshEnabled: showing the page again reloads it.</li>
 * <li>pullRefreshEnabled: pulling the page down reloads it.</li>
 * <li>titleBarVisible: a title bar with the page title and a back icon (never inside WebActivity,
 * which has its own).</li>
 * </ul>
 */
public class WebFrag extends BaseFrag {

    private boolean embedded;
    private boolean inPager;
    private boolean refreshEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean titleBarVisible = true;
    private boolean transparent;
    private boolean styled;
    private Integer bgColor;

    private YMWebView webView;
    private JsBridge jsBridge;
    private SwipeRefreshLayout refreshLayout;
    private TitleBar titleBar;
    /** The address the page shows, or is to show once its view exists. */
    private String url;
    /** The address that is on the web view now. */
    private String loadedUrl;
    private boolean shownOnce;

    /** Starts the options from their defaults; returns this for chaining. */
    public WebFrag init() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return this;
    }

    /** Same as init(), for hosts that add the page to a container themselves. */
    public WebFrag prepare() {
        return init();
    }

    /** Ends the chained set-up and gives the page to add to a pager or container. */
    public WebFrag build() {
        return init();
    }

    public WebFrag setInPager(boolean inPager) {
        this.inPager = inPager;
        return this;
    }

    public WebFrag setEmbedded(boolean embedded) {
        this.embedded = embedded;
        if (jsBridge != null) {
            jsBridge.setHeightChangeEnabled(embedded);
        }
        return this;
    }

    public WebFrag setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        return this;
    }

    public WebFrag setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(pullRefreshEnabled);
        }
        return this;
    }

    public WebFrag setTitleBarVisible(boolean titleBarVisible) {
        this.titleBarVisible = titleBarVisible;
        if (titleBar != null) {
            titleBar.setVisibility(showsTitleBar() ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public WebFrag setBgColor(int color) {
        this.bgColor = color;
        applyColors();
        return this;
    }

    /** The page takes the theme's background (or the one set with setBgColor). */
    public WebFrag applyStyle() {
        this.styled = true;
        applyColors();
        return this;
    }

    /** A transparent page lets the host screen show through where the page draws nothing. */
    public WebFrag setTransparent(boolean transparent) {
        this.transparent = transparent;
        applyColors();
        return this;
    }

    /** Sets the address to show; it is loaded now if the view exists, else once it does. */
    public WebFrag setUrl(String url) {
        loadUrl(url);
        return this;
    }

    public void load(WebUrlBuilder builder) {
        loadUrl(builder.build());
    }

    public void loadUrl(String url) {
        this.url = url;
        if (webView != null && (!inPager || shownOnce)) {
            loadNow();
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /** Takes the page away from its host and frees its web view. */
    public void close() {
        FragmentManager fm = getFragmentManager();
        if (fm != null && isAdded()) {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            releaseWebView();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.web_frag, null, false);
        titleBar = rootView.findViewById(R.id.webFragTitleBar);
        refreshLayout = rootView.findViewById(R.id.webFragRefresh);
        webView = rootView.findViewById(R.id.webFragWebView);

        titleBar.setVisibility(showsTitleBar() ? View.VISIBLE : View.GONE);
        titleBar.setTitleBarBackground(Theme.B6);
        titleBar.setTextColor(Theme.T8);
        titleBar.setIcon(0, R.mipmap.ic_back);
        titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> {
            if (i == 0) {
                onBackClick();
            }
        });

        refreshLayout.setEnabled(pullRefreshEnabled);
        refreshLayout.setOnRefreshListener(this::reload);

        if (embedded) {
            // The page's height follows its content (or what the page sets through heightChange).
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        jsBridge = new JsBridge(webView);
        jsBridge.setHeightChangeEnabled(embedded);
        webView.addJavascriptInterface(jsBridge, "goods");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                onPageTitle(title);
            }
        });
        webView.setCallback(new YMWebView.Callback() {
            @Override
            public void onLoadingChanged(boolean loading) {
                if (!loading && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(int httpCode) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        applyColors();

        if (!inPager) {
            shownOnce = true;
            loadNow();
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        boolean again = shownOnce;
        shownOnce = true;
        if (!TextUtils.isEmpty(url) && !url.equals(loadedUrl)) {
            loadNow();
        } else if (again && refreshEnabled) {
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        releaseWebView();
        super.onDestroyView();
    }

    private boolean showsTitleBar() {
        return titleBarVisible && !embedded && !inPager && !(getActivity() instanceof WebActivity);
    }

    private void loadNow() {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadedUrl = url;
        webView.loadUrl(url);
    }

    private void reload() {
        if (webView == null || TextUtils.isEmpty(loadedUrl)) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        webView.reload();
    }

    private void onPageTitle(String title) {
        if (TextUtils.isEmpty(title) || (webView != null && title.equals(webView.getUrl()))) {
            return;
        }
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).onPageTitle(title);
        }
    }

    private void onBackClick() {
        if (canGoBack()) {
            goBack();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void applyColors() {
        if (webView == null) {
            return;
        }
        int color;
        if (transparent) {
            color = Color.TRANSPARENT;
        } else if (bgColor != null) {
            color = bgColor;
        } else if (styled) {
            color = Theme.B2;
        } else {
            return;
        }
        webView.setBackgroundColor(color);
        rootView.setBackgroundColor(color);
    }

    private void releaseWebView() {
        if (jsBridge != null) {
            jsBridge.releasePay();
            jsBridge = null;
        }
        if (webView != null) {
            webView.release();
            webView = null;
        }
        loadedUrl = null;
        refreshLayout = null;
        titleBar = null;
    }
}
