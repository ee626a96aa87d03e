/*
 * Row container that hosts one MultiKlineView and fetches candlestick data for the security bound
 * to it. bindGoods sets the click target and calls loadKline, which cancels this slot's pending
 * request, sends a protocol 2402 protobuf request for 200 candles plus the CPX index, parses the
 * reply off the main thread, builds a KIndData with CPX flags and an MA indicator, and stores it
 * in StockDataCache. The goods id then reaches, on the main thread, the observer passed in by
 * bindGoods.
 */
package cn.galvizo.level2.multistock.kline;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.galvizo.ind.Indicator;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.multistock.StockDataCache;
import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.utils.FeatureSwitch;
import cn.galvizo.sky.libs.network.RxRequest;

import data.ChartPeriod;
import data.Goods;
import data.GoodsCache;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nano.CandleStickRequest.CandleStick_Request;
import nano.CandleStickResponse.CandleStick_Response;
import nano.CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response;
import nano.CandleStickWithIndexRequest.CandleStickWithIndex_Request;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MultiKlineContainer extends LinearLayout {

    /**
     * Class name used as a prefix; appending the slot number gives each visible slot its own
     * request tag.
     */
    private String tag = getClass().getName();
    private MultiKlineView klineView;
    private SubscriptionManager requestLoader = new SubscriptionManager();
    /**
     * This default ignores results; bindGoods replaces it before any load is subscribed.
     */
    public ResponseSubscriber<Integer> observer = new ResponseSubscriber<Integer>() {
        @Override
        public void onNext(Integer goodsId) {
        }
    };

    public MultiKlineContainer(Context context) {
        this(context, null);
    }

    public MultiKlineContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiKlineContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addKlineView(context);
    }

    private void cancelPending(int position) {
        // Cancels any request tagged for this slot and clears held subscriptions, so only the
        // latest load for a slot reaches the cache and observer.
        FeatureSwitch.cancel(tag + position);
        requestLoader.clear();
    }

    private List<ColumnarAtom> toColumnarAtoms(CandleStick_Response.CandleStick[] candles) {
        List<ColumnarAtom> list = new ArrayList<>();
        // Prices scaled by 10000 become floats, e.g. close 123400 becomes 12.34; amount, volume
        // and shares stay raw longs and datetime goes into mTime.
        for (CandleStick_Response.CandleStick candle : candles) {
            float open = candle.getOpen() / 10000f;
            float high = candle.getHigh() / 10000f;
            float close = candle.getClose() / 10000f;
            float low = candle.getLow() / 10000f;
            long amount = candle.getAmount();
            long vol = candle.getVolume();
            long shares = candle.getShares();
            int datetime = candle.getDatetime();
            ColumnarAtom atom = new ColumnarAtom(open, high, close, low, amount, vol, shares);
            atom.mTime = datetime;
            list.add(atom);
        }
        return list;
    }

    private KIndData buildIndData(CandleStickWithIndexEx_Response response) {
        KIndData indData = new KIndData();
        CandleStick_Response.CandleStick[] kLines = response.kLines;
        indData.klineList = toColumnarAtoms(kLines);

        // CPX flags are applied only when there are candles.
        if (indData.klineList.size() > 0) {

            Map<String, CandleStickWithIndexEx_Response.IndLine> indexDatas = response.indexDatas;
            if (indexDatas != null) {
                for (Map.Entry<String, CandleStickWithIndexEx_Response.IndLine> entry : indexDatas.entrySet()) {
                    if (entry.getKey().equals("CPX")) {
                        // Only the first line of the CPX entry is read; value i becomes the flag
                        // of candle i, extra values are ignored and candles past the last value
                        // keep their default flag.
                        long[] bs = entry.getValue().lineValue[0].lineData;
                        if (bs != null) {
                            for (int i = 0; i < bs.length; i++) {
                                if (i < indData.klineList.size()) {
                                    indData.klineList.get(i).mBSFlag = (int) bs[i];
                                }
                            }
                        }
                    }
                }
            }
        }

        // MA is computed from the converted candles on every response, even when the list is
        // empty.
        indData.indMap.put("MA", Indicator.calcIndicator("MA", indData.klineList));
        return indData;
    }

    private RxRequest buildRequest(int goodsId) {
        CandleStickWithIndex_Request req = new CandleStickWithIndex_Request();
        CandleStick_Request klineReq = new CandleStick_Request();
        klineReq.setGoodsId(goodsId);
        ChartPeriod type = StockDataCache.getKlineType();
        // The period comes from the shared cache, so a period change followed by a rebind fetches
        // the new period.
        klineReq.setDataPeriod(type.id);
        klineReq.setBeginPosition(0);
        // Each request asks for the first 200 candles from position 0 with a last volume of 0.
        klineReq.setLimitSize(200);
        klineReq.setLastVolume(0L);
        req.candleRequest = klineReq;
        CandleStickWithIndex_Request.IndexInfo[] indArr = new CandleStickWithIndex_Request.IndexInfo[1];
        CandleStickWithIndex_Request.IndexInfo ind = new CandleStickWithIndex_Request.IndexInfo();
        ind.setIndexName("CPX");
        indArr[0] = ind;
        req.indexRequest = indArr;
        RxRequest rxRequest = new RxRequest();
        rxRequest.setProtocolId("2402");
        rxRequest.setProtobufBody(req);
        rxRequest.setContentType("application/x-protobuf-v3");
        return rxRequest;
    }

    private void addKlineView(Context context) {
        klineView = new MultiKlineView(context);
        addView(klineView);
    }

    private Observable<Integer> handleResponse(int goodsId, RxRequest request) {
        // Runs on the computation thread after parsing; the cast relies on ProtoResponseMapper
        // having produced this response type.
        CandleStickWithIndexEx_Response response = (CandleStickWithIndexEx_Response) request.getResult();
        KIndData indData = buildIndData(response);
        // Data is stored by goods id; only the id continues down the stream.
        StockDataCache.putIndData(goodsId, indData);

        return Observable.just(goodsId);
    }

    private void bindOpenDetail(List<Object> goods, int position) {
        if (klineView == null) {
            return;
        }
        // A click opens route 140000 with every item's id, this row's position as the current
        // index and the current period name.
        klineView.setOnClickListener(v ->
                AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.joinIds(goods))
                        .withParams("currentIndex", position).withParams("fk", 1).withParams("period", StockDataCache.getKlineType().name).open());
    }

    private void loadKline(int goodsId, int position) {
        // For exchange 5 only, data already cached with candles is reused and no request is sent;
        // other goods refetch on every bind.
        if (GoodsCache.getGoodsDetail(goodsId).exchange == 5 && StockDataCache.getIndData(goodsId) != null && !ArrayUtils.isEmptyList(StockDataCache.getIndData(goodsId).klineList)) {
            return;
        }

        // Cancelling first keeps a rebind of this slot from leaving two requests racing to the
        // observer.
        cancelPending(position);
        // Parsing runs on the computation scheduler, handleResponse stays on that thread, and the
        // id is delivered on the main thread to the observer held at subscribe time.
        Subscription subscription = NetConfig.createObservable(buildRequest(goodsId), tag + position)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(CandleStickWithIndexEx_Response.class))
                .observeOn(Schedulers.immediate())
                .flatMap(response -> handleResponse(goodsId, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        requestLoader.add(subscription);
    }

    public void bindGoods(ResponseSubscriber<Integer> observer, List<Object> items, int position, int visibilityPos) {
        // The observer is replaced before the empty check, so even an empty bind swaps it.
        this.observer = observer;
        if (ArrayUtils.isEmptyList(items)) {
            return;
        }
        // position indexes items while visibilityPos is only the slot number used in request tags;
        // items that are not Goods are skipped.
        Object item = items.get(position);
        if (item instanceof Goods) {
            int goodsId = ((Goods) item).getGoodsId();
            bindOpenDetail(items, position);
            loadKline(goodsId, visibilityPos);
        }
    }


    public void setGoods(Goods goods) {
        // Hands the goods straight to the chart view without loading anything.
        klineView.setGoods(goods);
    }
}
