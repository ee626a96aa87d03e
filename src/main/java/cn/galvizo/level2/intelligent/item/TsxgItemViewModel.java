/*
 * Row model for one feature-based stock screen, filled by TsxgListViewModel.bindItems with a
 * title, a masked first-stock name, a link and a permission flag. A tap with permission logs the
 * title and opens the prototype route, choosing the sort direction from the title. A tap without
 * permission opens the row's link if one is set.
 */
package cn.galvizo.level2.intelligent.item;

import android.databinding.ObservableField;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ObservableIntX;

public class TsxgItemViewModel {

    public ObservableIntX score = new ObservableIntX();
    public ObservableField<ColorDrawable> backgroundColor = new ObservableField<>();
    public ObservableField<String> extraText = new ObservableField<>();
    public ObservableField<String> maskedName = new ObservableField<>();
    public String title;
    public String summary;
    public String countText;
    public int stockNum;
    public String stockCode;
    public String modelId;
    public String link;
    public boolean hasPermission;

    public TsxgItemViewModel() {
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (hasPermission) {

                UBLogger.logEventWithAttr("tsxg_item", title);

                String option;
                // A title containing either marker takes the ascending option; for example, a
                // title with "S点" yields acsent_sort. A null or empty title takes the descending
                // option.
                if (!TextUtils.isEmpty(title) && (title.contains("S点") || title.contains("下穿"))) {
                    option = "acsent_sort";
                } else {
                    option = "desend_sort";
                }

                AppRouter.buildRoute("intelligentxg/prototype")
                        .withParams("keytitle", title)
                        .withParams("modelId", modelId)
                        .withParams("type_ts_xt", 1)
                        .withParams("acsent_desend_sort", option)
                        .open();
            } else {

                // A row that has neither permission nor a link does nothing on tap.
                if (!TextUtils.isEmpty(link)) {
                    AppRouter.waitForRoute(link)
                            .open();
                }
            }
        }
    };
}
