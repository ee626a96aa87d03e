/*
 * Drives a 30-day "similar stocks" screen. loadSimilarGoods asks candle protocol 5700 for the
 * samples that resemble the target stock and for forecast statistics. It fills the table adapter
 * with one Goods per sample plus a trailing empty padding row, and publishes labels, colours and
 * forecast curves through observable fields and the trend listener. It then requests candles for
 * the target. When row 0 is first bound, SimilarTableAdapter requests candles for the first
 * sample, and loadKLines stores every candle result in KlineCache. loadSortedGoods pages quote
 * fields for the samples, so it needs sampleGoodsIds, which only loadSimilarGoods sets. goodsMap,
 * the adapter items, firstLoad, trendData, predictDays and the static periodDays are shared
 * between the requests and the adapter.
 */
package cn.galvizo.level2.similark.vm;

import android.app.Application;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellSimilarHeader;
import cn.galvizo.hvscroll.cell.CellSimilarKNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.similark.callback.OnItemSelectListener;
import cn.galvizo.level2.similark.callback.OnTrendDataListener;
import cn.galvizo.level2.similark.cache.KlineCache;
import cn.galvizo.level2.similark.items.SimilarBottomPaddingItem;
import cn.galvizo.level2.similark.items.SimilarRecyclerItem;
import cn.galvizo.level2.similark.pojo.SimilarKData;
import cn.galvizo.level2.similark.pojo.SimilarTrendencyData;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.patterneredgedtool.mapper.GoodsResponseMapper;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;

import data.DataUtils;
import data.Field;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;

import nano.CandleStickRequest;
import nano.CandleStickResponse;
import nano.SimilarCandleRequest;
import nano.SimilarCandleResponse;
import nano.SortedListRequest;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every request callback sets loadState to 64, on success or error, so the value marks that a load
 * has finished rather than whether it worked.
 */
public class Similar30ViewModel extends BaseViewModel {

    /**
     * fields[0] becomes the fixed column next to the name, and every later field becomes a
     * scrolling column. With these two defaults, PRICE is fixed and SIMILARKSCORE is the only
     * scrolling column. buildHeaders reads fields[0], so the array must not be empty.
     */
    public static final Field[] defaultFields = {Field.PRICE, Field.SIMILARKSCORE};
    public ObservableIntX loadState = new ObservableIntX();

    public ObservableField<SimilarTableAdapter> adapter = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> headerRow = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> subHeaderRow = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> leftColumn = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> valueColumn = new ObservableField<>();
    public int startIndex;

    private String defaultTitle = "相似股";
    /**
     * buildHeaders reads this only from the constructor, so assigning a new array later changes
     * the header cells only after buildHeaders is called again. buildFieldIds reads it on every
     * sorted request.
     */
    public Field[] fields = defaultFields;
    public int goodsId;
    /**
     * Keyed by goods id. It holds the Goods built from the latest similar list and is handed to
     * GoodsResponseMapper when sorted quotes arrive.
     */
    private SparseArray<Goods> goodsMap = new SparseArray<>();
    //相似股样本号列表，排序接口需要该数据；最后选中K线日期需要由获取相似股接口获得
    public int[] sampleGoodsIds;
    /**
     * Taken from the similar-list response. When it is 0, the target's candle request is skipped.
     */
    public int lastDate;

    //相似股特性：自动展开选中样本的K线图；触发二次请求；二次请求逻辑比较特殊；
    private boolean firstLoad = true;

    private OnItemSelectListener itemClickListener;
    /**
     * Stays at 5 until a response supplies the real count. It feeds the two label formats and the
     * expanded row's setVal call.
     */
    public int predictDays = 5;
    /**
     * Static, so all instances share it. Each similar-list response resets it to 30 and then adds
     * predictDays, so it becomes 35 when predictDays is 5. It is the candle limit for the
     * auto-expanded sample and the period passed to setVal.
     */
    public static int periodDays = 30;
    /**
     * Number of rows asked for in one sorted-list page.
     */
    public final int pageSize = 15;
    private OnTrendDataListener dataListener;
    /**
     * Replaced on every similar-list response and passed to the trend listener from both
     * loadSimilarGoods and loadKLines.
     */
    private SimilarTrendencyData trendData;

    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> descText = new ObservableField<>();
    public ObservableField<String> riseProbabilityText = new ObservableField<>();
    public ObservableField<String> minReturnText = new ObservableField<>();
    public ObservableField<String> maxReturnText = new ObservableField<>();

    /**
     * Written over the forecast texts when the "xiangsikeixian" permission check fails.
     */
    public final String maskPercent = "****%";
    public final String maskValue = "****";

    /**
     * Scale the price range in loadKLines. maxFactor only widens the top when above 1, e.g.
     * maxHigh 10 with maxFactor 1.2 gives 12, while 0.9 leaves 10. minFactor only applies when it
     * is between 0 and 1 and non-zero, e.g. minLow 8 with 0.8 gives 6.4, while 0 leaves 8.
     */
    public float maxFactor, minFactor;
    /**
     * Filled with the predict-day count as a string, so with 5 days the label reads 后5天上涨概率：. The
     * digits are unchanged by the upper-case %S conversion.
     */
    private final String riseTitleFormat = "后%S天上涨概率：";
    private final String rangeTitleFormat = "后%S天区间预测：";

    public ObservableField<String> riseLabel = new ObservableField<>();
    public ObservableField<String> rangeLabel = new ObservableField<>();

    /**
     * Theme defaults shown until a response colours the min and max returns by their sign.
     */
    public ObservableIntX minColor = new ObservableIntX(Theme.C3);
    public ObservableIntX maxColor = new ObservableIntX(Theme.C1);

    /**
     * Creates the adapter and placeholder labels, then the header cells. The headers therefore use
     * the fields value in effect at construction.
     */
    public Similar30ViewModel(@NonNull Application application) {
        super(application);
        init();
        buildHeaders();
    }

    /**
     * The labels start with * in place of the day count until the response supplies predictDays. A
     * fresh adapter with empty items is installed, so the table starts blank.
     */
    private void init() {
        riseLabel.set("后*天上涨概率：");
        rangeLabel.set("后*天区间预测：");
        adapter.set(new SimilarTableAdapter(getApplication()));
        goodsMap.clear();
        adapter.get().items.clear();
    }

    // 转成结构体柱状图:一个柱子(Atom)对应一条柱状单元，
    private List<ColumnarAtom> toColumnarAtoms(CandleStickResponse.CandleStick_Response.CandleStick[] kLines) {
        // Converts each candle into one ColumnarAtom in input order.
        List<ColumnarAtom> atoms = new ArrayList<>();

        for (CandleStickResponse.CandleStick_Response.CandleStick kline : kLines) {

            // Prices arrive as integers scaled by 10000, so 123400 becomes 12.34. Amount, volume,
            // shares and the datetime are copied unscaled.
            float open = kline.getOpen() / 10000f;
            float high = kline.getHigh() / 10000f;
            float close = kline.getClose() / 10000f;
            float low = kline.getLow() / 10000f;
            long amount = kline.getAmount();
            long volume = kline.getVolume();
            long shares = kline.getShares();
            int time = kline.getDatetime();

            ColumnarAtom atom = new ColumnarAtom(open, high, close, low, amount, volume, shares);
            atom.mTime = time;
            atoms.add(atom);
        }

        return atoms;
    }

    /**
     * The requested columns come first, followed by four fixed ids. With the two default fields
     * the result has six entries: PRICE, SIMILARKSCORE, NAME, CODE, CLOSE, ZD.
     */
    private int[] buildFieldIds() {
        int[] ids = new int[fields.length + 4];
        for (int index = 0; index < fields.length; index++) {
            ids[index] = fields[index].param;
        }

        ids[fields.length] = Field.NAME.param;
        ids[fields.length + 1] = Field.CODE.param;
        ids[fields.length + 2] = Field.CLOSE.param;
        ids[fields.length + 3] = Field.ZD.param;

        return ids;
    }

    /**
     * Picks one of four labels in 25-point bands. For example, 62 falls in 50..74 and returns
     * levelLabels[2], and 100 returns levelLabels[3]. A value below 0 or above 100 matches no band
     * and keeps levelLabels[0].
     */
    private String getLevelText(int percent) {
        String s = SimilarKViewModel.levelLabels[0];
        if (percent >= 0 && percent < 25) {
            s = SimilarKViewModel.levelLabels[0];
        } else if (percent >= 25 && percent < 50) {
            s = SimilarKViewModel.levelLabels[1];
        } else if (percent >= 50 && percent < 75) {
            s = SimilarKViewModel.levelLabels[2];
        } else if (percent >= 75 && percent <= 100) {
            s = SimilarKViewModel.levelLabels[3];
        }
        return s;
    }

    /**
     * Every cell is one third of the screen width, e.g. 360 on a 1080-pixel screen. The left block
     * holds the name/id cell and fields[0], and the first header row titles them defaultTitle and
     * fields[0]. Each field from index 1 gets a value cell and a sub-header. Only the field
     * headers get the {-1, 1} sort loop; the name header has none.
     */
    public void buildHeaders() {
        int[] sortLoop = new int[]{-1, 1};
        float screenWidth = DisplayUtil.getInstance().screenWidth();
        float weightForEach = screenWidth / 3f;   //按屏幕宽度三等分

        ArrayList<CellSpec> headerCells = new ArrayList<>();
        ArrayList<CellSpec> subHeaderCells = new ArrayList<>();
        ArrayList<CellSpec> leftColumnCells = new ArrayList<>();
        ArrayList<CellSpec> valueCells = new ArrayList<>();

        //左固定块所有Row都是名称、代码同一排
        leftColumnCells.add(new CellSpec(null, CellSimilarKNameId.class, weightForEach));
        leftColumnCells.add(new CellSpec(fields[0], CellText.class, weightForEach));

        //第一行表头
        headerCells.add(new CellSpec(Field.NAME, CellSimilarHeader.class, weightForEach, new CellSimilarHeader.SortParam(defaultTitle, false)));
        headerCells.add(new CellSpec(fields[0], CellSimilarHeader.class, weightForEach, new CellSimilarHeader.SortParam(fields[0].name, false).setSortLoop(sortLoop)));

        //循环构造后滚动组表格
        for (int i = 1; i < fields.length; i++) {
            valueCells.add(new CellSpec(fields[i], CellText.class, weightForEach));

            String title = fields[i].name;
            // A non-empty alias replaces the field name as the sub-header title.
            if (!TextUtils.isEmpty(fields[i].alias)) {
                title = fields[i].alias;
            }

            subHeaderCells.add(new CellSpec(fields[i], CellSimilarHeader.class, weightForEach, new CellSimilarHeader.SortParam(title, false).setSortLoop(sortLoop)));
        }

        headerRow.set(headerCells);
        subHeaderRow.set(subHeaderCells);
        leftColumn.set(leftColumnCells);
        valueColumn.set(valueCells);
    }

    /**
     * 获取相似走势、匹配度等
     */
    /**
     * Asks for the similar list again, as the page does when it is shown or pulled down.
     */
    public void reload() {
        // Repeats the full similar-list load, including the table rebuild and the candle
        // follow-ups.
        loadSimilarGoods();
    }

    public void loadSimilarGoods() {

        // Nothing is requested until a positive target id has been assigned.
        if (goodsId <= 0) return;

        SimilarCandleRequest.SimilarCandle_Request reqParams = new SimilarCandleRequest.SimilarCandle_Request();
        reqParams.setGoodsId(goodsId);
        // The 30 here matches the periodDays reset in the response handler.
        reqParams.setGoodsPeriod(30);   //30日相似

        RxRequest<SimilarCandleResponse.SimilarCandle_Response> request = new RxRequest<>();

        ProtocolInfo info = new ProtocolInfo("candle", "5700");
        request.setProtocolInfo(info);
        request.setProtobufBody(reqParams);
        request.setContentType("application/x-protobuf-v3");

        // The protobuf is parsed on the computation thread. The mapping step runs on the main
        // thread because it mutates adapter items and observable fields the views are bound to.
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(SimilarCandleResponse.SimilarCandle_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<RxRequest<SimilarCandleResponse.SimilarCandle_Response>, Observable<Integer>>() {

                    @Override
                    public Observable<Integer> call(RxRequest<SimilarCandleResponse.SimilarCandle_Response> requestObservable) {

                        // The reset keeps periodDays from growing on repeated reloads: each
                        // response yields 30 + predictDays, rather than 35, then 40 and so on.
                        periodDays = 30;
                        SimilarCandleResponse.SimilarCandle_Response result = requestObservable.getResult();

                        SimilarCandleResponse.SimilarCandle_Response.SimilarDetail output = result.output;
                        int date = output.getLastDate();
                        lastDate = date;

                        SimilarCandleResponse.SimilarCandle_Response.SimilarDetail.CompareSample[] infos = output.similarList;
                        // With an empty sample list, the previous rows, goodsMap and
                        // sampleGoodsIds stay as they were.
                        if (!ArrayUtils.isEmptyObjectArray(infos)) {
                            goodsMap.clear();
                            adapter.get().items.clear();
                            sampleGoodsIds = new int[infos.length];
                            for (int i = 0; i < infos.length; i++) {
                                SimilarCandleResponse.SimilarCandle_Response.SimilarDetail.CompareSample sample = infos[i];

                                // This loop-local id shadows the target id only inside the loop.
                                // The value emitted at the end is the field, i.e. the target
                                // stock.
                                int goodsId = sample.getId();
                                String code = sample.getCode();
                                String goodsName = sample.getName();
                                int market = sample.getExchange();
                                long category = sample.getCategory();
                                sample.getSession();
                                int percent = sample.getScore();
                                int latestDate = sample.getDate();

                                Goods g = new Goods(goodsId, goodsName);
                                g.setExchange(market);
                                g.setCategory(category);

                                // Only the first sample starts expanded; the adapter reads this
                                // flag to decide whether to draw the candle area.
                                if (i == 0) {
                                    g.setValue(Field.SIMILARKSHRINKFLAG.param, "true");
                                } else {
                                    g.setValue(Field.SIMILARKSHRINKFLAG.param, "false");
                                }
                                g.setValue(Field.CODE.param, code);
                                g.setValue(Field.SIMILARKSCORE.param, String.valueOf(percent));
                                g.setValue(Field.SIMILARKLASTDAY.param, String.valueOf(latestDate));

                                // Kept in response order; loadSortedGoods sends this list as its
                                // custom goods list.
                                sampleGoodsIds[i] = goodsId;
                                goodsMap.put(goodsId, g);
                                adapter.get().items.add(g);
                            }
                            // Re-arms the adapter so the next bind of row 0 requests the first
                            // sample's candles.
                            firstLoad = true;
                            // An empty Goods closes the list. getItemViewType gives the last
                            // position the padding layout, so the real rows are items.size() - 1.
                            adapter.get().items.add(new Goods());
                        }

                        //上涨概率
                        String str = DataUtils.formatZDF(output.getRiseProbability());
                        // The trailing character of the formatted rise probability is removed
                        // before parsing, and an empty result becomes "0". A string that still
                        // does not parse throws, and the subscriber's onError receives it.
                        if (str.length() > 1) {
                            str = str.substring(0, str.length() - 1);
                        }
                        String num = TextUtils.isEmpty(str) ? "0" : str;
                        float value = Float.valueOf(num);
                        // The cast truncates, so 74.9 becomes 74 and lands in the 50..74 band.
                        String levelText = getLevelText((int) value);
                        riseProbabilityText.set(levelText);

                        //下跌概率
                        output.getFallProbability();

                        //预测的最大涨幅
                        int maxReturn = output.getMaxReturn();
                        // Both returns are formatted by DataUtils.formatZDF, and the colours below
                        // come from the sign of the same raw values.
                        maxReturnText.set(DataUtils.formatZDF(maxReturn));

                        //预测的最大跌幅
                        int minReturn = output.getMinReturn();
                        minReturnText.set(DataUtils.formatZDF(minReturn));

                        minColor.set(ColorUtils.getColorByZD(minReturn));
                        maxColor.set(ColorUtils.getColorByZD(maxReturn));

                        int[] arrBestMa = output.bestLine;
                        int[] arrWorstMa = output.worstLine;
                        int[] arrAverageMa = output.meanLine;

                        // Each forecast curve is rescaled by 10000 like the candle prices. An
                        // empty source array leaves the matching float array null, and the copy
                        // loops are then skipped.
                        float[] arrBest = ArrayUtils.isEmptyIntArray(arrBestMa) ? null : new float[arrBestMa.length];
                        float[] arrWorst = ArrayUtils.isEmptyIntArray(arrWorstMa) ? null : new float[arrWorstMa.length];
                        float[] arrAverage = ArrayUtils.isEmptyIntArray(arrAverageMa) ? null : new float[arrAverageMa.length];

                        if (!ArrayUtils.isEmptyIntArray(arrBestMa)) {
                            for (int i = 0; i < arrBestMa.length; i++) {
                                arrBest[i] = arrBestMa[i] / 10000f;
                            }
                        }

                        if (!ArrayUtils.isEmptyIntArray(arrWorstMa)) {
                            for (int i = 0; i < arrWorstMa.length; i++) {
                                arrWorst[i] = arrWorstMa[i] / 10000f;
                            }
                        }
                        //均值、算数平均
                        if (!ArrayUtils.isEmptyIntArray(arrAverageMa)) {
                            for (int i = 0; i < arrAverageMa.length; i++) {
                                arrAverage[i] = arrAverageMa[i] / 10000f;
                            }
                        }

                        // A new object is built per response, so listeners holding the previous
                        // one keep the old curves.
                        trendData = new SimilarTrendencyData();
                        trendData.listMaRises.clear();
                        trendData.listMaAscents.clear();
                        trendData.listMaTotals.clear();

                        //构造图形需要数据集合
                        if (!ArrayUtils.isEmptyFloatArray(arrBest)) {
                            // The best line fills listMaRises, the worst line listMaAscents and
                            // the mean line listMaTotals.
                            for (int i = 0; i < arrBest.length; i++) {
                                trendData.listMaRises.add(Float.valueOf(arrBest[i]));
                            }
                        }

                        if (!ArrayUtils.isEmptyFloatArray(arrWorst)) {
                            for (int i = 0; i < arrWorst.length; i++) {
                                trendData.listMaAscents.add(Float.valueOf(arrWorst[i]));
                            }
                        }

                        if (!ArrayUtils.isEmptyFloatArray(arrAverage)) {
                            for (int i = 0; i < arrAverage.length; i++) {
                                trendData.listMaTotals.add(Float.valueOf(arrAverage[i]));
                            }
                        }

                        output.getTotalSize();

                        int predictDay = output.getPredictDays();
                        // For example, predictDays 5 makes periodDays 35, so the expanded sample
                        // shows 30 matched days plus 5 following days.
                        predictDays = predictDay;

                        //走势图天数=30日+预测天数
                        periodDays += predictDays;

                        // Both labels switch from the * placeholder to the real day count here.
                        String awayTitle = String.format(riseTitleFormat, String.valueOf(predictDays));
                        String rangeTitle = String.format(rangeTitleFormat, String.valueOf(predictDays));

                        riseLabel.set(awayTitle);
                        rangeLabel.set(rangeTitle);

                        // The target id flows to onNext, which uses it for the listener and the
                        // target candle request.
                        return Observable.just(goodsId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Integer>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the loading state even when the request or the mapping failed.
                        loadState.set(64);
                    }

                    @Override
                    public void onNext(Integer id) {
                        // Order matters here. The listener gets the new curves, then the table
                        // redraws, then the target's 30 candles up to lastDate are requested
                        // without range processing. Masking comes last so it overwrites the texts
                        // set in the mapping step.
                        loadState.set(64);

                        if (dataListener != null) {
                            dataListener.onTrendResult(id, trendData, true);
                        }

                        adapter.get().notifyDataSetChanged();

                        //加载目标股截至最后日期的K线
                        if (lastDate != 0) {
                            loadKLines(id, false, 30, lastDate);
                        }

                        //没有权限时，遮盖数值
                        if (!Auth.checkPermission("xiangsikeixian")) {
                            riseProbabilityText.set(maskValue);
                            minReturnText.set(maskPercent);
                            maxReturnText.set(maskPercent);
                        }
                    }
                }));
    }


    /**
     * 获取原始K线数据
     *
     * @param id 股票ID
     */
    public void loadKLines(int id, boolean isProcessMax, int limit, int beginDate) {

        // A non-positive id sends nothing, so no callback fires for it.
        if (id <= 0) return;

        CandleStickRequest.CandleStick_Request reqParams = new CandleStickRequest.CandleStick_Request();
        reqParams.setGoodsId(id);

        // The candle period comes from KlineCache, beginDate is sent as the begin position and
        // limit as the number of candles.
        reqParams.setDataPeriod(KlineCache.getPeriod().id);
        reqParams.setBeginPosition(beginDate);
        reqParams.setLimitSize(limit);

        RxRequest<CandleStickResponse.CandleStick_Response> request = new RxRequest<>();

        request.setProtocolId("2400");
        request.setProtobufBody(reqParams);
        request.setContentType("application/x-protobuf-v3");

        // Schedulers.immediate keeps the mapping on the computation thread; only the subscriber
        // moves back to the main thread.
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(CandleStickResponse.CandleStick_Response.class))
                .observeOn(Schedulers.immediate())
                .flatMap(new Func1<RxRequest<CandleStickResponse.CandleStick_Response>, Observable<Integer>>() {

                    @Override
                    public Observable<Integer> call(RxRequest<CandleStickResponse.CandleStick_Response> requestObservable) {

                        CandleStickResponse.CandleStick_Response result = requestObservable.getResult();
                        List<ColumnarAtom> listColumnar = toColumnarAtoms(result.kLines);
                        SimilarKData similarKData = new SimilarKData();
                        similarKData.klineList.addAll(listColumnar);

                        // The price range is computed only for range-processed requests (the
                        // expanded sample) and only with the permission. Otherwise max and min
                        // keep their SimilarKData defaults.
                        if (isProcessMax && Auth.checkPermission("xiangsikeixian")) {
                            float minLow = Float.MAX_VALUE;
                            float maxHigh = Float.MIN_VALUE;
                            float lowKey, highKey;

                            // Scans every candle for the extremes. Lows 8 and 9 with highs 10 and
                            // 11 give minLow 8 and maxHigh 11.
                            for (int i = 0; i < listColumnar.size(); i++) {
                                lowKey = listColumnar.get(i).mLow;
                                highKey = listColumnar.get(i).mHigh;
                                if (minLow > lowKey) minLow = lowKey;
                                if (maxHigh < highKey) maxHigh = highKey;
                            }

                            float u = maxFactor > 1 ? maxFactor : 1;
                            float d = minFactor < 1 && minFactor != 0 ? minFactor : 1;

                            similarKData.max = maxHigh * u;
                            similarKData.min = minLow * d;
                        }

                        // Stored per goods id, replacing any earlier entry for the same id.
                        KlineCache.putKData(id, similarKData);

                        return Observable.just(id);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Integer>() {

                    @Override
                    public void onError(Throwable e) {
                        // Sets the finished state before the base error handling.
                        loadState.set(64);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Integer id) {

                        loadState.set(64);

                        // Target-stock results re-send the trend data so the listener can draw
                        // with the cached candles. Expanded-sample results redraw the table so the
                        // expanded row picks up its cached data.
                        if (!isProcessMax) {
                            if (dataListener != null) {
                                dataListener.onTrendResult(id, trendData, true);
                            }
                        } else {
                            adapter.get().notifyDataSetChanged();
                        }
                    }

                }));
    }

    /**
     * 排序列表接口(获取相似股行情)
     *
     * @param currentCount : 起始位置
     */

    public void loadSortedGoods(final int currentCount) {
        // sampleGoodsIds must already hold the samples from loadSimilarGoods; they form the custom
        // list being sorted and paged.
        SortedListRequest.SortedList_Request params = new SortedListRequest.SortedList_Request();

        SortedListRequest.SortedList_Request.GoodsList goodsList = new SortedListRequest.SortedList_Request.GoodsList();
        goodsList.goodsId = sampleGoodsIds;

        params.setCustom(goodsList);
        // Asks for pageSize rows starting at currentCount, with the columns from buildFieldIds.
        params.setBeginPosition(currentCount);
        params.fieldsId = buildFieldIds();
        params.setLimitSize(pageSize);

        RxRequest request = new RxRequest<>();

        request.setProtocolId("2100");
        request.setProtobufBody(params);
        request.setContentType("application/x-protobuf-v3");

        // GoodsResponseMapper receives goodsMap, which holds the Goods built from the latest
        // similar list.
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsResponseMapper(goodsMap))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadState.set(64);
                    }

                    @Override
                    public void onNext(List<Goods> sortedList) {
                        loadState.set(64);

                        // Returned rows replace existing ones position by position, and rows past
                        // the current item count are dropped. With 21 items, currentCount 15 and 5
                        // rows returned, positions 15 to 19 are replaced.
                        int size = adapter.get().items.size();
                        //按返回数据长度替换
                        for (int index = 0; index < sortedList.size(); index++) {
                            if (currentCount + index < size) {
                                adapter.get().items.set(currentCount + index, sortedList.get(index));
                            }
                        }
                        adapter.get().notifyDataSetChanged();
                    }
                }));
    }

    /**
     * The listener gets the position and holder of a tapped sample row.
     */
    public void setItemClickListener(OnItemSelectListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the trend data from both the similar-list and the target candle responses.
     */
    public void setDataListener(OnTrendDataListener listener) {
        this.dataListener = listener;
    }

    /**
     * An inner class, so binding reads the view model's firstLoad, periodDays, predictDays and
     * itemClickListener directly.
     */
    public class SimilarTableAdapter extends GoodRecyclerAdapter {

        public SimilarTableAdapter(Context context) {
            super(context);
        }

        /**
         * Forwards only the position and holder; the tapped view is not passed on.
         */
        private void onItemClick(int position, RecyclerItemHolder recyclerItemHolder, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(position, recyclerItemHolder);
            }
        }

        @Override
        protected void registerTypes(SparseArray<Class> items, SparseArray<Object[]> githubInfoProvides) {
            items.put(R.layout.similar_table_view_item, SimilarRecyclerItem.class);
            githubInfoProvides.put(R.layout.similar_table_view_item, new Object[]{getScrollInfos()});

            items.put(R.layout.similarbottomitem, SimilarBottomPaddingItem.class);
            githubInfoProvides.put(R.layout.similarbottomitem, new Object[]{null});
        }

        @Override
        public void onBindViewHolder(RecyclerItemHolder holder, int position) {

            // Ignores positions beyond the current items.
            if (items.size() <= position) return;

            Goods goods = (Goods) items.get(position);

            //首次绑定第一项时自动展开，并请求该相似股的K线
            if (firstLoad && position == 0) {
                // The flag is cleared before requesting, so later rebinds of row 0 do not repeat
                // the request. The first sample is fetched with limit periodDays (e.g. 35) from
                // its last matched date, with range processing on.
                firstLoad = false;
                goods.setValue(Field.SIMILARKSHRINKFLAG.param, "true");
                String dateNum = goods.getValue(Field.SIMILARKLASTDAY.param);
                // An empty or non-numeric date skips the candle request, but the row is still
                // bound.
                if (!TextUtils.isEmpty(dateNum) && TextUtils.isDigitsOnly(dateNum)) {
                    int endDate = Integer.valueOf(dateNum);
                    loadKLines(goods.getGoodsId(), true, periodDays, endDate);
                }
            }
            // Binds before the expansion check, so setVal below draws on top of the normal row
            // data.
            holder.bindData(items.get(position), position);

            // Only expanded sample rows get the candle area, sized by periodDays and predictDays.
            if (holder instanceof SimilarRecyclerItem) {
                String state = goods.getValue(Field.SIMILARKSHRINKFLAG.param);
                if ("true".equals(state)) {
                    ((SimilarRecyclerItem) holder).setVal(goods, periodDays, 1, predictDays);
                }
            }

            int lastIndex = items.size() - 1;
            // The padding row gets no click listener; every other row reports its own position
            // when tapped.
            if (position == lastIndex) return;   // 底部padding
            holder.itemView.setOnClickListener(v -> onItemClick(position, holder, v));
        }

        @Override
        public int getItemViewType(int position) {
            int id = -1;
            int lastIndex = items.size() - 1;
            if (position == lastIndex) {   //底部padding
                id = R.layout.similarbottomitem;
            } else {
                id = R.layout.similar_table_view_item;
            }
            return id;
        }
    }
}
