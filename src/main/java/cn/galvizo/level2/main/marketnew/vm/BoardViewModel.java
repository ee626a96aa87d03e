/*
 * Builds one batched protobuf rank-list request holding seven sorted sub-requests for sector
 * rankings, sends it, and spreads the response over public lists and a grouped, expandable
 * adapter. loadBoardRanking assembles each sub-request with buildSortedRequest or
 * buildMoneyFlowRequest, tags it with a title string, and later reads the converted results back
 * out of a map keyed by those same titles. The response is parsed on a computation thread and
 * applied on the main thread. There mainFlowGoods, fallingGoods and risingGoods are refilled
 * before refreshListener fires, then the industry, concept and area groups are rebuilt in
 * boardAdapterHolder with their earlier expand state restored.
 */
package cn.galvizo.level2.main.marketnew.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.GroupProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.callback.BoardRefreshListener;
import cn.galvizo.level2.main.marketnew.callback.RefreshListener;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemData;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import app.list.model.TableItem;

import data.DataUtils;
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

/**
 * The title strings serve as both the template names sent to the server and the keys used to find
 * each result in the converted map, so a title must stay identical in both places.
 */
public class BoardViewModel extends BaseViewModel {

    //模板名
    private final String risingTitle = "领涨板块", fallingTitle = "领跌板块", mainInflowTitle = "主力净流入", mainOutflowTitle = "主力净流出"
            , industryTitle = "行业板块"
            , areaTitle = "地区板块"
            , conceptTitle = "概念板块";

    //请求的列表字段ID
    private Field[] fieldIds = {Field.NAME, Field.ZF5, Field.HS5, Field.ZF, Field.BK_LZGG, Field.BK_LZGG_ZDF};

    //主力流动
    public ArrayList<Goods> mainFlowGoods = new ArrayList<>();
    //领涨板块榜
    public List<Goods> risingGoods = new ArrayList<>();
    //领跌板块榜
    public List<Goods> fallingGoods = new ArrayList<>();
    /**
     * Replaced by the converted list on every successful load, so it stays null until the first
     * response arrives; the same holds for conceptGoods and areaGoods.
     */
    public ArrayList<Goods> industryGoods;
    public ArrayList<Goods> conceptGoods;
    public ArrayList<Goods> areaGoods;
    /**
     * Set to the same value in both the success and error paths, so observers get one update per
     * request whatever the outcome.
     */
    public ObservableIntX loadState = new ObservableIntX();
    /**
     * Owns the adapter that loadBoardRanking clears and refills; the adapter data holds group
     * headers and, once expanded, their child rows.
     */
    public GroupProvider boardAdapterHolder;

    /**
     * Read only inside onBound, so it may be set before or after the provider is created; when
     * null, binding does nothing extra.
     */
    private RefreshListener loadMoreListener;
    /**
     * Called after the rising, falling and main-flow lists are refilled but before the grouped
     * adapter is rebuilt, so a listener sees fresh list data while the adapter still shows the old
     * groups.
     */
    private BoardRefreshListener refreshListener;

    public BoardViewModel(@NonNull Application application) {
        super(application);
        // The item types used here must match those given in loadBoardRanking: 0 for a
        // BoardItemMoreData group header and 1 for a BoardItemData row.
        boardAdapterHolder = new GroupProvider() {
            @Override
            public void onBound() {
                if (loadMoreListener != null) {
                    loadMoreListener.onRefresh();
                }
            }

            @Override
            public int layoutForType(int type) {
                switch (type) {
                    case 0:
                        return R.layout.board_item_more;
                    case 1:
                        return R.layout.board_item;
                    default:
                        // Any other type maps to layout id 0; only types 0 and 1 are ever set in
                        // this class.
                        return 0;
                }
            }
        };
    }

    //--------内部私有方法
    private SortedListRequest.SortedList_Request buildSortedRequest(SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] exchangeCategory, int limitSize, boolean isAsc) {
        // Builds a sector ranking request sorted by Field.ZF, asking for the six display fields
        // plus four extra ones, and limited to limitSize rows.
        SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();

        SortedListRequest.SortedList_Request.ClassTypeList system = new SortedListRequest.SortedList_Request.ClassTypeList();
        system.exchangeCategory = exchangeCategory;
        sortedListRequest.setSystem(system);

        // With the six entries in fieldIds the array has 10 slots: indices 0 to 5 copy fieldIds in
        // order, and indices 6 to 9 receive CODE, ZD, PRICE and CLOSE.
        int[] fields = new int[fieldIds.length + 4];
        for (int i = 0; i < fieldIds.length; i++) {
            fields[i] = fieldIds[i].param;
        }
        // Writing at fieldIds.length keeps these four extra fields right after the display fields
        // even if fieldIds grows.
        fields[fieldIds.length] = Field.CODE.param;
        //涨跌
        fields[fieldIds.length + 1] = Field.ZD.param;
        //当前价格
        fields[fieldIds.length + 2] = Field.PRICE.param;
        //昨收
        fields[fieldIds.length + 3] = Field.CLOSE.param;
        sortedListRequest.fieldsId = fields;

        SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();

        // Both branches just pass isAsc on, so false sorts descending by ZF and true sorts
        // ascending.
        if (isAsc) {
            sortOptions.setSortAsce(true);
        } else {
            sortOptions.setSortAsce(false);
        }
        sortOptions.setSortField(Field.ZF.param);
        sortedListRequest.sortOption = sortOptions;

        sortedListRequest.setLimitSize(limitSize);

        return sortedListRequest;
    }

    /**
     * Builds a money-flow request that asks only for NAME, CODE and ZLJM, sorts by ZLJM in the
     * given direction and always caps the result at three rows.
     */
    private SortedListRequest.SortedList_Request buildMoneyFlowRequest(SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] exchangeCategory, boolean isAsc) {
        SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();

        SortedListRequest.SortedList_Request.ClassTypeList system = new SortedListRequest.SortedList_Request.ClassTypeList();
        system.exchangeCategory = exchangeCategory;
        sortedListRequest.setSystem(system);

        int[] fields = new int[]{Field.NAME.param, Field.CODE.param, Field.ZLJM.param};
        sortedListRequest.fieldsId = fields;

        SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();

        sortOptions.setSortAsce(isAsc);
        sortOptions.setSortField(Field.ZLJM.param);
        sortedListRequest.sortOption = sortOptions;

        // The fixed limit of 3 lines up with the response handler, which takes at most three
        // outflow entries.
        sortedListRequest.setLimitSize(3);

        return sortedListRequest;
    }

    //--------供外界调用的公共接口方法

    //加载板块排行数据
    public void loadBoardRanking() {
        // The seven slots are filled in order 0 to 6: rising, industry, concept, area, falling,
        // main inflow, main outflow. Results come back keyed by title, so this slot order does not
        // decide where the data ends up.
        RankListRequest.RankList_Request rankListRequest = new RankListRequest.RankList_Request();
        rankListRequest.rankListRequest = new RankListRequest.RankList_Request.Request[7];

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classType;

        //领涨
        classType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[]
                {new SortedListRequest.SortedList_Request.ClassTypeList.ClassType()};
        classType[0].setExchange(2);
        classType[0].setCategory(7L);
        RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
        // The rising board asks for six rows sorted descending by ZF, so the largest ZF comes
        // first.
        request.templateRankRequest = buildSortedRequest(classType, 6, false);
        request.setTemplateName(risingTitle);
        rankListRequest.rankListRequest[0] = request;

        //行业
        classType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[]
                {new SortedListRequest.SortedList_Request.ClassTypeList.ClassType()};
        classType[0].setExchange(2);
        classType[0].setCategory(2L);
        request = new RankListRequest.RankList_Request.Request();
        // Industry, concept and area each ask for eight rows sorted descending; they differ only
        // in the category value and the title.
        request.templateRankRequest = buildSortedRequest(classType, 8, false);
        request.setTemplateName(industryTitle);
        rankListRequest.rankListRequest[1] = request;

        //概念
        classType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[]
                {new SortedListRequest.SortedList_Request.ClassTypeList.ClassType()};
        classType[0].setExchange(2);
        classType[0].setCategory(1L);
        request = new RankListRequest.RankList_Request.Request();
        request.templateRankRequest = buildSortedRequest(classType, 8, false);
        request.setTemplateName(conceptTitle);
        rankListRequest.rankListRequest[2] = request;

        //地区
        classType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[]
                {new SortedListRequest.SortedList_Request.ClassTypeList.ClassType()};
        classType[0].setExchange(2);
        classType[0].setCategory(4L);
        request = new RankListRequest.RankList_Request.Request();
        request.templateRankRequest = buildSortedRequest(classType, 8, false);
        request.setTemplateName(areaTitle);
        rankListRequest.rankListRequest[3] = request;

        //领跌
        request = new RankListRequest.RankList_Request.Request();
        classType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[]
                {new SortedListRequest.SortedList_Request.ClassTypeList.ClassType()};
        classType[0].setExchange(2);
        classType[0].setCategory(7L);
        // Falling uses the same category as rising but sorts ascending with a limit of 3, giving
        // the three lowest ZF values.
        request.templateRankRequest = buildSortedRequest(classType, 3, true);
        request.setTemplateName(fallingTitle);
        rankListRequest.rankListRequest[4] = request;

        //主力净流入
        classType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[]
                {new SortedListRequest.SortedList_Request.ClassTypeList.ClassType()};
        classType[0].setExchange(2);
        classType[0].setCategory(2L);
        request = new RankListRequest.RankList_Request.Request();
        // Inflow is sorted descending by ZLJM, so its first entry has the largest value.
        request.templateRankRequest = buildMoneyFlowRequest(classType, false);
        request.setTemplateName(mainInflowTitle);
        rankListRequest.rankListRequest[5] = request;

        //主力净流出
        request = new RankListRequest.RankList_Request.Request();
        // Reuses the classType array from the inflow request, so both money-flow requests query
        // the same category; only the sort direction differs.
        request.templateRankRequest = buildMoneyFlowRequest(classType, true);
        request.setTemplateName(mainOutflowTitle);
        rankListRequest.rankListRequest[6] = request;

        //发送请求
        RxRequest<RankListResponse.RankList_Response> rxRequest = new RxRequest<>();
        //2600接口
        rxRequest.setProtocolId("2600");
        // The whole seven-part request goes out as one protobuf body under protocol 2600.
        rxRequest.setProtobufBody(rankListRequest);
        rxRequest.setContentType("application/x-protobuf-v3");

        // The protobuf response is mapped off the main thread, and only the results are handed to
        // the main thread, where the list and adapter updates must run.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                            @Override
                            public void onNext(RxRequest<RankListResponse.RankList_Response> rxResponse) {
                                loadState.set(64);

                                RankListResponse.RankList_Response result = rxResponse.getResult();
                                //将返回结果转成Java对象
                                RankListConverter converter = new RankListConverter();
                                // Keys in this map are the template names set above, which is why
                                // every lookup below uses the same title fields.
                                ConcurrentHashMap<String, ArrayList<Goods>> map = converter.convertRankList(result);

                                //主力动向数据
                                mainFlowGoods.clear();
                                // mainFlowGoods holds the inflow entries first, followed by up to
                                // three outflow entries.
                                mainFlowGoods.addAll(map.get(mainInflowTitle));
                                ArrayList<Goods> list = map.get(mainOutflowTitle);
                                int size = list.size();
                                // Caps size at 3, so the three adds below read indices size-1,
                                // size-2 and size-3, in that order.
                                if (size > 3) {
                                    size = 3;
                                }
                                // Adds the outflow entries in reverse order. Example with three
                                // returned rows: indices 2, 1, 0 are added, so the row sorted
                                // first (the lowest ZLJM, since outflow was asked ascending) ends
                                // up last in mainFlowGoods.
                                mainFlowGoods.add(list.get(size - 1));
                                mainFlowGoods.add(list.get(size - 2));
                                mainFlowGoods.add(list.get(size - 3));

                                //领跌榜板块数据
                                fallingGoods.clear();
                                // Falling and rising are cleared and refilled in place rather than
                                // replaced, so any holder of these list references sees the new
                                // data.
                                fallingGoods.addAll(map.get(fallingTitle));

                                //领涨榜板块数据
                                risingGoods.clear();
                                risingGoods.addAll(map.get(risingTitle));

                                if (refreshListener != null) {
                                    refreshListener.onRefresh();
                                }

                                //记录各分组当前的展开状态
                                HashMap<String, Boolean> expandMap = new HashMap<>();
                                // Records each group header's expanded flag by title before the
                                // data is cleared, because the rebuilt headers are new objects
                                // that would otherwise lose that state.
                                int count = boardAdapterHolder.adapter.getData().size();
                                for (int i = 0; i < count; i++) {
                                    TableItem item = boardAdapterHolder.adapter.getData().get(i);
                                    if (item instanceof BoardItemMoreData) {
                                        BoardItemMoreData moreData = ((BoardItemMoreData) item);
                                        Boolean isExpand = moreData.isExpanded();
                                        expandMap.put(moreData.bkName, isExpand);
                                    }
                                }


                                // Clearing also drops any child rows that expanded groups had
                                // inserted into the data, leaving only the three fresh headers
                                // added below.
                                boardAdapterHolder.adapter.getData().clear();
                                //行业
                                BoardItemMoreData moreData = new BoardItemMoreData();
                                // Type 0 selects the group header layout through layoutForType,
                                // and the check in the restore loop below also relies on it.
                                moreData.setItemType(0);
                                moreData.bkName = industryTitle;
                                boardAdapterHolder.adapter.getData().add(moreData);

                                // The group header keeps the raw list in goods, while its
                                // sub-items hold one formatted row per entry.
                                industryGoods = map.get(industryTitle);
                                moreData.goods = industryGoods;
                                List items = new ArrayList<>();
                                // pos keeps counting across all three groups instead of
                                // restarting. Example with eight rows each: industry rows get 0 to
                                // 7, concept 8 to 15 and area 16 to 23.
                                int pos = -1;
                                for (int i = 0; i < industryGoods.size(); i++) {
                                    pos++;
                                    Goods industry = industryGoods.get(i);
                                    BoardItemData itemData = new BoardItemData();
                                    itemData.pos = pos;
                                    itemData.setItemType(1);
                                    itemData.goods = industry;
                                    itemData.bkName = industry.getGoodsName();
                                    // zf and zfColor are both derived from the same ZF field of
                                    // the sector, so the shown change and its color stay
                                    // consistent.
                                    itemData.zf = DataUtils.formatZDF(industry, Field.ZF.param);
                                    itemData.zfColor = ColorUtils.getColorByZD(industry, Field.ZF.param);
                                    itemData.stockName = industry.getValue(Field.BK_LZGG.param);
                                    // The leading-stock name and its change come from BK_LZGG and
                                    // BK_LZGG_ZDF, two of the fields buildSortedRequest placed in
                                    // the request.
                                    itemData.stockZf = DataUtils.formatZDF(industry.getValue(Field.BK_LZGG_ZDF.param));
                                    items.add(itemData);
                                }
                                // Sub-items are attached but not yet inserted into the adapter
                                // data; they only appear there once the group is expanded in the
                                // loop below.
                                moreData.setSubItems(items);

                                //概念
                                moreData = new BoardItemMoreData();
                                moreData.setItemType(0);
                                moreData.bkName = conceptTitle;
                                boardAdapterHolder.adapter.getData().add(moreData);

                                // Same row-building steps as for industry, with pos going on from
                                // where the industry loop stopped.
                                conceptGoods = map.get(conceptTitle);
                                moreData.goods = conceptGoods;
                                items = new ArrayList<>();
                                for (int i = 0; i < conceptGoods.size(); i++) {
                                    pos++;
                                    Goods concept = conceptGoods.get(i);
                                    BoardItemData itemData = new BoardItemData();
                                    itemData.pos = pos;
                                    itemData.setItemType(1);
                                    itemData.goods = concept;
                                    itemData.bkName = concept.getGoodsName();
                                    itemData.zf = DataUtils.formatZDF(concept, Field.ZF.param);
                                    itemData.zfColor = ColorUtils.getColorByZD(concept, Field.ZF.param);
                                    itemData.stockName = concept.getValue(Field.BK_LZGG.param);
                                    itemData.stockZf = DataUtils.formatZDF(concept.getValue(Field.BK_LZGG_ZDF.param));
                                    items.add(itemData);
                                }
                                moreData.setSubItems(items);

                                //地区
                                moreData = new BoardItemMoreData();
                                moreData.setItemType(0);
                                moreData.bkName = areaTitle;
                                boardAdapterHolder.adapter.getData().add(moreData);

                                // Area rows continue the same pos sequence after the concept rows.
                                areaGoods = map.get(areaTitle);
                                moreData.goods = areaGoods;
                                items = new ArrayList<>();
                                for (int i = 0; i < areaGoods.size(); i++) {
                                    pos++;
                                    Goods area = areaGoods.get(i);
                                    BoardItemData itemData = new BoardItemData();
                                    itemData.pos = pos;
                                    itemData.setItemType(1);
                                    itemData.goods = area;
                                    itemData.bkName = area.getGoodsName();
                                    itemData.zf = DataUtils.formatZDF(area, Field.ZF.param);
                                    itemData.zfColor = ColorUtils.getColorByZD(area, Field.ZF.param);
                                    itemData.stockName = area.getValue(Field.BK_LZGG.param);
                                    itemData.stockZf = DataUtils.formatZDF(area.getValue(Field.BK_LZGG_ZDF.param));
                                    items.add(itemData);
                                }
                                moreData.setSubItems(items);

                                // Notifies the provider once the three headers are in place,
                                // before expansion changes the data.
                                boardAdapterHolder.notifyDataChanged();
                                //恢复各分组的展开状态，新分组默认展开
                                int size2 = boardAdapterHolder.adapter.getData().size();
                                // size2 is read again after each expand or collapse because
                                // expanding inserts the group's children into the data. Each later
                                // header therefore moves further down, and the loop bound has to
                                // grow with it.
                                for (int i = 0; i < size2; i++) {
                                    TableItem item = boardAdapterHolder.adapter.getData().get(i);
                                    // Only headers have type 0; child rows inserted by an earlier
                                    // expand have type 1 and are skipped.
                                    if (item.getItemType() == 0) {
                                        BoardItemMoreData moreData1 = ((BoardItemMoreData) item);

                                        // Groups seen before get their old state back; a group
                                        // title not in expandMap, such as on the first load, is
                                        // expanded by default in the else branch.
                                        if(expandMap.containsKey(moreData1.bkName)){
                                            Boolean b = expandMap.get(moreData1.bkName);

                                            if(boardAdapterHolder.adapter==null){
                                                continue;
                                            }

                                            if (b != null && b) {
                                                // Adapter positions include header views, so the
                                                // data index i is shifted by getHeaderLayoutCount.
                                                // The arrow icon is set to match the state just
                                                // applied.
                                                boardAdapterHolder.adapter.expand(i + boardAdapterHolder.adapter.getHeaderLayoutCount(), false);
                                                moreData1.shrinkOrExtendId = Theme.ic_down_arrow;
                                            } else {
                                                boardAdapterHolder.adapter.collapse(i + boardAdapterHolder.adapter.getHeaderLayoutCount(), false);
                                                moreData1.shrinkOrExtendId = Theme.ic_right_arrow;
                                            }
                                            size2 = boardAdapterHolder.adapter.getData().size();
                                        }
                                        else {
                                            if(boardAdapterHolder.adapter==null){
                                                continue;
                                            }

                                            // Default for groups with no recorded state: expand
                                            // and show the down arrow.
                                            boardAdapterHolder.adapter.expand(i + boardAdapterHolder.adapter.getHeaderLayoutCount(), false);
                                            moreData1.shrinkOrExtendId = Theme.ic_down_arrow;
                                            size2 = boardAdapterHolder.adapter.getData().size();

                                        }
                                    }
                                }

                                // A full refresh is only requested when the data ended up
                                // non-empty.
                                if(size2>0){
                                    boardAdapterHolder.adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // After the base subscriber handles the error, loadState gets the
                                // same value as on success, and the lists and adapter keep their
                                // previous contents.
                                super.onError(e);
                                loadState.set(64);
                            }
                        }
                ));
    }

    /**
     * Stored for later; it is only read when a load succeeds.
     */
    public void setRefreshListener(BoardRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Stored for later; it is only read when the group provider's onBound runs.
     */
    public void setLoadMoreListener(RefreshListener listener) {
        this.loadMoreListener = listener;
    }

}
