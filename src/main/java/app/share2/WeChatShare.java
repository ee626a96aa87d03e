/*
 * Sends an image, or a media object with title, description and thumbnail, to a WeChat chat or the
 * timeline through the open SDK's IWXAPI. The API object is created once in the constructor with
 * the appId value held at construction, while registerApp passes the current appId. buildContent
 * wraps a media object in a MediaContent that sendMedia unwraps into the message, and every
 * request gets a transaction id of a fixed prefix plus the current time in milliseconds.
 */
package app.share2;

import android.content.Context;
import android.util.Log;

import app.share.ShareHelperBase;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享辅助类
 *
 */
public class WeChatShare extends ShareHelperBase {

    protected String appId = "";

    private IWXAPI api = null;
    private WeChatCallback listener = null;

    public WeChatShare(Context context) {
        Log.e("CShareUtil", "");
        api = WXAPIFactory.createWXAPI(context, appId, false);
    }

    /**
     * The content is returned whether or not checkArgs passes; on failure the callback, if set,
     * also receives it.
     */
    public MediaContent buildContent(WXMediaMessage.IMediaObject media) {
        MediaContent content = new MediaContent();
        content.setMedia(media);
        if (!media.checkArgs()) {
            if (listener != null) {
                listener.onResult(content);
            }
        }
        return content;
    }

    /**
     * 检测微信客户端是否已经安装
     */
    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * 检测微信客户端是否支持朋友圈
     */
    public boolean supportsTimeline() {
        // Compares the client's reported API level with a fixed threshold; an equal or lower level
        // counts as unsupported.
        return api.getWXAppSupportAPI() > 553779200;
    }

    public boolean registerApp() {
        return api.registerApp(appId);
    }

    /**
     * 设置app id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 分享图片到微信
     *
     * @param scene WXSceneSession or WXSceneTimeline
     */
    public boolean sendImage(int scene, byte[] imageData) {
        WXMediaMessage msg = new WXMediaMessage();
        WXImageObject imageObj = new WXImageObject();
        imageObj.imageData = imageData;
        msg.mediaObject = imageObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        req.message = msg;
        // Two requests in the same millisecond get the same transaction id.
        req.transaction = "acme" + String.valueOf(System.currentTimeMillis());

        return api.sendReq(req);
    }

    public boolean sendMedia(int scene, MediaContent content, String title, String description, byte[] thumbData) {
        WXMediaMessage.IMediaObject imageObj = content.getMedia();
        WXMediaMessage msg = new WXMediaMessage(imageObj);
        msg.description = description;
        msg.title = title;
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        req.message = msg;
        req.transaction = "acme" + String.valueOf(System.currentTimeMillis());

        return api.sendReq(req);
    }

    /**
     * Same path as shareToSession; only the scene constant differs.
     */
    public boolean shareToTimeline(MediaContent content, String title, String desc, byte[] thumbData) {
        return sendMedia(SendMessageToWX.Req.WXSceneTimeline, content, title, desc, thumbData);
    }

    public boolean shareToSession(MediaContent content, String title, String desc, byte[] thumbData) {
        return sendMedia(SendMessageToWX.Req.WXSceneSession, content, title, desc, thumbData);
    }

    public interface WeChatCallback {
        public void onResult(MediaContent content);
    }

    /**
     * setMedia is private, so only buildContent in the outer class sets media; an instance created
     * any other way keeps null.
     */
    public static class MediaContent {
        private WXMediaMessage.IMediaObject media = null;

        private void setMedia(WXMediaMessage.IMediaObject media) {
            this.media = media;
        }

        public WXMediaMessage.IMediaObject getMedia() {
            return this.media;
        }
    }
}
