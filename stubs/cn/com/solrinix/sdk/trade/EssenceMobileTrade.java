// Stand-in for the renamed broker trading SDK entry (cn.com.solrinix.sdk.trade.EssenceMobileTrade, vendor SDK no registry serves).
// There is no trading module here: the open* calls show a "not available" toast and open nothing.
package cn.com.solrinix.sdk.trade;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class EssenceMobileTrade {
    public enum TradeEnvironment {
        PRD, UAT
    }

    public enum TradeModule {
        CommonModule
    }

    public enum TradeAction {
        BaseBuy, BaseSell
    }

    private final TradeEnvironment environment;

    private EssenceMobileTrade(TradeEnvironment environment) {
        this.environment = environment;
    }

    public static EssenceMobileTrade init(Context context, TradeEnvironment environment, String appId, String appSecret) {
        return new EssenceMobileTrade(environment);
    }

    public void openTradeModuleHome(Activity activity, EssenceAuthenticationModel auth, TradeModule module) {
        notAvailable(activity);
    }

    public void openTradeModulePage(Activity activity, EssenceAuthenticationModel auth, String productCode, String pageDirection, TradeAction action) {
        notAvailable(activity);
    }

    public void openKaiHuPage(Activity activity, String url) {
        notAvailable(activity);
    }

    private static void notAvailable(Activity activity) {
        if (activity != null) {
            Toast.makeText(activity, "交易模块不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
