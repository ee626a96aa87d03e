/*
 * Drives the search screen's list, which holds either EvaluateItem rows from the level-up request
 * or GoodsItem rows from a local pinyin search. Both kinds share one DataProvider, so each load
 * replaces the other's rows. loadLevelUp fetches the list, calls the ShowListener and fills
 * EvaluateItems. search runs GoodsSearch on a computation thread, then on the main thread rebuilds
 * the list as GoodsItems and forwards the goods to the caller. Tapping either kind of row opens
 * the detail page with stockCode and stockName. Each GoodsItem tracks whether its stock is in
 * group 0 of ZxgGroupStore and can add it there.
 */
package cn.galvizo.level2.zhengu.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GoodsSearch;
import cn.galvizo.level2.zhengu.DiagnoseHomeActivity;
import cn.galvizo.level2.zhengu.pojo.DiagnoseLevelUpFastestResult;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import data.Field;
import data.Goods;

import json.ClassResponseMapper;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiagnoseHomeViewModel extends BaseViewModel {
    /**
     * The latest search. search unsubscribes it before starting a new one, so an earlier query
     * still in flight cannot overwrite newer results.
     */
    private Subscription subscription;
    /**
     * Set by the activity. loadLevelUp calls it without a null check, so it must be set before a
     * level-up result arrives.
     */
    private DiagnoseHomeActivity.ShowListener showListener;

    /**
     * Picks the layout by row class and returns 0 for any other item type.
     */
    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int viewType, Object item) {
            if (item instanceof EvaluateItem) {
                return R.layout.diagnoseevaluate_item;
            } else if (item instanceof GoodsItem) {
                return R.layout.diagnosestock_item;
            }
            return 0;
        }
    };

    public OnItemEventListener itemClickListener = (v, item, position) -> {
        onItemClick(v, item, position);
    };

    public DiagnoseHomeViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Row from the level-up request, copied field by field from CLevelUpStock.
     */
    public class EvaluateItem {
        public String name;
        public String levelNow;
        public String levelOrigin;
        public String stockDesc;
        public String stockId;
    }

    /**
     * Looks the row up by position in adapter.datas rather than using target.
     */
    private void onItemClick(View v, Object target, int position) {
        Object item = adapter.datas.get(position);
        if (item instanceof EvaluateItem) {
            EvaluateItem evaluateItem = (EvaluateItem) item;
            String code = evaluateItem.stockId;
            String name = evaluateItem.name;
            AppRouter.buildRoute("diagnose/detail")
                    .withParams("stockCode", code)
                    .withParams("stockName", name)
                    .open();
        } else if (item instanceof GoodsItem) {
            GoodsItem goodsItem = (GoodsItem) item;
            AppRouter.buildRoute("diagnose/detail")
                    .withParams("stockCode", goodsItem.code)
                    .withParams("stockName", goodsItem.name)
                    .open();
        }
    }

    private void init() {
        adapter.registerEventListener(itemClickListener);
    }

    public class GoodsItem {
        public Goods goods;
        public String name;
        public String code;

        public int index;
        /**
         * Bound to the add control: added is the flag, and addText shows 已添加 or stays empty.
         */
        public ObservableField<String> addText = new ObservableField<>();

        public ObservableBoolean added = new ObservableBoolean();

        //点击添加
        public View.OnClickListener clickListener = new View.OnClickListener() {
            // Ignores status and reads membership again from ZxgGroupStore for the numeric code,
            // so the label reflects the group's actual state after the move.
            private void onAddResult(int code, int status) {
                UBLogger.logEvent("diagnonse_add");
                setAddState(ZxgGroupStore.instance.isInDefaultGroup(code), ZxgGroupStore.instance.isInDefaultGroup(code) ? "已添加" : "");
            }

            @Override
            public void onClick(View v) {
                // Matching checks whether the stored numeric ID contains the code as a substring,
                // so stored 1000001 matches code "000001". When a match is found, the item is only
                // marked as added and nothing is sent.
                for (Integer code : ZxgGroupStore.instance.getStocksInGroup(0L)) {
                    if (!String.valueOf(code).contains(GoodsItem.this.code)) {
                        continue;
                    }
                    setAddState(true, "已添加");
                    return;
                }

                // If the stock is not in the group but is flagged as added, only the flag is
                // cleared and the group is left alone. Otherwise the code is parsed, which throws
                // on non-digits, and passed to ZxgGroupManager.moveStockToTop, whose callback runs
                // onAddResult.
                if (added.get()) {
                    setAddState(false, "");
                } else {
                    final int code = Integer.parseInt(GoodsItem.this.code);
                    ZxgGroupManager.moveStockToTop(code, status -> onAddResult(code, status));
                }
            }
        };

        /**
         * The name comes from the goods NAME field and the code from getGoodsCode. The initial
         * added state uses the same substring check as onClick.
         */
        public GoodsItem(Goods goods) {
            this.goods = goods;
            this.index = index;
            this.name = goods.getValue(Field.NAME.param);
            this.code = goods.getGoodsCode();

            for (Integer integer : ZxgGroupStore.instance.getStocksInGroup(0L)) {
                if (String.valueOf(integer).contains(this.code)) {
                    setAddState(true, "已添加");
                    break;
                }
            }

        }

        /**
         * Calls notifyChange after each set so that the bound views refresh even when the value is
         * unchanged.
         */
        private void setAddState(boolean ret, String text) {
            added.set(ret);
            addText.set(text);

            added.notifyChange();
            addText.notifyChange();
        }
    }

    /**
     * Sends no parameters; the parsed result arrives on the main thread, like loadRating in the
     * detail view model.
     */
    public void loadLevelUp() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("http://m.stockdata.example/sosoSD2/Handlers/Stockdiag.ashx")
                .get()
                .flatMap(new ClassResponseMapper(DiagnoseLevelUpFastestResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<DiagnoseLevelUpFastestResult>>() {
                    @Override
                    public void onNext(RxRequest<DiagnoseLevelUpFastestResult> rxRequest) {
                        DiagnoseLevelUpFastestResult result = rxRequest.getResult();

                        if (result == null) {
                            return;
                        }

                        // A null or empty result leaves the old rows in place and does not show
                        // the tip.
                        if (ArrayUtils.isEmptyList(result.levelUpStocks)) {
                            return;
                        }

                        // The tip is shown before the rows are replaced, and only when at least
                        // one stock came back.
                        showListener.show();

                        adapter.datas.clear();
                        for (DiagnoseLevelUpFastestResult.CLevelUpStock levelUpStock : result.levelUpStocks) {
                            EvaluateItem item = new EvaluateItem();
                            item.name = levelUpStock.stockName;
                            item.levelNow = levelUpStock.levelNow;
                            item.levelOrigin = levelUpStock.levelOrigin;
                            item.stockDesc = levelUpStock.stockDesc;
                            item.stockId = levelUpStock.stockId;

                            adapter.datas.add(item);
                        }
                        adapter.notifyDataChanged();
                    }
                }));
    }

    /**
     * Runs the search synchronously, emits a single list and then completes; it runs on whichever
     * thread subscribeOn picks.
     */
    private void emitGoods(String key, Subscriber<? super List<Goods>> subscriber) {
        List<Goods> goodsList = queryGoods(key);
        subscriber.onNext(goodsList);
        subscriber.onCompleted();
    }

    /**
     * Runs after observeOn, so the adapter is changed and notified on the main thread. It returns
     * the same list through Observable.just so the caller's subscriber receives the goods.
     */
    private Observable<List<Goods>> updateGoods(List<Goods> goodsList) {
        List datas = adapter.datas;
        final int SIZE = goodsList.size();
        datas.clear();

        for (int i = 0; i < SIZE; i++) {
            datas.add(new GoodsItem(goodsList.get(i)));
        }
        adapter.notifyDataChanged();
        return Observable.just(goodsList);
    }

    private List<Goods> queryGoods(String key) {
        return GoodsSearch.searchByPinyin(key).goods;
    }

    /**
     * The search runs on the computation scheduler, and the list rebuild and the caller's onNext
     * both run on the main thread. The new subscription is also handed to compose.
     */
    public void search(String word, ResponseSubscriber<List<Goods>> subscriber) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = Observable.<List<Goods>>create(subscriber1 -> emitGoods(word, subscriber1))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(goods -> updateGoods(goods))
                .subscribe(subscriber);
        compose(subscription);
    }

    public void setShowListener(DiagnoseHomeActivity.ShowListener listener) {
        showListener = listener;
    }
}
