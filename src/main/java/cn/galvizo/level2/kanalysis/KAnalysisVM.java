/*
 * Loads candlestick bars, server-calculated and locally calculated indicator lines, and the bars
 * of an optional second selected instrument, then publishes each combined result as a KIndData
 * through the kIndData observable field. refreshKline drives the main path: buildKlineRequest
 * stamps pendingRequestId with a timestamp, and the response is checked against that id and
 * against the bars already held. It is then merged into klineAtoms and indicatorLines, and when
 * selectedGoods is set a second request for that instrument's bars follows. refreshIndicators is a
 * second path that computes indicators locally or requests them one after another.
 * pendingRequestId is the shared guard: "0" means idle, and a response carrying any other id than
 * the current one is dropped. Drawing settings are also passed through to the drawing controller.
 */
package cn.galvizo.level2.kanalysis;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.galvizo.ind.Indicator;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.kanalysis.drawing.DrawingController;
import cn.galvizo.level2.kanalysis.drawing.TextLabel;
import cn.galvizo.level2.kanalysis.model.AnalysisParam;
import cn.galvizo.level2.kanalysis.model.TextParam;
import cn.galvizo.level2.kanalysis.overlay.OverlayController;
import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.quote.ind.IndicatorCache;
import cn.galvizo.level2.quote.ind.IndicatorDef;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.quote.pojo.IndLineData;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GlobalDbHolder;
import cn.galvizo.level2.util.ListUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.utils.GoodsQuoteLoader;

import data.ChartPeriod;
import data.Field;
import data.Goods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import json.ProtoResponseMapper;

import nano.CandleStickRequest;
import nano.CandleStickResponse;
import nano.CandleStickWithIndexExResponse;
import nano.CandleStickWithIndexRequest;
import nano.IndexCalcExResponse;
import nano.IndexCalcRequest;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KAnalysisVM extends BaseViewModel {
    public TextLabel indicatorSetting;
    public OverlayController kLineSetting;
    public DrawingController kAnalysisModel;
    public ObservableField<ChartPeriod> klinePeriod;
    public List<ChartPeriod> klinePeriods;
    /**
     * Seven numeric codes kept as an array; no method shown here reads them.
     */
    private final int[] fieldCodes = {1, 0, 84, 85, 106, 6, 107};
    public ObservableField<KIndData> kIndData = new ObservableField<>();
    /**
     * Holds the cache key of the request in flight, or "0" when none is. refreshKline refuses to
     * start while it is not "0", and both response paths compare their key against it.
     */
    private String pendingRequestId = "0";
    /**
     * Main-instrument bars ordered oldest first: earlier pages are inserted at index 0 and later
     * pages appended. Indicator line data in indicatorLines is merged in parallel with this list.
     */
    public List<ColumnarAtom> klineAtoms = new ArrayList<>();
    /**
     * Bars of the selected comparison instrument, merged with the same paging rules as klineAtoms
     * but kept unaligned; alignment happens only in the published copy.
     */
    public List<ColumnarAtom> overlayAtoms = new ArrayList<>();
    /**
     * Indicator lines keyed by indicator name, each line holding one value per bar; "MA" is
     * rebuilt locally on every k-line response.
     */
    public Map<String, List<IndLineData>> indicatorLines = new HashMap<>();
    public List<String> indicatorNames = new ArrayList<>();
    public Goods primaryGoods = new Goods();
    public Goods secondaryGoods = new Goods();
    public GoodsQuoteLoader quoteRequest = new GoodsQuoteLoader();
    public ObservableArrayList<Goods> goodsObservable = new ObservableArrayList<>();
    public ObservableInt displayMode = new ObservableInt(0);
    public ObservableField<Goods> goodsSubject = new ObservableField<>();
    public ObservableField<Goods> cloneGoodsSubject = new ObservableField<>();

    public ObservableField<Goods> pendingGoods = new ObservableField<>();
    public ObservableField<Goods> selectedGoods = new ObservableField<>();
    public ObservableBoolean loading = new ObservableBoolean(false);
    public TrendDataStore quoteHelper = new TrendDataStore();
    public ObservableBoolean showOverlay = new ObservableBoolean(false);
    public ObservableInt priceMode = new ObservableInt(0);
    public ObservableInt adjustMode = new ObservableInt(0);
    public ObservableInt displayScale = new ObservableInt(1);
    public ObservableBoolean showTrendLine = new ObservableBoolean(false);
    public ObservableBoolean showCrosshair = new ObservableBoolean(false);
    public ObservableBoolean showGrid = new ObservableBoolean(true);
    public ObservableBoolean autoScale = new ObservableBoolean(true);
    public ObservableField<Goods> compareGoods = new ObservableField<>();
    public ObservableField<Goods> comparedGoods = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>("");
    public ObservableInt cursorIndex = new ObservableInt(0);
    public ObservableInt selectedIndex = new ObservableInt(-1);
    public boolean userPaintEnabled;

    public KAnalysisVM(@NonNull Application application) {
        super(application);
        initPeriods();

        // Read once at construction from the global preference store and defaults to true when the
        // key is absent.
        userPaintEnabled = GlobalDbHolder.getDb().getBoolean("key_userpaint_enable_show", true);
    }

    /**
     * Resets the paging state so the next response is treated as a first page. The lists inside
     * the currently published KIndData are cleared in place, so anything still holding that object
     * sees them empty at once.
     */
    public void clearData() {
        Log.d("overm", "clearData: ");
        klineAtoms.clear();
        overlayAtoms.clear();
        indicatorLines.clear();
        // Marks the view model idle, so a full refresh can start even if an older request never
        // answered; that older answer then fails the id checks.
        pendingRequestId = "0";
        if (kIndData.get() != null) {
            kIndData.get().klineList.clear();
            kIndData.get().kOverlay.clear();
            kIndData.get().indMap.clear();
        }
    }

    public void refreshKline(int param) {
        Log.d("overm", "refreshK");
        // low nibble: request type (1 = full refresh, 2 = earlier bars, 3 = later bars)
        int cmd = param & 0x0f;
        // A full refresh discards held bars first, which makes applyKlineResponse take its
        // empty-list branch and add the new page as a whole.
        if (cmd == 1) {
            clearData();
        }
        // Requests need a current instrument with a non-zero id; otherwise the call does nothing
        // beyond the optional clear.
        if (goodsSubject.get() != null
                && goodsSubject.get().getGoodsId() != 0) {
            // Only one k-line request runs at a time: a call made while an id is pending is
            // dropped rather than queued.
            if (!pendingRequestId.equals("0")) {
                return;
            }

            // The spinner shows when any bit of the high nibble is set, for example param 0x13, or
            // when there are no bars yet; a plain paging call such as 0x03 with bars on screen
            // loads silently.
            if ((param & 0xf0) != 0
                    || klineAtoms.size() == 0) {
                loading.set(true);
            }

            // buildKlineRequest runs here, synchronously, so pendingRequestId already holds the
            // new timestamp before the subscriber below is constructed.
            requestKline(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(response -> fetchKlineWithOverlay(param, response))
                    .subscribe(new ResponseSubscriber<KIndData>() {
                        // requestKline has already set the id of this request.
                        private final String requestId = pendingRequestId;

                        @Override
                        public void onNext(KIndData kIndData) {
                            // A newer request or refreshIndicators has replaced the id since this
                            // one started, so this result is stale and must not reset the newer
                            // request's state.
                            if (!requestId.equals(pendingRequestId)) {
                                return;
                            }
                            loading.set(false);
                            // While the user is touching the drawing layer or dragging the
                            // overlay, the new data is not published. klineAtoms has still been
                            // updated, so the next published KIndData carries these bars.
                            if (!kAnalysisModel.isTouchActive() && !kLineSetting.isDragging()) {
                                KAnalysisVM.this.kIndData.set(kIndData);
                            }
                            // Cleared even when publishing was skipped, so the next refreshKline
                            // call is allowed to run.
                            pendingRequestId = "0";
                        }


                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Only the request that still owns the id may clear the spinner and
                            // the id.
                            if (!requestId.equals(pendingRequestId)) {
                                return;
                            }
                            loading.set(false);
                            pendingRequestId = "0";
                        }
                    });
        }
    }

    /**
     * Sends one server-side indicator calculation tagged with the given id, decodes it on the
     * computation scheduler, and merges it on the main thread, where the shared lists are touched.
     */
    private Observable<KIndData> requestIndicator(String str, String str2) {
        return requestBusiness(buildIndexCalcRequest(str, str2))
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(IndexCalcExResponse.IndexCalcEx_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> applyIndicatorResult(str, response));
    }

    /**
     * Second stage of refreshKline, run on the main thread. A response whose key is not the
     * current pending id, or whose bars do not join the held ones, yields an empty KIndData and
     * changes no state.
     */
    private Observable<KIndData> fetchKlineWithOverlay(int flag, RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response> rxRequest) {
        KIndData indData = new KIndData();
        if ((rxRequest.getCacheKey() == null) || (!rxRequest.getCacheKey().equals(pendingRequestId))) {
            return Observable.just(indData);
        }

        int cmd = flag & 0x0f;
        // Only the low nibble selects the merge rule; the high nibble only affected the spinner.
        if (!isResponseAligned(cmd, rxRequest.getResult())) {
            return Observable.just(indData);
        }

        // Mutates klineAtoms and indicatorLines before any overlay request, because
        // buildOverlayRequest reads the merged bar range.
        applyKlineResponse(indData, rxRequest.getResult(), cmd);
        if (selectedGoods.get() != null) {
            Log.d("overm", "subRequestKOverlayline");
            return requestOverlayKline(flag)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new KIndRequestFunc(this, indData, flag));

        }

        return Observable.just(indData);
    }

    /**
     * Accepts a page only if it is non-empty and was requested for the period still selected. A
     * full page (1) is always accepted; paging requires held bars and a one-bar overlap. For cmd
     * 2, the last new bar must have the time of the first held bar; for any other value, the first
     * new bar must match the last held bar. Example: held times [100, 200, 300] and a later page
     * [300, 400] pass, while [310, 400] is rejected.
     */
    private boolean isResponseAligned(int i, CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response kLineWithIndicatorParam) {
        if (kLineWithIndicatorParam != null) {
            CandleStickResponse.CandleStick_Response.CandleStick[] kLines = kLineWithIndicatorParam.kLines;
            if (kLines != null && kLines.length != 0 && kLineWithIndicatorParam.requestParams.candleRequest.getDataPeriod() == klinePeriod.get().id) {
                if (i == 1) {
                    return true;
                }

                if (klineAtoms.size() > 0) {
                    if (i == 2) {
                        return kLineWithIndicatorParam.kLines[kLineWithIndicatorParam.kLines.length - 1].getDatetime() == klineAtoms.get(0).mTime;
                    }
                    return kLineWithIndicatorParam.kLines[0].getDatetime() == klineAtoms.get(klineAtoms.size() - 1).mTime;
                }
            }
        }
        return false;
    }

    /**
     * Emits a fresh RxRequest without contacting the server when there is no comparison instrument
     * or no main bars to take a range from.
     */
    private Observable<RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response>> requestOverlayKline(int type) {
        if (selectedGoods.get() == null || klineAtoms.size() == 0) {
            return Observable.just(new RxRequest());
        }

        return requestBusiness(buildOverlayRequest(type & 0x0f))
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.class));
    }

    private Observable<RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response>> requestKline(int type) {
        return requestBusiness(buildKlineRequest(type & 0x0f))
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.class));
    }

    /**
     * Converts server lines to floats by dividing by 1000, so 12345 becomes 12.345. Long.MIN_VALUE
     * marks a missing point and becomes NaN, which keeps each line's indexes aligned with the
     * bars.
     */
    private List<IndLineData> convertOutputLines(IndexCalcExResponse.IndexCalcEx_Response.outputline[] outputLineArr) {
        List<IndLineData> indLineDataList = new ArrayList<>();
        for (IndexCalcExResponse.IndexCalcEx_Response.outputline output : outputLineArr) {
            IndLineData indLineData = new IndLineData();
            indLineData.lineName = output.getLineName();
            indLineData.lineShape = output.getLineShape();
            for (int i = 0; i < output.lineData.length; i++) {
                float value = Float.NaN;
                if (output.lineData[i] != Long.MIN_VALUE) {
                    value = (float) (output.lineData[i] / 1000.0);
                }
                indLineData.lineData.add(value);
            }
            indLineDataList.add(indLineData);
        }
        return indLineDataList;
    }

    /**
     * Prices arrive scaled by 10000, so an open of 123400 becomes 12.34; amount, volume and shares
     * are copied unscaled. An array that ArrayUtils reports as empty yields an empty list.
     */
    private List<ColumnarAtom> convertCandleSticks(CandleStickResponse.CandleStick_Response.CandleStick[] candleSticks) {
        List<ColumnarAtom> atoms = new ArrayList<>();
        if (!ArrayUtils.isEmptyObjectArray(candleSticks)) {
            for (int i = 0; i < candleSticks.length; i++) {
                CandleStickResponse.CandleStick_Response.CandleStick candle = candleSticks[i];
                float open = candle.getOpen() / 10000.0f;
                float high = candle.getHigh() / 10000.0f;
                float close = candle.getClose() / 10000.0f;
                float low = candle.getLow() / 10000.0f;
                long amount = candle.getAmount();
                long volume = candle.getVolume();
                long shares = candle.getShares();
                int time = candle.getDatetime();

                ColumnarAtom atom = new ColumnarAtom(open, high, close, low, amount, volume, shares);
                atom.mTime = time;
                atoms.add(atom);
            }
        }

        return atoms;
    }

    /**
     * Builds a snapshot from the current bars and overlay. The indicator is merged only if the
     * response still belongs to the pending id; otherwise the snapshot is published without
     * indicator lines.
     */
    private Observable<KIndData> applyIndicatorResult(String str, RxRequest<IndexCalcExResponse.IndexCalcEx_Response> rxRequest) {
        KIndData kIndData = new KIndData();
        kIndData.klineList.addAll(klineAtoms);
        kIndData.kOverlay.addAll(overlayAtoms);
        if (rxRequest.getCacheKey() != null && rxRequest.getCacheKey().equals(pendingRequestId)) {
            applyIndicatorResponse(kIndData, rxRequest.getResult(), str);
        }

        return Observable.just(kIndData);
    }

    /**
     * The new lines go into the shared map first and then the whole map is copied, so each
     * published snapshot holds every indicator gathered so far, not only this one.
     */
    private void applyIndicatorResponse(KIndData kIndData, IndexCalcExResponse.IndexCalcEx_Response indexCalcResponse, String indicatorType) {
        if (indexCalcResponse != null && indexCalcResponse.lineValue != null && indexCalcResponse.lineValue.length != 0) {
            indicatorLines.put(indicatorType, convertOutputLines(indexCalcResponse.lineValue));
            kIndData.indMap.putAll(indicatorLines);
        }
    }

    /**
     * Overlay bars are merged only when the request reports no timeout and carries a decoded
     * result; otherwise indData is returned unchanged.
     */
    private KIndData applyOverlayIfSuccess(KIndData indData, int i, RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response> baseResult) {
        if (baseResult.getTimeout() == 0 && baseResult.getResult() != null) {
            applyOverlayResponse(indData, baseResult.getResult(), i & 0x0f);
        }

        return indData;
    }

    /**
     * Decodes the page into temporary lists, then merges them into the held state. Paging pages
     * share one bar with the held data (see isResponseAligned), so that shared bar is removed from
     * the held side before the new page is joined.
     */
    private void applyKlineResponse(KIndData kIndData, CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response kLineWithIndicatorResponse, int type) {
        KIndData tempData = new KIndData();
        tempData.klineList = convertCandleSticks(kLineWithIndicatorResponse.kLines);
        if (tempData.klineList.size() > 0 && kLineWithIndicatorResponse.indexDatas != null) {
            for (Map.Entry<String, CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response.IndLine> entry : kLineWithIndicatorResponse.indexDatas.entrySet()) {
                // The "CPX" entry carries a per-bar flag, not a drawable line. Its first line's
                // values are stored on the bars by index, stopping at the shorter of the two
                // lengths.
                if (entry.getKey().equals("CPX")) {
                    long[] cpxCount = entry.getValue().lineValue[0].lineData;
                    if (cpxCount != null) {
                        for (int j = 0; j < cpxCount.length && j < tempData.klineList.size(); j++) {
                            tempData.klineList.get(j).mBSFlag = (int) cpxCount[j];
                        }

                    }
                } else {
                    tempData.indMap.put(entry.getKey(), convertOutputLines(entry.getValue().lineValue));
                }
            }
        }

        if (klineAtoms.size() > 0) {
            if (type == 2) {
                // An earlier page of a single bar would be only the shared bar, so it is ignored.
                if (tempData.klineList.size() > 1) {
                    klineAtoms.remove(0);
                    klineAtoms.addAll(0, tempData.klineList);
                }
            } else if (type == 3 && tempData.klineList.size() > 0) {
                klineAtoms.remove(klineAtoms.size() - 1);
                klineAtoms.addAll(tempData.klineList);
            }
        } else {
            klineAtoms.addAll(tempData.klineList);
        }

        for (Map.Entry<String, List<IndLineData>> entry2 : tempData.indMap.entrySet()) {
            if (indicatorLines.containsKey(entry2.getKey())) {
                List<IndLineData> list = indicatorLines.get(entry2.getKey());
                for (int i2 = 0; i2 < list.size(); i2++) {
                    // Lines merged for an earlier page drop their first value and take the new
                    // values in front; every other type drops the last value and appends. Both
                    // rely on the new response having at least as many lines under that key as the
                    // held entry.
                    if (type == 2) {
                        list.get(i2).lineData.remove(0);
                        list.get(i2).lineData.addAll(0, entry2.getValue().get(i2).lineData);
                    } else {
                        list.get(i2).lineData.remove(list.get(i2).lineData.size() - 1);
                        list.get(i2).lineData.addAll(entry2.getValue().get(i2).lineData);
                    }
                }
            } else {
                indicatorLines.put(entry2.getKey(), entry2.getValue());
            }
        }

        // MA is always recomputed from the full merged bar list, so it never needs the paged merge
        // above.
        indicatorLines.put("MA", Indicator.calcIndicator("MA", klineAtoms));
        // A set removes duplicate names. Indicators the server does not supply and that are not
        // margin-displayable are computed locally over all bars, with "VOL" mapped to the local
        // volume indicator name.
        for (String str : new HashSet<>(indicatorNames)) {
            if (!TextUtils.isEmpty(str) && !IndicatorDef.isSupported(str)
                    && !IndicatorDef.isMarginDisplayable(str, goodsSubject.get().exchange, goodsSubject.get().category, getPeriodId())) {
                List<IndLineData> calcIndicator = Indicator.calcIndicator("VOL".equalsIgnoreCase(str) ? "成交量" : str, klineAtoms);
                indicatorLines.put(str, calcIndicator);
            }
        }

        // kIndData receives copies of the list and map contents, so later merges into the held
        // state do not change this snapshot's lists.
        kIndData.klineList.addAll(klineAtoms);
        kIndData.indMap.putAll(indicatorLines);
    }

    /**
     * Merges an overlay page like applyKlineResponse does, but removes the shared bar only when
     * the boundary times really match, since this response is not checked by isResponseAligned.
     */
    private void applyOverlayResponse(KIndData kIndData, CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response response, int type) {
        List<ColumnarAtom> overlayList = convertCandleSticks(response.kLines);
        if (overlayAtoms.size() > 0) {
            if (type == 2) {
                if (overlayList.size() > 1) {
                    if (overlayList.get(overlayList.size() - 1).mTime == overlayAtoms.get(0).mTime) {
                        overlayAtoms.remove(0);
                    }

                    overlayAtoms.addAll(0, overlayList);
                }
            } else if (type == 3 && overlayList.size() > 0) {
                if (overlayAtoms.get(overlayAtoms.size() - 1).mTime == overlayList.get(0).mTime) {
                    overlayAtoms.remove(overlayAtoms.size() - 1);
                }
                overlayAtoms.addAll(overlayList);
            }
        } else {
            overlayAtoms.addAll(overlayList);
        }
        // When the counts match, the overlay is published as is, which assumes the two bar lists
        // line up one to one.
        if (klineAtoms.size() != overlayAtoms.size()) {
            // align overlay bars to the main k-line by time, null where the overlay has no bar
            List<ColumnarAtom> atoms = new ArrayList<>(klineAtoms.size());
            int k_i = 0;
            int o_i = 0;

            // Two-pointer walk over both time-ordered lists. Main times [1, 2, 3, 4] with overlay
            // times [2, 4, 5] give [null, o2, null, o4]: 1 < 2 adds null, 2 matches, 3 < 4 adds
            // null, 4 matches, and the loop ends. An overlay bar whose time has no main bar is
            // skipped.
            while (k_i < klineAtoms.size() && o_i < overlayAtoms.size()) {
                if (klineAtoms.get(k_i).mTime < overlayAtoms.get(o_i).mTime) {
                    atoms.add(null);
                    k_i++;
                } else if (klineAtoms.get(k_i).mTime == overlayAtoms.get(o_i).mTime) {
                    atoms.add(overlayAtoms.get(o_i));
                    k_i++;
                    o_i++;
                } else {
                    o_i++;
                }
            }

            // Main bars past the last overlay bar get nulls, so the published overlay always has
            // exactly klineAtoms.size() entries.
            if (k_i < klineAtoms.size()) {
                for (int k_j = k_i; k_j < klineAtoms.size(); k_j++) {
                    atoms.add(null);
                }
            }

            kIndData.kOverlay.clear();
            kIndData.kOverlay.addAll(atoms);
        } else {
            kIndData.kOverlay.clear();
            kIndData.kOverlay.addAll(overlayAtoms);
        }
        Log.d("overm", "onNext: " + kIndData.kOverlay.size());
    }

    /**
     * Maps a width index to a dimension: 0 to S2, 2 to S6, and any other value, 1 included, to S4.
     */
    public static int getLineWidth(int i) {
        if (i == 0) {
            return Theme.getDimm(R.dimen.S2);
        } else if (i == 2) {
            return Theme.getDimm(R.dimen.S6);
        } else {
            return Theme.getDimm(R.dimen.S4);
        }
    }

    public void removeIndicatorData(String indicatorName) {
        indicatorLines.remove(indicatorName);
    }

    /**
     * Arguments are indexes into indicatorNames; negative ones are skipped. Indicators the server
     * does not supply are computed at once and published, one new KIndData per indicator. The
     * others are collected and requested from the server in order.
     */
    public void refreshIndicators(int... varArgs) {
        // Both paths need bars: local calculation runs over them, and buildIndexCalcRequest reads
        // the newest bar.
        if (klineAtoms.size() == 0) {
            return;
        }

        List local = new ArrayList(varArgs.length);
        for (int i : varArgs) {
            if (i >= 0) {
                String str = indicatorNames.get(i);
                if (ListUtil.isNotEmpty(str)) {
                    if (!IndicatorDef.isSupported(str)) {
                        List<IndLineData> indicatorLine = Indicator.calcIndicator("VOL".equals(indicatorNames.get(i)) ? "成交量" : str, klineAtoms);
                        indicatorLines.put(str, indicatorLine);

                        KIndData kIndData = new KIndData();
                        kIndData.klineList.addAll(klineAtoms);
                        kIndData.kOverlay.addAll(overlayAtoms);
                        kIndData.indMap.putAll(indicatorLines);

                        this.kIndData.set(kIndData);
                    } else {
                        local.add(str);
                    }
                }
            }
        }

        // Starting indicator requests replaces pendingRequestId. A k-line response still in flight
        // then fails its id checks in fetchKlineWithOverlay and onNext and is discarded.
        if (local.size() > 0) {
            cancelAllRequestAndSubscription();
            loading.set(false);
            pendingRequestId = "" + System.currentTimeMillis();
            List observables = new ArrayList(local.size());
            for (String str : (List<String>) local) {
                observables.add(requestIndicator(str, pendingRequestId));
            }
            // concat subscribes to each request only after the previous one completes, so results
            // are published one indicator at a time in argument order.
            Observable concat = Observable.concat(observables);
            concat.subscribe(new ResponseSubscriber<KIndData>() {
                public void onError(Throwable th) {
                    // Either outcome returns the view model to idle so refreshKline can run again.
                    pendingRequestId = "0";
                }

                public void onNext(KIndData kIndData) {
                    KAnalysisVM.this.kIndData.set(kIndData);
                }

                public void onCompleted() {
                    super.onCompleted();
                    pendingRequestId = "0";
                }
            });
        }
    }

    public int getPeriodId() {
        // Throws if no period is set; initPeriods always sets one at construction.
        return klinePeriod.get().id;
    }

    public void setPeriod(ChartPeriod period) {
        klinePeriod.set(period);
    }

    /**
     * Asks the server to calculate one indicator over as many bars as are held, anchored at the
     * newest bar's time. The request id becomes the cache key so applyIndicatorResult can tell a
     * stale answer from the current one. Requires held bars and a current instrument.
     */
    private RxRequest buildIndexCalcRequest(String indicatorName, String requestId) {
        IndexCalcRequest.IndexCalc_Request indexCalcRequest = new IndexCalcRequest.IndexCalc_Request();
        indexCalcRequest.indexSource = new CandleStickRequest.CandleStick_Request();
        CandleStickRequest.CandleStick_Request source = indexCalcRequest.indexSource;
        source.setGoodsId(goodsSubject.get().getGoodsId());
        indexCalcRequest.indexSource.setBeginPosition(klineAtoms.get(klineAtoms.size() - 1).mTime);
        indexCalcRequest.indexSource.setLimitSize(klineAtoms.size());
        indexCalcRequest.indexSource.setDataPeriod(getPeriodId());
        indexCalcRequest.indexSource.setExFlag(SystemInfo.instance.fq);
        indexCalcRequest.setIndexName(indicatorName);
        // Parameters come from IndicatorDef for the name, the same source buildIndexInfos uses for
        // the k-line request.
        indexCalcRequest.indexParam = IndicatorDef.getParamMap(indicatorName);

        RxRequest rxRequest = new RxRequest();
        rxRequest.setProtocolId("2901");
        rxRequest.setProtobufBody(indexCalcRequest);
        rxRequest.setContentType("application/x-protobuf-v3");
        rxRequest.setCacheKey(requestId);

        return rxRequest;
    }

    /**
     * Produces one IndexInfo per name, in list order, each with its parameters from IndicatorDef.
     */
    private CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[] buildIndexInfos(List<String> indicatorNames) {
        CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[] indexInfos =
                new CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo[indicatorNames.size()];

        for (int i = 0; i < indicatorNames.size(); i++) {
            CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo indexInfo =
                    new CandleStickWithIndexRequest.CandleStickWithIndex_Request.IndexInfo();
            indexInfo.setIndexName(indicatorNames.get(i));
            indexInfo.indexParam = IndicatorDef.getParamMap(indicatorNames.get(i));
            indexInfos[i] = indexInfo;
        }
        return indexInfos;
    }

    /**
     * Builds the main bar request for cmd i. As a side effect it stamps a new pendingRequestId
     * from the current time and uses it as the cache key; refreshKline and both response checks
     * depend on this.
     */
    private RxRequest buildKlineRequest(int i) {
        CandleStickWithIndexRequest.CandleStickWithIndex_Request kLineRequest = new CandleStickWithIndexRequest.CandleStickWithIndex_Request();
        CandleStickRequest.CandleStick_Request candleRequest = new CandleStickRequest.CandleStick_Request();

        candleRequest.setGoodsId(goodsSubject.get().getGoodsId());
        candleRequest.setDataPeriod(klinePeriod.get().id);
        candleRequest.setExFlag(SystemInfo.instance.fq);

        // Paging requests anchor at the held edge bar; a full refresh, or paging with no bars,
        // uses 0.
        int boundaryTime = getBoundaryTime(i);
        candleRequest.setBeginPosition(boundaryTime);
        candleRequest.setLimitSize(getLimitSize(i, boundaryTime));
        candleRequest.setLastVolume(getLastVolume(i));
        // Only the day period asks for the two extra flags in the request.
        if (klinePeriod.get().id == ChartPeriod.Kline_day.id) {
            candleRequest.setReqFhsp(true);
            candleRequest.setReqHisShares(true);
        }

        kLineRequest.candleRequest = candleRequest;

        List<String> indicatorList = new ArrayList<>();
        for (int j = 0; j < indicatorNames.size(); j++) {
            String indicatorName = indicatorNames.get(j);
            // Names are de-duplicated, and empty or margin-displayable names are dropped before
            // IndicatorDef filters them to the indicators the server supports.
            if (!TextUtils.isEmpty(indicatorName) && !IndicatorDef.isMarginDisplayable(indicatorName, goodsSubject.get().exchange, goodsSubject.get().category, getPeriodId()) && !indicatorList.contains(indicatorName)) {
                indicatorList.add(indicatorName);
            }
        }

        kLineRequest.indexRequest = buildIndexInfos(IndicatorDef.filterSupported(indicatorList));
        RxRequest rxRequest = new RxRequest();

        rxRequest.setProtocolId("2402");
        rxRequest.setProtobufBody(kLineRequest);
        rxRequest.setContentType("application/x-protobuf-v3");
        StringBuilder append = new StringBuilder().append("");
        pendingRequestId = append.append(System.currentTimeMillis()).toString();
        rxRequest.setCacheKey(pendingRequestId);

        return rxRequest;
    }

    /**
     * Only a later-page request (3) sends the newest bar's volume; every other case sends 0.
     */
    private long getLastVolume(int flag) {
        if (flag == 3) {
            if (klineAtoms.size() > 0) {
                return klineAtoms.get(klineAtoms.size() - 1).mVolume;
            }
        }
        return 0;
    }

    private int getBoundaryTime(int flag) {
        if (flag == 3 && klineAtoms.size() > 0) {
            return klineAtoms.get(klineAtoms.size() - 1).mTime;
        }
        if (flag == 2 && klineAtoms.size() > 0) {
            return klineAtoms.get(0).mTime;
        }
        return 0;
    }

    /**
     * An earlier page (2) asks for 400 bars. A request with no anchor time also yields 400:
     * maxDate starts at 100 and grows with the cached MA and VOL parameters, but min(max(400,
     * maxDate + 100), 400) is 400 for any value, for example 250 gives min(max(400, 350), 400) =
     * 400. A later page with an anchor gets -400.
     */
    private int getLimitSize(int flag, int time) {
        if (flag == 2) {
            return 400;
        } else if (time == 0) {
            int maxDate = 100;
            for (String indicator : new String[]{"MA", "VOL"}) {
                int[] dates = IndicatorCache.paramCache.get(indicator);
                if (!ArrayUtils.isEmptyIntArray(dates)) {
                    for (int date : dates) {
                        maxDate = Math.max(date, maxDate);
                    }
                }
            }
            return Math.min(Math.max(400, maxDate + 100), 400);
        } else {
            return -400;
        }
    }

    /**
     * Builds the comparison instrument's request over the main bars' time range, passing a bar
     * time as the limit value. Unlike the main and indicator requests it sets no cache key.
     * Callers must hold at least one main bar, which requestOverlayKline checks.
     */
    private RxRequest buildOverlayRequest(int type) {
        CandleStickWithIndexRequest.CandleStickWithIndex_Request kLineRequestWithIndicatorParam = new CandleStickWithIndexRequest.CandleStickWithIndex_Request();
        kLineRequestWithIndicatorParam.candleRequest = new CandleStickRequest.CandleStick_Request();
        CandleStickRequest.CandleStick_Request candleRequest = kLineRequestWithIndicatorParam.candleRequest;
        candleRequest.setGoodsId(selectedGoods.get().getGoodsId());

        candleRequest.setDataPeriod(klinePeriod.get().id);
        candleRequest.setExFlag(SystemInfo.instance.fq);
        if (type == 1) {
            candleRequest.setBeginPosition(klineAtoms.get(0).mTime);
            candleRequest.setLimitSize(klineAtoms.get(klineAtoms.size() - 1).mTime);
        } else if (type == 3) {
            // A later page continues from the newest overlay bar when there is one; otherwise it
            // covers the whole main range from the first main bar.
            candleRequest.setBeginPosition(overlayAtoms.size() > 0 ?
                    overlayAtoms.get(overlayAtoms.size() - 1).mTime : klineAtoms.get(0).mTime);
            candleRequest.setLimitSize(klineAtoms.get(klineAtoms.size() - 1).mTime);
        } else if (type == 2) {
            candleRequest.setBeginPosition(klineAtoms.get(0).mTime);
            // An earlier page stops at the oldest overlay bar already held, or at the newest main
            // bar when none are held.
            candleRequest.setLimitSize(overlayAtoms.size() > 0 ?
                    overlayAtoms.get(0).mTime : klineAtoms.get(klineAtoms.size() - 1).mTime);
        }

        RxRequest rxRequest = new RxRequest();
        rxRequest.setProtocolId("2402");
        rxRequest.setProtobufBody(kLineRequestWithIndicatorParam);
        rxRequest.setContentType("application/x-protobuf-v3");

        return rxRequest;
    }

    /**
     * Loads the listed quote fields for the selected comparison instrument only; nothing is loaded
     * and the callback is not called when none is selected.
     */
    public void requestQuote(GoodsQuoteLoader.GoodsListCallback callback) {
        if (selectedGoods.get() == null) {
            return;
        }
        quoteRequest.setFieldIds(new int[]{Field.PRICE.param, Field.ZD.param, Field.SYLTTM.param, Field.CPX_DAYS.param,
                        Field.YSZZL.param, Field.ZF.param, Field.NAME.param})
                .setGoodsIds(Arrays.asList(selectedGoods.get().getGoodsId()))
                .load(callback);
    }

    /**
     * Lists the eleven selectable periods and starts on the day period. It then switches to the
     * period whose id matches the quote screen's current k-line type, keeping day if none matches.
     * QuoteViewModel.klineType must hold a value at this point.
     */
    private void initPeriods() {
        klinePeriods = new ArrayList<>();
        klinePeriods.add(ChartPeriod.Kline_day);
        klinePeriods.add(ChartPeriod.Kline_week);
        klinePeriods.add(ChartPeriod.Kline_month);
        klinePeriods.add(ChartPeriod.Kline_min);
        klinePeriods.add(ChartPeriod.Kline_5min);
        klinePeriods.add(ChartPeriod.Kline_15min);
        klinePeriods.add(ChartPeriod.Kline_30min);
        klinePeriods.add(ChartPeriod.Kline_h);
        klinePeriods.add(ChartPeriod.Kline_120min);
        klinePeriods.add(ChartPeriod.Kline_qtr);
        klinePeriods.add(ChartPeriod.Kline_year);

        klinePeriod = new ObservableField<>(ChartPeriod.Kline_day);
        for (ChartPeriod period : klinePeriods) {
            if (period.id == QuoteViewModel.klineType.get().id) {
                klinePeriod.set(period);
                break;
            }
        }
    }

    /**
     * Compares by exact equality on each stored name, so every entry must be non-null.
     */
    public boolean containsIndicator(String str) {
        for (int i = 0; i < indicatorNames.size(); i++) {
            if (indicatorNames.get(i).equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the given object as the current instrument and publishes a clone alongside it; goods
     * must not be null.
     */
    public void setGoods(Goods goods) {
        goodsSubject.set(goods);
        Goods copy = goods.clone();
        cloneGoodsSubject.set(copy);
    }

    public void resumeRequests() {
        kAnalysisModel.undo();
    }

    public void pauseRequests() {
        kAnalysisModel.redo();
    }

    /**
     * Makes the current color, width and style choices the controller's defaults. When a drawing
     * is selected, the choices are also written into that drawing's model and stored back under
     * its spacing value. Style applies only to text drawings.
     */
    public void saveSettings() {
        kAnalysisModel.setColorIndex(priceMode.get());
        kAnalysisModel.setWidthIndex(adjustMode.get());
        kAnalysisModel.setStyle(displayScale.get());
        if (kAnalysisModel.selectedField.get() != null) {
            int type = kAnalysisModel.selectedField.get().spacing;
            AnalysisParam param = kAnalysisModel.selectedField.get().getModel();
            param.colorIndex = priceMode.get();
            param.widthIndex = adjustMode.get();
            if (param instanceof TextParam) {
                ((TextParam) param).style = displayScale.get();
            }
            kAnalysisModel.updateModel(type, param);
        }
    }

    /**
     * Deletes the selected drawing, identified by its spacing value; nothing happens when no
     * drawing is selected.
     */
    public void applySettings() {
        if (kAnalysisModel.selectedField.get() != null) {
            kAnalysisModel.removeById(kAnalysisModel.selectedField.get().spacing);
        }
    }

    /**
     * Public entry to applyOverlayIfSuccess, with the same timeout and null-result checks and the
     * same low-nibble type.
     */
    public KIndData processOverlayResult(KIndData kIndData, int param, RxRequest result) {
        return this.applyOverlayIfSuccess(kIndData, param, result);
    }
}
