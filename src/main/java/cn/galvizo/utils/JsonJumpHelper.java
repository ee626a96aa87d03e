/*
 * Reads a jump instruction as JSON with type, url, appId and appKey, then acts on it on the UI
 * thread. Missing keys or unparsable text leave the defaults of type -1 and empty strings. An
 * empty url ends the jump with nothing done.
 */
package cn.galvizo.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.solrinix.sdk.trade.EssenceMobileTrade;

import org.json.JSONObject;

public class JsonJumpHelper {
    public static void handleJump(final Activity activity, String url, boolean needPage) {
        int type = -1;
        String url1 = "";
        String appKey = "";
        String appId = "";
        try {
            JSONObject jsonObject = new JSONObject(url);
            if (jsonObject.has("type")) {
                type = jsonObject.getInt("type");
            }
            if (jsonObject.has("url")) {
                url1 = jsonObject.getString("url");
            }
            if (jsonObject.has("appId")) {
                appId = jsonObject.getString("appId");
            }
            if (jsonObject.has("appKey")) {
                appKey = jsonObject.getString("appKey");
            }
        } catch (Exception ex) {

        }

        final String finalUrl = url1;
        final int finalType = type;
        final String finalAppId = appId;
        final String finalAppKey = appKey;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(finalUrl)) {
                    return;
                }
                final Intent intent = new Intent();
                // Type 2 is ignored. Type 5 opens the trade SDK's page for the url only when both
                // appId and appKey are present, first initialising the SDK in its production
                // environment. Any other type, including the -1 default, starts an activity with
                // the url as the "url" extra.
                switch (finalType) {
                    case 2:
                        break;
                    case 5:
                        if (!TextUtils.isEmpty(finalAppId) && !TextUtils.isEmpty(finalAppKey)) {
                            EssenceMobileTrade
                                    .init(activity, EssenceMobileTrade.TradeEnvironment.PRD, finalAppId, finalAppKey)
                                    .openKaiHuPage(activity, finalUrl);
                        }
                        break;
                    default:
                        intent.putExtra("url", finalUrl);
                        activity.startActivity(intent);
                        break;
                }
            }
        });
    }
}
