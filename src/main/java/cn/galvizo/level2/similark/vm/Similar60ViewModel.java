/*
 * Drives a similar-candlestick screen built around a 60-candle window for the goods in goodsId.
 * loadSimilarList fetches the matching samples and rebuilds the adapter rows, one Goods per sample
 * plus a trailing empty Goods that renders as bottom padding. It also fills the probability and
 * return labels, turns the best, worst and mean lines into a SimilarTrendencyData, and then asks
 * loadCandles for the page goods' own candles. Binding row 0 after a fresh list starts a second
 * loadCandles for that sample, which computes a price range, stores the candles in KlineCacheTwo
 * and redraws the list. loadSortedPage later overwrites rows by position with quote data. The
 * static period, predictDays, firstLoad and trendency are written by the list load and read by the
 * bind and candle steps.
 */
package cn.galvizo.level2.similark.vm;

import android.app.Application;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellSimilarHeader;
import cn.galvizo.hvscroll.cell.CellSimilarKNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.patterneredgedtool.mapper.GoodsResponseMapper;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.similark.callback.OnItemSelectListener;
import cn.galvizo.level2.similark.callback.OnTrendDataListener;
import cn.galvizo.level2.similark.cache.KlineCacheTwo;
import cn.galvizo.level2.similark.items.SimilarBottomPaddingItem;
import cn.galvizo.level2.similark.items.SimilarRecyclerItem;
import cn.galvizo.level2.similark.pojo.SimilarKData;
import cn.galvizo.level2.similark.pojo.SimilarTrendencyData;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;

import app.ui.recycler.RecyclerItemHolder;

import data.DataUtils;
import data.Field;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;

import nano.CandleStickRequest.CandleStick_Request;
import nano.CandleStickResponse;
import nano.CandleStickResponse.CandleStick_Response;
import nano.SimilarCandleRequest.SimilarCandle_Request;
import nano.SimilarCandleResponse.SimilarCandle_Response;
import nano.SimilarCandleResponse.SimilarCandle_Response.SimilarDetail;
import nano.SimilarCandleResponse.SimilarCandle_Response.SimilarDetail.CompareSample;
import nano.SortedListRequest.SortedList_Request;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Similar60ViewModel extends BaseViewModel {

	/**
	 * Columns shown per row. buildHeaders puts the first entry beside the name in the fixed part
	 * and the rest in the scrolling part. buildFieldIds asks the server for all of them.
	 */
	public static final Field[] fields = {
			Field.PRICE,
			Field.SIMILARKSCORE,
	};
	/**
	 * Candle count for the row charts; it is static, so every instance shares it. loadSimilarList
	 * resets it to 60 and adds the predicted days, e.g. 60 + 10 = 70, and onBindViewHolder passes
	 * it to loadCandles and setVal.
	 */
	public static int period = 60;

	/**
	 * Every request in this class sets it to 64, in both onNext and onError.
	 */
	public ObservableIntX loadState = new ObservableIntX();
    public ObservableField<SimilarAdapter> adapter = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> nameHeaderRow = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> fieldHeaderRow = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> kNameRow = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> fieldRow = new ObservableField<>();
    private OnItemSelectListener itemClickListener;
    private OnTrendDataListener trendencyListener;

    /**
     * Title text of the name column header built in buildHeaders.
     */
    private String defaultTitle = "相似股";

    public Field[] fieldList = fields;

    /**
     * Goods by goods id for the current sample list. It is cleared together with the adapter rows
     * and handed to GoodsResponseMapper when a sorted page is mapped.
     */
    private SparseArray<Goods> goodsMap = new SparseArray<>();
    /**
     * Sample goods ids in the order the server returned them; loadSortedPage sends this array as
     * the custom list to sort.
     */
    public int goodsIds[];

	public Similar60ViewModel(@NonNull Application application) {
		super(application);

		// Field initializers have already run, so riseFormat and the observable fields exist when
		// init uses them.
		init();
        buildHeaders();
	}

	private void init() {

	    // Until a response supplies the predicted days, the "%S" slot in both label formats shows
	    // "*".
	    riseLabel.set(riseFormat.replace("%S", "*"));
        rangeLabel.set(rangeFormat.replace("%S", "*"));

        // The adapter's items list is the single row store that the loads below clear, fill and
        // patch.
        adapter.set(new SimilarAdapter(getApplication()));

        goodsMap.clear();
        adapter.get().items.clear();

    }

	/**
	 * Prices arrive as integers scaled by 10000, so 123400 becomes 12.34. Amount, volume and
	 * shares are copied unscaled, and each stick's datetime goes into mTime.
	 */
	private List<ColumnarAtom> convertSticks(CandleStick_Response.CandleStick[] sticks) {
        List<ColumnarAtom> atoms = new ArrayList<>();
        for (CandleStick_Response.CandleStick stick : sticks) {
            float open = stick.getOpen() / 10000f;
            float high = stick.getHigh() / 10000f;
            float close = stick.getClose() / 10000f;
            float low = stick.getLow() / 10000f;
            long amount = stick.getAmount();     // 成交额
            long vol = stick.getVolume();       // 成交量
            long lastOpenInt = stick.getShares();
            int datetime = stick.getDatetime();

            ColumnarAtom columnarAtom = new ColumnarAtom(open, high, close, low, amount, vol, lastOpenInt);
            columnarAtom.mTime = datetime;
            atoms.add(columnarAtom);
        }
        return atoms;
    }

    /**
     * Field ids for the sorted-list request: the display fields first, then four fixed extras.
     * With the current two fields the result has six entries: PRICE, SIMILARKSCORE, NAME, CODE,
     * CLOSE, ZD.
     */
    private int[] buildFieldIds() {
        int count = fieldList.length + 4;
        int ids[] = new int[count];
        for (int i = 0; i < fieldList.length; i++) {
            ids[i] = fieldList[i].param;
        }
        ids[fieldList.length] =  Field.NAME.param;
        ids[fieldList.length + 1] =  Field.CODE.param;
        ids[fieldList.length + 2] =  Field.CLOSE.param;
        ids[fieldList.length + 3] =  Field.ZD.param;
        return ids;
    }

    /**
     * Rows are Goods. The last item is laid out as the padding row; every other item is a table
     * row whose holder gets the scroll state from getScrollInfos.
     */
    public class SimilarAdapter extends GoodRecyclerAdapter {

        public SimilarAdapter(Context context) {
            super(context);
        }

        @Override
        protected void registerTypes(SparseArray<Class> viewHolders, SparseArray<Object[]> viewHolderParams) {
            viewHolders.put(R.layout.similar_table_view_item, SimilarRecyclerItem.class);
            viewHolderParams.put(R.layout.similar_table_view_item, new Object[]{getScrollInfos()});
            viewHolders.put(R.layout.similarbottomitem, SimilarBottomPaddingItem.class);
            viewHolderParams.put(R.layout.similarbottomitem, new Object[]{null});
        }

        @Override
        public void onBindViewHolder(RecyclerItemHolder holder, final int position) {

            // Positions past the end of items bind nothing.
            if(items.size() <= position){
                return;
            }
            Goods goods = ((Goods) items.get(position));
            // Only the first bind of row 0 after loadSimilarList arms firstLoad starts that row's
            // candle load. The row is marked expanded, and if its SIMILARKLASTDAY value is a
            // non-empty digit string, period candles from that day are requested with digitalRange
            // on. Clearing firstLoad first keeps the list refresh that load ends in from
            // requesting again when it rebinds row 0.
            if (firstLoad && position == 0) {
                firstLoad = false;
                goods.setValue(Field.SIMILARKSHRINKFLAG.param, "true");
                String time = goods.getValue(Field.SIMILARKLASTDAY.param);
                if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
                    loadCandles(goods.getGoodsId(), true, period, Integer.valueOf(time));
                }
            }

            holder.bindData(items.get(position), position);
            if (holder instanceof SimilarRecyclerItem) {
                // Only rows flagged expanded get the chart values: the shared period, a fixed 2
                // and predictDays.
                if ("true".equals(goods.getValue(Field.SIMILARKSHRINKFLAG.param))) {
                    ((SimilarRecyclerItem) holder).setVal(goods, period, 2, predictDays);
                }
            }

            // The padding row gets no click listener.
            if (position == items.size() - 1) {
                return;
            }
            // position is captured at bind time, while itemClickListener is read at click time, so
            // a listener set after binding still receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(position, holder);
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // The trailing empty Goods that loadSimilarList appends lands here.
            if(position == items.size() - 1){
                return R.layout.similarbottomitem;
            }
            return R.layout.similar_table_view_item;
		}
	}

	/**
	 * Maps a 0–100 probability to one of the four levelLabels by quarter: 0–24, 25–49, 50–74 and
	 * 75–100. For example, 62 gives levels[2]. Values outside 0–100 fall back to levels[0].
	 */
	private String probabilityText(int probability) {
	    String[] levels = SimilarKViewModel.levelLabels;
        String label = levels[0];
	    if (probability >= 0 && probability < 25) {
            label = levels[0];
        } else if (probability >= 25 && probability < 50) {
            label = levels[1];
        } else if (probability >= 50 && probability < 75) {
            label = levels[2];
        } else if (probability >= 75 && probability <= 100) {
            label = levels[3];
        }
        return label;
    }

	/**
	 * Builds four row templates, each cell a third of the screen wide. The name and the first
	 * field form the fixed left pair, in both the header (nameHeaderRow) and the data row
	 * (kNameRow). Every further field goes to the scrolling fieldHeaderRow and fieldRow. fieldList
	 * must have at least one entry. Field headers cycle through the sorts array, -1 then 1.
	 */
	public void buildHeaders() {

        int[] sorts = {
                -1, 1
        };

        float width = DisplayUtil.getInstance().screenWidth() / 3f;
        ArrayList<CellSpec> nameHeaderRow = new ArrayList<>();
        ArrayList<CellSpec> fieldHeaderRow = new ArrayList<>();
        ArrayList<CellSpec> kNameRow = new ArrayList<>();
        ArrayList<CellSpec> fieldRow = new ArrayList<>();
        kNameRow.add(new CellSpec(null, CellSimilarKNameId.class, width));
        kNameRow.add(new CellSpec(fieldList[0], CellText.class, width));
        nameHeaderRow.add(new CellSpec(Field.NAME, CellSimilarHeader.class, width, new Object[]{new CellSimilarHeader.SortParam(defaultTitle, false)}));
        nameHeaderRow.add(new CellSpec(fieldList[0], CellSimilarHeader.class, width, new Object[]{new CellSimilarHeader.SortParam(fieldList[0].name, false).setSortLoop(sorts)}));
        for (int i = 1; i < fieldList.length; i++) {

            fieldRow.add(new CellSpec(fieldList[i], CellText.class, width));

            String s = fieldList[i].name;
            // A non-empty alias replaces the field name as header text.
            if (!TextUtils.isEmpty(fieldList[i].alias)) {
                s = fieldList[i].alias;
            }
            fieldHeaderRow.add(new CellSpec(fieldList[i], CellSimilarHeader.class, width, new Object[]{new CellSimilarHeader.SortParam(s, false).setSortLoop(sorts)}));
        }
        this.nameHeaderRow.set(nameHeaderRow);
        this.fieldHeaderRow.set(fieldHeaderRow);
        this.kNameRow.set(kNameRow);
        this.fieldRow.set(fieldRow);

    }

    /*融合后的预测天数，相似k信息请求参数根据融合天数增加*/
    public int predictDays2Placeholder;
    /**
     * Default used by setVal until a similar-list response replaces it.
     */
    public int predictDays = 10;
    /**
     * Last date of the compared window from the similar response; 0 means no follow-up candle load
     * for the page goods.
     */
    public int lastDate;
    /**
     * The goods whose similar list is shown; loadSimilarList does nothing until it is above 0.
     */
    public int goodsId;


    /**
     * Asks for the similar list again, as the page does when it is shown or pulled down.
     */
    public void reload() {
        loadSimilarList();
    }

    /*列表滚动后保留的起始行，按它请求排序后的一页*/
    public int reserved;

    /**
     * Requests the 60-period similar list for goodsId. The response is parsed on a computation
     * thread; the row, label and trend updates run on the main thread before onNext.
     */
    public void loadSimilarList() {
        if (goodsId <= 0) {
            return;
        }
        SimilarCandle_Request request = new SimilarCandle_Request();
        request.setGoodsId(goodsId);
        request.setGoodsPeriod(60);
        RxRequest<SimilarCandle_Request> req = new RxRequest<>();
        req.setProtocolInfo(new ProtocolInfo("candle", "5700"));
        req.setProtobufBody(request);
        req.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(req)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(SimilarCandle_Response.class))

                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<RxRequest<SimilarCandle_Response>,
                        Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(RxRequest<SimilarCandle_Response> response) {
                        // Reset first so that adding predictDays below starts from 60 on every
                        // reload instead of accumulating.
                        period = 60;

                        SimilarDetail output = response.getResult().output;
                        int date = output.getLastDate();
                        lastDate = date;
                        CompareSample[] compareSamples = output.similarList;
                        // An empty sample list leaves the previous rows, ids and map untouched;
                        // only the labels and trend data below are replaced.
                        if (!ArrayUtils.isEmptyObjectArray(compareSamples)) {
                            goodsMap.clear();
                            adapter.get().items.clear();

                            goodsIds = new int[compareSamples.length];
                            for (int i = 0; i < compareSamples.length; i++) {
                                CompareSample sample = compareSamples[i];

                                int codeId = sample.getId();
                                String code = sample.getCode();
                                String name = sample.getName();
                                int exchange = sample.getExchange();
                                long type = sample.getCategory();
                                long status = sample.getSession();
                                int score = sample.getScore();
                                int lastDay = sample.getDate();
                                Goods goods = new Goods(codeId, name);
                                goods.setExchange(exchange);
                                goods.setCategory(type);

                                // Only the first sample starts expanded.
                                if (i == 0) {
                                    goods.setValue(Field.SIMILARKSHRINKFLAG.param, "true");
                                } else {
                                    goods.setValue(Field.SIMILARKSHRINKFLAG.param, "false");
                                }
                                goods.setValue(Field.CODE.param, code);
                                goods.setValue(Field.SIMILARKSCORE.param, String.valueOf(score));
                                // SIMILARKLASTDAY keeps the sample's own date as text;
                                // onBindViewHolder parses it back to start that row's candle load.
                                goods.setValue(Field.SIMILARKLASTDAY.param, String.valueOf(lastDay));

                                goodsIds[i] = codeId;
                                goodsMap.put(codeId, goods);
                                adapter.get().items.add(goods);
                            }

                            // Re-arms the one-time row 0 candle load in onBindViewHolder, then
                            // appends the empty Goods that getItemViewType turns into the padding
                            // row.
                            firstLoad = true;
                            adapter.get().items.add(new Goods());
                        }

                        // The formatted rise probability loses its last character so the rest can
                        // be parsed as a float; an empty result counts as 0. Text that still fails
                        // to parse throws inside this mapper, so the subscriber's onError runs
                        // instead of onNext.
                        String currPosibility = DataUtils.formatZDF(output.getRiseProbability());
                        if(currPosibility.length() > 1) {
                            currPosibility = currPosibility.substring(0, currPosibility.length() - 1);
                        }
                        float val = Float.valueOf(
                                TextUtils.isEmpty(currPosibility) ? "0" : currPosibility);

                        // The int cast truncates, so 74.9 falls in the 50–74 bucket.
                        String riseText = probabilityText(((int) val));
                        riseText(riseText);

                        int fallProbability = output.getFallProbability();
                        int maxReturn = output.getMaxReturn();
                        maxReturn(DataUtils.formatZDF(maxReturn));
                        int minReturn = output.getMinReturn();
                        minReturn(DataUtils.formatZDF(minReturn));

                        // getColorByZD picks each color from its return value.
                        minColor.set(ColorUtils.getColorByZD(minReturn));
                        maxColor.set(ColorUtils.getColorByZD(maxReturn));

                        int[] maTrends = output.bestLine;
                        int[] ma30Trends = output.worstLine;
                        int[] records = output.meanLine;
                        // Each server line is an int array scaled by 10000. An empty array gives
                        // null here and leaves the matching trend list empty.
                        float maTrend[] = ArrayUtils.isEmptyIntArray(maTrends) ? null : new float[maTrends.length];
                        float ma30Trend[] = ArrayUtils.isEmptyIntArray(ma30Trends) ? null : new float[ma30Trends.length];
                        float record[] = ArrayUtils.isEmptyIntArray(records) ? null : new float[records.length];

                        if (!ArrayUtils.isEmptyIntArray(maTrends)) {
                            for (int i = 0; i < maTrends.length; i++) {
                                maTrend[i] = maTrends[i] / 10000f;
                            }
                        }
                        if (!ArrayUtils.isEmptyIntArray(ma30Trends)) {
                            for (int i = 0; i < ma30Trends.length; i++) {
                                ma30Trend[i] = ma30Trends[i] / 10000f;
                            }
                        }
                        if (!ArrayUtils.isEmptyIntArray(records)) {
                            for (int i = 0; i < records.length; i++) {
                                record[i] = records[i] / 10000f;
                            }
                        }

                        // A new object is created per response, so anything still holding the
                        // previous trend data does not see it change.
                        trendency = new SimilarTrendencyData();
                        trendency.listMaRises.clear();
                        trendency.listMaAscents.clear();
                        trendency.listMaTotals.clear();
                        // The best line fills listMaRises, the worst line listMaAscents and the
                        // mean line listMaTotals.
                        if (!ArrayUtils.isEmptyFloatArray(maTrend)) {
                            for (int i = 0; i < maTrend.length; i++) {
                                trendency.listMaRises.add(maTrend[i]);
                            }
                        }
                        if (!ArrayUtils.isEmptyFloatArray(ma30Trend)) {
                            for (int i = 0; i < ma30Trend.length; i++) {
                                trendency.listMaAscents.add(ma30Trend[i]);
                            }
                        }
                        if (!ArrayUtils.isEmptyFloatArray(record)) {
                            for (int i = 0; i < record.length; i++) {
                                trendency.listMaTotals.add(record[i]);
                            }
                        }
                        output.getTotalSize();

                        int predictDays = output.getPredictDays();

                        // The field takes the response's predicted days, and period grows by them,
                        // so with 5 days the rows request 65 candles. The "%S" in both labels
                        // becomes the same number.
                        Similar60ViewModel.this.predictDays = predictDays;

                        //后续K线请求长度加上预测天数
                        period += predictDays;

                        String riseLabel = riseFormat.replace("%S", String.valueOf(predictDays));
                        String rangeLabel = rangeFormat.replace("%S", String.valueOf(predictDays));
                        Similar60ViewModel.this.riseLabel.set(riseLabel);
                        Similar60ViewModel.this.rangeLabel.set(rangeLabel);

                        // Emits the page goods id for onNext.
                        return Observable.just(goodsId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Integer>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadState.set(64);
                    }
                    @Override
                    public void onNext(Integer code) {
                        // The trend data reaches the listener only after the rows and labels are
                        // set.
                        loadState.set(64);
                        // 通知接口
                        if (trendencyListener != null) {
                            trendencyListener.onTrendResult(code, trendency, true);
                            //趋势数据

                        }

                        // Redraws with the new rows; because firstLoad was re-armed, binding row 0
                        // starts its candle load.
                        adapter.get().notifyDataSetChanged();
                        // A non-zero lastDate fetches 60 candles of the page goods from that date
                        // with digitalRange off. That load's onNext notifies the trend listener a
                        // second time.
                        if (lastDate != 0) {
                            //加载K线截止日期之后的K线
                            loadCandles(code, false, 60, lastDate);
                        }
                        // Without the permission, masks the rise and range texts after they were
                        // filled above.
                        if (!Auth.checkPermission("xiangsikeixian")) {
                            riseText("****");
                            minReturnText.set("****%");
                            maxReturnText.set("****%");
                        }
                    }
                }));

    }

    /**
     * The period parameter is the candle count and hides the static field. Requests that many
     * candles of KlineCacheTwo's current period type starting at date, converts them, and stores a
     * SimilarKData in KlineCacheTwo under the goods id. digitalRange marks the row-chart load: it
     * adds a price range and ends in a list refresh, while the other path notifies the trend
     * listener.
     */
    public void loadCandles(int code, boolean digitalRange, int period, int date) {
        if (code <= 0) {
            return;
        }
        CandleStick_Request request = new CandleStick_Request();
        request.setGoodsId(code);

        request.setDataPeriod(KlineCacheTwo.getPeriod().id);
        request.setBeginPosition(date);
        request.setLimitSize(period);

        RxRequest<CandleStick_Request> req = new RxRequest<>();
        req.setProtocolId("2400");
        req.setProtobufBody(request);
        req.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(req)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(CandleStickResponse.CandleStick_Response.class))
                .observeOn(Schedulers.immediate())
                .flatMap(new Func1<RxRequest<CandleStick_Response>,
                        Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(RxRequest<CandleStick_Response> response) {
                        CandleStick_Response res = response.getResult();
                        CandleStick_Response.CandleStick[] sticks = res.kLines;

                        List<ColumnarAtom> kline = convertSticks(sticks);
                        SimilarKData kData = new SimilarKData();
                        kData.klineList.addAll(kline);

                        // The range is only computed with the permission; otherwise kData keeps
                        // whatever min and max SimilarKData starts with.
                        if (digitalRange && Auth.checkPermission("xiangsikeixian")) {
                            float min = Float.MAX_VALUE;
                            float max = Float.MIN_VALUE;
                            for (int i = 0; i < kline.size(); i++) {
                                float low = kline.get(i).mLow;
                                float high = kline.get(i).mHigh;
                                if (min > low) {
                                    min = low;
                                }
                                if (max < high) {
                                    max = high;
                                }
                            }

                            //设定最大显示
                            float maxRatio = Similar60ViewModel.this.maxRatio;
                            // maxRatio only widens the range: values at or below 1, including the
                            // default 0, leave max unscaled. minRatio applies only when below 1
                            // and non-zero. For example, highs up to 12.0 with maxRatio 1.1 give
                            // 13.2, and lows from 10.0 with minRatio 0.9 give 9.0.
                            float maxR = maxRatio > 1.f ? maxRatio : 1.f;
                            float minRatio = Similar60ViewModel.this.minRatio;
                            float minR = minRatio < 1.f && minRatio != 0 ? minRatio : 1.f;
                            kData.max = max * maxR;
                            kData.min = min * minR;
                        }
                        // Stored before onNext runs, so the refresh or listener call there comes
                        // after the cache holds the new candles.
                        KlineCacheTwo.putKData(code, kData);

                        return Observable.just(code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Integer>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadState.set(64);
                    }
                    @Override
                    public void onNext(Integer code) {
                        loadState.set(64);
                        // 通知接口
                        if (!digitalRange) {
                            if (trendencyListener != null) {
                                trendencyListener.onTrendResult(code, trendency, true);
                                //趋势数据
                            }
                        } else {
                            adapter.get().notifyDataSetChanged();
                        }
                    }
                }));

    }

    /**
     * Rows requested per sorted page.
     */
    public final int pageSize = 15;
    /**
     * Asks the server to sort the current sample ids and return pageSize goods from start, with
     * buildFieldIds' fields, mapped through goodsMap. Results overwrite rows start, start+1 and so
     * on; any that would land past the current item count are dropped, never appended.
     */
    public void loadSortedPage(int start) {
        SortedList_Request request = new SortedList_Request();

        SortedList_Request.GoodsList goodsList = new SortedList_Request.GoodsList();
        goodsList.goodsId = goodsIds;

        request.setCustom(goodsList);
        request.setBeginPosition(start);
        int[] fieldsId = buildFieldIds();
        request.fieldsId = fieldsId;
        request.setLimitSize(pageSize);

        RxRequest<SortedList_Request> req = new RxRequest<>();
        req.setProtocolId("2100");
        req.setProtobufBody(request);
        req.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(req)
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
                    public void onNext(List<Goods> listGoods) {
                        loadState.set(64);

                        // The count includes the padding row.
                        int length = adapter.get().items.size();
                        for (int i = 0; i < listGoods.size(); i++) {
                            if (start + i < length) {
                                adapter.get().items.set(start + i, listGoods.get(i));
                            }
                        }

                        adapter.get().notifyDataSetChanged();
                    }
                }));

    }


    /**
     * Written by loadSimilarList and handed to the trend listener from the onNext of both
     * loadSimilarList and the page-goods loadCandles.
     */
    private SimilarTrendencyData trendency;
    /**
     * Set by callers; read only on row candle loads to widen the price range.
     */
    public float maxRatio;
    public float minRatio;
    /**
     * Default colors until a response picks them from the return values.
     */
    public ObservableIntX minColor = new ObservableIntX(Theme.C3);
    public ObservableIntX maxColor = new ObservableIntX(Theme.C1);
    /**
     * The %S slot takes the predicted days, or "*" before the first response.
     */
    private final String riseFormat = "后%S天上涨概率：";
    private final String rangeFormat = "后%S天区间预测：";
    public ObservableField<String> riseLabel = new ObservableField<>();
    public ObservableField<String> rangeLabel = new ObservableField<>();
    public ObservableField<String> riseText = new ObservableField<>();
    public ObservableField<String> minReturnText = new ObservableField<>();
    public ObservableField<String> maxReturnText = new ObservableField<>();

    private void riseText(String riseText) {
        this.riseText.set(riseText);
    }
    private void minReturn(String minReturnText) {
        this.minReturnText.set(minReturnText);
    }
    private void maxReturn(String maxReturnText) {
        this.maxReturnText.set(maxReturnText);
    }

    public ObservableField<String> emptyText = new ObservableField<>();
    public ObservableField<String> fallText = new ObservableField<>();

    public final String maskPercent = "****%";
    public final String mask = "****";

    /**
     * Armed by loadSimilarList and cleared by the first bind of row 0.
     */
    private boolean firstLoad = true;

    /**
     * 卡片点击之后
     */
    public void setItemClickListener(OnItemSelectListener listener) {
        // Stored only; it is read each time a row is clicked.
        itemClickListener = listener;
    }

    /**
     *趋势数据回调
     */
    public void setTrendencyListener(OnTrendDataListener listener) {
        // Called from onNext of loadSimilarList and the page-goods loadCandles, with the latest
        // trendency.
        trendencyListener = listener;
    }
}
