package cn.galvizo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.galvizo.level2.util.AppRouter;

/**
 * Opens the links of ads, tips, pushes and web pages through the app's route table: internal
 * routes (emstockl2://, http(s)://, ...) open their screen, other configured schemes go to the
 * system.
 */
public class UrlOpener {

    /**
     * The link trimmed; a link without a scheme is taken as a path of the app's own routes.
     */
    public static String normalize(String link) {
        if (link == null) {
            return "";
        }
        String url = link.trim();
        if (!url.isEmpty() && !url.contains("://")) {
            url = "emstockl2://" + (url.startsWith("/") ? url.substring(1) : url);
        }
        return url;
    }

    /**
     * Opens url; false when no route or scheme takes it.
     */
    public static boolean tryOpen(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return AppRouter.openUri(normalize(url));
    }

    /**
     * Opens url when it is a link (it has a scheme, e.g. http:// or emstockl2://) and returns
     * whether it did; anything else (a page code such as "160100", empty text) is left to the caller.
     */
    public static boolean openIfUrl(Context context, String url) {
        if (TextUtils.isEmpty(url) || !url.trim().contains("://")) {
            return false;
        }
        return tryOpen(context, url);
    }

    public static void open(Context context, String url) {
        tryOpen(context, url);
    }

    /**
     * Opens the link an intent carries as its data (a push or an outside app's link); an intent
     * without data opens nothing.
     */
    public static void open(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            tryOpen(context, data.toString());
        }
    }
}
