/*
 * Requests three stock rankings in one protobuf call and shows them as expandable groups in a
 * scrolling table. requestRankList builds one sort request per ranking through buildSortRequest
 * and sends them together. On the main thread it rebuilds the adapter data as one header per
 * ranking, with one child row per goods. Each header's expanded or collapsed state is read before
 * the rebuild and applied again afterwards, so a refresh keeps what the user had open. The
 * provider's onBound hook calls the registered RefreshListener, and initCells sizes the columns
 * once at construction.
 */
package cn.galvizo.level2.main.marketnew.newsbvm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.ScrollProvider;
import app.list.model.TableItem;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.callback.RefreshListener;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.main.marketnew.pojo.GoodsExpandableItem;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BasicSbViewModel extends BaseViewModel {
    /**
     * Holds the table data that requestRankList clears and rebuilds on each response; expand and
     * collapse calls go through its inner adapter.
     */
    public ScrollProvider adapter;

    /**
     * Passed as the limit size of every sort request, so each ranking asks for at most 8 goods.
     */
    private final int pageLimit = 8;
    // 监听器
    private RefreshListener listener;
    /**
     * Value columns, in order; buildSortRequest puts their ids first in the requested field list,
     * and initCells makes one value cell per entry.
     */
    public Field[] fields = new Field[]{Field.PRICE, Field.ZF};
    /**
     * Built once by initCells: a single name cell, plus one value cell per entry of fields.
     */
    public ArrayList<CellSpec> nameCells, valueCells;

    /**
     * Each title is sent as a template name and reused as a key into both the converted response
     * map and the expand-state map, so all three uses must match.
     */
    public final String riseTitle = "涨幅榜";
    public final String fallTitle = "跌幅榜";
    public final String turnoverTitle = "成交额榜";
    /**
     * Refilled on each response and also handed to the matching header item, so the header and
     * this public field share one list.
     */
    public List<Goods> riseGoods = new ArrayList<>();
    public List<Goods> fallGoods = new ArrayList<>();
    public List<Goods> turnoverGoods = new ArrayList<>();

    public BasicSbViewModel(@NonNull Application application) {
        super(application);

        // Type 0 maps to the group header layout and type 1 to a goods row, the two item types
        // requestRankList creates; any other type gets 0.
        adapter = new ScrollProvider() {

            @Override
            public int layoutForType(int type) {
                switch (type) {
                    case 0:
                        return R.layout.board_item_more;
                    case 1:
                        return R.layout.table_multi_hscroll_item;
                }
                return 0;
            }

            @Override
            public void onBound() {
                // Lets the host start loading once the provider is bound; nothing happens until
                // setListener has been called.
                if (listener != null)
                    listener.onRefresh();
            }
        };

        // Field initialisers have already run here, so fields is set when the cells are sized from
        // it.
        initCells();
    }

    /**
     * 构建排序请求对象
     * @param types 类型标识
     * @param limitSize 获取数量
     * @param ascending true是升序
     * @param sortField 需要按照哪一项排序
     * @return 请求
     */
    private SortedListRequest.SortedList_Request buildSortRequest(SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] types, int limitSize, boolean ascending, int sortField) {
        // 分类
        SortedListRequest.SortedList_Request.ClassTypeList ctl = new SortedListRequest.SortedList_Request.ClassTypeList();
        // The caller's class types become the category filter of this request.
        ctl.exchangeCategory = types;

        // 返回指标fieldid列表
        SortedListRequest.SortedList_Request request = new SortedListRequest.SortedList_Request();
        request.setSystem(ctl);
        // Five fixed ids follow the configured fields. With fields = {PRICE, ZF} the array is 7
        // long: PRICE, ZF, CODE, ZD, PRICE, CLOSE, NAME.
        int[] fiedledIds = new int[fields.length + 5];
        for (int i = 0; i < fields.length; i++) {
            fiedledIds[i] = fields[i].param;
        }
        fiedledIds[fields.length] = Field.CODE.param;
        fiedledIds[fields.length + 1] = Field.ZD.param;
        fiedledIds[fields.length + 2] = Field.PRICE.param;
        fiedledIds[fields.length + 3] = Field.CLOSE.param;
        fiedledIds[fields.length + 4] = Field.NAME.param;
        request.fieldsId = fiedledIds;

        // 排序规则
        SortedListRequest.SortedList_Request.SortOptions sortOption = new SortedListRequest.SortedList_Request.SortOptions();
        // The fall ranking passes true; the rise and turnover rankings pass false so the largest
        // values come first.
        if (ascending) {
            sortOption.setSortAsce(true);
        } else {
            sortOption.setSortAsce(false);
        }
        sortOption.setSortField(sortField);
        request.sortOption = sortOption;

        // 数量
        request.setLimitSize(limitSize);
        return request;
    }

    private void initCells(){
        nameCells = new ArrayList<>();
        valueCells = new ArrayList<>();
        // Each cell takes a third of the screen width, so the name cell and the two value cells
        // span it; a width of 1080 gives 360 per cell.
        float valueWidth = DisplayUtil.getInstance().screenWidth() / 3.0f;

        // Built with a null field, unlike the value cells, which each take one entry of fields.
        nameCells.add(new CellSpec(null, CellNameId.class, valueWidth));
        for (int i = 0; i < fields.length; i++) {
            valueCells.add(new CellSpec(fields[i], CellText.class, valueWidth));
        }
    }

    public void requestRankList(){
        RankListRequest.RankList_Request req = new RankListRequest.RankList_Request();
        // Only slots 0 to 2 are assigned below, one per ranking.
        req.rankListRequest = new RankListRequest.RankList_Request.Request[7];

        // 涨幅榜
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[1];
        classTypes[0] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        // All three rankings filter on the same exchange and category values and differ only in
        // sort direction and sort field.
        classTypes[0].setExchange(1);
        classTypes[0].setCategory(2097152L);
        RankListRequest.RankList_Request.Request riseRequest = new RankListRequest.RankList_Request.Request();
        riseRequest.templateRankRequest = buildSortRequest(classTypes, pageLimit, false, Field.ZF.param);
        riseRequest.setTemplateName(riseTitle);
        req.rankListRequest[0] = riseRequest;

        // 跌幅榜
        classTypes = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[1];
        classTypes[0] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        classTypes[0].setExchange(1);
        classTypes[0].setCategory(2097152L);
        RankListRequest.RankList_Request.Request fallRequest = new RankListRequest.RankList_Request.Request();
        // Same sort field as the rise ranking but ascending, so the opposite end of the order
        // comes back.
        fallRequest.templateRankRequest = buildSortRequest(classTypes, pageLimit, true, Field.ZF.param);
        fallRequest.setTemplateName(fallTitle);
        req.rankListRequest[1] = fallRequest;

        // 成交额榜
        classTypes = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[1];
        classTypes[0] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        classTypes[0].setExchange(1);
        classTypes[0].setCategory(2097152L);
        RankListRequest.RankList_Request.Request turnoverRequest = new RankListRequest.RankList_Request.Request();
        // Sorted on Field.ZJE, descending, rather than on the field used by the other two
        // rankings.
        turnoverRequest.templateRankRequest = buildSortRequest(classTypes, pageLimit, false, Field.ZJE.param);
        turnoverRequest.setTemplateName(turnoverTitle);
        req.rankListRequest[2] = turnoverRequest;

        RxRequest request = new RxRequest<>();
        // The combined request goes out under protocol id 2600 with req as its protobuf body.
        request.setProtocolId("2600");
        request.setProtobufBody(req);
        request.setContentType("application/x-protobuf-v3");

        // The response is mapped to RankList_Response on a computation thread, and the adapter is
        // only touched after switching to the main thread.
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {

                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> result) {
                        RankListResponse.RankList_Response resp = result.getResult();
                        // The converter returns goods lists keyed by template name, which is why
                        // the titles are used as lookup keys below.
                        ConcurrentHashMap<String, ArrayList<Goods>> rankmap = new RankListConverter().convertRankList(resp);
                        // The lists are reused rather than replaced, so holders of the public
                        // fields see the new rows.
                        riseGoods.clear();
                        fallGoods.clear();
                        turnoverGoods.clear();

                        // Records each header's expanded flag by title before the data is cleared;
                        // on the first response the data is empty and so is this map.
                        HashMap<String, Boolean> expandHelpMap = new HashMap<>();
                        int newSize = adapter.adapter.getData().size();
                        for (int i = 0; i < newSize; i++) {
                            TableItem item = adapter.adapter.getData().get(i);
                            if (item instanceof BoardItemMoreData) {
                                BoardItemMoreData bimd = (BoardItemMoreData) item;
                                Boolean isExpand = bimd.isExpanded();
                                expandHelpMap.put(bimd.bkName, isExpand);
                            }
                        }

                        // Old headers and any visible child rows are dropped together; only new
                        // items follow.
                        adapter.adapter.getData().clear();
                        // 添加涨幅数据
                        BoardItemMoreData riseItem = new BoardItemMoreData();
                        riseItem.setItemType(0);
                        riseItem.bkName = riseTitle;
                        // rankmap must hold a list under this title, because a missing key passes
                        // null to addAll, which throws NullPointerException.
                        riseGoods.addAll(rankmap.get(riseTitle));
                        riseItem.goods = riseGoods;
                        adapter.adapter.getData().add(riseItem);

                        // Rows are attached as the header's sub-items rather than added to the
                        // data directly; the expand step below decides whether they show.
                        List<TableItem> riseItemList = new ArrayList<>();
                        for (int i = 0; i < riseGoods.size(); i++) {
                            GoodsExpandableItem item = new GoodsExpandableItem();
                            item.setItemType(1);
                            item.goods = riseGoods.get(i);
                            riseItemList.add(item);
                        }
                        riseItem.setSubItems(riseItemList);

                        // 添加跌幅数据
                        BoardItemMoreData fallItem = new BoardItemMoreData();
                        fallItem.setItemType(0);
                        fallItem.bkName = fallTitle;
                        fallGoods.addAll(rankmap.get(fallTitle));
                        fallItem.goods = fallGoods;
                        adapter.adapter.getData().add(fallItem);

                        List<TableItem> fallItemList = new ArrayList<>();
                        for (int i = 0; i < fallGoods.size(); i++) {
                            GoodsExpandableItem item = new GoodsExpandableItem();
                            item.setItemType(1);
                            item.goods = fallGoods.get(i);
                            fallItemList.add(item);
                        }
                        fallItem.setSubItems(fallItemList);

                        // 添加成交额数据
                        BoardItemMoreData turnoverItem = new BoardItemMoreData();
                        turnoverItem.setItemType(0);
                        turnoverItem.bkName = turnoverTitle;
                        turnoverGoods.addAll(rankmap.get(turnoverTitle));
                        turnoverItem.goods = turnoverGoods;
                        adapter.adapter.getData().add(turnoverItem);

                        List<TableItem> turnoverItemList = new ArrayList<>();
                        for (int i = 0; i < turnoverGoods.size(); i++) {
                            GoodsExpandableItem item = new GoodsExpandableItem();
                            item.setItemType(1);
                            item.goods = turnoverGoods.get(i);
                            turnoverItemList.add(item);
                        }
                        turnoverItem.setSubItems(turnoverItemList);
                        adapter.notifyDataChanged();

                        // Expanding can change the list, so the bound is re-read after each expand
                        // or collapse.
                        int newSize2 = adapter.adapter.getData().size();
                        for (int i = 0; i < newSize2; i++) {
                            TableItem item = adapter.adapter.getData().get(i);
                            // Type 0 items are the BoardItemMoreData headers built above, so the
                            // cast holds; type 1 child rows are skipped.
                            if (item.getItemType() == 0) {
                                BoardItemMoreData bimd = (BoardItemMoreData) item;
                                if (expandHelpMap.containsKey(bimd.bkName)){
                                    Boolean isExpand = expandHelpMap.get(bimd.bkName);
                                    if (adapter.adapter != null){
                                        if (isExpand != null && isExpand) {
                                            // Data index plus header count gives the adapter
                                            // position. If expanding the rise header adds its 8
                                            // rows after it, the fall header is next found at
                                            // index 9.
                                            adapter.adapter.expand(adapter.adapter.getHeaderLayoutCount() + i, false);
                                            // The arrow points down for an expanded group and
                                            // right for a collapsed one.
                                            bimd.shrinkOrExtendId = Theme.ic_down_arrow;
                                        } else {
                                            adapter.adapter.collapse(adapter.adapter.getHeaderLayoutCount() + i, false);
                                            bimd.shrinkOrExtendId = Theme.ic_right_arrow;
                                        }
                                        newSize2 = adapter.adapter.getData().size();
                                    }
                                }else{
                                    // A title with no recorded state, as on the first load, opens
                                    // expanded.
                                    if (adapter.adapter != null){
                                        adapter.adapter.expand(adapter.adapter.getHeaderLayoutCount() + i, false);
                                        bimd.shrinkOrExtendId = Theme.ic_down_arrow;
                                        newSize2 = adapter.adapter.getData().size();
                                    }
                                }
                            }
                        }

                        // A single full refresh runs after all expand and collapse calls.
                        if (newSize2 > 0){
                            adapter.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only ResponseSubscriber's handling runs, and the adapter keeps its
                        // previous rows.
                        super.onError(t);
                    }

                }));

    }

    /**
     * Called from the provider's onBound; a new listener replaces the old one.
     */
    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }
}
