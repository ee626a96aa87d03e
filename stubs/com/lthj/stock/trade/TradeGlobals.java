// Stand-in for the lthj trading SDK (com.lthj.stock.trade.TradeGlobals): the SDK's shared settings.
package com.lthj.stock.trade;

public class TradeGlobals {
    public static String titleBgColor;
    public static String titleFontColor;
    public static int screenWidth;
    public static int screenHeight;
    public static String packageName;
}
