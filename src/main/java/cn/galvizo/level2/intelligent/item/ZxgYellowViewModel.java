/*
 * Entry view model that exposes a visibility flag and follows the same flow as ZxgGrayViewModel
 * with its own event name. Guests get the login prompt, and everyone else is logged and sent to
 * the fixed stock-picking web page.
 */
package cn.galvizo.level2.intelligent.item;

import android.databinding.ObservableBoolean;
import android.view.View;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;
import cn.galvizo.level2.util.AppRouter;

public class ZxgYellowViewModel {
    public ObservableBoolean visible = new ObservableBoolean();

    public ZxgYellowViewModel() {
    }

    public View.OnClickListener clickListener = (view) -> {
        if (YMUser.instance.isGuest()) {
            LoginRequiredDialog.showLoginRequired(view.getContext(), "此");
        } else {
            UBLogger.logEvent("intelligentZxgYellow");
            String url = "https://static.stockapp.example/html/app/stockpicking/";
            AppRouter.waitForRoute(url).open();
        }
    };


}
