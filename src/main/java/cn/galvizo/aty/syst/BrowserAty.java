/*
 * Hosts a WebViewExt page and lets that page drive native features through the JS-facing
 * interfaces this activity implements: title bar menus and visibility, a share popup, audio
 * playback, payment and result codes. The start URL comes from the data of an ACTION_VIEW intent,
 * or from extras that also set the theme, title, sharing, caching and analytics. Results from
 * other screens (re-launch, post editing, payment, file choosers) come back through
 * onActivityResult and are reported to the page by running script through loadScript. Payment has
 * two paths: version 1 goes through PayBridge and version 2 through PayChannel, and
 * PayState.isPending decides which one handles a returning payment intent. Audio status flows from
 * AudioPlayer through PlayStatusReporter to the JS callback that startPlay registered most
 * recently.
 */
package cn.galvizo.aty.syst;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import cn.galvizo.Analytics;
import cn.galvizo.AudioPlayer;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.JavaScriptUsingObj;
import cn.galvizo.data.user.JSCtrlUI;
import cn.galvizo.data.user.JSEnsureWebResult;
import cn.galvizo.data.user.JSGetShareWebView;
import cn.galvizo.data.user.JSPay;
import cn.galvizo.data.user.JSWebNeedCall;
import cn.galvizo.data.user.JSWebPlayAudio;
import cn.galvizo.pay.PayBridge;
import cn.galvizo.pay.JsonResponse;
import cn.galvizo.pay.PayChannel;
import cn.galvizo.pay.PayOrderResultV1;
import cn.galvizo.pay.PayOrderResultV2;
import cn.galvizo.pay.PayState;
import cn.galvizo.pay.YMPayFactory;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.BrowserTitleBar;
import cn.galvizo.std.view.SharePopup;
import cn.galvizo.std.view.WebViewExt;
import cn.galvizo.utils.FileChooserHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.io.File;

public class BrowserAty extends BaseAty implements JSCtrlUI, JSWebPlayAudio, JSEnsureWebResult, JSGetShareWebView, JSWebNeedCall, JSPay {
    public static String subTitleKey = "key_info_sub_title";
    WebViewExt webView;
    BrowserTitleBar titleBar;
    private PayBridge payBridge;
    private AudioPlayer audioPlayer;
    private PayChannel payChannel;
    private boolean themeEnabled = true;
    /**
     * Address loaded once in initBlock; it stays "" when the intent supplies none, and it is also
     * the label for menu-click analytics events.
     */
    String url = "";
    /**
     * Copy of the start URL, used as the page key in onResume analytics; onActivityResult may
     * replace it with a redirect before re-launching.
     */
    private String initialUrl = "";
    /**
     * Null means the caller gave no entry host; only then is setEntryHost skipped and the key left
     * out of the re-launch extras.
     */
    private String entryHost = null;
    private String shareUrl = "";
    private String title = "";
    private boolean showTitle = true;
    private boolean showShare = false;
    private boolean showSearch = false;
    private String shareContent = "";
    private String shareTitle = "";
    private boolean hasTitle = false;
    private boolean isFund = false;
    private boolean needCache = true;
    /**
     * Created lazily by startPlay and dropped in onDestroy; its callback name is replaced on every
     * startPlay call.
     */
    private PlayStatusReporter playListener = null;

    @Override
    public void initBlock() {
        // Must run before any findViewById below, or the title bar and web view lookups would find
        // nothing.
        setContentView(R.layout.web_activity_layout);

        Intent intent = getIntent();
        if (intent != null) {
            // A VIEW intent only supplies the URI; its extras are not read, so every flag keeps
            // its field default (theme on, title shown, no share, cache on).
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    this.url = uri.toString();
                    this.initialUrl = this.url;
                }
            } else {
                // 获得url和标题
                Bundle b = intent.getExtras();
                if (b != null) {
                    if (b.containsKey("key_istheme"))
                        themeEnabled = b.getBoolean("key_istheme");

                    if (b.containsKey("key_url")) {
                        this.url = b.getString("key_url");
                        this.initialUrl = this.url;
                    }
                    if (b.containsKey("key_entry_host")) {
                        entryHost = b.getString("key_entry_host", "");
                    }

                    if (b.containsKey("key_title")) {
                        this.title = b.getString("key_title");
                    }

                    if (b.containsKey("key_show_title")) {
                        showTitle = b.getBoolean("key_show_title", true);
                    }
                    if (b.containsKey("key_show_share")) {
                        showShare = b.getBoolean("key_show_share", false);
                        // Share content and title are read only when sharing is switched on;
                        // otherwise they stay "".
                        if (showShare) {
                            if (b.containsKey("EXTRA_KEY_SHARE_CONTENT")) {
                                shareContent = b.getString("EXTRA_KEY_SHARE_CONTENT");
                            }

                            if (b.containsKey("EXTRA_KEY_SHARE_TITLE")) {
                                shareTitle = b.getString("EXTRA_KEY_SHARE_TITLE");
                            }
                        }
                    }
                    if (b.containsKey("EXTRA_KEY_SHOW_SEARCH")) {
                        this.showSearch = b.getBoolean("EXTRA_KEY_SHOW_SEARCH", false);
                    }

                    if (b.containsKey("key_share_url")) {
                        shareUrl = b.getString("key_share_url");
                    }

                    if (b.containsKey("key_has_title")) {
                        hasTitle = b.getBoolean("key_has_title");
                    }
                    if (b.containsKey("key_is_fund")) {
                        isFund = b.getBoolean("key_is_fund");
                    }

                    // 推送统计数据
                    if (b.containsKey("KEY_IS_NOTIFICATION")) {
                        // The click event is still logged with an empty id when no pushId extra is
                        // present.
                        String pushId = "";
                        if (b.containsKey("pushId"))
                            pushId = b.getString("pushId");
                        Analytics.onEvent("push_notification_click", pushId);
                    }
                    if (b.containsKey("KEY_IS_NEEDCACHE")) {
                        needCache = b.getBoolean("KEY_IS_NEEDCACHE");
                    }
                }
            }
        }

        titleBar = findViewById(R.id.titlebar);

        // key_title may hold a null value, so null is mapped to an empty title.
        titleBar.setTitleText(title == null ? "" : title);
        if (!showTitle) {
            titleBar.setVisibility(View.GONE);
        }

        titleBar.setOnTitleClickListener(new BrowserTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                goBack();
            }

            @Override
            public void onMenuItemClick(BrowserTitleBar.MenuItem item) {
                // The menu callback is run as a no-argument JS call, for example a callback of
                // onShare runs "onShare()", and the current url is logged with it.
                if (!TextUtils.isEmpty(item.callback)) {
                    webView.loadScript(item.callback + "()");
                    Analytics.onEvent(item.callback, url);
                } else {
                    showTip("网页回调为空");
                }
            }
        });

        webView = findViewById(R.id.web_activity_webview);
        // Cache mode is applied before loadUrl so that the first load already uses it.
        webView.setCache(needCache);
        webView.setOnWebCallbackListener(new WebViewExt.WebCallback() {
            @Override
            public void onProgress(WebView view, int newProgress) {
            }

            @Override
            public void onTitle(String title) {
                // Titles reported by the page overwrite the title taken from the extras.
                titleBar.setTitleText(title);
            }

        });
        webView.setThemeShow(themeEnabled);
        // The entry host is set before loadUrl so that it applies to the first load.
        if (entryHost != null) {
            webView.setEntryHost(entryHost);
        }
        webView.loadUrl(url);
        // Fund pages use fixed color resources for the bar, background and loading view; other
        // pages take the background from the current theme attribute.
        if (isFund) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.widget_title_bar_bg));
            titleBar.setTitleTextColor(getResources().getColor(R.color.widget_title_bar_title_txt_clr));
            findViewById(R.id.rl_main).setBackgroundColor(getResources().getColor(R.color.mc_webpage_bg));
            webView.setBackgroundColor(getResources().getColor(R.color.mc_webpage_bg));
            webView.getLoadingView().setBackgroundColor(getResources().getColor(R.color.loadding_background));
        } else {

            findViewById(R.id.rl_main).setBackgroundColor(ThemeUtils.getColor(this,
                    ThemeRes.DrawableAttrs.webBackground));
        }
        // Payment status is sent to the page by appending the JSON response directly to the
        // callback stored by payV2; no parentheses are added here.
        payChannel = YMPayFactory.createChannel(this);
        payChannel.setListener(new YMPayFactory.PayListener() {

            @Override
            public void onStatus(YMPayFactory.PAY_STATUS status) {
                if (webView != null) {
                    webView.loadScript(YMPayFactory.getCallback() + JsonResponse.buildStatusResponse(status.code, status.text));
                }
            }

            @Override
            public void onError(String message) {
                if (webView != null) {
                    webView.loadScript(YMPayFactory.getCallback() + JsonResponse.buildStatusResponse(YMPayFactory.PAY_STATUS.FAIL.code, message));
                }
            }
        });

        // Built after the web view lookup because the bridge is given that view.
        payBridge = new PayBridge(this, webView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics uses the start URL, not the page the user has navigated to.
        Analytics.onPageResume(this.initialUrl);
        if (webView != null) {
            webView.callOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.callOnPause();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onAtyBackPressed() {
        goBack();
    }

    @Override
    public void setActivityResult(int resultCode) {
        setResult(resultCode);
    }

    /**
     * Steps back through web history first and closes the activity only when there is none; the
     * system back key, onAtyBackPressed and the title bar's left button all route here.
     */
    final void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void clearHistory() {
        // After this, the next back press closes the activity instead of going to a previous page.
        webView.clearHistory();
    }

    @Override
    public void toggleTitleBar(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSharePop(JavaScriptUsingObj.JSCallShare share) {
        SharePopup popup = new SharePopup(BrowserAty.this, share);
        popup.showAt(findViewById(R.id.rl_main));
    }

    @Override
    public void showMenuItems(String json) {
        titleBar.setMenuFromJson(json);
    }

    @Override
    public boolean isHasTitle() {
        return hasTitle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 404 with result 1 starts a fresh BrowserAty with the same settings and finishes
        // this one. The URL is initialUrl, replaced by a non-empty redirectUrl, not the page
        // currently shown.
        if (requestCode == 404) {
            if (resultCode == 1) {
                Bundle bundle = intent != null ? intent.getExtras() : null;
                if (bundle != null && bundle.containsKey("redirectUrl")) {
                    String realUrl = bundle.getString("redirectUrl");
                    if (!TextUtils.isEmpty(realUrl)) {
                        initialUrl = realUrl;
                    }
                }
                Intent rintent = new Intent(getApplicationContext(), BrowserAty.class);

                Bundle b = new Bundle();
                // Rebuilt from the fields, so an instance opened by a VIEW intent is re-launched
                // through the extras path with its defaults written out explicitly.
                b.putBoolean("key_istheme", themeEnabled);
                b.putString("key_url", initialUrl);
                b.putString("key_share_url", shareUrl);
                if (entryHost != null) {
                    b.putString("key_entry_host", entryHost);
                }

                b.putString("key_title", title);
                b.putBoolean("key_show_title", showTitle);
                b.putBoolean("key_show_share", showShare);
                b.putString("EXTRA_KEY_SHARE_CONTENT", shareContent);
                b.putString("EXTRA_KEY_SHARE_TITLE", shareTitle);
                b.putBoolean("EXTRA_KEY_SHOW_SEARCH", showSearch);

                b.putBoolean("key_has_title", hasTitle);
                b.putBoolean("key_is_fund", isFund);
                b.putBoolean("KEY_IS_NEEDCACHE", needCache);

                rintent.putExtras(b);
                startActivity(rintent);

                // Finishing after startActivity makes the new instance take the place of this one
                // in the back stack.
                finish();
            }
        } else if (1 == requestCode) {
            // 添加或编辑帖子
            if (1 == resultCode) {
                if (null != intent) {
                    Bundle bundle = intent.getExtras();
                    if (null != bundle) {
                        String topicId = "", postId = "", callBackName = "";
                        if (bundle.containsKey("topicId")) {
                            topicId = bundle.getString("topicId");
                        }
                        if (bundle.containsKey("postId")) {
                            postId = bundle.getString("postId");
                        }
                        if (bundle.containsKey("callback")) {
                            callBackName = bundle.getString("callback");
                        }
                        // A topic id takes priority over a named callback; for example topicId 12
                        // and postId 34 run "refreshTopic(12,34,1)", with both values inserted
                        // without quotes.
                        if (!TextUtils.isEmpty(topicId)) {
                            webView.loadScript("refreshTopic(" + topicId + "," + postId + ",1)");
                        } else if (!TextUtils.isEmpty(callBackName)) {
                            webView.loadScript(callBackName + "(1)");
                        }
                    }
                }
            }
        } else if (YMPayFactory.isPayResult(intent)) {
            if (PayState.isPending()) {
                if (payBridge != null) {
                    payBridge.handleIntent(intent);
                }
            } else {
                YMPayFactory.handleResult(intent);
            }
        } else if (requestCode == 44544) {
            //用户选择文件操作
            if (RESULT_OK == resultCode || Activity.RESULT_CANCELED == resultCode) {
                FileChooserHelper helper = FileChooserHelper.getInstance();
                if (helper.uploadMessage != null && this != null) {
                    Uri result = intent == null ? null : intent.getData();
                    // 没有返回数据时，取已保存的图片文件作为结果
                    if (result == null && intent == null) {
                        File imageFile = new File(helper.cameraPhotoPath);
                        if (imageFile.exists()) {
                            result = Uri.fromFile(imageFile);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                        }
                    }
                    helper.uploadMessage.onReceiveValue(result);
                    // Cleared after answering so a later chooser request can register a new
                    // callback.
                    helper.uploadMessage = null;
                }
            }
        } else if (requestCode == 44545) {
            //用户选择相机操作
            if (RESULT_OK == resultCode || Activity.RESULT_CANCELED == resultCode) {
                // The helper reads the chosen items from the intent and answers the page itself.
                FileChooserHelper.getInstance().onFileChosenArray(this, intent);
            }
        }
    }

    @Override
    public void payV1(PayOrderResultV1 result) {
        // The version is recorded in PayState before the order is handed to PayBridge.
        PayState.setVersion(1);
        if (payBridge != null) {
            payBridge.pay(result);
        }
    }

    @Override
    public void payV2(PayOrderResultV2 result) {
        PayState.setVersion(2);
        // Stored before paying so the status listener set up in initBlock can prefix every
        // response with this callback.
        YMPayFactory.setCallback(result.callback);
        if (payChannel != null) {
            payChannel.pay(result.type, result);
        }
    }

    /**
     * Forwards a result code to PayBridge; nothing happens if initBlock has not created the bridge
     * yet.
     */
    public final void dispatchPayResult(int resultCode) {
        if (payBridge != null) {
            payBridge.dispatchResult(resultCode);
        }
    }

    @Override
    public void ensureWebResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("KEY_RESULT", result);
        // Result code 9901 carries the page's string under KEY_RESULT; a later call replaces the
        // earlier one, and the caller receives it only when this activity finishes.
        setResult(9901, intent);
    }

    @Override
    public WebView getShareWebView() {
        // Returns the inner WebView of the wrapper, or null before initBlock has found it.
        return webView != null ? webView.getWebView() : null;
    }

    @Override
    public void startPlay(final String audioUrl, String callBack) {
        // The reporter and the player are created once and then reused; the reporter's callback is
        // updated on every call so status goes to the latest callback.
        if (playListener == null) {
            playListener = new PlayStatusReporter();
        }
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(this);
            audioPlayer.setListener(playListener);
        }
        playListener.setUrl(callBack);
        // The same URL toggles playback: pause if playing, resume if paused, otherwise stop and
        // start again. A different URL stops the current track and plays the new one.
        if (audioPlayer.getCurrentUrl().equals(audioUrl)) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else if (audioPlayer.isPaused()) {
                audioPlayer.resume();
            } else {
                audioPlayer.stop();
                audioPlayer.play(new AudioPlayer.Track() {
                    @Override
                    public String getUrl() {
                        return audioUrl;
                    }
                });
            }
        } else {
            audioPlayer.stop();
            audioPlayer.play(new AudioPlayer.Track() {
                @Override
                public String getUrl() {
                    return audioUrl;
                }
            });
        }

    }

    @Override
    public void stopPlay(String callBack) {
        // Status "4" with time 0 is sent to the page first, and then the player, if one exists, is
        // stopped.
        webView.loadScript(callBack + "({\"time\":0,\"status\":\"4\"})");
        if (audioPlayer != null)
            audioPlayer.stop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reporter and stopping the player first keeps status callbacks from reaching
        // a web view that is being destroyed.
        playListener = null;
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
        }
        // The try block lets YMPayFactory.release still run if tearing down the web view throws.
        try {
            if (null != webView) {
                webView.destroyWebView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        YMPayFactory.release();
    }

    // 将播放状态回调给网页的 JS 方法
    private final class PlayStatusReporter extends AudioPlayer.Listener {
        private String url;

        void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void onStart(AudioPlayer.Track track) {
            super.onStart(track);

            // Start always reports time 0, whatever the track position is.
            webView.loadScript(url + "({\"time\":0,\"status\":\"2\"})");
        }

        @Override
        public void onCompletion(AudioPlayer.Track track) {
            super.onCompletion(track);
            webView.loadScript(url + "({\"time\":" + track.getDuration() / 1000 + ",\"status\":\"4\"})");
        }

        @Override
        public void onPause(AudioPlayer.Track track) {
            super.onPause(track);
            webView.loadScript(url + "({\"time\":" + track.getCurPos() / 1000 + ",\"status\":\"1\"})");
        }

        @Override
        public void onError(AudioPlayer.Track track, String message) {
            super.onError(track, message);
            // An error reports the track duration, not the point where playback stopped.
            webView.loadScript(url + "({\"time\":" + track.getDuration() / 1000 + ",\"status\":\"3\"})");
        }

        @Override
        public void onProgress(AudioPlayer.Track track) {
            super.onProgress(track);
            webView.loadScript(url + "({\"time\":" + track.getCurPos() / 1000 + ",\"status\":\"0\"})");
        }
    }
}
