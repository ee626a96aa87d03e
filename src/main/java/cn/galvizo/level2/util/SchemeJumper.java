package cn.galvizo.level2.util;

import cn.campusapp.router.route.ActivityRoute;

/**
 * Short forms of AppRouter for pages that jump by page id or by url.
 */
public class SchemeJumper {

    /** Opens url: an app route, a page id url or an external scheme. */
    public static boolean openUrl(String url) {
        return AppRouter.openUri(url);
    }

    /** The route of url; add params or the start-for-result form, then open(). */
    public static ActivityRoute from(String url) {
        return AppRouter.waitForRoute(url);
    }

    /** The route of page id pageId; add params with withParams, then open(). */
    public static ActivityRoute build(int pageId) {
        return AppRouter.pageRoute(pageId);
    }
}
