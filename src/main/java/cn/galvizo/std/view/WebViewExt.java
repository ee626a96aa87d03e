/*
 * Wraps a WebView and a loading view in one layout and ties the page to the app. loadUrl adds a
 * theme parameter and, for the entry host, the user token and app parameters to each URL before
 * loading it. The view client then catches special schemes such as login, share and dial, and
 * shows or hides the loading view as pages start, finish or fail. The chrome client turns
 * JavaScript dialogs into native ones and passes file inputs to FileChooserHelper. Settings,
 * clients and bridges are installed only when the context is a BaseAty.
 */
package cn.galvizo.std.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.galvizo.DiscussListener;
import cn.galvizo.DiscussRequest;
import cn.galvizo.JsCallListener;
import cn.galvizo.JsCallRequest;
import cn.galvizo.ShareContent;
import cn.galvizo.ShareManager;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.JavaScriptObject;
import cn.galvizo.data.JavaScriptUsingObj;
import cn.galvizo.pf.R;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.utils.DownloadHelper;
import cn.galvizo.utils.FileChooserHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

import java.net.URLEncoder;

@Instrumented
public class WebViewExt extends RelativeLayout {

    /**
     * Installed by initWebSettings. hasError is per-page state: onPageStarted resets it,
     * onReceivedError sets it, and onPageFinished reads it to decide whether to hide the loading
     * view.
     */
    @Instrumented
    protected final class CustomWebViewClient extends WebViewClient {
        private boolean hasError;
        /**
         * URL prefixes that shouldOverrideUrlLoading matches with startsWith to send a link to
         * ShareManager; the query parameter content becomes the shared text.
         */
        private String sharePyqUrl = "function://sharepyq";
        private String shareWxUrl = "function://sharewx";

        /**
         * Returns true when the app handled the URL itself and false to let the WebView load it. s
         * must be non-null, since contains is called on it first. Any URL containing "http" skips
         * UrlOpener. Any other URL goes to UrlOpener first, and only if it declines are the login,
         * share, tel and fallback branches tried. For example, a login-scheme URL whose GoWhere
         * holds an https address contains "http", so it reaches the login branch directly.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String s) {
            boolean result = false;
            if (s.contains("http") || !UrlOpener.tryOpen(WebViewExt.this.getContext(), s)) {
                // Login scheme. When YMUser reports isSigner() and a name and password are stored,
                // the WebView is sent to the GoWhere address; otherwise LoginAty is opened. The
                // URL is consumed with true in every sub-case, even when GoWhere is empty and
                // nothing loads.
                if (s.startsWith("emoney://login")) {
                    if (YMUser.instance.isSigner()) {
                        if (!TextUtils.isEmpty(YMUser.instance.userName)
                                && !TextUtils.isEmpty(YMUser.instance.pwd)) {
                            Uri uri = Uri.parse(s);
                            String goWhere = uri.getQueryParameter("GoWhere");
                            if (!TextUtils.isEmpty(goWhere)) {
                                // Joins name and password with "|" before encrypting with the
                                // public key; the result is URL-encoded with UTF-8 below before it
                                // goes into the query.
                                String userNameAndPwd = RSAHelper.getInstance().getRsaBase64ByPublicKey(
                                        YMUser.instance.userName + "|" + YMUser.instance.pwd);
                                String goHost = Uri.parse(goWhere).getHost();
                                try {
                                    // Credentials are added only when GoWhere's host equals
                                    // entryHost, ignoring case. The parameter is always joined
                                    // with "&", so a GoWhere without its own query gets no "?"
                                    // here. A failed encode or a null host leaves goWhere
                                    // unchanged, and the page loads without credentials.
                                    if (goHost != null && goHost.equalsIgnoreCase(entryHost))
                                        goWhere = goWhere + "&UsernameAndPassword=" + URLEncoder.encode(userNameAndPwd, "UTF-8");
                                } catch (Exception e) {

                                }
                                // The parameter is typed WebView, so this test fails only for
                                // null, and a real view always loads through
                                // WebviewInstrumentation.loadUrl; the same pattern recurs wherever
                                // a URL is loaded below.
                                if(!(webView instanceof WebView)){
                                    webView.loadUrl(goWhere);
                                } else{
                                    WebviewInstrumentation.loadUrl((WebView)webView,goWhere);
                                }
                            }
                        }
                    } else {
                        // Not signed in: the login screen opens instead of following the link, and
                        // the WebView stays on its current page.
                        Intent intent = new Intent(WebViewExt.this.getContext(), LoginAty.class);
                        WebViewExt.this.getContext().startActivity(intent);
                    }
                    result = true;
                } else if (s.startsWith(sharePyqUrl)) {
                    Uri uri = Uri.parse(s);
                    String content = uri.getQueryParameter("content");
                    // Both share branches build the same ShareContent with type 2 from the content
                    // parameter, which is null if absent. They differ only in the second argument
                    // to share. The cast requires the context to be an Activity.
                    ShareContent shareContent = new ShareContent();
                    shareContent.setContent(content);
                    shareContent.setShareType(2);
                    ShareManager.getInstance().share((Activity) WebViewExt.this.getContext(),
                            4, shareContent);
                    result = true;
                } else if (s.startsWith(shareWxUrl)) {
                    Uri uri = Uri.parse(s);
                    String content = uri.getQueryParameter("content");
                    ShareContent shareContent = new ShareContent();
                    shareContent.setContent(content);
                    shareContent.setShareType(2);
                    ShareManager.getInstance().share((Activity) WebViewExt.this.getContext(),
                            3, shareContent);
                    result = true;
                } else if (s.startsWith("tel:")) {
                    // Dials only the part after the first colon, so "tel:12345" gives tels[1] =
                    // "12345", and a number with a second colon is cut there. An empty number
                    // opens no dialer but is still consumed. ACTION_DIAL only fills in the dialer
                    // and does not place the call.
                    String[] tels = s.split(":");
                    if (tels.length > 1 && tels[1].length() > 0) {
                        Uri uri = Uri.parse("tel:" + tels[1]);
                        Intent mIntent = new Intent(Intent.ACTION_DIAL, uri);
                        WebViewExt.this.getContext().startActivity(mIntent);
                    }
                    result = true;
                } else {
                    // 普通地址交给 WebView 加载，360.cn / 192.168 地址视为网络异常
                    if (!TextUtils.isEmpty(s) && !s.contains("360.cn") && !s.contains("192.168")) {
                        // Returning false here lets the WebView load the address itself.
                        return result;
                    }
                    // For an empty URL or one of the hosts above, a BaseAty screen shows a
                    // network-error toast and closes; for any other context the URL is only
                    // consumed.
                    if (WebViewExt.this.getContext() instanceof BaseAty) {
                        Toast.makeText(WebViewExt.this.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                        ((BaseAty) WebViewExt.this.getContext()).finish();
                    }
                    result = true;
                }
            } else {
                // UrlOpener handled a non-http URL, so the WebView must not load it.
                result = true;
            }
            return result;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records each started page's host in shownHost for showsEntryHost, makes the WebView
            // visible, and clears the error flag so an earlier failure does not carry into this
            // load.
            super.onPageStarted(view, url, favicon);
            shownHost = Uri.parse(url).getHost();
            view.setVisibility(View.VISIBLE);
            hasError = false;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs clientGoods.initTasks() in every finished page; the typeof and null guards make
            // the script do nothing on pages that lack it.
            if(!(view instanceof WebView)){
                view.loadUrl("javascript:if (typeof (clientGoods) != \"undefined\" && clientGoods != null && typeof (clientGoods.initTasks) != \"undefined\" && clientGoods.initTasks != null) {\n    clientGoods.initTasks();\n}");
            } else{
                WebviewInstrumentation.loadUrl((WebView)view,"javascript:if (typeof (clientGoods) != \"undefined\" && clientGoods != null && typeof (clientGoods.initTasks) != \"undefined\" && clientGoods.initTasks != null) {\n    clientGoods.initTasks();\n}");
            }

            if (WebViewExt.this.callback != null) {
                WebCallback callback = WebViewExt.this.callback;
                // Only non-empty titles are passed on; onReceivedTitle also forwards titles, so
                // the callback can hear the same title twice.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    WebViewExt.this.callback.onTitle(view.getTitle());
                }
            }
            // On a clean load the loading view is hidden. After an error it stays up with the
            // retry text from onReceivedError, and the callback gets an error title instead.
            if (!hasError) {
                WebViewExt.this.loadingView.setVisibility(View.GONE);
            } else {
                if (WebViewExt.this.callback != null) {
                    WebViewExt.this.callback.onTitle("开小差中...");
                }
            }
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the request on any SSL error instead of proceeding.
            handler.cancel();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Turns the loading view into a retry screen; its empty-click listener from initViews
            // calls reload(), and hasError keeps it visible through onPageFinished.
            WebViewExt.this.loadingView.setVisibility(View.VISIBLE);
            WebViewExt.this.loadingView.setEmptyText("未获取到内容\n请点击页面重试");
            hasError = true;
        }
    }

    /**
     * Maps JavaScript alert and confirm to native AlertDialogs and forwards titles to the
     * callback. Every file-input request, through the legacy openFileChooser signatures or
     * onShowFileChooser, goes to FileChooserHelper.
     */
    public final class CustomWebChromeClient extends WebChromeClient {
        @Override
        public final boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewExt.this.getContext());
            builder.setTitle("提示对话框");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

        @Override
        public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewExt.this.getContext());
            builder.setTitle("带选择的对话框");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            builder.setNeutralButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

        @Override
        public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            // Progress is not forwarded from here; WebCallback.onProgress is reached only through
            // notifyProgress.
            super.onProgressChanged(view, newProgress);
            if (WebViewExt.this.callback != null) {
                WebCallback callback = WebViewExt.this.callback;
            }
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            // Forwards non-empty titles only; a null or empty title leaves the caller's current
            // title.
            super.onReceivedTitle(view, title);
            if (WebViewExt.this.callback != null) {
                if (!TextUtils.isEmpty(title)) {
                    WebViewExt.this.callback.onTitle(title);
                }
            }
        }

        @Override
        public final boolean onJsTimeout() {
            return super.onJsTimeout();
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        //The undocumented magic method override
        //Eclipse will swear at you if you try to put @Override here
        public final void openFileChooser(ValueCallback<Uri> uploadMsg) {
            FileChooserHelper.getInstance().chooseFile(WebViewExt.this.getContext(), uploadMsg);
        }

        //同样不需要写Javadoc，也不需要写@Override
        public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            // Like the other two variants, it ignores acceptType and capture and hands the raw
            // callback to the same chooseFile.
            FileChooserHelper.getInstance().chooseFile(WebViewExt.this.getContext(), uploadMsg);
        }

        //同样不需要写Javadoc，也不需要写@Override
        public final void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
            FileChooserHelper.getInstance().chooseFile(WebViewExt.this.getContext(), uploadMsgs);
        }

        /**
         * Returning true tells the WebView that filePathCallback will be answered, so chooseFiles
         * owns it from here; fileChooserParams is ignored.
         */
        public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            FileChooserHelper.getInstance().chooseFiles(WebViewExt.this.getContext(), filePathCallback);
            return true;
        }
    }

    private WebView webView;
    /**
     * Host whose URLs get the auth parameters and login credentials; each loadUrl sets it until
     * setEntryHost pins it.
     */
    private String entryHost;
    /**
     * Once true, loadUrl no longer overwrites entryHost.
     */
    private boolean entryHostGiven;
    /**
     * Written by the WebView client on each page start and read by callers through showsEntryHost,
     * hence volatile.
     */
    private volatile String shownHost;
    /**
     * Shows both the loading state and the retry screen after a failed load.
     */
    private YMRootEmptyView loadingView;
    /**
     * May be null; every use checks it first.
     */
    private WebCallback callback;
    private boolean themeShow = true;

    /**
     * With a context that is not a BaseAty, no settings, clients or bridges are installed, so the
     * WebView runs with its defaults and the BaseAty cast in initWebSettings is never reached.
     */
    public WebViewExt(Context context) {
        super(context);
        initViews();
        if (context instanceof BaseAty) {
            initWebSettings();
        }
    }

    /**
     * Reads the loading icon from attribute index 0 of the WebViewExt styleable, falling back to
     * the theme's icon id; a resolved id of 0 keeps the layout's icon.
     */
    public WebViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.WebViewExt);
        if (styles != null) {
            int loadingIconId = styles.getResourceId(0, ThemeUtils.getResId(ThemeRes.DimenRes.LOADING_ICON));
            if (loadingIconId != 0) {
                Drawable loadingIcon = ThemeUtils.getDrawable(context, loadingIconId);
                loadingView.setLoadingIcon(loadingIcon);
            }
        }
        webView.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.DrawableAttrs.WEBVIEW_BG));
        if (context instanceof BaseAty) {
            initWebSettings();
        }
    }

    public WebViewExt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, so the WebView and loading view become its children;
     * both constructors call it before anything touches webView or loadingView.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.webview_ext_layout, this);
        webView = (WebView) view.findViewById(R.id.cuserful_webpage_view);
        webView.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.DrawableAttrs.WEBVIEW_BG));
        loadingView = (YMRootEmptyView) view.findViewById(R.id.loading_page);
        loadingView.setOnEmptyClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                reload();
            }
        });

        loadingView.setEmptyTextColor(Color.parseColor("#8e8e8e"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is a process-wide switch, so this turns it on for every WebView in
            // the app from API 19 on.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        // The cast requires a BaseAty context, which both constructors check before calling.
        JavaScriptUsingObj javaScriptUsingObj = new JavaScriptUsingObj((BaseAty) getContext(), WebViewExt.this);
        webView.addJavascriptInterface(javaScriptUsingObj, "goods");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        CustomWebChromeClient customWeb=new CustomWebChromeClient();

        webView.setWebChromeClient(customWeb);
        webView.setWebViewClient(new CustomWebViewClient());

        JavaScriptObject javaObj = new JavaScriptObject();
        webSettings.setDefaultTextEncodingName("utf-8"); //设置文本编码
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.addJavascriptInterface(javaObj, "page");
        // This call replaces the OUTSIDE_OVERLAY style set above, so INSIDE_OVERLAY is the one in
        // effect.
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setDownloadListener(new DownloadListener() {

            // Set when DownloadHelper reports status 0 and cleared on status 3; other statuses
            // leave it alone. While it is set, new downloads are refused with a toast.
            boolean downloading;

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                if (!downloading) {
                    DownloadHelper.download(getContext(), url, new DownloadHelper.DownloadCallback() {

                        @Override
                        public void onStatus(int status) {
                            switch (status) {
                                case 0:
                                    downloading = true;
                                    break;
                                case 3:
                                    downloading = false;
                                    break;
                            }
                        }
                    });
                } else {
                    Toast.makeText(getContext(), "正在下载中，请稍后...", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public final void goBack() {
        this.webView.goBack();
    }

    public final boolean canGoBack() {
        return this.webView.canGoBack();
    }

    /**
     * Runs script by loading it as a javascript: URL, without escaping, so callers must pass ready
     * JavaScript. callOnResume, callOnPause, runScript and runJs all go through here.
     */
    public final void loadScript(String script) {
        WebView view = this.webView;
        String url = "javascript:" + script;
        if(!(view instanceof WebView)){
            view.loadUrl(url);
        } else{
            WebviewInstrumentation.loadUrl((WebView)view,url);
        }
    }

    public final String getEntryHost() {
        return entryHost;
    }

    /** Keeps the given host, not the loaded page's, as the one whose pages get the user's token. */
    public final void setEntryHost(String host) {
        entryHost = host;
        entryHostGiven = true;
    }

    /** Whether the page now shown is on the host of the page the app loaded (loadUrl). */
    public final boolean showsEntryHost() {
        return isEntryHost(shownHost);
    }

    private boolean isEntryHost(String host) {
        // Matches ignoring case; a null host, as for a javascript: or about:blank URL, or a null
        // entryHost gives false.
        return host != null && host.equalsIgnoreCase(entryHost);
    }

    public final void callOnResume() {
        // Calls the page's own onResume() or onPause(); a page without them only raises a
        // JavaScript error inside the WebView.
        this.loadScript("onResume()");
    }

    public final void callOnPause() {
        this.loadScript("onPause()");
    }

    public void clearHistory() {
        this.webView.clearHistory();
    }

    public void reload() {
        this.webView.reload();
    }

    /**
     * loadUrl 加载页面
     *
     * @param url 加载的路径，如果为null，不进行任何操作
     */
    public final void loadUrl(String url) {
        if (url == null) return;
        // Shows the loading view before every load; onPageFinished hides it again unless the load
        // failed.
        this.loadingView.setVisibility(VISIBLE);
        if (this.themeShow && !url.contains("?css=") && !url.contains("&css=")) {
            StringBuilder sb = new StringBuilder(url);
            if (!url.contains("?")) sb.append("?");
            else sb.append("&");

            if (ThemeRes.currentTheme == 0) {
                sb.append("css=w");
            } else {
                sb.append("css=b");
            }

            url = sb.toString();
        }

        String host = Uri.parse(url).getHost();
        if (!entryHostGiven) entryHost = host;
        if (!entryHostGiven || isEntryHost(host))
            url = WebViewExt.appendAuthParams(url);
        if(!(this.webView instanceof WebView)){
            this.webView.loadUrl(url);
        } else{
            WebviewInstrumentation.loadUrl((WebView)this.webView,url);
        }
    }

    /**
     * Returns the URL unchanged if it already contains webAuthToken, so a decorated URL is not
     * decorated twice. Otherwise it appends webAuthToken, then ar, pd, mv, vd and logintype, each
     * with "?" or "&" as needed. If getToken throws, the separator already added stays and another
     * follows, as in "p?&ar=". An empty URL gets no token and becomes "?ar=…".
     */
    private static String appendAuthParams(String url) {
        if (!url.contains("webAuthToken")) {
            if (!TextUtils.isEmpty(url)) {
                if (url.indexOf("?") < 0) {
                    url = url + "?";
                } else {
                    url = url + "&";
                }
                try {
                    url = url + "webAuthToken=" + YMUser.instance.getToken();
                } catch (Exception e) {
                }
            }
            if (url.indexOf("?") < 0) {
                url = url + "?";
            } else {
                url = url + "&";
            }
            url = url + "ar=" + YMProduct.MOBILE_OS;
            url = url + "&pd=" + YMProduct.PRODUCT_ID;

            url = url + "&mv=" + YMProduct.getAppVersion();
            url = url + "&vd=" + YMProduct.CHANNEL;
            url = url + "&logintype=" + YMUser.instance.getLoginType();
        }

        return url;
    }

    /**
     * setCache 设置是否启用Chache
     *
     * @param flag true - 使用默认的Cache Mode false - NO_CACHE
     */
    public void setCache(boolean flag) {
        this.webView.getSettings().setCacheMode(flag ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    /**
     * setOnWebCallbackListener 暴露给外部的接口
     *
     * @param callback 接口的实现
     */
    public void setOnWebCallbackListener(WebCallback callback) {
        this.callback = callback;
    }

    /**
     * setThemeShow
     *
     * @param isThemeShow true - 加载链接的时候追加主题参数 false - 不进行操作
     */
    public void setThemeShow(boolean isThemeShow) {
        this.themeShow = isThemeShow;
    }

    /**
     * Forwards a progress value from the caller to WebCallback.onProgress along with the inner
     * WebView; without a callback nothing happens.
     */
    public final void notifyProgress(int i) {
        if (this.callback != null) {
            this.callback.onProgress(this.webView, i);
        }
    }

    /**
     * Removes the WebView from its parent first, then stops loading, disables JavaScript, removes
     * the "goods" and "page" bridges, clears state and destroys it. All exceptions and errors are
     * swallowed. webView stays non-null afterwards, so no other method should be called once this
     * has run.
     */
    public final void destroyWebView() {

        if (webView != null) {
            // 先从父视图移除，再销毁
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            try {
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.removeJavascriptInterface("goods");
                webView.removeJavascriptInterface("page");
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
            } catch (Throwable e2) {

            }
        }
    }

    /**
     * onTitle receives both page titles and the error title set after a failed load; onProgress
     * arrives only through notifyProgress.
     */
    public interface WebCallback {
        void onProgress(WebView webView, int progress);

        void onTitle(String title);
    }

    public YMRootEmptyView getLoadingView() {
        return loadingView;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * loadPage 加载页面，同 loadUrl
     */
    public final void loadPage(String url) {
        loadUrl(url);
    }

    /**
     * Alias of loadScript, as is runJs.
     */
    public final void runScript(String script) {
        loadScript(script);
    }

    public final void runJs(String script) {
        loadScript(script);
    }

    /**
     * The page asks for the comment dialog through the JavaScript object "discuss":
     * discuss.showDiscussDialog(callback, firstArg, secondArg). The listener is told on the
     * JavaScript thread.
     */
    public void setDiscussListener(final DiscussListener listener) {
        // The @JavascriptInterface annotation is what lets the page call the method on API 17 and
        // later. Like the other bridges, it appears to JavaScript only from the next page load, so
        // it must be set before loading.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void showDiscussDialog(String callback, String firstArg, String secondArg) {
                listener.showDiscussDialog(new DiscussRequest(callback, firstArg, secondArg));
            }
        }, "discuss");
    }

    /**
     * The page makes a call the screen handles through the JavaScript object "jsCall":
     * jsCall.onJsCall(callback, firstArg, secondArg). The listener is told on the JavaScript thread.
     */
    public void setJsCallListener(final JsCallListener listener) {
        // Same pattern as setDiscussListener under the name "jsCall"; the three strings are
        // wrapped as the page passed them, without checks.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onJsCall(String callback, String firstArg, String secondArg) {
                listener.onJsCall(new JsCallRequest(callback, firstArg, secondArg));
            }
        }, "jsCall");
    }
}
