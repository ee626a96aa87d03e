/*
 * Fetches minute data for one goods with a single 2303 request and publishes the decoded result
 * through minuteData on the main thread.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ProtoResponseMapper;

import nano.MinuteDataRequest;
import nano.MinuteDataResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KcbPopViewModel extends BaseViewModel {

    public ObservableField<MinuteDataResponse.MinuteData_Response> minuteData;
    /**
     * Must be set before loadMinuteData(), which reads it when it builds the request.
     */
    public int goodsId;

    public KcbPopViewModel(@NonNull Application application) {
        super(application);
        minuteData = new ObservableField<MinuteDataResponse.MinuteData_Response>();
    }

    /**
     * Each call sends a new request with no token check, so when calls overlap, minuteData ends
     * with whichever response arrives last. Decoding runs on the computation thread. Only onNext
     * is overridden, so failures go to ResponseSubscriber's own handling.
     */
    public void loadMinuteData() {
        MinuteDataRequest.MinuteData_Request request = new MinuteDataRequest.MinuteData_Request();
        request.setGoodsId(goodsId);
        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2303");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(MinuteDataResponse.MinuteData_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MinuteDataResponse.MinuteData_Response>>() {
                    @Override
                    public void onNext(RxRequest<MinuteDataResponse.MinuteData_Response> data) {
                        MinuteDataResponse.MinuteData_Response minuteDataResponse = data.getResult();
                        minuteData.set(minuteDataResponse);
                    }
                }));
    }
}
