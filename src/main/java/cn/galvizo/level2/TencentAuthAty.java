/*
 * Performs a QQ OAuth implicit-grant login and reports the result as a broadcast within the app.
 * Launched with extras, it formats the authorize URL from the caller's client id, scope and
 * callback plus device details, then either hands it to an external browser or loads it in a
 * WebView built in code. Launched without extras, it treats the intent's data URI as the returned
 * callback and reports it at once. In the WebView path, LoginWebViewClient catches the callback
 * URL, parseAuthResult fills the shared result fields, an openid lookup stores the QQ id in
 * YMUser, and sendResultBroadcast publishes those fields. uiHandler runs progress-dialog and toast
 * work on the main thread.
 */
package cn.galvizo.level2;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.galvizo.WebTracker;
import cn.galvizo.yminfo.user.YMUser;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.tencent.tauth.TencentOpenAPI;
import com.tencent.tauth.bean.OpenId;
import com.tencent.tauth.http.Callback;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

@SuppressWarnings("deprecation")
@Instrumented
public class TencentAuthAty extends FragmentActivity {

    /**
     * Tag handed to the tracker when a page finishes loading.
     */
    private static final String TAG = TencentAuthAty.class.getSimpleName();
    private WebView webView;
    private ProgressDialog progressDialog;
    /**
     * Prefix that marks the redirect back from the login page; parseAuthResult and
     * shouldOverrideUrlLoading both test URLs against it, so it must be final before either runs.
     */
    private String callbackUrl = "auth://tauth.qq.com/";
    /**
     * These five fields are written only by parseAuthResult and read by sendResultBroadcast; a key
     * missing from the callback leaves its field null.
     */
    private String rawResult;
    private String accessToken;
    private String expiresIn;
    private String error;
    private String errorDescription;
    private String authUrl;
    private CookieManager cookieManager;

    /**
     * Optional page tracker; every use below checks it for null first.
     */
    private WebTracker tracker = null;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // String.format fills seven %s slots in order: client_id, scope, redirect_uri, userip, os,
        // machine, version. The current time in milliseconds is joined on after '#' before
        // formatting, so it becomes a fragment of digits and adds no format specifiers.
        authUrl = "https://graph.qq.com/oauth2.0/authorize?"
                + "response_type=token&"
                + "display=mobile&"
                + "client_id=%s&"
                + "scope=%s&"
                + "redirect_uri=%s&"
                + "status_userip=%s&"
                + "status_os=%s&"
                + "status_machine=%s&"
                + "status_version=%s#"
                + System.currentTimeMillis();

        // Extras mean a fresh login request; no extras means the activity was opened by the
        // callback URI itself.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String client_id = extras.getString("client_id");
            String scope = extras.getString("scope");
            String callback = extras.getString("callback");
            // A missing or empty callback keeps the default, while a supplied one overwrites
            // callbackUrl so later prefix checks use it.
            if (callback == null || callback.equals("")) {
                callback = this.callbackUrl;
            } else {
                this.callbackUrl = callback;
            }
            String userip = getLocalIpAddress();
            String os = android.os.Build.VERSION.RELEASE;
            String machine = android.os.Build.MODEL;
            String version = getVersion();
            // Values go into the URL as given, and a missing client_id or scope is formatted as
            // the text "null". For example, client_id "abc" yields "...client_id=abc&scope=...".
            String url = String
                    .format(authUrl, client_id, scope, callback, userip, os, machine,
                            version);
            // The target extra must be present, because equals is called on it directly. "_blank"
            // sends the URL to whatever app handles ACTION_VIEW and closes this screen, so no
            // result is parsed here.
            String target = extras.getString("target");
            if (target.equals("_blank")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            } else {

                // The layout is built in code: a full-screen vertical LinearLayout holding only
                // the WebView.
                LinearLayout content = new LinearLayout(this);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                this.webView = new WebView(this);
                this.webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                content.addView(this.webView);
                this.webView.setInitialScale(100);
                this.webView.setVerticalScrollBarEnabled(false);
                this.webView.setWebViewClient(new LoginWebViewClient());
                // Form data and cache are cleared, and LOAD_NO_CACHE is set below, so the login
                // page is always fetched from the network.
                this.webView.clearFormData();
                this.webView.clearCache(true);
                if (tracker != null) {
                    tracker.attach(this.webView);
                }
                this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                WebSettings settings = this.webView.getSettings();
                // JavaScript must be enabled for the page to reach the local_obj bridge added
                // below.
                settings.setJavaScriptEnabled(true);
                settings.setBuiltInZoomControls(true);
                settings.setSavePassword(false);
                settings.setSaveFormData(false);
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                settings.setNeedInitialFocus(false);
                this.webView.setWebChromeClient(new TitleChromeClient());
                // Page script can call window.local_obj.showLoginUin to hand a QQ number to
                // LoginJsBridge.
                this.webView.addJavascriptInterface(new LoginJsBridge(), "local_obj");
                // removeJavascriptInterface exists only from API 11, hence the check; the three
                // names removed are interfaces that some system WebView builds register on their
                // own.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    this.webView.removeJavascriptInterface("accessibility");
                    this.webView.removeJavascriptInterface("accessibilityTraversal");
                }
                setContentView(content);
                // Loads through the instrumentation helper instead of calling webView.loadUrl
                // directly.
                WebviewInstrumentation.loadUrl(this.webView, url);
                this.webView.setFocusable(true);
                this.webView.requestFocus();
                // CookieSyncManager.createInstance must run before the sync manager is used on
                // older platforms; cookies are then accepted so the login pages can keep session
                // state across loads.
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
                this.cookieManager = CookieManager.getInstance();
                this.cookieManager.setAcceptCookie(true);
                cookieSyncManager.sync();

            }
        } else {
            // Any failure here, such as the intent carrying no data, just closes the screen
            // without a broadcast.
            String dataStr = null;
            try {
                Intent intent = getIntent();
                Uri data = intent.getData();
                dataStr = data.toString();
                parseAuthResult(dataStr);
                sendResultBroadcast();
                finish();
            } catch (Exception e) {
                finish();
            }
        }
    }

    private void parseAuthResult(String dataStr) {
        this.rawResult = dataStr;
        if (dataStr.startsWith(this.callbackUrl + "?" + "#")) {
            dataStr = dataStr.substring(dataStr.indexOf('#') + 1);
        } else {
            dataStr = dataStr.substring(dataStr.indexOf('?') + 1);
        }
        String[] keyValueStrArray = dataStr.split("&");
        HashMap<String, String> keyValuePairs = new HashMap<String, String>();
        for (String keyValueStr : keyValueStrArray) {
            // The split limit of 2 keeps any later '=' inside the value; a pair with no '=' maps
            // to an empty string, and a repeated key keeps its last value.
            String[] keyValue = keyValueStr.split("=", 2);
            keyValuePairs.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        this.accessToken = keyValuePairs.get("access_token");
        this.expiresIn = keyValuePairs.get("expires_in");
        this.error = keyValuePairs.get("error");
        this.errorDescription = keyValuePairs.get("error_description");
    }

    /**
     * setPackage limits delivery to receivers in this app; extras for keys that were absent are
     * sent as null.
     */
    private void sendResultBroadcast() {
        Intent intent = new Intent("com.tencent.auth.confirm");
        intent.setPackage(getPackageName());
        intent.putExtra("raw", this.rawResult);
        intent.putExtra("access_token", this.accessToken);
        intent.putExtra("expires_in", this.expiresIn);
        intent.putExtra("error", this.error);
        intent.putExtra("error_description", this.errorDescription);
        sendBroadcast(intent);
    }

    /**
     * Returns the first non-loopback address found across all interfaces in enumeration order,
     * which may be IPv4 or IPv6; a SocketException or no match gives "".
     */
    private static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return "";
    }

    /**
     * Build.VERSION.SDK is the API level as text, for example "19" on API 19.
     */
    private String getVersion() {
        return android.os.Build.VERSION.SDK;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a still-showing dialog here keeps it from outliving the activity's window.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so messages sent from any
     * thread are handled there. Message 0 dismisses and forgets the dialog, and 1 toasts a
     * non-empty String obj. Any other value (2 from onPageStarted) shows the dialog, creating it
     * on first use.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (TencentAuthAty.this.progressDialog != null && TencentAuthAty.this.progressDialog.isShowing()) {
                        TencentAuthAty.this.progressDialog.dismiss();
                        TencentAuthAty.this.progressDialog = null;
                    }
                    break;
                }
                case 1: {
                    if (msg.obj instanceof String) {
                        String msgStr = (String) msg.obj;
                        if (msgStr != null && msgStr.length() > 0) {
                            Toast.makeText(TencentAuthAty.this.getApplicationContext(), msgStr, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default: {
                    if (TencentAuthAty.this.progressDialog == null) {
                        TencentAuthAty.this.progressDialog = new ProgressDialog(TencentAuthAty.this);
                        TencentAuthAty.this.progressDialog.setMessage("网络请求中,请稍候... ");
                    }
                    // Showing a dialog on a finishing activity can fail, so that case is skipped
                    // and any exception from show is ignored.
                    if (!TencentAuthAty.this.isFinishing() && !TencentAuthAty.this.progressDialog.isShowing()) {
                        try {
                            TencentAuthAty.this.progressDialog.show();
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Called from page script through the local_obj name; null or empty values are ignored.
     */
    final class LoginJsBridge {
        public final void showLoginUin(String uin) {
            if (uin != null && uin.length() > 0) {
                YMUser.instance.setQQSid(uin);
            }
        }
    }

    private final class LoginWebViewClient extends WebViewClient {

        private String lastUrl = "";

        /**
         * Only a URL starting with callbackUrl + "?" is handled here. It is parsed, the access
         * token is used to look up the openid, and returning true keeps the WebView from loading
         * the callback scheme. Any other URL returns false and loads normally.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean rtn = false;
            if (url.startsWith(TencentAuthAty.this.callbackUrl + "?")) {
                parseAuthResult(url);
                TencentOpenAPI.openid(accessToken, new Callback() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj instanceof OpenId) {
                            OpenId info = (OpenId) obj;
                            YMUser.instance.setQQSid(info.getOpenId());
                        }
                        uiHandler.sendEmptyMessage(0);
                        sendResultBroadcast();
                        finish();
                        uiHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFail(int ret, String msg) {
                        // On failure the message is toasted through the handler and the login page
                        // stays open.
                        uiHandler.sendMessage(uiHandler.obtainMessage(1, msg));
                    }
                });
                rtn = true;
            }
            return rtn;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Message 2 reaches the handler's default branch, which shows the progress dialog
            // while the page loads.
            TencentAuthAty.this.uiHandler.sendEmptyMessage(2);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            TencentAuthAty.this.uiHandler.sendEmptyMessage(0);
            if (tracker != null) {
                tracker.onPageLoaded(view, TAG, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error also dismisses the dialog so it does not stay up over a failed page.
            TencentAuthAty.this.uiHandler.sendEmptyMessage(0);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    }

    private final class TitleChromeClient extends WebChromeClient {
        @Override
        public final void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
