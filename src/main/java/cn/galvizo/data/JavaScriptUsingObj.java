/*
 * Exposes methods that page JavaScript in a WebViewExt can call, and turns each call into an
 * action on the hosting BaseAty: opening screens, sharing, posting, paying, playing media,
 * handling PDFs, and reading or writing cached user state. Bridge calls arrive off the UI thread.
 * Most methods therefore only parse their arguments and hand a Runnable to curAty.runOnUiThread or
 * cwjHandler; a few, such as getVersion, getAppInfo, isApkInstall, kaihu and updateUserInfo, do
 * their work and return directly. Results go back to the page as a script string, usually a
 * callback name followed by arguments, passed to webView.loadScript. Optional features are reached
 * by testing whether curAty implements an interface such as JSCtrlUI, JSPay or JSWebPlayAudio, and
 * the call does nothing when it doesn't. Two pieces of state live in fields: the stock id that
 * mUpdateResults reads, and the pending completeTaskCallback that onTasksDataChanged or
 * onTaskIsDone consumes.
 */
package cn.galvizo.data;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.galvizo.ShareContent;
import cn.galvizo.ShareManager;
import cn.galvizo.WXShareCallbacks;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.WXLoginHelper;
import cn.galvizo.HalfScreenReplyHost;
import cn.galvizo.Analytics;
import cn.galvizo.AppDownloader;
import cn.galvizo.DownloadCallback;
import cn.galvizo.SdkInitializer;
import cn.galvizo.VideoLauncher;
import cn.galvizo.community.aty.SQMengYouQuanAty;
import cn.galvizo.community.data.ReplyParams;
import cn.galvizo.data.user.BindWXHelper;
import cn.galvizo.data.user.JSCtrlUI;
import cn.galvizo.data.user.JSEnsureWebResult;
import cn.galvizo.data.user.JSLiveTelecast;
import cn.galvizo.data.user.JSPay;
import cn.galvizo.data.user.JSWebNeedCall;
import cn.galvizo.data.user.JSWebPlayAudio;
import cn.galvizo.data.user.Quote3MinuteHandler;
import cn.galvizo.fund.aty.FundHomeAty;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pay.PayOrderResultV1;
import cn.galvizo.pay.PayOrderResultV2;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.PageResult;
import cn.galvizo.EventTracker;
import cn.galvizo.std.view.WebViewExt;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.utils.PathUtils;
import cn.galvizo.utils.ShareResultReporter;
import cn.galvizo.utils.QQGroupUtils;
import cn.galvizo.utils.AppHelper;
import cn.galvizo.utils.AppInstallChecker;
import cn.galvizo.utils.SystemInitializer;
import cn.galvizo.video.pojo.JsPlay;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;
import cn.galvizo.Navigator;

import com.bairuitech.demo.YMKaihuUtils;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptUsingObj
{
    public static final String jsToJavaObj = "goods";
    /**
     * Receives the scripts sent back to the page through loadScript, and handles reloads and
     * height notifications. It also supplies the entry host for openurl and decides in getAppInfo
     * whether the token is included; those two paths check it for null first.
     */
    private WebViewExt webView;
    /**
     * Name of a page JavaScript function saved by completeTask and fired at most once by
     * onTasksDataChanged or onTaskIsDone, which append "()" and clear it. A null or empty value
     * means nothing is pending.
     */
    private String completeTaskCallback = null;
    /**
     * Activity that every bridge action runs against. It is tested with instanceof against
     * optional interfaces (JSCtrlUI, JSPay, HalfScreenReplyHost and others), and a call that needs
     * an interface the activity lacks does nothing.
     */
    protected BaseAty curAty = null;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this object, and its posts run there. Constructing this object on a thread
     * without a Looper throws. Methods use it interchangeably with curAty.runOnUiThread.
     */
    private final Handler cwjHandler = new Handler();
    /**
     * Reused list handed to startQuote or startBKHome. mUpdateResults clears it and adds exactly
     * one id on every run.
     */
    private ArrayList<Integer> listArr = new ArrayList<Integer>();
    /**
     * Picture style chosen by the showgoods overloads: 0 maps to SystemInfo.g_PicCur and any other
     * value to g_PicHis. It starts from SystemInfo.getGoodsStyle().
     */
    private int m_nType = SystemInfo.getGoodsStyle();
    /**
     * Stock id handed from the bridge thread to mUpdateResults. The runnable reads whatever the
     * field holds when it executes, not the value at call time, and a value of zero or below
     * triggers its fallback.
     */
    private int id;
    /**
     * Set through setDialogCallBack. closeDialog invokes it and skips the call while it is null.
     */
    private DialogCallBack dialogCallBack;

    private WXLoginHelper wxLoginHelper;

    /**
     * Keeps both references exactly as given. Nothing is posted or parsed until the page calls a
     * bridge method.
     */
    public JavaScriptUsingObj(BaseAty aty, WebViewExt webView)
    {
        this.curAty = aty;
        this.webView = webView;
    }

    /**
     * 看股买股
     * @param id
     */
    @android.webkit.JavascriptInterface
    public void showgoods(int id)
    {
        Log.v("jsm", "showgoods");
        // Delegates straight to searchStock, which stores the id and schedules mUpdateResults. An
        // id of zero or below opens the first optional stock instead, or stock 1 when that list is
        // empty.
        searchStock(id);
    }

    /**
     * 看股买股
     * @param id
     * @param copy
     * @param height
     * @param width
     */
    @android.webkit.JavascriptInterface
    public void showgoods(int id, int copy, String  height,String width)
    {
        Log.v("jsm", "showgoods1");
        // copy works as a flag. 0 selects the current picture style and any other value selects
        // the historical one; for example, copy 1 sets m_nType to g_PicHis.
        if (copy == 0)
        {
            m_nType = SystemInfo.g_PicCur;
        }
        else
        {
            m_nType = SystemInfo.g_PicHis;
        }

        // The id is stored before posting because mUpdateResults reads the field on the UI thread
        // rather than receiving the id as an argument.
        this.id = id;
        curAty.runOnUiThread(mUpdateResults);
    }

    /**
     * 看股买股
     * @param id
     * @param nType
     * @param height
     */
    @android.webkit.JavascriptInterface
    public void showgoods(int id, int nType, String height)
    {
        Log.v("jsm", "showgoods2");
        // Same mapping as the copy flag above: nType 0 gives g_PicCur and anything else gives
        // g_PicHis.
        if (nType==0)
        {
            m_nType = SystemInfo.g_PicCur;
        }
        else
        {
            m_nType = SystemInfo.g_PicHis;
        }

        this.id = id;
        curAty.runOnUiThread(mUpdateResults);
    }

    /**
     * 看股买股
     * @param id
     * @param showType
     */
    @android.webkit.JavascriptInterface
    public void showgoods(String id, String showType)
    {
        Log.v("jsm", "showgoods3");
        int tmpId = 0;
        // isDigitsOnly rejects signs and spaces, so "-5" or " 5" leave tmpId at 0. A digit run too
        // long for an int makes Integer.valueOf throw NumberFormatException.
        if(!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id))
        {
            tmpId = Integer.valueOf(id);
        }

        // Unlike showgoods(String), an id of 0 does nothing here instead of falling back to the
        // first optional stock. The style passed on is SystemInfo.getGoodsStyle(), which becomes
        // g_PicCur only when it is 0. Single quotes are stripped from showType, so showType must
        // not be null.
        if(tmpId != 0)
        {
            showgoods(tmpId, SystemInfo.getGoodsStyle(), showType.replace("'", ""));
        }
    }

    /**
     * 看股买股
     * @param id
     * @param showType
     */
    @android.webkit.JavascriptInterface
    public void showgoods(int id, String showType)
    {
        Log.v("jsm", "showgoods4");
        // Forwards to the three-argument overload with the app's goods style as nType; showType
        // must not be null because replace is called on it. Example: id 1001 with style 0 sets
        // m_nType to g_PicCur and opens stock 1001 through mUpdateResults.
        showgoods(id, SystemInfo.getGoodsStyle(), showType.replace("'", ""));
    }

    /**
     * 看股买股，只需要股票id
     * @param id
     */
    @android.webkit.JavascriptInterface
    public void showgoods(String id)
    {
        Log.v("jsm", "showgoods5");
        // Only a non-empty, all-digit string goes on. "0" passes the test and reaches searchStock,
        // where mUpdateResults swaps it for the first optional stock or 1.
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id))
        {
            searchStock(Integer.valueOf(id));
        }
    }

    /**
     * 打开指定用户的萌友圈页面
     * @param userId
     */
    @android.webkit.JavascriptInterface
    public void myFunsTopics(final String userId)
    {
        Log.v("jsm", "myFunsTopics");
        // Starts SQMengYouQuanAty with userId in a "userId" extra. The id is passed through
        // unchecked, so a null or empty value reaches the activity as it is.
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {

                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                Intent intent = new Intent(curAty, SQMengYouQuanAty.class);
                intent.putExtras(bundle);
                curAty.startActivity(intent);
            }
        });
    }

    /**
     * 发帖
     * @param barId         圈子id
     * @param topicType     主题类型
     * @param replyTitle    默认标题
     * @param contentTitle  默认内容
     */
    @android.webkit.JavascriptInterface
    public void sendPost(final String barId,final String barType,final String topicType,final String replyTitle,final String contentTitle,final String wordsLimit,final String callback)
    {
        Log.v("jsm", "sendPost");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The word limit is parsed first. A null or non-numeric wordsLimit ends the call
                // silently, before the login check, so no screen opens at all.
                int limit;
                try
                {
                    limit = Integer.parseInt(wordsLimit);
                }
                catch (NumberFormatException e)
                {
                    return;
                }
                // Anonymous users are sent to LoginAty instead of the post editor. Nothing here
                // stores the post request to resume it after login.
                if(YMUser.instance.isLoginByAnonymous())
                {
                    Intent intent = new Intent(curAty, LoginAty.class);
                    curAty.startActivity(intent);
                    return;
                }
                // An empty barId opens nothing and sends no feedback to the page.
                if(!TextUtils.isEmpty(barId))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("barId",barId);
                    bundle.putString("title","发帖");
                    bundle.putString("barType",barType);
                    // topicType 12 sets hasTitle true, any other number sets it false, and an
                    // unparseable topicType falls back to true. Example: "12" gives true, "3"
                    // gives false, "abc" gives true.
                    int type = 12;
                    try {
                        type = Integer.parseInt(topicType);
                        if(type == 12)
                        {
                            bundle.putBoolean("hasTitle", true);
                        }
                        else
                        {
                            bundle.putBoolean("hasTitle", false);
                        }
                    }catch (Exception ex)
                    {
                        bundle.putBoolean("hasTitle", true);
                    }

                    // barType "4" makes the title mandatory independently of hasTitle. For
                    // example, barType "4" with topicType "3" yields hasTitle false but
                    // mustInputTitle true.
                    if("4".equals(barType))
                    {
                        bundle.putBoolean("mustInputTitle",true);
                    }
                    else
                    {
                        bundle.putBoolean("mustInputTitle",false);
                    }

                    bundle.putString("replyTitle",replyTitle);
                    bundle.putString("contentTitle",contentTitle);
                    // The page's callback name is only placed in the bundle; this class never
                    // invokes it for posts.
                    bundle.putString("callback",callback);
                    bundle.putInt("contentLimit",limit);
                    // Navigator.openWithBundle receives only the bundle, so every option for the
                    // editor must travel in the keys written above.
                    Navigator.openWithBundle(curAty, bundle);
                }
            }
        });
    }

    /**
     * 发帖，不带默认标题和内容
     *
     * @param barId
     * @param barType
     * @param topicType
     * @param contentLimit
     */
    @android.webkit.JavascriptInterface
    public void writePost(final String barId, final String barType, final String topicType, final String contentLimit, String jscallback)
    {
        Log.v("jsm", "writePost");
        // Same flow as sendPost, with an empty default title and content. contentLimit is the word
        // limit parsed there, so a non-numeric value still aborts silently.
        sendPost(barId, barType, topicType, "", "", contentLimit, jscallback);
    }

    /**
     * 回复
     * @param topicId   主题id
     * @param id        回复的评论id
     * @param replyTo   回复谁
     * @param replyTitle 回复字数限制
     */
    @android.webkit.JavascriptInterface
    public void reply(final String topicId,final String id,final String replyTitle,final String replyTo)
    {
        Log.v("jsm", "reply");
        // Despite its name, replyTitle is the word limit. It is parsed here on the bridge thread,
        // so a non-numeric value throws NumberFormatException to the bridge caller and nothing is
        // posted to the UI thread.
        final int wordLimit = Integer.parseInt(replyTitle);
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                boolean hasTitle = false;

                // The reply editor shows a title only when the host page's own isHasTitle flag
                // says so. Hosts that don't implement JSCtrlUI always get false.
                if(curAty instanceof JSCtrlUI)
                {
                    hasTitle = ((JSCtrlUI)curAty).isHasTitle();
                }

                if(YMUser.instance.isLoginByAnonymous())
                {
                    Intent intent = new Intent(curAty, LoginAty.class);
                    curAty.startActivity(intent);
                    return;
                }

                // A non-empty id replies to that post, titled "回复" plus replyTo, or "回复帖子" when
                // replyTo is empty. An empty id comments on the topic itself, titled "评论" plus
                // replyTo, with nothing appended when replyTo is empty.
                if(!TextUtils.isEmpty(id))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", topicId);
                    bundle.putString("postId", id);
                    bundle.putString("title", "回复" + (TextUtils.isEmpty(replyTo)?"帖子":replyTo));
                    bundle.putBoolean("hasTitle", hasTitle);
                    bundle.putInt("contentLimit", wordLimit);
                    Navigator.openWithBundle(curAty, bundle);
                }
                else
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", topicId);
                    bundle.putString("title", "评论"+(TextUtils.isEmpty(replyTo)?"":replyTo));
                    bundle.putBoolean("hasTitle", hasTitle);
                    bundle.putInt("contentLimit", wordLimit);
                    Navigator.openWithBundle(curAty,bundle);
                }
            }
        });
    }

    /**
     * @param topicId   主题id
     * @param postId    帖子id
     * @param wordLimit 回复字数限制
     * @param replyTo   回复谁
     */
    @android.webkit.JavascriptInterface
    public void replyHalfScreen(final String topicId, final String postId, final String wordLimit,
                                final String replyTo, final String callback)
    {
        Log.v("jsm", "replyHalfScreen");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A null or non-numeric limit aborts silently, as in sendPost. There is no login
                // check on this path, and only hosts implementing HalfScreenReplyHost show
                // anything.
                int limit;
                try
                {
                    limit = Integer.parseInt(wordLimit);
                }
                catch (NumberFormatException e)
                {
                    return;
                }
                if (curAty instanceof HalfScreenReplyHost)
                {
                    ReplyParams replyParams = new ReplyParams();
                    // Empty topic or post ids are left unset on ReplyParams rather than stored as
                    // empty strings. replyTo and callback are copied whatever they hold.
                    if (!TextUtils.isEmpty(topicId))
                    {
                        replyParams.setTopicId(topicId);
                    }

                    if (!TextUtils.isEmpty(postId))
                    {
                        replyParams.setPostId(postId);
                    }

                    replyParams.setWordLimit(limit);
                    replyParams.setReplyTo(replyTo);
                    replyParams.setCallback(callback);

                    ((HalfScreenReplyHost) curAty).showReplyHalfScreen(replyParams);
                }
            }
        });
    }

    /**
     * 登录
     */
    @android.webkit.JavascriptInterface
    public void login()
    {
        Log.v("jsm", "login");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent = new Intent(curAty, LoginAty.class);
                // Started for a result with request code 404, so the outcome reaches
                // curAty.onActivityResult under that code.
                curAty.startActivityForResult(intent, 404);
            }
        });
    }

    /**
     * 登录
     */
    @android.webkit.JavascriptInterface
    public void login(final String url)
    {
        Log.v("jsm", "login2");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent = new Intent(curAty, LoginAty.class);
                // redirectUrl travels to LoginAty as an extra; this class never reads it back.
                intent.putExtra("redirectUrl", url);
                curAty.startActivityForResult(intent, 404);
            }
        });
    }

    /**
     * 分享
     * @param params  新版分享参数
     */
    @android.webkit.JavascriptInterface
    public void shareWithJSON(final String params)
    {
        Log.v("jsm", "shareWithJSON");
        // Empty input and text that getShareObj can't parse both end here, without any callback to
        // the page.
        if(TextUtils.isEmpty(params))
        {
            return;
        }

        final JSCallShare obj = getShareObj(params);
        if(obj == null || obj.obj == null)
        {
            return;
        }

        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Analytics.logEvent("web_share", obj.obj.getUrl());
                // The page's callback name is stored in a static field of ShareResultReporter
                // before sharing starts, and each share call replaces the previous value.
                ShareResultReporter.shareCallback = obj.callBack;
                // obj.id selects the channel. 0 opens the host's share panel (JSCtrlUI hosts
                // only), while 1, 2, 4 and 5 go straight to ShareManager with channel codes 3, 5,
                // 4 and 0. Any other id only logs the event and stores the callback.
                switch (obj.id)
                {
                    case 0:
                        if(curAty instanceof JSCtrlUI)
                        {
                            ((JSCtrlUI) curAty).showSharePop(obj);
                        }
                        break;
                    case 1:
                        ShareManager.getInstance().share(curAty, 3, obj.obj);
                        break;
                    case 2:
                        // Only this path and id 5 install result listeners. This one reports 0 on
                        // success and 2 on failure through reportShareResult.
                        ShareManager.getInstance().getFirstCallbacks().setShareListener(new WXShareCallbacks.ShareListener()
                        {
                            @Override
                            public void onShareSuccess()
                            {
                                ShareResultReporter.reportShareResult(0);
                            }

                            @Override
                            public void onShareFailed()
                            {
                                ShareResultReporter.reportShareResult(2);
                            }
                        });
                        ShareManager.getInstance().share(curAty, 5, obj.obj);
                        break;
                    case 4:
                        ShareManager.getInstance().share(curAty, 4, obj.obj);
                        break;
                    case 5:
                        // Listener on the second callbacks object reports 0 on success, 2 on
                        // failure and 1 on cancel through reportShareResultAlt.
                        ShareManager.getInstance().getSecondCallbacks().setShareListener(
                                new cn.galvizo.ShareCallbacks.ShareListener()
                                {
                                    @Override
                                    public void onShareSuccess()
                                    {
                                        ShareResultReporter.reportShareResultAlt(0);
                                    }

                                    @Override
                                    public void onShareFailed()
                                    {
                                        ShareResultReporter.reportShareResultAlt(2);
                                    }

                                    @Override
                                    public void onShareCancel()
                                    {
                                        ShareResultReporter.reportShareResultAlt(1);
                                    }
                                }
                        );
                        ShareManager.getInstance().share(curAty, 0, obj.obj);
                        break;
                }
            }
        });
    }

    /**
     * Returns null only when the text is not a JSON object. Missing keys fall back to optString's
     * "" and optInt's 0, so {"url":"u"} yields id 0 (share panel), showItem 0 (no ITEM bits) and
     * empty title and content. The default logo bitmap is decoded again on every call.
     */
    private JSCallShare getShareObj(String params)
    {
        JSCallShare result = null;
        try
        {
            JSONObject jo = new JSONObject(params);
            result = new JSCallShare();
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(jo.optString("title"));
            shareContent.setContent(jo.optString("content"));
            shareContent.setIconUrl(jo.optString("iconUrl"));
            shareContent.setUrl(jo.optString("url"));
            shareContent.setType(jo.optInt("type"));
            shareContent.setBitmap(getDefaultPFBitmap());

            result.obj = shareContent;
            result.id = jo.optInt("id");
            result.callBack = jo.optString("callBack");
            result.showItem = jo.optInt("showItem");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分享
     * @param id 分享渠道，0为弹出分享面板
     */
    @android.webkit.JavascriptInterface
    public void share(final String title, final String url, final int id, final String bitmapUrl,
                      final String iconUrl, final String content, final int type, final String callback)
    {
        Log.v("jsm", "share");
        // Channels 1, 2 and 4 build their ShareContent through ShareManager.createShareContent
        // with the logo bitmap. Id 5 passes the cached logo file path from getPFBmpDefaultPath
        // instead.
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Analytics.logEvent("web_share", url);
                ShareResultReporter.shareCallback = callback;
                switch (id)
                {
                    // mgr and shareContent are declared in this first case, but a switch body is a
                    // single scope. The later cases reuse those names and must assign them before
                    // reading them.
                    case 5:
                        ShareManager mgr = ShareManager.getInstance();
                        ShareContent shareContent = mgr.createShareContent(title, content, url, getPFBmpDefaultPath(), null, "", type);
                        mgr.getSecondCallbacks().setShareListener(new cn.galvizo.ShareCallbacks.ShareListener()
                        {
                            @Override
                            public void onShareSuccess()
                            {
                                ShareResultReporter.reportShareResultAlt(0);
                            }

                            @Override
                            public void onShareFailed()
                            {
                                ShareResultReporter.reportShareResultAlt(2);
                            }

                            @Override
                            public void onShareCancel()
                            {
                                ShareResultReporter.reportShareResultAlt(1);
                            }
                        });
                        mgr.share(curAty, 0, shareContent);
                        break;
                    case 0:
                        if(curAty instanceof JSCtrlUI)
                        {
                            JSCallShare obj = new JSCallShare();
                            ShareContent shareContentt = new ShareContent();
                            shareContentt.setTitle(title);
                            shareContentt.setContent(content);
                            shareContentt.setIconUrl(iconUrl);
                            shareContentt.setUrl(url);
                            shareContentt.setBitmap(getDefaultPFBitmap());
                            shareContentt.setType(type);
                            obj.obj = shareContentt;
                            obj.id = id;
                            obj.callBack = callback;
                            // 0x0f sets all four JSCallShare ITEM bits (1 | 2 | 4 | 8 = 15), so
                            // the panel gets every item. shareWithJSON takes showItem from the
                            // JSON instead.
                            obj.showItem = 0x0000000f;
                            ((JSCtrlUI)curAty).showSharePop(obj);
                        }
                        break;

                    case 1:
                        mgr = ShareManager.getInstance();
                        shareContent = mgr.createShareContent(title, content, url, "", getDefaultPFBitmap(), "", type);
                        mgr.share(curAty, 3, shareContent);
                        break;

                    case 2:
                        mgr = ShareManager.getInstance();
                        shareContent = mgr.createShareContent(title, content, url, "", getDefaultPFBitmap(), "", type);
                        mgr.getFirstCallbacks().setShareListener(new WXShareCallbacks.ShareListener()
                        {
                            @Override
                            public void onShareSuccess()
                            {
                                ShareResultReporter.reportShareResult(0);
                            }

                            @Override
                            public void onShareFailed()
                            {
                                ShareResultReporter.reportShareResult(2);
                            }
                        });
                        mgr.share(curAty, 5, shareContent);
                        break;

                    case 4:
                        mgr = ShareManager.getInstance();
                        shareContent = mgr.createShareContent(title, content, url, "", getDefaultPFBitmap(), "", type);
                        mgr.share(curAty, 4, shareContent);
                        break;
                }
            }
        });
    }

    /**
     * 获取默认分享图文件路径
     * @return
     */
    private String getPFBmpDefaultPath()
    {
        // The file is written once and then reused. If it already exists, its path is returned
        // with whatever contents the file has.
        String path = SystemInitializer.getBaseDir() + "/logo_f_temp.png";
        final File f = new File(path);
        if (!f.exists()) {

            Bitmap b = getDefaultPFBitmap();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(path);
                // The bitmap is written with JPEG compression at quality 100. If opening the
                // stream fails, the trace is printed and the same path is still returned.
                b.compress(Bitmap.CompressFormat.JPEG, 100,
                        out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }finally
            {
                // The bitmap exists only to be written here, so it is recycled in finally whether
                // or not the write succeeded.
                b.recycle();
                if (out != null)
                {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return path;
    }

    private Bitmap getDefaultPFBitmap()
    {
        // Decodes a new Bitmap from R.drawable.logo_f on each call. getPFBmpDefaultPath recycles
        // the copy it gets; the share paths hand theirs to ShareContent.
        return BitmapFactory.decodeResource(curAty.getResources(), R.drawable.logo_f);
    }

    @android.webkit.JavascriptInterface
    public String getVersion()
    {
        Log.v("jsm", "getVersion");
        // Runs synchronously on the bridge thread, so the page receives the version string as the
        // call's return value.
        String version = YMProduct.getAppVersion();
        return version;
    }

    /**
     * 查看新闻
     * @param url
     */
    @android.webkit.JavascriptInterface
    public void openurl(final String url)
    {
        Log.v("jsm", "openurl");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // An empty or null url does nothing.
                if(!TextUtils.isEmpty(url))
                {
                    curAty.closeKeyBoard();
                    Bundle bundle = new Bundle();
                    // A url containing this host string also sets key_is_fund. The test is a plain
                    // substring match anywhere in the url, query string included.
                    if(url.contains("finance.vendor.example"))
                    {
                        bundle.putBoolean("key_is_fund", true);
                    }
                    bundle.putString("key_url", url);
                    // Carries the current page's entry host into the new page's bundle; the value
                    // is null when webView is null.
                    bundle.putString("key_entry_host", webView != null ? webView.getEntryHost() : null);
                    curAty.startWebPage(bundle);
                }
            }
        });
    }

    /**
     * 购买
     * @param code 短信接收号码
     * @param msg 短信内容
     */
    @android.webkit.JavascriptInterface
    public void purchase(final String code, final String msg)
    {
        Log.v("jsm", "purchase");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Builds an smsto: URI so the SMS composer opens with code as the recipient and
                // msg prefilled through the sms_body extra; the user still has to send it. If no
                // activity handles SENDTO, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse("smsto:" + code);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", msg);
                curAty.startActivity(intent);
            }
        });
    }

    private final Runnable mUpdateResults = new Runnable()
    {
        public void run()
        {
            if(id<=0)
            {
                // Ids of zero or below are replaced with the first entry of the user's
                // optional-stock list, or with 1 when that list is empty. Example: id 0 and zxgAry
                // [600519, 1] open 600519.
                UserOptionalStockInfo info = YMDataMemory.getInstance().getUserOptionalStockInfo();
                if(info.zxgAry.size() >0)
                {
                    id = info.zxgAry.get(0);
                }
                else
                {
                    id = 1;
                }
            }

            // The id's group decides the screen. Non-positive groups, and groups that
            // GroupTypeUtils doesn't mark as BK, open startQuote; BK groups open startBKHome. Both
            // receive a one-element list and start index 0.
            short group = GroupTypeUtils.getGroup(id);
            // The same list instance is reused on every run, so it is cleared first to keep
            // exactly one element.
            listArr.clear();
            if (group<=0 || !GroupTypeUtils.isBKGroup(group))
            {
                listArr.add(id);
                curAty.startQuote(null,listArr, 0);
            }
            else
            {
                listArr.add(id);
                curAty.startBKHome(listArr, 0, false, 0);
            }
        }
    };

    @android.webkit.JavascriptInterface
    private void searchStock(int id)
    {
        Log.v("jsm", "searchStock");
        // Writes the shared id field and schedules mUpdateResults. The runnable reads the field
        // when it runs, so two calls made before it executes both open the later id.
        this.id = id;
        curAty.runOnUiThread(mUpdateResults);
    }

    /**
     * 复制
     * @param text
     */
    @android.webkit.JavascriptInterface
    public void copy(final String text)
    {
        Log.v("jsm", "copy");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ClipboardManager clipboard = (ClipboardManager)
                        curAty.getSystemService(Context.CLIPBOARD_SERVICE);
                // Below HONEYCOMB nothing is copied. The stored text is trimmed, so " abc "
                // becomes "abc".
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ClipData clipData = ClipData.newPlainText(text, null);
                    clipboard.setText(text.trim());
                }
            }
        });
    }

    /**
     * 关闭当前页面
     */
    @android.webkit.JavascriptInterface
    public void goback()
    {
        Log.v("jsm", "goback");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Finishes the host activity rather than navigating back inside the WebView.
                // goLastWeb instead leaves the choice to JSWebNeedCall hosts.
                if(curAty != null)
                {
                    curAty.finish();
                }
            }
        });
    }

    /**
     * 按任务id完成任务
     *
     * @param taskid
     * @param jsCallback
     */
    @android.webkit.JavascriptInterface
    public void completeTask(final String taskid, final String jsCallback)
    {
        Log.v("jsm", "completeTask");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A blank jsCallback keeps any callback stored by an earlier call, and a non-blank
                // one replaces it. Either way the name waits in completeTaskCallback until
                // onTasksDataChanged or onTaskIsDone fires it.
                if (!TextUtils.isEmpty(jsCallback) && jsCallback.trim().length() > 0)
                {
                    // 保存js回调
                    completeTaskCallback = jsCallback.trim();
                }
                AppHelper helper = AppHelper.instance;
                Integer.valueOf(taskid).intValue();
                // onTaskCompleted is called statically. The notifications that reach
                // onTasksDataChanged or onTaskIsDone are not raised anywhere in this class.
                AppHelper.onTaskCompleted();
            }
        });
    }

    /**
     * 改变积分
     *
     * @param taskid
     * @param pointChange
     */
    @android.webkit.JavascriptInterface
    public void pointChange(final String taskid, final String pointChange)
    {
        Log.v("jsm", "pointChange");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The parsed amount is added to the cached coin total, so a negative string
                // subtracts: coin 100 with "-30" becomes 70. A non-numeric value throws
                // NumberFormatException inside the posted runnable.
                YMUser.instance.coin += Integer.parseInt(pointChange);
            }
        });
    }

    /**
     * 打开指定页面
     *
     * @param pageid
     */
    @android.webkit.JavascriptInterface
    public void openPage(final String pageid)
    {
        Log.v("jsm", "openPage");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // pageid is passed unchanged, through doFragJump, to
                // BaseAty.startActivity(String).
                doFragJump(pageid);
            }
        });
    }

    /**
     * 根据页面id跳转到界面
     */
    private void doFragJump(String pageIndex)
    {
        // Relies on BaseAty's startActivity(String) overload to resolve the page id to a screen.
        curAty.startActivity(pageIndex);
    }

    /**
     * 检查任务状态
     *
     * @param taskId
     * @param functionName
     */
    @Deprecated
    @android.webkit.JavascriptInterface
    public void checkTaskStatus(final String taskId, final String functionName)
    {
        Log.v("jsm", "checkTaskStatus");
        try
        {
            // Parsing only validates taskId. Integer.valueOf accepts an optional sign, so "7" and
            // "-7" pass, while "7a" is swallowed by the empty catch and no script runs.
            @SuppressWarnings("unused")
            Integer tmp = Integer.valueOf(taskId);
            // Builds functionName(taskId,0,status); where status is 0 for anonymous users and 1
            // otherwise. Example: functionName "onStatus" with taskId "7" for a logged-in user
            // gives onStatus(7,0,1);.
            StringBuilder strbd = new StringBuilder("");
            strbd.append(functionName);
            strbd.append("(");
            strbd.append(taskId);
            strbd.append(",0,");
            if (YMUser.instance.isLoginByAnonymous())
            {
                strbd.append("0);");
            }
            else
            {
                strbd.append("1);");
            }
            callJavascriptCallback(strbd.toString());
        }
        catch (NumberFormatException ex)
        {
        }
    }

    private void callJavascriptCallback(final String script)
    {
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The call is posted to the UI thread because WebView methods must run on the
                // thread the view was created on, and callers may be on the bridge thread.
                webView.loadScript(script);
            }
        });
    }

    /**
     * 添加自选，当前不做处理
     */

    @android.webkit.JavascriptInterface
    public void addZxg(String id)
    {
        Log.v("jsm", "addZxg");
    }

    /**
     * 刷新页面
     */
    @android.webkit.JavascriptInterface
    public void reload()
    {
        Log.v("jsm", "reload");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Reloads the current page in place and keeps the activity. reLoad(url), by
                // contrast, opens a new page and finishes this one.
                webView.reload();
            }
        });
    }

    /**
     * 播放视频
     *
     * @param params
     */
    @android.webkit.JavascriptInterface
    public void playVideo(final String params)
    {
        Log.v("jsm", "playVideo");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Gson returns null for null or empty params, and the check below skips that case.
                // A missing uiType defaults to "1".
                JsPlay jsPlay = new GsonBuilder().create().fromJson(params, JsPlay.class);
                if (jsPlay != null)
                {
                    VideoLauncher.startVideo(curAty, jsPlay.videoIdentity, TextUtils.isEmpty(jsPlay.uiType) ? "1" : jsPlay.uiType);
                }
            }
        });
    }

    /**
     * 显示提示
     *
     * @param params
     */
    @android.webkit.JavascriptInterface
    public void showNotify(final String params)
    {
        Log.v("jsm", "showNotify");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The raw params string is shown as the tip text; nothing is parsed.
                curAty.showTip(params);
            }
        });
    }

    /******************************************************************************************************************************
     * 硬广文章播放音频
     *
     * @param audioObj 所用参数
     *                 <p>
     *                 playAudio（String）
     *                 （传入一个stringify的json）
     *                 例如：JSON.stringify({audioUrl:”some url”,
     *                 callback:”getSeekProgress”})
     *                 <p>
     *                 2. audioUrl – 表示播放的音频url
     *                 3. callback – 表示播放进度的回调函数
     *                 （getSeekProgress(Min,Second,MillionSeconds)）
     ******************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void playAudio(final String audioObj)
    {
        Log.v("jsm", "playAudio");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (!TextUtils.isEmpty(audioObj))
                {
                    try
                    {
                        JSONObject jsonObj = new JSONObject(audioObj);
                        // The has() guards turn missing keys into empty strings. An empty
                        // audioUrl, or a host without JSWebPlayAudio, plays nothing, and malformed
                        // JSON is swallowed by the catch.
                        String audioUrl = jsonObj.has("audioUrl") ? jsonObj.getString("audioUrl") : "";
                        String playAudioCallback = jsonObj.has("callback") ? jsonObj.getString("callback") : "";
                        if (!TextUtils.isEmpty(audioUrl) && curAty instanceof JSWebPlayAudio)
                        {
                            JSWebPlayAudio pa = (JSWebPlayAudio) curAty;
                            pa.startPlay(audioUrl, playAudioCallback);
                        }
                    }
                    catch (Exception ex)
                    {
                    }
                }
            }
        });
    }

    /******************************************************************************************************************************
     * 硬广文章停止播放音频
     *
     * @param stopObj 所用参数
     *                <p>
     *                1. stopAudio（String）
     *                （传入一个stringify的json）
     *                例如：JSON.stringify({callback:”getSeekProgress”})
     *                <p>
     *                2. callback – 表示播放进度的回调函数
     *                （getSeekProgress(Min,Second,MillionSeconds)）
     ******************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void stopAudio(final String stopObj)
    {
        Log.v("jsm", "stopAudio");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    JSONObject jsonObj = new JSONObject(stopObj);
                    // Unlike playAudio, stopPlay is called even when callback is absent (as an
                    // empty string). A null or malformed stopObj throws inside the try and is
                    // ignored.
                    String playAudioCallback = jsonObj.has("callback") ? jsonObj.getString("callback") : "";
                    if (curAty instanceof JSWebPlayAudio)
                    {
                        JSWebPlayAudio pa = (JSWebPlayAudio) curAty;
                        pa.stopPlay(playAudioCallback);
                    }

                }
                catch (Exception ex)
                {
                }
            }
        });
    }

    /******************************************************************************************************************************
     * 打开评论列表页面
     *
     * @param url      评论列表地址
     * @param postId   评论ID
     * @param title    分享标题
     * @param content  分享内容
     * @param shareUrl 分享地址
     ******************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void openCommentList(final String url, final String postId, final String title,
                                final String content, final String shareUrl)
    {
        Log.v("jsm", "openCommentList");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Bundle bundle = new Bundle();
                // The new page gets a share action filled from shareUrl, title and content. Its
                // own title is fixed to "详情" whatever the title argument holds.
                bundle.putBoolean("key_show_share", true);
                bundle.putString("key_share_url", shareUrl);
                bundle.putString("key_url", url);
                bundle.putString("key_title", "详情");
                bundle.putString("EXTRA_KEY_SHARE_CONTENT", content);
                bundle.putString("EXTRA_KEY_SHARE_TITLE", title);
                curAty.startWebPage(bundle);
            }
        });
    }

    /******************************************************************************************************************************
     * 加入QQ群接口
     *
     * @param groupName 群名称
     * @param groupKey  群唯一标识
     *********************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void joinQQGroup(final String groupName, final String groupKey)
    {
        Log.v("jsm", "joinQQGroup");
        // An empty groupKey does nothing, and only the key is passed on to QQGroupUtils.
        if (!TextUtils.isEmpty(groupKey))
        {
            cwjHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    QQGroupUtils.joinQQGroup(curAty, groupKey);
                }
            });
        }
    }

    /******************************************************************************************************************************
     *控制TitleBar是否显示
     *
     * @param show
     ********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void toggleTitleBar(final boolean show)
    {
        Log.v("jsm", "toggleTitleBar");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Hosts without JSCtrlUI ignore the call.
                if (curAty instanceof JSCtrlUI)
                {
                    ((JSCtrlUI) curAty).toggleTitleBar(show);
                }
            }
        });
    }

    /**********************************************************************************************************************************
     * 清除历史记录
     *
     ***********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void clearHistory()
    {
        Log.v("jsm", "clearHistory");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Clears history through the host's JSCtrlUI implementation; other hosts ignore
                // the call.
                if (curAty instanceof JSCtrlUI)
                {
                    ((JSCtrlUI) curAty).clearHistory();
                }
            }
        });
    }

    /**********************************************************************************************************************************
     * 用户信息上传
     *
     * @param totalExperience 总的经验值
     * @param icoin           总的金币
     * @param level           级别
     * @param currExperience  当前经验值
     * @param rightHight      等级高低
     **********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void updateUserInfo(final int totalExperience, final int icoin, final int level,
                               final int currExperience, final int rightHight)
    {
        Log.v("jsm", "updateUserInfo");
        // Writes straight into the YMUser singleton on the bridge thread, with no posting. Note
        // the mapping: totalExperience goes to exp and currExperience goes to nextEXP.
        YMUser.instance.exp = totalExperience;
        YMUser.instance.coin = icoin;
        YMUser.instance.level = level;
        YMUser.instance.nextEXP = currExperience;
        YMUser.instance.rightHight = rightHight;
    }

    /**********************************************************************************************************************************
     * 回到上页
     *
     **********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void goLastWeb()
    {
        Log.v("jsm", "goLastWeb");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // JSWebNeedCall hosts handle the back step in onAtyBackPressed and other hosts
                // ignore it, whereas goback always finishes the activity.
                if (curAty instanceof JSWebNeedCall)
                {
                    ((JSWebNeedCall) curAty).onAtyBackPressed();
                }
            }
        });
    }

    /**********************************************************************************************************************************
     * 判断apk是否安装
     *
     *
     *
     * @param packageName 包名
     * @return true安装了, false未安装
     **********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public boolean isApkInstall(final String packageName)
    {
        Log.v("jsm", "isApkInstall");
        // Answered synchronously, so the page gets the boolean as the call's return value.
        return AppInstallChecker.isInstalled(curAty, packageName);
    }

    /**********************************************************************************************************************************
     * 开户
     *
     * @param packageName 无法打开开户页面时用于降级处理的包名
     * @param launcher    开户页面的uri
     * @return 是否启动完成
     **********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public boolean kaihu(final String packageName, final String launcher)
    {
        Log.v("jsm", "kaihu");
        try
        {
            // Runs directly on the bridge thread. Any exception while parsing or starting the
            // launcher URI, including a null launcher or no matching activity, falls back to
            // AppInstallChecker.launchFallback with packageName, and its result is returned. true
            // therefore means one of the two launches reported success.
            Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse(launcher));
            // NEW_TASK starts the target in its own task rather than on top of this activity's
            // task.
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            curAty.startActivity(launch);
            return true;
        }
        catch (Exception ex)
        {
            return AppInstallChecker.launchFallback(curAty, packageName);
        }
    }

    /**********************************************************************************************************************************
     * 开户web sdk
     *
     * @param strOptions 开户的json对象
     **********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void kaiHuSdk(final String strOptions)
    {
        Log.v("jsm", "kaiHuSdk");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The options string goes to YMKaihuUtils unparsed.
                YMKaihuUtils.kaihu(curAty, strOptions);
            }
        });
    }

    /**********************************************************************************************************************************
     * 基金我的资产
     *
     **********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void goFundMyAsset()
    {
        Log.v("jsm", "goFundMyAsset");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Bundle bundle = new Bundle();
                // FundHomeAty receives pageid 2 in its extras.
                bundle.putInt("pageid", 2);
                Intent intent = new Intent(curAty, FundHomeAty.class);
                intent.putExtras(bundle);
                curAty.startActivity(intent);
            }
        });
    }

    /**********************************************************************************************************************************
     * 重新加载页面
     *
     * param url 要重新加载的地址
     **********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void reLoad(final String url)
    {
        Log.v("jsm", "url");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Opens url as a new web page and then finishes the current one, so the new page
                // takes this one's place. The log tag here is the literal "url".
                Bundle bundle = new Bundle();
                bundle.putString("key_url", url);
                curAty.startWebPage(bundle);
                curAty.finish();
            }
        });
    }

    /**
     * Carries one share request to the host's share panel: the content, the channel id, the page
     * callback name, and a bitmask of the items the panel offers.
     */
    public static class JSCallShare
    {
        public ShareContent obj;
        public int id;
        public String callBack;
        public int showItem;

        /**
         * Single-bit flags that combine with |; share() sets all four (0x0f).
         */
        public static final int ITEM_WX_FRIEND = 0x00000001;
        public static final int ITEM_WX_FRIEND_CIRCLE = 0x00000002;
        public static final int ITEM_WEIBO = 0x00000004;
        public static final int ITEM_QQ = 0x00000008;

        /**
         * True only when every bit of item is set in the showItem argument, which is the parameter
         * and not the field. Example: showItem 0x05 with ITEM_WEIBO (4) gives 5 & 4 = 4, so true;
         * with ITEM_QQ (8) it gives 0, so false.
         */
        public boolean needThisShare(int showItem, int item)
        {
            return (showItem & item) == item;
        }
    }

    /**
     * Fires the pending completeTask callback once. The name is cleared before the script is
     * scheduled, so a second notification finds nothing to call. Example: a stored "done" runs
     * done().
     */
    public void onTasksDataChanged(CCoinsTasksData data)
    {
        if (!TextUtils.isEmpty(completeTaskCallback))
        {
            String script = completeTaskCallback + "()";
            completeTaskCallback = null;
            callJavascriptCallback(script);
        }
    }

    /**
     * Same one-shot delivery as onTasksDataChanged, so whichever of the two runs first consumes
     * the callback.
     */
    public void onTaskIsDone()
    {
        if (!TextUtils.isEmpty(completeTaskCallback))
        {
            String script = completeTaskCallback + "()";
            completeTaskCallback = null;
            callJavascriptCallback(script);
        }
    }

    /******************************************************************************************************************************
     * 通知页面高度变化
     *
     * @param height 页面高度
     * ********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void heightChange(final int height)
    {
        Log.v("jsm", "heightChange");
        cwjHandler.post(new Runnable()
        {

            @Override
            public void run()
            {
                // The height is passed unchanged to WebViewExt.notifyProgress through cwjHandler.
                webView.notifyProgress(height);
            }
        });
    }

    /******************************************************************************************************************************
     * 通知页面高度变化
     *
     * @param height 页面高度
     * @param statusCode 未使用
     * ********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public void heightChange(final int height, final int statusCode)
    {
        Log.v("jsm", "heightChange2");
        cwjHandler.post(new Runnable()
        {

            @Override
            public void run()
            {
                webView.notifyProgress(height);
            }
        });
    }

    /******************************************************************************************************************************
     * 获取App H5需要的信息
     *
     * @return json格式的应用和用户信息，出错时为null
     * ********************************************************************************************************************************/
    @android.webkit.JavascriptInterface
    public String getAppInfo()
    {
        Log.v("jsm", "getAppInfo");
        // Stays null, and is returned as null, when any put throws JSONException.
        String info = null;
        JSONObject json = new JSONObject();

        try
        {
            json.put("userId", YMUser.instance.userId);
            json.put("guid", DeviceUtil.getInstance().deviceId);
            json.put("systemVersion", EventTracker.getSystemVersion());
            // pd is a fixed value, and mv, ar and vd come from YMProduct. userId, loginType and
            // isBindingPhone come from the current YMUser, and guid from DeviceUtil.
            json.put("pd", 15);
            json.put("mv", YMProduct.getAppVersion());
            json.put("ar", YMProduct.MOBILE_OS);
            json.put("vd", YMProduct.CHANNEL);
            json.put("loginType", YMUser.instance.loginType);
            json.put("isBindingPhone", YMUser.instance.isBindingPhone());
            // The auth token is added only when webView exists and reports showsEntryHost().
            // Otherwise the key is absent from the JSON rather than empty.
            if (webView != null && webView.showsEntryHost())
                json.put("webAuthToken", YMUser.instance.getToken());
            info = json.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * 显示/隐藏标题栏菜单
     *
     * @param jsonObj
     */
    @android.webkit.JavascriptInterface
    public void showMenuItems(final String jsonObj)
    {
        Log.v("jsm", "showMenuItems");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The JSON text is handed to the host unparsed; hosts without JSCtrlUI ignore it.
                if (curAty instanceof JSCtrlUI)
                {
                    ((JSCtrlUI) curAty).showMenuItems(jsonObj);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void pay(final String json)
    {
        Log.v("jsm", "pay");

        // Parsed on the bridge thread, so date fields in the JSON must match yyyy-MM-dd HH:mm:ss.
        // payV1 receives whatever Gson produced, which is null for null or empty input.
        final PayOrderResultV1 payOrderResult = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(json, PayOrderResultV1.class);

        if (curAty instanceof JSPay)
        {
            cwjHandler.post(new Runnable()
            {

                @Override
                public void run()
                {
                    ((JSPay) curAty).payV1(payOrderResult);
                }
            });
        }
    }

    @android.webkit.JavascriptInterface
    public void payV2(final String payV2)
    {
        Log.v("jsm", "payV2");

        final PayOrderResultV2 payOrderResult = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(payV2, PayOrderResultV2.class);

        if (curAty instanceof JSPay)
        {
            cwjHandler.post(new Runnable()
            {

                @Override
                public void run()
                {
                    // The order is rejected with a toast when parsing gave null, when data is
                    // missing or when there is no callback name; only a complete order reaches
                    // payV2.
                    if (payOrderResult == null || payOrderResult.data == null || TextUtils.isEmpty(payOrderResult.callback))
                    {
                        Toast.makeText(curAty, "无效支付参数", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        ((JSPay) curAty).payV2(payOrderResult);
                    }
                }
            });
        }
    }

    @android.webkit.JavascriptInterface
    public void routePage(final String param)
    {
        Log.v("jsm", "routePage");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Needs a non-empty pageId. code and name are optional and go into the bundle only
                // when non-empty, so the target sees them absent rather than empty.
                PageResult page = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(param, PageResult.class);
                if (page != null && !TextUtils.isEmpty(page.pageId))
                {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(page.code))
                    {
                        bundle.putString("code", page.code);
                    }
                    if (!TextUtils.isEmpty(page.name))
                    {
                        bundle.putString("name", page.name);
                    }
                    curAty.startActivity(page.pageId, bundle);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void checkPdf(final String url, final String callback)
    {
        Log.v("jsm", "checkPdf");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The local name comes from SdkInitializer.getFileName(url) inside
                // PathUtils.getPdfDir(), the directory downLoadPdf passes to downloadFile. openPdf
                // uses the same lookup. The page gets callback(1) when that file exists and
                // callback(0) otherwise.
                String fileName = SdkInitializer.getFileName(url);
                File file = new File(PathUtils.getPdfDir() + "/" + fileName);
                if (file.exists())
                {
                    webView.loadScript(callback + "(1)");
                }
                else
                {
                    webView.loadScript(callback + "(0)");
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void openPdf(final String url, final String callback)
    {
        Log.v("jsm", "openPdf");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                String fileName = SdkInitializer.getFileName(url);
                File file = new File(PathUtils.getPdfDir() + "/" + fileName);
                if (file.exists())
                {
                    String absolutePath = file.getAbsolutePath();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Hands the file to any app that handles application/pdf. When none does,
                    // startActivity throws and the toast asks the user to install a reader.
                    intent.setDataAndType(Uri.fromFile(new File(absolutePath)), "application/pdf");
                    try
                    {
                        curAty.startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(curAty, "手机未安装PDF阅读器，请安装后点击查看", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // A missing file shows a toast and reports callback(0), so the page learns the
                    // file isn't there.
                    Toast.makeText(curAty, "打开异常，请重新下载", Toast.LENGTH_SHORT).show();
                    webView.loadScript(callback + "(0)");
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void downLoadPdf(final String url, final String callback)
    {
        Log.v("jsm", "downLoadPdf");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                String baseDir = PathUtils.getPdfDir();
                File file = new File(baseDir);
                // mkdir creates only the last directory level, so the parent of the PDF directory
                // must already exist.
                if (!file.exists())
                {
                    file.mkdir();
                }
                SdkInitializer.getInstance().downloadFile(url, baseDir, new DownloadCallback()
                {
                    @Override
                    public void onSuccess(Object o)
                    {
                        super.onSuccess(o);
                        // callback(1) is sent only for a non-null result, and a null result sends
                        // nothing. onError sends callback(0).
                        if ((File) o != null)
                        {
                            webView.loadScript(callback + "(1)");
                        }

                    }

                    @Override
                    public void onError()
                    {
                        super.onError();
                        webView.loadScript(callback + "(0)");
                    }
                }, false, null);
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void onVote()
    {
        Log.v("jsm", "onVote");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Only JSWebNeedCall hosts receive activity result 3; others ignore the call.
                if (curAty instanceof JSWebNeedCall)
                {
                    ((JSWebNeedCall) curAty).setActivityResult(3);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void closeDialog()
    {
        Log.v("jsm", "closeDialog");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(dialogCallBack!=null)
                {
                    dialogCallBack.close();
                }
            }
        });
    }

    /**
     * Hook installed through setDialogCallBack. closeDialog calls close() through cwjHandler.
     */
    public interface DialogCallBack
    {
        void close();
    }

    /**
     * 设置Dialog回调
     *
     * @param dialogCallBack
     */
    public void setDialogCallBack(DialogCallBack dialogCallBack)
    {
        this.dialogCallBack = dialogCallBack;
    }

    @android.webkit.JavascriptInterface
    public void bindingWeChat(final String json)
    {
        Log.v("jsm", "bindingWeChat");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // callback stays empty when json is malformed, and BindWXHelper is still asked to
                // start binding. webView and the callback name are handed to it together.
                String callback = "";
                try
                {
                    JSONObject jsonObject = new JSONObject(json);
                    callback = jsonObject.optString("callback","");
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                BindWXHelper.getInstance().sendReqBdWX(curAty, webView, callback);
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void bindingWeChatSuccess()
    {
        Log.v("jsm", "bindingWeChatSuccess");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Asks BindWXHelper to request user info when the page calls this method.
                BindWXHelper.getInstance().requestUserInfo(curAty);
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void changeTitleColor(final String color)
    {
        Log.v("jsm", "changeTitleColor");
        curAty.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if(curAty instanceof JSLiveTelecast)
                {
                    // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". An
                    // unparseable or null color throws, the catch ignores it, and the title color
                    // stays as it was.
                    try
                    {
                        ((JSLiveTelecast) curAty).changeTitleColor(Color.parseColor(color));
                    }catch (Exception ex){}
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void livetelecast2Pay(final boolean bePay, final String titleName)
    {
        Log.v("jsm", "livetelecast2Pay");
        curAty.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if(curAty instanceof JSLiveTelecast)
                {
                    ((JSLiveTelecast)curAty).livetelecast2Pay(bePay, titleName);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void openQQService(final String uid)
    {
        Log.v("jsm", "openQQService");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                QQGroupUtils.openQQService(curAty, uid);
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void enSureWebResult(final String result)
    {
        Log.v("jsm", "enSureWebResult");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {

                // The raw result string goes to JSEnsureWebResult hosts; other hosts ignore it.
                if (curAty instanceof JSEnsureWebResult)
                {
                    ((JSEnsureWebResult) curAty).ensureWebResult(result);

                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void quoteStock3MinuteOrder(final String json)
    {
        Log.v("jsm", "quoteStock3MinuteOrder");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {

                // The JSON is handed unparsed to showPayPop on Quote3MinuteHandler hosts.
                if (curAty instanceof Quote3MinuteHandler)
                {
                    ((Quote3MinuteHandler) curAty).showPayPop(json);

                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void finishWebPage(String callback)
    {
        Log.v("jsm", "finishWebPage");
        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Finishes the host activity through cwjHandler, as goback does.
                curAty.finish();
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void updatePermission(final String params)
    {
        Log.v("jsm",  "updatePermission");

        // Parsing happens on the bridge thread. Missing or malformed params leave defer at 0, so
        // the auto-login runs as soon as the handler reaches it.
        int defer = 0;
        String type = null;
        try
        {
            JSONObject jsonObject = new JSONObject(params);
            defer = jsonObject.optInt("defer");
            type = jsonObject.optString("claimName");
        } catch (Exception e)
        {
        }
        // defer is in seconds, so {"defer":3} delays the auto-login by 3 * 1000 = 3000 ms. A new
        // LoginHelper is built for each call.
        cwjHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                LoginHelper loginHelper = new LoginHelper(curAty);
                loginHelper.autoLogin();
            }
        }, defer * 1000);
    }

    @android.webkit.JavascriptInterface
    public void downloadApp(final String url)
    {
        Log.v("jsm",  "downloadApp");

        cwjHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The url is passed unchecked to AppDownloader.startDownload on the handler
                // thread.
                AppDownloader.startDownload(url);
            }
        });
    }
}
