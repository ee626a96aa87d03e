/*
 * Holds an array of goods ids and a current index, and reloads quote state whenever the index
 * changes. selectIndex, which shiftIndex also calls, publishes the index through LiveData, puts
 * the cached Goods into the goods field, then fills the bottom panel. When the cached goods lacks
 * exchange or category, it first queries the database asynchronously and drops the answer if the
 * index has moved on. requestValueData is throttled; it builds its request from the current goods,
 * and timeCalculator both supplies the request time and maps the reply. goodsIds must be set
 * before any index or request call. klineType and autoSwitch are static, so they are shared by
 * every instance.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.support.annotation.NonNull;

import app.binding.DataProvider;
import app.kline.highlight.QuoteMarker;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.pojo.BottomBarData;
import cn.galvizo.level2.quote.field.FieldSelector;
import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.ThrottleTimer;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import data.ChartPeriod;
import data.Goods;
import data.GoodsCache;

import json.GoodsTimeCalculator;

import nano.ValueDataRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 统一操作归此类：
 * 1、传入goodsIds，及当前索引；
 * 2、切换索引后加载数据。
 */
public class QuoteViewModel extends BaseViewModel {

    public ObservableField<Goods> goods = new ObservableField<>();
    public ObservableInt goodsId = new ObservableInt();

    public ObservableBoolean refreshing = new ObservableBoolean();
    public ObservableIntX pageStatus = new ObservableIntX();

    public String label;
    public int selectedPosition;
    public ObservableBoolean expanded = new ObservableBoolean();
    public ObservableBoolean available = new ObservableBoolean(true);
    public ObservableLong timestamp = new ObservableLong();

    public int goodsIndex;
    public int[] goodsIds;

    public QuoteMarker.QuoteItem[] channels;

    public BottomBarData bottomBarData;

    /**
     * Only selectIndex writes this field; currentGoodsId and currentChannel both read it.
     */
    private int currentIndex;
    public MutableLiveData<Integer> selectedIndexLive = new MutableLiveData<>();

    private GoodsTimeCalculator timeCalculator = new GoodsTimeCalculator();

    /**
     * Every requestValueData call must pass tryAcquire on this one timer, so calls closer together
     * than its window are dropped rather than queued.
     */
    private ThrottleTimer throttler = new ThrottleTimer(100L);

    public ObservableBoolean visible = new ObservableBoolean();
    public ObservableInt tabIndex = new ObservableInt();
    /**
     * Static and observable; QuoteLandViewModel reads it when building its rows, so a change made
     * here is seen by view models created afterwards.
     */
    public static ObservableField<ChartPeriod> klineType = new ObservableField<>(ChartPeriod.Kline_day);
    public static boolean autoSwitch = true;


    public QuoteViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 综合行情数据
     */
    public DataProvider bottomLayout = new DataProvider() {
        @Override
        public int getLayout(int position, Object data) {
            return R.layout.quote_bottom_item;
        }
    };

    /**
     * Chooses the synchronous path when the goods already has an exchange (not -1) and a category
     * (not 0). Otherwise it waits for the database copy before filling the panel.
     */
    private void loadGoods(Goods goods) {
        // 检查 goods 参数，需要 Exchange 和 Category 都不等于初始值
        if (goods.exchange == -1
                || goods.category == 0L) {

            DbManager.getInstance().queryGoods(goods.getGoodsId()).subscribe(new ResponseSubscriber<Goods>() {
                @Override
                public void onNext(Goods data) {
                    // The query can finish after the user has moved to another index; comparing
                    // ids discards such a stale result so it cannot overwrite the current panel.
                    if (data.getGoodsId() != currentGoodsId()) {
                        return;
                    }
                    QuoteViewModel.this.goodsId.set(data.getGoodsId());
                    applyGoods(data);

                    // The goods field still holds the cached instance set in selectIndex;
                    // notifyChange only makes bindings re-read it, because the database copy is
                    // not stored in the field.
                    QuoteViewModel.this.goods.notifyChange();
                }
            });
        } else {
            QuoteViewModel.this.goodsId.set(goods.getGoodsId());
            applyGoods(goods);
        }
    }


    /**
     * Recomputes availability first, so a goods that becomes unavailable forces the panel to
     * collapse. It then rebuilds the bottom items from a fresh BottomBarData.
     */
    private void applyGoods(Goods goods) {
        //面板可用性设置
        available.set(FieldSelector.isStandardGoods(goods));
        if (!available.get()) {
            expanded.set(false);
        }

        // Clearing before addAll ensures no rows from the previous goods remain, and dataCount is
        // set after notifying so it matches the new list size.
        bottomLayout.datas.clear();
        bottomBarData = new BottomBarData();
        bottomLayout.datas.addAll(bottomBarData.getItemsBy(goods));

        bottomLayout.notifyDataChanged();
        dataCount.set(bottomLayout.datas.size());
    }

    //#######################################################资讯tab############################
    public DataProvider newsNavLayout = new DataProvider() {
        @Override
        public int getLayout(int position, Object data) {
            return R.layout.quote_news_nav_item;
        }
    };


    /**
     * 下标位移
     *
     * @param step 一般是-1和1
     */
    public void shiftIndex(int step) {
        // Wraps in both directions with five ids: from index 0 with step -1 it goes to -1 + 5 = 4,
        // and from index 4 with step 1 it goes to 5 % 5 = 0. The single addition covers steps down
        // to -goodsIds.length.
        int newIndex = currentIndex + step;
        if (newIndex < 0) {
            newIndex += goodsIds.length;
        }
        selectIndex(newIndex % goodsIds.length);
    }


    public TrendDataStore pageConfig = new TrendDataStore();

    public ObservableIntX scrollY = new ObservableIntX();

    public void scrollToTop() {
        scrollY.set(0);
    }


    public ObservableBoolean tipVisible = new ObservableBoolean();
    public ObservableInt dataCount = new ObservableIntX();


    public QuoteMarker.QuoteItem currentChannel() {
        // Returns null rather than throwing when channels does not cover currentIndex.
        return ArrayUtils.isValidArrayIndex(channels, currentIndex) ?//有效索引检查
                channels[currentIndex] : null;
    }

    public int currentGoodsId() {
        // Requires goodsIds to be set and currentIndex to lie within it; otherwise the array
        // access throws.
        return goodsIds[currentIndex];
    }

    public int getCurrentIndex() {
        return currentIndex;
    }


    public void requestValueData() {
        // Returning early here means no network call and no pageStatus change for a throttled
        // call.
        if (!throttler.tryAcquire()) {
            return;
        }
        ValueDataRequest.ValueData_Request vr = new ValueDataRequest.ValueData_Request();
        vr.setGoodsId(currentGoodsId());
        vr.fieldsId = FieldSelector.selectParams(GoodsCache.getGoodsDetail(currentGoodsId()));
        // The same timeCalculator instance is reused as the flatMap mapper below, so the time sent
        // and the reply handling share its state.
        vr.setGoodsTime(timeCalculator.getGoodsTime(currentGoodsId()));

        RxRequest request = new RxRequest<>();
        request.setProtocolId("2200");
        request.setProtobufBody(vr);
        request.setContentType("application/x-protobuf-v3");

        // The reply is mapped on the computation scheduler and only the subscriber runs on the
        // main thread, where it touches the observable fields.
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(timeCalculator)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Integer>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Error and success both set pageStatus to 64; success additionally asks
                        // bindings to re-read goods.
                        pageStatus.set(64);
                    }


                    @Override
                    public void onNext(Integer flags) {

                        pageStatus.set(64);
                        goods.notifyChange();
                    }
                }));
    }

    /**
     * The index is not range-checked here; it must already be within goodsIds. LiveData.setValue
     * must be called on the main thread.
     */
    public void selectIndex(int index) {
        currentIndex = index;
        selectedIndexLive.setValue(index);
        Goods goods = GoodsCache.getGoodsDetail(goodsIds[currentIndex]);
        this.goods.set(goods);


        loadGoods(goods);
    }


    /**
     * Does nothing while the panel is unavailable; otherwise it flips the state and logs
     * "pk_expand" or "pk_shrink" to match the new state.
     */
    public void toggleExpand() {
        if (!available.get()) {
            return;
        }
        expanded.set(!expanded.get());
        UBLogger.logEvent(expanded.get() ? "pk_expand" : "pk_shrink");
    }

    public void onRefresh() {

    }

}
