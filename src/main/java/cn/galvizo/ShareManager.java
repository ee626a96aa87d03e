package cn.galvizo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * The share entry of the older screens. It keeps the share SDK settings given at start (QQ,
 * Weibo and WeChat app ids) and hands each share to app.share.ShareManager, which sends it
 * through the channel's SDK: 0 QQ/system, 2 SMS, 3 WeChat friends, 4 WeChat timeline, 5 Weibo.
 */
public class ShareManager {

    public static final String SHARE_TITLE = "示例炒股助手.为股民而生";
    public static final String SHARE_TEXT = app.share.ShareManager.inviteMessage;
    public static String shareTitle = SHARE_TITLE;
    public static String shareContent = SHARE_TEXT;

    private static final ShareManager instance = new ShareManager();

    private final SinaConfig sinaConfig = new SinaConfig();
    private final WXShareCallbacks firstCallbacks = new WXShareCallbacks();
    private final ShareCallbacks secondCallbacks = new ShareCallbacks();
    private boolean initialized;

    public static ShareManager getInstance() {
        return instance;
    }

    /** Sets up the share helpers; must run before the app ids are set and before any share. */
    public void init(Context context) {
        app.share.ShareManager.getInstance().init(context.getApplicationContext());
        initialized = true;
    }

    public void setQqAppId(String appId) {
        if (initialized) {
            app.share.ShareManager.getInstance().setSystemAppId(appId);
        }
    }

    public void setWechatAppId(String appId) {
        if (initialized) {
            app.share.ShareManager.getInstance().registerWeChat(appId);
        }
    }

    public void setWeiboAppKey(String appKey) {
        sinaConfig.appKey = appKey;
    }

    public void setWeiboAppId(String appId) {
        sinaConfig.appId = appId;
    }

    public SinaConfig getSinaConfig() {
        return sinaConfig;
    }

    /** Listeners of the Weibo share results. */
    public WXShareCallbacks getFirstCallbacks() {
        return firstCallbacks;
    }

    /** Listeners of the QQ share results. */
    public ShareCallbacks getSecondCallbacks() {
        return secondCallbacks;
    }

    /**
     * A share of the given type (0 image, 1 link, 2 text): title, text and link, the image by
     * URL/path or as a bitmap (also its thumbnail), and the target path of the share.
     */
    public ShareContent createContent(String title, String text, String url, String imagePath, Bitmap bitmap,
            String targetPath, int type) {
        ShareContent content = new ShareContent();
        content.setTitle(title);
        content.setDescription(text);
        content.setUrl(url);
        content.setImagePath(imagePath);
        content.setImage(bitmap);
        content.setTargetPath(targetPath);
        content.setShareType(type);
        return content;
    }

    public ShareContent createShareContent(String title, String text, String url, String imagePath, Bitmap bitmap,
            String targetPath, int type) {
        return createContent(title, text, url, imagePath, bitmap, targetPath, type);
    }

    public void share(Activity activity, int channel, ShareContent content) {
        if (!initialized) {
            init(activity);
        }
        app.share.ShareManager.getInstance().share(activity, channel, content);
    }

    /** The Weibo app of the share and sign-in SDK. */
    public static class SinaConfig {
        private String appKey;
        private String appId;

        public String getAppKey() {
            return appKey;
        }

        public String getAppId() {
            return appId;
        }
    }
}
