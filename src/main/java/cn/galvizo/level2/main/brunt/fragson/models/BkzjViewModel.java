/*
 * Drives a three-tab sector money-flow screen. The top of the list is a chart panel and the sector
 * rows sit below it, and both are filled from one protobuf rank-list request. Picking a tab in the
 * panel's radio group calls selectTab, which swaps the column labels, field ids and sort field
 * shared in this view model and then requests data; refresh reruns the request for the current
 * tab. Each successful response rebuilds the chart entries on PanelModel and the BkItem rows, with
 * the panel placed at position 0 of the adapter data, which is why click handling subtracts one.
 * The hosting fragment must supply the tab and more listeners through the setters before the
 * panel's listeners fire.
 */
package cn.galvizo.level2.main.brunt.fragson.models;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.brunt.chart.BkzjChartAdapter;
import cn.galvizo.level2.main.brunt.fragson.BkzjFrag;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ColorUtils;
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

import json.ProtoResponseMapper;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 板块资金 ViewModel
 */
public class BkzjViewModel extends BaseViewModel {

    /**
     * One chart bar: a sector name and its flow amount; the long from the response is widened to
     * float on assignment.
     */
    public class FlowEntry {
        public String name = "";
        public float value = 0;

        public FlowEntry(String name, long value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * One list row for a sector: its Goods, the current tab's column labels and field ids, the top
     * stocks parsed from the BK_ZFFRIST3 JSON, and a color for each of the first three columns.
     */
    public class BkItem {
        public Goods goods;
        public String[] titles;
        public Field[] fields;

        public ArrayList<Integer> stockCodes;
        public String[] stockNames;

        public int color1;
        public int color2;
        public int color3;

        /**
         * Picks each of the three column colors from the field id at that position, so it must run
         * after fields and goods are set; with fewer than three fields it returns and all colors
         * stay 0, and a field id matching no branch leaves that color at 0 too.
         */
        public void initColors() {
            if (fields == null || fields.length <= 2) {
                return;
            }
            // Tab 0's first three ids are ZLJM, DDBL, ZF, tab 1's are ZLJM5, ZF5, HS5, and tab 2's
            // are ZLZC10, ZLZC20, ZLQM, so each tab hits one branch per column and tab 2 uses
            // Theme.T1 for all three.
            if (fields[0].param == Field.ZLJM.param) {
                color1 = ColorUtils.getColorByPoM(goods, Field.ZLJM.param);
            } else if (fields[0].param == Field.ZLJM5.param) {
                color1 = ColorUtils.getColorByLastClose(goods, Field.ZLJM5.param);
            } else if (fields[0].param == Field.ZLZC10.param) {
                color1 = Theme.T1;
            }
            if (fields[1].param == Field.DDBL.param) {
                color2 = ColorUtils.getColorByPoM(goods, Field.DDBL.param);
            } else if (fields[1].param == Field.ZF5.param) {
                color2 = ColorUtils.getColorByPoM(goods, Field.ZF5.param);
            } else if (fields[1].param == Field.ZLZC20.param) {
                color2 = Theme.T1;
            }
            if (fields[2].param == Field.ZF.param) {
                color3 = ColorUtils.getColorByZD(goods, Field.ZF.param);
            } else if (fields[2].param == Field.HS5.param) {
                color3 = ColorUtils.getYellowColor();
            } else if (fields[2].param == Field.ZLQM.param) {
                color3 = Theme.T1;
            }
        }
    }

    /**
     * Top item of the list, rendered with the zlstickchart layout: holds the chart entries, the
     * chart adapter and its title, and the tab and click listeners.
     */
    public class PanelModel {
        public List<FlowEntry> items = new ArrayList<>();
        public ObservableField<BkzjChartAdapter> chartData = new ObservableField<>();
        public final String[] tabNames = {"当日流入", "5日流入", "主力增仓"};
        /**
         * Starts at index 0 of tabTitles; the outer arrays are already assigned because the
         * instance is made in init, after field initializers run.
         */
        public ObservableField<String> title = new ObservableField<>(tabTitles[0]);
        /**
         * Maps the checked button to a tab by comparing it with the first three children; a button
         * that is none of them leaves index 0 and an empty event name. Selection is cleared on all
         * three and set on the checked one, then tabListener is told and the data reloaded, so
         * tabListener must be set first.
         */
        public RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb = (RadioButton) radioGroup.findViewById(i);
                RadioButton v1 = (RadioButton) radioGroup.getChildAt(0);
                v1.setSelected(false);
                RadioButton v2 = (RadioButton) radioGroup.getChildAt(1);
                v2.setSelected(false);
                RadioButton v3 = (RadioButton) radioGroup.getChildAt(2);
                v3.setSelected(false);
                int index = 0;
                String eventName = "";
                if (rb == v1) {
                    eventName = "zhuli_bkzjdm";
                    index = 0;
                } else if (rb == v2) {
                    eventName = "zhuli_bkzj5m";
                    index = 1;
                } else if (rb == v3) {
                    eventName = "zhuli_bkzj20z";
                    index = 2;
                }

                UBLogger.logEvent(eventName);

                tabListener.onIndexSelected(index);
                rb.setSelected(true);
                selectTab(index);
            }
        };
        /**
         * Forwards a click to startListener, which must be set through setStartListener
         * beforehand.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startListener.start();
            }
        };

        /**
         * Fills the chart with six "----" entries of value 0 so it has bars before the first
         * response; the adapter is given this items list, and onNext later clears and refills that
         * same list.
         */
        public void showPlaceholder() {
            BkzjChartAdapter chartAdapter = new BkzjChartAdapter(title, items);
            items.add(new FlowEntry("----", 0));
            items.add(new FlowEntry("----", 0));
            items.add(new FlowEntry("----", 0));
            items.add(new FlowEntry("----", 0));
            items.add(new FlowEntry("----", 0));
            items.add(new FlowEntry("----", 0));
            chartData.set(chartAdapter);
        }

        /**
         * 选择标签
         */
        public void selectTab(int index) {
            // selectedTab is set before requestRankData because the request captures it to drop
            // stale responses; for example index 2 selects the ZLZC fields, the "10日增仓" labels and
            // sort field ZLZC20, and the request then asks only for the "20日" list.
            title.set(tabTitles[index]);

            selectedTab = index;
            currentLabels = tabLabels[selectedTab];
            currentFields = tabFields[selectedTab];
            currentSortField = sortFields[selectedTab];

            requestRankData();
        }
    }

    /**
     * Built in init and placed at position 0 of adapter.datas on every successful response.
     */
    public PanelModel panelModel;
    public DataProvider adapter;
    /**
     * Routes taps from any row view to onItemClick.
     */
    public OnItemEventListener itemClickListener;
    /**
     * Set to 1 when the adapter data is empty and 2 otherwise, after each response or error.
     */
    public ObservableIntX viewState;
    private BkzjFrag.OnIndexSelectedListener tabListener;
    private BkzjFrag.OnMoreClickListener startListener;

    //标签对应的字段数组
    private final Field[][] tabFields = {
            {Field.ZLJM, Field.DDBL, Field.ZF, Field.NAME, Field.CODE, Field.BK_LZGG, Field.BK_ZFFRIST3, Field.RZRQ, Field.ZD},
            {Field.ZLJM5, Field.ZF5, Field.HS5, Field.NAME, Field.CODE, Field.BK_LZGG, Field.BK_ZFFRIST3, Field.RZRQ},
            {Field.ZLZC10, Field.ZLZC20, Field.ZLQM, Field.NAME, Field.CODE, Field.BK_LZGG, Field.BK_ZFFRIST3, Field.RZRQ}
    };

    //标签数组
    private final String[] tabTitles = {
            "净流入,流出资金",
            "净流入,流出资金",
            "净流入增仓天数",
            "净流入增仓天数"
    };

    //标签对应的列名数组
    private final String[][] tabLabels = {
            {"当日买", "大单比率", "涨幅"},
            {"5日买", "5日涨", "5日换"},
            {"10日增仓", "20日增仓", "连续买"}
    };

    //当前选择的标签
    private int selectedTab = 0;

    //排序字段数组
    private final Field[] sortFields = {
            Field.ZLJM, Field.ZLJM5, Field.ZLZC20
    };

    /**
     * Column labels of the selected tab, handed to every new BkItem; updated together with
     * currentFields and currentSortField in selectTab.
     */
    public String[] currentLabels = tabLabels[0];

    /**
     * Field ids requested for the selected tab; in each tab index 6 is BK_ZFFRIST3, which onNext
     * reads as the top-stock JSON.
     */
    private Field[] currentFields = tabFields[0];
    /**
     * Field the server sorts by and whose value becomes each chart amount.
     */
    private Field currentSortField = sortFields[0];

    public BkzjViewModel(@NonNull Application application) {
        super(application);

        // Picks the row layout by item type: the panel gets the chart layout, sector rows the item
        // layout, anything else 0.
        adapter = new DataProvider() {
            @Override
            public int getLayout(int vt, Object item) {
                if (item instanceof PanelModel) {
                    return R.layout.zlstickchart;
                } else if (item instanceof BkItem) {
                    return R.layout.zlbk_item;
                }
                return 0;
            }

        };
        itemClickListener = (view, item, index) -> onItemClick(view, item, index);

        viewState = new ObservableIntX();

        // init runs last because it uses the adapter and itemClickListener created above.
        init();
    }

    /**
     * Wraps one sorted query: a single fixed exchange and category class, the requested field ids,
     * sorting by sortFieldParam with setSortAsce taking reverse as is (true means ascending), and
     * at most maxCountInPage rows.
     */
    private SortedListRequest.SortedList_Request buildSortedRequest(int[] fields, Integer sortFieldParam,
                                                                    boolean reverse,
                                                                    int maxCountInPage) {
        SortedListRequest.SortedList_Request req = new SortedListRequest.SortedList_Request();

        SortedListRequest.SortedList_Request.ClassTypeList systemClass = new SortedListRequest.SortedList_Request.ClassTypeList();
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType item = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        item.setExchange(2);
        item.setCategory(2L);
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] category = {item};
        systemClass.exchangeCategory = category;
        req.setSystem(systemClass);

        req.fieldsId = fields;

        SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
        sortOptions.setSortAsce(reverse); //升序
        sortOptions.setSortField(sortFieldParam);
        req.sortOption = sortOptions;

        req.setLimitSize(maxCountInPage);
        return req;
    }

    /**
     * Creates the panel and its placeholder chart; init does not put the panel into adapter.datas,
     * onNext does that.
     */
    private void init() {
        adapter.layoutManager = new LinearLayoutManager(getApplication());
        adapter.registerEventListener(itemClickListener);

        panelModel = new PanelModel();
        panelModel.showPlaceholder();

    }

    /**
     * A tap on one of the three stock names opens the row's top stocks at that position and
     * returns early; any other tap on a sector row opens the sector list at the tapped sector.
     */
    private void onItemClick(View view, Object data, int position) {
        switch (view.getId()) {
            case R.id.item_tv_stockname1:
                AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.toParam(((BkItem) data).stockCodes))
                        .withParams("currentIndex", 0)
                        .open();
                return;
            case R.id.item_tv_stockname2:
                AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.toParam(((BkItem) data).stockCodes))
                        .withParams("currentIndex", 1)
                        .open();
                return;
            case R.id.item_tv_stockname3:
                AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.toParam(((BkItem) data).stockCodes))
                        .withParams("currentIndex", 2)
                        .open();
                return;
            default:
                break;
        }

        if (position >= 1) //第一项是 PanelModel
        {
            UBLogger.logEvent("zhuli_bk_item");
            // Position minus one is the sector's index among BkItem rows, matching the list
            // openGoodsList builds from index 1 onward; tapping the first sector at position 1
            // opens at index 0.
            openGoodsList(adapter.datas, position - 1);
        }
    }

    /**
     * 从网络取数据
     */
    private void requestRankData() {
        // Remembers which tab this request is for, so onNext can ignore the result if the user has
        // switched tabs meanwhile.
        final int requestTab = selectedTab;

        int[] fields = new int[currentFields.length];
        for (int i = 0; i < currentFields.length; i++) {
            fields[i] = currentFields[i].param;
        }

        //创建请求
        final RankListRequest.RankList_Request req = new RankListRequest.RankList_Request();
        // Tabs 0 and 1 ask for two lists with the same fields and sort field: "流入" with the 6
        // highest values, descending, and "流出" with the 3 lowest, ascending; tab 2 asks for one
        // "20日" list of the 6 highest. The template names are the keys onNext looks up.
        if (selectedTab < 2) {
            req.rankListRequest = new RankListRequest.RankList_Request.Request[2];
            final RankListRequest.RankList_Request.Request rank1 = new RankListRequest.RankList_Request.Request();
            rank1.templateRankRequest = buildSortedRequest(fields, currentSortField.param, false, 6);
            rank1.setTemplateName("流入");
            req.rankListRequest[0] = rank1;

            final RankListRequest.RankList_Request.Request rank2 = new RankListRequest.RankList_Request.Request();
            rank2.templateRankRequest = buildSortedRequest(fields, currentSortField.param, true, 3);
            rank2.setTemplateName("流出");
            req.rankListRequest[1] = rank2;
        } else {
            req.rankListRequest = new RankListRequest.RankList_Request.Request[1];
            final RankListRequest.RankList_Request.Request rank1 = new RankListRequest.RankList_Request.Request();
            rank1.templateRankRequest = buildSortedRequest(fields, currentSortField.param, false, 6);
            rank1.setTemplateName("20日");
            req.rankListRequest[0] = rank1;
        }

        //发送请求
        RxRequest<RankListResponse.RankList_Response> rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2600");
        rxRequest.setProtobufBody(req);
        rxRequest.setContentType("application/x-protobuf-v3");

        // Parses the protobuf on the computation scheduler, then switches to the main thread
        // because onNext and onError change bound fields and the adapter.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper<RankListResponse.RankList_Response>(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {

                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> stringRxRequest) {
                        // A response of an earlier tab would be read with this tab's fields.
                        if (requestTab != selectedTab) {
                            return;
                        }
                        RankListResponse.RankList_Response res = stringRxRequest.getResult();

                        RankListConverter converter = new RankListConverter();
                        // Keyed by template name, so either "20日" or "流入" and "流出" are present
                        // depending on the tab.
                        ConcurrentHashMap<String, ArrayList<Goods>> retMap = converter.convertRankList(res);


                        //处理chart 的 数据
                        panelModel.items.clear();
                        ArrayList<Goods> positive = null;
                        ArrayList<Goods> negative = null;
                        // Only tab 2 charts its whole list; in tabs 0 and 1 the chart takes the
                        // first 3 of up to 6 inflow rows, while the list below shows all of them.
                        int count = 3;
                        if (retMap.containsKey("20日")) {
                            count = retMap.get("20日").size();
                            positive = retMap.get("20日");
                        } else {
                            positive = retMap.get("流入");
                            negative = retMap.get("流出");
                        }
                        if (!ArrayUtils.isEmptyList(positive)) {
                            for (int i = 0; i < count; i++) {
                                Goods good = positive.get(i);
                                String text = good.getValue(currentSortField.param);

                                if (TextUtils.isEmpty(text)) {
                                    text = "0";
                                }
                                // An empty value counts as 0; unless the sort field's name
                                // contains "20日", the value is divided by 1000 with long division,
                                // so "2500999" becomes 2500.
                                long value = Long.valueOf(text);
                                value = currentSortField.name.contains("20日") ? value : value / 1000;
                                FlowEntry entry = new FlowEntry(good.getValue(Field.NAME.param), value);
                                panelModel.items.add(entry);
                            }
                        }

                        if (!ArrayUtils.isEmptyList(negative)) {
                            // The outflow list arrives ascending, so walking it backwards puts the
                            // smallest outflow next to the inflows and the largest last; values
                            // -400, -250, -100 are added as -100, -250, -400.
                            for (int i = negative.size() - 1; i > -1; i--) {
                                Goods good = negative.get(i);
                                String text = good.getValue(currentSortField.param);

                                if (TextUtils.isEmpty(text)) {
                                    text = "0";
                                }
                                long value = Long.valueOf(text) / 1000;
                                FlowEntry entry = new FlowEntry(good.getValue(Field.NAME.param), value);
                                panelModel.items.add(entry);
                            }
                        }
                        // Notifies the chart's observers to redraw from the refilled items list.
                        panelModel.chartData.notifyChange();


                        // Rebuilds the rows from scratch with the panel first, which the position
                        // offsets in onItemClick and openGoodsList rely on.
                        adapter.datas.clear();
                        adapter.datas.add(panelModel);

                        //处理 列表的 数据
                        if (positive == null) {
                            positive = new ArrayList<>();
                        }
                        // Only the inflow or "20日" goods become rows; outflow sectors appear only
                        // in the chart.
                        for (Goods g : positive) {
                            BkItem line = new BkItem();
                            line.goods = g;
                            line.titles = currentLabels;
                            line.fields = currentFields;
                            line.initColors();
                            // The value is a JSON array of objects with stock_name and stock_code;
                            // names go into a 3-slot array by position and codes into a list in
                            // the same order, which the stock-name taps pass to route 140000.
                            String content = g.getValue(currentFields[6].param);
                            if (!TextUtils.isEmpty(content)) {
                                try {
                                    JSONArray jsonArray = new JSONArray(content);
                                    line.stockCodes = new ArrayList<>();
                                    line.stockNames = new String[3];
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        line.stockNames[i] = jsonObject.optString("stock_name");
                                        line.stockCodes.add(jsonObject.optInt("stock_code"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            adapter.datas.add(line);
                        }
                        //刷新
                        adapter.notifyDataChanged();

                        // 界面状态
                        viewState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the view state is set, and adapter.datas is
                        // left as the previous response built it.
                        super.onError(e);
                        viewState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2); // 排行有数据时，保留当前数据，不做提示
                    }
                }));
    }

    /**
     * 打开商品详情列表
     *
     * @param datas 列表数据
     * @param index 商品位置
     */
    private void openGoodsList(List<Object> datas, int index) {
        // Collects the goods id of every row after the panel at position 0, so index refers to
        // this list.
        ArrayList<Integer> goodIds = new ArrayList<>();
        for (int i = 1; i < datas.size(); ++i) {
            BkItem item = (BkItem) datas.get(i);
            goodIds.add(item.goods.getGoodsId());
        }

        AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.toParam(goodIds)).withParams("currentIndex", index).open();
    }


    /**
     * Reloads the current tab with its current fields and sort field without changing the
     * selection.
     */
    public void refresh() {
        requestRankData();
    }

    /**
     * Called by the panel's click listener.
     */
    public void setStartListener(BkzjFrag.OnMoreClickListener startListener) {
        this.startListener = startListener;
    }


    /**
     * Told the new index on every tab change, before the reload starts.
     */
    public void setTabListener(BkzjFrag.OnIndexSelectedListener tabListener) {
        this.tabListener = tabListener;
    }


}
