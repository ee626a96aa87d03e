/*
 * Hosts one intraday chart view for a single goods row and fills the shared StockDataCache for it
 * from two network fetches. loadGoods is the entry point: it stores the caller's subscriber, binds
 * a click that opens the multi-goods page, and starts the trend-line fetch and then the index
 * fetch. Each fetch parses its protobuf reply on the computation scheduler, writes the parsed
 * points into StockDataCache under the goods id, and emits that id to the subscriber on the main
 * thread. Requests are tagged by class name plus the row position, so a new load for the same
 * position cancels the earlier ones.
 */
package cn.galvizo.level2.multistock.fs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.multistock.StockDataCache;
import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.utils.FeatureSwitch;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Goods;
import data.IndicatorValues;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;

import nano.TrendIndexRequest.TrendIndex_Request;
import nano.TrendIndexResponse.TrendIndex_Response;
import nano.TrendLineRequest.TrendLine_Request;
import nano.TrendLineResponse.TrendLine_Response;
import nano.TrendLineResponse.TrendLine_Response.TrendLine;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MultiFsContainer extends LinearLayout {

    /**
     * Holds the subscriptions of both fetches for this container, so resetRequests can drop them
     * together.
     */
    private SubscriptionManager requests = new SubscriptionManager();
    /**
     * The class name, which becomes a network tag once the row position is appended; the index
     * fetch also puts its index-name prefix in front of it.
     */
    private String tag = getClass().getName();

    /**
     * Cancels the tagged trend-line and index requests for this position and unsubscribes
     * everything tracked. Only requestTrendLine calls it, before it builds its own request.
     */
    private void resetRequests(int position) {
        FeatureSwitch.cancel(tag + position);
        FeatureSwitch.cancel("资金净流" + tag + position);
        requests.clear();
    }

    private MultiFsView fsView;

    private void addFsView(Context context) {
        fsView = new MultiFsView(context);
        addView(fsView);
    }

    /**
     * Has no effect until the chart view exists. The constructors always create it, so the check
     * only matters if fsView is cleared later. The click passes the whole list as an id string
     * plus the index of this row.
     */
    private void bindClickListener(final List<Object> list, final int currentIndex) {
        if (null == fsView) {
            return;
        }
        fsView.setOnClickListener((view) -> {
            AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil
                    .toIdString(list))
                    .withParams("currentIndex", currentIndex).open();
        });
    }

    /**
     * Resets the earlier requests first, so it must run before requestTrendIndex. The other order
     * would cancel the index fetch that was just started.
     */
    private void requestTrendLine(int goodId, int position) {
        resetRequests(position);

        TrendLine_Request request = new TrendLine_Request();
        request.setGoodsId(goodId);
        RxRequest<TrendLine_Request> rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2300");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");
        // The chain parses on the computation scheduler, turns the reply into IndicatorValues,
        // caches them, and delivers the goods id on the main thread to whichever subscriber is
        // stored when the chain is built.
        requests.add(NetConfig.requestWithTag(rxRequest, tag + position)
                .observeOn(Schedulers.immediate())
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(TrendLine_Response.class))
                .flatMap((result) -> {
                    TrendLine_Response trendLine = result.getResult();

                    List<IndicatorValues> list = new ArrayList<>();
                    // Each trend point becomes one IndicatorValues holding time, price, average,
                    // volume and amount, kept in reply order.
                    for (int i = 0; i < trendLine.lastData.trendLines.length; i++) {
                        TrendLine.TrendPoint point = trendLine.lastData.trendLines[i];
                        IndicatorValues values = new IndicatorValues();
                        values.setValue(IndicatorValues.IndicatorType.TIME, point.getTime());
                        values.setValue(IndicatorValues.IndicatorType.PRICE, point.getPrice());
                        values.setValue(IndicatorValues.IndicatorType.AVG, point.getAverage());
                        values.setValue(IndicatorValues.IndicatorType.VOLUME, point.getVolume());
                        values.setValue(IndicatorValues.IndicatorType.AMOUNT, point.getAmount());
                        list.add(values);
                    }

                    // The list is cached before the id is emitted, so the subscriber can read the
                    // chart data from StockDataCache when it is notified.
                    StockDataCache.putFsList(goodId, list);

                    return Observable.just(goodId);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Does not reset requests itself and relies on requestTrendLine having just done so. It asks
     * for the single named index for the same goods.
     */
    private void requestTrendIndex(int goodId, int position) {
        TrendIndex_Request request = new TrendIndex_Request();
        request.setGoodsId(goodId);
        request.setIndexName("资金净流");
        RxRequest<TrendIndex_Request> rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("3400");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");
        requests.add(NetConfig.requestWithTag(rxRequest, "资金净流" + tag + position)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(TrendIndex_Response.class))
                .flatMap((result) -> {
                    TrendIndex_Response trendLine = result.getResult();

                    List<IndicatorValues> list = new ArrayList<>();
                    // Flattens every line's string values, in order, into one list. Each string
                    // must parse as a float, or Float.valueOf throws inside the stream.
                    for (int i = 0; i < trendLine.lineValue.length; i++) {
                        String[] values = trendLine.lineValue[i].lineData;
                        for (String text : values) {
                            Float amount = Float.valueOf(text);

                            IndicatorValues values1 = new IndicatorValues();
                            // Scales by 10000 and truncates to long, so "1.25" is stored as 12500
                            // and "-0.00005" as 0.
                            values1.setValue(IndicatorValues.IndicatorType.AMTDIFF, (long) (amount * 10000f));
                            list.add(values1);
                        }
                    }

                    // Stored through putKlineList, a separate list from the trend points that
                    // putFsList holds.
                    StockDataCache.putKlineList(goodId, list);
                    return Observable.just(goodId);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * A no-op default. loadGoods replaces it with the caller's subscriber before any request is
     * built.
     */
    public ResponseSubscriber<Integer> subscriber = new ResponseSubscriber<Integer>() {
        @Override
        public void onNext(Integer goodsId) {
        }
    };

    public void loadGoods(ResponseSubscriber<Integer> onResult, List<Object> list, int currentIndex, int position) {
        // This is assigned before the early return, so even an empty list replaces the subscriber.
        subscriber = onResult;

        if (ArrayUtils.isEmptyList(list)) {
            return;
        }

        // currentIndex must be a valid index into list. Entries that are not Goods load nothing
        // and bind no click.
        Object obj = list.get(currentIndex);
        if (obj instanceof Goods) {
            int goodsId = ((Goods) obj).getGoodsId();

            bindClickListener(list, currentIndex);

            Goods goods = data.GoodsCache.getGoodsDetail(goodsId);
            // For goods whose cached detail has exchange 5, both fetches are skipped once a trend
            // list is already cached. The detail returned by GoodsCache is dereferenced without a
            // null check.
            if (goods.exchange == 5 && !ArrayUtils.isEmptyList(StockDataCache.getFsList(goodsId))) {
                return;
            }

            requestTrendLine(goodsId, position);
            requestTrendIndex(goodsId, position);
        }
    }

    public MultiFsContainer(Context context) {
        this(context, null);
    }

    public MultiFsContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here, so every instance gets its chart view as a child right after
     * the LinearLayout is set up.
     */
    public MultiFsContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addFsView(context);
    }

    /**
     * Passes the goods straight to the chart view.
     */
    public void setGoods(Goods goods) {
        fsView.setGoods(goods);
    }


}
