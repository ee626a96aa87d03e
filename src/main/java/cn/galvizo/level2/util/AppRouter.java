/*
 * Routes app deep links and web URLs to activity routes through a global router interceptor, and
 * holds back every route lookup until initialization is signalled. The constructor configures the
 * router and subscribes to init and login-reply events. Each lookup goes through waitForRoute,
 * which blocks until the InitEvent handler sets initialized and notifies lock. A login link saves
 * a redirectUri in static state, and the next login reply event takes it and opens it once.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.event.EventDriven;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.BaseRoute;
import cn.galvizo.compiler.Drivable;
import cn.galvizo.event.InitEvent;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.user.oneklogin.OneKeyLogin;
import cn.galvizo.analytics.UBLogger;

@Drivable
public class AppRouter extends EventDriven {
    /**
     * Set to true only inside onEvent while holding lock; waitForRoute reads it to decide whether
     * to block.
     */
    public static boolean initialized;
    public static final Object lock = new Object();

    public AppRouter() {
        init2(EventDriven.application);
        register(InitEvent.class, LoginRespEvent.class);
    }

    public static void init2(Context context) {
        Router.initActivityRouter(context, "emstock", "emstockl2", "http", "https", "ymstock", "skstock", "cn.galvizo.level2", "cn.galvizo.pf");
        // Returning true tells the router the URL was handled here; false lets the router resolve
        // the route itself.
        Router.setInterceptor((ctx, url) -> {
            Uri uri = Uri.parse(url);
            // Web URLs open in an outside viewer when thirdapp=true, otherwise inside the app as
            // page 1000000 with the URL passed as a parameter.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if ("true".equals(uri.getQueryParameter("thirdapp"))) {
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    pageRoute(1000000).withParams("url", url).open();
                }
                return true;
            }
            //统一换成 emstockl2:// 后再做登录校验
            url = url.replaceFirst("^(emstock|emstockl2|http|https|ymstock|skstock|cn.galvizo.level2|cn.galvizo.pf)://", "emstockl2://");
            //登录相关功能校验
            if (LoginGuard.intercept(url)) {
                return true;
            }
            // uri was parsed before the scheme rewrite, so host and query here come from the
            // original URL.
            if (uri.getHost().equals("page")) { //打开页面
                waitForRoute("emstockl2://" + uri.getQueryParameter("pageId") + "?" + uri.getQuery()).open();
                return true;
            } else if (uri.getHost().equals("login")) { //登录
                // Kept until a LoginRespEvent arrives, when onEvent opens it.
                redirectUri = uri.getQueryParameter("redirectUri");
                String uitype = uri.getQueryParameter("uitype");
                if (uitype != null && uitype.equals("1")) {
                    OneKeyLogin.Companion.startAlternateLogin(ActivityTracker.instance.currentActivity);
                } else {
                    OneKeyLogin.Companion.startLogin(ActivityTracker.instance.currentActivity);
                }
                return true;
            }
            return false;
        });
    }

    public static ActivityRoute pageRoute(int path) {
        return buildRoute(path + "");
    }

    public static ActivityRoute buildRoute(String path) {
        return waitForRoute("emstockl2://" + path);
    }

    private static String redirectUri;

    /**
     * Read and clear, so a saved redirect opens at most once; returns null when none is pending.
     */
    public static String takePendingRedirect() {
        String bak = redirectUri;
        redirectUri = null;
        return bak;
    }

    public static void openSilently(String path) {
        try {
            waitForRoute(path).open();
        } catch (Exception ignore) {
        }
    }

    /**
     * Tries in-app schemes first, then configured external schemes; returns false for null or
     * empty input, or when neither opens.
     */
    public static boolean openUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        if (openInternalRoute(uri)) {
            return true;
        }
        if (openExternal(uri)) {
            return true;
        }
        return false;
    }

    public static boolean openUriWithTag(String uri, String tag) {
        UBLogger.logEventWithAttr(tag, uri);
        return openUri(uri);
    }

    public static boolean openExternal(String uri) {
        try {
            // The configured schemes are placed into a regex group, e.g. tel|sms gives
            // ^(tel|sms)://.*; a failed activity start is caught below.
            if (uri.matches(String.format("^(%s)://.*", ConfigLoader.configs.systemConfig.externalSchemas))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                ActivityTracker.instance.currentActivity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only mqqwpa links get a toast prompting an install; every other failure just returns
            // false.
            if (uri.startsWith("mqqwpa")) {
                Toast.makeText(EventDriven.application, "您还没有安装QQ，请先安装", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    public static boolean openInternalRoute(String path) {
        // Only the app's own schemes pass; a null route from the router also returns false.
        if (path.matches(String.format("%s.*", "^(emstock|emstockl2|http|https|ymstock|skstock|cn.galvizo.level2|cn.galvizo.pf)://"))) {
            BaseRoute route = waitForRoute(path);
            if (route != null) {
                route.open();
                return true;
            }
        }
        return false;
    }

    public static ActivityRoute waitForRoute(String path) {
        // 未初始化时等待 InitEvent 唤醒
        if (!initialized) {
            try {
                synchronized (lock) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return (ActivityRoute) Router.getRoute(path);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // The flag is set and the waiter notified under the same lock that waitForRoute waits on.
        if (event instanceof InitEvent) {
            synchronized (lock) {
                initialized = true;
                lock.notify();
            }
        } else if (event instanceof LoginRespEvent) {
            // Opens the URL saved from a login link, if there is one.
            openSilently(takePendingRedirect());
        }
    }
}
