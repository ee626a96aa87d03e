/*
 * Loads the trend line and several named trend indexes for the instrument in goodsId, and exposes
 * them as observable fields for data binding. refresh starts one trend-line request and two or
 * three index requests in parallel. Each request decodes its protobuf reply on the computation
 * scheduler and, on the main thread, writes either to trendLine or to trendIndexes under the index
 * name. Every request snapshots goodsId when it is sent, and its callback discards the reply if
 * goodsId has changed since, so switching instruments quickly cannot mix data from two
 * instruments.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.content.res.Configuration;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.field.GoodsFilter;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Goods;
import data.GoodsCache;

import json.ProtoResponseMapper;

import nano.TrendIndexRequest;
import nano.TrendIndexResponse;
import nano.TrendLineRequest;
import nano.TrendLineResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FsViewModel extends BaseViewModel {

    public ObservableField<TrendLineResponse.TrendLine_Response> trendLine = new ObservableField<>();
    /**
     * Keyed by the index name passed to requestTrendIndex; a key may map to null when that index
     * does not apply to the current instrument.
     */
    public ObservableArrayMap<String, TrendIndexResponse.TrendIndex_Response> trendIndexes = new ObservableArrayMap<>();
    public ObservableBoolean fsStyle = new ObservableBoolean(SystemInfo.instance.fsStyle == 0);
    public ObservableBoolean ready = new ObservableBoolean();
    public ObservableBoolean landscape = new ObservableBoolean();

    public ObservableInt goodsId = new ObservableInt();

    public FsViewModel(@NonNull Application application) {
        super(application);
        landscape.set(getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void requestTrendLine() {
        RxRequest<TrendLineResponse.TrendLine_Response> request = new RxRequest<>();
        TrendLineRequest.TrendLine_Request body = new TrendLineRequest.TrendLine_Request();
        final int requestGoodsId = goodsId.get();
        body.setGoodsId(requestGoodsId);
        request.setProtocolId("2300");
        request.setProtobufBody(body);
        request.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(TrendLineResponse.TrendLine_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (
                                new ResponseSubscriber<RxRequest<TrendLineResponse.TrendLine_Response>>() {
                                    @Override
                                    public void onNext(RxRequest<TrendLineResponse.TrendLine_Response> rxResponse) {
                                        if (requestGoodsId != goodsId.get()) return;
                                        trendLine.set(rxResponse.getResult());
                                    }
                                }
                        )
        );
    }

    /**
     * indexName is both sent to the server and used as the map key, so each stored entry matches
     * the name that was requested.
     */
    private void requestTrendIndex(final String indexName) {
        RxRequest<TrendIndexResponse.TrendIndex_Response> request = new RxRequest<>();
        TrendIndexRequest.TrendIndex_Request body = new TrendIndexRequest.TrendIndex_Request();
        final int requestGoodsId = goodsId.get();
        body.setGoodsId(requestGoodsId);
        body.setIndexName(indexName);
        request.setProtocolId("3400");
        request.setProtobufBody(body);
        request.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(TrendIndexResponse.TrendIndex_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (
                                new ResponseSubscriber<RxRequest<TrendIndexResponse.TrendIndex_Response>>() {
                                    @Override
                                    public void onNext(RxRequest<TrendIndexResponse.TrendIndex_Response> rxResponse) {
                                        // Same stale-reply guard as the trend line: a reply for an
                                        // earlier goodsId is ignored and never lands under the
                                        // current instrument's key.
                                        if (requestGoodsId != goodsId.get()) return;
                                        trendIndexes.put(indexName, rxResponse.getResult());
                                    }
                                }
                        )
        );
    }

    public void refresh() {
        // With no instrument set, nothing is requested and all existing values stay as they are.
        if (goodsId.get() == 0) return;
        requestTrendLine();
        requestTrendIndex("分时博弈");
        requestTrendIndex("资金净流");
        Goods goods = GoodsCache.getGoodsDetail(goodsId.get());
        // The third index is requested only for goods that pass GoodsFilter.isCategoryOneOnMain.
        if (GoodsFilter.isCategoryOneOnMain(goods)) {
            requestTrendIndex("强度");
        } else {
            // Writing null rather than removing the key replaces any value left from a previous
            // instrument and still fires a map change for observers.
            trendIndexes.put("强度", null);
        }
    }

}
