/*
 * Turns the master-menu options from the trade settings endpoint, or from a list handed in by a
 * caller, into ranking entries, each with a title, a master type and an icon. Tapping an entry
 * opens the master list route with that entry's master type. Data arrives through either loadData
 * or onGsbLoaded, and both feed bindOptions. bindOptions rebuilds the private items list and the
 * adapter's data in the same order, and the click listener registered in init relies on that when
 * it indexes items by position.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.pojo.MncgGsbEntryListResult;
import cn.galvizo.level2.mncg.pojo.MncgSettingResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class MncgGsbViewModel extends BaseViewModel {
    /**
     * Icons are picked by option index modulo this array's length, so with three icons the fourth
     * option (index 3) gets the first icon again.
     */
    private int[] tabIcons = new int[]{R.mipmap.mncg_gsb_icon_week, R.mipmap.mncg_gsb_icon_month, R.mipmap.mncg_gsb_icon_total};

    public DataProvider adapter;
    public String title;

    private ArrayList<GsbItem> items = new ArrayList<>();

    public MncgGsbViewModel(@NonNull Application application) {
        super(application);

        // Every row uses the same layout, whatever the position or item.
        adapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return R.layout.mncggsbitem;
            }
        };

        init();
    }

    public OnItemEventListener itemClickListener = (view, data, position) -> onItemClick(view, data, position);

    /**
     * The adapter position indexes items directly; this works because bindOptions fills items and
     * adapter.datas with the same entries in the same order.
     */
    private void onItemClick(View view, Object data, int position) {
        GsbItem item = items.get(position);
        AppRouter.buildRoute("mock/master/list")
                .withParams("master_type", item.masterType)
                .open();
    }

    private void bindOptions(MncgGsbEntryListResult gsb) {
        if (gsb == null) return;
        int size = gsb.options.size();
        // An empty options list leaves the entries already shown in place rather than clearing
        // them.
        if (size > 0) {
            adapter.datas.clear();
            items.clear();

            for (int i = 0; i < size; i++) {
                GsbItem it = new GsbItem();
                it.iconRes = tabIcons[i % tabIcons.length];
                it.title = gsb.options.get(i).title;
                it.masterType = gsb.options.get(i).masterType;
                items.add(it);
            }

            // Both lists are cleared before refilling, so repeated loads replace entries instead
            // of appending duplicates.
            adapter.datas.addAll(items);
            adapter.notifyDataChanged();
        }
    }

    private void init() {
        title = "高手榜";

        adapter.registerEventListener(itemClickListener);
    }

    /**
     * Accepts an entry list fetched elsewhere, for example by the home screen's settings request;
     * null is ignored.
     */
    public void onGsbLoaded(MncgGsbEntryListResult gsb) {
        if (gsb != null) {
            bindOptions(gsb);
        }
    }

    /**
     * Asks only for the master-menu key. The zone id is read from CounterAccountHolder when the
     * request is built, so the holder's defaultCode should already be set.
     */
    public void loadData() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("http://t.stocksim.example/api/mobile/trade/Settings")
                .addParam("keys", "trade.mastermenu")
                .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode)
                .get()
                .flatMap(new ClassResponseMapper(MncgSettingResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgSettingResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgSettingResult> response) {
                        MncgSettingResult result = response.getResult();
                        // A missing result or data block drops the response, and the entries
                        // currently shown stay.
                        if (result == null || result.data == null) return;
                        MncgGsbEntryListResult gsb = result.data.gsb;
                        bindOptions(gsb);
                    }
                }));
    }

    public class GsbItem {
        public String title;
        public int masterType;
        public int iconRes;
    }
}
