/*
 * Opens the explanation page for a named chart indicator. Most names map to a fixed help URL,
 * while the last three cases share the bszjUrl read from ConfigLoader's system config. An unknown
 * name, or an empty URL, falls through to the in-app "indSettings/detail" route with the name as a
 * parameter. isIndicatorName recognises exactly the twelve names the switch handles.
 */
package cn.galvizo.level2.util;

import android.text.TextUtils;

import cn.galvizo.level2.comm.handler.ConfigLoader;

public class IndicatorNavigator {

    /**
     * Every URL chosen in openIndicatorDetail is opened through here via AppRouter.openSilently.
     */
    public static void openUrl(String url) {
        AppRouter.openSilently(url);
    }

    public static void openIndicatorDetail(String name){
        String url = "";
        // A null name throws NullPointerException here, because a switch on a String calls
        // hashCode.
        switch (name){
            case "趋势顶底":
                url = "http://static.m.quotes.example/apphtml/stock/note/?id=11";
                break;
            case "资金博弈":
                url = "http://static.m.quotes.example/apphtml/stock/note/?id=6";
                break;
            case "筹码聚散":
                url = "http://static.m.quotes.example/apphtml/stock/note/?id=7";
                break;
            case "超级资金":
                url = "http://static.m.quotes.example/apphtml/stock/note/?id=8";
                break;
            case "大户资金":
                url = "http://static.m.quotes.example/apphtml/stock/note/?id=9";
                break;
            case "散户资金":
                url = "http://static.m.quotes.example/apphtml/stock/note/?id=10";
                break;
            case "OBV":
                url = "http://static.m.quotes.example/apphtml/stock/note/?id=2";
                break;
            case "ASI":
                url = "http://static.m.quotes.example/apphtml/stock/note/?id=3";
                break;
            case "FSL":
                url = "http://static.m.quotes.example/apphtml/stock/note/?id=4";
                break;
            case "北上资金买卖净额":
                // Any exception while reading the config chain, such as a null configs object,
                // ends the call without opening anything. A null or empty bszjUrl instead falls
                // through to the in-app route below.
                try {
                    url = ConfigLoader.configs.systemConfig.bszjUrl;
                }catch (Exception e){
                    return;
                }
                break;
            case "北上资金持股占比":
                try {
                    url = ConfigLoader.configs.systemConfig.bszjUrl;
                }catch (Exception e){
                    return;
                }
                break;
            case "沪深港通买卖净额":
                try {
                    url = ConfigLoader.configs.systemConfig.bszjUrl;
                }catch (Exception e){
                    return;
                }
                break;
        }
        if(!TextUtils.isEmpty(url)){
            openUrl(url);
        }else{
            // Reached for names without a case and when a config URL is empty.
            AppRouter.buildRoute("indSettings/detail").withParams("name",name).open();
        }
    }

    /**
     * Must stay in step with the switch above. Returns true for the same twelve names and false
     * for null or empty input.
     */
    public static boolean isIndicatorName(String name){
        if(TextUtils.isEmpty(name))return false;
        return "趋势顶底".equals(name) || "资金博弈".equals(name) || "筹码聚散".equals(name) || "超级资金".equals(name)
                || "大户资金".equals(name) || "散户资金".equals(name) || "OBV".equals(name) || "ASI".equals(name) || "FSL".equals(name)
                || "北上资金买卖净额".equals(name) || "北上资金持股占比".equals(name) || "沪深港通买卖净额".equals(name);

    }

}
