/*
 * Row model for a pattern-based stock screen. A tap logs the title and opens the prototype route
 * with the title, the modelId and type value 2, whereas TsxgItemViewModel passes 1.
 */
package cn.galvizo.level2.intelligent.item;

import android.view.View;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.util.AppRouter;

public class XingTaiItemViewModel {

    public String imageUrl;
    public String title;
    public String period;
    public String number;
    public String modelId;

    public XingTaiItemViewModel() {
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            UBLogger.logEventWithAttr("xtxg_item", title);

            AppRouter.buildRoute("intelligentxg/prototype")
                    .withParams("keytitle", title)
                    .withParams("modelId", modelId)
                    .withParams("type_ts_xt", 2)
                    .open();
        }
    };

}
