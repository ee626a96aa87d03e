/*
 * Produces a list of dated signal texts for one goods id and period by asking the server to
 * compute the CPX index over recent candles. loadContent first checks permission. Without the mrts
 * permission, and for goods that are not index goods, the list is reduced to a single
 * DiagnoseContent row and nothing is requested. Otherwise the reply's lines are copied into
 * DataMRTS. For CPX, each text entry of the first line becomes a date header followed by one row
 * per text line, and DiagnoseContent is always appended last.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.field.IndicatorPermission;
import cn.galvizo.level2.quote.pojo.DataMRTS;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import data.ChartPeriod;
import data.Goods;
import data.GoodsCache;

import json.ProtoResponseMapper;

import java.util.HashMap;
import java.util.Map;

import nano.CandleStickRequest;
import nano.IndexCalcRequest;
import nano.IndexCalcResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JPViewModel extends BaseViewModel {
    public int goodsId;
    /**
     * Drives both the candle period sent to the server and the date formats used for row headers.
     */
    public ChartPeriod period = ChartPeriod.Kline_day;

    public DataProvider adapter;
    public OnItemEventListener eventListener;

    public JPViewModel(@NonNull Application application) {
        super(application);

        adapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                if (item instanceof Datetime) {
                    return R.layout.jp_datetime;
                } else if (item instanceof DatetimeInner) {
                    return R.layout.jp_datetime_inner;
                } else if (item instanceof DiagnoseContent) {
                    return R.layout.jp_diagnose_content;
                }
                return 0;
            }
        };

        adapter.registerEventListener(eventListener = (view, item, position) -> {

        });
    }

    private void requestIndexCalc() {
        RxRequest<IndexCalcResponse.IndexCalc_Response> request = new RxRequest<>();
        IndexCalcRequest.IndexCalc_Request body = new IndexCalcRequest.IndexCalc_Request();

        // The candle source starts at position 0 with a limit of 2, for the current goodsId and
        // period.
        body.indexSource = new CandleStickRequest.CandleStick_Request();
        body.indexSource.setGoodsId(goodsId);
        body.indexSource.setBeginPosition(0);
        body.indexSource.setLimitSize(2);
        body.indexSource.setDataPeriod(period.id);
        body.setIndexName("CPX");

        Map<String, String> params = new HashMap<>();
        params.put("TXT", "1");
        body.indexParam = params;

        request.setProtocolId("2900");
        request.setProtobufBody(body);
        request.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(IndexCalcResponse.IndexCalc_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (
                                new ResponseSubscriber<RxRequest<IndexCalcResponse.IndexCalc_Response>>() {
                                    @Override
                                    public void onNext(RxRequest<IndexCalcResponse.IndexCalc_Response> rxResponse) {

                                        IndexCalcResponse.IndexCalc_Response result = rxResponse.getResult();

                                        DataMRTS mrt = new DataMRTS();
                                        // One MRTS is built per output line, and all lines share
                                        // the reply's lineTime array.
                                        mrt.mrts = new DataMRTS.MRTS[result.lineValue.length];
                                        mrt.time = result.lineTime;

                                        for (int i = 0; i < result.lineValue.length; ++i) {
                                            DataMRTS.MRTS mr = new DataMRTS.MRTS();
                                            IndexCalcResponse.IndexCalc_Response.outputline line_value = result.lineValue[i];
                                            mr.name = line_value.getLineName();
                                            mr.data = line_value.lineData;
                                            mrt.mrts[i] = mr;
                                        }

                                        String indexName = result.inputParams.getIndexName();

                                        // Cleared only after the reply is decoded, so old rows
                                        // stay visible while a request is in flight.
                                        adapter.datas.clear();

                                        // Only a CPX reply produces rows, and only from the first
                                        // output line; other lines are copied but not shown.
                                        if (indexName.equals("CPX")) {
                                            if (!ArrayUtils.isEmptyObjectArray(mrt.mrts)) {
                                                if (mrt.mrts[0].data != null){
                                                    String[] data = mrt.mrts[0].data;

                                                    for (int i = 0; i < data.length; ++i) {
                                                        Datetime dt = new Datetime();
                                                        // Falls back to an empty time string when lineTime
                                                        // is missing or shorter than the data array.
                                                        String time = mrt.time != null && mrt.time.length > i ? String.valueOf(mrt.time[i]) : "";
                                                        // Every K is removed from the period name before the
                                                        // suffix is appended.
                                                        String title = "    " + period.name.replace("K", "") + "线提示";
                                                        // Periods with an id below the day period parse
                                                        // minute-level stamps and show day/hour:minute; day
                                                        // and longer periods show month/day.
                                                        String format = period.id < ChartPeriod.Kline_day.id ? "yyMMddHHmm" : "yyyyMMdd";
                                                        String displayFormat = period.id < ChartPeriod.Kline_day.id ? "dd/HH:mm" : "MM/dd";
                                                        dt.text = DateUtils.formatDate(time, format, displayFormat) + title;

                                                        //多行文字，以换行符为分割
                                                        String trim = data[i].trim();
                                                        // Each entry may hold several lines; after trimming,
                                                        // each newline-separated line becomes its own row
                                                        // under the entry's header.
                                                        String[] lines = trim.split("\n");

                                                        adapter.datas.add(dt);

                                                        for (int j = 0; j < lines.length; ++j) {
                                                            DatetimeInner dti = new DatetimeInner();
                                                            dti.line = lines[j];
                                                            adapter.datas.add(dti);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        adapter.datas.add(new DiagnoseContent());
                                        adapter.notifyDataChanged();
                                    }

                                }
                        )
        );
    }

    /**
     * Delegates entirely to loadContent, which applies the permission gate.
     */
    public void refresh() {
        //如果有购买 或者 权限 则允许访问
        loadContent();
    }

    public void loadContent() {
        Goods goods = GoodsCache.getGoodsDetail(goodsId);
        // Either the mrts permission or an index instrument is enough to proceed.
        if (!Auth.checkPermission("mrts") && !IndicatorPermission.isIndexGoods(goods)){
            adapter.datas.clear();
            adapter.datas.add(new DiagnoseContent());
            adapter.notifyDataChanged();
            return;
        }

        requestIndexCalc();
    }


    public class Datetime {
        public String text;
    }

    /**
     * One line of an entry's text, shown under its Datetime header.
     */
    public class DatetimeInner {
        public String line;
    }

    /**
     * Trailing row added after every rebuild, and the only row when permission is missing.
     */
    public class DiagnoseContent {

    }
}
