/*
 * Loads a stock's daily candles and its share-release data into bindable fields for a screen with
 * two nav tabs. fetchKline sends a protobuf request for candles plus the CBQS index, decodes it on
 * the computation scheduler and passes it through CmfbResponseMapper to handleKlineResponse, which
 * sets priceText from the last close, before the caller's subscriber receives it on the main
 * thread. fetchRestrict calls an HTTP endpoint and fills the summary texts and the xsAdapter table
 * rows. Both fetches read goods, so goods must be set before either is called.
 */
package cn.galvizo.level2.cmfb.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.cmfb.pojo.RestrictResp;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import com.google.gson.reflect.TypeToken;

import data.ChartPeriod;
import data.ComResp;
import data.DataUtils;
import data.Goods;

import java.util.Arrays;
import java.util.List;

import json.ComRespMapper;
import json.ProtoResponseMapper;

import nano.CandleStickRequest;
import nano.CandleStickWithIndexExResponse;
import nano.CandleStickWithIndexRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CmfbViewModel extends BaseViewModel {

    public ObservableField<String> priceText = new ObservableField<>("--");
    public ObservableField<String> changeText = new ObservableField<>("--");
    public ObservableField<Double> maxValue = new ObservableField<>();
    public ObservableField<Double> minValue = new ObservableField<>();
    public ObservableField<Double> avgValue = new ObservableField<>();
    public ObservableField<Double> volumeValue = new ObservableField<>();
    public ObservableField<Double> amountValue = new ObservableField<>();
    public ObservableField<Double> turnoverValue = new ObservableField<>();
    public ObservableField<String> priceChange = new ObservableField<>("--");
    public ObservableField<String> percentChange = new ObservableField<>("--");
    public ObservableBoolean isZlSelected = new ObservableBoolean();
    public ObservableBoolean isLoading = new ObservableBoolean();

    public DataProvider xsAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object item) {
            return R.layout.cmfb_xs_item;
        }
    };
    public ObservableField<String> mainForceText = new ObservableField<>();

    public ObservableBoolean hasItems = new ObservableBoolean();
    public ObservableField<String> totalNewSharesText = new ObservableField<>("--");
    public ObservableField<String> totalSharesRatioText = new ObservableField<>("--");
    public ObservableField<String> fundHoldingText = new ObservableField<>("--");
    public Goods goods;

    /**
     * Field initializers, including navAdapter and navClickListener declared below, run before
     * this body, so both are non-null here; the entries are added in order so their positions 0
     * and 1 match the checks in onNavSelected.
     */
    public CmfbViewModel(@NonNull Application application) {
        super(application);

        navAdapter.datas.add(new NavItem("筹码分布",null,null, 1, false));
        navAdapter.datas.add(new NavItem("主力成本", new int[]{Theme.similarvip, R.mipmap.similarvip_grey},null, 0, false));

        navAdapter.registerEventListener(navClickListener);
    }
    public DataProvider navAdapter = new DataProvider() {
                @Override
                public int getLayout(int position, Object item) {
                    return R.layout.cmfb_nav_item;
                }
    };
    /**
     * Forwards each nav item event to the private onNavSelected, with the adapter position as pos.
     */
    public OnItemEventListener navClickListener = (v, data, pos) -> CmfbViewModel.this.onNavSelected(v,data,pos);

    /**
     * Builds one IndexInfo per name, in list order, with only its index name set; an empty list
     * gives an empty array.
     */
    private CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[] buildIndexInfos(List<String> indices) {
        CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[] infos = new CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo info = new CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo();
            info.setIndexName(indices.get(i));
            infos[i] = info;
        }
        return infos;
    }

    /**
     * Marks the clicked entry selected through NavItem.select, sets isZlSelected only for position
     * 1, and logs cmfb_btn for position 0 and cmfb_zl_btn for any other position.
     */
    private void onNavSelected(View v, Object data, int pos) {
        NavItem.select(navAdapter, pos);
        isZlSelected.set(pos == 1);
        UBLogger.logEvent(pos ==0?"cmfb_btn":"cmfb_zl_btn");
    }
    /**
     * Asks for up to 200 daily candles starting at position 0 for the current goods, with history
     * shares requested, plus the CBQS index, sent as protocol 2402 in a protobuf body.
     */
    public void fetchKline( ResponseSubscriber<RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response>> subscriber) {
        CandleStickWithIndexRequest.CandleStickWithIndex_Request request = new CandleStickWithIndexRequest.CandleStickWithIndex_Request();
        CandleStickRequest.CandleStick_Request candleRequest = new CandleStickRequest.CandleStick_Request();
        candleRequest.setGoodsId(goods.getGoodsId());
        candleRequest.setDataPeriod(ChartPeriod.Kline_day.id);
        candleRequest.setBeginPosition(0);
        candleRequest.setLimitSize(200);
        candleRequest.setLastVolume(0);
        candleRequest.setReqHisShares(true);
        request.candleRequest = candleRequest;
        request.indexRequest = buildIndexInfos(Arrays.asList("CBQS"));

        RxRequest req = new RxRequest();
        req.setProtocolId("2402");
        req.setProtobufBody(request);
        req.setContentType("application/x-protobuf-v3");
        // The key is the current time in milliseconds, so calls made in different milliseconds get
        // different keys.
        req.setCacheKey("" + System.currentTimeMillis());

        // Decoding and handleKlineResponse run on the computation scheduler, so priceText is set
        // off the main thread; only the subscriber is switched to the main thread.
        compose(requestBusiness(req).observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.class))
                .map(new CmfbResponseMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Sets the price as a side effect and returns the same request, so the mapped stream still
     * hands the full response to the subscriber.
     */
    public RxRequest handleKlineResponse(RxRequest rs) {
        applyLastClose(rs);
        return rs;
    }

    // Shows the close of the latest candle as the current price
    private RxRequest applyLastClose(RxRequest rs) {

        // The result is the response object ProtoResponseMapper decoded for the class given in
        // fetchKline; any other result type would throw ClassCastException here.
        CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response response= (CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response) rs.getResult();
        // With no candles priceText keeps its previous value, "--" at first; with 200 candles the
        // one at index 199 is formatted using the goods exchange and category.
        if (!ArrayUtils.isEmptyObjectArray(response.kLines)) {
            priceText.set(DataUtils.formatPrice(response.kLines[response.kLines.length - 1].getClose(), goods.exchange, goods.category));

        }

        return rs;
    }

    /**
     * Requests the release data keyed by the goods id, maps the body to ComResp of RestrictResp,
     * and updates the fields on the main thread.
     */
    public void fetchRestrict() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://emapp.galvizo.cn/stock/shareholder/Restrict")
                .addParam("stockid", goods.getGoodsId())
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<RestrictResp>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<RestrictResp>>() {
                               @Override
                               public void onNext(ComResp<RestrictResp> restrictRespDescResp) {
                                   // Unlike the two fields below, mainForceText takes zjlnfx as it
                                   // is, with no "--" fallback.
                                   mainForceText.set(restrictRespDescResp.detail.zjlnfx);
                                   // A null or empty ratio shows as "--%"; a ratio of "12.5" shows
                                   // as "12.5%".
                                   totalSharesRatioText.set(String.format("%s%%",TextUtils.isEmpty(restrictRespDescResp.detail.totalSharesRatio)?"--":restrictRespDescResp.detail.totalSharesRatio));
                                   fundHoldingText.set(TextUtils.isEmpty(restrictRespDescResp.detail.jjyl)?"--":restrictRespDescResp.detail.jjyl);

                                   // Old rows are cleared first so a repeated fetch replaces the
                                   // table instead of appending to it.
                                   xsAdapter.datas.clear();
                                   if (!ArrayUtils.isEmptyList(restrictRespDescResp.detail.items)) {
                                       // header row
                                       xsAdapter.datas.add(new String[]{"解禁时间", "股东名称", "解禁数量"});
                                       // Sums the raw newShareL of every item as a long,
                                       // independent of the per-row formatted amounts.
                                       long total = 0;
                                       for (int i = 0; i < restrictRespDescResp.detail.items.size(); i++) {
                                           RestrictResp.ItemsBean itemsBean = restrictRespDescResp.detail.items.get(i);
                                           // Each row holds three strings in the same order as the
                                           // header: formatted date, name, formatted amount.
                                           String[] data = new String[]{
                                                   DateUtils.formatDate(itemsBean.endDate),
                                                   itemsBean.shName,
                                                   DataUtils.formatAmount10000("", itemsBean.newShareL)};
                                           total += itemsBean.newShareL;
                                           xsAdapter.datas.add(data);

                                       }
                                       // Integer division gives whole units of ten thousand and
                                       // drops the remainder, e.g. 125000 + 30000 = 155000 becomes
                                       // "15".
                                       totalNewSharesText.set(String.valueOf(total / 10000));
                                   } else {
                                       totalNewSharesText.set("--");
                                   }
                                   // Notifies after all rows are in place, so the list refreshes
                                   // once per response.
                                   xsAdapter.notifyDataChanged();

                                   // True only when items arrived, since the header row is added
                                   // only alongside items; an empty or null list leaves the table
                                   // empty and hasItems false.
                                   hasItems.set(!ArrayUtils.isEmptyList(xsAdapter.datas));
                               }
                           }
                ));
    }
}
