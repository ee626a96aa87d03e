/*
 * Shows a web page inside a fragment. It reads the URL, title and share and search options from
 * its arguments, builds the title bar and WebView in initViews, and loads the page in
 * refreshContent after adding a css theme parameter and, for links on the entry host, user
 * credentials and an auth token. PageClient sends every navigation to FragmentNavigator first,
 * then handles the payment, login, share and tel schemes, and otherwise loads the URL itself.
 * ChromeClient shows JavaScript alerts and confirms as dialogs and drives the progress display.
 * entryHost is taken once from the first URL that refreshContent sees, so credentials are added
 * only after refreshContent has run. GoodsLoadTask queries goods in the background and publishes a
 * filtered JSON list through getStockList.
 */
package cn.galvizo.frag;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvizo.ColorResolver;
import cn.galvizo.FragmentNavigator;
import cn.galvizo.StringChecker;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.WebViewHelper;
import cn.galvizo.level2.CStock;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CBengbeng;
import cn.galvizo.widget.CTitleBar;

import com.galvizo.data.DataManager;
import com.galvizo.data.JavaScriptUsingObj;
import com.galvizo.data.PageJsInterface;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.GoodsTypeHelper;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.data.user.WebPageCallback;
import com.galvizo.rsa.RsaEncryptor;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragWebPage extends BaseFragment2 implements WebPageCallback {

    /**
     * Filled from the "key_has_title" argument.
     */
    public boolean hasTitle;
    /**
     * The last started URL that is not the bundled error page, with auth parameters added when it
     * is on the entry host; reloadPage loads it again.
     */
    private String currentUrl;
    protected CTitleBar titleBar;
    protected String shareContent;
    protected String shareTitle;
    protected String shareUrl;
    protected WebView webView = null;
    /**
     * Starts as the argument URL, but onPageStarted overwrites it with each page that starts, so a
     * later refreshContent loads the most recently started page.
     */
    protected String url = null;
    /**
     * When non-null, refreshContent joins it to url with a "?" before adding the css parameter.
     */
    protected String extraQuery = null;
    protected JavaScriptUsingObj jsInterface = null;

    /**
     * When true, refreshContent adds no css parameter.
     */
    private boolean isTheme = false;
    /**
     * When true, entry-host links clicked inside the page are rewritten by buildPayUrl before
     * loading.
     */
    private boolean isActivity = false;
    /**
     * The most recent goods query; loadGoodsList cancels it if unfinished before replacing it.
     */
    private GoodsLoadTask goodsLoadTask;
    /**
     * JSON array text of name and code pairs, written on the main thread by
     * GoodsLoadTask.onPostExecute.
     */
    private String stockList;
    /**
     * When false, refreshContent only sets the title and loads nothing.
     */
    protected boolean cssEnabled = true;
    protected boolean flagH = false;
    protected boolean flagI = false;
    protected boolean flagJ = false;
    /**
     * A value of 5 makes ChromeClient copy each received page title into the activity title.
     */
    protected int pageType = -1;
    /**
     * Attached to the WebView in initViews and told of finished pages only if a subclass has set
     * it by then.
     */
    protected WebViewHelper webHook;// Js调用等内容抽取
    /**
     * When topicId is non-empty, onResume calls refreshTopic in the page with these two values.
     */
    public String topicId = null;
    public String topicType = null;
    /**
     * When empty, ChromeClient shows the page's own title in the title bar instead.
     */
    protected String title = "示例助手";
    private boolean showSearch;
    /**
     * Covers the WebView until the first page starts loading.
     */
    private View loadingView = null;
    private boolean showTitle = true;
    private boolean showShare = false;
    private int pendingState = 0;
    /**
     * Created in initViews; a message whose what is 0 reloads the WebView.
     */
    private FragWebPage.WeakPageHandler handler = null;

    /**
     * When non-empty, the share button replaces shareUrl with a fixed topic page URL that carries
     * this id.
     */
    private String tipicId = "";
    private String extraText = "";
    private String extraTag = "";
    private String unusedText = "";
    /**
     * Host of the first URL refreshContent loads; isEntryHost compares links against it.
     */
    private String entryHost = null;

    public FragWebPage() {

    }

    /**
     * readArguments replaces both values when it receives a bundle.
     */
    public FragWebPage(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * set extra data
     */
    public final void setExtraText(String text) {
        this.extraText = text;
    }

    /**
     * get extra data
     */
    public final String getExtraText() { return this.extraText; }

    /**
     * set extra tag
     */
    public final void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    /**
     * get extra tag
     */
    public final String getExtraTag() {
        return this.extraTag;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            isTheme = bundle.getBoolean("key_istheme");
            isActivity = bundle.getBoolean("key_isactivity");
            url = bundle.getString("key_url");
            shareUrl = url;// 分享的url,与webview加载的URL不一定相同
            title = bundle.getString("key_title");

            // The title defaults to shown when the key is absent.
            showTitle = bundle.getBoolean("key_show_title", true);
            if (!showTitle) {
                titleBar.setVisibility(View.GONE);
            }

            showShare = bundle.getBoolean("key_show_share", false);
            showSearch = bundle.getBoolean("EXTRA_KEY_SHOW_SEARCH", false);

            // Icon slot 2 matches case 2 (share) in the title bar click listener.
            if (showShare) {
                // 显示分享
                titleBar.setIcon(2, ColorResolver.resolve(ThemeAttrs.ShareAttrs.icon));
                shareContent = bundle.getString("EXTRA_KEY_SHARE_CONTENT");
                shareTitle = bundle.getString("EXTRA_KEY_SHARE_TITLE");
            }

            // Icon slot 3 matches case 3 (search) in the click listener.
            if(showSearch){
                //显示搜索按钮
                titleBar.setIcon(3, ColorResolver.resolve(ThemeAttrs.SearchAttrs.icon));
            }

            // 接收从其他页面传入的tipic类型的id
            this.tipicId = bundle.getString("key_tipicid");
            this.hasTitle = bundle.getBoolean("key_has_title");
        }
    }

    /**
     * Hook that initViews calls after the content layout is set and before the title bar is looked
     * up; empty here.
     */
    public void onInitLayout() {
    }

    @Override
    public void initViews() {
        setContentLayout(R.layout.global_webpage);
        this.onInitLayout();
        titleBar = (CTitleBar) this.findView(R.id.hq_titlebar);
        titleBar.setTitle(title == null ? "" : title);
        titleBar.setIcon(0, ColorResolver.resolve(ThemeAttrs.PageAttrs.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public final void onTitleButtonClicked(int nWhich) {
                // Button indices match the setIcon slots: 0 back, 2 share, 3 search.
                switch (nWhich) {
                    case 0:// 返回
                        if (getActivity() != null) {
                            // 如果网页有回退
                            if (!handleBack()) { // 如果网页无需回退
                                // 上一个页面也是网页时直接回退
                                BaseFragment2 lastFrag = null;
                                // The last back stack entry is the fragment shown before this one.
                                if (((CStock) getActivity()).getBackStack().size() > 0) {
                                    lastFrag = ((CStock) getActivity()).getBackStack().get(
                                            ((CStock) getActivity()).getBackStack().size() - 1);
                                }
                                // When the previous page is also a web page, the activity's back
                                // handling is used and the break skips the notify and pop below.
                                if (lastFrag != null && lastFrag instanceof FragWebPage) {
                                    ((CStock) getActivity()).onBackPressed();
                                    break;
                                }

                                // Otherwise the JavaScript layer is told the view is closing
                                // before the stack pops back to the "WEBPAGE" entry.
                                FragWebPage.this.notifyWebViewClosed(webView);// 告诉java与js交互层
                                ((CStock) getActivity()).popBackTo("WEBPAGE");
                            }
                        }
                        break;
                    case 2:// 分享
                        if (!TextUtils.isEmpty(tipicId)) {
                            shareUrl = "http://mt.stockapp.example/bbs/htmls/index.html?topicid=" + tipicId;
                        }
                        // Falls back to a fixed share title when none was passed in the arguments.
                        String sharedTitle = shareTitle == null ? "示例助手加强版.为股民而生" : shareTitle;
                        // The logo bitmap is decoded again on each share click.
                        FragWebPage.this.share(sharedTitle, shareUrl, BitmapFactory.decodeResource(getResources(),
                                R.drawable.logo_f), shareContent, 1);
                        break;
                    case 3:// 搜索
                        openSearch();
                        break;
                    default:
                        break;
                }
            }
        });

        View v = this.findView(R.id.rl_main);
        v.setBackgroundColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.PageAttrs.pageBackground));

        webView = (WebView) this.findView(R.id.webpage_view);
        webView.setBackgroundColor(ColorResolver.resolveColor(getActivity(), ThemeAttrs.PageAttrs.pageBackground));
        if (webView != null) {
            // The bridge gets this fragment as its WebPageCallback.
            jsInterface = new JavaScriptUsingObj(this);
            // 页面内加入window.goods对象，页面内就可以访问window.goods，最后一个参数是暴露给js的对象名称
            // window.goods对象暴露出来:window.goods.goodsTitles();
            webView.addJavascriptInterface(jsInterface, "goods");
            webView.getSettings().setJavaScriptEnabled(true);

            if (webHook != null) {
                webHook.attach(webView);
            }

            webView.getSettings().setBuiltInZoomControls(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setWebChromeClient(new ChromeClient());
            webView.setWebViewClient(new PageClient());

            // Exposed to scripts as window.page next to window.goods.
            PageJsInterface pageJS = new PageJsInterface();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            // Together with the next line, lets scripts open new windows without a user gesture.
            webView.getSettings().setSupportMultipleWindows(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.addJavascriptInterface(pageJS, "page");
            // This later call wins over the earlier one, so the scroll bars overlay inside the
            // content.
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.requestFocus();// 获取焦点
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

            // Downloads are handed to the hosting CStock activity and dropped if the fragment is
            // detached.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
                    FragmentActivity act = getActivity();
                    if (act != null) {
                        ((CStock) act).startDownload(url);
                    }
                }
            });
        }

        this.loadingView = this.findView(R.id.loading_page);
        loadingView.setBackgroundColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.LoadingAttrs.background));

        handler = new FragWebPage.WeakPageHandler(this);

    }

    @Override
    public boolean handleBack() {
        boolean handled = false;
        // 如果网页有回退,不再执行其他操作！
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        }
        return handled;
    }

    @Override
    public void clearHistory() {
        // Assumes initViews has created the WebView.
        webView.clearHistory();
    }

    @Override
    public void toggleTitleBar(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final CTitleBar getTitleBar() {
        // Null until initViews has run.
        return titleBar != null ? titleBar : null;
    }

    /**
     * Holds the fragment through a weak reference, so queued messages do not keep a destroyed
     * fragment alive.
     */
    private static final class WeakPageHandler extends Handler {
        WeakReference<FragWebPage> pageRef = null;

        WeakPageHandler(FragWebPage page) {
            pageRef = new WeakReference<FragWebPage>(page);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 0) {
                FragWebPage page = pageRef.get();
                if (page != null) {
                    if (page.webView != null) {
                        page.webView.reload();
                    }
                }
            } else {
                // Any other what value gets the default Handler behaviour.
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Intercepts every navigation; all paths return true, so loads happen only through
     * view.loadUrl calls made here.
     */
    protected final class PageClient extends WebViewClient {

        private String sharePyqScheme = "function://sharepyq";
        private String shareWxScheme = "function://sharewx";

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Uri uri = Uri.parse(url);
                String id = uri.getQueryParameter("id");
            } catch (Exception ex) {
            }
            // App routes handled by FragmentNavigator take priority over every scheme below.
            if (FragmentNavigator.handleUrl(FragWebPage.this, url)) {
                return true;
            }
            // Only this scheme is matched case-insensitively. For "onlinepay:XYZ" the split gives
            // ["onlinepay","XYZ"] and "XYZ" goes to the payment plug-in; a bare "onlinepay:"
            // splits to one element and falls through to the generic load below.
            if (url.toLowerCase().startsWith("onlinepay:")) {
                String[] temp = url.split(":");
                if (temp != null && temp.length > 1) {
                    String spayData = temp[1];
                    if (getActivity() != null) {
                        UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class, null, null, spayData, "00");
                    }
                    return true;
                }
            } else if (url.startsWith("emoney://login")) {// 跳转到登录界面了
                CUserInfo info = DataManager.getInstance().getCurrentUser();
                if (info.isOnlineUser()) {// 已经登入
                    if (!TextUtils.isEmpty(info.userAccount) && !TextUtils.isEmpty(info.userPassword)) {
                        Uri uri = Uri.parse(url);
                        String gotoPage = uri.getQueryParameter("GoWhere");
                        if (!TextUtils.isEmpty(gotoPage)) {
                            RsaEncryptor rsaEncryptor = new RsaEncryptor();
                            // Encrypts "account|password" with the public_key.der key through
                            // RsaEncryptor.
                            String upStr = rsaEncryptor.encrypt(info.userAccount + "|" + info.userPassword,
                                    "public_key.der");
                            try {
                                // Credentials are added only when the target is on the entry host;
                                // an encoding failure loads the target without them.
                                if (isEntryHost(gotoPage)) {
                                    gotoPage += "&UsernameAndPassword=" + URLEncoder.encode(upStr, "UTF-8");
                                }
                            } catch (Exception ex) {
                            }
                            view.loadUrl(gotoPage);
                            return true;
                        }
                    }
                    return true;
                } else {// 没有登入
                    // commitAllowingStateLoss keeps the hide from throwing when the activity's
                    // state is already saved.
                    if (!FragWebPage.this.isRemoving()) {
                        getActivity().getSupportFragmentManager().beginTransaction().hide(FragWebPage.this)
                                .commitAllowingStateLoss();
                    }
                    FragWebPage.this.gotoLogin();
                    return true;
                }
            } else if (url.startsWith(sharePyqScheme)) {// 分享到朋友圈
                // The content query parameter is the text to share; it is null when absent.
                Uri uri = Uri.parse(url);
                String content = uri.getQueryParameter("content");
                shareToMoments(content);
                return true;
            } else if (url.startsWith(shareWxScheme)) {// 分享到微信好友
                Uri uri = Uri.parse(url);
                String content = uri.getQueryParameter("content");
                shareToWechat(content);
                return true;
            }

            // For "tel:12345" this opens the dialer with "tel:12345" filled in and places no call;
            // "tel:" alone does nothing.
            if (url.startsWith("tel:")) {
                String[] temp = url.split(":");
                if (temp.length > 1 && temp[1].length() > 0) {
                    Uri telUrl = Uri.parse("tel:" + temp[1]);
                    Intent intent = new Intent(Intent.ACTION_DIAL, telUrl);
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                }
            } else if (isActivity && isEntryHost(url)) {
                view.loadUrl(FragWebPage.buildPayUrl(url));
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
            view.setVisibility(View.VISIBLE);
            FragWebPage.this.url = url;
            if (!FragWebPage.this.url.contains("android_asset/error")) {
                if (isEntryHost(FragWebPage.this.url)) {
                    // addUserAuth leaves a URL that already holds UsernameAndPassword unchanged,
                    // so repeated starts do not stack parameters.
                    FragWebPage.this.url = FragWebPage.addUserAuth(FragWebPage.this.url);
                }
                currentUrl = FragWebPage.this.url;
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            FragWebPage.this.hideProgress();

            // 重新设置自选股
            String jscmdUpdate = "javascript:if (typeof (clientGoods) != \"undefined\" && clientGoods != null && typeof (clientGoods.initTasks) != \"undefined\" && clientGoods.initTasks != null) {\n"
                    + "    clientGoods.initTasks();\n" + "}";
            view.loadUrl(jscmdUpdate);
            // A null URL or one whose host is literally "null" hides this fragment.
            if (url == null || url.startsWith("http://null") || url.startsWith("https://null")) {
                // 如果是null页面，则隐藏
                if (!FragWebPage.this.isRemoving() && getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().hide(FragWebPage.this)
                            .commitAllowingStateLoss();
                }
            }

            if (webHook != null) {
                // The tag "CBlockWebPage" is passed on to the hook as given.
                webHook.notifyPageFinished(view, "CBlockWebPage", url);
            }
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts that load.
            handler.cancel();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the bundled error page in place of the failed one.
            view.loadUrl("file:///android_asset/error/index.html");
        }
    }

    public final class ChromeClient extends WebChromeClient {

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (getActivity() != null) {
                AlertDialog.Builder b2 = new AlertDialog.Builder(getActivity());
                b2.setTitle("提示对话框");
                b2.setMessage(message);
                b2.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });

                b2.setCancelable(false);
                b2.create();
                b2.show();
            }
            return true;
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public final boolean onJsTimeout() {
            return super.onJsTimeout();
        }

        @Override
        public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        }

        @Override
        public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (getActivity() != null) {
                AlertDialog.Builder b2 = new AlertDialog.Builder(getActivity());
                // JsResult complex Dialog
                b2.setTitle("带选择的对话框");
                b2.setMessage(message);
                b2.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b2.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });

                b2.setCancelable(false);
                b2.create();
                b2.show();
            }
            return true;
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress < 100) {
                FragWebPage.this.showProgress(newProgress);
            } else {
                FragWebPage.this.hideProgress();
            }
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            if (pageType == 5) {// 行情,
                if (getActivity() != null) {
                    getActivity().setTitle(title);
                }
            }
            // A title passed in the arguments wins over the page's own title.
            if (StringChecker.isEmpty(FragWebPage.this.title)) {// 没有传入title
                titleBar.setTitle(title);
            }
            super.onReceivedTitle(view, title);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(topicId)) {
            final String script = "javascript:refreshTopic(" + topicId + "," + topicType + ")";
            if (webView != null && script != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(script);
                    }
                });
            }
        }
    }

    @Override
    protected void refreshContent() {
        if (entryHost == null && url != null) {
            entryHost = Uri.parse(url).getHost();
        }
        if (title != null) {
            titleBar.setTitle(title);
        }
        if (cssEnabled) {
            if (url == null || webView == null) {
                // The title is still set when there is nothing to load.
                return;
            }
            String requestUrl = url;
            if (extraQuery != null) {
                requestUrl = url + "?" + extraQuery;
            }
            // A css parameter already in the URL is kept and not duplicated.
            if (!isTheme && !requestUrl.contains("?css=") && !requestUrl.contains("&css=")) {
                StringBuilder sb = new StringBuilder(requestUrl);
                if (!requestUrl.contains("?")) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                int mode = ThemeAttrs.themeMode;
                switch (mode) {
                    case 0:
                        sb.append("css=w");
                        break;
                    default:
                        sb.append("css=b");
                        break;
                }
                requestUrl = sb.toString();
            }
            // 加上url认证
            if (isEntryHost(requestUrl)) {
                requestUrl = FragWebPage.addUserAuth(requestUrl);
            }
            webView.loadUrl(requestUrl);
        }
    }

    /**
     * 网页回来刷新
     */
    @Override
    public final void onRefresh(boolean hideLoading) {
        // Reloads the last started page only when hideLoading is true.
        super.onRefresh(hideLoading);
        if (hideLoading) {
            reloadPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Null URLs are ignored, and the URL is loaded as given without auth parameters.
     */
    public final void loadUrl(String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 重新页面上的数据
     */
    public final void reloadPage() {
        // Clears the back history first, so after a reload Back leaves the page. currentUrl is
        // null until a page has started.
        if (webView == null)
            return;
        webView.clearHistory();
        webView.loadUrl(currentUrl);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isEntryHost(String link) {
        // Case-insensitive; false when entryHost is still null or the link has no host.
        String host = Uri.parse(link).getHost();
        return host != null && host.equalsIgnoreCase(entryHost);
    }

    private static String addUserAuth(String url) {
        if (!url.contains("UsernameAndPassword")) {
            if (!TextUtils.isEmpty(url)) {
                if (url.indexOf("?") < 0) {
                    url += "?";
                } else {
                    url += "&";
                }
            }
            CUserInfo info = DataManager.getInstance().getCurrentUser();
            if (info.buildUserUrl() != null && info.buildUserUrl().length() > 0) {
                url += info.buildUserUrl();
            }
            if (url != null && !TextUtils.isEmpty(info.userAccount) && !TextUtils.isEmpty(info.userPassword)) {
                RsaEncryptor rsaEncryptor = new RsaEncryptor();
                String userNameandPassword = rsaEncryptor.encrypt(
                        info.userAccount + "|" + info.userPassword + "|" + ((int) info.loginType), "public_key.der");
                try {
                    url += "&UsernameAndPassword=" + URLEncoder.encode(userNameandPassword, "UTF-8");
                } catch (Exception ex) {
                }
            } else if (url != null && (TextUtils.isEmpty(info.userAccount) || TextUtils.isEmpty(info.userPassword))) {
                url += "&UsernameAndPassword=";
            }
            url = FragWebPage.appendWebAuthToken(url);
        }
        return url;
    }

    /**
     * Skipped entirely when webAuthToken is present; otherwise appends the encrypted token of six
     * "|"-joined user fields, then ar=15, mv (version name), vd (version code) and logintype.
     * These last four are added only together with a new token.
     */
    private static String appendWebAuthToken(String url) {
        if (!url.contains("webAuthToken")) {
            if (!TextUtils.isEmpty(url)) {
                CUserInfo info = DataManager.getInstance().getCurrentUser();
                info.buildUserUrl();
                if (url.indexOf("?") < 0) {
                    url += "?";
                } else {
                    url += "&";
                }
                RsaEncryptor en = new RsaEncryptor();
                String srcData = info.userAccount + "|" + info.userPassword + "|" + ((int) info.loginType) + "|" + info.userLevel + "|" + CUserInfo.getVersionName() + "|" + info.imei;
                String authData = en.encrypt(srcData, "public_key.der");
                try {
                    url += "webAuthToken=" + java.net.URLEncoder.encode(authData, "UTF-8");
                } catch (Exception ex) {
                }
            }
            CUserInfo info = DataManager.getInstance().getCurrentUser();
            if (url.indexOf("?") < 0) {
                url += "?";
            } else {
                url += "&";
            }
            url += "ar=15";
            url += "&mv=" + CUserInfo.getVersionName();
            url += "&vd=" + info.appVersionCode;
            url += "&logintype=" + CUserInfo.getCurrentLoginType();
        }
        return url;
    }

    /**
     * Returns "" for empty input. It always adds "UsernameAndPassword=", with a value only when
     * account and password are stored, and encrypts just "account|password" with no login type or
     * token.
     */
    public static String buildPayUrl(String url) {
        if (StringChecker.isEmpty(url)) {
            return "";
        }
        if (url.indexOf("?") < 0) {
            url += "?";
        } else {
            url += "&";
        }
        CUserInfo info = DataManager.getInstance().getCurrentUser();
        if (info.buildUserUrl() != null && info.buildUserUrl().length() > 0) {
            url += info.buildUserUrl();
        }
        url += "&UsernameAndPassword=";
        if (!TextUtils.isEmpty(info.userAccount) && !TextUtils.isEmpty(info.userPassword)) {
            RsaEncryptor rsaEncryptor = new RsaEncryptor();

            String userNameandPassword = rsaEncryptor.encrypt(info.userAccount + "|" + info.userPassword,
                    "public_key.der");

            try {
                url += URLEncoder.encode(userNameandPassword, "UTF-8");
            } catch (Exception ex) {
            }
        }
        return url;
    }

    /**
     * 银联支付回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        String str = "";
        Bundle bundle = data.getExtras();
        String result = bundle.getString("pay_result");
        if (result.equalsIgnoreCase("success")) {
            str = "支付成功！";
        } else if (result.equalsIgnoreCase("fail")) {
            str = "支付失败！";
        } else if (result.equalsIgnoreCase("cancel")) {
            str = "用户取消了支付";
        }

        if (getActivity() != null) {
            CBengbeng dlg = new CBengbeng(getActivity());
            dlg.setTitle("支付结果通知");
            // The listener returns false for every action.
            dlg.setType(0);
            dlg.setMessage(str);
            dlg.setOnActionListener(new CBengbeng.OnBengbengActionListener() {
                @Override
                public final boolean onBengbengAction(CBengbeng bengbeng, int nWhich, int keycode) {
                    return false;
                }
            });
            dlg.show();
        }
    }

    // 加载自选股工具类
    final class GoodsLoadTask extends AsyncTask<Void, Void, Void> {

        String stockCode;
        String filterType;
        String extra;
        ArrayList<CGoods> goods;

        @Override
        protected final Void doInBackground(Void... params) {
            // Always returns null; the results travel in the goods field.
            return loadGoods();
        }

        @Override
        protected final void onPostExecute(Void result) {
            try {
                JSONArray arr = new JSONArray();
                // With no goods, or with the fragment detached, stockList becomes "[]".
                if (goods != null && goods.size() > 0) {
                    if (getActivity() != null) {
                        for (CGoods g : goods) {
                            // filterType "1" keeps only special-market goods; "0" drops them and
                            // keeps codes of market type 1 or 3; any other value keeps every good.
                            if (filterType.equals("1")) {
                                // 只选择指数
                                if (!g.isSpecialMarket()) {
                                    continue;
                                }
                            } else if (filterType.equals("0")) {
                                // 排除指数
                                if (g.isSpecialMarket()) {
                                    continue;
                                }
                                // 再检查下市场类型
                                if (GoodsTypeHelper.getMarketType(g.code) != 1
                                        && GoodsTypeHelper.getMarketType(g.code) != 3) {
                                    continue;
                                }
                            }
                            JSONObject jo = new JSONObject();
                            jo.put("name", g.name);
                            jo.put("code", g.code);
                            arr.put(jo);
                        }
                    }
                }
                // Replaces the whole previous list.
                stockList = arr.toString();
            } catch (Exception ex) {
            }

            super.onPostExecute(result);
        }

        GoodsLoadTask(String stockCode, String filterType, String extra) {
            this.stockCode = stockCode;
            this.extra = extra;
            this.filterType = filterType;
        }

        /**
         * A null or empty code leaves goods null, and query exceptions are swallowed; either way
         * the list published is "[]".
         */
        private Void loadGoods() {
            try {
                // 添加股票
                if (stockCode != null && !stockCode.equals("")) {
                    goods = FragWebPage.this.queryGoods(stockCode);
                }
            } catch (Exception ex) {
            }
            return null;
        }
    }

    /**
     * Cancelling an unfinished task means its onPostExecute does not run, so only the newest
     * request writes stockList.
     */
    public final void loadGoodsList(String stockCode, String filterType, String extra) {
        if (goodsLoadTask != null && goodsLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            goodsLoadTask.cancel(true);
        }
        goodsLoadTask = new GoodsLoadTask(stockCode, filterType, extra);
        goodsLoadTask.execute();
    }

    /**
     * Null until the first task finishes; right after loadGoodsList it still returns the previous
     * list, because the query runs asynchronously.
     */
    public String getStockList() {
        return stockList;
    }
}
