/*
 * Wraps a mobile trading SDK so the app can open trade screens for a user. initTrade picks the app
 * id, secret and private key file from Main.packageName and CTrade.isProduction, creates the
 * shared tradeClient once, and then builds a signed authModel for the given openId. The open*
 * methods pass that static client and model to the SDK, so initTrade must run first. Signing
 * builds a fixed-order query string and signs it with the key loaded through RsaSignUtil.
 */
package app.agreement;

import android.app.Activity;
import android.content.Context;

import cn.com.solrinix.sdk.trade.EssenceAuthenticationModel;
import cn.com.solrinix.sdk.trade.EssenceMobileTrade;
import cn.galvizo.start.Main;

import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.utils.RsaSignUtil;

public class EssenceTradeHelper {
    /**
     * Created only inside initTrade, so until then it is null and any open* call throws
     * NullPointerException.
     */
    private static EssenceMobileTrade tradeClient;
    private static EssenceAuthenticationModel authModel;
    /**
     * Holds the latest initTrade time in milliseconds; the same value goes into the signed string
     * and the auth model so the two agree.
     */
    private static Long timestamp;
    private static String signature;
    private static String appId = "";
    private static String appSecret="";
    /**
     * This default key file stays in use unless initTrade matches one of its three package names.
     */
    private static String privateKeyFile="axzq_privatekey_YM004_pkcs8_test.key";
    /**
     * Signs appId, openId and timestamp; for example appId "A", openId "u1" and timestamp 123 give
     * "appId=A&openId=u1&timestamp=123" before RSA signing.
     */
    public static String signParams(Context context, String openId, Long timestamp){
        String strToSign = buildQueryString(appId,openId,timestamp);
        return RsaSignUtil.sign(strToSign, RsaSignUtil.readPrivateKey(context, privateKeyFile));
    }

    private static String buildQueryString(String APPID, String openId,Long timestamp) {
        // 按字母排序的键值对
        return "appId=" + APPID + "&openId=" + openId + "&timestamp=" + timestamp;
    }

    public static void openTradeHome(Activity activity){
        tradeClient.openTradeModuleHome(activity, authModel, EssenceMobileTrade.TradeModule.CommonModule);
    }

    public static void openBuyPage(Activity activity, String productCode, String pageDirection){
        tradeClient.openTradeModulePage(activity, authModel,productCode, pageDirection, EssenceMobileTrade.TradeAction.BaseBuy);
    }
    public static void openSellPage(Activity activity, String productCode, String pageDirection){
        tradeClient.openTradeModulePage(activity, authModel,productCode, pageDirection, EssenceMobileTrade.TradeAction.BaseSell);
    }
    public static void initTrade(Context context,  String openId){
        // Each matching package overwrites the id, secret and key file; isProduction chooses the
        // production key file, otherwise the one ending in _test.
        if(Main.packageName.equals("cn.galvizo.pf")){
            appId = "";
            appSecret = CTrade.isProduction ?"":"";
            privateKeyFile = CTrade.isProduction ? "axzq_privatekey_YM002_pkcs8.key":"axzq_privatekey_YM002_pkcs8_test.key";
        }
        if(Main.packageName.equals("cn.galvizo.level2")){
            appId = "";
            appSecret = CTrade.isProduction ?"":"";
            privateKeyFile = CTrade.isProduction ? "axzq_privatekey_YM004_pkcs8.key":"axzq_privatekey_YM004_pkcs8_test.key";
        }
        if(Main.packageName.equals("cn.galvizo.emstock")){
            appId = "";
            appSecret = CTrade.isProduction ?"":"";
            privateKeyFile = CTrade.isProduction ? "axzq_privatekey_YM001_pkcs8.key":"axzq_privatekey_YM001_pkcs8_test.key";
        }
        // Because authModel is set at the end of every call, later calls reuse the existing client
        // and only refresh the signature, so credentials chosen above do not reach a client that
        // already exists.
        if (tradeClient == null || authModel == null) { // 防止重复初始化
            EssenceMobileTrade.TradeEnvironment tradeEnvironment;
            if (CTrade.isProduction) {
                tradeEnvironment = EssenceMobileTrade.TradeEnvironment.PRD;
            }else {
                tradeEnvironment = EssenceMobileTrade.TradeEnvironment.UAT;
            }
            tradeClient = EssenceMobileTrade.init(context, tradeEnvironment, appId, appSecret);
        }
        // A fresh timestamp on each call gives a new signature; timestamp+"" passes it to the
        // model as a decimal string.
        timestamp = System.currentTimeMillis();
        signature = signParams(context, openId, timestamp);
        authModel = new EssenceAuthenticationModel(openId, signature, timestamp+"");
    }
}
