/*
 * Loads ranking lists and amount series from a quote service and turns them into rows of one
 * expandable list, or into two CapitalFlowData holders that chart listeners receive. Each load
 * method builds a protobuf request with its own protocol number, maps the reply on a computation
 * thread, then handles the result on the Android main thread. The four ranking loaders share one
 * pattern: they parse detail arrays into Goods lists keyed by a title, record which titled groups
 * are expanded, clear the list, add header rows carrying sub-rows, and then expand or collapse
 * each header again. tradeDirections must hold two entries before loadTopTen, loadHistoryAmount or
 * loadTrendAmount can send anything, and loadTopTen sends the dates from its last reply back in
 * its next request. selectFields followed by buildCells chooses the table columns, while the
 * tabType field picks which header layout the adapter inflates.
 */
package cn.galvizo.level2.main.shtohkcurrency.vm;

import android.app.Application;
import android.databinding.ObservableField;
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
import cn.galvizo.level2.main.shtohkcurrency.listener.OnIndexSelectListener;
import cn.galvizo.level2.main.shtohkcurrency.listener.OnRefreshListener;
import cn.galvizo.level2.main.shtohkcurrency.pojo.LeagueNorthlyItem;
import cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyEmptyItem;
import cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ObservableIntX;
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
import nano.TopBuyRequest;
import nano.TopBuyResponse;
import nano.TopSellRequest;
import nano.TopSellResponse;
import nano.TopShareRequest;
import nano.TopShareResponse;
import nano.TopTenRequest;
import nano.TopTenResponse;
import nano.TrendAmountRequest;
import nano.TrendAmountResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * View model shared by the ranking tabs and the amount charts; all list mutation happens inside
 * the main-thread onNext callbacks, so the adapter data is only touched on that thread by this
 * class.
 */
public class NorthlyCapitalViewModel extends BaseViewModel {

    /**
     * Read by layoutForType to choose the header layout for item type 0; values 0 to 3 map to a
     * layout, and any other value makes that lookup fall through and return 0. buildCells has a
     * parameter with the same name and never assigns this field, so callers set it directly.
     */
    public int tabType;
    /**
     * Holds the ScrollProvider whose inner adapter data list is the one each ranking loader clears
     * and rebuilds; every loader dereferences adapter.get().adapter without a check, so the
     * constructor must have set it before any reply arrives.
     */
    public ObservableField<ScrollProvider> adapter;
    /**
     * Each ranking loader sets this to 64 in both onNext and onError, so observers see the same
     * value whether the reply arrived or the request failed; loadHistoryAmount and loadTrendAmount
     * never touch it.
     */
    public ObservableIntX loadState = new ObservableIntX();

    /**
     * Set from outside; the three loaders that need it return early when ArrayUtils.isEmptyList
     * reports it empty, and otherwise read indexes 0 and 1, so it must hold at least two entries
     * by the time they run.
     */
    public ArrayList<Integer> tradeDirections;
    /**
     * Starts null, so the first loadTopTen sends 0 as both dates; each top-ten reply replaces it
     * with one entry per exchange block, and the next request sends indexes 0 and 1 back.
     */
    public int[] tradeDates;
    /**
     * Both entries are filled with the same reply date in loadTopBuy; index 0 labels the first
     * group and index 1 the second.
     */
    public int[] buyDates;
    /**
     * Filled the same way as buyDates, from the sell reply: two entries holding the one date the
     * reply carries.
     */
    public int[] sellDates;
    /**
     * Holds a single date because the holding ranking shows only one group.
     */
    public int[] shareDates;
    /**
     * Called from the adapter's onBound; stays null until setListener runs, in which case binding
     * triggers no refresh.
     */
    private OnRefreshListener listener;

    /**
     * Index order is fixed: collectTopTen writes buy, sale, net, name and code to indexes 0 to 4,
     * and buildCells turns the same order into columns, so reordering changes both the stored
     * values and the column layout.
     */
    private Field[] topTenFields = new Field[]{Field.NORTHLY_SOUTHLY_BUY, Field.NORTHLY_SOUTHLY_SALE, Field.NORTHLY_SOUTHLY_NET, Field.NAME, Field.CODE};
    /**
     * parseTopBuy writes the sum to index 0, the share to index 1, then name and code; buildCells
     * uses this order for columns when selectFields(1) chose it.
     */
    private Field[] buyFields = new Field[]{Field.NORTHLY_BUYDAYAMOUNT, Field.NORTHLY_BUYVALUE, Field.NAME, Field.CODE};
    /**
     * Same layout as buyFields, filled by parseTopSell: sum at index 0, share at index 1, then
     * name and code.
     */
    private Field[] sellFields = new Field[]{Field.NORTHLY_SELLDAYAMOUNT, Field.NORTHLY_SELLVALUE, Field.NAME, Field.CODE};
    /**
     * parseTopShare writes the value to index 0 and the ratio to index 1, then name and code.
     */
    private Field[] shareFields = new Field[]{Field.NORTHLY_HKSHAREVAL, Field.NORTHLY_CURRENTYCAPITALPROPERTY, Field.NAME, Field.CODE};

    /**
     * Starts as topTenFields so the constructor's buildCells(0) produces the top-ten columns; only
     * selectFields changes it.
     */
    private Field[] currentFields = topTenFields;


    /**
     * Each key is used three ways: as the key in a loader's parse map, as a header row's
     * strTitleLeft, and as the key in the expand-state map, so one string ties a group's data,
     * title and remembered expansion together.
     */
    private final String shTopTenKey = "沪股通十大成交活跃股";
    private final String szTopTenKey = "深股通十大成交活跃股";
    private final String buyTodayKey = "当日净买入榜";
    private final String buy5DayKey = "5日净买入榜";
    private final String sellTodayKey = "当日净卖出榜";
    private final String sell5DayKey = "5日净卖出榜";
    private final String holdingKey = "沪深股通持股榜";


    /**
     * These lists are reused across loads: a loader clears and refills the same object, and the
     * header row's goods field points at it, so the header always shows what the latest load put
     * there.
     */
    private List<Goods> shTopTenGoods = new ArrayList<>();
    private List<Goods> szTopTenGoods = new ArrayList<>();
    private List<Goods> buyTodayGoods = new ArrayList<>();
    private List<Goods> buy5DayGoods = new ArrayList<>();
    private List<Goods> sellTodayGoods = new ArrayList<>();
    private List<Goods> sell5DayGoods = new ArrayList<>();
    private List<Goods> holdingGoods = new ArrayList<>();

    /**
     * Holds the single leading name/code cell that buildCells builds; replaced with a new list on
     * each call.
     */
    public ObservableField<ArrayList<CellSpec>> headerCells;
    /**
     * Holds one text cell per field in currentFields, in that array's order.
     */
    public ObservableField<ArrayList<CellSpec>> fieldCells;

    /**
     * After a top-ten reply this holds the date of the last non-null exchange block, since each
     * block overwrites it in turn.
     */
    public int lastTradeDate;
    /**
     * Rebuilt from a reply's calendar list in reverse order; an empty or missing list in a reply
     * leaves the previous contents in place.
     */
    public List<Integer> calendarDates;

    /**
     * Reused by every trend load: a reply with data clears and refills these series, then passes
     * this same instance to the listener.
     */
    private CapitalFlowData trendAmount;
    //历史累计数据
    private CapitalFlowData historyAmount;

    /**
     * Order matters here: headerCells and fieldCells must exist before buildCells(0) sets them,
     * and the adapter must be set before any loader reads adapter.get().
     */
    public NorthlyCapitalViewModel(@NonNull Application application) {
        super(application);
        headerCells = new ObservableField<>();
        fieldCells = new ObservableField<>();
        calendarDates = new ArrayList<>();

        trendAmount = new CapitalFlowData();
        historyAmount = new CapitalFlowData();

        adapter = new ObservableField<>();
        adapter.set(createAdapter());
        buildCells(0);
    }


    /**
     * Converts one exchange block of top-ten entries into Goods and stores the list under the
     * title chosen by key; an empty array returns without storing anything, so the caller's later
     * lookup for that title gets null and the group stays empty.
     */
    private void collectTopTen(TopTenResponse.TopTen_Response.ExchangeTopTen.TopDetail[] stockList, ConcurrentHashMap<String, ArrayList<Goods>> data, int key) {
        if (ArrayUtils.isEmptyObjectArray(stockList)) {
            return;
        }
        int length = stockList.length;
        ArrayList<Goods> goodsList = new ArrayList<Goods>();
        for (int i = 0; i < length; i++) {
            TopTenResponse.TopTen_Response.ExchangeTopTen.TopDetail topDetail = stockList[i];

            int exchange = topDetail.getExchange();//市场
            long category = topDetail.getCategory();//品种
            int rank = topDetail.getRank();//排名
            int code = topDetail.getId();//代码
            String name = topDetail.getName();//名称
            String strCode = topDetail.getCode();//代码
            int session = topDetail.getSession();
            long buy = topDetail.getBuy();//买入
            long sale = topDetail.getSale();//卖出
            long net = topDetail.getNet();//净额
            // Each Goods stores the numeric amounts as decimal strings under the field params, for
            // example a buy of 125000 becomes the string "125000" under topTenFields[0].param.
            Goods goods = new Goods(code, name);
            goods.setValue(topTenFields[0].param, String.valueOf(buy));
            goods.setValue(topTenFields[1].param, String.valueOf(sale));
            goods.setValue(topTenFields[2].param, String.valueOf(net));
            goods.setValue(topTenFields[3].param, name);
            goods.setValue(topTenFields[4].param, strCode);
            goods.setExchange(exchange);
            goods.setCategory(category);
            goodsList.add(goods);
        }
        // Only key values 50 and 51 are stored, under shTopTenKey and szTopTenKey; a block with
        // any other direction is parsed and then dropped.
        if (key == 50) {
            data.put(shTopTenKey, goodsList);
        } else if (key == 51) {
            data.put(szTopTenKey, goodsList);
        }
    }

    /**
     * Builds the provider the list binds to; both overrides read state from this view model, so
     * changes to listener or tabType apply on the next bind or layout lookup.
     */
    public ScrollProvider createAdapter() {
        return new ScrollProvider() {
            @Override
            public void onBound() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }

            @Override
            public int layoutForType(int itemType) {
                if (itemType == 0) {
                    if (tabType == 0) {
                        return R.layout.northly_item_top;
                    } else if (tabType == 1) {
                        return R.layout.northly_buy_top;
                    } else if (tabType == 2) {
                        return R.layout.northly_sell_top;
                    } else if (tabType == 3) {
                        return R.layout.northly_share_top;
                    }
                } else if (itemType == 1) {
                    return R.layout.table_multi_northly_item;
                } else if (itemType == 11) {
                    return R.layout.table_view_leaguer_item;
                } else if (itemType == 12) {
                    return R.layout.northly_empty_item;
                } else if (itemType == 13) {
                    return R.layout.northly_line_item;
                }
                // Reached for any unlisted item type and for a header when tabType is outside 0 to
                // 3.
                return 0;
            }
        };
    }

    /**
     * Rebuilds the header and field cell lists for the fields currently chosen; tabType here only
     * sets how many columns share the screen width, so call selectFields first to change which
     * fields appear.
     */
    public void buildCells(int tabType) {

        // Tab 0 divides the width by 4 and tabs 1 to 3 by 3; any other value keeps the default of
        // 4.
        float count = 4;
        if (tabType == 0) {
            count = 4;
        } else if (tabType == 1 || tabType == 2 || tabType == 3) {
            count = 3;
        }
        ArrayList<CellSpec> headerList = new ArrayList<>();
        ArrayList<CellSpec> fieldList = new ArrayList<>();
        Class clazz = CellNameId.class;

        // Each cell gets an equal share of the screen width: on a 1080-pixel screen, tab 0 gives
        // 1080 / 4 = 270 and tabs 1 to 3 give 1080 / 3 = 360.
        float cellWidth = DisplayUtil.getInstance().screenWidth() / count;

        // The header list always holds exactly one CellNameId cell, with no field attached.
        headerList.add(new CellSpec(null, clazz, cellWidth));
        // One CellText column per current field, all the same width; the top-ten set gives five
        // 270-pixel cells on a 1080-pixel screen, so the row adds up to more than the screen
        // width.
        for (int i = 0; i < currentFields.length; i++) {
            fieldList.add(new CellSpec(currentFields[i], CellText.class, cellWidth));
        }

        headerCells.set(headerList);
        headerCells.notifyChange();
        fieldCells.set(fieldList);
        fieldCells.notifyChange();

    }

    /**
     * Converts a net-buy detail array into Goods stored under key; without the "gzdx" permission
     * only the first two entries are kept, and an empty array stores nothing.
     */
    public void parseTopBuy(TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail[] topDetail, ConcurrentHashMap<String, ArrayList<Goods>> data, String key) {
        if (ArrayUtils.isEmptyObjectArray(topDetail)) {
            return;
        }
        int length = topDetail.length;
        // The cap keeps the first entries: a reply of 10 becomes 2 rows, a reply of 1 stays at 1.
        if (!Auth.checkPermission("gzdx"))
            length = Math.min(topDetail.length, 2);
        ArrayList<Goods> goodsList = new ArrayList<Goods>();
        for (int i = 0; i < length; i++) {
            TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail topDetail1 = topDetail[i];
            int code = topDetail1.getId();//代码
            String strCode = topDetail1.getCode();//代码
            int exchange = topDetail1.getExchange();//市场
            long category = topDetail1.getCategory();//品种
            String name = topDetail1.getName();//名称
            int ratio = topDetail1.getShare();
            long value = topDetail1.getSum();
            Goods goods = new Goods(code, name);
            // The detail's sum goes to the first buy field and its share to the second, both as
            // decimal strings.
            goods.setValue(buyFields[0].param, String.valueOf(value));
            goods.setValue(buyFields[1].param, String.valueOf(ratio));
            goods.setValue(buyFields[2].param, name);
            goods.setValue(buyFields[3].param, strCode);
            goods.setExchange(exchange);
            goods.setCategory(category);
            goodsList.add(goods);
        }

        // Stored only when the array had entries; the loader treats a missing key as an empty
        // group.
        data.put(key, goodsList);
    }

    /**
     * Same conversion as parseTopBuy, applied to net-sell details and the sell field array, with
     * the same two-entry cap when the "gzdx" permission is missing.
     */
    public void parseTopSell(TopSellResponse.TopSell_Response.TopSellData.TopDetail[] topDetail, ConcurrentHashMap<String, ArrayList<Goods>> data, String key) {
        if (ArrayUtils.isEmptyObjectArray(topDetail)) {
            return;
        }
        int length = topDetail.length;
        if (!Auth.checkPermission("gzdx"))
            length = Math.min(topDetail.length, 2);
        ArrayList<Goods> goodsList = new ArrayList<Goods>();
        for (int i = 0; i < length; i++) {
            TopSellResponse.TopSell_Response.TopSellData.TopDetail topDetail1 = topDetail[i];
            int code = topDetail1.getId();//代码
            String strCode = topDetail1.getCode();//代码
            int exchange = topDetail1.getExchange();//市场
            long category = topDetail1.getCategory();//品种
            String name = topDetail1.getName();//名称
            int ratio = topDetail1.getShare();
            long value = topDetail1.getSum();
            Goods goods = new Goods(code, name);
            goods.setValue(sellFields[0].param, String.valueOf(value));
            goods.setValue(sellFields[1].param, String.valueOf(ratio));
            goods.setValue(sellFields[2].param, name);
            goods.setValue(sellFields[3].param, strCode);
            goods.setExchange(exchange);
            goods.setCategory(category);
            goodsList.add(goods);
        }

        data.put(key, goodsList);
    }

    /**
     * Same conversion for holding details; unlike the buy and sell parsers it reads getValue and
     * getRatio rather than getSum and getShare.
     */
    public void parseTopShare(TopShareResponse.TopShare_Response.TopShareData.TopDetail[] topDetail, ConcurrentHashMap<String, ArrayList<Goods>> data, String key) {
        if (ArrayUtils.isEmptyObjectArray(topDetail)) {
            return;
        }
        int length = topDetail.length;
        if (!Auth.checkPermission("gzdx"))
            length = Math.min(topDetail.length, 2);
        ArrayList<Goods> goodsList = new ArrayList<Goods>();
        for (int i = 0; i < length; i++) {
            TopShareResponse.TopShare_Response.TopShareData.TopDetail topDetail1 = topDetail[i];
            int code = topDetail1.getId();//代码
            String strCode = topDetail1.getCode();//代码
            int exchange = topDetail1.getExchange();//市场
            long category = topDetail1.getCategory();//品种
            String name = topDetail1.getName();//名称
            int ratio = topDetail1.getRatio();
            long value = topDetail1.getValue();
            Goods goods = new Goods(code, name);
            goods.setValue(shareFields[0].param, String.valueOf(value));
            goods.setValue(shareFields[1].param, String.valueOf(ratio));
            goods.setValue(shareFields[2].param, name);
            goods.setValue(shareFields[3].param, strCode);
            goods.setExchange(exchange);
            goods.setCategory(category);
            goodsList.add(goods);
        }

        data.put(key, goodsList);
    }

    /**
     * 净买入榜
     */
    public void loadTopBuy() {
        // Sends protocol 5601 with an empty TopBuy request, then rebuilds the list as two groups,
        // today and five-day, from the reply's latest and recent arrays.
        RxRequest request = new RxRequest<TopBuyResponse.TopBuy_Response>();
        request.setProtocolInfo(new ProtocolInfo("quote", 5601 + ""));
        TopBuyRequest.TopBuy_Request usRequest = new TopBuyRequest.TopBuy_Request();
        request.setProtobufBody(usRequest);
        request.setContentType("application/x-protobuf-v3");

        // Parsing runs on a computation thread; every list and adapter change in onNext runs on
        // the main thread after observeOn. The subscription goes through compose, which the base
        // class provides.
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(TopBuyResponse.TopBuy_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<TopBuyResponse.TopBuy_Response>>() {
                    @Override
                    public void onNext(RxRequest<TopBuyResponse.TopBuy_Response> rxResponse) {
                        // Set before checking the result, so even a null result or null output
                        // moves loadState and leaves the list unchanged.
                        loadState.set(64);
                        TopBuyResponse.TopBuy_Response result = rxResponse.getResult();

                        if (null != result) {

                            TopBuyResponse.TopBuy_Response.TopBuyData output = result.output;

                            if (null != output) {
                                int date = output.getDate();
                                TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail[] currentDayTop = output.latest;
                                TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail[] before5DaysTop = output.recent;
                                // The reply carries one date, so both groups show the same date
                                // text.
                                buyDates = new int[2];
                                buyDates[0] = date;
                                buyDates[1] = date;

                                // A fresh map per reply; the parse calls store only non-empty
                                // groups under their title keys.
                                ConcurrentHashMap<String, ArrayList<Goods>> data = new ConcurrentHashMap<>();
                                parseTopBuy(currentDayTop, data, buyTodayKey);
                                parseTopBuy(before5DaysTop, data, buy5DayKey);

                                // Clearing these lists also empties the lists the previous header
                                // rows point to, since they are the same objects that are refilled
                                // below.
                                buyTodayGoods.clear();
                                buy5DayGoods.clear();

                                // Records each header's expanded flag by title before the data is
                                // cleared, so a group the user collapsed stays collapsed after the
                                // refresh.
                                HashMap<String, Boolean> expandMap = new HashMap<>();
                                int dataCount = 0;
                                dataCount = adapter.get().adapter.getData().size();

                                for (int i = 0; i < dataCount; i++) {
                                    TableItem item = adapter.get().adapter.getData().get(i);
                                    if (item instanceof NorthlyTopItemData) {
                                        NorthlyTopItemData itemData = (NorthlyTopItemData) item;
                                        boolean expand = itemData.isExpanded();
                                        expandMap.put(itemData.strTitleLeft, expand);
                                    }
                                }
                                // The whole list, including any other tab's rows, is replaced with
                                // the groups built below.
                                adapter.get().adapter.getData().clear();

                                NorthlyTopItemData item = new NorthlyTopItemData();
                                item.setItemType(0);
                                item.strTitleLeft = buyTodayKey;
                                // The header text is the reply date as a decimal string passed to
                                // DateFormatUtils together with a suffix.
                                item.strDescripation = DateFormatUtils.formatDate(String.valueOf(buyDates[0]), "盘后更新");
                                ArrayList<Goods> todayList = data.get(buyTodayKey);
                                if (todayList != null) {
                                    buyTodayGoods.addAll(todayList);
                                }

                                item.goods = buyTodayGoods;
                                adapter.get().adapter.getData().add(item);

                                // One type 1 row per Goods, in reply order, attached as sub-rows
                                // of the header so expanding the header shows them.
                                List<TableItem> subItems = new ArrayList<>();
                                for (int i = 0; i < buyTodayGoods.size(); i++) {
                                    GoodsExpandableItem subItem = new GoodsExpandableItem();
                                    subItem.setItemType(1);
                                    subItem.goods = buyTodayGoods.get(i);
                                    subItems.add(subItem);

                                }
                                // Without the "gzdx" permission a type 11 row is added after the
                                // capped rows; with it, a type 12 row is added only when the group
                                // has no Goods.
                                if (!Auth.checkPermission("gzdx")) {
                                    LeagueNorthlyItem leagueNorthlyItem = new LeagueNorthlyItem();
                                    leagueNorthlyItem.setItemType(11);
                                    subItems.add(leagueNorthlyItem);
                                } else {
                                    if (ArrayUtils.isEmptyList(buyTodayGoods)) {
                                        NorthlyEmptyItem northlyEmptyItem = new NorthlyEmptyItem();
                                        northlyEmptyItem.setItemType(12);
                                        subItems.add(northlyEmptyItem);
                                    }
                                }
                                // A type 13 separator follows the first group's sub-rows only; the
                                // second group ends without one.
                                NorthlyEmptyItem northlyLineItem = new NorthlyEmptyItem();
                                northlyLineItem.setItemType(13);
                                subItems.add(northlyLineItem);
                                item.setSubItems(subItems);


                                // The five-day group is built the same way from the recent array.
                                NorthlyTopItemData item1 = new NorthlyTopItemData();
                                item1.setItemType(0);
                                item1.strTitleLeft = buy5DayKey;
                                item1.strDescripation = DateFormatUtils.formatDate(String.valueOf(buyDates[1]), "盘后更新");
                                ArrayList<Goods> fiveDayList = data.get(buy5DayKey);
                                if (fiveDayList != null) {
                                    buy5DayGoods.addAll(fiveDayList);
                                }
                                item1.goods = buy5DayGoods;
                                adapter.get().adapter.getData().add(item1);

                                List<TableItem> subItems1 = new ArrayList<>();
                                for (int i = 0; i < buy5DayGoods.size(); i++) {
                                    GoodsExpandableItem subItem = new GoodsExpandableItem();
                                    subItem.setItemType(1);
                                    subItem.goods = buy5DayGoods.get(i);
                                    subItems1.add(subItem);
                                }
                                if (!Auth.checkPermission("gzdx")) {
                                    LeagueNorthlyItem leagueNorthlyItem = new LeagueNorthlyItem();
                                    leagueNorthlyItem.setItemType(11);
                                    subItems1.add(leagueNorthlyItem);
                                } else {
                                    if (ArrayUtils.isEmptyList(buy5DayGoods)) {
                                        NorthlyEmptyItem northlyEmptyItem = new NorthlyEmptyItem();
                                        northlyEmptyItem.setItemType(12);
                                        subItems1.add(northlyEmptyItem);
                                    }
                                }

                                item1.setSubItems(subItems1);
                                // Notifies before restoring expansion so the adapter works on the
                                // new rows when positions are computed.
                                adapter.get().notifyDataChanged();

                                // dataCount is re-read after each expand or collapse below,
                                // because those calls can change how many rows the list holds, and
                                // the loop bound must follow that.
                                dataCount = adapter.get().adapter.getData().size();
                                for (int i = 0; i < dataCount; i++) {
                                    TableItem item_ = adapter.get().adapter.getData().get(i);
                                    int itemType = item_.getItemType();
                                    if (itemType == 0) {
                                        NorthlyTopItemData itemTop = (NorthlyTopItemData) item_;
                                        // A title seen before gets its previous state back; a
                                        // title not in the map, such as on the first load, is
                                        // expanded by default.
                                        if (expandMap.containsKey(itemTop.strTitleLeft)) {
                                            Boolean expand = expandMap.get(itemTop.strTitleLeft);
                                            if (adapter.get().adapter != null) {
                                                if (expand != null && expand) {
                                                    // Positions passed to expand and collapse add the
                                                    // adapter's header layout count, since the data
                                                    // index i does not count header views.
                                                    adapter.get().adapter.expand(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                } else {
                                                    adapter.get().adapter.collapse(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                }
                                                dataCount = adapter.get().adapter.getData().size();
                                            }

                                        } else {
                                            if (adapter.get().adapter != null) {
                                                adapter.get().adapter.expand(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                dataCount = adapter.get().adapter.getData().size();
                                            }
                                        }
                                    }
                                }
                                // One full refresh after all expand and collapse calls, which used
                                // false as their second argument.
                                if (dataCount > 0) {
                                    adapter.get().adapter.notifyDataSetChanged();

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        loadState.set(64);
                    }
                }));

    }

    /**
     * 净卖出榜
     */
    public void loadTopSell() {

        // Same flow as loadTopBuy, using protocol 5602, the sell parser and sellDates, and
        // building today and five-day sell groups.
        RxRequest request = new RxRequest<TopSellResponse.TopSell_Response>();
        request.setProtocolInfo(new ProtocolInfo("quote", 5602 + ""));
        TopSellRequest.TopSell_Request usRequest = new TopSellRequest.TopSell_Request();
        request.setProtobufBody(usRequest);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(TopSellResponse.TopSell_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<TopSellResponse.TopSell_Response>>() {
                    @Override
                    public void onNext(RxRequest<TopSellResponse.TopSell_Response> rxResponse) {
                        loadState.set(64);

                        TopSellResponse.TopSell_Response result = rxResponse.getResult();

                        if (null != result) {

                            TopSellResponse.TopSell_Response.TopSellData output = result.output;

                            if (null != output) {
                                int date = output.getDate();
                                TopSellResponse.TopSell_Response.TopSellData.TopDetail[] currentDayTop = output.latest;
                                TopSellResponse.TopSell_Response.TopSellData.TopDetail[] before5DaysTop = output.recent;
                                sellDates = new int[2];
                                sellDates[0] = date;
                                sellDates[1] = date;

                                ConcurrentHashMap<String, ArrayList<Goods>> data = new ConcurrentHashMap<>();
                                parseTopSell(currentDayTop, data, sellTodayKey);
                                parseTopSell(before5DaysTop, data, sell5DayKey);

                                sellTodayGoods.clear();

                                sell5DayGoods.clear();

                                HashMap<String, Boolean> expandMap = new HashMap<>();
                                int dataCount = 0;
                                dataCount = adapter.get().adapter.getData().size();
                                for (int i = 0; i < dataCount; i++) {
                                    TableItem item = adapter.get().adapter.getData().get(i);
                                    if (item instanceof NorthlyTopItemData) {
                                        NorthlyTopItemData itemData = (NorthlyTopItemData) item;
                                        boolean expand = itemData.isExpanded();
                                        expandMap.put(itemData.strTitleLeft, expand);
                                    }
                                }
                                adapter.get().adapter.getData().clear();

                                NorthlyTopItemData item = new NorthlyTopItemData();
                                item.setItemType(0);
                                item.strTitleLeft = sellTodayKey;
                                item.strDescripation = DateFormatUtils.formatDate(String.valueOf(sellDates[0]), "盘后更新");
                                ArrayList<Goods> todayList = data.get(sellTodayKey);
                                if (todayList != null) {
                                    sellTodayGoods.addAll(todayList);
                                }
                                item.goods = sellTodayGoods;
                                adapter.get().adapter.getData().add(item);

                                List<TableItem> subItems1 = new ArrayList<>();
                                for (int i = 0; i < sellTodayGoods.size(); i++) {
                                    GoodsExpandableItem subItem = new GoodsExpandableItem();
                                    subItem.setItemType(1);
                                    subItem.goods = sellTodayGoods.get(i);
                                    subItems1.add(subItem);
                                }
                                // Today's sell group gets the type 11 row without the permission,
                                // or a type 12 row when empty with it.
                                if (!Auth.checkPermission("gzdx")) {
                                    LeagueNorthlyItem leagueNorthlyItem = new LeagueNorthlyItem();
                                    leagueNorthlyItem.setItemType(11);
                                    subItems1.add(leagueNorthlyItem);
                                } else {
                                    if (ArrayUtils.isEmptyList(sellTodayGoods)) {
                                        NorthlyEmptyItem northlyEmptyItem = new NorthlyEmptyItem();
                                        northlyEmptyItem.setItemType(12);
                                        subItems1.add(northlyEmptyItem);
                                    }
                                }

                                // As with the buy ranking, only the first group gets a separator
                                // row.
                                NorthlyEmptyItem northlyEmptyItem = new NorthlyEmptyItem();
                                northlyEmptyItem.setItemType(13);
                                subItems1.add(northlyEmptyItem);

                                item.setSubItems(subItems1);

                                NorthlyTopItemData item1 = new NorthlyTopItemData();
                                item1.setItemType(0);
                                item1.strTitleLeft = sell5DayKey;
                                item1.strDescripation = DateFormatUtils.formatDate(String.valueOf(sellDates[1]), "盘后更新");
                                ArrayList<Goods> fiveDayList = data.get(sell5DayKey);
                                if (fiveDayList != null) {
                                    sell5DayGoods.addAll(fiveDayList);
                                }
                                item1.goods = sell5DayGoods;
                                adapter.get().adapter.getData().add(item1);

                                List<TableItem> subItems2 = new ArrayList<>();
                                for (int j = 0; j < sell5DayGoods.size(); j++) {
                                    GoodsExpandableItem subItem = new GoodsExpandableItem();
                                    subItem.setItemType(1);
                                    subItem.goods = sell5DayGoods.get(j);
                                    subItems2.add(subItem);
                                }
                                if (!Auth.checkPermission("gzdx")) {
                                    LeagueNorthlyItem leagueNorthlyItem = new LeagueNorthlyItem();
                                    leagueNorthlyItem.setItemType(11);
                                    subItems2.add(leagueNorthlyItem);
                                } else {
                                    if (ArrayUtils.isEmptyList(sell5DayGoods)) {
                                        NorthlyEmptyItem northlyEmptyItem1 = new NorthlyEmptyItem();
                                        northlyEmptyItem1.setItemType(12);
                                        subItems2.add(northlyEmptyItem1);
                                    }
                                }
                                item1.setSubItems(subItems2);
                                // Notifies before the expansion pass so positions refer to the
                                // rebuilt rows.
                                adapter.get().notifyDataChanged();

                                dataCount = adapter.get().adapter.getData().size();

                                // Restores each header's saved state, or expands it when its title
                                // is new, re-reading the row count after every call.
                                for (int i = 0; i < dataCount; i++) {
                                    TableItem item_ = adapter.get().adapter.getData().get(i);
                                    int itemType = item_.getItemType();
                                    if (itemType == 0) {
                                        NorthlyTopItemData itemTop = (NorthlyTopItemData) item_;
                                        if (expandMap.containsKey(itemTop.strTitleLeft)) {
                                            Boolean expand = expandMap.get(itemTop.strTitleLeft);
                                            if (adapter.get().adapter != null) {
                                                if (expand != null && expand) {
                                                    adapter.get().adapter.expand(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                } else {
                                                    adapter.get().adapter.collapse(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                }
                                                dataCount = adapter.get().adapter.getData().size();
                                            }
                                        } else {
                                            if (adapter.get().adapter != null) {
                                                adapter.get().adapter.expand(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                dataCount = adapter.get().adapter.getData().size();
                                            }
                                        }

                                    }
                                }
                                if (dataCount > 0) {
                                    adapter.get().adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        loadState.set(64);
                    }
                }));
    }

    /**
     * 持股榜
     */
    public void loadTopShare() {


        // Same flow as the other ranking loaders, using protocol 5603 and building a single
        // holding group from the reply's list array.
        RxRequest request = new RxRequest<TopShareResponse.TopShare_Response>();
        request.setProtocolInfo(new ProtocolInfo("quote", 5603 + ""));
        TopShareRequest.TopShare_Request usRequest = new TopShareRequest.TopShare_Request();
        request.setProtobufBody(usRequest);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(TopShareResponse.TopShare_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<TopShareResponse.TopShare_Response>>() {
                    @Override
                    public void onNext(RxRequest<TopShareResponse.TopShare_Response> rxResponse) {
                        loadState.set(64);

                        TopShareResponse.TopShare_Response result = rxResponse.getResult();

                        if (null != result) {

                            TopShareResponse.TopShare_Response.TopShareData output = result.output;

                            if (null != output) {
                                int date = output.getDate();
                                TopShareResponse.TopShare_Response.TopShareData.TopDetail[] currentDayTop = output.list;
                                // One date because there is only one group.
                                shareDates = new int[1];
                                shareDates[0] = date;


                                ConcurrentHashMap<String, ArrayList<Goods>> data = new ConcurrentHashMap<>();
                                parseTopShare(currentDayTop, data, holdingKey);


                                holdingGoods.clear();
                                HashMap<String, Boolean> expandMap = new HashMap<>();
                                int dataCount = 0;
                                dataCount = adapter.get().adapter.getData().size();

                                for (int i = 0; i < dataCount; i++) {
                                    TableItem item = adapter.get().adapter.getData().get(i);
                                    if (item instanceof NorthlyTopItemData) {
                                        NorthlyTopItemData itemData = (NorthlyTopItemData) item;
                                        boolean expand = itemData.isExpanded();
                                        expandMap.put(itemData.strTitleLeft, expand);
                                    }
                                }
                                // After this clear the list holds only the holding group and its
                                // sub-rows.
                                adapter.get().adapter.getData().clear();

                                NorthlyTopItemData item = new NorthlyTopItemData();
                                item.setItemType(0);
                                item.strTitleLeft = holdingKey;
                                item.strDescripation = DateFormatUtils.formatDate(String.valueOf(shareDates[0]), "盘后更新");
                                ArrayList<Goods> holdingList = data.get(holdingKey);
                                if (holdingList != null) {
                                    holdingGoods.addAll(holdingList);
                                }
                                item.goods = holdingGoods;
                                adapter.get().adapter.getData().add(item);
                                List<TableItem> subItems1 = new ArrayList<>();
                                for (int i = 0; i < holdingGoods.size(); i++) {
                                    GoodsExpandableItem subItem = new GoodsExpandableItem();
                                    subItem.setItemType(1);
                                    subItem.goods = holdingGoods.get(i);
                                    subItems1.add(subItem);
                                }

                                // Type 11 row when the permission is missing, otherwise a type 12
                                // row only for an empty group.
                                if (!Auth.checkPermission("gzdx")) {
                                    LeagueNorthlyItem leagueNorthlyItem = new LeagueNorthlyItem();
                                    leagueNorthlyItem.setItemType(11);
                                    subItems1.add(leagueNorthlyItem);
                                } else {
                                    if (ArrayUtils.isEmptyList(holdingGoods)) {
                                        NorthlyEmptyItem northlyEmptyItem = new NorthlyEmptyItem();
                                        northlyEmptyItem.setItemType(12);
                                        subItems1.add(northlyEmptyItem);
                                    }
                                }


                                // The single group ends with a separator row.
                                NorthlyEmptyItem northlyEmptyItem = new NorthlyEmptyItem();
                                northlyEmptyItem.setItemType(13);
                                subItems1.add(northlyEmptyItem);
                                item.setSubItems(subItems1);

                                adapter.get().notifyDataChanged();

                                dataCount = adapter.get().adapter.getData().size();
                                // Restores or defaults the expansion of the holding header the
                                // same way the other loaders do.
                                for (int i = 0; i < dataCount; i++) {
                                    TableItem item_ = adapter.get().adapter.getData().get(i);
                                    int itemType = item_.getItemType();
                                    if (itemType == 0) {
                                        NorthlyTopItemData itemTop = (NorthlyTopItemData) item_;
                                        if (expandMap.containsKey(itemTop.strTitleLeft)) {
                                            Boolean expand = expandMap.get(itemTop.strTitleLeft);
                                            if (adapter.get().adapter != null) {
                                                if (expand != null && expand) {
                                                    adapter.get().adapter.expand(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                } else {
                                                    adapter.get().adapter.collapse(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                }
                                                dataCount = adapter.get().adapter.getData().size();
                                            }
                                        } else {
                                            if (adapter.get().adapter != null) {
                                                adapter.get().adapter.expand(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                dataCount = adapter.get().adapter.getData().size();
                                            }
                                        }
                                    }
                                }
                                if (dataCount > 0) {
                                    adapter.get().adapter.notifyDataSetChanged();

                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        loadState.set(64);
                    }
                }));
    }

    /**
     * 十大成交活跃股
     */
    public void loadTopTen(OnIndexSelectListener indexListener) {

        // Returns without a request when tradeDirections is empty; later lines read index 1 as
        // well.
        if (ArrayUtils.isEmptyList(tradeDirections)) return;

        TopTenRequest.TopTen_Request usRequest = new TopTenRequest.TopTen_Request();


        // The request always carries two exchange entries, pairing tradeDirections[0] with
        // tradeDates[0] and tradeDirections[1] with tradeDates[1].
        TopTenRequest.TopTen_Request.TopTenExchange[] requestData = new TopTenRequest.TopTen_Request.TopTenExchange[2];

        TopTenRequest.TopTen_Request.TopTenExchange exchange1 = new TopTenRequest.TopTen_Request.TopTenExchange();
        TopTenRequest.TopTen_Request.TopTenExchange exchange2 = new TopTenRequest.TopTen_Request.TopTenExchange();
        exchange1.setTradeDirection(tradeDirections.get(0));
        int date0 = 0;
        // A missing or short tradeDates array sends 0 for that exchange; for example, after a
        // reply with one block, the second entry goes out with date 0.
        if (null != tradeDates && tradeDates.length > 0)
            date0 = tradeDates[0];
        exchange1.setTradeDate(date0);
        exchange2.setTradeDirection(tradeDirections.get(1));
        int date1 = 0;
        if (null != tradeDates && tradeDates.length > 1)
            date1 = tradeDates[1];
        exchange2.setTradeDate(date1);

        requestData[0] = exchange1;
        requestData[1] = exchange2;
        usRequest.requestData = requestData;

        RxRequest request = new RxRequest<TopTenResponse.TopTen_Response>();
        // Protocol 5600 carries the two-exchange top-ten request.
        request.setProtocolInfo(new ProtocolInfo("quote", 5600 + ""));
        request.setProtobufBody(usRequest);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(TopTenResponse.TopTen_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<TopTenResponse.TopTen_Response>>() {
                    @Override
                    public void onNext(RxRequest<TopTenResponse.TopTen_Response> rxResponse) {
                        loadState.set(64);

                        TopTenResponse.TopTen_Response result = rxResponse.getResult();

                        if (null != result) {

                            TopTenResponse.TopTen_Response.ExchangeTopTen[] output = result.output;

                            // A null or empty output leaves tradeDates, the list and the Goods
                            // lists untouched, although loadState was already set above.
                            if (null != output && output.length > 0) {

                                // tradeDates is resized to the block count; a null block leaves
                                // its slot at 0, which the next request will send.
                                tradeDates = new int[output.length];
                                ConcurrentHashMap<String, ArrayList<Goods>> data = new ConcurrentHashMap<>();
                                for (int i = 0; i < output.length; i++) {
                                    TopTenResponse.TopTen_Response.ExchangeTopTen exchangeTopTen = output[i];
                                    if (null != exchangeTopTen) {
                                        int direction = exchangeTopTen.getTradeDirection();
                                        int date = exchangeTopTen.getTradeDate();
                                        tradeDates[i] = date;
                                        lastTradeDate = date;
                                        if (null != indexListener)
                                            indexListener.onIndexSelected(tradeDates[i]);
                                        // The block's direction decides the title its Goods are
                                        // stored under; see collectTopTen for the accepted values.
                                        collectTopTen(exchangeTopTen.stockList, data, direction);

                                        // Each block with a calendar list replaces calendarDates,
                                        // so the last such block wins; add at index 0 reverses the
                                        // order, so a list of 1, 2, 3 becomes 3, 2, 1.
                                        if (!ArrayUtils.isEmptyIntArray(exchangeTopTen.calendarList)) {
                                            calendarDates.clear();
                                            for (int j = 0; j < exchangeTopTen.calendarList.length; j++) {
                                                int calendar = exchangeTopTen.calendarList[j];
                                                calendarDates.add(0, calendar);
                                            }
                                        }
                                    }
                                }

                                shTopTenGoods.clear();
                                szTopTenGoods.clear();

                                HashMap<String, Boolean> expandMap = new HashMap<>();
                                int dataCount = 0;
                                dataCount = adapter.get().adapter.getData().size();
                                for (int i = 0; i < dataCount; i++) {
                                    TableItem item = adapter.get().adapter.getData().get(i);
                                    if (item instanceof NorthlyTopItemData) {
                                        NorthlyTopItemData itemData = (NorthlyTopItemData) item;
                                        boolean expand = itemData.isExpanded();
                                        expandMap.put(itemData.strTitleLeft, expand);
                                    }
                                }

                                adapter.get().adapter.getData().clear();

                                NorthlyTopItemData item = new NorthlyTopItemData();
                                item.setItemType(0);
                                item.strTitleLeft = shTopTenKey;
                                // Index 0 exists here because output held at least one block.
                                item.strDescripation = DateFormatUtils.formatDate(String.valueOf(tradeDates[0]), "盘后更新)");
                                ArrayList<Goods> shList = data.get(shTopTenKey);
                                if (shList != null) {
                                    shTopTenGoods.addAll(shList);
                                }
                                item.goods = shTopTenGoods;
                                adapter.get().adapter.getData().add(item);
                                List<TableItem> subItems1 = new ArrayList<>();
                                for (int i = 0; i < shTopTenGoods.size(); i++) {
                                    GoodsExpandableItem subItem = new GoodsExpandableItem();
                                    subItem.setItemType(1);
                                    subItem.goods = shTopTenGoods.get(i);
                                    subItems1.add(subItem);
                                }
                                // The top-ten groups have no permission cap or type 11 row; only
                                // an empty group gets a type 12 row.
                                if (ArrayUtils.isEmptyList(shTopTenGoods)) {
                                    NorthlyEmptyItem northlyEmptyItem = new NorthlyEmptyItem();
                                    northlyEmptyItem.setItemType(12);
                                    subItems1.add(northlyEmptyItem);
                                }


                                // Only the first top-ten group is followed by a separator row.
                                NorthlyEmptyItem northlyEmptyItem = new NorthlyEmptyItem();
                                northlyEmptyItem.setItemType(13);
                                subItems1.add(northlyEmptyItem);
                                item.setSubItems(subItems1);

                                NorthlyTopItemData item1 = new NorthlyTopItemData();
                                item1.setItemType(0);
                                item1.strTitleLeft = szTopTenKey;
                                // With a one-block reply tradeDates has length 1, so the second
                                // header's date text is built from 0.
                                item1.strDescripation = DateFormatUtils.formatDate(String.valueOf(tradeDates.length > 1 ? tradeDates[1] : 0), "盘后更新)");
                                ArrayList<Goods> szList = data.get(szTopTenKey);
                                if (szList != null) {
                                    szTopTenGoods.addAll(szList);
                                }
                                item1.goods = szTopTenGoods;
                                adapter.get().adapter.getData().add(item1);
                                List<TableItem> subItems2 = new ArrayList<>();
                                for (int j = 0; j < szTopTenGoods.size(); j++) {
                                    GoodsExpandableItem subItem = new GoodsExpandableItem();
                                    subItem.setItemType(1);
                                    subItem.goods = szTopTenGoods.get(j);
                                    subItems2.add(subItem);
                                }
                                if (ArrayUtils.isEmptyList(szTopTenGoods)) {
                                    NorthlyEmptyItem northlyEmptyItem1 = new NorthlyEmptyItem();
                                    northlyEmptyItem1.setItemType(12);
                                    subItems2.add(northlyEmptyItem1);
                                }

                                item1.setSubItems(subItems2);
                                // Notifies before the expansion pass so the positions below refer
                                // to the new rows.
                                adapter.get().notifyDataChanged();

                                dataCount = adapter.get().adapter.getData().size();

                                // Same restore pass as the other loaders: saved titles get their
                                // state back, new titles are expanded, and the bound is re-read
                                // after each call.
                                for (int i = 0; i < dataCount; i++) {
                                    TableItem item_ = adapter.get().adapter.getData().get(i);
                                    int itemType = item_.getItemType();
                                    if (itemType == 0) {
                                        NorthlyTopItemData itemTop = (NorthlyTopItemData) item_;
                                        if (expandMap.containsKey(itemTop.strTitleLeft)) {
                                            Boolean expand = expandMap.get(itemTop.strTitleLeft);
                                            if (adapter.get().adapter != null) {
                                                if (expand != null && expand) {
                                                    adapter.get().adapter.expand(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                } else {
                                                    adapter.get().adapter.collapse(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                }
                                                dataCount = adapter.get().adapter.getData().size();
                                            }
                                        } else {
                                            if (adapter.get().adapter != null) {
                                                adapter.get().adapter.expand(i + adapter.get().adapter.getHeaderLayoutCount(), false);
                                                dataCount = adapter.get().adapter.getData().size();
                                            }
                                        }

                                    }
                                }
                                if (dataCount > 0) {
                                    adapter.get().adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        loadState.set(64);
                    }
                }));
    }

    /**
     * Requests the history series for both directions and merges them into historyAmount; needs
     * two tradeDirections entries and a non-null dataListener.
     */
    public void loadHistoryAmount(OnDataLoadedListener dataListener) {
        if (ArrayUtils.isEmptyList(tradeDirections)) return;

        HistoryAmountRequest.HistoryAmount_Request usRequest = new HistoryAmountRequest.HistoryAmount_Request();


        // Each entry carries only a trade direction, with no date.
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] requestData = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[2];

        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection exchange1 = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection exchange2 = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
        exchange1.setTradeDirection(tradeDirections.get(0));
        exchange2.setTradeDirection(tradeDirections.get(1));

        requestData[0] = exchange1;
        requestData[1] = exchange2;
        usRequest.requestData = requestData;

        RxRequest request = new RxRequest<HistoryAmountResponse.HistoryAmount_Response>();
        // Protocol 2802 returns one history block per direction.
        request.setProtocolInfo(new ProtocolInfo("quote", 2802 + ""));
        request.setProtobufBody(usRequest);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(HistoryAmountResponse.HistoryAmount_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<HistoryAmountResponse.HistoryAmount_Response>>() {
                    @Override
                    public void onNext(RxRequest<HistoryAmountResponse.HistoryAmount_Response> rxResponse) {
                        HistoryAmountResponse.HistoryAmount_Response result = rxResponse.getResult();
                        if (null != result) {
                            HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount[] responseData = result.responseData;
                            // Series are cleared only when the reply has blocks, so an empty reply
                            // keeps the previous series and skips the listener.
                            if (!ArrayUtils.isEmptyObjectArray(responseData)) {
                                historyAmount.northValues.clear();
                                historyAmount.southValues.clear();
                                historyAmount.totalValues.clear();
                                historyAmount.labels.clear();
                                for (int i = 0; i < responseData.length; i++) {
                                    HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount exchangeHistoryAmount = responseData[i];
                                    if (exchangeHistoryAmount != null) {
                                        int direction = exchangeHistoryAmount.getTradeDirection();
                                        HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint[] dailyLine = exchangeHistoryAmount.dailyLine;
                                        if (dailyLine != null && dailyLine.length > 0) {
                                            for (int j = 0; j < dailyLine.length; j++) {
                                                HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint dailyPoint = dailyLine[j];
                                                if (dailyPoint != null) {
                                                    int date = dailyPoint.getTradeDate();
                                                    long initAmount = dailyPoint.getInitAmount();
                                                    // The extreme long values are read as no value and
                                                    // become 0 before any arithmetic, for both
                                                    // initAmount and currentAmount.
                                                    if (initAmount == Long.MAX_VALUE || initAmount == Long.MIN_VALUE) {
                                                        initAmount = 0;
                                                    }
                                                    long currentAmount = dailyPoint.getCurrentAmount();
                                                    if (currentAmount == Long.MAX_VALUE || currentAmount == Long.MIN_VALUE) {
                                                        currentAmount = 0;
                                                    }
                                                    // The stored point is initAmount minus the current
                                                    // amount: an initAmount of 52000 and a current
                                                    // amount of 48500 give 3500.
                                                    currentAmount = initAmount - currentAmount;
                                                    // Direction 50 points go to northValues and also
                                                    // start totalValues and labels, one entry per point
                                                    // with the date as a decimal string.
                                                    if (direction == 50) {
                                                        historyAmount.northValues.add(currentAmount);
                                                        historyAmount.totalValues.add(currentAmount);
                                                        historyAmount.labels.add(String.valueOf(date));
                                                    } else if (direction == 51) {
                                                        historyAmount.southValues.add(currentAmount);
                                                        // Direction 51 points are added into the total at
                                                        // the same index only if that index exists: after
                                                        // north points 100 and 200, south points 30, 40 and
                                                        // 50 give totals 130 and 240, and the third south
                                                        // point is kept in southValues but not in the total.
                                                        // If the direction 51 block comes first, totalValues
                                                        // is still empty and no south point enters the
                                                        // total.
                                                        if (historyAmount.totalValues.size() > j) {
                                                            long addValue = historyAmount.totalValues.get(j) + currentAmount;
                                                            historyAmount.totalValues.set(j, addValue);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Called once after all blocks are merged, with the shared
                                // historyAmount instance; there is no null check on dataListener.
                                dataListener.onDataLoaded(historyAmount);

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base subscriber handles the failure; historyAmount and the listener
                        // are left untouched.
                        super.onError(throwable);
                    }

                }));

    }

    /**
     * Requests the intraday trend for both directions and merges it into trendAmount; needs two
     * tradeDirections entries and a non-null dataListener.
     */
    public void loadTrendAmount(OnDataLoadedListener dataListener) {
        if (ArrayUtils.isEmptyList(tradeDirections)) return;

        TrendAmountRequest.TrendAmount_Request usRequest = new TrendAmountRequest.TrendAmount_Request();
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] requestData = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[2];

        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection exchange1 = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
        exchange1.setTradeDirection(tradeDirections.get(0));
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection exchange2 = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
        exchange2.setTradeDirection(tradeDirections.get(1));

        requestData[0] = exchange1;
        requestData[1] = exchange2;
        usRequest.requestData = requestData;

        RxRequest request = new RxRequest<TrendAmountResponse.TrendAmount_Response>();
        // Protocol 2801 returns one trend block per direction, each with its own initAmount and
        // point list.
        request.setProtocolInfo(new ProtocolInfo("quote", 2801 + ""));
        request.setProtobufBody(usRequest);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(TrendAmountResponse.TrendAmount_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<TrendAmountResponse.TrendAmount_Response>>() {
                    @Override
                    public void onNext(RxRequest<TrendAmountResponse.TrendAmount_Response> rxResponse) {
                        TrendAmountResponse.TrendAmount_Response result = rxResponse.getResult();
                        if (null != result) {
                            TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount[] responseData = result.responseData;
                            // Reset to the empty string on every non-null result, even one whose
                            // responseData is empty.
                            trendAmount.date = "";
                            if (!ArrayUtils.isEmptyObjectArray(responseData)) {
                                trendAmount.northValues.clear();
                                trendAmount.southValues.clear();
                                trendAmount.totalValues.clear();
                                trendAmount.northColors.clear();
                                trendAmount.southColors.clear();
                                for (int i = 0; i < responseData.length; i++) {
                                    TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount exchangeTrendAmount = responseData[i];
                                    if (null != exchangeTrendAmount) {
                                        // Each non-null block overwrites the date text with its
                                        // status reasons, so the last block's text is kept.
                                        trendAmount.date = exchangeTrendAmount.getStatusReasons();

                                        int direction = exchangeTrendAmount.getTradeDirection();
                                        int tradeDate = exchangeTrendAmount.getTradeDate();
                                        int tradeTime = exchangeTrendAmount.getTradeTime();
                                        // One initAmount per block, with the same extreme-value
                                        // rule as the points; each point below is measured against
                                        // it.
                                        long initAmount = exchangeTrendAmount.getInitAmount();
                                        if (initAmount == Long.MAX_VALUE || initAmount == Long.MIN_VALUE) {
                                            initAmount = 0;
                                        }
                                        int status = exchangeTrendAmount.getTradeStatus();
                                        TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[] trendPoints = exchangeTrendAmount.trendLine;
                                        if (!ArrayUtils.isEmptyObjectArray(trendPoints)) {
                                            for (int j = 0; j < trendPoints.length; j++) {
                                                TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint item = trendPoints[j];
                                                if (item != null) {
                                                    int time = item.getTime();
                                                    long amount = item.getAmount();
                                                    if (amount == Long.MAX_VALUE || amount == Long.MIN_VALUE) {
                                                        amount = 0;
                                                    }
                                                    // Same difference as in the history series: an
                                                    // initAmount of 800 and a point amount of 650 store
                                                    // 150.
                                                    amount = initAmount - amount;
                                                    if (direction == 50) {
                                                        trendAmount.northValues.add(amount);
                                                        trendAmount.totalValues.add(amount);
                                                        // northColors receives each direction 50 point's
                                                        // time value, in the same order as northValues.
                                                        trendAmount.northColors.add(time);
                                                    } else if (direction == 51) {
                                                        trendAmount.southValues.add(amount);
                                                        // Same summation rule as the history series: a
                                                        // direction 51 point joins the total only when a
                                                        // direction 50 point already sits at that index.
                                                        if (trendAmount.totalValues.size() > j) {
                                                            long addValue = trendAmount.totalValues.get(j) + amount;
                                                            trendAmount.totalValues.set(j, addValue);
                                                        }
                                                        // southColors receives each direction 51 point's
                                                        // time value, in the same order as southValues.
                                                        trendAmount.southColors.add(time);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The listener receives the same trendAmount instance every time,
                                // refilled in place.
                                dataListener.onDataLoaded(trendAmount);

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                }));

    }

    /**
     * Stores the listener the adapter's onBound calls; passing null stops those refresh calls.
     */
    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only chooses the field array; it does not rebuild cells, so buildCells must follow. Ids
     * outside 0 to 3 leave the current choice unchanged.
     */
    public void selectFields(int id) {
        if (id == 0) {
            currentFields = topTenFields;
        } else if (id == 1) {
            currentFields = buyFields;
        } else if (id == 2) {
            currentFields = sellFields;
        } else if (id == 3) {
            currentFields = shareFields;
        }
    }
}
