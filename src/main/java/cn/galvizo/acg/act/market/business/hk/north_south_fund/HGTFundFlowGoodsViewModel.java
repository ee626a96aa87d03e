/*
 * Backs a fund-flow ranking screen: one view model that, depending on tabType, requests one of
 * eight kinds of ranking (top ten, buy, sell, holding value, industry, concept, seat trends, seat
 * holdings) and turns each response into FundFlowItem rows. initState must run first, because it
 * reads the arguments Bundle and creates every observable field, the shared items list and the
 * adapter. loadData then dispatches on tabType. Single-list tabs rebuild items directly. Day-split
 * tabs first fill latest, recent and history, then call selectDayTab to copy one of them into
 * items and re-sort it. Without the "gzdx" permission each ranking list is cut to two rows and
 * gets a trailing type-31 row.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.NetSubscriber;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.EmptyCheckUtils;
import cn.galvizo.level2.util.TimeUtil;
import cn.galvizo.sky.libs.network.NetResult;
import cn.galvizo.sky.libs.network.RequestBody;

import data.Goods;

import parser.ResponseParser;

import protocol.BusinessIds;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nano.InstitutionalShareholdingRequest;
import nano.InstitutionalShareholdingResponse;
import nano.InstitutionalTrendsRequest;
import nano.InstitutionalTrendsResponse;
import nano.TopBuyRequest;
import nano.TopBuyResponse;
import nano.TopConceptRequest;
import nano.TopConceptResponse;
import nano.TopIndustryRequest;
import nano.TopIndustryResponse;
import nano.TopSellRequest;
import nano.TopSellResponse;
import nano.TopShareRequest;
import nano.TopShareResponse;
import nano.TopTenRequest;
import nano.TopTenResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The view reads and writes most state straight from the public fields; every refresh clears and
 * refills the same items instance and then notifies adapter.
 */
public class HGTFundFlowGoodsViewModel extends BaseViewModel {
    /**
     * Sent as the trade date of both exchanges in the top-ten request; nothing in this class
     * changes it from 0.
     */
    public int calendarIndex = 0;
    /**
     * Rebuilt from each top-ten exchange's calendarList in reverse order, so it ends up holding
     * only the calendar of the last exchange processed.
     */
    public List<Integer> calendarDates = new ArrayList<>();

    /**
     * Values of dayTab: 0 picks latest, 1 picks recent, and any other value (the third label,
     * index 2) picks history.
     */
    private static final int DAY_TODAY = 0;
    private static final int DAY_5 = 1;
    //十大成交
    private static final int TOP_HU = 50;

    /**
     * Indexed like dayTab, so label i belongs to dayTab value i.
     */
    public String[] dayLabels;
    /**
     * Drives loadData, the column headers, hasExtraColumn and the sort direction; read from
     * "key_tab_type" in initState.
     */
    public int tabType;

    /**
     * Set from the trade date of each top-ten exchange processed; the last one wins.
     */
    public ObservableInt tradeDate;
    public ObservableField<String> updateTime;//通用  更新时间


    /*<================================================= 十大成交 =================================================>*/
    public ObservableInt top10Tab;

    /**
     * 0 selects the first pair of top-ten directions (50/51); any other value selects 5/15. It is
     * also sent as-is in buy, sell and holding-value requests.
     */
    private int marketType;
    /**
     * Holds DAY_TODAY, DAY_5 or another value; it can be preset through "key_day_tab" inside
     * "key_ex_data".
     */
    public ObservableInt dayTab;
    /**
     * While fullList.c() is false, row builders stop at 9 entries, and the holding-value and
     * seat-holding requests ask for the top 9.
     */
    public ObservableBoolean fullList;
    /**
     * Must be assigned before initState; when it is null, every default is kept.
     */
    public Bundle arguments;

    /**
     * True only for tabs 2, 3, 5, 6, 7, 8, 21 and 22.
     */
    public ObservableBoolean hasExtraColumn;

    private List<FundFlowItem> latest; //最新一天
    private List<FundFlowItem> recent; //最近5日
    private List<FundFlowItem> history; //最近10日
    /**
     * Created once in initState and handed to the adapter; never reassigned, only cleared and
     * refilled.
     */
    public ObservableArrayList<FundFlowItem> items;
    public FundFlowGoodsAdapter adapter;

    /**
     * Last sort key passed to sortBy; initState sets it to 2, which compareItems treats as the
     * descending case.
     */
    public int sortMode;

    public HGTFundFlowGoodsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Needs initState to have run, since every branch reads fields it creates. Tabs come in pairs
     * that share one request and differ only in the direction argument: 1 for tabs 5, 7 and 21,
     * and -1 for 6, 8 and 22. Any tabType not listed, for example 1 or 9, loads nothing.
     */
    public void loadData() {
        if (tabType == 10 || tabType == 11) {
            loadTopTen();
        } else if (tabType == 2) {
            loadTopBuy();
        } else if (tabType == 3) {
            loadTopSell();
        } else if (tabType == 4) {
            loadTopShare();
        } else if (tabType == 5) {
            loadTopIndustry(1);
        } else if (tabType == 6) {
            loadTopIndustry(-1);
        } else if (tabType == 7) {
            loadTopConcept(1);
        } else if (tabType == 8) {
            loadTopConcept(-1);
        } else if (tabType == 21) {
            loadInstitutionalTrends(1);
        } else if (tabType == 22) {
            loadInstitutionalTrends(-1);
        } else if (tabType == 23) {
            loadShareholding();
        }
    }

    /**
     * Tabs 21 to 23 show seat rows, so the first column gets the seat header; every other tab gets
     * the name header.
     */
    public String getNameHeader() {
        return tabType == 21 || tabType == 22 || tabType == 23 ? "席位"
                : "名称";
    }

    /**
     * Three-way choice: industry and concept tabs 5 to 8 get the weighted-stock header, seat-trend
     * tabs 21 and 22 get the holding-value header, and every other tab, including 23, gets the
     * added/total ratio header.
     */
    public String getValueHeader() {
        return tabType == 5
                || tabType == 6
                || tabType == 7
                || tabType == 8 ? "权重个股"
                : (tabType == 21 || tabType == 22)
                ? "持股总市值" : "新增占比/总占比";
    }

    /**
     * Uses isSellTab, so tabs 3, 6, 8 and 22 get the net-sell label and all others get net-buy.
     */
    public String getNetAmountLabel() {
        return isSellTab(tabType) ? "净卖额" : "净买额";
    }

    /**
     * Sets dayTab first, because the branch below reads it back through dayTab.get(). Before any
     * response arrives, the three source lists are still the empty ones from initState, so items
     * ends up empty.
     */
    public void selectDayTab(int selected) {
        dayTab.set(selected);
        items.clear();
        if (dayTab.get() == DAY_TODAY) {
            items.addAll(latest);
        } else if (dayTab.get() == DAY_5) {
            items.addAll(recent);
        } else {
            items.addAll(history);
        }
        // Re-applies the last chosen sort, so switching day tabs keeps the order the user picked.
        sortBy(sortMode);
    }


    /**
     * Must run once before loadData, selectDayTab, sortBy or hasExtraColumn is used, since it
     * creates all of them. marketType and tabType are read before top10Tab and hasExtraColumn
     * because those depend on them.
     */
    public void initState() {

        // Each key is optional; a missing key leaves marketType and tabType at their zero
        // defaults.
        if (arguments != null && arguments.containsKey("key_fund_type")) {
            marketType = arguments.getInt("key_fund_type");
        }
        if (arguments != null && arguments.containsKey("key_tab_type")) {
            tabType = arguments.getInt("key_tab_type");
        }
        dayTab = new ObservableInt(DAY_TODAY);
        // Defaults to the first direction for the chosen market, 50 when marketType is 0 (TOP_HU)
        // and 5 otherwise. This matches the exchanges[0] direction that buildTopTenRequest sends,
        // so tabType 11 shows the first board unless "key_top10_tab" overrides it.
        top10Tab = new ObservableInt(marketType == 0 ? TOP_HU : 5);
        // Values in the nested "key_ex_data" bundle override the defaults just set for dayTab and
        // top10Tab.
        if (arguments != null && arguments.containsKey("key_ex_data")) {
            Bundle exData = arguments.getBundle("key_ex_data");
            if (exData.containsKey("key_day_tab")) {
                dayTab.set(exData.getInt("key_day_tab"));
            }
            if (exData.containsKey("key_top10_tab")) {
                top10Tab.set(exData.getInt("key_top10_tab"));
            }
        }

        // Starts at false; "key_full_list" passes its value through fullList.d.
        fullList = new ObservableBoolean(false);
        if (arguments != null && arguments.containsKey("key_full_list")) {
            fullList.d(arguments.getBoolean("key_full_list"));
        }
        // Three labels for the three dayTab values handled in selectDayTab.
        dayLabels = new String[]{"当日", "5日", "10日"};
        sortMode = 2;
        latest = new ArrayList<>();
        recent = new ArrayList<>();
        history = new ArrayList<>();
        items = new ObservableArrayList<>();
        // The adapter gets the same items instance that every loader later refills, plus the
        // marketType and the negated fullList.c() flag.
        adapter = new FundFlowGoodsAdapter(items, marketType, !fullList.c());

        tradeDate = new ObservableInt(0);
        updateTime = new ObservableField<String>("");
        // The tabs listed here are exactly the buy/sell pairs of isBuyTab and isSellTab plus the
        // industry/concept/seat-trend tabs.
        hasExtraColumn = new ObservableBoolean(tabType == 2 || tabType == 3
                || tabType == 5 || tabType == 6
                || tabType == 7 || tabType == 8
                || tabType == 21 || tabType == 22);

    }

    /**
     * Sorts a copy, then clears and refills items, so the observable list gets one clear and one
     * bulk add. Collections.sort is stable, so rows with equal sum, which compareItems reports as
     * 0, keep their relative order.
     */
    public void sortBy(int type) {
        sortMode = type;
        List<FundFlowItem> list = new ArrayList<>(items);
        Collections.sort(list, (o1, o2) -> compareItems(type, o1, o2));
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /*<================================================= 十大成交 =================================================>*/
    private void loadTopTen() {
        // The response is parsed as a TopTen response before the switch to the Android main
        // thread. applyTopTenData runs after observeOn, so it touches items and the adapter on the
        // main thread. The subscriber's onNext ignores the result.
        requestBusiness(buildTopTenRequest()).flatMap(new ResponseParser(TopTenResponse.TopTen_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> applyTopTenData(response))
                .subscribe(new NetSubscriber<NetResult>() {
                    @Override
                    public void onNext(NetResult responsed) {
                    }
                });
    }

    /**
     * Always asks for exactly two exchanges with the same calendarIndex. For marketType 0 the
     * directions are 50 and 51; otherwise they are 5 and 15. These are the four values that
     * getBoardName labels.
     */
    private RequestBody buildTopTenRequest() {
        TopTenRequest.TopTen_Request.TopTenExchange[] exchanges = new TopTenRequest.TopTen_Request.TopTenExchange[2];
        TopTenRequest.TopTen_Request.TopTenExchange ttex = new TopTenRequest.TopTen_Request.TopTenExchange();
        ttex.setTradeDirection(marketType == 0 ? 50 : 5);
        ttex.setTradeDate(calendarIndex);
        exchanges[0] = ttex;
        TopTenRequest.TopTen_Request.TopTenExchange ttex2 = new TopTenRequest.TopTen_Request.TopTenExchange();
        ttex2.setTradeDirection(marketType == 0 ? 51 : 15);
        ttex2.setTradeDate(calendarIndex);
        exchanges[1] = ttex2;
        TopTenRequest.TopTen_Request request = new TopTenRequest.TopTen_Request();
        request.requestData = exchanges;
        RequestBody body = new RequestBody();
        body.setBusinessId(BusinessIds.TOP_TEN);
        body.setRequest(request);
        // Only the top-ten request sets this content type; the other loaders leave it unset.
        body.setContentType("application/x-protobuf-v3");
        return body;
    }

    /**
     * Replaces items wholesale, with no day split and no re-sort. It emits a single NetResult with
     * code 0 so the chain completes with one value.
     */
    private Observable applyTopTenData(RequestBody responsed) {
        List<FundFlowItem> topTen = buildTopTenItems(((TopTenResponse.TopTen_Response) responsed.getResponse()).output);
        items.clear();
        items.addAll(topTen);
        adapter.notifyDataSetChanged();
        NetResult response = new NetResult();
        response.code = 0;
        return Observable.just(response);
    }

    /**
     * Returns an empty list for a null or empty array, which leaves the screen empty rather than
     * showing a type-30 row. Otherwise it walks each exchange in response order and appends that
     * exchange's rows.
     */
    private List<FundFlowItem> buildTopTenItems(TopTenResponse.TopTen_Response.ExchangeTopTen[] topTen) {
        if (EmptyCheckUtils.isEmpty(topTen)) {
            return new ArrayList<>();
        }
        List<FundFlowItem> items = new ArrayList<>();
        for (TopTenResponse.TopTen_Response.ExchangeTopTen datum : topTen) {
            // With tabType 10, every exchange gets a type-21 title row from getBoardName before
            // its own rows, so both boards appear one after the other.
            if (tabType == 10) {
                FundFlowItem item = new FundFlowItem();
                item.setItemType(21);
                item.setTitle(getBoardName(datum.getTradeDirection()));
                item.subTitle = "";
                items.add(item);
            }
            // With tabType 11, only the exchange whose direction equals top10Tab is kept. For
            // example, with top10Tab 50, an exchange with direction 51 is skipped before it can
            // touch calendarDates or tradeDate.
            if (tabType == 11) {
                if (top10Tab.get() != datum.getTradeDirection()) {
                    continue;
                }
            }
            // Cleared per exchange, so with tabType 10 the second exchange's calendar replaces the
            // first's.
            calendarDates.clear();
            for (int date : datum.calendarList) {
                // Inserting at index 0 reverses the order: a calendarList of [a, b, c] becomes [c,
                // b, a].
                calendarDates.add(0, date);
            }
            tradeDate.set(datum.getTradeDate());
            // An exchange with no stocks still produces one type-30 row, so a board title is never
            // left with nothing under it.
            if (EmptyCheckUtils.isNotEmpty(datum.stockList)) {
                for (TopTenResponse.TopTen_Response.ExchangeTopTen.TopDetail top : datum.stockList) {
                    Goods goods = new Goods(
                            top.getId(),
                            top.getName(),
                            top.getCode(),
                            top.getExchange(),
                            top.getCategory());
                    // Buy, sale and net are stored as strings under the keys -40001, -40002 and
                    // -40003 of the Goods value map.
                    goods.setValue(-40001, String.valueOf(top.getBuy()));
                    goods.setValue(-40002, String.valueOf(top.getSale()));
                    goods.setValue(-40003, String.valueOf(top.getNet()));
                    FundFlowItem ffItem = new FundFlowItem();
                    ffItem.setItemType(11);
                    ffItem.setGoods(goods);
                    items.add(ffItem);
                }
            } else {
                // The type-30 row is also what hasNoData looks for.
                FundFlowItem empty = new FundFlowItem();
                empty.setItemType(30);
                items.add(empty);
            }
        }
        return items;
    }

    /**
     * Returns an empty string for any direction other than the four sent by buildTopTenRequest.
     */
    private String getBoardName(int direction) {
        return direction == 50 ? "沪股通十大成交活跃股"
                : direction == 51 ? "深股通十大成交活跃股"
                : direction == 5 ? "港股通(沪)十大成交活跃股"
                : direction == 15 ? "港股通(深)十大成交活跃股"
                : "";
    }


    /*<================================================= 持股总市值 =================================================>*/
    private void loadTopShare() {
        //请求持股总市值
        RequestBody body = new RequestBody();
        // One request for the holding-value ranking, with no day split. setTop(9) is sent only
        // while fullList.c() is false, and buildShareItems caps at 9 again on its side.
        body.setBusinessId(BusinessIds.TOP_SHARE);
        TopShareRequest.TopShare_Request r2 = new TopShareRequest.TopShare_Request();
        r2.setMarketType(marketType);
        if (!fullList.c()) {
            r2.setTop(9);
        }
        body.setRequest(r2);
        // Parsing happens upstream; applyShareData runs on the main thread after observeOn.
        requestBusiness(body).flatMap(new ResponseParser(TopShareResponse.TopShare_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> applyShareData(response))
                .subscribe(new NetSubscriber<NetResult>() {
                    @Override
                    public void onNext(NetResult responsed) {
                    }
                });
    }

    /**
     * Like applyTopTenData, it replaces items and notifies the adapter directly, without calling
     * sortBy, so the server order is kept.
     */
    private Observable applyShareData(RequestBody responsed) {
        List<FundFlowItem> shares = buildShareItems(((TopShareResponse.TopShare_Response) responsed.getResponse()).output);
        items.clear();
        items.addAll(shares);
        adapter.notifyDataSetChanged();
        NetResult response = new NetResult();
        response.code = 0;
        return Observable.just(response);
    }

    /**
     * Always starts with a type-24 header carrying the formatted date, even when the list is
     * empty. That puts any type-30 row at index 1, still inside the five rows hasNoData checks.
     */
    private List<FundFlowItem> buildShareItems(TopShareResponse.TopShare_Response.TopShareData output) {
        List<FundFlowItem> items = new ArrayList<>();
        FundFlowItem head = new FundFlowItem();
        head.setItemType(24);
        head.setTitle("沪深股通持股榜");
        head.dateText = formatUpdateDate(output.getDate());
        items.add(head);
        if (!EmptyCheckUtils.isEmpty(output.list)) {
            // When fullList.c() is false the count is min(length, 9): a 20-entry list gives 9, and
            // a 4-entry list gives 4.
            int count = fullList.c() ? output.list.length : Math.min(output.list.length, 9);
            int added = 0;
            for (int i = 0; i < count; i++) {
                TopShareResponse.TopShare_Response.TopShareData.TopDetail datum = output.list[i];
                FundFlowItem item = new FundFlowItem();
                item.setItemType(14);
                item.value = datum.getValue();
                item.ratio = datum.getRatio();
                item.setGoods(new Goods(datum.getId(),
                        datum.getName(),
                        datum.getCode(),
                        datum.getExchange(),
                        datum.getCategory()));
                items.add(item);
                added++;
                // Without the "gzdx" permission, the first pass has added at 1 and continues,
                // while the second pass has added at 2 and breaks after adding. So at most two
                // rows are kept: of 9 rows, only the first 2 survive. With the permission, all
                // count rows are kept.
                if (added <= 1 || Auth.checkPermission("gzdx")) {
                    continue;
                }
                break;
            }
            // The type-31 row is appended whenever the permission is missing, even if fewer than
            // two rows existed. It is skipped only in the empty branch below.
            if (!Auth.checkPermission("gzdx")) {
                FundFlowItem snackbarItem = new FundFlowItem();
                snackbarItem.setItemType(31);
                items.add(snackbarItem);
            }
        } else {
            FundFlowItem empty = new FundFlowItem();
            empty.setItemType(30);
            items.add(empty);
        }
        return items;
    }


    /*<================================================= 主力买票 =================================================>*/
    private void loadTopBuy() {
        // Asks for all day ranges at once (days -1), so the single response fills latest, recent
        // and history together.
        RequestBody buy = new RequestBody();
        buy.setBusinessId(BusinessIds.TOP_BUY);
        TopBuyRequest.TopBuy_Request request = new TopBuyRequest.TopBuy_Request();
        request.setDays(-1);
        request.setMarketType(marketType);
        buy.setRequest(request);
        // doOnNext sits before observeOn, so setTopBuyData builds the three lists upstream of the
        // main-thread switch. Only refreshBuyList, which touches items and the adapter, runs on
        // the main thread.
        requestBusiness(buy).flatMap(new ResponseParser(TopBuyResponse.TopBuy_Response.class))
                .doOnNext(response -> setTopBuyData(response))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> refreshBuyList(response))
                .subscribe(new NetSubscriber<NetResult>() {
                    @Override
                    public void onNext(NetResult responsed) {
                    }
                });

    }

    /**
     * Reassigns the three source lists rather than refilling them, so each load replaces earlier
     * results completely. updateTime is set through updateTime.d with the formatted response date.
     */
    private void setTopBuyData(RequestBody responsed) {
        updateTime.d(formatUpdateDate(((TopBuyResponse.TopBuy_Response) responsed.getResponse()).output.getDate()));
        latest = buildTopBuyItems(((TopBuyResponse.TopBuy_Response) responsed.getResponse()).output.latest);
        recent = buildTopBuyItems(((TopBuyResponse.TopBuy_Response) responsed.getResponse()).output.recent);
        history = buildTopBuyItems(((TopBuyResponse.TopBuy_Response) responsed.getResponse()).output.history);
    }

    /**
     * Shows whichever range dayTab already holds, so a preset "key_day_tab" or an earlier
     * selection survives the reload, and it re-applies sortMode.
     */
    private Observable refreshBuyList(RequestBody responsed) {
        selectDayTab(dayTab.get());
        NetResult response = new NetResult();
        response.code = 0;
        return Observable.just(response);
    }

    /**
     * For an empty or null array it returns a single type-30 row and skips the permission row.
     * Otherwise it applies the same 9-row cap and the same two-row cut without "gzdx" as
     * buildShareItems, then appends type 31.
     */
    private List<FundFlowItem> buildTopBuyItems(TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail[] buy) {
        List<FundFlowItem> items = new ArrayList<>();
        if (EmptyCheckUtils.isEmpty(buy)) {
            FundFlowItem empty = new FundFlowItem();
            empty.setItemType(30);
            items.add(empty);
            return items;
        }
        // With fullList.c() true there is no cap, and the whole array is used when the permission
        // is present.
        int count = fullList.c() ? buy.length : Math.min(buy.length, 9);
        int added = 0;
        for (int i = 0; i < count; i++) {
            TopBuyResponse.TopBuy_Response.TopBuyData.TopDetail datum = buy[i];
            FundFlowItem item = new FundFlowItem();
            item.setItemType(12);
            item.sum = datum.getSum();
            item.share = datum.getShare();
            item.increasePercent = datum.getIncreasePercent();
            item.totalPercent = datum.getTotalPercent();
            item.topDays = datum.getTopDays();
            item.setGoods(new Goods(datum.getId(),
                    datum.getName(),
                    datum.getCode(),
                    datum.getExchange(),
                    datum.getCategory()));
            items.add(item);
            added++;
            // Without permission the loop stops right after the second row is added; see
            // buildShareItems for the trace.
            if (added <= 1 || Auth.checkPermission("gzdx")) {
                continue;
            }
            break;
        }
        // Checked again after the loop, so the type-31 row follows the rows even when the array
        // had only one entry.
        if (!Auth.checkPermission("gzdx")) {
            FundFlowItem snackbarItem = new FundFlowItem();
            snackbarItem.setItemType(31);
            items.add(snackbarItem);
        }
        return items;
    }


    /*<================================================= 行业 =================================================>*/
    private void loadTopIndustry(int direction) {
        // Unlike the buy and sell requests, this one sends days 0 and no market type; direction
        // goes into bs, 1 for tab 5 and -1 for tab 6.
        RequestBody buy = new RequestBody();
        buy.setBusinessId(BusinessIds.TOP_INDUSTRY);
        TopIndustryRequest.TopIndustry_Request request = new TopIndustryRequest.TopIndustry_Request();
        request.setDays(0);
        request.setBs(direction);
        buy.setRequest(request);
        // Same threading split as loadTopBuy: the lists are built before observeOn, and the day
        // tab is applied on the main thread.
        requestBusiness(buy).flatMap(new ResponseParser(TopIndustryResponse.TopIndustry_Response.class))
                .doOnNext(response -> setIndustryData(response))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> refreshIndustryList(response))
                .subscribe(new NetSubscriber<NetResult>() {
                    @Override
                    public void onNext(NetResult responsed) {
                    }
                });

    }

    /**
     * Fills all three ranges from one response, so later day-tab switches need no new request.
     */
    private void setIndustryData(RequestBody responsed) {
        updateTime.d(formatUpdateDate(((TopIndustryResponse.TopIndustry_Response) responsed.getResponse()).output.getDate()));
        latest = buildIndustryItems(((TopIndustryResponse.TopIndustry_Response) responsed.getResponse()).output.latest);
        recent = buildIndustryItems(((TopIndustryResponse.TopIndustry_Response) responsed.getResponse()).output.recent);
        history = buildIndustryItems(((TopIndustryResponse.TopIndustry_Response) responsed.getResponse()).output.history);
    }

    /**
     * Re-selects the current dayTab, which also re-sorts the shown rows by sum.
     */
    private Observable refreshIndustryList(RequestBody responsed) {
        selectDayTab(dayTab.get());
        NetResult response = new NetResult();
        response.code = 0;
        return Observable.just(response);
    }

    /**
     * Each row carries two Goods: the industry itself and a second one built from the *Sec fields,
     * which the adapter gets through setSecondGoods.
     */
    private List<FundFlowItem> buildIndustryItems(TopIndustryResponse.TopIndustry_Response.TopBuyIndustryData.TopDetail[] datas) {
        List<FundFlowItem> items = new ArrayList<>();
        if (EmptyCheckUtils.isEmpty(datas)) {
            FundFlowItem empty = new FundFlowItem();
            empty.setItemType(30);
            items.add(empty);
            return items;
        }
        int count = fullList.c() ? datas.length : Math.min(datas.length, 9);
        int added = 0;
        for (int i = 0; i < count; i++) {
            TopIndustryResponse.TopIndustry_Response.TopBuyIndustryData.TopDetail datum = datas[i];
            FundFlowItem item = new FundFlowItem();
            item.setItemType(15);
            item.sum = datum.getSum();
            item.topDays = datum.getTopDays();
            item.net = datum.getNet();
            item.setGoods(new Goods(datum.getId(),
                    datum.getName(),
                    datum.getCode(),
                    datum.getExchange(),
                    datum.getCategory()));
            // Filled from the *Sec getters of the same entry, so the second Goods always belongs
            // to the same row.
            item.setSecondGoods(new Goods(datum.getIdSec(),
                    datum.getNameSec(),
                    datum.getCodeSec(),
                    datum.getExchangeSec(),
                    datum.getCategorySec()));
            items.add(item);
            added++;
            if (added <= 1 || Auth.checkPermission("gzdx")) {
                continue;
            }
            break;
        }
        if (!Auth.checkPermission("gzdx")) {
            FundFlowItem snackbarItem = new FundFlowItem();
            snackbarItem.setItemType(31);
            items.add(snackbarItem);
        }
        return items;
    }


    /*<================================================= 概念 =================================================>*/
    private void loadTopConcept(int direction) {
        // Mirrors loadTopIndustry, with bs 1 for tab 7 and -1 for tab 8.
        RequestBody buy = new RequestBody();
        buy.setBusinessId(BusinessIds.TOP_CONCEPT);
        TopConceptRequest.TopConcept_Request request = new TopConceptRequest.TopConcept_Request();
        request.setDays(0);
        request.setBs(direction);
        buy.setRequest(request);
        requestBusiness(buy).flatMap(new ResponseParser(TopConceptResponse.TopConcept_Response.class))
                .doOnNext(response -> setConceptData(response))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> refreshConceptList(response))
                .subscribe(new NetSubscriber<NetResult>() {
                    @Override
                    public void onNext(NetResult responsed) {
                    }
                });

    }

    /**
     * Same three-range fill as setIndustryData, applied to the concept response.
     */
    private void setConceptData(RequestBody responsed) {
        updateTime.d(formatUpdateDate(((TopConceptResponse.TopConcept_Response) responsed.getResponse()).output.getDate()));
        latest = buildConceptItems(((TopConceptResponse.TopConcept_Response) responsed.getResponse()).output.latest);
        recent = buildConceptItems(((TopConceptResponse.TopConcept_Response) responsed.getResponse()).output.recent);
        history = buildConceptItems(((TopConceptResponse.TopConcept_Response) responsed.getResponse()).output.history);
    }

    private Observable refreshConceptList(RequestBody responsed) {
        selectDayTab(dayTab.get());
        NetResult response = new NetResult();
        response.code = 0;
        return Observable.just(response);
    }

    /**
     * Builds type-15 rows with a second Goods, exactly like buildIndustryItems, so the same row
     * layout serves both.
     */
    private List<FundFlowItem> buildConceptItems(TopConceptResponse.TopConcept_Response.TopConceptData.TopDetail[] datas) {
        List<FundFlowItem> items = new ArrayList<>();
        if (EmptyCheckUtils.isEmpty(datas)) {
            FundFlowItem empty = new FundFlowItem();
            empty.setItemType(30);
            items.add(empty);
            return items;
        }
        int count = fullList.c() ? datas.length : Math.min(datas.length, 9);
        int added = 0;
        for (int i = 0; i < count; i++) {
            TopConceptResponse.TopConcept_Response.TopConceptData.TopDetail datum = datas[i];
            FundFlowItem item = new FundFlowItem();
            item.setItemType(15);//复用ItemType
            item.sum = datum.getSum();
            item.topDays = datum.getTopDays();
            item.net = datum.getNet();
            item.setGoods(new Goods(datum.getId(),
                    datum.getName(),
                    datum.getCode(),
                    datum.getExchange(),
                    datum.getCategory()));
            item.setSecondGoods(new Goods(datum.getIdSec(),
                    datum.getNameSec(),
                    datum.getCodeSec(),
                    datum.getExchangeSec(),
                    datum.getCategorySec()));
            items.add(item);
            added++;
            if (added <= 1 || Auth.checkPermission("gzdx")) {
                continue;
            }
            break;
        }
        if (!Auth.checkPermission("gzdx")) {
            FundFlowItem snackbarItem = new FundFlowItem();
            snackbarItem.setItemType(31);
            items.add(snackbarItem);
        }
        return items;
    }

    /*<================================================= 机构买卖 =================================================>*/
    private void loadInstitutionalTrends(int direction) {
        // Sends days 0 and bs 1 for tab 21 or -1 for tab 22; the seat-trend response also carries
        // latest, recent and history.
        RequestBody buy = new RequestBody();
        buy.setBusinessId(BusinessIds.INSTITUTIONAL_TRENDS);
        InstitutionalTrendsRequest.InstitutionalTrends_Request request = new InstitutionalTrendsRequest.InstitutionalTrends_Request();
        request.setDays(0);
        request.setBs(direction);
        buy.setRequest(request);
        requestBusiness(buy).flatMap(new ResponseParser(InstitutionalTrendsResponse.InstitutionalTrends_Response.class))
                .doOnNext(response -> setTrendsData(response))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> refreshTrendsList(response))
                .subscribe(new NetSubscriber<NetResult>() {
                    @Override
                    public void onNext(NetResult responsed) {
                    }
                });

    }

    /**
     * Reassigns all three ranges from one response; selectDayTab later picks one of them.
     */
    private void setTrendsData(RequestBody responsed) {
        updateTime.d(formatUpdateDate(((InstitutionalTrendsResponse.InstitutionalTrends_Response) responsed.getResponse()).output.getDate()));
        latest = buildTrendsItems(((InstitutionalTrendsResponse.InstitutionalTrends_Response) responsed.getResponse()).output.latest);
        recent = buildTrendsItems(((InstitutionalTrendsResponse.InstitutionalTrends_Response) responsed.getResponse()).output.recent);
        history = buildTrendsItems(((InstitutionalTrendsResponse.InstitutionalTrends_Response) responsed.getResponse()).output.history);
    }

    /**
     * Runs on the main thread after observeOn and returns a single code-0 result.
     */
    private Observable refreshTrendsList(RequestBody responsed) {
        selectDayTab(dayTab.get());
        NetResult response = new NetResult();
        response.code = 0;
        return Observable.just(response);
    }

    /**
     * Rows are type 16 and carry no Goods: the seat name and org are copied straight onto the
     * item, so the adapter must not expect getGoods here.
     */
    private List<FundFlowItem> buildTrendsItems(InstitutionalTrendsResponse.InstitutionalTrends_Response.InstitutionalTrendsData.InstitutionalTrendsDetail[] datas) {
        List<FundFlowItem> items = new ArrayList<>();
        if (EmptyCheckUtils.isEmpty(datas)) {
            FundFlowItem empty = new FundFlowItem();
            empty.setItemType(30);
            items.add(empty);
            return items;
        }
        int count = fullList.c() ? datas.length : Math.min(datas.length, 9);
        int added = 0;
        for (int i = 0; i < count; i++) {
            InstitutionalTrendsResponse.InstitutionalTrends_Response.InstitutionalTrendsData.InstitutionalTrendsDetail datum = datas[i];
            FundFlowItem item = new FundFlowItem();
            item.setItemType(16);
            item.sum = datum.getSum();
            // getCondays feeds topDays, and getTotal feeds value rather than total, which is where
            // the type-16 row reads them from.
            item.topDays = datum.getCondays();
            item.value = datum.getTotal();
            item.name = datum.getName();
            item.org = datum.getOrg();
            items.add(item);
            added++;
            if (added <= 1 || Auth.checkPermission("gzdx")) {
                continue;
            }
            break;
        }
        if (!Auth.checkPermission("gzdx")) {
            FundFlowItem snackbarItem = new FundFlowItem();
            snackbarItem.setItemType(31);
            items.add(snackbarItem);
        }
        return items;
    }


    /*<================================================= 主力卖票 =================================================>*/
    private void loadTopSell() {
        //请求主力卖票
        RequestBody sell = new RequestBody();
        // Mirrors loadTopBuy, with days -1 and the market type, so one response fills every day
        // range for the sell ranking.
        sell.setBusinessId(BusinessIds.TOP_SELL);
        TopSellRequest.TopSell_Request r2 = new TopSellRequest.TopSell_Request();
        r2.setDays(-1);
        r2.setMarketType(marketType);
        sell.setRequest(r2);
        requestBusiness(sell).flatMap(new ResponseParser(TopSellResponse.TopSell_Response.class))
                .doOnNext(response -> setSellData(response))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> refreshSellList(response))
                .subscribe(new NetSubscriber<NetResult>() {
                    @Override
                    public void onNext(NetResult responsed) {
                    }
                });
    }

    /**
     * Same shape as setTopBuyData, reading the sell response's latest, recent and history.
     */
    private void setSellData(RequestBody responsed) {
        updateTime.d(formatUpdateDate(((TopSellResponse.TopSell_Response) responsed.getResponse()).output.getDate()));
        latest = buildSellItems(((TopSellResponse.TopSell_Response) responsed.getResponse()).output.latest);
        recent = buildSellItems(((TopSellResponse.TopSell_Response) responsed.getResponse()).output.recent);
        history = buildSellItems(((TopSellResponse.TopSell_Response) responsed.getResponse()).output.history);
    }

    /**
     * The sort applied here runs through compareItems, where tab 3 counts as a sell tab and flips
     * the order.
     */
    private Observable refreshSellList(RequestBody responsed) {
        selectDayTab(dayTab.get());
        NetResult response = new NetResult();
        response.code = 0;
        return Observable.just(response);
    }

    /**
     * Type-13 rows copy the same fields as the type-12 buy rows; only the type differs.
     */
    private List<FundFlowItem> buildSellItems(TopSellResponse.TopSell_Response.TopSellData.TopDetail[] sell) {
        List<FundFlowItem> items = new ArrayList<>();
        if (EmptyCheckUtils.isEmpty(sell)) {
            FundFlowItem empty = new FundFlowItem();
            empty.setItemType(30);
            items.add(empty);
            return items;
        }
        int count = fullList.c() ? sell.length : Math.min(sell.length, 9);
        int added = 0;
        for (int i = 0; i < count; i++) {
            TopSellResponse.TopSell_Response.TopSellData.TopDetail datum = sell[i];
            FundFlowItem item = new FundFlowItem();
            item.setItemType(13);
            item.sum = datum.getSum();
            item.share = datum.getShare();
            item.increasePercent = datum.getIncreasePercent();
            item.totalPercent = datum.getTotalPercent();
            item.topDays = datum.getTopDays();
            item.setGoods(new Goods(datum.getId(),
                    datum.getName(),
                    datum.getCode(),
                    datum.getExchange(),
                    datum.getCategory()));
            items.add(item);
            added++;
            if (added <= 1 || Auth.checkPermission("gzdx")) {
                continue;
            }
            break;
        }
        if (!Auth.checkPermission("gzdx")) {
            FundFlowItem snackbarItem = new FundFlowItem();
            snackbarItem.setItemType(31);
            items.add(snackbarItem);
        }
        return items;
    }


    /*<================================================= 席位持股 =================================================>*/
    private void loadShareholding() {
        // Identified by business code "5607" instead of a BusinessIds constant; setTop(9) is sent
        // only while fullList.c() is false.
        RequestBody body = new RequestBody();
        body.setBusinessCode("5607");
        InstitutionalShareholdingRequest.InstitutionalShareholding_Request r2
                = new InstitutionalShareholdingRequest.InstitutionalShareholding_Request();
        if (!fullList.c()) {
            r2.setTop(9);
        }
        body.setRequest(r2);
        // No day split: applyShareholdingData runs on the main thread and fills items directly
        // from the latest array.
        requestBusiness(body).flatMap(new ResponseParser(InstitutionalShareholdingResponse.InstitutionalShareholding_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> applyShareholdingData(response))
                .subscribe(new NetSubscriber<NetResult>() {
                    @Override
                    public void onNext(NetResult responsed) {
                    }
                });

    }

    /**
     * Replaces items and notifies the adapter without sorting, so rows stay in server order.
     */
    private Observable applyShareholdingData(RequestBody responsed) {
        List<FundFlowItem> shareholdings = buildShareholdingItems(((InstitutionalShareholdingResponse.InstitutionalShareholding_Response) responsed.getResponse()).output);
        items.clear();
        items.addAll(shareholdings);
        adapter.notifyDataSetChanged();
        NetResult response = new NetResult();
        response.code = 0;
        return Observable.just(response);
    }

    /**
     * A type-18 header with the formatted date comes first, so even an empty result yields the
     * header plus one type-30 row.
     */
    private List<FundFlowItem> buildShareholdingItems(InstitutionalShareholdingResponse.InstitutionalShareholding_Response.InstitutionalShareholdingData ishd) {
        List<FundFlowItem> items = new ArrayList<>();
        FundFlowItem item = new FundFlowItem();
        item.setItemType(18);
        item.setTitle("席位持股榜");
        item.dateText = formatUpdateDate(ishd.getDate());
        items.add(item);
        // Only latest is read; an empty or null latest returns before the permission row is added.
        if (EmptyCheckUtils.isEmpty(ishd.latest)) {
            FundFlowItem empty = new FundFlowItem();
            empty.setItemType(30);
            items.add(empty);
            return items;
        }
        // The same 9-row cap and two-row cut without "gzdx" as the other builders; rows are type
        // 17 and carry no Goods.
        int count = fullList.c() ? ishd.latest.length : Math.min(ishd.latest.length, 9);
        int added = 0;
        for (int i = 0; i < count; i++) {
            InstitutionalShareholdingResponse.InstitutionalShareholding_Response.InstitutionalShareholdingData.InstitutionalShareholdingDetail datum
                    = ishd.latest[i];
            FundFlowItem fitem = new FundFlowItem();
            fitem.setItemType(17);
            fitem.org = datum.getOrg();
            fitem.name = datum.getName();
            fitem.decrease = datum.getDecr();
            fitem.increase = datum.getIncr();
            fitem.total = datum.getTotal();
            items.add(fitem);
            added++;
            if (added <= 1 || Auth.checkPermission("gzdx")) {
                continue;
            }
            break;
        }
        if (!Auth.checkPermission("gzdx")) {
            FundFlowItem snackbarItem = new FundFlowItem();
            snackbarItem.setItemType(31);
            items.add(snackbarItem);
        }
        return items;
    }


    /**
     * Static helper that builds a title from a yyyyMMdd int. isWeek adds the weekday in the second
     * slot, and 0 stands for no date yet.
     */
    public static String buildTitle(boolean isWeek, int lastBatchDate) {
        if (isWeek) {
            // With no date in week mode, fixed placeholder text fills both MessageFormat slots
            // instead of calling TimeUtil with "0".
            if (lastBatchDate == 0) {
                return MessageFormat.format("以下活跃股数据{0}（{1}）盘后更新", " 月 日", "周 ");
            }
            String date = String.valueOf(lastBatchDate);
            String day = TimeUtil.reformatDate(date, TimeUtil.SOURCE_PATTERN, TimeUtil.TARGET_PATTERN);
            String week = TimeUtil.toWeekDay(date, "yyyyMMdd", "周");
            return MessageFormat.format("以下活跃股数据{0}（{1}）盘后更新", day, week);
        }
        // Outside week mode, no date means an empty title; otherwise the reformatted day is
        // followed by the update suffix.
        if (lastBatchDate == 0) {
            return "";
        }
        String date = String.valueOf(lastBatchDate);
        String day = TimeUtil.reformatDate(date, TimeUtil.SOURCE_PATTERN, TimeUtil.TARGET_PATTERN);
        return day + "盘后更新";
    }

    /**
     * The int is turned into a string and read as yyyyMMdd; the "M月d日" target pattern prints month
     * and day without leading zeros.
     */
    private String formatUpdateDate(int date) {
        return TimeUtil.formatDate("" + date, "yyyyMMdd", "M月d日盘后更新");
    }

    /**
     * Whether the list is empty or has an empty placeholder among its first five items.
     */
    public boolean hasNoData(List<FundFlowItem> it) {
        if (EmptyCheckUtils.isEmptyList(it)) {
            return true;
        }
        // For a shared-holding list [type 24 header, type 30] the scan returns true at index 1. A
        // type-30 row at index 5 or later is never seen.
        for (int i = 0; i < it.size(); i++) {
            if (i >= 5) {
                return false;
            }
            FundFlowItem item = it.get(i);
            if (item.getItemType() == 30) {
                return true;
            }
        }
        return false;
    }


    /**
     * Orders items by sum; direction 2 sorts descending, and sell tabs reverse the order.
     */
    private int compareItems(int direction, FundFlowItem item1, FundFlowItem item2) {
        // sum is a long, and the values are compared with == and > rather than subtracted, so a
        // large difference cannot overflow the int result.
        long a = item1.sum;
        long b = item2.sum;
        // Equal sums return 0, and the stable sort then keeps their original order.
        if (a == b) {
            return 0;
        }
        // tabType is read from the field, not passed in, so the sort direction follows the current
        // tab.
        boolean isSell = isSellTab(tabType);
        int sign = isSell ? -1 : 1;
        // Trace with sums 5 and 3 on buy tab 2 with direction 2: 5 > 3 gives 1 * -1 * 1 = -1, so 5
        // sorts first. On sell tab 3 it gives 1 * -1 * -1 = 1, so 3 sorts first. Any direction
        // other than 2 flips both results.
        int revSign = direction == 2 ? -1 : 1;
        if (a > b) {
            return 1 * revSign * sign;
        }
        return -1 * revSign * sign;
    }

    /**
     * The sell half of each pair: 3 (stocks), 6 (industry), 8 (concept) and 22 (seats). It decides
     * both the net-amount label and the sort flip.
     */
    public boolean isSellTab(int tab) {
        return tab == 3
                || tab == 6
                || tab == 8
                || tab == 22;
    }

    /**
     * The buy half of each pair, 2, 5, 7 and 21, matching the tabs that loadData calls with
     * direction 1.
     */
    public boolean isBuyTab(int tab) {
        return tab == 2
                || tab == 5
                || tab == 7
                || tab == 21;
    }
}
