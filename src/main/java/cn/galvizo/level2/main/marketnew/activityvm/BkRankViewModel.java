/*
 * Runs a sector ranking table with four tabs ("热门板块", "行业板块", "概念板块", "地区板块"). The constructor
 * builds the item adapter, the column specs and the tab row. Each tab switch (onNavClick,
 * setRankId, parseArguments) goes through selectNav and then requestData, which builds a protocol
 * "2600" protobuf request; sendRankListRequest merges the reply into the adapter's item list on
 * the main thread. requestConfig is shared by all of these, and its hasMore flag decides whether
 * the full "长列表" list is fetched again or only the "区间列表" window. loadGoodsRank and
 * loadGoodsFields send separate protocol "2100" requests for one goods and hand the results to
 * their listeners.
 */
package cn.galvizo.level2.main.marketnew.activityvm;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellHeaderName;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNamePlusId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.cell.CellText2Row;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.adapter.PlusCellAdapter;
import cn.galvizo.level2.main.marketnew.callback.BkRankClickListener;
import cn.galvizo.level2.main.marketnew.callback.BkRankGoodsListListener;
import cn.galvizo.level2.main.marketnew.callback.BkRankPopWinListener;
import cn.galvizo.level2.main.marketnew.callback.PlusCellClickListener;
import cn.galvizo.level2.main.marketnew.callback.SortSyncListener;
import cn.galvizo.level2.main.marketnew.callback.StringResultListener;
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper;
import cn.galvizo.level2.main.marketnew.vm.BkRankTableManager;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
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
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import data.Field;
import data.Goods;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import json.GoodsListMapper;
import json.ProtoResponseMapper;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the tab, sort and column state for the ranking screen and exposes the header, body and
 * adapter fields as observables for data binding.
 */
public class BkRankViewModel extends BaseViewModel {
    /**
     * Set from the "from_all_bk" argument; when true, parseArguments may swap in one of the three
     * alternate field sets.
     */
    private boolean fromAllBk;

    /**
     * Passed to requestData as its number, so it becomes requestConfig.sortOrder, the begin
     * position of the range request and the value replies are matched against.
     */
    public int classType;
    /**
     * Row limit for the "长列表" request on every tab except tab 0.
     */
    private static final int SIZE_REQUEST_REGION = 3000;
    /**
     * Row limit for the "长列表" request on tab 0, the first tab.
     */
    private static final int SIZE_REQUEST_45 = 20;
    /**
     * Index of the selected tab, 0 to 3; getClassType maps it to a category, and
     * buildTemplateRankRequest uses it to pick a row limit.
     */
    private int rankId;
    /**
     * Copied to requestConfig.offset: 0 sends no sort options, 1 sorts ascending, and any other
     * non-zero value such as this -1 sorts descending.
     */
    public int sortDirection = -1;
    /**
     * The default sort column; initColumns and selectNav replace it with the matching instance
     * from currentFields.
     */
    public Field sortField = Field.ZF;
    /**
     * Shared by every ranking request and reply; sortOrder, hasMore, classTypes and exchanges are
     * rewritten on each requestData call.
     */
    public SortedListQuery requestConfig;
    /**
     * Alternate column sets chosen by parseArguments for classType 0, 1 and 2. They hold the same
     * nine fields in a different order, and the first entry becomes the default sort field.
     */
    public static final Field[] hotBkFields = new Field[]{Field.ZLJM, Field.DDBL, Field.ZLJM5.alias("5日买"), Field.ZLQM, Field.ZLZC10.alias("10日增"), Field.ZLZC20.alias("20日增"), Field.ZF, Field.ZF5, Field.HS5};
    public static final Field[] industryBkFields = new Field[]{Field.ZLJM5.alias("5日买"), Field.ZLJM, Field.DDBL, Field.ZLQM, Field.ZLZC10.alias("10日增"), Field.ZLZC20.alias("20日增"), Field.ZF, Field.ZF5, Field.HS5};
    public static final Field[] conceptBkFields = new Field[]{Field.ZLZC20.alias("20日增"), Field.ZLJM, Field.DDBL, Field.ZLJM5.alias("5日买"), Field.ZLQM, Field.ZLZC10.alias("10日增"), Field.ZF, Field.ZF5, Field.HS5};
    /**
     * Columns shown in the table; initColumns builds one header cell and one body cell for each
     * entry.
     */
    public Field[] currentFields = new Field[]{Field.ZF, Field.BK_LZGG, Field.ZF5, Field.SZJS, Field.XDJS, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.YZF, Field.BNZF, Field.NZF, Field.LTSZ, Field.ZSZ};
    /**
     * Fields requested from the server; by default this is currentFields plus BK_LZGG_ZDF, and
     * after parseArguments with "from_all_bk" it is the same array as currentFields.
     */
    public Field[] rankFields = new Field[]{Field.ZF, Field.BK_LZGG, Field.BK_LZGG_ZDF, Field.ZF5, Field.SZJS, Field.XDJS, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM,
            Field.YZF, Field.BNZF, Field.NZF, Field.LTSZ, Field.ZSZ};
    public String title = "板块排名";
    public String nameHeader = "名称";

    /**
     * Set to the same value whether a ranking reply succeeds or fails.
     */
    public ObservableIntX loadingState = new ObservableIntX();

    /**
     * Adapter for the four tab items, laid out in a four-column grid by the constructor.
     */
    public DataProvider navAdapter;
    private OnItemEventListener navEventListener;
    /**
     * Holds the current table adapter; initList replaces it, and the reply handler reads it when a
     * reply arrives, so rows go to whichever adapter is current at that moment.
     */
    public ObservableField<PlusCellAdapter> mainItems;
    public ObservableField<ArrayList<CellSpec>> nameHeaderItems;
    public ObservableField<ArrayList<CellSpec>> fieldHeaderItems;
    public ObservableField<ArrayList<CellSpec>> topHeaderItems;
    public ObservableField<ArrayList<CellSpec>> bodyItems;
    private StringResultListener selectListener;
    private SortSyncListener refreshListener;
    /**
     * Recreated on every requestData call; getClassType picks one of these by tab index.
     */
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType classType7;
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType classType1;
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType classType2;
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType classType4;
    /**
     * 点击板块列表的的监听
     */
    private BkRankClickListener itemClickListener;


    /**
     * Order matters: init builds the adapter and nameHeaderItems before anything reads them, and
     * selectNav later writes into nameHeaderItems.get().get(0).
     */
    public BkRankViewModel(@NonNull Application application) {
        super(application);
        navAdapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return R.layout.nav_item_underline;
            }
        };
        // Tab taps come back through onNavClick with the tapped position.
        navEventListener = this::onNavClick;
        requestConfig = new SortedListQuery();
        // Starts true, so the first request fetches both the full list and the range.
        requestConfig.hasMore = true;
        mainItems = new ObservableField<>();
        nameHeaderItems = new ObservableField<>();
        fieldHeaderItems = new ObservableField<>();
        topHeaderItems = new ObservableField<>();
        bodyItems = new ObservableField<>();
        // Ends in initList and initColumns; refreshListener cannot have been set yet at this
        // point, so initColumns' refresh call is skipped here.
        init();
        initNavItems();
        navAdapter.layoutManager = new GridLayoutManager(application, 4);
    }

    /**
     * 发送排名列表请求并更新列表数据
     */
    private void sendRankListRequest(SortedListQuery requestConfig, RankListRequest.RankList_Request request) {
        // The request parameter carries one or two entries built by requestData, and the reply is
        // turned into a name-to-goods map by RankListConverter.
        RxRequest req = new RxRequest<>();
        req.setProtocolId("2600");
        req.setProtobufBody(request);
        req.setContentType("application/x-protobuf-v3");//proto请求的时候需要顶一个参数
        // Parsing runs on the computation scheduler and the handler runs on the main thread, where
        // the adapter's list is changed.
        compose(requestBusiness(req)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> protoResponseRxRequest) {
                        loadingState.set(64);
                        RankListResponse.RankList_Response proto = protoResponseRxRequest.getResult();
                        RankListConverter converter = new RankListConverter();
                        ConcurrentHashMap<String, ArrayList<Goods>> listHashMap = converter.convertRankList(proto);
                        // Picks the reply entry used to read the begin position: index 1 when the
                        // map has two lists (long and range), index 0 otherwise. For example, the
                        // first load after a tab switch gives a two-entry map, so index 1 (the
                        // range entry) is read.
                        int size = listHashMap.size() <= 1 ? 0 : 1;
                        int beginId = proto.rankListResponse[size].templateRankResponse.requestParams.getBeginPosition();
                        // A reply whose begin position no longer equals the current sortOrder is
                        // dropped, so a late reply for an older window does not overwrite newer
                        // rows.
                        if (beginId != requestConfig.sortOrder) {
                            return;
                        }
                        //如果有长列表
                        if (listHashMap.containsKey("长列表")) {
                            // Once the full list has arrived, later requests send only the range
                            // part until selectNav sets hasMore back to true.
                            requestConfig.hasMore = false;
                            //清除数据
                            mainItems.get().items.clear();
                            for (Goods longList : listHashMap.get("长列表")
                            ) {
                                mainItems.get().items.add(longList);
                            }
                        }
                        if (listHashMap.containsKey("区间列表")) {
                            // Range rows overwrite existing rows by absolute index and never
                            // append; only the bound i < totalSize takes effect, because the other
                            // two checks always hold inside the loop. For example, with 50 rows,
                            // beginId 40 and 20 range rows, only indices 40 to 49 are replaced and
                            // the last 10 range rows are discarded.
                            int totalSize = mainItems.get().items.size();
                            ArrayList<Goods> consctenation = listHashMap.get("区间列表");
                            int consSize = consctenation.size();
                            for (int i = beginId; i < beginId + consSize; i++) {
                                if (i < totalSize && i - beginId >= 0 && i - beginId < consSize) {
                                    mainItems.get().items.set(i, consctenation.get(i - beginId));
                                }
                            }
                        }
                        // Runs even when neither list key is present, in which case the items are
                        // unchanged.
                        mainItems.get().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The same loading state is set on failure as on success, and no rows are
                        // changed.
                        loadingState.set(64);
                    }
                }));
    }

    /**
     * 根据导航位置返回对应的板块 ClassType
     *
     * @param selectIndex
     */
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType getClassType(int selectIndex) {
        // Maps tab 0 to category 7, tab 1 to category 2, tab 2 to category 1, and any other index
        // to category 4; for example, tab 2 ("概念板块") sends category 1.
        return selectIndex == 0 ? classType7 : selectIndex == 1 ? classType2 : selectIndex == 2
                ? classType1 : classType4;
    }

    /**
     * Builds the "长列表" entry, which asks only for the CODE field from position 0, with the sort,
     * group, category and goods settings copied from requestConfig.
     */
    private RankListRequest.RankList_Request.Request buildTemplateRankRequest(SortedListQuery requestConfig) {
        RankListRequest.RankList_Request.Request rankListRequest = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
        sortedListRequest.fieldsId = new int[]{Field.CODE.param};

        //sortOption
        if (requestConfig.offset != 0) {
            SortedListRequest.SortedList_Request.SortOptions opts = new SortedListRequest.SortedList_Request.SortOptions();
            // offset 1 sorts ascending and any other non-zero value sorts descending.
            opts.setSortAsce(requestConfig.offset == 1);
            opts.setSortField(requestConfig.sortField.param);
            sortedListRequest.sortOption = opts;
        }

        sortedListRequest.setBeginPosition(0);
        // Tab 0 fetches 20 rows and every other tab fetches 3000; this decides how many rows the
        // adapter holds after the list is replaced.
        sortedListRequest.setLimitSize(rankId == 0 ? SIZE_REQUEST_45 : SIZE_REQUEST_REGION);

        //分组信息
        if (requestConfig.groupInfo != null) {
            sortedListRequest.setGroup(requestConfig.groupInfo);
        }
        if (requestConfig.classTypes != null) {
            SortedListRequest.SortedList_Request.ClassTypeList system = new SortedListRequest.SortedList_Request.ClassTypeList();
            system.exchangeCategory = requestConfig.classTypes;
            sortedListRequest.setSystem(system);
        }
        // A zero pageIndex is treated as unset, so no goods filter is added.
        if (requestConfig.pageIndex != 0) {
            sortedListRequest.setGoods(requestConfig.pageIndex);
        }
        rankListRequest.templateRankRequest = sortedListRequest;
        // The same name is looked up in the reply map by sendRankListRequest.
        rankListRequest.setTemplateName("长列表");
        return rankListRequest;
    }

    /**
     * Builds the "区间列表" entry, which requests every field in requestConfig.exchanges starting at
     * sortOrder, with itemHeight as the row limit.
     */
    private RankListRequest.RankList_Request.Request buildRegionRankRequest(SortedListQuery requestConfig) {
        RankListRequest.RankList_Request.Request rankListRequest = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
        sortedListRequest.fieldsId = requestConfig.exchanges;
        //sortOption
        if (requestConfig.offset != 0) {
            SortedListRequest.SortedList_Request.SortOptions opts = new SortedListRequest.SortedList_Request.SortOptions();
            opts.setSortAsce(requestConfig.offset == 1);
            opts.setSortField(requestConfig.sortField.param);
            sortedListRequest.sortOption = opts;
        }

        // sortOrder becomes the reply's begin position, which the handler checks to discard stale
        // replies.
        sortedListRequest.setBeginPosition(requestConfig.sortOrder);
        sortedListRequest.setLimitSize(requestConfig.itemHeight);

        //分组信息
        if (requestConfig.groupInfo != null) {
            sortedListRequest.setGroup(requestConfig.groupInfo);
        }
        if (requestConfig.classTypes != null) {
            SortedListRequest.SortedList_Request.ClassTypeList system = new SortedListRequest.SortedList_Request.ClassTypeList();
            system.exchangeCategory = requestConfig.classTypes;
            sortedListRequest.setSystem(system);
        }
        if (requestConfig.pageIndex != 0) {
            sortedListRequest.setGoods(requestConfig.pageIndex);
        }
        rankListRequest.templateRankRequest = sortedListRequest;
        // Its rows are written over existing rows at the same absolute indices by the reply
        // handler.
        rankListRequest.setTemplateName("区间列表");
        return rankListRequest;
    }

    /**
     * Adds the four tabs with the first one marked selected and registers the tap listener; the
     * order here must match the indices used by getClassType and onNavClick.
     */
    private void initNavItems() {
        NavItem.ColorGetter iColorGetter = () -> new int[]{Theme.T1, Theme.C7};
        NavItem.IconGetter iconGetter = () -> new int[]{Theme.shape_round_none, Theme.zl_selected};
        // The icon getter built above is never passed to an item; only the color getter is
        // applied.
        navAdapter.datas.add(new NavItem("热门板块").isSelect(1).color(iColorGetter));
        navAdapter.datas.add(new NavItem("行业板块").color(iColorGetter));
        navAdapter.datas.add(new NavItem("概念板块").color(iColorGetter));
        navAdapter.datas.add(new NavItem("地区板块").color(iColorGetter));
        navAdapter.notifyDataChanged();
        navAdapter.registerEventListener(navEventListener);
    }

    /**
     * Rebuilds all four column observables from currentFields, so it has to run again whenever
     * currentFields changes.
     */
    private void initColumns() {
        ArrayList<CellSpec> nameHeader = new ArrayList<>();
        ArrayList<CellSpec> fieldHeader = new ArrayList<>();
        ArrayList<CellSpec> topHeader = new ArrayList<>();
        ArrayList<CellSpec> cell = new ArrayList<>();
        Class<CellNamePlusId> CellnameClass = CellNamePlusId.class;

        //固定列宽度为屏幕短边的三分之一
        float width = Math.min(DisplayUtil.getInstance().screenWidth(), DisplayUtil.getInstance().screenHeight()) / 3.0F;
        // All columns share one width; for example, a 1080×1920 screen gives min(1080, 1920) / 3 =
        // 360 for every cell.
        topHeader.add(new CellSpec(null, CellnameClass, width));
        nameHeader.add(new CellSpec(Field.NAME, CellHeaderName.class, width, new Object[]{new CellHeader.HeaderParam(this.nameHeader, false)}));
        for (int i = 0; i < currentFields.length; i++) {
            Class cellClass = CellText.class;
            // BK_LZGG cells use the two-row text cell; every other field uses single-line text.
            if (currentFields[i].equals(Field.BK_LZGG)) {
                cellClass = CellText2Row.class;
            }
            cell.add(new CellSpec(currentFields[i], cellClass, width));
            fieldHeader.add(new CellSpec(currentFields[i], CellHeader.class, width));

        }
        nameHeaderItems.set(nameHeader);
        fieldHeaderItems.set(fieldHeader);
        topHeaderItems.set(topHeader);
        bodyItems.set(cell);

        //默认排序重设
        for (int i = 0; i < currentFields.length; i++) {
            // Matching is by param, so sortField is swapped for the instance in currentFields,
            // which keeps any alias; refreshListener fires once for each match.
            if (sortField.param == currentFields[i].param) {
                sortField = currentFields[i];
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        }

    }

    private void init() {
        initList();
    }

    /**
     * Opens the quote page with a window of goods around the tapped row instead of the whole list.
     */
    private void openQuote(int i) {
        List<Object> items = mainItems.get().items;
        List<Object> window = new ListWindowHelper().getWindow(items, i);
        // When the helper returns a shorter window, the index is reset to the middle of that
        // window; for example, a window of 15 gives index 7.
        if (window.size() != items.size()) {
            i = window.size() / 2;
        }
        // The cast assumes every adapter item is a Goods.
        UBLogger.logEventWithAttr("bkrankactivity_quote", ((Goods) window.get(i)).getGoodsName());
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.toGoodsIds(window))
                .withParams("currentIndex", i)
                .open();
    }

    /**
     * Reloads only when a different tab is tapped; the analytics event is logged on every tap,
     * including repeats.
     */
    private void onNavClick(View view, Object data, int position) {
        if (rankId != position) {
            rankId = position;
            selectNav(position);
        }
        //统计事件
        switch (position) {
            // Positions outside 0 to 3 log nothing.
            case 0:
                UBLogger.logEvent("Market_Hot");
                break;
            case 1:
                UBLogger.logEvent("Market_Hy");
                break;
            case 2:
                UBLogger.logEvent("Market_Gn");
                break;
            case 3:
                UBLogger.logEvent("Market_Dq");
                break;
        }
    }

    /**
     * The argument becomes the begin position of the range request; callers pass classType here.
     */
    private void requestData(int number) {
        requestConfig.offset = sortDirection;
        requestConfig.sortField = sortField;
        requestConfig.sortOrder = number;

        // The four category objects are recreated on each call and all use exchange 2; only the
        // one for the current tab is sent.
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType type1 = classType7 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        type1.setExchange(2);
        classType7.setCategory(7L);

        classType1 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        classType1.setExchange(2);
        classType1.setCategory(1L);

        classType2 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        classType2.setExchange(2);
        classType2.setCategory(2L);

        classType4 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        classType4.setExchange(2);
        classType4.setCategory(4L);

        requestConfig.classTypes = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[]
                {
                        getClassType(rankId)
                };

        // The server receives rankFields followed by four fixed fields: NAME, CODE, CLOSE and ZD.
        // With the default 15 rankFields, the array is 19 long and NAME sits at index 15.
        int fieldCount = 4;//固定字段
        int[] fs = new int[rankFields.length + fieldCount];
        for (int i = 0; i < rankFields.length; i++) {
            fs[i] = rankFields[i].param;
        }
        //个股字段（短列表）
        fs[rankFields.length] = Field.NAME.param;
        fs[rankFields.length + 1] = Field.CODE.param;
        fs[rankFields.length + 2] = Field.CLOSE.param;
        fs[rankFields.length + 3] = Field.ZD.param;
        requestConfig.exchanges = fs;

        RankListRequest.RankList_Request rankListRequest = new RankListRequest.RankList_Request();
        // With hasMore true, the array has two entries, full list first and range second;
        // otherwise it has a single range entry. sendRankListRequest's index choice relies on this
        // order.
        rankListRequest.rankListRequest = new RankListRequest.RankList_Request.Request[requestConfig.hasMore ? 2 : 1];
        if (requestConfig.hasMore) {
            //同时加载长列表和区间列表
            rankListRequest.rankListRequest[0] = buildTemplateRankRequest(requestConfig);
            rankListRequest.rankListRequest[1] = buildRegionRankRequest(requestConfig);
        } else {
            //仅加载区间
            rankListRequest.rankListRequest[0] = buildRegionRankRequest(requestConfig);
        }
        //发送请求数据到底层
        sendRankListRequest(requestConfig, rankListRequest);
    }

    /**
     * Receives the name header text each time selectNav resets it.
     */
    public void setSelectListener(StringResultListener selectListener) {
        this.selectListener = selectListener;
    }


    /**
     * Receives the rows from loadGoodsRank, always with null as the second argument.
     */
    private BkRankGoodsListListener goodsListener;

    public void setGoodsListener(BkRankGoodsListListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    /**
     * Called from initColumns whenever sortField is re-matched to a column.
     */
    public void setRefreshListener(SortSyncListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Marks the tab, resets the sort column, header text and hasMore, and then always sends a new
     * request, even when position matches no tab.
     */
    public void selectNav(int position) {
        NavItem.select(navAdapter, position);
        List<Object> dataList = navAdapter.datas;
        for (int i = 0; i < dataList.size(); i++) {
            NavItem item = (NavItem) dataList.get(i);
            if (position == i) {
                // Each tab switch sorts by the first shown column.
                sortField = currentFields[0];
                rankId = position;
                nameHeader = "名称";
                // Writes straight into the existing header spec and notifies, so nameHeaderItems
                // must already be set by initColumns.
                nameHeaderItems.get().get(0).args = new Object[]{new CellHeader.HeaderParam(nameHeader, false)};
                nameHeaderItems.notifyChange();
                if (selectListener != null) {
                    selectListener.onResult(nameHeader);
                }
                //任何一个板块请求状态都应该可加载
                requestConfig.hasMore = true;
                break;
            }
        }
        navAdapter.notifyDataChanged();
        requestData(classType);
    }

    /**
     * Creates a fresh adapter and rebuilds the columns, dropping any rows held by the previous
     * adapter.
     */
    public void initList() {
        PlusCellAdapter plusCellAdapter = new PlusCellAdapter(getApplication());

        // Taps on a row's plus control are forwarded to itemClickListener when one is set; other
        // row taps open the quote page.
        plusCellAdapter.setPlusClickListener2(new PlusCellClickListener() {
            @Override
            public void onPlusClick(View v, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }

        });
        mainItems.set(plusCellAdapter);
        initColumns();
        mainItems.get().setOnItemClickListener((position) -> openQuote(position));
    }

    /**
     * Returns the selected tab index, 0 to 3.
     */
    public int getRankId() {
        return rankId;
    }

    /**
     * A null bundle changes nothing and sends no request.
     */
    public void parseArguments(Bundle arguments) {
        if (arguments != null) {
            fromAllBk = arguments.getBoolean("from_all_bk");
            if (fromAllBk && arguments.containsKey("classType")) {
                int classType = arguments.getInt("classType", 0);
                // A classType other than 0, 1 or 2 keeps the current currentFields, but the two
                // lines after the switch still run.
                switch (classType) {
                    case 0:
                        currentFields = hotBkFields;
                        break;
                    case 1:
                        currentFields = industryBkFields;
                        break;
                    case 2:
                        currentFields = conceptBkFields;
                        break;
                }
                //默认排序字段修改
                sortField = currentFields[0];
                // From here on, the requested fields and the shown columns are the same array.
                rankFields = currentFields;
            }
            if (arguments.containsKey("bkrankId")) {
                rankId = arguments.getInt("bkrankId");
            }
            // Calls selectNav even when bkrankId is absent, using the current rankId.
            selectNav(rankId);
            // Runs after selectNav so the columns are rebuilt from the new currentFields; the
            // request just sent reads mainItems only when its reply is handled.
            initList();
        }

    }

    /**
     * Stores the value and sends a request at once, using the value as the range begin position.
     */
    public void setClassType(int classType) {
        this.classType = classType;
        requestData(classType);
    }

    /**
     * 从指定位置开始加载排名数据
     */
    public void loadGoodsRank(int position, Goods goods, BkRankTableManager manager) {
        // The single-goods field request is sent before the ranking window request, and their
        // replies go to different listeners.
        loadGoodsFields(goods, manager);
        manager.position = position;
        // Uses manager's sort and columns rather than this object's sortField and currentFields.
        SortedListRequest.SortedList_Request rankListRequest = new SortedListRequest.SortedList_Request();
        if (goods != null) {
            rankListRequest.setGoods(goods.getGoodsId());
        }
        rankListRequest.setBeginPosition(position);
        // sortIndex 0 sends no sort options; 1 sorts ascending and any other non-zero value sorts
        // descending.
        if (manager.sortIndex != 0) {
            SortedListRequest.SortedList_Request.SortOptions opts = new SortedListRequest.SortedList_Request.SortOptions();
            opts.setSortField(manager.defaultSortField.param);
            opts.setSortAsce(manager.sortIndex == 1);
            rankListRequest.sortOption = opts;
        }
        //字段id设置
        rankListRequest.fieldsId = manager.getColumnParams();
        // Fetches up to 500 rows from position; the reply is passed on as is, with no check that
        // it still matches manager.position.
        rankListRequest.setLimitSize(500);

        RxRequest req = new RxRequest<>();
        req.setProtocolId("2100");
        req.setProtobufBody(rankListRequest);
        req.setContentType("application/x-protobuf-v3");//proto请求的时候需要顶一个参数

        compose(requestBusiness(req)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onNext(List<Goods> goodsList) {
                        if (goodsListener != null) {
                            goodsListener.onGoodsLoaded(goodsList, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 只加载指定的goods字段
     */
    public void loadGoodsFields(Goods goods, BkRankTableManager manager) {
        // Fetches one row of the given goods, using manager's column list.
        SortedListRequest.SortedList_Request rankListRequest = new SortedListRequest.SortedList_Request();
        if (goods != null) {
            // With a null goods no custom list is set, and the reply handler below never fires the
            // callback.
            SortedListRequest.SortedList_Request.GoodsList list = new SortedListRequest.SortedList_Request.GoodsList();
            list.goodsId = new int[]{goods.getGoodsId()};
            rankListRequest.setCustom(list);
        }
        rankListRequest.setBeginPosition(0);
        rankListRequest.setLimitSize(1);
        //字段id设置
        rankListRequest.fieldsId = manager.getColumnParams();

        RxRequest req = new RxRequest<>();
        req.setProtocolId("2100");
        req.setProtobufBody(rankListRequest);
        req.setContentType("application/x-protobuf-v3");//proto请求的时候需要顶一个参数

        compose(requestBusiness(req)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onNext(List<Goods> goodslist) {
                        // The callback fires only when the first returned goods has the requested
                        // id, so an empty or mismatched reply is dropped.
                        if (goodsCallback != null && goods != null && !ArrayUtils.isEmptyList(goodslist) && goods.getGoodsId() == goodslist.get(0).getGoodsId()) {
                            goodsCallback.onGoodsSelected(goodslist);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Receives the single-goods rows from loadGoodsFields.
     */
    private BkRankPopWinListener goodsCallback;

    /**
     * Does nothing when the tab is unchanged; otherwise it selects the tab, sends a request and
     * then installs a new adapter.
     */
    public void setRankId(int rankId) {
        if (this.rankId != rankId) {
            this.rankId = rankId;
            selectNav(rankId);
            initList();
        }
    }

    public void setGoodsCallback(BkRankPopWinListener goodsCallback) {
        this.goodsCallback = goodsCallback;
    }

    /**
     * Called with the view and row position when a row's plus control is tapped.
     */
    public void setItemClickListener(BkRankClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
