/*
 * A view model for a market-overview screen on goods id 300 that loads three things and exposes
 * them to data binding as observable fields: daily candlesticks with indicator lines, a quote
 * snapshot, and a JSON table of position texts. refreshAll starts two independent chains. In the
 * candle chain, the response builds klineData, fills indicatorLists and then triggers the JSON
 * load. When the JSON arrives it replaces cwxTexts, and updateSeries feeds the last indicator list
 * into updatePositionInfo. The quote chain reads the cached Goods and fills the name, price and
 * change fields. Responses are decoded on the computation scheduler, and every observable is
 * written on the main thread.
 */
package cn.galvizo.level2.dashi;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.ind.IndicatorDef;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.quote.pojo.IndLineData;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.gson.reflect.TypeToken;

import data.ChartPeriod;
import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import json.ClassResponseMapper;
import json.GoodsTimeCalculator;
import json.ProtoResponseMapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nano.CandleStickRequest;
import nano.CandleStickResponse;
import nano.CandleStickWithIndexExResponse;
import nano.CandleStickWithIndexRequest;
import nano.IndexCalcExResponse;
import nano.ValueDataRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DashiViewModel extends BaseViewModel {

    /**
     * Field ids sent with the quote request in requestGoods. Of these, updateGoodsQuote reads back
     * only NAME, PRICE, TP, ZD and ZF from the cached Goods. The array is static and public, so
     * every instance sends the same ids.
     */
    public static int[] fieldIds = new int[]{
            Field.CLOSE.param,
            Field.NAME.param,
            Field.CODE.param,
            Field.SYL.param,
            Field.ZLJM.param,
            Field.PJ.param,
            Field.TP.param,
            Field.LB.param,
            Field.RZRQ.param,
            Field.ZFX.param,
            Field.SJL.param,
            Field.SY.param,
            Field.ZT.param,
            Field.DT.param,
            Field.AVERAGE.param,
            Field.WEIBI.param,
            Field.WAIPAN.param,
            Field.SETTLEMENT.param,
            Field.OPENINTEREST.param,
            Field.TRADETIME.param,
            Field.OPEN.param,
            Field.HIGH.param,
            Field.LOW.param,
            Field.PRICE.param,
            Field.ZD.param,
            Field.ZF.param,
            Field.VOL.param,
            Field.ZJE.param,
            Field.UPSTOCKNUM.param,
            Field.PLATSTOCKNUM.param,
            Field.DOWNSTOCKNUM.param,
            Field.NEIPAN.param,
            Field.XIANSHOU.param,
            Field.CUR_OI.param,
            Field.RZC.param,
            Field.JICHA_PRE.param,
            Field.CUR_JICHA.param,
            Field.ZF5.param,
            Field.ZF10.param,
            Field.HS.param
    };

    public String trendTitle;
    /**
     * 基础信息
     */
    public ObservableField<String> nameText;
    /**
     * Written by updateGoodsQuote. It holds the formatted price, or the suspended label when the
     * TP value contains "1".
     */
    public ObservableField<String> priceText;
    public ObservableField<String> changeText;
    public ObservableField<String> changePctText;
    /**
     * These three colors come from ColorUtils.getColorByZD, for the PRICE, ZD and ZF fields
     * respectively.
     */
    public ObservableInt priceColor;
    public ObservableInt changeColor;
    public ObservableInt changePctColor;
    /**
     * 行情
     */
    public ObservableField<String> quoteText1;
    public ObservableField<String> quoteText2;
    public ObservableField<String> quoteText3;
    public ObservableField<String> quoteText4;
    /**
     * K线
     */
    public ObservableField<KIndData> klineData = new ObservableField<>();
    public ObservableField<String> indexName;
    /**
     * Starts at the day period and is set to the day period again on each candle response, because
     * requestCandles only asks for that period.
     */
    public ObservableField<ChartPeriod> period = new ObservableField<>(ChartPeriod.Kline_day);
    // 特殊处理的指标，如CWX，目前是两根线
    public ArrayList<ArrayList<IndicatorSeries>> indicatorLists = new ArrayList<>();
    /**
     * These hold the raw values, not divided by 1000, of the first two series in the last
     * indicator list. They stay set after updateSeries, so a caller can pass them to the public
     * updatePositionInfo with another index.
     */
    public ArrayList<Long> firstSeries;
    public ArrayList<Long> secondSeries;
    /**
     * Maps keys such as "CWX3" to display text. It starts empty and is replaced as a whole by the
     * map parsed in loadCwxJson.
     */
    public HashMap<String, String> cwxTexts = new HashMap<String, String>();
    /**
     * This field and the fields through hasDetail2 are written only by updatePositionInfo.
     */
    public ObservableField<String> ratioText;
    public ObservableField<String> positionLabel;
    public ObservableInt arrowRes;
    public ObservableField<String> detailText1;
    public ObservableField<String> detailText2;
    public ObservableBoolean hasDetail2;
    /**
     * Supplies the goods time sent in requestGoods, and is also the mapper that turns that
     * response into an Integer.
     */
    private GoodsTimeCalculator goodsTimeHelper = new GoodsTimeCalculator();

    public ObservableBoolean loadingFlag = new ObservableBoolean();

    /**
     * init must run here, because every observable except klineData, period and loadingFlag is
     * created there. Observers bound before init would hit null fields.
     */
    public DashiViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Reads the last entry of indicatorLists (CWX, asked after CPX when CPX is shown) and its first
     * two series. The first series gives the position ratio and the second gives the key into
     * cwxTexts. Both are read at the last index of the first series.
     */
    private void updateSeries() {
        // 获取仓位
        ArrayList<IndicatorSeries> lineArr = indicatorLists.isEmpty() ? null : indicatorLists.get(indicatorLists.size() - 1);
        // Two series are required: the first gives the ratio and the second gives the text key.
        if (lineArr != null && lineArr.size() > 1) {
            IndicatorSeries series1 = lineArr.get(0);
            IndicatorSeries series2 = lineArr.get(1);
            // Only the first series is checked here. If the second series has no values,
            // updatePositionInfo returns early without touching the UI.
            if (series1 != null && series1.values != null && series1.values.size() > 0) {
                firstSeries = series1.values;
                secondSeries = series2.values;
                // Passing the last index makes updatePositionInfo show the today label.
                updatePositionInfo(firstSeries, firstSeries.size() - 1, secondSeries);
            }
        }
    }

    private void init() {
        trendTitle = "大势";

        nameText = new ObservableField<>();
        priceText = new ObservableField<>();
        changeText = new ObservableField<>();
        changePctText = new ObservableField<>();

        priceColor = new ObservableInt();
        changeColor = new ObservableInt();
        changePctColor = new ObservableInt();

        quoteText1 = new ObservableField<>();
        quoteText2 = new ObservableField<>();
        quoteText3 = new ObservableField<>();
        quoteText4 = new ObservableField<>();

        indexName = new ObservableField<>();
        indexName.set("CWX");

        ratioText = new ObservableField<>();
        positionLabel = new ObservableField<>();
        arrowRes = new ObservableInt();

        detailText1 = new ObservableField<>();
        detailText2 = new ObservableField<>();
        hasDetail2 = new ObservableBoolean();
    }

    /**
     * Builds a KIndData from the bars and indicator lines and publishes it through klineData. An
     * empty kLines array leaves klineData unchanged.
     */
    private void applyKLineResponse(CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response result) {
        if (result.kLines.length > 0) {
            KIndData bean = new KIndData();
            List<ColumnarAtom> list = convertCandles(result.kLines);
            bean.klineList = list;

            if (bean.klineList != null && bean.klineList.size() > 0) {
                if (result.indexDatas != null) {
                    for (Map.Entry<String, CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.IndLine> entry : result.indexDatas.entrySet()) {
                        // For "CPX", only the first output line is read. Each value is cast to int
                        // and stored as mBSFlag on the bar at the same index. Values beyond the
                        // bar count are dropped, and bars beyond the value count keep their
                        // default flag.
                        if (entry.getKey().equals("CPX")) {
                            long[] values = entry.getValue().lineValue[0].lineData;
                            if (values != null) {
                                for (int i = 0; i < values.length; i++) {
                                    if (i < bean.klineList.size()) {
                                        bean.klineList.get(i).mBSFlag = (int) values[i];
                                    }
                                }
                            }
                        } else {
                            // Every other indicator is converted, keeping only its "CW" line, and
                            // stored in indMap under its name.
                            List<IndLineData> d = convertIndLines(entry.getValue());
                            bean.indMap.put(entry.getKey(), d);
                        }
                    }
                }
            }
            klineData.set(bean);
        }
    }


    /**
     * Keeps only output lines named "CW". For any other indicator shape, the returned list is
     * empty.
     */
    private List<IndLineData> convertIndLines(CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.IndLine lineData) {
        List<IndLineData> list = new ArrayList<>();
        CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.IndLine data = lineData;
        for (IndexCalcExResponse.IndexCalcEx_Response.outputline outputline : data.lineValue) {
            if ("CW".equals(outputline.getLineName())) {
                IndLineData line = new IndLineData();
                line.lineName = outputline.getLineName();
                line.lineShape = outputline.getLineShape();
                for (int i = 0; i < outputline.lineData.length; ++i) {
                    // Values are scaled by 1000, so 62500 becomes 62.5. Long.MIN_VALUE marks a
                    // missing point and becomes NaN, which keeps the list aligned with the bars.
                    float tempValue = (outputline.lineData[i] != Long.MIN_VALUE) ? (float) (outputline.lineData[i] / 1000.0) : Float.NaN;
                    line.lineData.add(tempValue);
                }
                list.add(line);
            }
        }
        return list;
    }

    /**
     * Converts each bar in order. The four prices are divided by 10000, for example 32105000
     * becomes 3210.5. Amount, volume and shares are passed through unscaled, with shares going
     * into the ccl slot.
     */
    private List<ColumnarAtom> convertCandles(CandleStickResponse.CandleStick_Response.CandleStick[] list) {
        List<ColumnarAtom> l = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            CandleStickResponse.CandleStick_Response.CandleStick k1 = list[i];
            float open, high, close, low;
            long amount, volume, ccl;
            int time;
            open = k1.getOpen() / 10000.0f;
            high = k1.getHigh() / 10000.0f;
            close = k1.getClose() / 10000.0f;
            low = k1.getLow() / 10000.0f;
            amount = k1.getAmount();
            volume = k1.getVolume();
            ccl = k1.getShares();
            time = k1.getDatetime();
            ColumnarAtom k = new ColumnarAtom(open, high, close, low, amount, volume, ccl);
            k.mTime = time;
            l.add(k);
        }
        return l;
    }

    /**
     * Replaces indicatorLists with one series list for each requested index name found in
     * indexDatas, in request order. updateSeries relies on this order when it reads the last one.
     */
    private void parseIndexLines(CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response result) {
        // The index names come from the request parameters carried in the response, not from the
        // local request builder.
        CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[] requests = result.requestParams.indexRequest;
        indicatorLists.clear();
        if (requests != null && requests.length > 0) {
            for (int i = 0; i < requests.length; i++) {
                String name = requests[i].getIndexName();
                // A requested name that is absent from indexDatas is skipped. That makes the list
                // shorter, so the last entry may belong to an earlier request.
                if (result.indexDatas.containsKey(name)) {
                    CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.IndLine line = result.indexDatas.get(name);

                    ArrayList<IndicatorSeries> lineArr = new ArrayList<>();

                    for (int j = 0; j < line.lineValue.length; j++) {
                        IndicatorSeries tempSeries = new IndicatorSeries();
                        tempSeries.lineName = line.lineValue[j].getLineName();
                        tempSeries.lineShape = line.lineValue[j].getLineShape();

                        // The flags list is always left empty here. Values stay raw, and
                        // updatePositionInfo does the division by 1000.
                        ArrayList<Long> list = new ArrayList<>();
                        ArrayList<Integer> flagList = new ArrayList<>();
                        for (long v : line.lineValue[j].lineData) {
                            list.add(v);
                        }
                        tempSeries.values = list;
                        tempSeries.flags = flagList;

                        lineArr.add(tempSeries);
                    }

                    indicatorLists.add(lineArr);
                }
            }
        }
    }

    /**
     * Builds one IndexInfo per name, in order, with parameters from IndicatorDef.getParamMap. An
     * empty list gives an empty array.
     */
    private CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[] buildIndexInfos(List<String> indexNames) {
        CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[] infos = new CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[indexNames.size()];
        for (int i = 0; i < indexNames.size(); i++) {
            CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo info = new CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo();
            info.setIndexName(indexNames.get(i));

            info.indexParam = IndicatorDef.getParamMap(indexNames.get(i));
            infos[i] = info;
        }
        return infos;
    }

    /**
     * A null Goods leaves all quote fields unchanged.
     */
    private void updateGoodsQuote(Goods result) {
        if (result == null) {
            return;
        }

        nameText.set(result.getValue(Field.NAME.param));

        int priceField = Field.PRICE.param;
        String price = DataUtils.formatPrice(result, priceField);

        String tp = result.getValue(Field.TP.param);
        // When trading is suspended, only the price text becomes the suspended label. The change,
        // percentage and colors are still formatted from the data.
        if (tp.contains("1")) {
            price = "停  牌";
        }

        priceText.set(price);
        changeText.set(DataUtils.formatPrice(result, Field.ZD.param));
        changePctText.set(DataUtils.formatZDF(result, Field.ZF.param));

        priceColor.set(ColorUtils.getColorByZD(result, Field.PRICE.param));
        changeColor.set(ColorUtils.getColorByZD(result, Field.ZD.param));
        changePctColor.set(ColorUtils.getColorByZD(result, Field.ZF.param));
    }

    /**
     * Requests up to 500 daily bars for goods 300 together with the CWX indicator, using protocol
     * 2402 with a protobuf body.
     */
    private void requestCandles() {
        CandleStickWithIndexRequest.CandleStickWithIndex_Request req = new CandleStickWithIndexRequest.CandleStickWithIndex_Request();
        CandleStickRequest.CandleStick_Request cr = new CandleStickRequest.CandleStick_Request();
        cr.setGoodsId(300);
        cr.setLimitSize(500);
        final ChartPeriod p = ChartPeriod.Kline_day;
        cr.setDataPeriod(p.id);
        req.candleRequest = cr;

        // CWX goes through IndicatorDef.filterSupported first, so only names it returns are
        // requested.
        req.indexRequest = buildIndexInfos(IndicatorDef.filterSupported(Collections.singletonList("CWX")));

        RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response> request = new RxRequest<>();
        request.setProtocolId("2402");
        request.setProtobufBody(req);
        request.setContentType("application/x-protobuf-v3");

        // Protobuf decoding runs on the computation scheduler. The result is handled on the main
        // thread, because it writes observables.
        compose(requestBusiness(request).observeOn(Schedulers.computation()).flatMap(new ProtoResponseMapper<>(CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response>>() {
                    @Override
                    public void onNext(RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response> result) {
                        CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response r = result.getResult();
                        period.set(p);
                        // Order matters. parseIndexLines must fill indicatorLists before
                        // loadCwxJson starts, because the JSON callback reads indicatorLists
                        // through updateSeries.
                        applyKLineResponse(r);
                        parseIndexLines(r);
                        loadCwxJson();
                    }
                }));
    }

    private void loadCwxJson() {
        // The current time in milliseconds is appended as a query value, so each call requests a
        // different URL.
        String urlStr = "https://appstatic.example/json/ds/cwx.json?time=" + System.currentTimeMillis();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // The JSON is parsed into a String-to-String map through the Gson TypeToken type. The
        // request is tagged with vmTag.
        compose(new CachedApiRequest(vmTag).setUrl(urlStr).get().flatMap(new ClassResponseMapper<HashMap<String, String>>(type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<HashMap<String, String>>>() {
                    @Override
                    public void onNext(RxRequest<HashMap<String, String>> result) {
                        HashMap<String, String> jsonMap = result.getResult();
                        // cwxTexts must be replaced before updateSeries, because
                        // updatePositionInfo looks the text up in it.
                        cwxTexts = jsonMap;
                        updateSeries();
                    }
                }));

    }

    /**
     * Requests the fieldIds values for goods 300 with protocol 2200. The parsed data is read back
     * from GoodsCache, not from the response object.
     */
    private void requestGoods() {
        ValueDataRequest.ValueData_Request req = new ValueDataRequest.ValueData_Request();
        req.setGoodsId(300);
        req.fieldsId = fieldIds;
        req.setGoodsTime(goodsTimeHelper.getGoodsTime(300));

        RxRequest<Integer> request = new RxRequest<>();
        request.setProtocolId("2200");
        request.setProtobufBody(req);
        request.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(request).observeOn(Schedulers.computation()).flatMap(goodsTimeHelper)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // A null Integer from the mapper means there is nothing to read, so the
                        // cache is not consulted.
                        if (integer != null) {
                            Goods result = GoodsCache.getGoodsDetail(300);
                            updateGoodsQuote(result);
                        }
                    }
                }));
    }

    /**
     * Both requests start at once and finish in either order. The position texts appear only after
     * both the candle response and the JSON have arrived.
     */
    public void refreshAll() {
        requestCandles();
        requestGoods();
    }

    /**
     * Shows the position for the bar at index. list gives the ratio, and secondSeries gives the
     * text key.
     */
    public void updatePositionInfo(ArrayList<Long> list, int index, ArrayList<Long> secondSeries) {
        if (secondSeries == null || secondSeries.size() <= index) {
            return;
        }
        // Long division drops the fraction, so both 3000 and 3999 give the key "CWX3".
        String key = "CWX" + String.valueOf(secondSeries.get(index) / 1000);
        String str = cwxTexts.get(key);

        long preRatioVal = 0;
        long ratioVal = 0;
        long ratioThreshold = 50;

        if (list != null) {
            int size = list.size();
            // The previous ratio is read only when index is at least 1, so at index 0 it stays 0.
            // Any positive ratio there shows the up arrow.
            if (size > index - 1 && index - 1 >= 0) {
                preRatioVal = (long) list.get(index - 1) / 1000;
            }
            if (size > index) {
                // Integer division: 62500 gives 62, and ratioText shows "62%".
                ratioVal = (long) list.get(index) / 1000;
            }
        }

        int textColor = 0;
        int[] ratioColors = new int[]{-16718888, -717292};
        /**** 仓位颜色设置 ****/
        if (ratioVal < ratioThreshold) {
            textColor = ratioColors[0];
        } else {
            textColor = ratioColors[1];
        }

        /*** 更新界面 ***/
        ratioText.set(ratioVal + "%");

        int latestIndex = list.size() - 1;
        // Only the last index of list is labelled as today. Every earlier index is labelled as
        // history.
        if (index == latestIndex) {
            positionLabel.set("今日仓位");
        } else {
            positionLabel.set("历史仓位");
        }

        int arrowId = 0;
        // The arrow compares against the previous bar. An equal ratio sets 0, which means no arrow
        // resource.
        if (preRatioVal > ratioVal) {
            arrowId = R.mipmap.arrow_d;
        } else if (preRatioVal < ratioVal) {
            arrowId = R.mipmap.arrow_u;
        }
        arrowRes.set(arrowId);

        // The text is split on CRLF. The first two paragraphs fill the detail fields and any
        // further ones are ignored. hasDetail2 is true only when a second paragraph exists.
        String[] paragraphs = str.split("\r\n");
        if (paragraphs.length > 0) {
            detailText1.set(paragraphs[0]);
        }
        if (paragraphs.length > 1) {
            detailText2.set(paragraphs[1]);
            hasDetail2.set(true);
        } else {
            detailText2.set("");
            hasDetail2.set(false);
        }
    }

    /**
     * One output line of an indicator. values holds raw longs that the position logic divides by
     * 1000, and parseIndexLines always leaves flags empty.
     */
    public class IndicatorSeries {
        public String lineName;
        public int lineShape;
        public ArrayList<Long> values;
        public ArrayList<Integer> flags;
    }

}
