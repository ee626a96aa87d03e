/*
 * Drives an ad strip whose items all use one layout. setAds replaces the adapter's items, shows
 * the strip only when the list is non-empty, and notifies the adapter. A click on an ad item logs
 * an event with the item's link and then opens that link. init must run before clicks are
 * expected, because it starts the strip hidden and registers the click listener with the adapter.
 */
package cn.galvizo.level2.intelligent.item;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.intelligent.callback.AdBindingListener;
import cn.galvizo.level2.pojo.CombineAdData;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.pf.R;

import java.util.List;

public class AdViewModel {

    public ObservableField<AdBindingListener> bindingListener = new ObservableField<>();

    public ObservableBoolean visible = new ObservableBoolean();

    public void init() {
        visible.set(false);

        // Field initializers have already run by the time init is called, so itemClickListener is
        // non-null here.
        adapter.registerEventListener(itemClickListener);
    }

    public DataProvider adapter = new DataProvider() {

        @Override
        public int getLayout(int viewType, Object item) {
            return R.layout.intelligent_ad_item;
        }
    };

    public OnItemEventListener itemClickListener = (view, item, position) -> {

        if (item instanceof CombineAdData.AdItem) {

            CombineAdData.AdItem ad = (CombineAdData.AdItem) item;

            UBLogger.logEventWithAttr("intelligenthome_ad", ad.linkUrl);

            AppRouter.waitForRoute(ad.linkUrl).open();
        }
    };

    public void setAds(List<CombineAdData.AdItem> items) {
        // An empty list hides the strip. A null list throws here, before the adapter's items are
        // touched.
        visible.set(items.size() > 0);
        adapter.datas.clear();
        adapter.datas.addAll(items);

        adapter.notifyDataChanged();
    }
}
