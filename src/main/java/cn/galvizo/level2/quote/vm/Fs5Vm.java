/*
 * Holds observable trend-chart state for one instrument and loads its trend line when refresh is
 * called. A caller sets goodsId first. refresh skips the request while goodsId is 0; otherwise it
 * sends a protobuf request, decodes the reply on the computation scheduler and stores the result
 * in trendLine on the main thread. Each request remembers the goodsId it was sent for, so a reply
 * that arrives after goodsId has changed is dropped.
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
import cn.galvizo.sky.libs.network.RxRequest;

import json.ProtoResponseMapper;

import nano.TrendIndexResponse;
import nano.TrendLineRequest;
import nano.TrendLineResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Fs5Vm extends BaseViewModel {
    public ObservableField<TrendLineResponse.TrendLine_Response> trendLine = new ObservableField<>();
    public ObservableArrayMap<String, TrendIndexResponse.TrendIndex_Response> trendIndexes = new ObservableArrayMap<>();
    /**
     * Read once from the global setting at construction; it is true only when that setting is 0.
     */
    public ObservableBoolean fsStyle = new ObservableBoolean(SystemInfo.instance.fsStyle == 0);
    public ObservableBoolean ready = new ObservableBoolean();
    public ObservableBoolean landscape = new ObservableBoolean();

    public ObservableInt goodsId = new ObservableInt();

    public Fs5Vm(@NonNull Application application) {
        super(application);
        // Orientation is sampled only here, so landscape does not follow later rotations unless a
        // caller sets it.
        landscape.set(getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void requestTrendLine() {
        RxRequest<TrendLineResponse.TrendLine_Response> request = new RxRequest<>();
        TrendLineRequest.TrendLine_Request body = new TrendLineRequest.TrendLine_Request();
        final int requestGoodsId = goodsId.get();
        body.setGoodsId(requestGoodsId);
        body.setHistoryDays(4);
        body.setSamplePoints(5);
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
                                        // Drops stale replies: if goodsId moves from 600 to 700
                                        // before the reply for 600 arrives, requestGoodsId is 600
                                        // and trendLine keeps its current value.
                                        if (requestGoodsId != goodsId.get()) return;
                                        trendLine.set(rxResponse.getResult());
                                    }
                                }
                        )
        );
    }

    public void refresh() {
        if (goodsId.get() == 0) return;
        requestTrendLine();
    }
}
