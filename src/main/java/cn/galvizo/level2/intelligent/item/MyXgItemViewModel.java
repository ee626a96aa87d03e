/*
 * Row model for a user's saved stock pick. A tap sends guests to the login route. Otherwise it
 * logs the title and opens the pick's page, passing myXgId and pickStockId as route parameters.
 */
package cn.galvizo.level2.intelligent.item;

import android.databinding.ObservableField;
import android.view.View;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.AppRouter;

public class MyXgItemViewModel {

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> subtitle = new ObservableField<>();

    public long myXgId;

    public long pickStockId;

    public int position;

    public MyXgItemViewModel() {
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (YMUser.instance.isGuest()) {
                AppRouter.buildRoute("login").open();
            } else {
                // The title is read at click time, so any later update to the observable is what
                // gets logged.
                UBLogger.logEventWithAttr("intelligentTjxg", title.get());

                AppRouter.buildRoute("xuangu/wode")
                        .withParams("myxg_id", myXgId)
                        .withParams("pickstockid", pickStockId)
                        .open();
            }
        }
    };
}
