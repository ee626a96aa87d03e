/*
 * Sends three protobuf requests through RxRequest and reshapes the replies for the screen: two
 * ranked top-ten lists, a daily history series and a time-point trend series. Each reply is parsed
 * on the computation scheduler and handled on the Android main thread. Top-ten results rebuild the
 * expandable two-group list in adapterWrapper, and each group keeps the expanded or collapsed
 * state it had before. History and trend results fill two reused CapitalFlowData objects, which
 * are then handed to the caller's OnDataLoadedListener. Every load needs tradeDirections set first
 * with at least two codes, and tradeDates carries the dates from one top-ten reply into the next
 * top-ten request.
 */
package cn.galvizo.level2.main.shtohkcurrency.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.ScrollProvider;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.pojo.GoodsExpandableItem;
import cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData;
import cn.galvizo.level2.main.shtohkcurrency.constant.DateFormatUtils;
import cn.galvizo.level2.main.shtohkcurrency.listener.OnDataLoadedListener;
import cn.galvizo.level2.main.shtohkcurrency.listener.OnRefreshListener;
import cn.galvizo.level2.main.shtohkcurrency.pojo.SouthlyTopItemData;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;

import app.list.model.TableItem;

import data.Field;
import data.Goods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import json.ProtoResponseMapper;

import nano.ConnectAmountRequest;
import nano.HistoryAmountRequest;
import nano.HistoryAmountResponse;
import nano.TopTenRequest;
import nano.TopTenResponse;
import nano.TrendAmountRequest;
import nano.TrendAmountResponse;

import cn.galvizo.level2.net.ResponseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 南向资金
 */

public class SouthlyCapitalViewModel extends BaseViewModel {

    /**
     * Set to 64 by loadTopTen on both success and error, before the result is checked.
     */
    public ObservableIntX loadState = new ObservableIntX();

    /**
     * Each title is shown as a group heading and is also the key in the topTrans map and in the
     * saved expanded-state map, so the two titles must stay distinct.
     */
    private final String shanghaiTopTitle = "港股通(沪)十大成交活跃股";
    private final String shenzhenTopTitle = "港股通(深)十大成交活跃股";

    /**
     * The order of this array matters: fillTopList writes buy, sale, net, name and code by index 0
     * to 4, and initColumns builds the text columns in this same order.
     */
    private Field[] columnFields = new Field[]{
            Field.NORTHLY_SOUTHLY_BUY,
            Field.NORTHLY_SOUTHLY_SALE,
            Field.NORTHLY_SOUTHLY_NET,
            Field.NAME,
            Field.CODE
    };
    /**
     * Built once in the constructor. The header holds a single name/id cell, and each entry of
     * columnFields adds one text cell.
     */
    public ArrayList<CellSpec> headerCells, columnCells;

    /**
     * These same list objects are cleared and refilled on every top-ten reply, and they are also
     * assigned to the group items as their goods.
     */
    private List<Goods> shanghaiGoods = new ArrayList<>();
    private List<Goods> shenzhenGoods = new ArrayList<>();

    /**
     * Stays null until the first top-ten reply, so that first request sends date 0 for both
     * directions. After that it holds one date per output entry of the last reply.
     */
    public int[] tradeDates;
    /**
     * Read at index 0 and 1 by every load method, so it must hold at least two codes. If it is
     * null or empty, the load methods return without sending anything.
     */
    public ArrayList<Integer> tradeDirections;

    /**
     * Reused across loads: each reply clears the lists and refills them, and the same instance is
     * passed to the listener every time.
     */
    private CapitalFlowData trendData = new CapitalFlowData();
    private CapitalFlowData historyData = new CapitalFlowData();

    private OnRefreshListener listener;

    /**
     * When the provider reports it is bound, the registered OnRefreshListener, if one is set, is
     * asked to refresh. loadTopTen reads and rebuilds the data list of this provider's adapter.
     */
    public ScrollProvider adapterWrapper = new ScrollProvider() {
        @Override
        public void onBound() {
            if (null != listener) {
                listener.onRefresh();
            }
        }

        @Override
        public int layoutForType(int itemType) {
            // Type 0 is a group heading row (SouthlyTopItemData) and type 1 is a goods row
            // (GoodsExpandableItem). Any other type returns 0.
            if (itemType == 0) {
                return R.layout.southly_item_top;
            } else if (itemType == 1) {
                return R.layout.table_multi_hscroll_item;
            }
            return 0;
        }
    };

    public SouthlyCapitalViewModel(@NonNull Application application) {
        super(application);
        initColumns();
    }

    private void initColumns() {
        headerCells = new ArrayList<>();
        columnCells = new ArrayList<>();

        // Each cell is a quarter of the screen width. For example, a screen 1080 wide gives cells
        // 270 wide.
        float cellWidth = DisplayUtil.getInstance().screenWidth() / 4.0F;
        headerCells.add(new CellSpec(null, CellNameId.class, cellWidth));
        for (int i = 0; i < columnFields.length; i++) {
            columnCells.add(new CellSpec(columnFields[i], CellText.class, cellWidth));
        }
    }

    /**
     * Turns one exchange's ranked entries into Goods and stores the list in topTrans under the
     * title for the given direction code. If topLists is null or empty, nothing is stored, and
     * that group is later built with no child rows.
     */
    private void fillTopList(TopTenResponse.TopTen_Response.ExchangeTopTen.TopDetail[] topLists,
                             ConcurrentHashMap<String, ArrayList<Goods>> topTrans,
                             int tradeDirection) {
        if (topLists == null || topLists.length <= 0) {
            return;
        }

        if (topLists.length > 0) {
            ArrayList<Goods> topList = new ArrayList<>();
            for (int inner = 0; inner < topLists.length; inner++) {
                TopTenResponse.TopTen_Response.ExchangeTopTen.TopDetail top = topLists[inner];
                int exchange = top.getExchange();
                long category = top.getCategory();
                top.getRank();
                int goodsId = top.getId();
                String goodsName = top.getName();
                String goodsCode = top.getCode();
                top.getSession();
                long buy = top.getBuy();
                long sale = top.getSale();
                long net = top.getNet();

                // Amounts are stored as decimal strings under each column field's param, so the
                // table's CellText columns can read them by field.
                Goods goods = new Goods(goodsId, goodsName);
                goods.setValue(columnFields[0].param, String.valueOf(buy));
                goods.setValue(columnFields[1].param, String.valueOf(sale));
                goods.setValue(columnFields[2].param, String.valueOf(net));
                goods.setValue(columnFields[3].param, goodsName);
                goods.setValue(columnFields[4].param, goodsCode);
                goods.setExchange(exchange);
                goods.setCategory(category);
                topList.add(goods);
            }

            // Only codes 5 and 15 are kept. An entry with any other code is built and then
            // dropped. If two entries share a code, the later one replaces the earlier.
            if (tradeDirection == 5) {
                topTrans.put(shanghaiTopTitle, topList);
            } else if (tradeDirection == 15) {
                topTrans.put(shenzhenTopTitle, topList);
            }
        }
    }

    /**
     * Requests the top-ten lists for both trade directions. It then rebuilds the adapter's data as
     * two headed groups, each group followed by its goods rows, and re-applies the expanded state
     * each group had before.
     */
    public void loadTopTen() {
        // 无交易方向代码拒绝请求
        if (ArrayUtils.isEmptyList(tradeDirections)) {
            return;
        }

        // 组织请求参数
        TopTenRequest.TopTen_Request infoBody = new TopTenRequest.TopTen_Request();
        TopTenRequest.TopTen_Request.TopTenExchange[] infoDatas = new TopTenRequest.TopTen_Request.TopTenExchange[2];
        TopTenRequest.TopTen_Request.TopTenExchange infoData0 = new TopTenRequest.TopTen_Request.TopTenExchange();
        TopTenRequest.TopTen_Request.TopTenExchange infoData1 = new TopTenRequest.TopTen_Request.TopTenExchange();
        infoData0.setTradeDirection(tradeDirections.get(0));
        // Sends the date from the previous reply when it is known and 0 otherwise. For example,
        // with tradeDates null, both entries carry date 0.
        infoData0.setTradeDate(null != tradeDates && tradeDates.length > 0 ? tradeDates[0] : 0);
        infoData1.setTradeDirection(tradeDirections.get(1));
        infoData1.setTradeDate(null != tradeDates && tradeDates.length > 1 ? tradeDates[1] : 0);
        infoDatas[0] = infoData0;
        infoDatas[1] = infoData1;
        infoBody.requestData = infoDatas;

        RxRequest<TopTenRequest.TopTen_Request> request = new RxRequest<>();
        request.setProtocolId("5600");
        request.setProtobufBody(infoBody);
        request.setContentType("application/x-protobuf-v3");
        // Parsing runs on the computation scheduler. The observeOn to the main thread must stay
        // before subscribe, because onNext changes adapter data and notifies the view.
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<TopTenResponse.TopTen_Response>(TopTenResponse.TopTen_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<TopTenResponse.TopTen_Response>>() {
                    @Override
                    public void onNext(RxRequest<TopTenResponse.TopTen_Response> rxResponse) {
                        // Set before the null checks below, so the state changes even when the
                        // reply holds no data.
                        loadState.set(64);
                        TopTenResponse.TopTen_Response result = rxResponse.getResult();
                        if (result == null) {
                            return;
                        }

                        TopTenResponse.TopTen_Response.ExchangeTopTen[] infoDatas = result.output;
                        if (infoDatas == null || infoDatas.length <= 0) {
                            return;
                        }

                        // The array is replaced with one slot per output entry. A null entry
                        // leaves its slot at 0, and that 0 is then sent as the date in the next
                        // request.
                        tradeDates = new int[infoDatas.length];
                        ConcurrentHashMap<String, ArrayList<Goods>> topTrans = new ConcurrentHashMap<>();
                        for (int i = 0; i < infoDatas.length; i++) {
                            TopTenResponse.TopTen_Response.ExchangeTopTen infoData = infoDatas[i];
                            if (infoData == null) {
                                continue;
                            }
                            int tradeDirection = infoData.getTradeDirection();
                            tradeDates[i] = infoData.getTradeDate();
                            // 填充十大成交股
                            fillTopList(infoData.stockList, topTrans, tradeDirection);
                        }

                        // 清空左右组指定
                        shanghaiGoods.clear();
                        shenzhenGoods.clear();

                        // 记录展开状态
                        HashMap<String, Boolean> temp = new HashMap<>();
                        int count = adapterWrapper.adapter.getData().size();
                        for (int k = 0; k < count; k++) {
                            TableItem item = adapterWrapper.adapter.getData().get(k);
                            if (item instanceof SouthlyTopItemData) {
                                SouthlyTopItemData spd = (SouthlyTopItemData) item;
                                boolean expanded = spd.isExpanded();
                                temp.put(spd.strTitleLeft, expanded);
                            }
                        }
                        adapterWrapper.adapter.getData().clear();

                        SouthlyTopItemData spd = new SouthlyTopItemData();
                        spd.setItemType(0);
                        spd.strTitleLeft = shanghaiTopTitle;
                        // The output array was checked to be non-empty, so index 0 always exists.
                        // Index 1 is guarded below, and a one-entry reply shows date 0 for the
                        // second group.
                        spd.strDescripation = DateFormatUtils.formatDateParen(String.valueOf(tradeDates[0]), "盘后更新)");
                        if (topTrans.containsKey(shanghaiTopTitle)) {
                            shanghaiGoods.addAll(topTrans.get(shanghaiTopTitle));
                        }
                        // The item holds the same list object as shanghaiGoods, so the next
                        // reply's clear() also empties this item's goods.
                        spd.goods = shanghaiGoods;
                        adapterWrapper.adapter.getData().add(spd);

                        // Child rows are attached as sub-items rather than added to the data list.
                        // They appear in the list only when the adapter expands the group.
                        List<TableItem> subGoods = new ArrayList<>();
                        for (int k = 0; k < shanghaiGoods.size(); k++) {
                            GoodsExpandableItem goodsItem = new GoodsExpandableItem();
                            goodsItem.setItemType(1);
                            goodsItem.goods = shanghaiGoods.get(k);
                            subGoods.add(goodsItem);
                        }
                        spd.setSubItems(subGoods);


                        SouthlyTopItemData spd1 = new SouthlyTopItemData();
                        spd1.setItemType(0);
                        spd1.strTitleLeft = shenzhenTopTitle;
                        spd1.strDescripation = DateFormatUtils.formatDateParen(String.valueOf(tradeDates.length > 1 ? tradeDates[1] : 0), "盘后更新)");
                        if (topTrans.containsKey(shenzhenTopTitle)) {
                            shenzhenGoods.addAll(topTrans.get(shenzhenTopTitle));
                        }
                        spd1.goods = shenzhenGoods;
                        adapterWrapper.adapter.getData().add(spd1);

                        List<TableItem> subGoods1 = new ArrayList<>();
                        for (int k = 0; k < shenzhenGoods.size(); k++) {
                            GoodsExpandableItem goodsItem = new GoodsExpandableItem();
                            goodsItem.setItemType(1);
                            goodsItem.goods = shenzhenGoods.get(k);
                            subGoods1.add(goodsItem);
                        }
                        spd1.setSubItems(subGoods1);
                        // Notified while both groups are still collapsed, so the indices used
                        // below line up with the two group rows before any children are inserted.
                        adapterWrapper.notifyDataChanged();

                        // 恢复展开状态
                        int len = adapterWrapper.adapter.getData().size();
                        for (int j = 0; j < len; j++) {
                            TableItem item = adapterWrapper.adapter.getData().get(j);
                            if (item.getItemType() == 0) {
                                SouthlyTopItemData contentItem = (SouthlyTopItemData) item;
                                if (temp.containsKey(contentItem.strTitleLeft)) {
                                    Boolean isExpanded = temp.get(contentItem.strTitleLeft);
                                    if (null != adapterWrapper.adapter) {
                                        if (null != isExpanded && isExpanded) {
                                            // The adapter counts positions including its header
                                            // views, so the data index is shifted by
                                            // getHeaderLayoutCount(). For example, with one header
                                            // the first group is expanded at position 1.
                                            adapterWrapper.adapter.expand(j + adapterWrapper.adapter.getHeaderLayoutCount(), false);
                                        } else {
                                            adapterWrapper.adapter.collapse(j + adapterWrapper.adapter.getHeaderLayoutCount(), false);
                                        }
                                        len = adapterWrapper.adapter.getData().size();
                                    }
                                } else {
                                    // A group title not seen before is expanded by default. On the
                                    // first load this applies to both groups.
                                    if (null != adapterWrapper.adapter) {
                                        adapterWrapper.adapter.expand(j + adapterWrapper.adapter.getHeaderLayoutCount(), false);
                                        len = adapterWrapper.adapter.getData().size();
                                    }
                                }
                            }
                        }

                        if (len > 0) {
                            adapterWrapper.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadState.set(64);
                    }
                }));
    }

    /**
     * Requests the daily history for both directions and fills historyData. For direction 5 it
     * adds north values, date labels and starting totals. For direction 15 it adds south values
     * and adds them into the matching totals. Then the listener is called.
     */
    public void loadHistoryAmount(OnDataLoadedListener mOnDataLoadedListener) {
        // 无交易方向代码拒绝请求
        if (ArrayUtils.isEmptyList(tradeDirections)) {
            return;
        }

        // 组织请求参数
        HistoryAmountRequest.HistoryAmount_Request infoBody = new HistoryAmountRequest.HistoryAmount_Request();
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] infoDatas = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[2];
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection infoData0 = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection infoData1 = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
        infoData0.setTradeDirection(tradeDirections.get(0));
        infoData1.setTradeDirection(tradeDirections.get(1));
        infoDatas[0] = infoData0;
        infoDatas[1] = infoData1;
        infoBody.requestData = infoDatas;

        RxRequest<HistoryAmountRequest.HistoryAmount_Request> request = new RxRequest<>();
        request.setProtocolInfo(new ProtocolInfo("quote", "2802"));
        request.setProtobufBody(infoBody);
        request.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<HistoryAmountResponse.HistoryAmount_Response>(HistoryAmountResponse.HistoryAmount_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<HistoryAmountResponse.HistoryAmount_Response>>() {
                    @Override
                    public void onNext(RxRequest<HistoryAmountResponse.HistoryAmount_Response> rxResponse) {
                        HistoryAmountResponse.HistoryAmount_Response result = rxResponse.getResult();
                        if (result == null) {
                            return;
                        }

                        HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount[] infoDatas = result.responseData;
                        // An empty or null reply returns before clearing, so historyData keeps its
                        // previous contents and the listener is not called.
                        if (ArrayUtils.isEmptyObjectArray(infoDatas)) {
                            return;
                        }

                        historyData.northValues.clear();
                        historyData.southValues.clear();
                        historyData.totalValues.clear();
                        historyData.labels.clear();

                        for (int i = 0; i < infoDatas.length; i++) {
                            HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount infoData = infoDatas[i];
                            if (infoData == null) {
                                continue;
                            }

                            int tradeDir = infoData.getTradeDirection();
                            HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint[] infoSubDatas = infoData.dailyLine;
                            if (null == infoSubDatas || infoSubDatas.length <= 0) {
                                continue;
                            }

                            for (int j = 0; j < infoSubDatas.length; j++) {
                                HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint infoSubData = infoSubDatas[j];
                                if (infoSubData == null) {
                                    continue;
                                }

                                int tradeDate = infoSubData.getTradeDate();
                                long initAmount = infoSubData.getInitAmount();
                                // The extreme long values are treated as empty and counted as 0,
                                // so they never enter the subtraction below and overflow it.
                                if (initAmount == Long.MAX_VALUE || initAmount == Long.MIN_VALUE) {
                                    initAmount = 0L;
                                }
                                long curramont = infoSubData.getCurrentAmount();
                                if (curramont == Long.MAX_VALUE || curramont == Long.MIN_VALUE) {
                                    curramont = 0L;
                                }
                                // The net value is the initial amount minus the current amount.
                                // For example, init 1000 and current 300 give 700, and init 0 with
                                // current 250 gives -250.
                                long amont = initAmount - curramont;

                                // Labels come only from direction 5 points, so the totals line up
                                // with direction 5 dates.
                                if (tradeDir == 5) {
                                    historyData.northValues.add(amont);
                                    historyData.totalValues.add(amont);
                                    historyData.labels.add(String.valueOf(tradeDate));
                                } else if (tradeDir == 15) {
                                    historyData.southValues.add(amont);
                                    // 合并
                                    if (historyData.totalValues.size() > j) {
                                        amont += historyData.totalValues.get(j);
                                        historyData.totalValues.set(j, amont);
                                    }
                                }
                            }
                        }
                        // Called on the main thread with the shared historyData instance, even if
                        // every entry was skipped and the lists are empty.
                        mOnDataLoadedListener.onDataLoaded(historyData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Requests the trend series for both directions and fills trendData. It uses the same north,
     * south and total pattern as the history load, but each point is subtracted from its entry's
     * single initial amount, and the point times are recorded.
     */
    public void loadTrendAmount(OnDataLoadedListener mOnDataLoadedListener) {
        // 无交易方向代码拒绝请求
        if (ArrayUtils.isEmptyList(tradeDirections)) {
            return;
        }

        // 组织请求参数
        TrendAmountRequest.TrendAmount_Request infoBody = new TrendAmountRequest.TrendAmount_Request();
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] infoDatas = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[2];
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection infoData0 = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
        infoData0.setTradeDirection(tradeDirections.get(0));

        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection infoData1 = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
        infoData1.setTradeDirection(tradeDirections.get(1));

        infoDatas[0] = infoData0;
        infoDatas[1] = infoData1;
        infoBody.requestData = infoDatas;

        RxRequest<TrendAmountRequest.TrendAmount_Request> request = new RxRequest<>();
        request.setProtocolInfo(new ProtocolInfo("quote", "2801"));
        request.setProtobufBody(infoBody);
        request.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<TrendAmountResponse.TrendAmount_Response>(TrendAmountResponse.TrendAmount_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<TrendAmountResponse.TrendAmount_Response>>() {
                    @Override
                    public void onNext(RxRequest<TrendAmountResponse.TrendAmount_Response> rxResponse) {
                        TrendAmountResponse.TrendAmount_Response result = rxResponse.getResult();
                        if (result == null) {
                            return;
                        }

                        TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount[] infoDatas = result.responseData;

                        // Reset on every non-null reply. It is then overwritten by each non-null
                        // entry's status reason, so the last such entry wins.
                        trendData.date = "";
                        // When the reply array is empty, the lists keep their old values and the
                        // listener is not called. Only the date is reset.
                        if (!ArrayUtils.isEmptyObjectArray(infoDatas)) {
                            trendData.northValues.clear();
                            trendData.southValues.clear();
                            trendData.totalValues.clear();
                            trendData.northColors.clear();
                            trendData.southColors.clear();

                            for (int i = 0; i < infoDatas.length; i++) {
                                TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount infoData = infoDatas[i];
                                if (infoData == null) {
                                    continue;
                                }

                                String remark = infoData.getStatusReasons();
                                trendData.date = remark;

                                int tradeDir = infoData.getTradeDirection();
                                infoData.getTradeDate();
                                infoData.getTradeTime();
                                long initAmount = infoData.getInitAmount();
                                if (initAmount == Long.MAX_VALUE || initAmount == Long.MIN_VALUE) {
                                    initAmount = 0L;
                                }
                                infoData.getTradeStatus();

                                TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[] infoSubDatas = infoData.trendLine;
                                if (ArrayUtils.isEmptyObjectArray(infoSubDatas)) {
                                    continue;
                                }

                                for (int j = 0; j < infoSubDatas.length; j++) {
                                    TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint infoSubData = infoSubDatas[j];
                                    if (infoSubData == null) {
                                        continue;
                                    }

                                    int time = infoSubData.getTime();
                                    long amount = infoSubData.getAmount();
                                    if (amount == Long.MAX_VALUE || amount == Long.MIN_VALUE) {
                                        amount = 0L;
                                    }

                                    // Each point is the entry's initial amount minus the point
                                    // amount. For example, init 500 with a point of 800 gives
                                    // -300.
                                    amount = initAmount - amount;
                                    if (tradeDir == 5) {
                                        trendData.northValues.add(amount);
                                        trendData.totalValues.add(amount);
                                        // The per-direction colour lists hold each point's time
                                        // value, added in step with that direction's values.
                                        trendData.northColors.add(time);

                                    } else if (tradeDir == 15) {
                                        trendData.southValues.add(amount);
                                        // 合并
                                        if (trendData.totalValues.size() > j) {
                                            amount += trendData.totalValues.get(j);
                                            trendData.totalValues.set(j, amount);
                                        }

                                        trendData.southColors.add(time);
                                    }
                                }
                            }
                            mOnDataLoadedListener.onDataLoaded(trendData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Consulted only when adapterWrapper reports it is bound. Passing null stops those refresh
     * calls.
     */
    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }
}
