/*
 * Routes a ShareContent to one of several channels through a single eagerly created instance. init
 * must run first, since it creates the QqShare, SmsShareHelper and WeChatShare helpers and hands
 * each the context; setSystemAppId, registerWeChat and share all rely on them. share picks the
 * channel by number and checks that the target app is present where required. It then compresses
 * the thumbnail and sends either a bare image or a media message built from the content's share
 * type. For any non-null content, the thumbnail bitmap is recycled at the end.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.share2.QqShare;
import app.share2.SmsShareHelper;
import app.share2.WeChatShare;

import com.sina.weibo.sdk.WbSdk;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import share.WeiboShareHelper;

public class ShareManager {

    /**
     * Created at class load, so getInstance never returns null, but its helpers stay null until
     * init runs.
     */
    private static ShareManager instance = new ShareManager();

    public static String inviteMessage = "亲，你的工资是不是涨的太慢了！快来炒股吧，收益秒杀银行理财产品，让工资飞起来！下载免费体验吧！";

    //邀请好友的下载地址
    public static String downloadUrl = "http://t.example/platform/htmls/download/platform.html";

    public static ShareManager getInstance() {
        return instance;
    }

    private QqShare systemHelper;
    private SmsShareHelper smsHelper;
    private WeChatShare weChatHelper;
    private Context appContext;

    private WeChatShare.MediaContent buildMediaMessage(ShareContent content, byte[] thumbArr) {
        WXMediaMessage.IMediaObject msgMedia = null;
        // Share type 1 wraps the url as a web page, 0 an image and 2 the description as plain
        // text; any other type returns null without touching weChatHelper.
        if (content.getShareType() == 1) {
            WXWebpageObject webObj = new WXWebpageObject();
            msgMedia = webObj;
            webObj.webpageUrl = content.getUrl();

        } else if (content.getShareType() == 0) {
            WXImageObject imgObj = new WXImageObject();
            // Compressed thumbnail bytes take precedence; the image path is used only when the
            // content has no thumbnail.
            if (thumbArr != null) {
                imgObj.imageData = thumbArr;
            } else {
                imgObj.imagePath = content.getImagePath();
            }
            msgMedia = imgObj;
        } else if (content.getShareType() == 2) {
            WXTextObject txtObj = new WXTextObject();
            msgMedia = txtObj;
            txtObj.text = content.getDescription();
        }
        if (msgMedia == null) {
            return null;
        }
        return weChatHelper.buildContent(msgMedia);
    }

    public WeChatShare getWeChatHelper() {
        return weChatHelper;
    }

    public QqShare getSystemHelper() {
        return systemHelper;
    }

    public void init(Context context) {
        this.appContext = context;
        systemHelper = new QqShare();
        smsHelper = new SmsShareHelper();
        weChatHelper = new WeChatShare(context);
        systemHelper.setContext(context);
        smsHelper.setContext(context);
        weChatHelper.setContext(context);
    }

    public void setSystemAppId(String appId) {
        systemHelper.setAppId(appId);
    }

    public void registerWeChat(String appId) {
        // The app id is set before registerApp runs.
        weChatHelper.setAppId(appId);
        weChatHelper.registerApp();
    }

    public void share(Activity actContext, int channel, ShareContent content) {
        if (content == null) {
            return;
        }
        switch (channel) {
            case 4:
                // Channel 4 needs the app installed and timeline support; a failed check shows a
                // toast and skips ahead to the thumbnail recycle below.
                if (!weChatHelper.isInstalled()) {
                    Toast.makeText(actContext, "微信未安装，无法分享！", Toast.LENGTH_SHORT).show();
                    break;
                } else if (!weChatHelper.supportsTimeline()) {
                    Toast.makeText(actContext, "微信版本不支持朋友圈，无法分享！", Toast.LENGTH_SHORT).show();
                    break;
                }
                {
                    byte[] thumbArr = null;
                    if (content.getThumbnail() != null) {
                        // The message thumbnail is kept under 25 KB; a separate copy under 100 KB
                        // is sent as the whole image when the content is not shareable.
                        thumbArr = BitmapCompressor.compressToLimit(content.getThumbnail(), 25);
                    }
                    // Without a full image and url, only the thumbnail is sent, with 1 passed as
                    // the first argument here and 0 in the channel 3 case.
                    if (!content.isShareable()) {
                        weChatHelper.sendImage(1, BitmapCompressor.compressToLimit(content.getThumbnail(), 100));
                        break;
                    }

                    weChatHelper.shareToTimeline(buildMediaMessage(content, thumbArr), content.getTitle(), content.getDescription(), thumbArr);
                }
                break;
            // Same flow as channel 4, except that only the install check applies and the message
            // goes to shareToSession.
            case 3:
                if (!weChatHelper.isInstalled()) {
                    Toast.makeText(actContext, "微信未安装，无法分享！", Toast.LENGTH_SHORT).show();
                    break;
                }
                {
                    byte[] thumbArr = null;
                    if (content.getThumbnail() != null) {
                        thumbArr = BitmapCompressor.compressToLimit(content.getThumbnail(), 25);
                    }
                    if (!content.isShareable()) {
                        weChatHelper.sendImage(0, BitmapCompressor.compressToLimit(content.getThumbnail(), 100));
                        break;
                    }
                    weChatHelper.shareToSession(buildMediaMessage(content, thumbArr), content.getTitle(), content.getDescription(), thumbArr);
                }
                break;
            case 0:
                // Share type 0 sends only the image path; every other type is shared as a web
                // page.
                if (content.getShareType() == 0) {
                    systemHelper.shareImage(actContext, content.getImagePath());
                } else {
                    systemHelper.shareWeb(actContext, content.getTitle(), content.getDescription(), content.getUrl(), content.getImagePath());
                }
                break;
            case 2:
                // Sends only the subject and description, with no image or link.
                smsHelper.send(content.getSubject(), content.getDescription());
                break;
            case 5:
                if (!WbSdk.isWbInstall(actContext)) {
                    Toast.makeText(actContext, "请先安装新浪微博！", Toast.LENGTH_SHORT).show();
                    break;
                }

                // A new helper is created for each share, and prepare is called before share.
                WeiboShareHelper helper = new WeiboShareHelper(actContext);
                helper.prepare();
                helper.share(content);
                break;
        }
        // Runs for every channel, including early breaks and unknown channel numbers. A recycled
        // thumbnail must be replaced before the same ShareContent is shared again.
        if (content.getThumbnail() != null) {
            content.getThumbnail().recycle();
        }
        return;
    }
}
