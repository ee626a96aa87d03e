/*
 * Row model for a stock group entry. A tap opens the prototype route with keyTitle as its only
 * parameter, with no login check and no logging.
 */
package cn.galvizo.level2.intelligent.item;

import android.view.View;

import cn.galvizo.level2.util.AppRouter;

public class StockGroupItemViewModel {
    public String keyTitle;
    public String subtitle;
    public String description;

    public StockGroupItemViewModel() {
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            AppRouter.buildRoute("intelligentxg/prototype")
                    .withParams("keytitle", keyTitle)
                    .open();
        }
    };
}
