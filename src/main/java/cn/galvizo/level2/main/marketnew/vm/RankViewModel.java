/*
 * Drives a stock ranking screen: a six-tab top bar, a five-item tool shortcut bar, a two-part
 * scrolling table and index and up/down summary fields, all exposed as binding adapters and
 * observable fields. Choosing a tab goes through selectNavItem, which picks the column set,
 * rebuilds the header specs in refreshColumns and then calls loadRankPage; requestRankData packs a
 * batched protobuf request and requestRankList merges the main-thread reply into rankAdapter and
 * the four index fields. requestMarketBreadth is a separate call that fills the three bottom bars
 * and hands a StickData to a callback. rankParams, hasMore and isReady carry state between calls.
 * initNavItems must run before selectNavItem, because selectNavItem reads the tabs it adds.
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

import cn.galvizo.codetable.DbManager;
import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellHeaderName;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
import cn.galvizo.level2.main.market.classtype.PMClassTypes;
import cn.galvizo.level2.main.marketnew.callback.StickDataCallback;
import cn.galvizo.level2.main.marketnew.columns.ColumnFieldSets;
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper;
import cn.galvizo.level2.main.marketnew.pojo.IndexBarBottomData;
import cn.galvizo.level2.main.marketnew.pojo.IndexZpsItemData;
import cn.galvizo.level2.main.marketnew.pojo.StickData;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;

import app.ui.recycler.RecyclerItemAdapter;

import data.Field;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;
import nano.UpdownStatisticRequest;
import nano.UpdownStatisticResponse;
import nano.UpsAndDownsStatisticsRequest;
import nano.UpsAndDownsStatisticsResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Network calls go through the inherited requestBusiness, and every subscription is handed to the
 * inherited compose.
 */
public class RankViewModel extends BaseViewModel {
    public DataProvider topNavAdapter;
    public OnItemEventListener topNavClickListener;// 顶部导航
    public DataProvider toolNavAdapter;
    public OnItemEventListener toolClickListener;// 工具导航
    /**
     * One query object is reused for every request; requestRankData overwrites its offset,
     * sortField, sortOrder, classTypes and exchanges each time, and hasMore decides whether the
     * full list is requested again.
     */
    public SortedListQuery rankParams; // 排行参数
    public GoodRecyclerAdapter rankAdapter;
    public int selectedNavIndex; // 选中的顶部导航index
    /**
     * The four rows are rebuilt together by refreshColumns: the name side holds the name cell plus
     * displayFields[0], and the value side holds displayFields[1] onward.
     */
    public ObservableField<ArrayList<CellSpec>> nameHeaderRow = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> valueHeaderRow = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> nameColumnRow = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> valueRows = new ObservableField<>();
    /**
     * Starts with the same column set as tab 0, so the table has columns before any tab is
     * selected.
     */
    public Field[] displayFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZF");
    /**
     * sortDirection is copied into rankParams.offset; the request builders send no sort for 0,
     * ascending for 1 and descending for any other value, so the default -1 means descending by
     * this field.
     */
    public Field sortField = Field.ZF;
    public int sortDirection = -1;
    /**
     * Both the success and error paths of the rank request set this to 64.
     */
    public ObservableIntX loadingState = new ObservableIntX();
    /**
     * Filled by requestMarketBreadth from the first two entries of each of its three round-robin
     * groups.
     */
    public ObservableField<IndexBarBottomData> firstBottomBar = new ObservableField<>();
    public ObservableField<IndexBarBottomData> secondBottomBar = new ObservableField<>();
    public ObservableField<IndexBarBottomData> thirdBottomBar = new ObservableField<>();
    /**
     * Filled from the marketBreadthKey part of the rank reply, one per returned item, up to four.
     */
    public ObservableField<IndexZpsItemData> indexZpsFirst = new ObservableField<>();
    public ObservableField<IndexZpsItemData> indexZpsSecond = new ObservableField<>();
    public ObservableField<IndexZpsItemData> indexZpsThird = new ObservableField<>();
    public ObservableField<IndexZpsItemData> indexZpsFourth = new ObservableField<>();
    /**
     * selectNavItem passes this as the scroll position, which becomes the begin position of the
     * range request and the value the reply is checked against.
     */
    public int currentPosition = 0;
    /**
     * The error path also sets this back to true, so a failed request does not leave it false.
     */
    public boolean isReady = true; // 获取表格数据前置为false，数据返回后置为true
    private SortFieldListener changeListener;
    private StickDataCallback stickDataListener;
    /**
     * Label shown in the name header cell; selectNavItem resets it on every tab change.
     */
    private String firstColumnTitle = "名称";

    /**
     * Used both as the template name of the index sub-request and as the key looked up in the
     * converted reply, so one value has to serve both.
     */
    private final String marketBreadthKey = "涨盘家数";

    /**
     * These three names are sent as request template names and matched against the template name
     * echoed in each reply part to decide where its diagrams go.
     */
    private final String histogramTemplate = "classic_histogram_new";
    private final String lineUpTemplate = "classic_line_up_new";
    private final String lineDownTemplate = "classic_line_down_new";

    /**
     * Sets up both bars: the tool bar is filled here with five fixed items whose order must match
     * the position switch below, while the top bar stays empty until initNavItems. rankParams
     * starts with hasMore set, so the first rank request includes the full list.
     */
    public RankViewModel(@NonNull Application application) {
        super(application);

        topNavAdapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return R.layout.rank_top;
            }
        };
        // Tab taps always pass true, so tapping a tab also moves sorting to the first value column
        // of the new set.
        topNavClickListener = (cell, itemObject, position) -> onNavItemClick(cell, itemObject, position);

        toolNavAdapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return R.layout.rank_tool_item;
            }
        };
        // The position is the index into toolNavAdapter.datas, so cases 0 to 4 line up with the
        // five items added below in the same order; any other position does nothing.
        toolClickListener = (cell, itemObject, position) -> {
            switch (position) {
                case 0:
                    AppRouter.buildRoute("moresubactivity").withParams("typekeymoresub", 29).withParams("title_moresub", "北证A股").open();
                    break;
                case 1:
                    AppRouter.buildRoute("moresubactivity").withParams("typekeymoresub", 17).withParams("title_moresub", "可转债").open();
                    break;
                case 2:
                    AppRouter.buildRoute("moresubactivity").withParams("typekeymoresub", 13).withParams("title_moresub", "ETF基金").open();
                    break;
                case 3:
                    AppRouter.openSilently("emstockl2://dblq");
                    break;
                case 4:
                    AppRouter.openSilently("emstockl2://ztfx");
                    break;
                default:
                    break;
            }

        };
        // The order of these adds defines the positions handled by the switch in
        // toolClickListener.
        toolNavAdapter.datas.add(new NavItem("北证A股").icon(() -> new int[]{Theme.ic_rank_beizhen}));
        toolNavAdapter.datas.add(new NavItem("可转债").icon(() -> new int[]{Theme.ic_rank_kzz}));
        toolNavAdapter.datas.add(new NavItem("ETF").icon(() -> new int[]{Theme.ic_rank_etf}));
        toolNavAdapter.datas.add(new NavItem("打板利器").icon(() -> new int[]{Theme.ic_rank_dblq}));
        toolNavAdapter.datas.add(new NavItem("涨停分析").icon(() -> new int[]{Theme.ic_rank_ztfx}));
        toolNavAdapter.registerEventListener(toolClickListener);
        rankParams = new SortedListQuery();
        rankParams.hasMore = true;
        // Holds the table rows as plain objects; the reply handler fills it and the row click
        // handler reads it.
        rankAdapter = new GoodRecyclerAdapter(application);
    }

    /**
     * Sends the batched request and handles the reply. The parameter has the same name as the
     * field, and requestRankData passes the field itself. A reply is only merged when its range
     * begin position still equals rankParams.sortOrder; otherwise it is dropped, so a reply for an
     * older scroll position cannot overwrite newer rows.
     */
    private void requestRankList(SortedListQuery rankParams, RankListRequest.RankList_Request rankListRequest) {
        RxRequest<RankListResponse.RankList_Response> rankListSubRxRequestRxRequest = new RxRequest();
        rankListSubRxRequestRxRequest.setProtocolId("2600");
        rankListSubRxRequestRxRequest.setProtobufBody(rankListRequest);
        rankListSubRxRequestRxRequest.setContentType("application/x-protobuf-v3");


        // Protobuf decoding runs on the computation scheduler, and results come back on the main
        // thread, so adapter and observable updates in onNext happen on the UI thread.
        Observable<RxRequest<RankListResponse.RankList_Response>> btnRankListRequest =
                requestBusiness(rankListSubRxRequestRxRequest)
                        .observeOn(Schedulers.computation())
                        .flatMap(new ProtoResponseMapper<RankListResponse.RankList_Response>(RankListResponse.RankList_Response.class))
                        .observeOn(AndroidSchedulers.mainThread());
        compose(
                btnRankListRequest.subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                        @Override
                        public void onNext(RxRequest<RankListResponse.RankList_Response> rankListResponseRxRequest) {
                            // Flags are reset before the stale check, so even a dropped reply ends
                            // the loading state.
                            isReady = true;
                            loadingState.set(64);
                            RankListResponse.RankList_Response responseBody = null;
                            responseBody = rankListResponseRxRequest.getResult();
                            // The map is keyed by template name, and the branches below look up
                            // the same names the request builders set.
                            ConcurrentHashMap<String, ArrayList<Goods>> goodMap = new RankListConverter().convertRankList(responseBody);

                            RankListResponse.RankList_Response.Response[] result = responseBody.rankListResponse;
                            RankListResponse.RankList_Response.Response rsp = null;
                            // Chooses the part whose begin position is checked, following the
                            // layout from requestRankData. With hasMore the request is [long list,
                            // range, index], giving three keys, so result[1] is the range part;
                            // without it the request is [range, index], giving two keys, so
                            // result[0] is used.
                            rsp = result[goodMap.size() > 2 ? 1 : 0];
                            int startIndex = rsp.templateRankResponse.requestParams.getBeginPosition();
                            if (startIndex == rankParams.sortOrder) {
                                // A full list replaces every row and clears hasMore, so later
                                // requests for this tab ask only for the range and index parts
                                // until selectNavItem sets hasMore again.
                                if (goodMap.containsKey("长列表")) {
                                    rankParams.hasMore = false;
                                    rankAdapter.items.clear();
                                    for (Goods good : goodMap.get("长列表")) {
                                        rankAdapter.items.add(good);
                                    }

                                    // Attached after the rows are replaced; the listener reads
                                    // rankAdapter.items when a row is tapped, so it always sees
                                    // the current list.
                                    setItemClickListener();

                                }
                                // The range reply only overwrites rows that already exist and
                                // never appends. Example: 100 rows, startIndex 95 and 10 range
                                // items replace rows 95 to 99, and the last 5 items are dropped.
                                if (goodMap.containsKey("区间列表")) {
                                    int len1 = rankAdapter.items.size();
                                    ArrayList<Goods> temp = goodMap.get("区间列表");
                                    int len2 = temp.size();

                                    for (int i = startIndex; i < startIndex + len2; i++) {
                                        if (i < len1 && i - startIndex >= 0 && i - startIndex < len2) {
                                            rankAdapter.items.set(i, temp.get(i - startIndex));
                                        }
                                    }
                                }
                                // Each item gets an IndexZpsItemData built from its index and the
                                // whole list. Only the first four fill fields; with fewer than
                                // four, the remaining fields keep their old values.
                                if (goodMap.containsKey(marketBreadthKey)) {
                                    List<Goods> mGoods = goodMap.get(marketBreadthKey);
                                    for (int i = 0; i < mGoods.size(); i++) {
                                        IndexZpsItemData itemData = new IndexZpsItemData(i,mGoods);
                                        if (i == 0) {
                                            indexZpsFirst.set(itemData);
                                        } else if (i == 1) {
                                            indexZpsSecond.set(itemData);
                                        } else if (i == 2) {
                                            indexZpsThird.set(itemData);
                                        } else if (i == 3) {
                                            indexZpsFourth.set(itemData);
                                        }
                                    }
                                }
                                //刷新表格数据
                                rankAdapter.notifyDataSetChanged();
                            }


                        }

                        // Resets the same two flags as the success path, so loading ends either
                        // way.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isReady = true;
                            loadingState.set(64);
                        }
                    })
        );
    }

    /**
     * Builds the index part: a custom list of four fixed goods ids with nine fields. The limit is
     * set to the id count, 4, so every listed item comes back.
     */
    private SortedListRequest.SortedList_Request buildIndexRequest() {

        SortedListRequest.SortedList_Request sListRequest = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList glist = new SortedListRequest.SortedList_Request.GoodsList();
        // These ids are passed to the server exactly as written.
        int ids[] = new int[]{1, 1399001, 16, 1399006};

        glist.goodsId = ids;
        sListRequest.setCustom(glist);
        sListRequest.fieldsId = new int[]{Field.NAME.param, Field.CODE.param, Field.SZJS.param, Field.XDJS.param, Field.PPJS.param, Field.PRICE.param, Field.ZF.param, Field.ZD.param, Field.CLOSE.param};
        sListRequest.setLimitSize(glist.goodsId.length);
        return sListRequest;
    }

    /**
     * The array is the display fields followed by five fixed ids. Example: six display fields give
     * a length of 11, with indices 0 to 5 for the display fields and 6 to 10 for NAME, CODE,
     * CLOSE, -9 and TP.
     */
    private int[] buildFieldIds() {
        int ids[] = new int[this.displayFields.length + 5];

        for (int i = 0; i < this.displayFields.length; i++) {
            ids[i] = this.displayFields[i].param;
        }
        // 末尾追加名称、代码等固定字段
        ids[ids.length - 5] = Field.NAME.param;
        ids[ids.length - 4] = Field.CODE.param;
        ids[ids.length - 3] = Field.CLOSE.param;
        ids[ids.length - 2] = -9;
        ids[ids.length - 1] = Field.TP.param;
        return ids;
    }

    /**
     * Asks only for the CODE field from position 0 with a limit of 3000, so the reply is the
     * ordered code list that replaces every table row; the range request then supplies full field
     * values for the visible slice.
     */
    private RankListRequest.RankList_Request.Request buildTopRankRequest(SortedListQuery rankParams) {
        RankListRequest.RankList_Request.Request topRequest = new RankListRequest.RankList_Request.Request();

        SortedListRequest.SortedList_Request topListRequest = new SortedListRequest.SortedList_Request();
        int fields[] = new int[]{Field.CODE.param};
        topListRequest.fieldsId = fields;
        // Example: sortDirection -1 becomes offset -1, which is nonzero and not 1, so
        // setSortAsce(false) gives descending order.
        if (rankParams.offset != 0) {
            SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
            sortOptions.setSortAsce(rankParams.offset == 1);
            sortOptions.setSortField(rankParams.sortField.param);
            topListRequest.sortOption = sortOptions;
        }
        topListRequest.setBeginPosition(0);
        topListRequest.setLimitSize(3000);
        if (rankParams.groupInfo != null) {
            topListRequest.setGroup(rankParams.groupInfo);
        }

        if (rankParams.classTypes != null) {
            SortedListRequest.SortedList_Request.ClassTypeList classList = new SortedListRequest.SortedList_Request.ClassTypeList();
            classList.exchangeCategory = rankParams.classTypes;
            topListRequest.setSystem(classList);
        }
        // A zero pageIndex leaves the goods filter unset.
        if (rankParams.pageIndex != 0) {
            topListRequest.setGoods(rankParams.pageIndex);
        }
        topRequest.templateRankRequest = topListRequest;

        // This name is the key requestRankList looks for to replace the whole row list.
        topRequest.setTemplateName("长列表");

        return topRequest;
    }

    /**
     * Copies each exchange and category pair into a PMClassTypes.Params; requestRankData turns the
     * pairs back into ClassType objects.
     */
    private ArrayList<PMClassTypes.Params> toClassTypeParams(SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] types) {
        ArrayList<PMClassTypes.Params> results = new ArrayList<>();
        for (SortedListRequest.SortedList_Request.ClassTypeList.ClassType t : types
        ) {
            PMClassTypes.Params temp = new PMClassTypes.Params();
            temp.exchange = t.getExchange();
            temp.category = t.getCategory();
            results.add(temp);
        }
        return results;
    }

    /**
     * Uses the same sort, group, class and goods options as the top request, so both parts share
     * one ordering. It asks for the buildFieldIds columns, begins at sortOrder (the scroll
     * position) and takes itemHeight rows.
     */
    private RankListRequest.RankList_Request.Request buildRangeRankRequest(SortedListQuery rankParams) {
        RankListRequest.RankList_Request.Request rankRequest = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sListRequest = new SortedListRequest.SortedList_Request();
        // requestRankData fills exchanges with the buildFieldIds output just before this runs, so
        // here it holds field ids.
        sListRequest.fieldsId = rankParams.exchanges;
        if (rankParams.offset != 0) {
            SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
            sortOptions.setSortAsce(rankParams.offset == 1);
            sortOptions.setSortField(rankParams.sortField.param);
            sListRequest.sortOption = sortOptions;
        }
        sListRequest.setBeginPosition(rankParams.sortOrder);
        sListRequest.setLimitSize(rankParams.itemHeight);
        if (rankParams.groupInfo != null) {
            sListRequest.setGroup(rankParams.groupInfo);
        }

        if (rankParams.classTypes != null) {
            SortedListRequest.SortedList_Request.ClassTypeList classList = new SortedListRequest.SortedList_Request.ClassTypeList();
            classList.exchangeCategory = rankParams.classTypes;
            sListRequest.setSystem(classList);
        }
        if (rankParams.pageIndex != 0) {
            sListRequest.setGoods(rankParams.pageIndex);
        }
        rankRequest.templateRankRequest = sListRequest;

        // The reply part under this name is patched into existing rows rather than replacing them.
        rankRequest.setTemplateName("区间列表");
        return rankRequest;
    }

    /**
     * Returns two fixed exchange and category pairs, passed on as written; the category is a long
     * value.
     */
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] buildClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ctt[] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[2];

        ctt[0] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ctt[0].setExchange(0);
        ctt[0].setCategory(2);

        ctt[1] = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ctt[1].setExchange(1);
        ctt[1].setCategory(68719479810L);

        return ctt;
    }

    /**
     * When a Goods row is tapped, the item is logged by name if the local code table knows its id.
     * A window of rows around it is taken from ListWindowHelper and the detail page opens with the
     * joined ids and an index into that window.
     */
    private void setItemClickListener() {
        rankAdapter.setOnItemClickListener(new RecyclerItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<Object> goods = rankAdapter.items;
                Object object = goods.get(position);
                if (object instanceof Goods) {
                    Goods goods1 = (Goods) object;
                    //UB：表格行点击

                    Goods goodsDetail = DbManager.getInstance().getSQLiteDBHelper().getGoodsById(goods1.getGoodsId());
                    // The log event is skipped when the id is not found in the local table.
                    if (goodsDetail != null) {
                        UBLogger.logEventWithAttr("hsfrag_quote", goodsDetail.getGoodsName());
                    }
                    List<Object> data = new ListWindowHelper().getWindow(goods, position);

                    int index = position;
                    // If the window is the whole list, the tapped position is used as the index;
                    // otherwise the row is taken to be in the middle. Example: a window of 21
                    // items gives index 21 / 2 = 10.
                    if (data.size() != goods.size()) {
                        index = data.size() / 2;
                    }
                    AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.joinIds(data))
                            .withParams("currentIndex", index).open();
                }
            }
        });
    }

    private void onNavItemClick(View view, Object item, int position) {
        selectNavItem(position, true);
    }


    /**
     * Copies the current sort state and scroll position into rankParams, sets class types and
     * field ids, and builds two or three sub-requests with the index request always last.
     */
    private void requestRankData(int scrollTop) {
        rankParams.offset = sortDirection;
        rankParams.sortField = sortField;
        rankParams.sortOrder = scrollTop;

        // 查询版块
        ArrayList<PMClassTypes.Params> classParams = toClassTypeParams(buildClassTypes());
        if (!ArrayUtils.isEmptyList(classParams)) {
            SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] types = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[classParams.size()];
            for (int i = 0; i < classParams.size(); i++) {
                PMClassTypes.Params params = classParams.get(i);
                SortedListRequest.SortedList_Request.ClassTypeList.ClassType type = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
                type.setExchange(params.exchange);
                type.setCategory(params.category);
                types[i] = type;
            }
            rankParams.classTypes = types;
        }
        int[] indexs = buildFieldIds();
        rankParams.exchanges = indexs;

        RankListRequest.RankList_Request rankListRequest = new RankListRequest.RankList_Request();
        // requestRankList relies on this layout to choose which reply part's begin position to
        // check.
        RankListRequest.RankList_Request.Request[] requests = new RankListRequest.RankList_Request.Request[rankParams.hasMore ? 3 : 2];
        rankListRequest.rankListRequest = requests;
        if (rankParams.hasMore) {
            rankListRequest.rankListRequest[0] = buildTopRankRequest(rankParams);
            rankListRequest.rankListRequest[1] = buildRangeRankRequest(rankParams);
        } else {
            rankListRequest.rankListRequest[0] = buildRangeRankRequest(rankParams);
        }

        RankListRequest.RankList_Request.Request indexRequest = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sListRequest = buildIndexRequest();
        indexRequest.templateRankRequest = sListRequest;
        indexRequest.setTemplateName(marketBreadthKey);
        // The index request always takes the last slot: 2 when the full list is included, 1 when
        // it is not.
        if (rankParams.hasMore) {//长列表
            rankListRequest.rankListRequest[2] = indexRequest;
        } else {
            rankListRequest.rankListRequest[1] = indexRequest;
        }
        requestRankList(rankParams, rankListRequest);
    }

    /*
    设置表格排序字段变动回调
     */
    public void setChangeListener(SortFieldListener mChange) {
        changeListener = mChange;
    }

    /**
     * 切换排行榜类型
     */
    public void selectNavItem(int position, boolean isSelectSortField) {
        selectedNavIndex = position;
        List<Object> tops = topNavAdapter.datas;
        for (int i = 0; i < tops.size(); i++) {
            NavItem item = (NavItem) tops.get(i);
            if (position == i) {
                // Logged only for the selected tab, once per call.
                UBLogger.logEventWithAttr("hsfrag_subtitle", item.name);
                item.isSelect = 1;
                //判断点击的是哪一个分类下的tab 重置displayFields
                firstColumnTitle = "名称";
                if (position == 0) {
                    displayFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZF");
                } else if (position == 1) {
                    displayFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZSF");
                } else if (position == 2) {
                    displayFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsJl");
                } else if (position == 3) {
                    displayFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsHsl");
                } else if (position == 4) {
                    displayFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsCje");
                } else if (position == 5){
                    displayFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZfb");
                }

                if (isSelectSortField) {
                    // Index 0 sits beside the name in the fixed part of the table, so index 1 is
                    // the first scrolling value column; the chosen set needs at least two fields.
                    sortField = displayFields[1];
                }
                refreshColumns();
                // Forces the next request to include the full list again, so the rows are rebuilt
                // in the new ordering instead of patched.
                rankParams.hasMore = true;
                isReady = false;
            } else {
                item.isSelect = 0;
            }

        }
        topNavAdapter.notifyDataChanged();
        loadRankPage(currentPosition);
    }


    /**
     * 刷新表格表头
     */
    public void refreshColumns() {

        // Using the smaller screen side keeps the width the same in portrait and landscape.
        // Example: 1080 by 1920 gives 1080 / 4 = 270 per column.
        float colunmWidth = Math.min(DisplayUtil.getInstance().screenWidth(), DisplayUtil.getInstance().screenHeight()) / 4.0F;
        ArrayList<CellSpec> nameHeaderRequest = new ArrayList<>();
        ArrayList<CellSpec> nameColumnsRequest = new ArrayList<>();
        ArrayList<CellSpec> valueHeaderRequest = new ArrayList<>();
        ArrayList<CellSpec> valueColumnsRequest = new ArrayList<>();

        nameColumnsRequest.add(new CellSpec(null, CellNameId.class, colunmWidth));
        nameColumnsRequest.add(new CellSpec(displayFields[0], CellText.class, colunmWidth));

        nameHeaderRequest.add(new CellSpec(Field.NAME, CellHeaderName.class, colunmWidth, new Object[]{
                        new CellHeader.HeaderParam(
                                firstColumnTitle,
                                false)
                }
        ));

        nameHeaderRequest.add(new CellSpec(displayFields[0], CellHeader.class, colunmWidth));
        for (int i = 1; i < displayFields.length; i++) {
            valueColumnsRequest.add(new CellSpec(displayFields[i], CellText.class, colunmWidth));
            valueHeaderRequest.add(new CellSpec(displayFields[i], CellHeader.class, colunmWidth));
        }
        nameHeaderRow.set(nameHeaderRequest);
        valueHeaderRow.set(valueHeaderRequest);
        nameColumnRow.set(nameColumnsRequest);
        valueRows.set(valueColumnsRequest);
        // Matching is by param rather than identity. If nothing matches, sortField stays as it was
        // and no callback fires.
        for (int i = 0; i < displayFields.length; i++) {
            if (sortField.param == displayFields[i].param) {
                sortField = displayFields[i];
                if (changeListener != null)
                    changeListener.onSortFieldChanged();
            }
        }

    }

    /*
    初始化tab选中项
     */
    public void initNavItems() {
        NavItem.ColorGetter colorGetter = () -> new int[]{Theme.T1, Theme.C7};
        NavItem.IconGetter iconGetter = () -> new int[]{Theme.shape_round_none, Theme.zl_tab2_selected};
        topNavAdapter.datas.clear();
        topNavAdapter.layoutManager = new LinearLayoutManager(getApplication());
        ((LinearLayoutManager) topNavAdapter.layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        NavItem[] titles = new NavItem[]{
                new NavItem("涨幅榜").isSelect(1).icon(iconGetter).color(colorGetter),
                new NavItem("涨速榜").icon(iconGetter).color(colorGetter),
                new NavItem("净流榜").icon(iconGetter).color(colorGetter),
                new NavItem("换手榜").icon(iconGetter).color(colorGetter),
                new NavItem("金额榜").icon(iconGetter).color(colorGetter),
                new NavItem("振幅榜").icon(iconGetter).color(colorGetter),
        };
        topNavAdapter.layoutManager = new GridLayoutManager(getApplication(), 6);

        topNavAdapter.datas.addAll(Arrays.asList(titles));
    }

    /*
    请求表格数据
     */
    public void loadRankPage(int scrollTop) {
        requestRankData(scrollTop);
    }

    /**
     * Requests three statistic templates in one call and routes each reply part by its echoed
     * template name. Histogram diagrams go to StickData, while up and down diagrams go to
     * StickData and are also spread round-robin into three groups that feed the three bottom bars.
     */
    public void requestMarketBreadth() {
        UpsAndDownsStatisticsRequest.UpsAndDownsStatistics_Request request = new
                UpsAndDownsStatisticsRequest.UpsAndDownsStatistics_Request();
        UpdownStatisticRequest.UpdownStatistic_Request[] inputParams = new UpdownStatisticRequest.UpdownStatistic_Request[3];
        //柱状图
        UpdownStatisticRequest.UpdownStatistic_Request inputParam1 = new UpdownStatisticRequest.UpdownStatistic_Request();

        inputParam1.setTemplateName(histogramTemplate);
        //上涨列表
        UpdownStatisticRequest.UpdownStatistic_Request inputParam2 = new UpdownStatisticRequest.UpdownStatistic_Request();

        inputParam2.setTemplateName(lineUpTemplate);
        //下跌列表
        UpdownStatisticRequest.UpdownStatistic_Request inputParam3 = new UpdownStatisticRequest.UpdownStatistic_Request();

        inputParam3.setTemplateName(lineDownTemplate);

        inputParams[0] = inputParam1;
        inputParams[1] = inputParam2;
        inputParams[2] = inputParam3;
        request.inputParam = inputParams;
        RxRequest<UpsAndDownsStatisticsRequest.UpsAndDownsStatistics_Request> upsAndDownsStatisticsSubRxRequestRxRequest = new RxRequest<>();
        // The protocol info is passed exactly as written.
        upsAndDownsStatisticsSubRxRequestRxRequest.setProtocolInfo(new ProtocolInfo("depth", "8601"));
        upsAndDownsStatisticsSubRxRequestRxRequest.setProtobufBody(request);
        upsAndDownsStatisticsSubRxRequestRxRequest.setContentType("application/x-protobuf-v3");
        Observable<RxRequest<UpsAndDownsStatisticsResponse.UpsAndDownsStatistics_Response>>
                upsAndDownsRequest = requestBusiness(upsAndDownsStatisticsSubRxRequestRxRequest).observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<UpsAndDownsStatisticsResponse.UpsAndDownsStatistics_Response>(UpsAndDownsStatisticsResponse.UpsAndDownsStatistics_Response.class))
                .observeOn(AndroidSchedulers.mainThread());
        compose(upsAndDownsRequest.subscribe(new ResponseSubscriber<RxRequest<UpsAndDownsStatisticsResponse.UpsAndDownsStatistics_Response>>() {
                    @Override
                    public void onNext(RxRequest<UpsAndDownsStatisticsResponse.UpsAndDownsStatistics_Response> responseRxRequest) {
                        UpsAndDownsStatisticsResponse.UpsAndDownsStatistics_Response result = responseRxRequest.getResult();
                        // A null result skips everything, including the StickData callback.
                        if (result != null) {
                            UpdownStatisticResponse.UpdownStatistic_Response[] results = result.outputParam;

                            StickData stickData = new StickData();

                            List<UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram> firstList = new ArrayList<>();
                            List<UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram> secondList = new ArrayList<>();
                            List<UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram> thirdList = new ArrayList<>();

                            if (results != null && results.length > 0) {
                                for (int i = 0; i < results.length; i++) {
                                    UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram[] diagrams = results[i].outputParam;
                                    if (histogramTemplate.equals(results[i].inputParam.getTemplateName())) {
                                        stickData.stickDiagram = diagrams;
                                    } else if (lineUpTemplate.equals(results[i].inputParam.getTemplateName())) {
                                        stickData.tableLineUp = diagrams;
                                        // Example: six up diagrams put indices 0 and 3 in the
                                        // first group, 1 and 4 in the second and 2 and 5 in the
                                        // third; down diagrams are appended to the same groups
                                        // after them when they come later in the reply.
                                        for (int k = 0; k < diagrams.length; k++) {
                                            UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram diagram = diagrams[k];
                                            int inte = k % 3;
                                            if (inte == 0) {
                                                firstList.add(diagram);
                                            } else if (inte == 1) {
                                                secondList.add(diagram);
                                            } else if (inte == 2) {
                                                thirdList.add(diagram);
                                            }
                                        }
                                    } else if (lineDownTemplate.equals(results[i].inputParam.getTemplateName())) {
                                        stickData.tableLineDown = diagrams;
                                        for (int k = 0; k < diagrams.length; k++) {
                                            UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram diagram = diagrams[k];
                                            int inte = k % 3;
                                            if (inte == 0) {
                                                firstList.add(diagram);
                                            } else if (inte == 1) {
                                                secondList.add(diagram);
                                            } else if (inte == 2) {
                                                thirdList.add(diagram);
                                            }
                                        }
                                    }

                                }

                                // Each bar needs at least two entries and uses only the first two,
                                // as the left and right labels with a count suffix; shorter groups
                                // leave that bar unchanged.
                                if (!ArrayUtils.isEmptyList(firstList) && firstList.size() > 1) {
                                    UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram firstR = firstList.get(0);
                                    UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram firstT = firstList.get(1);
                                    IndexBarBottomData bottomData = new IndexBarBottomData(firstR.getName(), firstT.getName(), firstR.getValue() + "家", Theme.C1, firstT.getValue() + "家", Theme.C1);
                                    firstBottomBar.set(bottomData);
                                }
                                if (!ArrayUtils.isEmptyList(secondList) && secondList.size() > 1) {
                                    UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram secondR = secondList.get(0);
                                    UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram secondT = secondList.get(1);
                                    IndexBarBottomData bottomData = new IndexBarBottomData(secondR.getName(), secondT.getName(), secondR.getValue() + "家", Theme.C7, secondT.getValue() + "家", Theme.T1);
                                    secondBottomBar.set(bottomData);
                                }
                                if (!ArrayUtils.isEmptyList(thirdList) && thirdList.size() > 1) {
                                    UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram thirdR = thirdList.get(0);
                                    UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram thirdT = thirdList.get(1);
                                    IndexBarBottomData bottomData = new IndexBarBottomData(thirdR.getName(), thirdT.getName(), thirdR.getValue() + "家", Theme.C3, thirdT.getValue() + "家", Theme.C3);
                                    thirdBottomBar.set(bottomData);
                                }

                            }

                            // Runs for any non-null result, so the listener can get a StickData
                            // with some diagram arrays still unset when templates are missing.
                            if (stickDataListener != null) {
                                stickDataListener.onStickData(stickData);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Replaces any earlier listener; only one receives StickData.
     */
    public void setStickDataListener(StickDataCallback stickDataListener) {
        this.stickDataListener = stickDataListener;
    }

    /**
     * Called from refreshColumns whenever sortField matches a column in the current display set.
     */
    public interface SortFieldListener {
        void onSortFieldChanged();
    }
}
