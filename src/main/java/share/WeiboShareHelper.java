package share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.share.ShareContent;

import cn.galvizo.AppKeys;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Sina Weibo sharing and the app's Weibo keys. prepare() installs the SDK with the keys, share()
 * hands the text and link to the Weibo client, and handleIntent() reports the result the client
 * sends back.
 */
public class WeiboShareHelper {
    public static final String appKey = "YOUR_WEIBO_APP_KEY";
    public static final String redirectUrl = AppKeys.redirectUrl;
    public static final String scope = AppKeys.scope;

    /** Package of the Weibo client and the result extra it returns (0 ok, 1 cancelled, 2 failed). */
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String RESP_ERRCODE = "_weibo_resp_errcode";

    private final Context context;

    public WeiboShareHelper(Context context) {
        this.context = context;
    }

    public void prepare() {
        WbSdk.install(context, new AuthInfo(context, appKey, redirectUrl, scope));
    }

    public void share(ShareContent content) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content.getTitle())) {
            text.append(content.getTitle());
        }
        if (!TextUtils.isEmpty(content.getDescription())) {
            text.append(text.length() > 0 ? " " : "").append(content.getDescription());
        }
        if (!TextUtils.isEmpty(content.getUrl())) {
            text.append(text.length() > 0 ? " " : "").append(content.getUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(WEIBO_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Intents without a Weibo result are left alone. */
    public void handleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey(RESP_ERRCODE)) {
            return;
        }
        switch (intent.getIntExtra(RESP_ERRCODE, 2)) {
            case 0:
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
