/*
 * Loads three ranked stock lists in one protobuf request and turns them into the rows of an
 * expandable table. The constructor builds the ScrollProvider adapter and the column specs.
 * requestRankList uses buildRequest for each of the three boards and sends them together. On the
 * main thread it then rebuilds the adapter data as one header row per board, each with its stock
 * rows as sub items. Before clearing the old rows it records which boards were expanded and
 * reapplies that state afterwards, opening boards it has not seen before. riseGoods, fallGoods and
 * turnoverGoods are cleared and refilled in place on each successful response.
 */
package cn.galvizo.level2.main.marketnew.newsbvm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.callback.RefreshListener;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.main.marketnew.pojo.GoodsExpandableItem;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import app.binding.ScrollProvider;
import app.list.model.TableItem;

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

public class NegotiationViewModel extends BaseViewModel {

    /**
     * Called from the adapter's onBound. It may stay null, which that code checks.
     */
    private RefreshListener callback;
    /**
     * adapter.adapter is the inner list adapter whose data list requestRankList rebuilds and
     * expands.
     */
    public ScrollProvider adapter;

    public ArrayList<CellSpec> nameColumns;
    public ArrayList<CellSpec> valueColumns;
    /**
     * Passed as the limit size for all three sub-requests.
     */
    private final int rowLimit = 8; //设置了每个板块请求的条数

    /**
     * Drives both the value columns built in the constructor and the field ids sent with each
     * request. Columns are built once, while buildRequest reads this array on every call.
     */
    public Field[] fields = new Field[]{

            Field.PRICE,
            Field.ZF,
    };

    /**
     * These names label the header rows and are also sent as template names. onNext looks up the
     * converted results by the same strings, so each name must match on both sides.
     */
    public final String riseBoardName = "涨幅榜";
    public final String fallBoardName = "跌幅榜";
    public final String turnoverBoardName = "成交额榜";

    /**
     * Each list object lives as long as the view model: refreshes clear and refill it, and the
     * board header holds this same object in its goods field.
     */
    public List<Goods> riseGoods = new ArrayList<>();
    public List<Goods> fallGoods = new ArrayList<>();
    public List<Goods> turnoverGoods = new ArrayList<>();

    public NegotiationViewModel(@NonNull Application application) {
        super(application);
        // Type 0 rows are board headers and type 1 rows are stock rows, matching the item types
        // set in onNext.
        adapter = new ScrollProvider() {

            @Override
            public void onBound() {
                if (callback != null) callback.onRefresh();
            }

            @Override
            public int layoutForType(int itemType) {
                if (itemType == 0) return R.layout.board_item_more;
                if (itemType == 1) return R.layout.table_multi_hscroll_item;
                // Any other item type gets layout id 0.
                return 0;
            }

        };
        // Runs after the adapter exists and reads fields, so the column set matches fields at
        // construction time.
        initColumns();
    }

    /**
     * 构建排行榜请求
     **/
    private SortedListRequest.SortedList_Request buildRequest(SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes, int size, boolean isAsc, int sortField) {
        // Builds one sub-request from four parts: the category filter, the requested field ids,
        // the sort direction and field, and the row limit.
        SortedListRequest.SortedList_Request request = new SortedListRequest.SortedList_Request();

        //系统分类
        SortedListRequest.SortedList_Request.ClassTypeList classTypeList = new SortedListRequest.SortedList_Request.ClassTypeList();
        classTypeList.exchangeCategory = classTypes;
        request.setSystem(classTypeList);

        //请求字段
        int count = fields.length + 5;
        // Sized for every entry of fields plus five fixed ids. With the two current fields it
        // holds 7 ids: PRICE, ZF, CODE, ZD, PRICE, CLOSE, NAME.
        int[] fieldIds = new int[count];
        for (int i = 0; i < fields.length; i++) {
            fieldIds[i] = fields[i].param;
        }
        // The fixed ids start right after the configurable ones, so they always fill the last five
        // slots.
        int endIndex = fields.length;
        //附加的固定字段
        fieldIds[endIndex] = Field.CODE.param;
        fieldIds[endIndex + 1] = Field.ZD.param;
        fieldIds[endIndex + 2] = Field.PRICE.param;
        fieldIds[endIndex + 3] = Field.CLOSE.param;
        fieldIds[endIndex + 4] = Field.NAME.param;

        request.fieldsId = fieldIds;

        //排序参数
        SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
        // isAsc false sorts descending, which puts the largest value of sortField first.
        if (isAsc) {
            sortOptions.setSortAsce(true);
        } else {
            sortOptions.setSortAsce(false);
        }
        sortOptions.setSortField(sortField);
        request.sortOption = sortOptions;

        //返回条数
        request.setLimitSize(size);
        return request;
    }

    private void initColumns() {
        nameColumns = new ArrayList<>();
        valueColumns = new ArrayList<>();
        // Each column gets a third of the screen width; for example, 1080 px gives 360 per column.
        // One name column plus two value columns fill the row.
        float contentWidth = DisplayUtil.getInstance().screenWidth() / 3f;
        // The name column carries no Field and uses CellNameId. The value columns follow the order
        // of fields.
        nameColumns.add(new CellSpec(null, CellNameId.class, contentWidth));
        for (int i = 0; i < fields.length; i++) {
            valueColumns.add(new CellSpec(fields[i], CellText.class, contentWidth));
        }
    }

    /**
     * 请求涨幅榜、跌幅榜、成交额榜
     **/
    public void requestRankList() {

        // All three boards travel in one request and come back in one response.
        RankListRequest.RankList_Request rankList_request = new RankListRequest.RankList_Request();

        rankList_request.rankListRequest = new RankListRequest.RankList_Request.Request[7];

        // The three boards use the same exchange and category values and differ only in sort
        // settings.
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] riseType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[]{new SortedListRequest.SortedList_Request.ClassTypeList.ClassType()};
        riseType[0].setExchange(1);
        riseType[0].setCategory(0x80000);
        RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
        // Rise board: sorted by ZF, descending, rowLimit rows, stored in slot 0.
        request.templateRankRequest = buildRequest(riseType,rowLimit,false,Field.ZF.param);
        request.setTemplateName(riseBoardName);
        rankList_request.rankListRequest[0] = request;

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] fallType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[]{new SortedListRequest.SortedList_Request.ClassTypeList.ClassType()};
        fallType[0].setExchange(1);
        fallType[0].setCategory(0x80000);
        RankListRequest.RankList_Request.Request fallRequest = new RankListRequest.RankList_Request.Request();
        // Fall board: the same field ascending, so the lowest ZF values come first, stored in slot
        // 1.
        fallRequest.templateRankRequest = buildRequest(fallType,rowLimit,true,Field.ZF.param);
        fallRequest.setTemplateName(fallBoardName);
        rankList_request.rankListRequest[1] = fallRequest;

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] esType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[]{new SortedListRequest.SortedList_Request.ClassTypeList.ClassType()};
        esType[0].setExchange(1);
        esType[0].setCategory(0x80000);
        RankListRequest.RankList_Request.Request esRequest = new RankListRequest.RankList_Request.Request();
        // Turnover board: sorted by ZJE, descending, stored in slot 2.
        esRequest.templateRankRequest = buildRequest(esType,rowLimit,false,Field.ZJE.param);
        esRequest.setTemplateName(turnoverBoardName);
        rankList_request.rankListRequest[2] = esRequest;

        RxRequest<RankListRequest.RankList_Request> rx = new RxRequest<>();
        rx.setProtocolId("2600");
        rx.setProtobufBody(rankList_request);
        rx.setContentType("application/x-protobuf-v3");

        // Parsing into RankList_Response runs on a computation thread, and the adapter work in
        // onNext runs on the main thread.
        compose(requestBusiness(rx)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<>(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())//指定主线程
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> rankListResponseRxRequest) {

                        RankListResponse.RankList_Response result = rankListResponseRxRequest.getResult();
                        RankListConverter converter = new RankListConverter();
                        // Result map keyed by board template name, each value holding that board's
                        // goods.
                        ConcurrentHashMap<String, ArrayList<Goods>> stringArrayListConcurrentHashMap = converter.convertRankList(result);

                        // Expansion state is captured from the old rows, keyed by board name,
                        // before those rows are cleared.
                        HashMap<String, Boolean> expandMap = new HashMap<>();
                        int size = adapter.adapter.getData().size();

                        // Cleared here rather than in onError, so a failed request leaves the
                        // previous goods in place.
                        riseGoods.clear();
                        fallGoods.clear();
                        turnoverGoods.clear();

                        for (int i = 0; i < size; i++) {
                            TableItem o = adapter.adapter.getData().get(i);
                            if (o instanceof BoardItemMoreData) {
                                BoardItemMoreData item = (BoardItemMoreData) o;
                                boolean isExpand = item.isExpanded();
                                expandMap.put(item.bkName, isExpand);
                            }
                        }

                        // The rebuild starts from an empty list, and old stock rows are discarded
                        // rather than reused.
                        adapter.adapter.getData().clear();

                        //rise
                        BoardItemMoreData boardItemMoreData = new BoardItemMoreData();
                        // Header row for the board. Its goods field and its sub items both come
                        // from riseGoods.
                        boardItemMoreData.setItemType(0);
                        boardItemMoreData.bkName = riseBoardName;

                        // Requires the converted map to contain this board name.
                        riseGoods.addAll(stringArrayListConcurrentHashMap.get(riseBoardName));
                        boardItemMoreData.goods = riseGoods;

                        adapter.adapter.getData().add(boardItemMoreData);
                        List<TableItem> list0 = new ArrayList<>();
                        // One type 1 row per goods entry, wrapping the same Goods objects.
                        for (int a = 0, b = riseGoods.size(); a < b; a++) {
                            GoodsExpandableItem map = new GoodsExpandableItem();
                            map.setItemType(1);
                            map.goods = riseGoods.get(a);
                            list0.add(map);
                        }
                        // Sub items are attached to the header but not added to the data list
                        // here. The expansion pass below decides whether they appear.
                        boardItemMoreData.setSubItems(list0);

                        //fall
                        BoardItemMoreData fallItemMoreData = new BoardItemMoreData();
                        fallItemMoreData.setItemType(0);
                        fallItemMoreData.bkName = fallBoardName;

                        // Same pattern as the rise board, keyed by fallBoardName.
                        fallGoods.addAll(stringArrayListConcurrentHashMap.get(fallBoardName));
                        fallItemMoreData.goods = fallGoods;

                        adapter.adapter.getData().add(fallItemMoreData);
                        List<TableItem> list1 = new ArrayList<>();
                        for (int a = 0, b = fallGoods.size(); a < b; a++) {
                            GoodsExpandableItem map = new GoodsExpandableItem();
                            map.setItemType(1);
                            map.goods = fallGoods.get(a);
                            list1.add(map);
                        }
                        fallItemMoreData.setSubItems(list1);

                        //成交额
                        BoardItemMoreData esItemMoreData = new BoardItemMoreData();
                        esItemMoreData.setItemType(0);
                        esItemMoreData.bkName = turnoverBoardName;

                        turnoverGoods.addAll(stringArrayListConcurrentHashMap.get(turnoverBoardName));
                        esItemMoreData.goods = turnoverGoods;

                        adapter.adapter.getData().add(esItemMoreData);
                        List<TableItem> esList = new ArrayList<>();
                        for (int a = 0, b = turnoverGoods.size(); a < b; a++) {
                            GoodsExpandableItem map = new GoodsExpandableItem();
                            map.setItemType(1);
                            map.goods = turnoverGoods.get(a);
                            esList.add(map);
                        }
                        esItemMoreData.setSubItems(esList);

                        // Fires while only the three header rows are in the data list, before any
                        // expansion is applied.
                        adapter.notifyDataChanged();

                        //维持存在板块的扩展模式
                        int finalSize = adapter.adapter.getData().size();
                        // The loop bound is reread after each expand or collapse because the data
                        // list length can change. Any rows that appear during the walk have type 1
                        // and are skipped.
                        for (int i = 0; i < finalSize; i++) {
                            TableItem tableItem = adapter.adapter.getData().get(i);
                            // Only header rows carry type 0, which is what makes the cast below
                            // hold.
                            if(tableItem.getItemType() == 0){
                                BoardItemMoreData itemMoreData = (BoardItemMoreData) tableItem;
                                if (expandMap.containsKey(itemMoreData.bkName)) {
                                    Boolean ex = expandMap.get(itemMoreData.bkName);
                                    if (adapter.adapter != null) {
                                        if (ex != null && ex) {
                                            // Adapter positions count header layouts ahead of the
                                            // data, so the data index is offset by
                                            // getHeaderLayoutCount. For example, with one header
                                            // the rise board at index 0 is expanded at position 1.
                                            adapter.adapter.expand(i + adapter.adapter.getHeaderLayoutCount(), false);
                                            itemMoreData.shrinkOrExtendId = Theme.ic_down_arrow;
                                        } else {
                                            // A board remembered as collapsed, or with a null
                                            // entry, is collapsed and shows the right arrow.
                                            adapter.adapter.collapse(i + adapter.adapter.getHeaderLayoutCount(), false);
                                            itemMoreData.shrinkOrExtendId = Theme.ic_right_arrow;
                                        }
                                        finalSize = adapter.adapter.getData().size();
                                    }
                                } else {//默认展开
                                    // Boards absent before this refresh, including all three on
                                    // the first response, open expanded.
                                    if (adapter.adapter != null) {
                                        adapter.adapter.expand(i + adapter.adapter.getHeaderLayoutCount(), false);
                                        itemMoreData.shrinkOrExtendId = Theme.ic_down_arrow;
                                        finalSize = adapter.adapter.getData().size();
                                    }
                                }
                            }
                        }

                        // A final full refresh so the rows pick up the arrow icons set above.
                        if (finalSize > 0) {
                            adapter.adapter.notifyDataSetChanged();
                        }

                    }

                    // Only the base handling runs, so the adapter data and the three goods lists
                    // keep their previous contents.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                }));

    }

    /**
     * Can be set or replaced at any time. The adapter reads the current value each time onBound
     * fires.
     */
    public void setCallback(RefreshListener callback) {
        this.callback = callback;
    }

}
