/*
 * Loads candlestick data with indicator lines for one goods and period, keeps it in a local cache,
 * and publishes each merged snapshot to the view through klineData. requestKline() sends a
 * combined candle-and-indicator request, onKlineResponse() checks the request id and
 * acceptsKline(), and mergeKline() splices the batch into klineAtoms and indLines before computing
 * the indicators calculated on the device. Indicators that IndicatorDef supports come from the
 * server, either with the candles or later through requestServerInd(); all others are computed
 * locally with Indicator.calcIndicator. The requestToken string is shared by both request paths:
 * it blocks a new requestKline() while one is pending and lets the handlers drop responses whose
 * id no longer matches. The same object also drives the period tabs, the indicator group tabs and
 * the indicator pop-up list.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.content.res.Configuration;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.ind.Indicator;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.CombineAdData;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.ind.IndicatorCache;
import cn.galvizo.level2.quote.ind.IndicatorDef;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.quote.pojo.IndLineData;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.util.AdRepository;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.RedDotManager;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.quote.field.GoodsFilter;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.sky.libs.network.RxRequest;

import data.ChartPeriod;
import data.GoodsCache;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nano.CandleStickRequest;
import nano.CandleStickResponse;
import nano.CandleStickWithIndexExResponse;
import nano.CandleStickWithIndexRequest;
import nano.IndexCalcExResponse;
import nano.IndexCalcRequest;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KViewModel extends BaseViewModel {

    // 指标组名称
    public final List<String> capitalFlowNames;
    public final List<String> indicatorNames;
    public final List<String> strategyNames;
    // 导航按钮列表
    public DataProvider indNavAdapter;
    // 指标列表（分组）
    public DataProvider indPopAdapter;
    // 导航按钮列表
    public DataProvider navAdapter;
    // 导航按钮数量
    public ObservableInt navCount;
    // 当前选中的指标组
    public ObservableInt selectedGroup;
    // 主力、常用、经典按钮的点击事件
    public OnItemEventListener navClickListener;
    // PopWindow中指标点击事件
    public OnItemEventListener popClickListener;
    // 查询商品
    public ObservableInt goodsId;
    // K线图数据
    public ObservableField<KIndData> klineData;
    // 指标显示界面是否显示
    public ObservableField<Boolean> popVisible;
    // 各位置当前选中的指标
    public SparseArray<String> selectedIndNames;
    // K线图数据
    public List<ColumnarAtom> klineAtoms;
    /**
     * Changing these flags alone does not update the settings item; refreshIndNav() reads them
     * only when it runs.
     */
    public ObservableBoolean mainIndShown;
    public ObservableBoolean subIndShown;
    // 是否横屏
    public ObservableBoolean isLandscape;

    public ObservableField<String> title;
    // K线图周期
    public ChartPeriod klinePeriod;

    // 广告数据
    public ObservableField<CombineAdData.AdItem> adItem;

    private int[] navIcons;
    private int[] navColors;

    public NavItem settingsItem;
    public int lastIndex;


    /**
     * Pop-up contents indexed by group number: 0 is capitalFlowNames, 1 is indicatorNames, 2 is
     * strategyNames, matching the group value stored in each group tab's NavItem.
     */
    private List<List<String>> indGroups;
    /**
     * Indicator lines keyed by indicator name, holding server lines, locally computed lines and
     * the client-side "MA" entry, spliced in step with klineAtoms on each merge.
     */
    private Map<String, List<IndLineData>> indLines;
    /**
     * Id of the request in flight, or "0" when none is pending; handlers drop any response whose
     * id differs from it.
     */
    private String requestToken;
    public ObservableBoolean emptyState;

    public ObservableBoolean loading;

    public KViewModel(@NonNull Application application) {
        super(application);
        selectedIndNames = new SparseArray<>();
        // Slot 2 falls back to "VOL" when no saved choice exists. Slot 1 falls back first to
        // SystemInfo.instance.currentInd and then, when that is empty, to "资金博弈". These two keys
        // are the only ones put here, and loops over selectedIndNames visit them in ascending key
        // order.
        selectedIndNames.put(2, SystemInfo.instance.currentIndV904.get(2) != null ? SystemInfo.instance.currentIndV904.get(2) : "VOL");
        String currentInd = SystemInfo.instance.currentIndV904.get(1) != null ? SystemInfo.instance.currentIndV904.get(1) : SystemInfo.instance.currentInd;
        if (TextUtils.isEmpty(currentInd)) {
            currentInd = "资金博弈";
        }
        selectedIndNames.put(1, currentInd);
        // Must be set before initPeriodNav(), which marks the tab matching this period as selected.
        klinePeriod = QuoteViewModel.klineType.get();
        goodsId = new ObservableInt();
        klineData = new ObservableField<>();
        popVisible = new ObservableField<>();
        klineAtoms = new ArrayList<>();
        indLines = new HashMap<>();

        capitalFlowNames = new ArrayList<>();
        indicatorNames = new ArrayList<>();
        strategyNames = new ArrayList<>();
        indGroups = new ArrayList<>();
        isLandscape = new ObservableBoolean();
        // "0" means no request is pending. indCalcRequest() and klineRequest() replace it with a timestamp string, which
        // is never "0".
        requestToken = "0";
        emptyState = new ObservableBoolean();
        loading = new ObservableBoolean();
        mainIndShown = new ObservableBoolean(false);
        subIndShown = new ObservableBoolean(false);

        capitalFlowNames.add("北上资金买卖净额");
        capitalFlowNames.add("北上资金持股占比");
        capitalFlowNames.add("沪深港通买卖净额");
        capitalFlowNames.add("资金博弈");
        capitalFlowNames.add("大单比率");
        capitalFlowNames.add("资金流变");
        capitalFlowNames.add("筹码聚散");
        capitalFlowNames.add("超级资金");
        capitalFlowNames.add("大户资金");
        capitalFlowNames.add("散户资金");

        indicatorNames.add("VOL");
        indicatorNames.add("MACD");
        indicatorNames.add("KDJ");
        indicatorNames.add("RSI");
        indicatorNames.add("WR");
        indicatorNames.add("VR");
        indicatorNames.add("DMI");
        indicatorNames.add("DMA");
        indicatorNames.add("TRIX");
        indicatorNames.add("BRAR");
        indicatorNames.add("CR");
        indicatorNames.add("OBV");
        indicatorNames.add("ASI");
        indicatorNames.add("EMV");
        indicatorNames.add("CCI");
        indicatorNames.add("ROC");
        indicatorNames.add("MTM");
        indicatorNames.add("PSY");
        indicatorNames.add("SAR");
        indicatorNames.add("BOLL");
        indicatorNames.add("FSL");
        indicatorNames.add("成交额");

        strategyNames.add("按部就班");
        strategyNames.add("龙腾四海");
        strategyNames.add("趋势顶底");

        // The order of these adds fixes the group numbers 0, 1 and 2 that onIndNavClick() uses to
        // index indGroups.
        indGroups.add(capitalFlowNames);
        indGroups.add(indicatorNames);
        indGroups.add(strategyNames);

        navAdapter = new DataProvider() {
            @Override
            public int getLayout(int index, Object model) {
                return R.layout.nav_item_k;
            }
        };

        indPopAdapter = new DataProvider() {
            @Override
            public int getLayout(int index, Object model) {
                // An empty string in the list is drawn with the empty-slot layout; every other
                // entry uses the normal item layout.
                if (model instanceof String && model.equals("")) {
                    return R.layout.ind_pop_empty;
                }
                return R.layout.ind_pop_item;
            }
        };

        indNavAdapter = new DataProvider() {
            @Override
            public int getLayout(int index, Object model) {
                return R.layout.nav_ind_item;
            }
        };

        navCount = new ObservableInt();
        selectedGroup = new ObservableInt();

        // Both listeners must exist before initIndNav() and initIndPop() register them at the end of the
        // constructor.
        navClickListener = (view, o, pos) -> onIndNavClick(view, o, pos);
        popClickListener = (view, o, pos) -> onIndPopClick(view, o, pos);
        title = new ObservableField<>();

        // refreshIndNav(), called through initIndNav(), reads navIcons, navColors, settingsItem and mainIndShown, so
        // these must be assigned first.
        navColors = new int[]{Theme.T1, Theme.C7};
        navIcons = new int[]{R.mipmap.qoute_param_up, Theme.qoute_param_down};
        // The settings item carries group value 3, which onIndNavClick() treats as a route to the
        // settings page rather than a pop-up group; its boolean argument comes from RedDotManager
        // for the "indSettings" node.
        settingsItem = new NavItem("Settings", navIcons, navColors, 0, RedDotManager.isNodeShown("indSettings"), Integer.valueOf(3));
        adItem = new ObservableField<>();

        // Orientation is read once here from the current configuration.
        isLandscape.set(getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        initPeriodNav();
        initIndNav();
        initIndPop();
    }


    /**
     * The low four bits of reason pick the mode: 1 reloads from scratch, 2 asks for candles before
     * the first cached one, 3 asks from the last cached one onward. Nothing is sent without a
     * goods id or while another request holds the token. Mode 1 clears first, which resets the
     * token, so a reload is never blocked by a pending request.
     */
    public void requestKline(int reason) {
        // 低四位为请求方式
        int mode = reason & 0xf;
        if (mode == 1) {
            clearKline();
        }
        if (goodsId.get() == 0 || !requestToken.equals("0")) {
            return;
        }
        // Any bit above the mode, as in reason 0x11, forces the loading flag even when candles are
        // already shown; an empty cache forces it too.
        if ((reason & 0xf0) != 0 || klineAtoms.size() == 0) {
            loading.set(true);
        }
        // The response is decoded on the computation thread and merged on the main thread, where
        // the ObservableFields are also set.
        compose(requestBusiness(klineRequest(mode))
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> onKlineResponse(reason, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<KIndData>() {
                    @Override
                    public void onNext(KIndData data) {
                        loading.set(false);
                        klineData.set(data);
                        // Resetting the token here frees requestKline() for its next call.
                        requestToken = "0";
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cache stays as it was and only the flags are reset, so
                        // the same request can be sent again.
                        loading.set(false);
                        requestToken = "0";
                    }
                }));

    }

    /**
     * A response whose id differs from requestToken, or that acceptsKline() rejects, yields an
     * empty KIndData instead of an error, so the subscriber still receives a value. The mode is
     * read from the same low four bits as in requestKline().
     */
    private Observable onKlineResponse(int reason, RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response> response) {
        KIndData data = new KIndData();
        if (response.getRequestId() == null || !response.getRequestId().equals(requestToken)) {
            return Observable.just(data);
        }
        int mode = reason & 0xf;

        if (!acceptsKline(mode, response.getResult())) {
            return Observable.just(data);
        }
        mergeKline(data, response.getResult(), mode);
        return Observable.just(data);
    }

    /**
     * With the cached entry gone, the next mergeKline() stores the server's batch for that name as
     * a new entry instead of splicing it onto the old list.
     */
    public void dropIndLines(String name) {
        indLines.remove(name);
    }

    public void loadAd() {
        compose(AdRepository.loadAds(vmTag, "ggkxgg", new ResponseSubscriber<List<CombineAdData.AdItem>>() {
            @Override
            public void onNext(List<CombineAdData.AdItem> data) {
                // Only the first ad is kept; a null or empty list sets null.
                adItem.set(!ArrayUtils.isEmptyList(data) ? data.get(0) : null);
            }
        }));
    }

    /**
     * Rebuilds the group tabs on every call. "主力" (group 0) appears only when
     * GoodsFilter.isIndexOrStockLike accepts the current goods, so navCount ends as 3 or 4. The
     * settings item is the same object each time, updated with true only when both mainIndShown
     * and subIndShown are false.
     */
    public void refreshIndNav() {
        indNavAdapter.datas.clear();
        if (GoodsFilter.isIndexOrStockLike(GoodsCache.getGoods(goodsId.get()))) {
            indNavAdapter.datas.add(new NavItem("主力", navIcons, navColors, 0, false, Integer.valueOf(0)));
        }
        indNavAdapter.datas.add(new NavItem("常用", navIcons, navColors, 0, false, Integer.valueOf(1)));
        indNavAdapter.datas.add(new NavItem("经典", navIcons, navColors, 0, false, Integer.valueOf(2)));

        settingsItem.object2(!mainIndShown.get() && !subIndShown.get());
        indNavAdapter.datas.add(settingsItem);

        navCount.set(indNavAdapter.datas.size());
        indNavAdapter.notifyDataChanged();
    }

    /**
     * 该指标是否为当前已选中的指标
     *
     * @return true：已选中
     */
    public boolean isIndSelected(String name) {
        // Every slot is checked, so a name selected in either position counts.
        for (int i = 0; i < selectedIndNames.size(); i++) {
            String ind = selectedIndNames.valueAt(i);
            if (ind.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing until candles are cached. A name that IndicatorDef does not support is computed
     * on the device from all cached candles and published at once; "VOL" is calculated under the
     * name "成交量" but stored under "VOL". A supported name goes to the server through
     * requestServerInd().
     */
    public void loadInd(int index) {
        if (klineAtoms.size() == 0) {
            return;
        }
        String name = selectedIndNames.get(index);
        if (!IndicatorDef.isSupported(name)) {
            indLines.put(name, Indicator.calcIndicator("VOL".equals(selectedIndNames.get(index)) ? "成交量" : name, klineAtoms));
            KIndData data = new KIndData();
            data.klineList.addAll(klineAtoms);
            data.indMap.putAll(indLines);
            klineData.set(data);
        } else {
            requestServerInd(name);
        }
    }

    /**
     * Sends an index calculation over the cached range and publishes the result on the main
     * thread. Unlike requestKline(), it does not wait for a pending request; it takes over the
     * token instead.
     */
    private void requestServerInd(String name) {
        // indCalcRequest() issues a new token, so any 2402 response still in flight no longer matches and is
        // dropped in onKlineResponse().
        requestToken = "0";
        compose(requestBusiness(indCalcRequest(name))
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(IndexCalcExResponse.IndexCalcEx_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> onIndCalcResponse(name, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<KIndData>() {
                    @Override
                    public void onNext(KIndData data) {
                        klineData.set(data);
                        requestToken = "0";
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestToken = "0";
                    }
                }));
    }

    /**
     * Besides clearing the caches, resetting the token lets the next requestKline() go out. Any response
     * still pending is then discarded.
     */
    public void clearKline() {
        klineAtoms.clear();
        indLines.clear();
        requestToken = "0";
    }

    /**
     * Hides the pop-up and resets the group tabs through NavItem.reset before notifying the
     * adapter.
     */
    public void closeIndPop() {
        popVisible.set(false);
        NavItem.reset(indNavAdapter.datas);
        indNavAdapter.notifyDataChanged();
    }

    /**
     * @param response 这是服务器内部计算指标接口的反馈，注意看和客户端自己计算的区别
     */
    private void mergeIndCalc(KIndData data, IndexCalcExResponse.IndexCalcEx_Response response, String indexName) {
        // A null or empty answer leaves the cache unchanged, so data then carries only the candles
        // that onIndCalcResponse() already added. Otherwise the named entry is replaced rather
        // than spliced, since the request covered the whole cached range.
        if (response != null && response.lineValue != null && response.lineValue.length != 0) {
            List<IndLineData> lineDatas = toIndLines(response.lineValue);
            indLines.put(indexName, lineDatas);
            data.indMap.putAll(indLines);
        }
    }

    /**
     * @param response 这是同时返回K线数据和指标的接口反馈
     */
    private void mergeKline(KIndData data, CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response response, int mode) {
        // The batch is parsed into a separate KIndData first, so the cache is touched only after
        // the whole response has been converted.
        KIndData kIndData = new KIndData();

        kIndData.klineList = toAtoms(response.kLines);
        if (kIndData.klineList.size() > 0 && response.indexDatas != null) {
            for (Map.Entry<String, CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.IndLine> entry : response.indexDatas.entrySet()) {
                // The "CPX" entry is not kept as a line. The values of its first line are written
                // by position onto the new candles as mBSFlag, stopping at the shorter of the two
                // lengths; for example, 3 flags over 5 candles set only the first 3.
                if (entry.getKey().equals("CPX")) {
                    long[] flag = entry.getValue().lineValue[0].lineData;
                    if (flag != null) {
                        for (int j = 0; j < flag.length && j < kIndData.klineList.size(); j++) {
                            kIndData.klineList.get(j).mBSFlag = (int) flag[j];
                        }
                    }
                } else {
                    List<IndLineData> lineDatas = toIndLines(entry.getValue().lineValue);
                    kIndData.indMap.put(entry.getKey(), lineDatas);
                }
            }
        }

        if (klineAtoms.size() > 0) {
            // acceptsKline() guarantees that the last returned candle equals the current first one. That
            // candle is removed and the whole batch is prepended. For example, 300 loaded plus 200
            // returned gives 499. A batch of one holds only the overlap, so it is ignored.
            if (mode == 2 && kIndData.klineList.size() > 1) {
                klineAtoms.remove(0);
                klineAtoms.addAll(0, kIndData.klineList);
            } else if (mode == 3 && kIndData.klineList.size() > 0) {
                klineAtoms.remove(klineAtoms.size() - 1);
                klineAtoms.addAll(kIndData.klineList);
            }
        } else {
            // With an empty cache the batch becomes the cache whatever the mode. acceptsKline()
            // lets only mode 1 through in that state.
            klineAtoms.addAll(kIndData.klineList);
        }

        // 返回数据时进行拼数据处理，形成完整的线条数据
        int index;
        // Line splicing relies on the response having the same lines, in the same order, as the
        // cached entry. It uses the same one-point overlap as the candles. Mode 1 always takes the
        // put branch because requestKline() cleared indLines.
        for (Map.Entry<String, List<IndLineData>> entry : kIndData.indMap.entrySet()) {
            if (indLines.containsKey(entry.getKey())) {
                List<IndLineData> lines = indLines.get(entry.getKey());
                for (int k = 0; k < lines.size(); k++) {
                    if (mode == 2) {
                        // 向前请求，去掉第一条数据，拼在列表的最前面
                        lines.get(k).lineData.remove(0);
                        // For a cached line of 300 points and a mode 2 batch of 200, dropping the
                        // first point and prepending gives 499, the same count as the candles.
                        lines.get(k).lineData.addAll(0, entry.getValue().get(k).lineData);
                    } else {
                        // 向后请求，去掉最后一条数据，拼在列表的最后面
                        index = lines.get(k).lineData.size();
                        // This branch serves every mode other than 2 when the key is already
                        // cached, so mode 3 drops the last point and appends.
                        lines.get(k).lineData.remove(index - 1);
                        lines.get(k).lineData.addAll(entry.getValue().get(k).lineData);
                    }
                }
            } else {
                indLines.put(entry.getKey(), entry.getValue());
            }
        }
        // 计算客户端移动平均线
        indLines.put("MA", Indicator.calcIndicator("MA", klineAtoms));
        // 根据索引计算客户端自己的指标
        for (index = 0; index < selectedIndNames.size(); index++) {
            // Every unsupported selection is rebuilt over the whole cache on each merge, again
            // storing "VOL" under its own name.
            String indNamePrev = selectedIndNames.valueAt(index);
            if (!IndicatorDef.isSupported(indNamePrev)) {
                String indName = "VOL".equals(indNamePrev) ? "成交量" : indNamePrev;
                indLines.put(indNamePrev, Indicator.calcIndicator(indName, klineAtoms));
            }
        }

        data.klineList.addAll(klineAtoms);
        data.indMap.putAll(indLines);
    }

    private boolean acceptsKline(int mode, CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response response) {
        // A batch is rejected when it is empty or was requested for a period other than the
        // current klinePeriod, which is the case when the period changes while the request is in
        // flight.
        if (response.kLines == null || response.kLines.length == 0 || response.requestParams.candleRequest.getDataPeriod() != klinePeriod.id) {
            return false;
        }
        // Mode 1 needs no overlap check. Other modes need a cache and a shared boundary candle:
        // for mode 2 the batch's last time must equal the cached first time, and any other mode is
        // checked like mode 3, with the batch's first time against the cached last.
        if (mode == 1) {
            return true;
        }
        if (klineAtoms.size() > 0) {
            if (mode == 2) {
                return response.kLines[response.kLines.length - 1].getDatetime() == klineAtoms.get(0).mTime;
            } else {
                return response.kLines[0].getDatetime() == klineAtoms.get(klineAtoms.size() - 1).mTime;
            }
        } else {
            return false;
        }
    }

    private List<IndLineData> toIndLines(IndexCalcExResponse.IndexCalcEx_Response.outputline[] linesInner) {
        List<IndLineData> indLines = new ArrayList<>();
        for (IndexCalcExResponse.IndexCalcEx_Response.outputline lineInner : linesInner) {
            IndLineData lineData = new IndLineData();
            lineData.lineName = lineInner.getLineName();
            lineData.lineShape = lineInner.getLineShape();
            for (int j = 0; j < lineInner.lineData.length; j++) {
                long value = lineInner.lineData[j];
                // Scaled integers become floats by dividing by 1000, so 1500 becomes 1.5;
                // Long.MIN_VALUE becomes NaN.
                float lineValue = value == Long.MIN_VALUE ? Float.NaN : (float) (value / 1000.0);
                lineData.lineData.add(lineValue);
            }
            indLines.add(lineData);
        }
        return indLines;
    }

    private List<ColumnarAtom> toAtoms(CandleStickResponse.CandleStick_Response.CandleStick[] lineResults) {
        List<ColumnarAtom> klineList = new ArrayList<>();
        for (CandleStickResponse.CandleStick_Response.CandleStick lineInner : lineResults) {
            // Prices arrive scaled by 10000, so 123400 becomes 12.34; amount, volume and shares
            // stay raw longs.
            float open = lineInner.getOpen() / 10000.0f;
            float high = lineInner.getHigh() / 10000.0f;
            float close = lineInner.getClose() / 10000.0f;
            float low = lineInner.getLow() / 10000.0f;
            long amount = lineInner.getAmount();
            long volume = lineInner.getVolume();
            long position = lineInner.getShares();
            int datetime = lineInner.getDatetime();
            ColumnarAtom atom = new ColumnarAtom(open, high, close, low, amount, volume, position);
            atom.mTime = datetime;
            klineList.add(atom);
        }
        return klineList;
    }

    /**
     * Requires a non-empty cache, which loadInd() checks. The request begins at the last cached
     * time with a limit equal to the cache size, so the server computes over the same candles the
     * chart holds. The fresh token makes any older response stale.
     */
    private RxRequest indCalcRequest(String indexName) {
        IndexCalcRequest.IndexCalc_Request requestInner = new IndexCalcRequest.IndexCalc_Request();
        CandleStickRequest.CandleStick_Request candleRequest = new CandleStickRequest.CandleStick_Request();
        candleRequest.setGoodsId(goodsId.get());
        candleRequest.setBeginPosition(klineAtoms.get(klineAtoms.size() - 1).mTime);
        candleRequest.setLimitSize(klineAtoms.size());
        candleRequest.setDataPeriod(klinePeriod.id);
        candleRequest.setExFlag(SystemInfo.instance.fq);
        requestInner.indexSource = candleRequest;
        requestInner.setIndexName(indexName);
        requestInner.indexParam = IndicatorDef.getParamMap(indexName);

        RxRequest request = new RxRequest<>();
        request.setProtocolId("2901");
        request.setProtobufBody(requestInner);
        request.setContentType("application/x-protobuf-v3");
        requestToken = System.currentTimeMillis() + "";
        request.setRequestId(requestToken);
        return request;
    }

    /**
     * Builds the 2402 request. The candle range comes from klineBeginTime() and limitSize(), the
     * last volume from lastVolume(), and the indicator list from the selected names, in slot
     * order. A fresh token is assigned.
     */
    private RxRequest klineRequest(int mode) {
        CandleStickWithIndexRequest.CandleStickWithIndex_Request requestInner = new CandleStickWithIndexRequest.CandleStickWithIndex_Request();
        CandleStickRequest.CandleStick_Request candleRequest = new CandleStickRequest.CandleStick_Request();
        candleRequest.setGoodsId(goodsId.get());
        candleRequest.setDataPeriod(klinePeriod.id);
        candleRequest.setExFlag(SystemInfo.instance.fq);
        int beginTime = klineBeginTime(mode);
        candleRequest.setBeginPosition(beginTime);
        candleRequest.setLimitSize(limitSize(mode, beginTime));
        candleRequest.setLastVolume(lastVolume(mode));
        requestInner.candleRequest = candleRequest;

        List<String> names = new ArrayList<>();
        for (int i = 0; i < selectedIndNames.size(); i++) {
            String name = selectedIndNames.valueAt(i);
            names.add(name);
        }

        // Only server-supported indicators are requested here. The rest are computed locally in
        // mergeKline().
        requestInner.indexRequest = indexInfos(IndicatorDef.filterSupported(names));

        RxRequest request = new RxRequest<>();
        request.setProtocolId("2402");
        request.setProtobufBody(requestInner);
        request.setContentType("application/x-protobuf-v3");
        requestToken = System.currentTimeMillis() + "";
        request.setRequestId(requestToken);
        return request;
    }

    /**
     * Only mode 3 with cached candles sends the volume of the last cached candle; every other case
     * sends 0.
     */
    private long lastVolume(int mode) {
        if (mode != 3 || klineAtoms.size() <= 0) {
            return 0;
        }
        return klineAtoms.get(klineAtoms.size() - 1).mVolume;
    }

    /**
     * Mode 2 always asks for 200 candles. A first load (begin time 0) sizes by the largest MA or
     * VOL parameter plus 100, held between 200 and 400. With parameters up to 60 the floor of 100
     * gives 200; a largest value of 250 gives 350; 500 gives 400. Any other case returns -200.
     */
    private int limitSize(int mode, int beginTime) {
        if (mode == 2) {
            return 200;
        } else if (beginTime == 0) {
            int max = 100;
            String[] indNames = {"MA", "VOL"};
            // 按MA、VOL参数的最大值计算请求数量，范围200~400
            for (String s : indNames) {
                int[] value = IndicatorCache.paramCache.get(s);
                if (!ArrayUtils.isEmptyIntArray(value)) {
                    for (int j : value) {
                        max = Math.max(j, max);
                    }
                }
            }
            return Math.min(Math.max(200, max + 100), 400);
        } else {
            return -200;
        }
    }

    /**
     * Builds one IndexInfo per name, in list order, each carrying its parameter map from
     * IndicatorDef. An empty list gives an empty array.
     */
    private CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[] indexInfos(List<String> names) {
        CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[] indexRequest = new CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[names.size()];
        for (int i = 0; i < names.size(); i++) {
            CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo indexInfo = new CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo();
            indexInfo.setIndexName(names.get(i));
            indexInfo.indexParam = IndicatorDef.getParamMap(names.get(i));
            indexRequest[i] = indexInfo;
        }
        return indexRequest;
    }

    /**
     * The begin time is the last candle for mode 3 or the first for mode 2. Anything else, or an
     * empty cache, gives 0, which limitSize() treats as a first load.
     */
    private int klineBeginTime(int mode) {
        if (mode == 3 && klineAtoms.size() > 0) {
            return klineAtoms.get(klineAtoms.size() - 1).mTime;
        } else if (mode == 2 && klineAtoms.size() > 0) {
            return klineAtoms.get(0).mTime;
        } else {
            return 0;
        }
    }

    /**
     * The returned data always starts with all cached candles. A stale response is not merged, but
     * it still returns those candles.
     */
    private Observable onIndCalcResponse(String indName, RxRequest<IndexCalcExResponse.IndexCalcEx_Response> response) {
        KIndData data = new KIndData();
        data.klineList.addAll(klineAtoms);
        if (response.getRequestId() == null || !response.getRequestId().equals(requestToken)) {
            return Observable.just(data);
        }
        mergeIndCalc(data, response.getResult(), indName);

        return Observable.just(data);
    }


    private void initIndNav() {
        refreshIndNav();
        indNavAdapter.registerEventListener(navClickListener);
    }

    private void initIndPop() {
        indPopAdapter.registerEventListener(popClickListener);
    }

    /**
     * Uses its own local color and icon arrays, not the fields. The tab whose period equals
     * klinePeriod starts with state 1 and the rest with 0; only the "5分" tab gets the trigger
     * icons.
     */
    private void initPeriodNav() {
        int[] navColors = new int[]{Theme.T1, Theme.C7};
        int[] navIcons = new int[]{Theme.sp_nav_item_quote_n, Theme.sp_nav_item_quote_h};
        int[] triggerIcons = new int[]{Theme.ic_jiantou_xia, Theme.ic_jiantou_shang};
        navAdapter.datas.add(new NavItem("日K", null, navIcons, navColors, klinePeriod == ChartPeriod.Kline_day ? 1 : 0, false, ChartPeriod.Kline_day));
        navAdapter.datas.add(new NavItem("周K", null, navIcons, navColors, klinePeriod == ChartPeriod.Kline_week ? 1 : 0, false, ChartPeriod.Kline_week));
        navAdapter.datas.add(new NavItem("月K", null, navIcons, navColors, klinePeriod == ChartPeriod.Kline_month ? 1 : 0, false, ChartPeriod.Kline_month));
        navAdapter.datas.add(new NavItem("60分", null, navIcons, navColors, klinePeriod == ChartPeriod.Kline_h ? 1 : 0, false, ChartPeriod.Kline_h));
        navAdapter.datas.add(new NavItem("5分", triggerIcons, navIcons, navColors, klinePeriod == ChartPeriod.Kline_5min ? 1 : 0, false, ChartPeriod.Kline_5min));
        navAdapter.notifyDataChanged();
    }

    /**
     * The tab's object holds its group number. Group 3 resets the tabs and opens the settings
     * route without touching the pop-up. For other groups, the result of selectXor decides: 1
     * shows the pop-up filled with that group's names, records selectedGroup and logs the event,
     * for example "IND_GROUP_1"; any other result hides the pop-up and leaves its list empty.
     */
    private void onIndNavClick(View view, Object item, int position) {
        int group = (int) ((NavItem) item).object;
        if (group == 3) {
            NavItem.reset(indNavAdapter.datas);
            AppRouter.buildRoute("indSettings").open();
            return;
        }

        int selection = NavItem.selectXor(indNavAdapter, position);
        popVisible.set(selection == 1 ? true : false);
        indPopAdapter.datas.clear();
        if (selection == 1) {
            indPopAdapter.datas.addAll(indGroups.get(group));
            selectedGroup.set(group);
            UBLogger.logEvent("IND_GROUP_" + group);
        }
        indPopAdapter.notifyDataChanged();
    }

    /**
     * Only closes the pop-up and resets the tabs; the clicked item and position are not used here.
     */
    private void onIndPopClick(View view, Object item, int position) {
        popVisible.set(false);
        NavItem.reset(indNavAdapter.datas);
    }

}
