/*
 * Translates a page key into its display title from PageRegistry and forwards page entry and exit
 * to UBLogger. Keys listed in fragmentNames are ignored, and keys without a title are logged as
 * they are.
 */
package cn.galvizo.analytics;

import app.bootstrap.PageRegistry;

public class UBHelper {
    public static void logPage(String page) {
        if (PageRegistry.fragmentNames.contains(page)) return;

        Object pageName = PageRegistry.pageTitles.get(page);
        UBLogger.logPageView(pageName != null ? pageName.toString() : page);
    }

    public static void exitPage(String page) {
        if (PageRegistry.fragmentNames.contains(page)) return;

        Object pageName = PageRegistry.pageTitles.get(page);
        UBLogger.exitPageWithPendingAttr(pageName != null ? pageName.toString() : page);
    }

}
