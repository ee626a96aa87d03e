/*
 * Holds the state behind a fund-flow screen with a bar chart of ranked items (`items`, shown
 * through `rankingList`) and a two-part scrolling stock table (`adapter` plus the four header/cell
 * lists). Each of three tabs picks its own display columns and sort field. `selectTab` rebuilds
 * the table for the chosen tab and calls `requestRankList`. That method sends a protobuf rank-list
 * request and, on the main thread, fills both the table's goods list and the chart items from the
 * reply. The view listeners call `loader`, `clickHandler` and `tabSelector` without a null check,
 * so the fragment must set all three before the view can fire them.
 */
package cn.galvizo.level2.main.brunt.fragson.models;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.binding.DataProvider;
import app.ui.recycler.RecyclerItemAdapter;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.brunt.chart.GgzjChartAdapter;
import cn.galvizo.level2.main.brunt.fragson.GgzjFrag;
import cn.galvizo.level2.main.market.classtype.BFGRUOP;
import cn.galvizo.level2.main.market.classtype.PMClassTypes;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GgzjViewModel extends BaseViewModel {

    /**
     * Started by `startClickListener`.
     */
    private GgzjFrag.Loader loader;
    /**
     * Receives every click routed through `clickListener`.
     */
    private GgzjFrag.ClickHandler clickHandler;
    /**
     * 排序类型切换
     */
    private GgzjFrag.TabSelector tabSelector;


    /**
     * Returns layout 0 for every position and item.
     */
    public DataProvider layoutProvider;
    /**
     * fragment实现方法
     */
    public View.OnClickListener clickListener;
    public View.OnClickListener startClickListener;


    /**
     * 排行图表的数据列表
     */
    public List<RankItem> items;

    /**
     * 市场:全部A股
     */
    public PMClassTypes marketClassTypes;
    public Field sortField;
    /**
     * 列表显示的字段
     */
    public Field[] displayFields;

    /**
     * 资金流向标题
     */
    public final String[] flowTitles;
    /**
     * 排行图表适配器
     */
    public ObservableField<GgzjChartAdapter> rankingList;
    /**
     * 选定tab的标题
     */
    public ObservableField<String> selectedLabel;
    /**
     * Reads the checked button from the first three children of the group, logs an event, tells
     * `tabSelector`, then switches tab through `selectTab`.
     */
    public RadioGroup.OnCheckedChangeListener tabCheckListener;


    /**
     * Indexed by tab in `selectTab`, so tabs 0 and 1 share the first title and tab 2 shows the
     * second.
     */
    private final String[] tabLabels;
    /**
     * Each row holds the three column titles for one tab, in the same order as the first three
     * fields of the matching `fieldsByTab` row.
     */
    private final String[][] tabSubLabels;
    /**
     * Row index equals tab index. Only the first three entries of a row are copied into
     * `displayFields`, which drive both the columns and the request.
     */
    private final Field[][] fieldsByTab;
    /**
     * 各tab的排序字段
     */
    private final Field[] tabSortFields;
    /**
     * 当前选中的tab
     */
    public int tabIndex;

    /**
     * Refreshed by `selectTab` so the view can read the active tab's column titles.
     */
    public String[] currentLabels;
    private Field[] currentFields;
    /**
     * Chooses which goods value feeds the chart bars and whether it is divided by 1000. It is set
     * together with `tabIndex`.
     */
    private Field currentSortField;
    /**
     * 个股列表
     */
    public ObservableField<GoodRecyclerAdapter> adapter;
    /**
     * 左表头
     */
    public ObservableField<ArrayList<CellSpec>> leftHeaders;
    /**
     * 右表头
     */
    public ObservableField<ArrayList<CellSpec>> rightHeaders;
    /**
     * 左表体
     */
    public ObservableField<ArrayList<CellSpec>> leftCells;
    /**
     * 右表体
     */
    public ObservableField<ArrayList<CellSpec>> rightCells;


    /**
     * Sets up the tab tables, the chart list, the listeners and the observable table fields before
     * calling `initialize`. `initialize` reads all of these, so it has to stay last.
     */
    public GgzjViewModel(@NonNull Application application) {
        super(application);

        fieldsByTab = new Field[][]{
                //净流入,流出资金
                {
                        Field.ZLJM,
                        Field.DDBL,
                        Field.ZF,
                        Field.NAME,
                        Field.CODE,
                        Field.BK_LZGG,
                        Field.BK_ZFFRIST3,
                        Field.RZRQ,
                },

                //净流入增仓天数
                {
                        Field.ZLJM5.alias("5日买"),
                        Field.ZF5,
                        Field.HS5,
                        Field.NAME,
                        Field.CODE,
                        Field.BK_LZGG,
                        Field.BK_ZFFRIST3,
                        Field.RZRQ,
                },
                {
                        Field.ZLZC10.alias("10日增仓"),
                        Field.ZLZC20.alias("20日增仓"),
                        Field.ZLQM,
                        Field.NAME,
                        Field.CODE,
                        Field.BK_LZGG,
                        Field.BK_ZFFRIST3,
                        Field.RZRQ,
                },
        };


        tabLabels = new String[]{"净流入,流出资金", "净流入,流出资金", "净流入增仓天数", "净流入增仓天数"};

        tabSubLabels = new String[][]{
                {"当日买", "大单比率", "涨幅"},
                {"5日买", "5日涨", "5日换"},
                {"10日增仓", "20日增仓", "连续买"}};

        // Starts on tab 0 and mirrors the `current*` fields from row 0 of each table.
        tabIndex = 0;
        tabSortFields = new Field[]{Field.ZLJM, Field.ZLJM5, Field.ZLZC20};
        currentLabels = tabSubLabels[tabIndex];
        currentFields = fieldsByTab[tabIndex];
        currentSortField = tabSortFields[tabIndex];

        layoutProvider = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return 0;
            }
        };
        // Every sorted request is limited to the exchange/category pairs of this market.
        marketClassTypes = BFGRUOP.ALL_A.types;
        sortField = Field.NAME;
        // The length of 3 matches the copy loop in `updateDisplayFields` and gives three table
        // columns besides the name.
        displayFields = new Field[3];
        items = new ArrayList<>();
        rankingList = new ObservableField<>();
        flowTitles = new String[]{"当日流入", "5日流入", "主力增仓"};
        // Tab 0 is the initial selection, so its title is shown first.
        selectedLabel = new ObservableField<>(tabLabels[0]);


        tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton checked = group.findViewById(checkedId);
                String eventId = "";
                int index = 0;

                // Clears the selected state on all three tabs. The checked one is marked again
                // afterwards, so exactly one stays selected. The first three children must be
                // RadioButtons or the casts fail.
                RadioButton tab = (RadioButton) group.getChildAt(0);
                tab.setSelected(false);
                RadioButton tab5 = (RadioButton) group.getChildAt(1);
                tab5.setSelected(false);
                RadioButton tab20 = (RadioButton) group.getChildAt(2);
                tab20.setSelected(false);

                // If the checked button matches none of the three, `index` stays 0 and an empty
                // event id is logged.
                if (checked == tab) {
                    eventId = "zhuli_ggzjdm";
                    index = 0;
                } else if (checked == tab5) {
                    eventId = "zhuli_ggzj5m";
                    index = 1;
                } else if (checked == tab20) {
                    eventId = "zhuli_ggzj20z";
                    index = 2;
                }
                UBLogger.logEvent(eventId);
                // The fragment hears about the new index before the view model reloads.
                tabSelector.onTabSelected(index);

                checked.setSelected(true);
                selectTab(index);
            }
        };

        clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickHandler.onClick(v);
            }
        };

        startClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loader.start();
            }
        };


        // A placeholder adapter. `refreshAdapter` in `initialize` replaces it straight away.
        adapter = new ObservableField<GoodRecyclerAdapter>(new GoodRecyclerAdapter(application));
        leftHeaders = new ObservableField<ArrayList<CellSpec>>(new ArrayList<CellSpec>());
        rightHeaders = new ObservableField<ArrayList<CellSpec>>(new ArrayList<CellSpec>());
        leftCells = new ObservableField<ArrayList<CellSpec>>(new ArrayList<CellSpec>());
        rightCells = new ObservableField<ArrayList<CellSpec>>(new ArrayList<CellSpec>());
        // Must run after every field above is assigned, because `init` and `refreshAdapter` use
        // `items`, `rankingList`, `displayFields` and the header/cell fields.
        initialize();
    }


    /**
     * One chart bar: a stock name and its value. The long passed in is widened to float.
     */
    public class RankItem {
        public String name = "";
        public float value = 0;

        public RankItem(String name, long value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Swaps in a fresh, empty table adapter for the current columns. A row click opens page route
     * 140000 with all listed goods ids joined and the clicked row index. The listener reads
     * `adapter.get()` when the click happens, so it always uses the adapter that is current then.
     */
    private void refreshAdapter() {

        adapter.set(new GoodRecyclerAdapter(getApplication()));
        buildCells();
        adapter.get().setOnItemClickListener(new RecyclerItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                AppRouter.pageRoute(140000)
                        .withParams("goodIds", GoodsIdUtil.joinGoodsIds(adapter.get().goodsList))
                        .withParams("currentIndex", index).open();
            }
        });
    }


    /**
     * 按当前tab填充显示字段
     */
    private void updateDisplayFields() {
        for (int i = 0; i < 3; i++) {
            displayFields[i] = fieldsByTab[tabIndex][i];
        }
    }


    /**
     * Builds the request columns: the displayed fields followed by NAME, CODE and ZD. On tab 0
     * that gives ZLJM, DDBL, ZF, NAME, CODE, ZD, six ids in all.
     */
    private Field[] getRequestFields() {

        // Refills `displayFields` from the current tab if `ArrayUtils` reports it empty.
        if (ArrayUtils.isEmptyObjectArray(displayFields)) {
            updateDisplayFields();
        }
        Field fields[] = new Field[displayFields.length + 3];
        for (int i = 0; i < displayFields.length; i++) {
            fields[i] = displayFields[i];
        }
        fields[displayFields.length] = Field.NAME;
        fields[displayFields.length + 1] = Field.CODE;
        fields[displayFields.length + 2] = Field.ZD;

        return fields;
    }

    /**
     * Creates one sorted-list query over every exchange/category pair of `marketClassTypes`. It
     * requests the given field ids, sorted on `sortField` ascending or descending, and capped at
     * `limitSize` rows.
     */
    private SortedListRequest.SortedList_Request buildSortedRequest(int[] fieldsId, Integer sortField, boolean sortAsce, int limitSize) {
        SortedListRequest.SortedList_Request request = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.ClassTypeList systems = new SortedListRequest.SortedList_Request.ClassTypeList();
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classtypes = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[marketClassTypes.classTypes.size()];
        for (int i = 0; i < marketClassTypes.classTypes.size(); i++) {
            PMClassTypes.Params param = marketClassTypes.classTypes.get(i);
            SortedListRequest.SortedList_Request.ClassTypeList.ClassType classType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
            classType.setExchange(param.exchange);
            classType.setCategory(param.category);
            classtypes[i] = classType;
        }

        systems.exchangeCategory = classtypes;
        request.setSystem(systems);
        request.fieldsId = fieldsId;
        SortedListRequest.SortedList_Request.SortOptions sortOption = new SortedListRequest.SortedList_Request.SortOptions();
        sortOption.setSortAsce(sortAsce);
        sortOption.setSortField(sortField);
        request.sortOption = sortOption;
        request.setLimitSize(limitSize);
        return request;
    }

    /**
     * `updateDisplayFields` must run before `refreshAdapter`, because `buildCells` reads
     * `displayFields[0]` and the later entries to build the columns.
     */
    private void initialize() {
        init();
        updateDisplayFields();
        refreshAdapter();
    }

    /**
     * 构建表格
     */

    private void buildCells() {
        // Splits the table into a fixed left part (name/id cell plus the first field) and a
        // scrolling right part (the remaining fields). Every cell is a quarter of the screen
        // width, so the four columns fill the screen; on a 1080-pixel screen each is 270.
        ArrayList<CellSpec> leftH = new ArrayList<>();
        ArrayList<CellSpec> rightH = new ArrayList<>();
        ArrayList<CellSpec> leftC = new ArrayList<>();
        ArrayList<CellSpec> rightC = new ArrayList<>();

        float cell_w = DisplayUtil.getInstance().screenWidth() / 4.0f;
        leftC.add(new CellSpec(null, CellNameId.class, cell_w));
        leftC.add(new CellSpec(displayFields[0], CellText.class, cell_w));
        leftH.add(new CellSpec(Field.NAME, CellHeader.class, cell_w, new CellHeader.HeaderParam("名称", false)));
        leftH.add(new CellSpec(displayFields[0], CellHeader.class, cell_w, new CellHeader.HeaderParam(null, false)));
        for (int i = 1; i < displayFields.length; i++) {
            rightC.add(new CellSpec(displayFields[i], CellText.class, cell_w));
            rightH.add(new CellSpec(displayFields[i], CellHeader.class, cell_w, new CellHeader.HeaderParam(null, false)));
        }
        leftHeaders.set(leftH);
        rightHeaders.set(rightH);
        leftCells.set(leftC);
        rightCells.set(rightC);
    }

    /**
     * 请求数据
     */
    private void requestRankList() {
        // Captures the tab that made the request, so replies arriving after a tab switch can be
        // dropped in `onNext`.
        final int requestTabIndex = tabIndex;
        Field fields[] = getRequestFields();
        int fieldsId[] = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            fieldsId[i] = fields[i].param;
        }

        RankListRequest.RankList_Request request = new RankListRequest.RankList_Request();
        Field sortField = tabSortFields[requestTabIndex];
        // Tabs 0 and 1 ask for two lists on the same sort field: the top 8 descending, named "流入",
        // and the 3 lowest ascending, named "流出". Tab 2 asks for a single descending top-8 list
        // named "20日".
        if (requestTabIndex < 2) {
            request.rankListRequest = new RankListRequest.RankList_Request.Request[2];
            RankListRequest.RankList_Request.Request request1 = new RankListRequest.RankList_Request.Request();
            request1.templateRankRequest = buildSortedRequest(fieldsId, sortField.param, false, 8);
            request1.setTemplateName("流入");
            request.rankListRequest[0] = request1;


            RankListRequest.RankList_Request.Request request3 = new RankListRequest.RankList_Request.Request();
            request3.templateRankRequest = buildSortedRequest(fieldsId, sortField.param, true, 3);
            request3.setTemplateName("流出");
            request.rankListRequest[1] = request3;

        } else {
            request.rankListRequest = new RankListRequest.RankList_Request.Request[1];
            RankListRequest.RankList_Request.Request request1 = new RankListRequest.RankList_Request.Request();
            request1.templateRankRequest = buildSortedRequest(fieldsId, sortField.param, false, 8);
            request1.setTemplateName("20日");
            request.rankListRequest[0] = request1;
        }


        RxRequest rxRequest = new RxRequest();
        rxRequest.setProtocolId("2600");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        // The reply is parsed off the main thread, then switched to the main thread, because the
        // code that follows touches adapters and observable fields.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {

            @Override
            public void onNext(RxRequest<RankListResponse.RankList_Response> response) {
                // Ignores a reply that belongs to a tab the user has already left.
                if (requestTabIndex != tabIndex) {
                    return;
                }
                RankListResponse.RankList_Response response_body = response.getResult();
                // The converter keys each list by the template name set in the request, which is
                // why "20日", "流入" and "流出" are looked up here.
                ConcurrentHashMap<String, ArrayList<Goods>> maps = new RankListConverter().convertRankList(response_body);
                ArrayList<Goods> rankList_up = null;
                ArrayList<Goods> rankList_down = null;
                int indexMax = 3;
                // 增仓tab只有一个榜单，取前6条；其余取流入前3条加流出
                if (maps.containsKey("20日")) {
                    rankList_up = maps.get("20日");
                    indexMax = 6;
                } else {
                    rankList_up = maps.get("流入");
                    rankList_down = maps.get("流出");
                    indexMax = 3;
                }
                // The table shows all inflow rows and then all outflow rows, e.g. 8 + 3 = 11 rows
                // on tab 0.
                adapter.get().goodsList.clear();
                if (!ArrayUtils.isEmptyList(rankList_up)) {
                    for (int i = 0; i < rankList_up.size(); i++) {
                        Goods goods = rankList_up.get(i);
                        adapter.get().goodsList.add(goods);
                    }
                }


                if (!ArrayUtils.isEmptyList(rankList_down)) {
                    for (int i = 0; i < rankList_down.size(); i++) {
                        Goods goods = rankList_down.get(i);
                        adapter.get().goodsList.add(goods);
                    }
                }
                adapter.get().notifyDataSetChanged();
                // The chart takes up to `indexMax` rows from the main list, then the outflow list.
                // Tab 0 gives 3 + 3 = 6 bars, and tab 2 gives 6. This matches the six placeholder
                // bars from `init`.
                items.clear();
                if (!ArrayUtils.isEmptyList(rankList_up)) {
                    for (int i = 0; i < indexMax; i++) {
                        Goods goods = null;
                        if (rankList_up.size() > i) {
                            goods = rankList_up.get(i);
                        }
                        if (goods != null) {

                            // An empty value counts as 0. ZLZC20 values are used as they are,
                            // while other sort fields are divided by 1000; for example, "2500000"
                            // becomes 2500.
                            String value = goods.getValue(currentSortField.param);
                            if (TextUtils.isEmpty(value))
                                value = "0";
                            long itemval = currentSortField.param == Field.ZLZC20.param ? Long.valueOf(value)
                                    : (Long.valueOf(value) / 1000);
                            items.add(new RankItem(goods.getValue(Field.NAME.param), itemval));
                        }
                    }
                }
                if (!ArrayUtils.isEmptyList(rankList_down)) {
                    // Walks the ascending outflow list backwards, so its lowest value comes last
                    // on the chart.
                    for (int i = rankList_down.size() - 1; i > -1; i--) {
                        Goods goods = rankList_down.get(i);
                        String value = goods.getValue(currentSortField.param);
                        if (TextUtils.isEmpty(value))
                            value = "0";
                        long itemVal = currentSortField.param == Field.ZLZC20.param ? Long.valueOf(value)
                                : (Long.valueOf(value) / 1000);
                        items.add(new RankItem(goods.getValue(Field.NAME.param), itemVal));
                    }
                }

                // The chart keeps the same adapter instance, so observers are notified rather than
                // given a new value.
                rankingList.notifyChange();
            }
        }));

    }

    /**
     * Builds the chart adapter over the tab title and `items`, then adds six "----" bars so the
     * chart has rows before the first reply.
     */
    public void init() {
        GgzjChartAdapter adapter = new GgzjChartAdapter(selectedLabel, items);
        items.add(new RankItem("----", 0));
        items.add(new RankItem("----", 0));
        items.add(new RankItem("----", 0));
        items.add(new RankItem("----", 0));
        items.add(new RankItem("----", 0));
        items.add(new RankItem("----", 0));
        rankingList.set(adapter);
    }

    /**
     * Reloads the current tab without rebuilding the table.
     */
    public void refresh() {
        requestRankList();
    }

    /**
     * `tabIndex` must change before `updateDisplayFields` and `refreshAdapter` so the columns
     * follow the new tab. `currentSortField` must change before the request so the reply is scaled
     * for this tab. The table is left empty until the reply arrives.
     */
    public void selectTab(int index) {
        selectedLabel.set(tabLabels[index]);
        this.tabIndex = index;
        updateDisplayFields();
        refreshAdapter();
        currentLabels = tabSubLabels[tabIndex];
        currentFields = fieldsByTab[tabIndex];
        currentSortField = tabSortFields[tabIndex];
        requestRankList();
    }

    /**
     * Required before `startClickListener` fires.
     */
    public void setLoader(GgzjFrag.Loader loader) {
        this.loader = loader;
    }

    /**
     * Required before `clickListener` fires.
     */
    public void setClickHandler(GgzjFrag.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * Required before `tabCheckListener` fires.
     */
    public void setTabSelector(GgzjFrag.TabSelector tabSelector) {
        this.tabSelector = tabSelector;
    }
}
