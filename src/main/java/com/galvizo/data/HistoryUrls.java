package com.galvizo.data;

/**
 * Addresses of the older data services that the widget service asks.
 */
public final class HistoryUrls {

    private HistoryUrls() {
    }

    /** The hot stocks of the market ({"l": [{"SecuCode", "SecuName"}...]}, CHotStock). */
    public static String getHotStockUrl() {
        return "http://mt.quotes.example/platform/widget/hotstock";
    }

    /** The info root (CInfoRoot) for a screen of the given size. */
    public static String getInfoRootUrl(int width, int height) {
        return "http://mt.quotes.example/platform/widget/inforoot?w=" + width + "&h=" + height;
    }
}
