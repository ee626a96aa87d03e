/*
 * Backs a Hong Kong market screen with four data sources: a rank table, a five-tab strip, an index
 * strip for three fixed goods, and a panel of cross-border quota entries. selectTab records the
 * chosen market and calls reloadRankData, and loadRankData packs two or three sub-requests into
 * one rank-list call. requestRankList then fills the table rows and the index strip from the
 * single response. requestConnectAmount runs on its own and rebuilds tongAdapter. All loads share
 * one SortedListQuery whose hasMore flag decides whether the full long list is fetched again.
 */
package cn.galvizo.level2.main.marketnew.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import app.ui.recycler.RecyclerItemAdapter;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellHeaderName;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
import cn.galvizo.level2.main.market.classtype.PMClassTypes;
import cn.galvizo.level2.main.marketnew.callback.PanelListener;
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper;
import cn.galvizo.level2.main.marketnew.pojo.HongkongIndexItemData;
import cn.galvizo.level2.main.marketnew.pojo.HongkongTongItemData;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;

import data.DataUtils;
import data.Field;
import data.GoodsCache;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nano.ConnectAmountRequest;
import nano.ConnectAmountResponse;
import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HongKongViewModel extends BaseViewModel {
    /**
     * Table columns in display order: the first entry sits in the fixed part beside the name, the
     * other eleven scroll. buildFieldIds sends these params first, in this order.
     */
    public static final Field[] displayFields = {
            Field.PRICE, Field.ZF, Field.ZD,
            Field.HS, Field.ZS, Field.ZJE,
            Field.ZLJM, Field.LB, Field.ZHENFU,
            Field.ZHANGSU, Field.ZF5, Field.HS5};

    /**
     * Adapter whose items list holds the table rows; a long-list response replaces its contents
     * and a region response overwrites slices of it.
     */
    public ObservableField<GoodRecyclerAdapter> rankData = new ObservableField<>();
    /**
     * Header for the fixed part: a name header plus the header for displayFields[0].
     */
    public ObservableField<ArrayList<CellSpec>> headerColumns = new ObservableField<>();
    /**
     * Headers for the scrolling part, one per displayFields entry after the first.
     */
    public ObservableField<ArrayList<CellSpec>> dataHeaderColumns = new ObservableField<>();
    /**
     * Row cells for the fixed part, in the same order as headerColumns.
     */
    public ObservableField<ArrayList<CellSpec>> rowColumns = new ObservableField<>();
    /**
     * Row cells for the scrolling part, in the same order as dataHeaderColumns.
     */
    public ObservableField<ArrayList<CellSpec>> dataRowColumns = new ObservableField<>();

    // 以下均为传入报价的变量
    public Field sortField = Field.ZF; // 当前排序字段
    /**
     * Copied into requestParams.offset by loadRankData; the default -1 gives a descending sort on
     * sortField.
     */
    public int sortOrder = -1;         // 排序方式，0: 不排序, 1: 升序, 其他: 降序
    /**
     * Passed by selectTab to reloadRankData, where it becomes the begin position of the region
     * request.
     */
    public int pageIndex = 0;

    /**
     * Both the success and the error path of requestRankList set it to the same value, 64.
     */
    public ObservableIntX loadingState = new ObservableIntX(); // 刷新状态
    /**
     * One instance is reused for every load; loadRankData overwrites its sort, position,
     * class-type and field values before each request.
     */
    public SortedListQuery requestParams; // 主请求参数
    /**
     * Text of the first fixed header; selectTab writes it back into the header arguments on each
     * tab change.
     */
    private String nameHeaderTitle = "名称";

    private FieldChangeListener listener; // 字段改变监听
    private PanelListener panelListener;
    /**
     * Mirrors the last value selectTab passed to panelListener.setVisible.
     */
    public boolean panelVisible = true;

    // 互联互通额度的交易方向
    public static final int[] tradeDirections = new int[]{50, 51, 5, 15};
    public int marketIndex;
    public static final String[] marketNames = {"沪股通", "深股通", "港股通(沪)", "港股通(深)"};
    /**
     * Holds the third and fourth quota entries across a refresh, so that they are not replaced by
     * the new response once hasLoaded is set.
     */
    private List<Object> preservedItems = new ArrayList<>();
    /**
     * Set by the first quota response that is not null; selectTab clears it, so the next quota
     * response after a tab change rebuilds every entry.
     */
    public boolean hasLoaded;

    /**
     * Goods shown in the index strip; buildSortedListRequest requests them, onRankTopClick indexes
     * this array by click position, and selectTab evicts the same three ids from GoodsCache.
     */
    private int[] fixedGoodsIds = {5500001, 5500020, 5500021};

    public HongKongViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * The adapter must exist before any response arrives; hasMore starts true so that the first
     * load includes the long list.
     */
    private void init() {
        rankData.set(new GoodRecyclerAdapter(getApplication()));
        initColumns();

        requestParams = new SortedListQuery();
        requestParams.hasMore = true;
    }

    /**
     * Each cell is a quarter of the screen wide. On a 1080 px screen every column is 270 px, so
     * the name and price columns fill half the width and the rest scroll.
     */
    private void initColumns() {
        ArrayList<CellSpec> headerColumns = new ArrayList<>();
        ArrayList<CellSpec> dataHeaderColumns = new ArrayList<>();
        ArrayList<CellSpec> rowColumns = new ArrayList<>();
        ArrayList<CellSpec> dataRowColumns = new ArrayList<>();

        float width = DisplayUtil.getInstance().screenWidth() / 4f;
        rowColumns.add(new CellSpec(null, CellNameId.class, width));
        rowColumns.add(new CellSpec(displayFields[0], CellText.class, width));

        headerColumns.add(new CellSpec(Field.NAME, CellHeaderName.class, width,
                new Object[]{new CellHeader.HeaderParam(nameHeaderTitle, false)}
        ));
        headerColumns.add(new CellSpec(displayFields[0], CellHeader.class, width));
        for (int i = 1; i < displayFields.length; i++) {
            dataRowColumns.add(new CellSpec(displayFields[i], CellText.class, width));
            dataHeaderColumns.add(new CellSpec(displayFields[i], CellHeader.class, width));
        }

        this.headerColumns.set(headerColumns);
        this.dataHeaderColumns.set(dataHeaderColumns);
        this.rowColumns.set(rowColumns);
        this.dataRowColumns.set(dataRowColumns);

        // Rebinds sortField to the displayFields instance with the same param, for example ZF
        // matches displayFields[1]. When this runs from init no listener has been set yet, so only
        // the reassignment takes effect.
        for (int i = 0; i < displayFields.length; i++) {
            if (sortField.param == displayFields[i].param) {
                sortField = displayFields[i];
                if (listener != null) {
                    listener.onFieldChanged();
                }
            }
        }
    }

    /**
     * Called after every region response is handled, so the listener is registered again each
     * time. A click on a non-Goods item is ignored. Otherwise the code takes a window of items
     * around the clicked row and opens the detail page with the joined ids. The start index is the
     * row position when the window holds every item, or half the window size when it does not; a
     * window of 21 items gives index 10.
     */
    private void setupItemClick() {
        rankData.get().setOnItemClickListener(new RecyclerItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<Object> items = rankData.get().items;
                Object itemData = items.get(position);
                if (!(itemData instanceof Goods)) {
                    return;
                }
                Goods g = (Goods) itemData;
                Goods goods = DbManager.getInstance().getSQLiteDBHelper().queryGoods(g.getGoodsId());
                if (goods != null) {
                    UBLogger.logEventWithAttr("hongkongfrag_quote", goods.getGoodsName());
                }
                List<Object> goodsList = new ListWindowHelper().getWindow(items, position);
                AppRouter.pageRoute(140000)
                        .withParams("goodIds", GoodsIdUtil.join(goodsList))
                        .withParams("currentIndex", goodsList.size() != items.size() ? goodsList.size() / 2 : position)
                        .open();

            }
        });
    }

    /**
     * i must be 0, 1 or 2, one per entry of fixedGoodsIds; it is reached through clickListener.
     * The page opens with that single goods id at index 0.
     */
    private void onRankTopClick(View v, Object o, int i) {
        int goodsId = fixedGoodsIds[i];
        AppRouter.pageRoute(140000).withParams("goodIds", String.valueOf(goodsId)).withParams("currentIndex", 0)
                .open();
    }

    /**
     * Holds the index last passed to selectTab.
     */
    public int currentIndex;

    /**
     * Marks only the nav item at index as selected, resets the name header and sets hasMore so
     * that the next load brings the long list again. It then uses index as marketIndex for the
     * class types, evicts the three fixed goods from the cache and reloads from pageIndex. The
     * panel is shown only for the tabs named 主板, AH股 and 港股通, and hidden for the others. An index
     * with no nav item leaves item null and the panel unchanged.
     */
    public void selectTab(int index) {
        currentIndex = index;
        NavItem item = null;
        List<Object> items = rankTopAdapter.datas;
        for (int i = 0; i < items.size(); i++) {
            // The cast needs rankTopAdapter to hold only NavItem objects, which initNavigation
            // provides; before initNavigation runs the list is empty and no item is selected.
            NavItem navItem = (NavItem) items.get(i);
            if (index == i) {
                UBLogger.logEventWithAttr("hongkongfrag_subtitle", navItem.name);
                navItem.isSelect = 1;
                tabIndex = index;
                nameHeaderTitle = "名称";
                // Replacing the args of the first header cell and calling notifyChange makes bound
                // views redraw the name header.
                headerColumns.get().get(0).args = new Object[]{new CellHeader.HeaderParam(nameHeaderTitle, false)};
                headerColumns.notifyChange();
                requestParams.hasMore = true;
                item = navItem;
            } else {
                navItem.isSelect = 0;
            }
        }
        marketIndex = index;
        rankTopAdapter.notifyDataChanged();

        GoodsCache.evictGoods(Arrays.asList(new Integer[]{5500001, 5500020, 5500021}));
        reloadRankData(pageIndex);
        // Cleared after the reload starts; only the quota logic reads it.
        hasLoaded = false;

        if (panelListener != null && item != null) {

            if ("主板".equals(item.name) || "AH股".equals(item.name) || "港股通".equals(item.name)) {
                panelListener.setVisible(true);
                panelVisible = true;
            } else {
                panelListener.setVisible(false);
                panelVisible = false;
            }
        }
    }

    /**
     * size must be displayFields.length + 4. With 12 display fields the array has 16 slots: 0 to
     * 11 hold the display params, 12 NAME, 13 CODE, 14 CLOSE and 15 the constant -9. A smaller
     * size throws ArrayIndexOutOfBoundsException.
     */
    private int[] buildFieldIds(int size) {
        int[] fields = new int[size];

        for (int i = 0; i < displayFields.length; i++) {
            fields[i] = displayFields[i].param;
        }

        int index = displayFields.length;
        fields[index] = Field.NAME.param;
        fields[++index] = Field.CODE.param;
        fields[++index] = Field.CLOSE.param;
        fields[++index] = -9;

        return fields;
    }

    /**
     * Copies the exchange and category of each class type into PMClassTypes.Params; loadRankData
     * turns the list back into class types. A null array throws a NullPointerException in the
     * loop.
     */
    private ArrayList<PMClassTypes.Params> toClassTypeParams(SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] provinceClassTypes) {
        ArrayList<PMClassTypes.Params> list = new ArrayList<>();
        for (SortedListRequest.SortedList_Request.ClassTypeList.ClassType c : provinceClassTypes) {
            PMClassTypes.Params item = new PMClassTypes.Params();
            item.exchange = c.getExchange();
            item.category = c.getCategory();

            list.add(item);
        }
        return list;
    }

    /**
     * Builds the long-list sub-request. It asks only for CODE, so the rows it returns carry just
     * enough to be placed before a region response fills in their other fields. A sort is added
     * only when offset is nonzero, ascending only when offset is 1, so the default -1 sorts
     * descending.
     */
    private RankListRequest.RankList_Request.Request buildRankRequest(SortedListQuery requestParams) {

        RankListRequest.RankList_Request.Request rank = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request addSubRequestParams = new SortedListRequest.SortedList_Request();
        {
            addSubRequestParams.fieldsId = new int[]{Field.CODE.param};
            // 排序1
            if (requestParams.offset != 0) {
                SortedListRequest.SortedList_Request.SortOptions sortOption = new SortedListRequest.SortedList_Request.SortOptions();
                sortOption.setSortAsce(requestParams.offset == 1);
                sortOption.setSortField(requestParams.sortField.param);
                addSubRequestParams.sortOption = sortOption;
            }

            // 分页2
            addSubRequestParams.setBeginPosition(0);

            // 条数3
            // 港股主板、AH股、港股通只取20条
            SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = requestParams.classTypes;
            // True only when exactly one class type is sent and it passes one of the three
            // DataUtils checks; the long list is then capped at 20 rows, otherwise at 3000.
            boolean isUS = classTypes != null && classTypes.length == 1 && isHkOrAhMarket(classTypes[0].getExchange(), classTypes[0].getCategory());
            if (isUS) {
                addSubRequestParams.setLimitSize(20);
            } else {
                addSubRequestParams.setLimitSize(3000);
            }

            // 板块
            if (requestParams.groupInfo != null) {
                addSubRequestParams.setGroup(requestParams.groupInfo);
            }

            if (requestParams.classTypes != null) {
                SortedListRequest.SortedList_Request.ClassTypeList classTypeList = new SortedListRequest.SortedList_Request.ClassTypeList();
                classTypeList.exchangeCategory = requestParams.classTypes;
                addSubRequestParams.setSystem(classTypeList);
            }

            // 选股
            if (requestParams.pageIndex != 0) {
                // pageIndex is passed as the goods selector, and only when it is nonzero.
                addSubRequestParams.setGoods(requestParams.pageIndex);
            }

        }

        // RankListConverter output is keyed by template name, and requestRankList looks the long
        // list up under this name.
        rank.templateRankRequest = addSubRequestParams;
        rank.setTemplateName("长列表");
        return rank;
    }

    /**
     * True when any one of the three DataUtils checks accepts the exchange and category pair.
     */
    private boolean isHkOrAhMarket(int exchange, long category) {
        boolean isHkZb = DataUtils.isHKZB(exchange, category);
        boolean isAH = DataUtils.isAH(exchange, category);
        boolean isHKSH = DataUtils.isHKSH(exchange, category);

        return isHkZb
                || isAH
                || isHKSH;
    }

    /**
     * Requests the fixed goods by id with seven fields, and its limit equals the number of ids,
     * three here. Its template name is the key requestRankList uses to rebuild indexAdapter.
     */
    private RankListRequest.RankList_Request.Request buildSortedListRequest() {
        SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList goodsList = new SortedListRequest.SortedList_Request.GoodsList();
        goodsList.goodsId = fixedGoodsIds;
        sortedListRequest.setCustom(goodsList);
        int[] fieldIds = {
                Field.NAME.param,
                Field.CODE.param,
                Field.SZJS.param,
                Field.PRICE.param,
                Field.ZF.param,
                Field.ZD.param,
                Field.CLOSE.param
        };
        sortedListRequest.fieldsId = fieldIds;
        sortedListRequest.setLimitSize(goodsList.goodsId.length);
        RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
        request.templateRankRequest = sortedListRequest;
        request.setTemplateName("恒生指数系列");
        return request;
    }

    /**
     * Builds the region sub-request with the full field list that loadRankData stored in
     * exchanges. For a single HK or AH class type it always reads rows 0 to 19. Otherwise it
     * starts at requestParams.sortOrder, which holds the page index, and reads itemHeight rows.
     */
    private RankListRequest.RankList_Request.Request buildRegionRankRequest(SortedListQuery requestParams) {

        RankListRequest.RankList_Request.Request rank = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request addSubRequestParams = new SortedListRequest.SortedList_Request();
        {
            addSubRequestParams.fieldsId = requestParams.exchanges;
            // 排序1
            if (requestParams.offset != 0) {
                SortedListRequest.SortedList_Request.SortOptions sortOption = new SortedListRequest.SortedList_Request.SortOptions();
                sortOption.setSortAsce(requestParams.offset == 1);
                sortOption.setSortField(requestParams.sortField.param);
                addSubRequestParams.sortOption = sortOption;
            }

            // 港股主板、AH股、港股通只取前20条

            SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = requestParams.classTypes;
            boolean isUS = classTypes != null && classTypes.length == 1 && isHkOrAhMarket(classTypes[0].getExchange(), classTypes[0].getCategory());

            // 分页2/ 条数3
            if (isUS) {
                addSubRequestParams.setBeginPosition(0);
                addSubRequestParams.setLimitSize(20);
            } else {
                addSubRequestParams.setBeginPosition(requestParams.sortOrder);
                addSubRequestParams.setLimitSize(requestParams.itemHeight);
            }

            // 板块
            if (requestParams.groupInfo != null) {
                addSubRequestParams.setGroup(requestParams.groupInfo);
            }

            if (requestParams.classTypes != null) {
                SortedListRequest.SortedList_Request.ClassTypeList classTypeList = new SortedListRequest.SortedList_Request.ClassTypeList();
                classTypeList.exchangeCategory = requestParams.classTypes;
                addSubRequestParams.setSystem(classTypeList);
            }

            // 选股
            if (requestParams.pageIndex != 0) {
                addSubRequestParams.setGoods(requestParams.pageIndex);
            }

        }

        // requestRankList looks the region rows up under this template name.
        rank.templateRankRequest = addSubRequestParams;
        rank.setTemplateName("区间列表");
        return rank;
    }

    /**
     * Sends protocol 2600 as protobuf, parses the reply on a computation thread and handles it on
     * the main thread, where the adapters are changed.
     */
    private void requestRankList(final SortedListQuery requestParams, final RankListRequest.RankList_Request requestBody) {
        RxRequest<RankListResponse.RankList_Response> baseRequest = new RxRequest<>();
        baseRequest.setProtocolId("2600");
        baseRequest.setProtobufBody(requestBody);
        baseRequest.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(baseRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingState.set(64);
                    }

                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> data) {
                        loadingState.set(64);
                        RankListResponse.RankList_Response res = data.getResult();

                        // 拆分数据，分页区间数据的处理
                        ConcurrentHashMap<String, ArrayList<Goods>> dataGoodsList = new RankListConverter().convertRankList(res);
                        // 长列表
                        if (dataGoodsList.containsKey("长列表")) {
                            // After the first long list arrives, hasMore is false, so later loads
                            // send only the region and index sub-requests until selectTab sets it
                            // again. The long list replaces every row.
                            requestParams.hasMore = false;
                            rankData.get().items.clear();
                            for (Goods goods : dataGoodsList.get("长列表")) {
                                rankData.get().items.add(goods);
                            }
                        }

                        // 区间列表的处理
                        int beginPosition = res.rankListResponse[dataGoodsList.size() > 2 ? 1 : 0].templateRankResponse.requestParams.getBeginPosition();
                        // A response whose begin position differs from the last requested one is
                        // treated as stale: its region rows and index data are dropped, and only a
                        // long list in it is applied.
                        if (beginPosition == requestParams.sortOrder) {
                            if (dataGoodsList.containsKey("区间列表")) {
                                int size = rankData.get().items.size();
                                int start = beginPosition;
                                // end equals start, so the loop covers start to start + len - 1,
                                // and idx runs from 0 to len - 1. Positions at or past the current
                                // row count are skipped, so a region response never adds rows.
                                // With begin 40, 20 rows and 50 items, rows 40 to 49 are replaced
                                // and the last ten returned rows are dropped.
                                int end = start;
                                ArrayList<Goods> dataList = dataGoodsList.get("区间列表");
                                int len = dataList.size();
                                for (int i = start; i < end + len; i++) {
                                    if (i >= size) continue;
                                    int idx = i - start;
                                    if (idx < 0 || idx >= len) continue;
                                    rankData.get().items.set(i, dataList.get(idx));
                                }
                            }

                            // Rebuilds the index strip in response order, storing each item's
                            // position so that it lines up with fixedGoodsIds in onRankTopClick.
                            if (dataGoodsList.containsKey("恒生指数系列")) {
                                indexAdapter.datas.clear();
                                indexAdapter.notifyDataChanged();
                                List<Goods> list = dataGoodsList.get("恒生指数系列");
                                for (int i = 0; i < list.size(); i++) {
                                    HongkongIndexItemData e = new HongkongIndexItemData(list.get(i));
                                    e.pos = i;
                                    indexAdapter.datas.add(e);
                                }
                            }

                            indexAdapter.notifyDataChanged();
                            setupItemClick();
                        }

                        // Runs for stale responses as well, so a long list from a stale response
                        // is still shown.
                        rankData.get().notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Returns a one-element array whose exchange and category are fixed for each tab 0 to 4. Any
     * other tab leaves the element null, and toClassTypeParams then fails on it.
     */
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] createClassTypes(int tabIndex) {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[1];
        if (tabIndex == 0) { // 主板
            classTypes[0] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
            classTypes[0].setExchange(5);
            classTypes[0].setCategory(1L);
        } else if (tabIndex == 1) { // 沪股通
            classTypes[0] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
            classTypes[0].setExchange(0);
            classTypes[0].setCategory(0x00040000L);
        } else if (tabIndex == 2) { // 深股通
            classTypes[0] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
            classTypes[0].setExchange(1);
            classTypes[0].setCategory(0x08000000L);
        } else if (tabIndex == 3) { // AH股
            classTypes[0] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
            classTypes[0].setExchange(5);
            classTypes[0].setCategory(4L);
        } else if (tabIndex == 4) { // 港股通
            classTypes[0] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
            classTypes[0].setExchange(5);
            classTypes[0].setCategory(8L);
        }
        return classTypes;
    }

    /**
     * Rebuilds the five tabs, highlighting the one at tabIndex. The layout manager that stays in
     * place is a five-column grid, one cell per tab. Run it before selectTab, which reads these
     * items.
     */
    public void initNavigation() {
        NavItem.ColorGetter colorGetter = () -> new int[]{Theme.T1, Theme.C7};
        NavItem.IconGetter iconGetter = () -> new int[]{Theme.shape_round_none, Theme.zl_tab2_selected};
        rankTopAdapter.datas.clear();
        rankTopAdapter.layoutManager = new LinearLayoutManager(getApplication());
        ((LinearLayoutManager) rankTopAdapter.layoutManager).setOrientation(0);
        List<NavItem> list = new ArrayList<>();
        list.add(new NavItem("主板").isSelect(tabIndex == 0 ? 1 : 0).icon(iconGetter).color(colorGetter));
        list.add(new NavItem("沪股通").isSelect(tabIndex == 1 ? 1 : 0).icon(iconGetter).color(colorGetter));
        list.add(new NavItem("深股通").isSelect(tabIndex == 2 ? 1 : 0).icon(iconGetter).color(colorGetter));
        list.add(new NavItem("AH股").isSelect(tabIndex == 3 ? 1 : 0).icon(iconGetter).color(colorGetter));
        list.add(new NavItem("港股通").isSelect(tabIndex == 4 ? 1 : 0).icon(iconGetter).color(colorGetter));

        rankTopAdapter.layoutManager = new GridLayoutManager(getApplication(), 5);
        rankTopAdapter.datas.addAll(Arrays.asList(list.toArray()));

        rankTopAdapter.notifyDataChanged();
    }

    /**
     * Written by selectTab and read by initNavigation to choose the tab that starts out
     * highlighted.
     */
    private int tabIndex; // 0--主板 1--沪股通 2--深股通 3--AH股 4--港股通

    /**
     * Holds the NavItem tabs that initNavigation creates; selectTab updates their isSelect flags.
     */
    public DataProvider rankTopAdapter = new DataProvider() { // 主板 北上、南下切换
        @Override
        public int getLayout(int viewType, Object data) {
            return R.layout.rank_top;
        }
    };

    /**
     * Holds HongkongIndexItemData entries, rebuilt from the fixed-goods part of each current rank
     * response.
     */
    public DataProvider indexAdapter = new DataProvider() {
        @Override
        public int getLayout(int vt, Object data) {
            return R.layout.hongkong_index_gv_item;
        }
    };

    /**
     * Holds HongkongTongItemData entries from requestConnectAmount, one per trade direction.
     */
    public DataProvider tongAdapter = new DataProvider() {
        @Override
        public int getLayout(int vt, Object data) {
            return R.layout.hongkong_tong_gv_item;
        }
    };

    /**
     * The argument is a begin position for the region list and not a sort order.
     */
    public void reloadRankData(int offset) {
        loadRankData(offset);
    }

    /**
     * Copies the sort state into the shared query, then builds the class types for marketIndex and
     * the field list. With hasMore the body is ordered long list, region list, fixed goods;
     * without it, region list, fixed goods. requestRankList relies on this order to find the
     * region response.
     */
    private void loadRankData(int pageIndex) {

        SortedListQuery requestParams = this.requestParams;

        requestParams.offset = sortOrder;
        requestParams.sortField = sortField;
        requestParams.sortOrder = pageIndex;
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] cts = createClassTypes(marketIndex);
        ArrayList<PMClassTypes.Params> tmp = toClassTypeParams(cts);
        // createClassTypes always returns one element, so this branch always runs and classTypes
        // is replaced with a one-element copy.
        if (!ArrayUtils.isEmptyList(tmp)) {
            cts = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[tmp.size()];
            for (int i = 0; i < tmp.size(); i++) {
                PMClassTypes.Params p = tmp.get(i);
                SortedListRequest.SortedList_Request.ClassTypeList.ClassType ct = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
                ct.setExchange(p.exchange);
                ct.setCategory(p.category);
                cts[i] = ct;
            }
            requestParams.classTypes = cts;
        }

        // Four extra slots hold NAME, CODE, CLOSE and the -9 entry that buildFieldIds appends.
        requestParams.exchanges = buildFieldIds(displayFields.length + 4);

        RankListRequest.RankList_Request requestBody = new RankListRequest.RankList_Request();
        requestBody.rankListRequest = new RankListRequest.RankList_Request.Request[requestParams.hasMore ? 3 : 2];
        if (requestParams.hasMore) {
            // 需要长列表时，先请求长列表再请求区间列表
            requestBody.rankListRequest[0] = buildRankRequest(requestParams);
            requestBody.rankListRequest[1] = buildRegionRankRequest(this.requestParams);
        } else {
            requestBody.rankListRequest[0] = buildRegionRankRequest(this.requestParams);
        }

        RankListRequest.RankList_Request.Request request2 = buildSortedListRequest();
        if (requestParams.hasMore) {
            requestBody.rankListRequest[2] = request2;
        } else {
            requestBody.rankListRequest[1] = request2;
        }

        requestRankList(requestParams, requestBody);
    }

    /**
     * Asks for the quota of all four trade directions in one call. Each reply entry becomes a
     * panel item whose name is taken by position from marketNames. After the first load the
     * existing third and fourth items are kept in place of the new ones. A null result leaves the
     * panel unchanged.
     */
    public void requestConnectAmount() {
        ConnectAmountRequest.ConnectAmount_Request requestBody = new ConnectAmountRequest.ConnectAmount_Request();

        // Sized to match the four tradeDirections and the four marketNames.
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] requestData = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[4];
        for (int i = 0; i < tradeDirections.length; i++) {
            requestData[i] = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
            requestData[i].setTradeDirection(tradeDirections[i]);
        }
        requestBody.requestData = requestData;

        RxRequest<ConnectAmountResponse.ConnectAmount_Response> request = new RxRequest<>();
        request.setProtocolInfo(new ProtocolInfo("quote", "2800"));
        request.setProtobufBody(requestBody);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(ConnectAmountResponse.ConnectAmount_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<ConnectAmountResponse.ConnectAmount_Response>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(RxRequest<ConnectAmountResponse.ConnectAmount_Response> response) {
                        ConnectAmountResponse.ConnectAmount_Response result = response.getResult();
                        if (result != null) {
                            preservedItems.clear();
                            // Only after a first successful load, and only for entries that exist:
                            // with three current items only the third is kept.
                            if (hasLoaded && tongAdapter.datas.size() > 2) {
                                // 暂存已加载的第3、4项
                                preservedItems.add(tongAdapter.datas.get(2));

                                if (tongAdapter.datas.size() > 3) {
                                    preservedItems.add(tongAdapter.datas.get(3));
                                }
                            }
                            tongAdapter.datas.clear();

                            ConnectAmountResponse.ConnectAmount_Response.ExchangeConnectAmount[] responseData = result.responseData;
                            // Every entry gets the same two lists: the first two directions and
                            // the last two.
                            ArrayList<Integer> arrayList1 = new ArrayList<>();
                            arrayList1.add(tradeDirections[0]);
                            arrayList1.add(tradeDirections[1]);

                            ArrayList<Integer> arrayList2 = new ArrayList<>();
                            arrayList2.add(tradeDirections[2]);
                            arrayList2.add(tradeDirections[3]);
                            // Assumes the reply lists entries in request order; more than four
                            // entries would overrun marketNames.
                            for (int j = 0; j < responseData.length; j++) {
                                long usedAmount = responseData[j].getCurrentAmount();
                                long totalAmount = responseData[j].getInitAmount();
                                HongkongTongItemData entry = new HongkongTongItemData(usedAmount, totalAmount, marketNames[j], arrayList1, arrayList2);
                                tongAdapter.datas.add(entry);
                            }

                            // 用暂存的项替换新的第3、4项
                            if (!ArrayUtils.isEmptyList(preservedItems) && tongAdapter.datas.size() == 4) {
                                tongAdapter.datas.remove(2);
                                tongAdapter.datas.remove(2);
                                tongAdapter.datas.addAll(preservedItems);
                            }
                            tongAdapter.notifyDataChanged();

                            if (!hasLoaded) {
                                hasLoaded = true;
                            }

                        }
                    }
                })
        );
    }

    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public void setFieldChangeListener(FieldChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Notified from initColumns when sortField is rebound to its displayFields instance.
     */
    public interface FieldChangeListener {
        void onFieldChanged();
    }

    /**
     * Bound when the object is constructed, so views receive a listener that forwards the clicked
     * position to onRankTopClick.
     */
    public OnItemEventListener clickListener = this::onRankTopClick;
}
