/*
 * Shares to QQ through the Tencent SDK, either a web link with title, summary and network image,
 * or a single local image. Both share methods create the Tencent instance on first use from appId,
 * so setAppId must come first; a later change to appId does not reach the existing instance. Every
 * share passes a new QqListener, which forwards the SDK's cancel, complete and error callbacks to
 * the ShareCallback on the activity's UI thread.
 */
package app.share2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import app.share.ShareHelperBase;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ分享公共类
 */
public class QqShare extends ShareHelperBase {

    /**
     * Read only when the Tencent instance is first created.
     */
    protected String appId = "";

    private Tencent tencent;
    private ShareCallback listener;

    public void setListener(ShareCallback listener) {
        this.listener = listener;
    }

    /**
     * 设置app id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void shareWeb(final Activity act, String title, String summary, String targetUrl, String imageUrl) {
        if (tencent == null) {
            tencent = Tencent.createInstance(appId, act.getApplicationContext());
        }
        Bundle params = new Bundle();
        Log.e("CShareUtil", appId);
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT); // 图文分享
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title); // 标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary); // 摘要
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl); // 内容地址
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl); // 网络图片地址
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "AcmeApp"); // 应用名称
        // The callback field is read when the SDK reports back, not now, so a listener set after
        // this call still receives the outcome.
        tencent.shareToQQ(act, params, new QqListener(act));
    }

    public void shareImage(final Activity act, String imagePath) {
        if (tencent == null) {
            tencent = Tencent.createInstance(appId, act.getApplicationContext());
        }
        Bundle params = new Bundle();
        Log.e("CShareUtil", appId);
        // Image-only type; the local path key is set instead of title, summary and link.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE); // 纯图片分享
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);  // 本地图片地址
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "AcmeApp"); // 应用名称
        tencent.shareToQQ(act, params, new QqListener(act));
    }

    /**
     * Each callback reads listener at run time and does nothing when it is null; the SDK's result
     * object and error details are not passed on.
     */
    class QqListener implements IUiListener {


        Activity activity;

        public QqListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCancel2();
                    }
                }
            });
        }

        @Override
        public void onComplete(final Object arg0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onComplete2();
                    }
                }
            });
        }

        @Override
        public void onError(final UiError arg0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError2();
                    }
                }
            });
        }

    }

    /**
     * Outcomes carry no payload; each method is called on the UI thread.
     */
    public interface ShareCallback {
        void onCancel2();

        void onError2();

        void onComplete2();
    }
}
