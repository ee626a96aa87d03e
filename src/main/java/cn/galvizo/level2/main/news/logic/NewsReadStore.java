/*
 * Keeps the read/unread flags for news items under the "news" key of ReadStatStore, and opens
 * items through AppRouter while logging an analytics event.
 */
package cn.galvizo.level2.main.news.logic;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ReadStatStore;
import cn.galvizo.analytics.UBLogger;

/**
 * 资讯/消息 已读状态管理
 */
public class NewsReadStore {

    /**
     * 判断是否阅读
     */
    public static boolean isRead(long data) {
        // A numeric id is stored as its decimal string, so isRead(42) and isReadFlag("42") check
        // the same entry.
        return isReadFlag(data + "");
    }

    public static boolean isReadFlag(String data) {
        return ReadStatStore.isRead("news", data);
    }

    /**
     * 标记已阅读
     */
    public static void markRead(String id) {
        ReadStatStore.markRead("news", id);
    }

    /**
     * 打开资讯详情
     */
    public static void openNewsItem(String url, long id) {
        trackClickAndOpen(url, id + "");

    }
    /**
     * 记录点击行为并导航打开页面
     */
    public static void trackClickAndOpen(String url, String newsId) {
        // Steps run in order: log, mark read, open. Any exception stops the remaining steps and is
        // swallowed, so a failure in logging leaves the item unread and unopened.
        try {
            UBLogger.logEventWithAttr("news_item_click", url);
            // 标记已阅读
            markRead(newsId);

            // 打开资讯详情
            AppRouter.waitForRoute(url).open();
        } catch (Exception ignore) {
        }
    }

    /**
     * 打开指定页面
     */
    public static void openAndTrack(String url, String eventName) {
        // The order here is the reverse: the page opens first and the event is logged only if
        // opening did not throw.
        try {
            AppRouter.waitForRoute(url).open();
            UBLogger.logEventWithAttr(eventName, url);
        } catch (Exception ignore) {
        }
    }


}
