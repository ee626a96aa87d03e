/*
 * Builds a protobuf request for one of five ranking lists, chosen by tabType, and turns each
 * response into HgtFundItem rows that are published through the observable items list shared with
 * HgtFundListAdapter. loadData picks the loader. Top-ten and share responses replace items
 * directly. Buy, sell and industry responses fill three cached lists, and selectTab then copies
 * one of them into items and sortItems orders it by netAmount. The constructor runs
 * initFromArguments while arguments is still null, so a caller must call withArguments and then
 * initFromArguments again before loadData for the bundle's fund and tab types to apply.
 */
package cn.galvizo.level2.north_south_fund;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.sky.libs.network.ResultStatus;

import data.Goods;

import protocol.FundFlowRequestCode;

import json.ProtoResponseMapper;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nano.TopBuyRequest;
import nano.TopBuyResponse;
import nano.TopIndustryRequest;
import nano.TopIndustryResponse;
import nano.TopSellRequest;
import nano.TopSellResponse;
import nano.TopShareRequest;
import nano.TopShareResponse;
import nano.TopTenRequest;
import nano.TopTenResponse;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Holds the ranking rows for one screen, together with its tab, sort and date state, and rebuilds
 * them from network responses.
 */
public class HGTFundFlowGoodsViewModel extends BaseViewModel {

    /**
     * Rows the adapter shows; every loader and selectTab clears and refills this same instance.
     * initFromArguments replaces both it and presenter.
     */
    public ObservableArrayList<HgtFundItem> items;
    public HgtFundListAdapter presenter;
    private Bundle arguments;
    public ObservableBoolean sortable; // 是否可排序
    /**
     * compareItems treats 2 as descending by netAmount and any other value as ascending.
     */
    public int sortMode; // 1增 2减
    /**
     * Chooses the loader in loadData (1 to 5) and also decides sortable, tabTitles and the
     * reversed comparison for 3; any other value makes loadData do nothing.
     */
    public int tabType;
    public String[] tabTitles;
    /**
     * Sent unchanged in both top-ten exchange entries; it is never reassigned here, so it stays 0
     * unless a caller sets it.
     */
    public int tradeDate = 0;
    /**
     * Set from each top-ten exchange block, so after a load it holds the trade date of the last
     * block in the response.
     */
    public ObservableInt latestDate;
    /**
     * Refilled from each top-ten exchange block in turn, so only the last block's calendar
     * remains, in reversed order.
     */
    public List<Integer> calendarDates = new ArrayList<>();
    /**
     * Index into latest (0), recent (1) and any other value (history), matching the three
     * tabTitles entries.
     */
    public ObservableInt selectedTab;
    public ObservableField<String> updateTime;
    public ObservableBoolean loadingFlag = new ObservableBoolean(); // 加载中: the day-tabs icon turns while set

    /**
     * Cached rows for the buy, sell and industry tabs; they start empty, so selectTab before a
     * load shows nothing.
     */
    private List<HgtFundItem> latestItems;
    private List<HgtFundItem> recentItems;
    private List<HgtFundItem> historyItems;
    private int fundType;

    /**
     * Android ViewModel constructor; arguments is null here, so initFromArguments leaves fundType
     * and tabType at 0.
     */
    public HGTFundFlowGoodsViewModel(@NonNull Application application) {
        super(application);
        initFromArguments();
    }

    /**
     * Each branch subscribes the observer to a chain that emits one ResultStatus with code 0 after
     * the rows have been applied.
     */
    public void loadData(Observer<ResultStatus> observer) {
        if (tabType == 1) {
            loadExchangeTopTen(observer);
        } else if (tabType == 2) {
            loadTopBuy(observer);
        } else if (tabType == 3) {
            loadTopSell(observer);
        } else if (tabType == 4) {
            loadTopShare(observer);
        } else if (tabType == 5) {
            loadTopIndustry(observer);
        }
    }

    /**
     * The response is mapped to the TopTen proto class and handled after observeOn, so
     * convertTopTen and the items update run on the main thread.
     */
    private void loadExchangeTopTen(Observer<ResultStatus> observer) {
        compose(requestBusiness(buildTopTenRequest()).flatMap(new ProtoResponseMapper<>(TopTenResponse.TopTen_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::applyTopTenResponse).subscribe(observer));
    }

    /**
     * Asks for two exchange entries with the same tradeDate. fundType 0 requests directions 50 and
     * 51, and any other fundType requests 5 and 15, which are the four values getExchangeName
     * titles.
     */
    private RxRequest buildTopTenRequest() {
        TopTenRequest.TopTen_Request.TopTenExchange[] tenRequests = new TopTenRequest.TopTen_Request.TopTenExchange[2];

        TopTenRequest.TopTen_Request.TopTenExchange topTenExchange1 = new TopTenRequest.TopTen_Request.TopTenExchange();
        topTenExchange1.setTradeDirection(fundType == 0 ? 50 : 5);
        topTenExchange1.setTradeDate(tradeDate);
        tenRequests[0] = topTenExchange1;

        TopTenRequest.TopTen_Request.TopTenExchange topTenExchange2 = new TopTenRequest.TopTen_Request.TopTenExchange();
        topTenExchange2.setTradeDirection(fundType == 0 ? 51 : 15);
        topTenExchange2.setTradeDate(tradeDate);
        tenRequests[1] = topTenExchange2;

        TopTenRequest.TopTen_Request requestParams = new TopTenRequest.TopTen_Request();
        requestParams.requestData = tenRequests;

        RxRequest<Object> request = new RxRequest<>();
        request.setProtocolInfo(FundFlowRequestCode.TOP_TEN);
        request.setProtobufBody(requestParams);
        // This loader is the only one that sets an explicit content type.
        request.setContentType("application/x-protobuf-v3");
        return request;
    }

    /**
     * Emits, for each exchange block, a type-21 title row followed by one type-11 row per stock,
     * or by a single type-30 row when that block has no stocks. A null or empty input yields an
     * empty list.
     */
    private List<HgtFundItem> convertTopTen(TopTenResponse.TopTen_Response.ExchangeTopTen[] exchangeTopTens) {
        if (ArrayUtils.isEmptyObjectArray(exchangeTopTens)) {
            return new ArrayList<>();
        }

        List<HgtFundItem> list = new ArrayList<>();
        for (TopTenResponse.TopTen_Response.ExchangeTopTen exchangeTopTen : exchangeTopTens) {
            HgtFundItem header = new HgtFundItem();
            header.setItemType(21);
            header.setTitle(getExchangeName(exchangeTopTen.getTradeDirection()));
            // Set to an empty string rather than left unset for the title row.
            header.stockName = "";
            list.add(header);

            // Cleared on every block, not once per call, so with two blocks the calendar of the
            // second overwrites the first.
            calendarDates.clear();
            for (int date : exchangeTopTen.calendarList) {
                // Inserting at index 0 reverses the server order; a calendarList of a, b, c ends
                // up as c, b, a.
                calendarDates.add(0, date);
            }
            latestDate.set(exchangeTopTen.getTradeDate());

            if (ArrayUtils.isEmptyObjectArray(exchangeTopTen.stockList)) {
                HgtFundItem noData = new HgtFundItem();
                noData.setItemType(30);
                list.add(noData);
                continue;
            }
            for (TopTenResponse.TopTen_Response.ExchangeTopTen.TopDetail topDetail : exchangeTopTen.stockList) {
                Goods goods = new Goods(topDetail.getId(), topDetail.getName(), topDetail.getCode(),
                        topDetail.getExchange(), topDetail.getCategory());
                // Buy, sale and net values are stored as strings under three negative field keys
                // on the Goods object.
                goods.setValue(-40001, String.valueOf(topDetail.getBuy()));
                goods.setValue(-40002, String.valueOf(topDetail.getSale()));
                goods.setValue(-40003, String.valueOf(topDetail.getNet()));

                HgtFundItem topHolder = new HgtFundItem();
                topHolder.setItemType(11);
                topHolder.setPrimaryGoods(goods);
                list.add(topHolder);
            }
        }
        return list;
    }

    /**
     * Replaces items wholesale and does not touch the cached tab lists, so selectTab is not used
     * for this tab.
     */
    private Observable applyTopTenResponse(RxRequest rxRequest) {
        TopTenResponse.TopTen_Response pbResult = (TopTenResponse.TopTen_Response) rxRequest.getResult();
        List<HgtFundItem> rows = convertTopTen(pbResult.output);
        items.clear();
        items.addAll(rows);
        ResultStatus status = new ResultStatus();
        status.code = 0;
        return Observable.just(status);
    }


    /**
     * Unlike the top-ten path, the conversion runs in doOnNext before observeOn, so the cached
     * lists are assigned on the request's thread and only selectTab runs on the main thread.
     */
    private void loadTopBuy(Observer<ResultStatus> observer) {
        RxRequest<Object> request = new RxRequest<>();
        request.setProtocolInfo(FundFlowRequestCode.TOP_BUY);
        TopBuyRequest.TopBuy_Request buyRequest = new TopBuyRequest.TopBuy_Request();
        // Days of -1 is sent as is; the response still carries the latest, recent and history
        // groups that the three tabs show.
        buyRequest.setDays(-1);
        request.setProtobufBody(buyRequest);
        compose(requestBusiness(request).flatMap(new ProtoResponseMapper<>(TopBuyResponse.TopBuy_Response.class))
                .doOnNext(this::applyTopBuyResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::finishBuyLoad).subscribe(observer));
    }

    /**
     * Returns type-12 rows, or a single type-30 row when details is null or empty. Without the
     * "gzdx" permission the loop stops after the second row and a type-31 row is appended. For
     * example, with five details and no permission, the result is two stock rows followed by a
     * type-31 row.
     */
    private List<HgtFundItem> convertTopBuy(TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail[] details) {
        List<HgtFundItem> list = new ArrayList<>();
        if (!ArrayUtils.isEmptyObjectArray(details)) {
            int rank = 0;
            for (TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail detail : details) {
                HgtFundItem row = new HgtFundItem();
                row.setItemType(12);
                // The source values land in differently named row fields: share goes to rank,
                // increase percent goes to status, and total percent goes to level. Keep this
                // mapping in step with whatever reads those fields.
                row.netAmount = detail.getSum();
                row.rank = detail.getShare();
                row.status = detail.getIncreasePercent();
                row.level = detail.getTotalPercent();
                row.streakDays = detail.getTopDays();

                Goods goods = new Goods(detail.getId(), detail.getName(), detail.getCode(),
                        detail.getExchange(), detail.getCategory());
                row.setPrimaryGoods(goods);

                list.add(row);
                rank++;
                if (rank > 1 && !Auth.checkPermission("gzdx")) {
                    // 无权限只显示前两条
                    break;
                }
            }
            // Checked again after the loop, so the type-31 row is added even when there were only
            // one or two details.
            if (!Auth.checkPermission("gzdx")) {
                HgtFundItem lock = new HgtFundItem();
                lock.setItemType(31);
                list.add(lock);
            }
        } else {
            HgtFundItem header = new HgtFundItem();
            header.setItemType(30);
            list.add(header);
        }
        return list;
    }

    /**
     * Reads the same cast result four times; each of the three groups is converted on its own, so
     * one empty group gives only that tab a type-30 row.
     */
    private void applyTopBuyResponse(RxRequest rxRequest) {
        updateTime.set(formatDate(((TopBuyResponse.TopBuy_Response) rxRequest.getResult()).output.getDate()));
        latestItems = convertTopBuy(((TopBuyResponse.TopBuy_Response) rxRequest.getResult()).output.latest);
        recentItems = convertTopBuy(((TopBuyResponse.TopBuy_Response) rxRequest.getResult()).output.recent);
        historyItems = convertTopBuy(((TopBuyResponse.TopBuy_Response) rxRequest.getResult()).output.history);
    }

    /**
     * Re-applies the currently selected tab so that a reload keeps the user's tab and sort order,
     * then reports success.
     */
    private Observable finishBuyLoad(RxRequest rxRequest) {
        selectTab(selectedTab.get());
        ResultStatus status = new ResultStatus();
        status.code = 0;
        return Observable.just(status);
    }

    private void loadTopSell(Observer<ResultStatus> observer) {
        RxRequest<Object> request = new RxRequest<>();
        request.setProtocolInfo(FundFlowRequestCode.TOP_SELL);
        TopSellRequest.TopSell_Request sellRequest = new TopSellRequest.TopSell_Request();
        sellRequest.setDays(-1);
        request.setProtobufBody(sellRequest);
        compose(requestBusiness(request).flatMap(new ProtoResponseMapper<>(TopSellResponse.TopSell_Response.class))
                .doOnNext(this::applyTopSellResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::finishSellLoad).subscribe(observer));
    }

    /**
     * Same shape as convertTopBuy but with type-13 rows. Sell rows are later ordered in the
     * opposite direction by compareItems.
     */
    private List<HgtFundItem> convertTopSell(TopSellResponse.TopSell_Response.TopSellData.TopDetail[] details) {
        List<HgtFundItem> list = new ArrayList<>();
        if (!ArrayUtils.isEmptyObjectArray(details)) {
            int rank = 0;
            for (TopSellResponse.TopSell_Response.TopSellData.TopDetail detail : details) {
                HgtFundItem row = new HgtFundItem();
                row.setItemType(13);
                row.netAmount = detail.getSum();
                row.rank = detail.getShare();
                row.status = detail.getIncreasePercent();
                row.level = detail.getTotalPercent();
                row.streakDays = detail.getTopDays();

                Goods goods = new Goods(detail.getId(), detail.getName(), detail.getCode(),
                        detail.getExchange(), detail.getCategory());
                row.setPrimaryGoods(goods);

                list.add(row);
                rank++;
                if (rank > 1 && !Auth.checkPermission("gzdx")) {
                    // 无权限只显示前两条
                    break;
                }
            }

            if (!Auth.checkPermission("gzdx")) {
                HgtFundItem lock = new HgtFundItem();
                lock.setItemType(31);
                list.add(lock);
            }
        } else {
            HgtFundItem row = new HgtFundItem();
            row.setItemType(30);
            list.add(row);
        }
        return list;
    }

    /**
     * Fills the three cached lists off the main thread, in the same way applyTopBuyResponse does.
     */
    private void applyTopSellResponse(RxRequest rxRequest) {
        updateTime.set(formatDate(((TopSellResponse.TopSell_Response) rxRequest.getResult()).output.getDate()));
        latestItems = convertTopSell(((TopSellResponse.TopSell_Response) rxRequest.getResult()).output.latest);
        recentItems = convertTopSell(((TopSellResponse.TopSell_Response) rxRequest.getResult()).output.recent);
        historyItems = convertTopSell(((TopSellResponse.TopSell_Response) rxRequest.getResult()).output.history);
    }

    private Observable finishSellLoad(RxRequest rxRequest) {
        selectTab(selectedTab.get());
        ResultStatus status = new ResultStatus();
        status.code = 0;
        return Observable.just(status);
    }

    /**
     * The share request carries no fields; its single data block is handled on the main thread and
     * written straight into items.
     */
    private void loadTopShare(Observer<ResultStatus> observer) {
        RxRequest<Object> request = new RxRequest<>();
        request.setProtocolInfo(FundFlowRequestCode.TOP_SHARE);
        TopShareRequest.TopShare_Request shareRequest = new TopShareRequest.TopShare_Request();
        request.setProtobufBody(shareRequest);
        compose(requestBusiness(request).flatMap(new ProtoResponseMapper<>(TopShareResponse.TopShare_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::applyShareResponse).subscribe(observer));
    }

    /**
     * Always begins with a type-24 header whose stockCode slot carries the formatted update date,
     * and then adds the capped type-14 rows or a type-30 row. data is dereferenced directly, so a
     * null output block throws.
     */
    private List<HgtFundItem> convertTopShare(TopShareResponse.TopShare_Response.TopShareData data) {
        List<HgtFundItem> list = new ArrayList<>();
        HgtFundItem header = new HgtFundItem();
        header.setItemType(24);
        header.setTitle("沪深股通持股榜");
        header.stockCode = formatDate(data.getDate());
        list.add(header);

        if (!ArrayUtils.isEmptyObjectArray(data.list)) {
            int rank = 0;
            for (TopShareResponse.TopShare_Response.TopShareData.TopDetail detail : data.list) {
                HgtFundItem row = new HgtFundItem();
                row.setItemType(14);
                // Value is stored in buyAmount and ratio in sellCount; netAmount is left unset on
                // these rows.
                row.buyAmount = detail.getValue();
                row.sellCount = detail.getRatio();

                Goods goods = new Goods(detail.getId(), detail.getName(), detail.getCode(),
                        detail.getExchange(), detail.getCategory());
                row.setPrimaryGoods(goods);

                list.add(row);
                rank++;
                if (rank > 1 && !Auth.checkPermission("gzdx")) {
                    // 无权限只显示前两条
                    break;
                }
            }

            if (!Auth.checkPermission("gzdx")) {
                HgtFundItem lock = new HgtFundItem();
                lock.setItemType(31);
                list.add(lock);
            }
        } else {
            HgtFundItem row = new HgtFundItem();
            row.setItemType(30);
            list.add(row);
        }
        return list;
    }

    private Observable applyShareResponse(RxRequest rxRequest) {
        TopShareResponse.TopShare_Response pbResult = (TopShareResponse.TopShare_Response) rxRequest.getResult();
        List<HgtFundItem> rows = convertTopShare(pbResult.output);
        items.clear();
        items.addAll(rows);
        ResultStatus status = new ResultStatus();
        status.code = 0;
        return Observable.just(status);
    }


    /**
     * Days of 0 is sent here, where buy and sell send -1; the response has the same latest, recent
     * and history layout.
     */
    private void loadTopIndustry(Observer<ResultStatus> observer) {
        RxRequest<Object> request = new RxRequest<>();
        request.setProtocolInfo(FundFlowRequestCode.TOP_INDUSTRY);
        TopIndustryRequest.TopIndustry_Request industryRequest = new TopIndustryRequest.TopIndustry_Request();
        industryRequest.setDays(0);
        request.setProtobufBody(industryRequest);
        compose(requestBusiness(request).flatMap(new ProtoResponseMapper<>(TopIndustryResponse.TopIndustry_Response.class))
                .doOnNext(this::applyTopIndustryResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::finishIndustryLoad).subscribe(observer));
    }

    /**
     * Each type-15 row carries two Goods objects, a primary one from the plain fields and a
     * secondary one from the Sec-suffixed fields. The same two-row cap and type-31 trailer apply
     * without the permission.
     */
    private List<HgtFundItem> convertTopIndustry(TopIndustryResponse.TopIndustry_Response.TopBuyIndustryData.TopDetail[] details) {
        List<HgtFundItem> list = new ArrayList<>();
        if (!ArrayUtils.isEmptyObjectArray(details)) {
            int rank = 0;
            for (TopIndustryResponse.TopIndustry_Response.TopBuyIndustryData.TopDetail detail : details) {
                HgtFundItem row = new HgtFundItem();
                row.setItemType(15);
                row.netAmount = detail.getSum();
                row.streakDays = detail.getTopDays();
                // The net value is stored in the timestamp field, while sum goes to netAmount,
                // which is the field that sorting uses.
                row.timestamp = detail.getNet();

                Goods major = new Goods(detail.getId(), detail.getName(), detail.getCode(),
                        detail.getExchange(), detail.getCategory());
                row.setPrimaryGoods(major);

                Goods minor = new Goods(detail.getIdSec(), detail.getNameSec(), detail.getCodeSec(),
                        detail.getExchangeSec(), detail.getCategorySec());
                row.setSecondaryGoods(minor);

                list.add(row);
                rank++;
                if (rank > 1 && !Auth.checkPermission("gzdx")) {
                    // 无权限只显示前两条
                    break;
                }
            }

            if (!Auth.checkPermission("gzdx")) {
                HgtFundItem lock = new HgtFundItem();
                lock.setItemType(31);
                list.add(lock);
            }
        } else {
            HgtFundItem row = new HgtFundItem();
            row.setItemType(30);
            list.add(row);
        }
        return list;
    }

    private void applyTopIndustryResponse(RxRequest rxRequest) {
        updateTime.set(formatDate(((TopIndustryResponse.TopIndustry_Response) rxRequest.getResult()).output.getDate()));
        latestItems = convertTopIndustry(((TopIndustryResponse.TopIndustry_Response) rxRequest.getResult()).output.latest);
        recentItems = convertTopIndustry(((TopIndustryResponse.TopIndustry_Response) rxRequest.getResult()).output.recent);
        historyItems = convertTopIndustry(((TopIndustryResponse.TopIndustry_Response) rxRequest.getResult()).output.history);
    }

    private Observable finishIndustryLoad(RxRequest rxRequest) {
        selectTab(selectedTab.get());
        ResultStatus status = new ResultStatus();
        status.code = 0;
        return Observable.just(status);
    }

    /**
     * Only stores the bundle; it has no effect until initFromArguments runs again.
     */
    public HGTFundFlowGoodsViewModel withArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    /**
     * The list is cleared and then refilled from the cached group before it is re-sorted, so bound
     * views see a clear, an add and a re-sort for each call.
     */
    public void selectTab(int tabIndex) {
        selectedTab.set(tabIndex);
        items.clear();
        if (selectedTab.get() == 0) {
            items.addAll(latestItems);
        } else if (selectedTab.get() == 1) {
            items.addAll(recentItems);
        } else {
            items.addAll(historyItems);
        }
        sortItems(sortMode);
    }

    /**
     * Sorts a copy and swaps it back in, so bound views receive one clear and one add rather than
     * per-item moves. Collections.sort is stable, so rows with equal netAmount keep their server
     * order.
     */
    public void sortItems(int sortMode) {
        this.sortMode = sortMode;
        List<HgtFundItem> tmpList = new ArrayList<>(items);
        Collections.sort(tmpList, (lhs, rhs) -> compareItems(sortMode, lhs, rhs));
        items.clear();
        items.addAll(tmpList);
    }

    /**
     * For example, with netAmount 5 against 3 and order 2, the result is -1 on tab 2, so 5 comes
     * first. On tab 3 the result is 1, so 3 comes first. Title, placeholder and type-31 rows are
     * compared by their own netAmount as well.
     */
    private int compareItems(int order, HgtFundItem lhs, HgtFundItem rhs) {
        if (lhs.netAmount == rhs.netAmount) {
            return 0;
        }
        // 卖出榜按相反方向排序
        int reverseTimes = tabType == 3 ? -1 : 1;
        if (lhs.netAmount > rhs.netAmount) {
            return (order == 2 ? -1 : 1) * reverseTimes;
        }
        return (order == 2 ? 1 : -1) * reverseTimes;
    }

    /**
     * Rebuilds every observable, the cached lists and the adapter from scratch, so any earlier
     * binding to items or presenter must be refreshed after calling it again. Keys that are
     * missing keep the previous fundType and tabType.
     */
    public void initFromArguments() {
        if (arguments != null && arguments.containsKey("key_fund_type")) {
            fundType = arguments.getInt("key_fund_type");
        }

        if (arguments != null && arguments.containsKey("key_tab_type")) {
            tabType = arguments.getInt("key_tab_type");
        }
        tabTitles = buildTabTitles();
        // Descending is the default; calling this method resets any sort order the user chose.
        sortMode = 2;

        selectedTab = new ObservableInt(0);
        latestItems = new ArrayList<>();
        recentItems = new ArrayList<>();
        historyItems = new ArrayList<>();
        items = new ObservableArrayList<>();
        presenter = new HgtFundListAdapter(items, fundType);
        latestDate = new ObservableInt(0);
        updateTime = new ObservableField<>("");
        // Only the tab types that use the three cached lists can be sorted, and these are the same
        // three that get tab titles.
        sortable = new ObservableBoolean(tabType == 2 || tabType == 3 || tabType == 5);
    }

    /**
     * Three titles for tab types 2, 3 and 5, indexed in the same order as latest, recent and
     * history in selectTab; every other tab type gets an empty array.
     */
    private String[] buildTabTitles() {
        return (tabType != 2 && tabType != 3 && tabType != 5) ? (new String[0])
                : (new String[]{"当日", "5日", "10日"});
    }


    /**
     * Title for a top-ten block, keyed by the same direction codes that buildTopTenRequest sends;
     * an unknown code gives an empty title.
     */
    private String getExchangeName(int direction) {
        if (direction == 50) {
            return "沪股通十大成交活跃股";
        } else if (direction == 51) {
            return "深股通十大成交活跃股";
        } else if (direction == 5) {
            return "港股通(沪)十大成交活跃股";
        } else if (direction == 15) {
            return "港股通(深)十大成交活跃股";
        }
        return "";
    }

    /**
     * Instance formatters, shared by every formatDate call; the buy, sell and industry paths call
     * formatDate off the main thread.
     */
    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日盘后更新");

    /**
     * The int is read as yyyyMMdd and rendered as month and day without leading zeros, followed by
     * the update suffix. If parsing fails, the bare number is returned as text.
     */
    private String formatDate(int date) {
        try {
            String time = "" + date;
            return dateFormat.format(compactDateFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "" + date;
    }

    /**
     * A date of 0 fills the template with blank month, day and weekday placeholders. Any other
     * value is reformatted through DateUtils, and its weekday is obtained with the "周" prefix.
     */
    public static String formatListTitle(int calendarDate) {
        String template = "以下活跃股数据{0}（{1}）盘后更新";
        if (calendarDate == 0) {
            return MessageFormat.format(template, " 月 日", "周 ");
        }
        String date = String.valueOf(calendarDate);
        return MessageFormat.format(template,
                DateUtils.reformat(date, DateUtils.INPUT_PATTERN, DateUtils.OUTPUT_PATTERN),
                DateUtils.getWeekday(date, "yyyyMMdd", "周"));
    }
}
