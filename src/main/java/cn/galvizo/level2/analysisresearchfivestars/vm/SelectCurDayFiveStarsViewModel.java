/*
 * Loads the five-star picks list from the JinRiJingXuan endpoint and shows each entry as a
 * FiveStarLockedViewModel row in adapter. loadData either rebuilds or extends the rows and marks
 * each row unlocked or locked from the wuxingyanbao permission. It sets listState and emptyState
 * both on success and on error. For users without that permission it records the returned stock
 * ids in the shared WxybViewModel's selectedIds, and because that object's selectedIds is cleared
 * on every response, setWxybViewModel must be called before loadData. itemClickListener opens the
 * route for an unlocked row's code and sends locked rows to the pay flow.
 */
package cn.galvizo.level2.analysisresearchfivestars.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.analysisresearchfivestars.pojo.FiveStarCommData;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarLockedViewModel;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.news.vm.WxybViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

public class SelectCurDayFiveStarsViewModel extends BaseViewModel {

    /**
     * listState is set to 64 whenever a response or an error arrives. emptyState is 1 when no rows
     * are left after a load and 2 otherwise.
     */
    public ObservableIntX listState = new ObservableIntX();
    public ObservableIntX emptyState = new ObservableIntX();

    public DataProvider adapter;
    private WxybViewModel wxybViewModel;

    public SelectCurDayFiveStarsViewModel(@NonNull Application application) {
        super(application);
        adapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return R.layout.fivestars_cur_item;
            }
        };
        init();
    }

    /**
     * When clear is true the response replaces the current rows, and when it is false the new rows
     * are appended after them.
     */
    public void loadData(boolean clear) {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://emapp.galvizo.cn/SmartInvestment/FiveStar/JinRiJingXuan")
                .post()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<ArrayList<FiveStarCommData>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<ArrayList<FiveStarCommData>>>() {
                    @Override
                    public void onNext(ComResp<ArrayList<FiveStarCommData>> root) {
                        listState.set(64);
                        if (root == null)
                            return;
                        ArrayList<FiveStarCommData> details = root.detail;
                        if (clear)
                            adapter.datas.clear();
                        // selectedIds is emptied on every response, before the empty check, so an
                        // empty result leaves it empty even when clear is false.
                        wxybViewModel.selectedIds.clear();
                        // An empty result sets emptyState from the rows left and returns. It
                        // notifies the adapter only when the list was cleared.
                        if (ArrayUtils.isEmptyList(details)) {
                            if (clear)
                                adapter.notifyDataChanged();
                            emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                            return;
                        }

                        // The permission is read once per response and decides whether stock ids
                        // are recorded into selectedIds.
                        boolean hasPermission = Auth.checkPermission("wuxingyanbao");
                        for (int i = 0, N = details.size(); i < N; i++) {
                            FiveStarCommData item = details.get(i);
                            FiveStarLockedViewModel itemvm = new FiveStarLockedViewModel();
                            // These are the defaults for a row without a stock: id 0, an empty
                            // name and code, and no Goods. An unlocked row like this does nothing
                            // when clicked, because its code is empty.
                            int id = 0;
                            String name = "";
                            String code = "";
                            if (item.stock != null) {
                                id = item.stock.id;
                                name = item.stock.name;
                                code = item.stock.code;

                                // 如果不是shendu，保存有过股票评级的id给wxybviewmodel
                                if (null != wxybViewModel && !hasPermission && !wxybViewModel.selectedIds.contains(id))
                                    wxybViewModel.selectedIds.add(id);
                                Goods goods = new Goods(id, name);
                                itemvm.setGoods(goods);
                            }

                            // ts is a new list, so the row does not share item.tags with the
                            // response object.
                            List<FiveStarCommData.tag> ts = new ArrayList<>();
                            if (!ArrayUtils.isEmptyList(item.tags)) {
                                ts.addAll(item.tags);
                            }
                            // Each row is locked or unlocked from its own permission check.
                            if (!Auth.checkPermission("wuxingyanbao")) {
                                itemvm.unlocked.set(false);
                            } else {
                                itemvm.unlocked.set(true);
                            }
                            itemvm.unlocked.notifyChange();
                            itemvm.bind(name, code, ts, item.image, item.title, item.url, item.totalScore);
                            adapter.datas.add(itemvm);
                        }

                        adapter.notifyDataChanged();
                        // For example, clear=false with 3 existing rows and 2 new ones gives 5
                        // rows and emptyState 2.
                        emptyState.set(!ArrayUtils.isEmptyList(adapter.datas) ? 2 : 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the rows stay as they were, and emptyState follows whether any
                        // rows are left.
                        super.onError(e);
                        listState.set(64);
                        emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }
                }));

    }

    public void setWxybViewModel(WxybViewModel wxybViewModel) {
        this.wxybViewModel = wxybViewModel;
    }

    /**
     * Items of any other type are ignored. Unlocked rows log fivestar_has_leaguer_cur with the
     * code and open its route only when the code is non-empty. Locked rows log the click position
     * and open the membership pay flow through PayNavigator.
     */
    public OnItemEventListener itemClickListener = (view, item, position) -> {
        if (!(item instanceof FiveStarLockedViewModel))
            return;

        FiveStarLockedViewModel locked = (FiveStarLockedViewModel) item;
        if (locked.unlocked.get()) {
            if (!TextUtils.isEmpty(locked.code)) {
                UBLogger.logEventWithAttr("fivestar_has_leaguer_cur", locked.code);
                AppRouter.waitForRoute(locked.code).open();
            }
        } else {
            UBLogger.logEventWithAttr("fivestar_no_leaguer_cur", String.valueOf(position));
            PayNavigator.openHuiyuanPayFromCurrent();
        }
    };

    /**
     * Registers the click listener and starts with no rows. The constructor calls it after adapter
     * exists, because it uses adapter.
     */
    public void init() {
        adapter.registerEventListener(itemClickListener);
        adapter.datas.clear();
    }
}
