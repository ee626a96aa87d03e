/*
 * Opens the trading module for the current user. It builds a return deep link that carries the
 * URL-encoded account-opening URL from config, then passes either the logged-in phone number or a
 * phone number stored earlier for this user id to TradeEntry.openTrade. If neither is available,
 * it routes to a phone-code check page instead. Any exception, including an encoding failure, is
 * logged and not rethrown.
 */
package cn.galvizo.level2.main.trade.launch;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.SharedPrefs;

import com.galvizo.libemtrade.TradeEntry;

import java.net.URLEncoder;

public class TradeLauncher {

    /**
     * 打开交易
     *
     * @param activity    调用打开交易的Activity，需要从startActivityforresult传入，否则不能接收返回的结果
     * @param requestCode 请求码，需要从startActivityforresult传入，否则不能接收返回的结果
     */
    public static void openTrade(Activity activity, int requestCode, int cons) {
        try {
            String url = "cn.galvizo.pf://page?pageId=" + 1000000 + "&url="
                    + URLEncoder.encode(ConfigLoader.configs.systemConfig.kaihuUrl, "utf-8");
            // Phone-number users pass their login username directly.
            if (YMUser.instance.isPhoneNumber()) {
                // 进行交易
                String phoneNum = YMUser.instance.getLoginInfo().username;
                TradeEntry.openTrade(activity, phoneNum, true, url + "&fromTrade=true", cons, null, requestCode, null, false);
            } else {
                // The stored number is looked up under a key built from the current user id, so
                // each user has their own entry.
                String stored = SharedPrefs.getString2(activity, String.format("key_trade_phone_num_%s", UserInfo.instance.id));
                if (!TextUtils.isEmpty(stored)) {
                    TradeEntry.openTrade(activity, stored, true, url + "&fromTrade=true", cons, null, requestCode, null, false);
                } else {
                    AppRouter.openSilently("emstockl2://checkphonecode");
                }
            }
        } catch (Exception e) {
            Log.e("TradeLauncher", "openTrade failed", e);
        }
    }
}
