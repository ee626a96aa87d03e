/*
 * Builds a grouped list of strategy cards for a data-bound list, then fills each card's stock rows
 * with live quotes. loadPlatformStrategies posts to a JSON endpoint and groups the returned items
 * by type into itemsByType. It then flattens the groups into adapter.datas as title, card and gap
 * rows, and collects every shown stock id into goodsIds. When any id was collected it calls
 * loadGoodsQuotes, which sends a protobuf sorted-list request for those ids, merges the answers
 * into goodsList and copies the fieldList values into each matching card row before redrawing.
 * When no id was collected the list is redrawn at once.
 */
package cn.galvizo.level2.main.master.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.master.pojo.ClIiveRoomData;
import cn.galvizo.level2.main.master.pojo.ClItemData;
import cn.galvizo.level2.main.master.pojo.ClItemStockPoolData;
import cn.galvizo.level2.main.master.pojo.ClStockData;
import cn.galvizo.level2.main.master.strategy.PlaceholderItem;
import cn.galvizo.level2.main.master.strategy.StrategyCard;
import cn.galvizo.level2.main.master.strategy.StrategyTitle;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Field;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

import json.ComRespMapper;
import json.ProtoResponseMapper;

import nano.SortedListRequest;
import nano.SortedListResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CLViewModel extends BaseViewModel {

    /**
     * Quote fields used for every stock: buildFieldIds puts their params first in the request, and
     * loadGoodsQuotes copies exactly these fields into each card row's goods.
     */
    private Field[] fieldList = new Field[]{Field.ZF, Field.NAME, Field.CODE, Field.CLOSE, Field.RZRQ, Field.ZD};
    /**
     * Set to 64 after a strategy response, a strategy error and a quote response alike.
     */
    public ObservableIntX loadState = new ObservableIntX();
    /**
     * Set to 1 when adapter.datas ends up empty and to 2 otherwise, after both success and failure
     * of the strategy request.
     */
    public ObservableIntX emptyState = new ObservableIntX();
    /**
     * Distinct item types in the order they are first seen in the response; the position k of a
     * name is the key into itemsByType and selects the group title.
     */
    private List<String> typeNames = new ArrayList<>();
    /**
     * Cards per type, keyed by the type's position in typeNames rather than by any id, so keys run
     * from 0 to typeNames.size() - 1 and get(n) in the flattening loop lines up with
     * typeNames.get(n).
     */
    private SparseArray<List<StrategyCard>> itemsByType = new SparseArray<>();
    /**
     * Quote objects for goodsIds, created by the first quote response after a clear and then
     * looked up by id while its size still equals goodsIds.length.
     */
    private List<Goods> goodsList = new ArrayList<>();
    /**
     * Ids of every stock shown on any card, in card order; an id shown on two cards appears twice.
     */
    private List<Integer> goodsIdList = new ArrayList<>();
    /**
     * Array copy of goodsIdList used as the quote request body and its size limit; it is only
     * rebuilt when goodsIdList is non-empty, so otherwise it keeps the ids of an earlier load.
     */
    private int[] goodsIds;

    public CLViewModel(@NonNull Application application) {
        super(application);

        init();
    }

    private void init() {

    }

    /**
     * Maps each row object to its layout: a StrategyTitle heads a group, a StrategyCard is a card
     * and a PlaceholderItem is the gap between groups; any other object gets 0.
     */
    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object o) {
            if (o instanceof StrategyTitle) {
                return R.layout.cl_wave_title;
            }
            if (o instanceof StrategyCard) {
                return R.layout.cl_item;
            }
            if (o instanceof PlaceholderItem) {
                return R.layout.cl_price_title_gap;
            }
            return 0;
        }

    };

    /**
     * Returns extraCount + fieldList.length ints whose first fieldList.length slots hold the field
     * params in fieldList order; the extraCount slots after them keep Java's default 0. With
     * extraCount 5 and the six fields here the result has 11 entries.
     */
    private int[] buildFieldIds(int extraCount) {
        int size = extraCount + fieldList.length;
        int[] arr = new int[size];
        int i = 0;
        for (; i < fieldList.length; i++) {
            arr[i] = fieldList[i].param;
        }
        return arr;
    }

    /**
     * Rebuilds typeNames, itemsByType and adapter.datas from scratch, but only when the response
     * has items. adapter.datas and goodsIdList are cleared inside that branch, so an empty detail
     * keeps the previous rows and re-requests quotes for the previous ids. Redrawing happens here
     * only when no stock ids are left; otherwise it waits for loadGoodsQuotes.
     */
    public void loadPlatformStrategies() {
        String url = "https://api.example/SmartInvestment/PlatformStrategy/all";
        CachedApiRequest request = new CachedApiRequest(vmTag)
                .setUrl(url);

        compose(request.post().flatMap(new ComRespMapper(new TypeToken<ComResp<ArrayList<ClItemData>>>() {
        }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<ArrayList<ClItemData>>>() {
                    @Override
                    public void onNext(ComResp<ArrayList<ClItemData>> arrayListComResp) {
                        loadState.set(64);
                        ArrayList<ClItemData> datas = arrayListComResp.detail;
                        if (!ArrayUtils.isEmptyList(datas)) {
                            adapter.datas.clear();
                            typeNames.clear();
                            // flag holds the type of the previous item, and the known names are
                            // scanned only when the type changes from that item. For types A, A,
                            // B, A, C this yields typeNames A, B, C.
                            String flag = "";
                            for (ClItemData itemData : datas) {
                                if (flag.equals("")) {
                                    flag = itemData.type;
                                    typeNames.add(itemData.type);
                                } else if (!flag.equals(itemData.type)) {
                                    flag = itemData.type;
                                    boolean exist = false;
                                    for (int i = 0; i < typeNames.size(); i++) {
                                        if (typeNames.get(i).equals(flag)) {
                                            exist = true;
                                            break;
                                        }
                                    }
                                    if (!exist) {
                                        typeNames.add(flag);
                                    }
                                }
                            }
                            itemsByType.clear();

                            // Counts unlocked cards across all groups; the count sizes strategyIds
                            // and strategyNames below.
                            int TotalUnlockStrategyCount = 0;
                            goodsIdList.clear();
                            // Builds the cards for each type by scanning all of datas once per
                            // type. Cards keep their response order within a group, and
                            // goodsIdList fills group by group rather than in response order.
                            for (int k = 0; k < typeNames.size(); k++) {
                                String typeName = typeNames.get(k);
                                List<StrategyCard> tempSame = new ArrayList<>();
                                for (int i = 0; i < datas.size(); i++) {
                                    ClItemData itemData = datas.get(i);
                                    if (typeName.equals(itemData.type)) {
                                        // Card fields are filled under their card names: count
                                        // takes the strategy id and trackId the strategy name, and
                                        // the id and name arrays below read these back.
                                        StrategyCard audit = new StrategyCard();
                                        audit.unlocked = itemData.authed;
                                        if (audit.unlocked) {
                                            TotalUnlockStrategyCount++;
                                        }
                                        audit.authMessage = itemData.noAuthDirectUrl;
                                        audit.count = itemData.strategyId;
                                        audit.trackId = itemData.strategyName;
                                        audit.name = "更多 ";
                                        audit.hasNewReply = itemData.answerNumber > 0;
                                        // The fresh-content time is used only when a liveRoom
                                        // exists and the time is positive; otherwise startDate is
                                        // an empty string.
                                        long dateTime = itemData.liveRoom != null && itemData.liveRoom.freshContentTime > 0 ? itemData.liveRoom.freshContentTime : 0;
                                        audit.startDate = (dateTime > 0 ? DateUtils.formatMillis(dateTime, DateUtils.DEFAULT_PATTERN) : "");
                                        audit.endDate = itemData.liveRoom != null ? itemData.liveRoom.freshContent : "";
                                        audit.selected = itemData.isBright;
                                        if (!ArrayUtils.isEmptyList(itemData.stockPoolList)) {
                                            // Only the first three stock pools are used, and each
                                            // adds at most one row, taken from the first stock of
                                            // its stockList, so a card shows 0 to 3 rows.
                                            int pushCount = Math.min(itemData.stockPoolList.size(), 3);
                                            String joinIdList = "";
                                            String joinFundIdList = "";
                                            String joinFundNameList = "";
                                            String joinTimeList = "";
                                            for (int j = 0; j < pushCount; j++) {
                                                ClItemStockPoolData stockPool = itemData.stockPoolList.get(j);
                                                // A pool with an empty stockList is skipped, but
                                                // currentIndex and setStatus still get the pool
                                                // position j, so skipping pool 1 gives rows indexed
                                                // 0 and 2.
                                                if (!ArrayUtils.isEmptyList(stockPool.stockList)) {
                                                    ClStockData stockData = stockPool.stockList.get(0);
                                                    StrategyCard.StrategyItem stock = audit.new StrategyItem();
                                                    stock.sortIndex = stockData.exchange;
                                                    stock.timestamp = stockData.category;
                                                    // Names on locked cards are masked, while the code
                                                    // in subtitle is still filled.
                                                    stock.title = audit.unlocked ? stockData.name : "****";
                                                    stock.goodId = stockData.id;
                                                    // Each joined list gets a comma after every entry,
                                                    // so stock ids 101 and 202 give "101,202,".
                                                    joinIdList += stockData.id + ",";
                                                    joinFundIdList += stockPool.stockPoolId + ",";
                                                    joinFundNameList += stockPool.stockPoolName + ",";
                                                    stock.currentIndex = j;
                                                    stock.subtitle = stockData.code;
                                                    stock.imageUrl = "0.00%";
                                                    stock.description = stockPool.stockPoolName;
                                                    stock.setStatus(j);
                                                    stock.publishTime = stockData.times != null && stockData.times.size() > 0 ? stockData.times.get(0) : 0L;
                                                    joinTimeList += stock.formatDate(stock.publishTime) + ",";
                                                    audit.items.add(stock);
                                                    // The row goes into both items and the card's own
                                                    // adapter, and its id goes into goodsIdList for the
                                                    // quote request.
                                                    audit.adapter.datas.add(stock);
                                                    goodsIdList.add(stockData.id);
                                                }
                                            }
                                            // Runs after the pool loop, so every row of the card
                                            // carries the complete joined lists and not only the
                                            // entries added before it.
                                            for (int j = 0; j < audit.items.size(); j++) {
                                                StrategyCard.StrategyItem si = audit.items.get(j);
                                                si.goodIds = joinIdList;
                                                si.clIds = joinFundIdList;
                                                si.clNames = joinFundNameList;
                                                si.clDates = joinTimeList;
                                            }
                                        }
                                        tempSame.add(audit);
                                    }
                                }
                                itemsByType.put(k, tempSame);
                            }
                            if (itemsByType.size() > 0) {
                                String strategyIds[] = null;
                                String strategyNames[] = null;
                                // The arrays stay null when no card is unlocked. They are only
                                // indexed inside the unlocked branch below, which cannot run in
                                // that case.
                                if (TotalUnlockStrategyCount > 0) {
                                    strategyIds = new String[TotalUnlockStrategyCount];
                                    strategyNames = new String[TotalUnlockStrategyCount];
                                }
                                // Numbers unlocked cards from 0 across all groups in display
                                // order, which is also their slot order in the arrays; unlocked
                                // cards in groups of sizes 2 and 1 get 0, 1 and 2.
                                int intId = -1;

                                for (int n = 0; n < itemsByType.size(); n++) {
                                    // A PlaceholderItem goes only between groups, so two groups
                                    // give title, cards, placeholder, title, cards.
                                    adapter.datas.add(new StrategyTitle(typeNames.size() > n ? typeNames.get(n) : ""));
                                    List<StrategyCard> audits = itemsByType.get(n);
                                    adapter.datas.addAll(audits);
                                    if (n < itemsByType.size() - 1) {
                                        adapter.datas.add(new PlaceholderItem());
                                    }
                                    int index = -1;
                                    for (StrategyCard scard : audits) {
                                        index++;

                                        if (scard.unlocked) {
                                            intId++;
                                            if (strategyIds.length > intId) {
                                                strategyIds[intId] = String.valueOf(scard.count);
                                            }
                                            if (strategyNames.length > intId) {
                                                strategyNames[intId] = scard.trackId;
                                            }
                                            scard.strategyIndex = intId;
                                        }
                                        // Every card, locked or not, gets a reference to the same
                                        // shared arrays, while strategyIndex marks the slot of an
                                        // unlocked card.
                                        if (!ArrayUtils.isEmptyObjectArray(strategyIds)) {
                                            scard.strategyIds = strategyIds;
                                        }
                                        if (!ArrayUtils.isEmptyObjectArray(strategyNames)) {
                                            scard.strategyNames = strategyNames;
                                        }
                                        if (index == audits.size() - 1) {
                                            scard.lastInGroup = true;
                                        }
                                    }
                                }
                            }
                        }
                        // This is also evaluated when detail was empty, so previous rows still
                        // count as data.
                        emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                        if (!ArrayUtils.isEmptyList(goodsIdList)) {
                            goodsIds = new int[goodsIdList.size()];
                            for (int i = 0; i < goodsIdList.size(); i++) {
                                goodsIds[i] = goodsIdList.get(i);
                            }
                            // goodsList is emptied first so the quote response builds one fresh
                            // Goods per requested id.
                            goodsList.clear();
                            loadGoodsQuotes();
                        } else {
                            adapter.notifyDataChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Previous rows are kept and the list is not redrawn; only the two state
                        // fields change.
                        super.onError(e);
                        loadState.set(64);
                        emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }
                }));

    }

    /**
     * Does nothing when goodsIds is null or empty. Requests one page from position 0 with a limit
     * equal to the id count, so every requested stock comes back in a single response, with the
     * fields from buildFieldIds(5).
     */
    public void loadGoodsQuotes() {
        if (goodsIds != null && goodsIds.length != 0) {
            SortedListRequest.SortedList_Request.GoodsList custom = new SortedListRequest.SortedList_Request.GoodsList();
            custom.goodsId = this.goodsIds;//要请求的股票ID
            SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
            sortedListRequest.setBeginPosition(0);
            sortedListRequest.setCustom(custom);
            sortedListRequest.fieldsId = buildFieldIds(5);
            sortedListRequest.setLimitSize(goodsIds.length);

            RxRequest<SortedListResponse.SortedList_Response> request = new RxRequest<>();
            request.setProtocolId("2100");
            request.setProtobufBody(sortedListRequest);
            request.setContentType("application/x-protobuf-v3");

            // The protobuf response is mapped on the computation scheduler and handled on the main
            // thread, where adapter rows are touched.
            compose(requestBusiness(request).observeOn(Schedulers.computation())
                    .flatMap(new ProtoResponseMapper(SortedListResponse.SortedList_Response.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<RxRequest<SortedListResponse.SortedList_Response>>() {
                        @Override
                        public void onNext(RxRequest<SortedListResponse.SortedList_Response> sortedListResponseRxRequest) {
                            loadState.set(64);
                            SortedListResponse.SortedList_Response response = sortedListResponseRxRequest.getResult();
                            for (SortedListResponse.SortedList_Response.ValueData r : response.valueList) {
                                int goodsId = r.getGoodsId();
                                Goods goods = null;
                                // goodsList is reused only when it already holds one entry per
                                // requested id, as on a repeated call after a first response.
                                // Otherwise each answer creates a new Goods that is appended.
                                if (goodsList.size() > 0 && goodsList.size() == goodsIds.length) {
                                    for (int i = 0; i < goodsList.size(); i++) {
                                        if (goodsList.get(i).getGoodsId() == goodsId) {
                                            goods = goodsList.get(i);
                                            break;
                                        }
                                    }
                                } else {
                                    goods = new Goods(goodsId);
                                    goodsList.add(goods);
                                }
                                goods.exchange = r.getExchange();
                                goods.category = r.getCategory();
                                // Values are paired by index with response.requestParams.fieldsId,
                                // so the i-th value is stored under the i-th requested field id.
                                for (int j = 0; j < response.requestParams.fieldsId.length; j++) {
                                    goods.setValue(response.requestParams.fieldsId[j], r.fieldValue[j]);
                                }
                            }

                            // Copies only the fieldList values into each row's own goods, taken
                            // from the first Goods whose id equals the row's goodId; a row without
                            // a matching quote keeps its earlier values.
                            for (int i = 0; i < adapter.datas.size(); i++) {
                                Object itemObj = adapter.datas.get(i);
                                if (itemObj instanceof StrategyCard) {
                                    StrategyCard item = (StrategyCard) itemObj;
                                    for (int k = 0; k < item.items.size(); k++) {
                                        StrategyCard.StrategyItem store = item.items.get(k);
                                        for (int j = 0; j < goodsList.size(); j++) {
                                            if (goodsList.get(j).getGoodsId() == store.goodId) {
                                                Goods goods = goodsList.get(j);
                                                for (int s = 0; s < fieldList.length; s++) {
                                                    store.goods.setValue(fieldList[s].param, goods.getValue(fieldList[s].param));
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Rows are still redrawn, only without new quote values.
                            adapter.notifyDataChanged();
                        }
                    }));
        }

    }
}
