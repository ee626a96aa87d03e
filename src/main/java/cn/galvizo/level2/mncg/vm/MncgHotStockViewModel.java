/*
 * Shows a sortable table of hot stocks in a grid with fixed and scrolling columns. loadTopStocks
 * fetches the stock list over HTTP, turns each security code into a numeric goods id, stores the
 * ids in goodsIds and then calls refresh. refresh builds a protobuf rank-list request with one
 * custom-goods template covering exactly those ids and sorted by sortField and sortOrder.
 * requestRankList sends that request under protocol id 2600 and copies the returned rows into the
 * single GoodRecyclerAdapter. The column layout is built once in init from the columns array: the
 * first column sits in the fixed area beside the name cell and the rest scroll.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNoNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
import cn.galvizo.level2.mncg.pojo.MncgTopStockResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;

import json.ClassResponseMapper;
import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MncgHotStockViewModel extends BaseViewModel {
    public ObservableField<GoodRecyclerAdapter> tableAdapter;
    public ObservableField<ArrayList<CellSpec>> fixedHeaders;
    public ObservableField<ArrayList<CellSpec>> scrollHeaders;
    public ObservableField<ArrayList<CellSpec>> fixedCells;
    public ObservableField<ArrayList<CellSpec>> scrollCells;

    public String title;

    /**
     * columns[0] is placed in the fixed area and columns 1 onward in the scrolling area; refresh
     * also requests these fields' params ahead of name, code and ZD.
     */
    private Field[] columns = {Field.PRICE, Field.ZF, Field.ZLJM};

    /**
     * Written by loadTopStocks and read by buildRankRequest; calling refresh before any load sends
     * an empty goods list with a limit of 0.
     */
    private List<Integer> goodsIds = new ArrayList<>();

    public Field sortField = Field.PRICE;//排序的字段
    /**
     * Both sort fields are copied into the query at refresh time, so a change takes effect on the
     * next refresh.
     */
    public int sortOrder = -1;//排序 0无 1升 -1降

    public MncgHotStockViewModel(@NonNull Application application) {
        super(application);

        init();
    }

    /**
     * 请求排行数据
     */
    private void requestRankList(SortedListQuery rp, RankListRequest.RankList_Request req) {
        RxRequest<RankListResponse.RankList_Response> tm = new RxRequest<>();
        tm.setProtocolId("2600");
        tm.setProtobufBody(req);
        tm.setContentType("application/x-protobuf-v3");
        // Response mapping runs on the computation scheduler; only the handling below moves to the
        // main thread, where the adapter is touched.
        compose(requestBusiness(tm).observeOn(Schedulers.computation()).flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> response) {
                        RankListResponse.RankList_Response ret = response.getResult();
                        // The converter groups the returned rows by template name, and the keys
                        // looked up below are those template names.
                        ConcurrentHashMap<String, ArrayList<Goods>> goods = new RankListConverter().convertRankList(ret);
                        RankListResponse.RankList_Response.Response[] rsps = ret.rankListResponse;
                        boolean fulshData = false;//刷新
                        // When the result has more than one group, the begin position comes from
                        // the second response entry; otherwise it comes from the first.
                        int itemOffset = rsps[goods.size() > 1 ? 1 : 0].templateRankResponse.requestParams
                                .getBeginPosition();
                        // Rows are applied only when the response's begin position equals the
                        // offset this query holds; otherwise the table is left unchanged.
                        if (itemOffset == rp.offset) {
                            // A 长列表 group replaces the query's rows entirely and marks that the
                            // adapter must be cleared before the rows are added back.
                            if (goods.containsKey("长列表")) {
                                rp.hasMore = false;
                                rp.items.clear();
                                for (Goods gd : goods.get("长列表")) {
                                    rp.items.add(gd);
                                }
                                fulshData = true;
                            }

                            GoodRecyclerAdapter ra = tableAdapter.get();
                            // Range rows are appended starting at index itemOffset; with
                            // itemOffset 0 and 5 returned rows, all 5 are added. The adapter is
                            // cleared only when at least one row came back, so an empty range
                            // leaves the existing table rows.
                            if (goods.containsKey("区间列表")) {
                                int currentSize = rp.items.size() == 0 ? goodsIds.size() : rp.items.size();
                                ArrayList<Goods> list = goods.get("区间列表");
                                int innerSize = list.size();
                                for (int i = itemOffset; i < innerSize; i++) {
                                    rp.items.add(list.get(i));
                                }

                                if (innerSize > 0) {
                                    ra.items.clear();
                                }
                            }
                            if (fulshData) {
                                ra.items.clear();
                            }
                            // The accumulated query rows are copied into the adapter, and
                            // notifyChange on the observable makes the binding pick up the new
                            // contents.
                            ra.items.addAll(rp.items);
                            tableAdapter.notifyChange();
                        }
                    }
                }));
    }

    /**
     * A sortOrder of 0 omits sort options, 1 sorts ascending and any other nonzero value, such as
     * the default -1, sorts descending on the query's sort field.
     */
    private RankListRequest.RankList_Request.Request buildRankRequest(SortedListQuery rp) {
        RankListRequest.RankList_Request.Request templateReq = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sortReq = new SortedListRequest.SortedList_Request();
        if (rp.sortOrder != 0) {
            SortedListRequest.SortedList_Request.SortOptions ops = new SortedListRequest.SortedList_Request.SortOptions();
            boolean isAsc = rp.sortOrder == 1;
            ops.setSortAsce(isAsc);
            ops.setSortField(rp.sortField.param);
            sortReq.sortOption = ops;
        }
        sortReq.fieldsId = rp.fieldIds;
        // The limit equals the number of ids, so every requested stock fits in one page; for
        // example, 20 ids give a limit of 20.
        sortReq.setLimitSize(goodsIds.size());
        SortedListRequest.SortedList_Request.GoodsList gl = new SortedListRequest.SortedList_Request.GoodsList();
        gl.goodsId = new int[goodsIds.size()];
        for (int i = 0; i < goodsIds.size(); i++) {
            gl.goodsId[i] = goodsIds.get(i);
        }
        sortReq.setCustom(gl);
        templateReq.templateRankRequest = sortReq;
        // This template name must match the key that requestRankList looks up in the converted
        // result, or the rows are never applied.
        templateReq.setTemplateName("区间列表");
        return templateReq;
    }

    private void buildColumns() {
        ArrayList<CellSpec> tmpHeaders = new ArrayList<>();
        ArrayList<CellSpec> tmpHeaders2 = new ArrayList<>();
        ArrayList<CellSpec> tmpCells = new ArrayList<>();
        ArrayList<CellSpec> tmpCells2 = new ArrayList<>();

        // Every cell, fixed or scrolling, is a quarter of the screen width; on a 1080-pixel-wide
        // screen each is 270.
        float fixedCW = DisplayUtil.getInstance().screenWidth() / 4f;

        // The fixed area holds a name/id cell with no field followed by the first column; the
        // headers below mirror that pair with a name header and the first column's header.
        tmpCells.add(new CellSpec(null, CellNoNameId.class, fixedCW));
        tmpCells.add(new CellSpec(columns[0], CellText.class, fixedCW));

        tmpHeaders.add(new CellSpec(Field.NAME, CellHeader.class, fixedCW, new Object[]{new CellHeader.HeaderParam(
                "名称",
                false)}));
        tmpHeaders.add(new CellSpec(columns[0], CellHeader.class, fixedCW));

        // Starting at index 1 keeps columns[0] out of the scrolling area, since it is already in
        // the fixed area.
        for (int i = 1; i < columns.length; i++) {
            tmpCells2.add(new CellSpec(columns[i], CellText.class, fixedCW));
            tmpHeaders2.add(new CellSpec(columns[i], CellHeader.class, fixedCW));
        }

        fixedHeaders.set(tmpHeaders);
        scrollHeaders.set(tmpHeaders2);
        fixedCells.set(tmpCells);
        scrollCells.set(tmpCells2);
    }

    private void init() {
        title = "今日热门股";

        tableAdapter = new ObservableField<>();
        fixedHeaders = new ObservableField<>();
        scrollHeaders = new ObservableField<>();
        fixedCells = new ObservableField<>();
        scrollCells = new ObservableField<>();

        buildColumns();

        // The adapter is created once; later responses refill its items rather than replacing it.
        GoodRecyclerAdapter adapter = new GoodRecyclerAdapter(getApplication());
        tableAdapter.set(adapter);
    }

    /**
     * Each refresh builds a new query object, so the row list that requestRankList fills starts
     * empty.
     */
    public void refresh() {
        SortedListQuery rp = new SortedListQuery();
        rp.sortOrder = sortOrder;
        rp.sortField = sortField;
        // With three columns the array holds 6 ids: the three column params, then NAME, CODE and
        // ZD, in that order.
        int[] fields = new int[columns.length + 3];
        int i = 0;
        for (; i < columns.length; i++) {
            fields[i] = columns[i].param;
        }
        fields[i] = Field.NAME.param;
        fields[i + 1] = Field.CODE.param;
        fields[i + 2] = Field.ZD.param;
        rp.fieldIds = fields;
        RankListRequest.RankList_Request req = new RankListRequest.RankList_Request();

        // Only one template request is sent, the custom-goods range list built from goodsIds.
        req.rankListRequest = new RankListRequest.RankList_Request.Request[1];
        req.rankListRequest[0] = buildRankRequest(rp);
        requestRankList(rp, req);
    }

    public void loadTopStocks() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("http://mt.stocksim.example/api/mobile/trade/TopStock")
                .get()
                .flatMap(new ClassResponseMapper(MncgTopStockResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgTopStockResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgTopStockResult> response) {
                        MncgTopStockResult result = response.getResult();
                        // An empty list returns early, keeping the previous ids and table
                        // contents.
                        if (ArrayUtils.isEmptyList(result.data)) {
                            return;
                        }
                        // The ids are replaced only after a non-empty list has arrived.
                        goodsIds.clear();

                        for (MncgTopStockResult.MncgTopStockItem item : result.data) {
                            StockItem stock = new StockItem();
                            try {
                                stock.name = item.secuname;
                                String code = item.secucode;
                                // Codes starting with 0 or 3 get a leading 1 before parsing, so
                                // "000001" becomes "1000001" and parses to 1000001; a code such as
                                // "600000" is parsed unchanged.
                                if (!TextUtils.isEmpty(code) && (code.startsWith("0") || code.startsWith("3"))) {
                                    code = "1" + code;
                                }
                                stock.code = Integer.valueOf(code);
                            } catch (Exception e) {
                                stock.rawCode = item.secucode;
                                continue;
                            }

                            goodsIds.add(stock.code);
                        }

                        // refresh runs only after goodsIds has been rebuilt, so the rank request
                        // always covers the latest list.
                        refresh();
                    }
                }));
    }

    /**
     * Scratch holder for one parsed entry; only its code is carried into goodsIds.
     */
    private class StockItem {
        String name;
        int code;
        String rawCode;
    }

}
