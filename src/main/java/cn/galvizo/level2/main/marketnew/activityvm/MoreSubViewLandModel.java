/*
 * Drives a landscape quote table: it picks a column set from launch arguments, builds header, left
 * and body cell specs, fetches rows from the network and fills a shared recycler adapter in place.
 * loadArguments must run first, because it sets modelType, currentFields, sortField and sortOrder,
 * then calls buildColumns; loadRankData and loadGoodDetails both read that state. Rank data uses
 * one request carrying two templates, "长列表" for every code in sort order and "区间列表" for a window
 * of full rows. Those rows overwrite slots in adapter.items. requestParams is the one query object
 * shared between each request and its response callback. Tapping a tab on the optional left panel
 * resets the offset and reloads.
 */
package cn.galvizo.level2.main.marketnew.activityvm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;
import app.ui.recycler.RecyclerItemAdapter;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellFs;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
import cn.galvizo.level2.main.market.classtype.PMClassTypes;
import cn.galvizo.level2.main.market.classtype.PMClassTypes.Params;
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import data.Field;
import data.Goods;
import data.GoodsCache;

import json.GoodsListMapper;
import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;
import nano.SortedListRequest.SortedList_Request.ClassTypeList.ClassType;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreSubViewLandModel extends BaseViewModel {

    //当前选中指标
    public Field[] currentFields = defaultColums;
    //头部指标项信息
    public ArrayList<CellSpec> headerCells = new ArrayList<>();
    //表头行指标
    public ArrayList<CellSpec> fieldHeaders = new ArrayList<>();
    //左侧列表信息
    public ArrayList<CellSpec> leftCells = new ArrayList<>();
    //表内容行指标信息
    public ArrayList<CellSpec> bodyCells = new ArrayList<>();
    //标题
    public String title = "市场";
    //是否显示左侧板块栏
    public boolean showLeftPanel;
    //选择的板块索引
    public int selectedIndex;
    //板块信息列表
    public DataProvider navAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object item) {
            // Every tab uses the same row layout, whatever its position or item.
            return cn.galvizo.pf.R.layout.more_sub_left_item;
        }
    };
    //列表数据适配器
    public GoodRecyclerAdapter adapter;
    //数据刷新时间
    public MutableLiveData<Long> lastRefreshTime = new MutableLiveData<>();

    /**
     * Told by buildColumns when sortField is replaced by the matching column object. It is null
     * until setListener is called, and calls are skipped then.
     */
    private FieldChangeListener listener;
    //列表模板类型
    private int modelType;
    //监听每个板块的变化
    private OnItemEventListener navListener = (view, obj, tag) -> onNavClicked(view, obj, tag);

    /**
     * Set only for modelType -1. modelClassTypes reads it.
     */
    private PMClassTypes classTypeModel;

    /**
     * Ids loaded from the "goodlistidkey_moresub" argument. While null or empty, loadGoodDetails
     * returns without a request.
     */
    public int[] goodIds; //指定商品
    public boolean useGoodIdList;//模板需要使用商品id集合

    /**
     * 0 sends no sort option, 1 sends ascending, and any other value, including the default -1,
     * sends a sort option with ascending false. loadRankData copies it into requestParams.offset.
     */
    public int sortOrder = -1;//排序方式
    /**
     * Shared by each loadRankData call and its response callback. A later call overwrites
     * sortOrder here, and that is how responses for an older start position get discarded.
     */
    public SortedListQuery requestParams;
    /**
     * Start row for the next load. A tab change resets it to 0, and setOffset updates it from
     * outside.
     */
    public int beginPosition;//起始位置
    /**
     * Row limit used only by loadGoodDetails. Rank requests take their limit from
     * requestParams.itemHeight.
     */
    public int pageSize = 15;

    /**
     * Column used for sorting. buildColumns may swap it for the element of currentFields with the
     * same param.
     */
    public Field sortField = Field.ZF;//排序字段
    /**
     * Exchange and category for modelType 26. Both stay 0 when the arguments lack them, and
     * currentClassTypes sends them as they are.
     */
    private int exchangeCode;//交易所市场
    private long categoryCode;//分类码
    /**
     * Text of the name header. selectNav replaces it with the selected tab's name.
     */
    private String nameTitle = "名称";

    public ObservableIntX loadingState = new ObservableIntX();

    public MoreSubViewLandModel(@NonNull Application application) {
        super(application);

        // hasMore starts true, so the first loadRankData sends both the "长列表" and the "区间列表"
        // templates.
        requestParams = new SortedListQuery();
        requestParams.hasMore = true;
        adapter = new GoodRecyclerAdapter(application);
        adapter.setOnItemClickListener(new RecyclerItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows of modelType 21 do not open a detail page.
                if (modelType == 21) {
                    return;
                }


                // A live reference to the adapter's backing list, not a copy. The same list is
                // passed on to the window helper.
                List<Object> list = adapter.items;
                Object item = list.get(position);
                // Only Goods rows can be opened. Any other object at that position ends the click.
                if (!(item instanceof Goods)) return;
                Goods goods = (Goods) item;

                //日志统计
                Goods detail = DbManager.getInstance().getSQLiteDBHelper().queryGoodsById(goods.getGoodsId());
                if (detail != null) {
                    UBLogger.logEventWithAttr("moresubactivity_quote", detail.getGoodsName());
                }

                //联动切换商品
                ListWindowHelper helper = new ListWindowHelper();
                // The detail page gets a window of the list rather than the whole list when the
                // helper returns fewer items.
                List<Object> arrList = helper.getWindow(list, position);

                int index = position;
                // When the window is smaller than the full list, the index passed is half the
                // window size. For example, a 20-item window gives index 10 instead of the
                // original position. When the sizes match, the clicked position is used as is.
                if (arrList.size() != list.size()) {
                    index = arrList.size() / 2;
                }
                // Opens route 140000 with the window's goods ids and the index to start on.
                AppRouter.pageRoute(140000)
                        .withParams("goodIds", GoodsIdUtil.toGoodsIds(arrList))
                        .withParams("currentIndex", index)
                        .open();
            }
        });
    }

    /**
     * 板块
     */
    private void initNavItems() {
        // Clearing first keeps a repeated call from adding the three tabs twice.
        navAdapter.datas.clear();
        int colors[];
        // All three tabs share the same two theme colors.
        colors = new int[]{Theme.T1, Theme.C7};
        NavItem items[] = new NavItem[]{
                new NavItem("沪深300", null, colors, 1, false),
                new NavItem("上证50", null, colors, 0, false),
                new NavItem("中证500", null, colors, 0, false)
        };
        navAdapter.datas.addAll(Arrays.asList(items));
        // Tab events go to navListener, which calls onNavClicked with the tab's tag.
        navAdapter.registerEventListener(navListener);
    }

    /**
     * 创建指标列表和对应数据
     */
    private void buildColumns() {
        // Columns split the screen width evenly. The left panel's scaled px200 width is removed
        // first when that panel is shown.
        float width = DisplayUtil.getInstance().screenWidth();
        if (showLeftPanel) {
            width -= Theme.getDimm(cn.galvizo.pf.R.dimen.px200) * Theme.UI_SCALE.get();
        }
        int maxCount = 7;
        // Divides by the field count plus one for the name column, capped at 7. For example, 13
        // default fields give min(7, 14) = 7, so each cell gets a seventh of the width; the 3
        // exchange-rate fields give min(7, 4) = 4.
        float realWidth = width / Math.min(maxCount, currentFields.length + 1);
        // Appends without clearing, so the four cell lists grow on each call.
        leftCells.add(new CellSpec(null, CellNameId.class, realWidth));
        leftCells.add(new CellSpec(currentFields[0], CellText.class, realWidth));
        // The name header carries a HeaderParam with nameTitle; later header changes go through
        // selectNav.
        headerCells.add(new CellSpec(Field.NAME, CellHeader.class, realWidth, new Object[]{new CellHeader.HeaderParam(nameTitle, false)}));
        headerCells.add(new CellSpec(currentFields[0], CellHeader.class, realWidth));
        // Every model type except 21 gets an intraday chart column ahead of the scrolling fields.
        if (modelType != 21) {
            fieldHeaders.add(new CellSpec(Field.FSCHART, CellHeader.class, realWidth, new Object[]{new CellHeader.HeaderParam("", false)}));
            bodyCells.add(new CellSpec(Field.FSCHART, CellFs.class, realWidth));
        }
        // Starts at 1 because currentFields[0] already sits in the left cells.
        for (int i = 1; i < currentFields.length; i++) {
            bodyCells.add(new CellSpec(currentFields[i], CellText.class, realWidth));
            fieldHeaders.add(new CellSpec(currentFields[i], CellHeader.class, realWidth));
        }
        // Compares by param, not by object identity, so sortField becomes the very element of the
        // current column array. The listener fires once for each matching entry.
        for (int i = 0; i < currentFields.length; i++) {
            if (sortField.param == currentFields[i].param) {
                //保证字段对象与当前列一致
                sortField = currentFields[i];
                if (listener != null) {
                    listener.onFieldChanged();
                }
            }
        }
    }

    /**
     * 点击事件，联动table刷新
     */
    private void onNavClicked(View view, Object object, int tag) {
        // Tapping the tab that is already selected does not reload.
        if (selectedIndex != tag) {
            selectedIndex = tag;
            // A new group starts from the first row.
            beginPosition = 0;
            selectNav(tag);

            // When a goods id list is in use, it reloads those ids. Otherwise it sets hasMore back
            // to true so the full "长列表" for the new group is fetched again along with the window.
            if (useGoodIdList) { //更新模板数据
                loadGoodDetails(beginPosition);
            } else {
                requestParams.hasMore = true;
                loadRankData(beginPosition);
            }
        }

        //上报统计数据
        switch (tag) {
            case 0://沪深300
                UBLogger.logEvent("Hs_300");
                break;
            case 1://上证50
                UBLogger.logEvent("Sz_50");
                break;
            case 2://中证500
                UBLogger.logEvent("Zz_500");
                break;
        }
    }

    /**
     * 请求排行列表数据
     */
    private void requestRankList(SortedListQuery query, RankListRequest.RankList_Request request) {
        // Protocol "2600" carrying a protobuf body, sent with the v3 protobuf content type.
        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2600");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        // Decoding runs on the computation scheduler, and results are delivered on the main
        // thread, where the adapter list is changed.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> rxRequest) {
                        // The same loading state value is set on success and on error.
                        loadingState.set(64);

                        RankListResponse.RankList_Response response = rxRequest.getResult();
                        RankListConverter converter = new RankListConverter();
                        // The converter returns rows keyed by template name, so the presence of
                        // "长列表" or "区间列表" shows what the response holds.
                        ConcurrentHashMap<String, ArrayList<Goods>> map = converter.convertRankList(response);
                        // With two templates in the response, the window is at index 1, because
                        // loadRankData puts the sorted request first. With one, it is at index 0.
                        // The begin position echoed there is used below.
                        int position = response.rankListResponse[map.size() <= 1 ? 0 : 1].templateRankResponse.requestParams.getBeginPosition();
                        // query is the shared requestParams, so if another loadRankData has since
                        // asked for a different start row, this older response fails the check and
                        // is dropped.
                        if (position == query.sortOrder) {
                            if (map.containsKey("长列表")) {//整行数据
                                // After the full list arrives, later loads send only the window
                                // template, until a tab change sets hasMore back to true.
                                query.hasMore = false;
                                // The full list replaces all rows, so the adapter size becomes the
                                // length of the sorted list.
                                adapter.items.clear();
                                ArrayList<Goods> list = map.get("长列表");
                                for (Goods item : list) {
                                    adapter.items.add(item);
                                }
                            }

                            // The window only overwrites rows that already exist; it never
                            // appends.
                            if (map.containsKey("区间列表")) {//区间数据
                                int oldDataCount = adapter.items.size();
                                ArrayList<Goods> newDatas = map.get("区间列表");
                                int newDataCount = newDatas.size();

                                int start = position;
                                // For example, with 300 rows, position 30 and 15 new rows, slots
                                // 30 to 44 are replaced. With 40 rows, only slots 30 to 39 change
                                // and the last five new rows are dropped.
                                for (int i = start; i < (start + newDataCount); i++) {
                                    if (i < oldDataCount) {
                                        int index = i - start;
                                        if (index >= 0 && index < newDataCount) {
                                            adapter.items.set(i, newDatas.get(index));
                                        }
                                    }
                                }

                            }

                            // A full refresh is needed because both the row count and row contents
                            // may have changed.
                            adapter.notifyDataSetChanged();

                            if (modelType != 21) {
                                lastRefreshTime.postValue(System.currentTimeMillis());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base subscriber handles the error, the loading state gets the
                        // same value as on success.
                        super.onError(e);
                        loadingState.set(64);
                    }

                }));
    }

    /**
     * Reads launch arguments into state, then builds the column cells. With a null bundle, only
     * buildColumns runs, using the defaults.
     */
    public void loadArguments(Bundle bundle) {
        if (bundle != null) {
            // The title is read first because the goods id branch below compares it with "沪深港指".
            if (bundle.containsKey("title_moresub")) {
                title = bundle.getString("title_moresub");
            }

            // In this branch modelType is never read and keeps its current value, 0 by default.
            // The left panel is not shown and the tabs are not created, but buildColumns still
            // adds the chart column.
            if (bundle.containsKey("needgoodids_moresub")) {
                if ("沪深港指".equals(title)) {
                    sortOrder = 0;
                }
                // The key being present is enough to enter this branch, even when the stored
                // boolean is false.
                useGoodIdList = bundle.getBoolean("needgoodids_moresub", false);
                currentFields = hkColums;
                if (bundle.containsKey("goodlistidkey_moresub")) { //商品列表更新
                    ArrayList<Integer> lsId = bundle.getIntegerArrayList("goodlistidkey_moresub");
                    goodIds = new int[lsId.size()];
                    // Rows start as the cached details, one per id and in the same order.
                    // loadGoodDetails later overwrites them in place by index.
                    adapter.items.clear();
                    for (int i = 0; i < lsId.size(); i++) {
                        goodIds[i] = lsId.get(i);
                        Goods goods = GoodsCache.getGoodsDetail(goodIds[i]);
                        adapter.items.add(goods);
                    }
                }

            } else {
                if (bundle.containsKey("typekeymoresub")) {
                    modelType = bundle.getInt("typekeymoresub");
                }
                // Tabs exist only for modelType 0, and only that type shows the left panel.
                if (modelType == 0) {
                    initNavItems();
                }
                // Each modelType picks one column array. An unlisted value keeps the current
                // currentFields, which is defaultColums unless changed earlier.
                if (modelType == 0) {
                    currentFields = defaultColums;
                    showLeftPanel = true;
                } else if (modelType == 1) {
                    currentFields = extendedColums;
                } else if (modelType == 2) {
                    currentFields = simplesColums;
                } else if (modelType == 3) {
                    currentFields = btColums;
                } else if (modelType == 4) {
                    currentFields = foundColums;
                } else if (modelType == 5) {
                    currentFields = rankColums;
                } else if (modelType == 6) {
                    currentFields = rankOtherColums;
                } else if (modelType == 7) {
                    currentFields = mairukuaijie;
                } else if (modelType == 8) {
                    currentFields = futuresColums;
                } else if (modelType == 27) {
                    currentFields = panhouKuaijie;
                } else if (modelType == 29) {
                    currentFields = rankColums;
                } else if (modelType == 28) {
                    currentFields = singleGoodColums;
                } else if (modelType == 9) {
                    currentFields = priceColums;
                } else if (modelType == 10) {
                    currentFields = priceVolColums;
                } else if (modelType == 11) {
                    currentFields = marketColums;
                } else if (modelType == 12) {
                    currentFields = marketOtherColums;
                } else if (modelType == 13) {
                    currentFields = openClosePriceColums;
                } else if (modelType == 14) {
                    currentFields = otherOpenClosePriceColums;
                } else if (modelType == 15) {
                    currentFields = changePriceColums;
                } else if (modelType == 16) {
                    currentFields = otherChangePriceColums;
                } else if (modelType == 17) {
                    currentFields = marketingPriceColums;
                } else if (modelType == 18) {
                    currentFields = tradingPriceColums;
                } else if (modelType == 19) {
                    currentFields = otherTradingPriceColums;
                } else if (modelType == 20) {
                    currentFields = changeInPriceColums;
                } else if (modelType == 21) {//外汇
                    currentFields = exchangeRateColums;
                    // The exchange-rate type sets the sort column to CLOSE but sortOrder to 0, so
                    // requests carry no sort option.
                    sortField = Field.CLOSE;
                    sortOrder = 0;
                } else if (modelType == 22) {
                    currentFields = optionColums;
                } else if (modelType == 23) {
                    currentFields = optionOtherColums;
                } else if (modelType == 24) {
                    currentFields = optionColums_c;
                } else if (modelType == 25) {
                    currentFields = optionOtherColums_d;
                } else if (modelType == 26) {
                    currentFields = hkColums_17;
                    //根据position判断当前选择的排序模式
                    if (bundle.containsKey("fieldid_key_moresub")) {
                        int fieldId = bundle.getInt("fieldid_key_moresub");
                        int position = -4;
                        if (bundle.containsKey("sort_key_moresub")) {
                            position = bundle.getInt("sort_key_moresub");
                        }
                        // Sorting by ZJE switches to otherCJEColumns, where ZJE is the first
                        // scrolling column, and leaves sortOrder untouched. For ZF, sortOrder
                        // follows a position of 1 or -1.
                        if (fieldId == Field.ZJE.param) {
                            currentFields = otherCJEColumns;
                            sortField = Field.ZJE;
                        } else if (fieldId == Field.ZF.param) {
                            if (position == 1) {
                                sortOrder = 1;
                            } else if (position == -1) {
                                sortOrder = -1;
                            }
                        }
                    }

                    // Only modelType 26 reads these, through currentClassTypes.
                    if (bundle.containsKey("exchange_moresub")) {
                        exchangeCode = bundle.getInt("exchange_moresub");
                    }
                    if (bundle.containsKey("category_moresub")) {
                        categoryCode = bundle.getLong("category_moresub");
                    }
                } else if (modelType == -1) {
                    // Columns and title come from the passed PMClassTypes and field list. Sorting
                    // starts on the first column with sortOrder -1.
                    classTypeModel = (PMClassTypes) bundle.getSerializable("classType");
                    ArrayList<Field> fields = (ArrayList<Field>) bundle.getSerializable("ids");
                    currentFields = fields.toArray(new Field[0]);
                    title = classTypeModel.templateName;
                    sortField = currentFields[0];
                    sortOrder = -1;
                }

            }
        }
        // Runs on every path, so the cell lists depend on the currentFields, modelType,
        // showLeftPanel and sortField set above.
        buildColumns();
    }

    /**
     * position is the start row for the window request. It is stored where the response callback
     * checks it against the echoed begin position.
     */
    public void loadRankData(int position) {
        // Field names on SortedListQuery do not match their use here: offset carries the sort
        // direction and sortOrder carries the start row; the request builders read them the same
        // way.
        requestParams.offset = sortOrder;//排序方式
        requestParams.sortField = sortField;//排序字段
        requestParams.sortOrder = position;//起始位置

        ArrayList<PMClassTypes.Params> paramsList = null;
        // The same modelType numbers as in loadArguments choose the exchange/category pairs. An
        // unlisted type leaves paramsList null.
        int type = modelType;
        if (type == 0) {
            paramsList = toParams(groupClassTypes(selectedIndex));
        } else if (type == 1) {
            paramsList = toParams(shSzseStockClassTypes());
        } else if (type == 2) {
            paramsList = toParams(optionClassTypes());
        } else if (type == 3) {
            paramsList = toParams(usClassTypes());
        } else if (type == 4) {
            paramsList = toParams(warrantClassTypes());
        } else if (type == 5) {
            paramsList = toParams(sseStockClassTypes());
        } else if (type == 6) {
            paramsList = toParams(sseBoardClassTypes());
        } else if (type == 7) {
            paramsList = toParams(szseStockClassTypes());
        } else if (type == 8) {
            paramsList = toParams(szseFundClassTypes());
        } else if (type == 27) {
            paramsList = toParams(sseFundClassTypes());
        } else if (type == 29) {
            paramsList = toParams(szseLeveragedClassTypes());
        } else if (type == 28) {
            paramsList = toParams(sseBondClassTypes());
        } else if (type == 9) {
            paramsList = toParams(szseConvertibleClassTypes());
        } else if (type == 10) {
            paramsList = toParams(szseSpecialClassTypes());
        } else if (type == 11) {
            paramsList = toParams(szseBoardClassTypes());
        } else if (type == 12) {
            paramsList = toParams(sseIndexClassTypes());
        } else if (type == 13) {
            paramsList = toParams(sseSzseEtfClassTypes());
        } else if (type == 14) {
            paramsList = toParams(etfClassTypes());
        } else if (type == 15) {
            paramsList = toParams(sseSpecialClassTypes());
        } else if (type == 16) {
            paramsList = toParams(szseBondClassTypes());
        } else if (type == 17) {
            paramsList = toParams(futuresClassTypes());
        } else if (type == 18) {
            paramsList = toParams(shCommodityClassTypes());
        } else if (type == 19) {
            paramsList = toParams(szCommodityClassTypes());
        } else if (type == 20) {
            paramsList = toParams(usIndexClassTypes());
        } else if (type == 21) {
            paramsList = toParams(foreignClassTypes());
        } else if (type == 22) {
            paramsList = toParams(otherMarketClassTypes());
        } else if (type == 23) {
            paramsList = toParams(hkClassTypes());
        } else if (type == 24) {
            paramsList = toParams(hkIndexClassTypes());
        } else if (type == 25) {
            paramsList = toParams(hkDerivativeClassTypes());
        } else if (type == 26) {
            paramsList = toParams(currentClassTypes());
        } else if (type == -1) {
            paramsList = toParams(modelClassTypes());
        }

        // With a null or empty list, requestParams.classTypes keeps whatever it held before.
        if (!ArrayUtils.isEmptyList(paramsList)) {
            SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypeArr = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[paramsList.size()];
            for (int i = 0; i < paramsList.size(); i++) {
                Params params = paramsList.get(i);
                SortedListRequest.SortedList_Request.ClassTypeList.ClassType classType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
                classType.setExchange(params.exchange);
                classType.setCategory(params.category);
                classTypeArr[i] = classType;
            }
            requestParams.classTypes = classTypeArr;
        }


        // Five extra ids follow the column params; see buildFieldIds.
        int[] ids = buildFieldIds(currentFields.length + 5);
        requestParams.exchanges = ids;
        RankListRequest.RankList_Request request = new RankListRequest.RankList_Request();
        // The array has two slots while hasMore is true (sorted list first, then window) and one
        // slot otherwise. The response handler relies on this order.
        request.rankListRequest = new RankListRequest.RankList_Request.Request[requestParams.hasMore ? 2 : 1];
        if (requestParams.hasMore) {
            request.rankListRequest[0] = buildSortedRankRequest(requestParams);
            request.rankListRequest[1] = buildRangeRankRequest(requestParams);
        } else {
            request.rankListRequest[0] = buildRangeRankRequest(requestParams);
        }
        requestRankList(requestParams, request);
    }

    /**
     * 指定商品
     */
    public void loadGoodDetails(int beginPosition) {
        if (goodIds == null || goodIds.length == 0) {
            return;
        }

        SortedListRequest.SortedList_Request request = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList goods = new SortedListRequest.SortedList_Request.GoodsList();
        goods.goodsId = goodIds;
        // The parameter shadows the field of the same name. The callback below uses this
        // parameter, so a later setOffset does not shift where this response lands.
        request.setBeginPosition(beginPosition);
        request.setCustom(goods);
        // sortOrder 0 keeps the server's default order. Otherwise, 1 sorts ascending on sortField
        // and any other value sorts with ascending false.
        if (sortOrder != 0) { //不是默认排序才设置该字段
            SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
            sortOptions.setSortField(sortField.param);
            sortOptions.setSortAsce(sortOrder == 1);
            request.sortOption = sortOptions;
        }
        int[] ids = buildFieldIds(currentFields.length + 5);
        request.fieldsId = ids;
        // At most pageSize rows, 15 by default, come back per call.
        request.setLimitSize(pageSize);

        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2100");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        // GoodsListMapper decodes the body into Goods objects off the main thread, before delivery
        // on the main thread.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingState.set(64);
                    }

                    @Override
                    public void onNext(List<Goods> goodses) {
                        loadingState.set(64);

                        int oldDataCount = adapter.items.size();
                        for (int i = 0; i < goodses.size(); i++) {
                            // Only slots that already exist are replaced. For example, with 20
                            // rows, start 15 and 15 results, slots 15 to 19 change and the other
                            // ten results are dropped.
                            if ((beginPosition + i) < oldDataCount) {
                                adapter.items.set(beginPosition + i, goodses.get(i));
                            }

                        }


                        adapter.notifyDataSetChanged();

                        if (modelType != 21) {
                            lastRefreshTime.postValue(System.currentTimeMillis());
                        }

                    }
                }));

    }

    //转换为所需的格式
    private ArrayList<Params> toParams(ClassType[] classType) {
        // Copies each exchange and category pair into a Params list in the same order.
        // loadRankData then turns that list back into ClassType objects for the request.
        ArrayList<Params> paramsList = new ArrayList<>();
        for (ClassType t : classType) {
            Params params = new Params();
            params.exchange = t.getExchange();
            params.category = t.getCategory();
            paramsList.add(params);
        }
        return paramsList;
    }

    /**
     * Builds the "区间列表" window request: full column data from the begin position, with the same
     * sort, group, class-type and goods filters as the sorted request.
     */
    private RankListRequest.RankList_Request.Request buildRangeRankRequest(SortedListQuery query) {
        RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request listRequest = new SortedListRequest.SortedList_Request();

        // query.exchanges holds the field ids from buildFieldIds, despite its name.
        listRequest.fieldsId = query.exchanges;
        // Direction 0 omits sort options, and any other value sets ascending only when it is 1.
        if (query.offset != 0) {
            SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
            sortOptions.setSortAsce(query.offset == 1);
            sortOptions.setSortField(query.sortField.param);
            listRequest.sortOption = sortOptions;
        }
        listRequest.setBeginPosition(query.sortOrder);
        // The window size comes from query.itemHeight, which is set outside this class.
        listRequest.setLimitSize(query.itemHeight);
        if (query.groupInfo != null) {
            listRequest.setGroup(query.groupInfo);
        }
        // Class types are sent only when set. loadRankData leaves them unchanged when no list was
        // produced.
        if (query.classTypes != null) {
            SortedListRequest.SortedList_Request.ClassTypeList classTypeList = new SortedListRequest.SortedList_Request.ClassTypeList();
            classTypeList.exchangeCategory = query.classTypes;
            listRequest.setSystem(classTypeList);
        }
        // pageIndex is passed to setGoods only when it is non-zero.
        if (query.pageIndex != 0) {
            listRequest.setGoods(query.pageIndex);
        }
        request.templateRankRequest = listRequest;
        request.setTemplateName("区间列表");
        return request;
    }

    /**
     * Builds the "长列表" request: only the CODE field, from row 0, at most 3000 rows, with the same
     * sort and filters as the window. Its response fixes the order and length of the adapter list.
     */
    private RankListRequest.RankList_Request.Request buildSortedRankRequest(SortedListQuery query) {
        RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request listRequest = new SortedListRequest.SortedList_Request();

        listRequest.fieldsId = new int[]{Field.CODE.param};
        if (query.offset != 0) {
            SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
            sortOptions.setSortAsce(query.offset == 1);
            sortOptions.setSortField(query.sortField.param);
            listRequest.sortOption = sortOptions;
        }
        listRequest.setBeginPosition(0);
        listRequest.setLimitSize(3000);
        if (query.groupInfo != null) {
            listRequest.setGroup(query.groupInfo);
        }
        if (query.classTypes != null) {
            SortedListRequest.SortedList_Request.ClassTypeList classTypeList = new SortedListRequest.SortedList_Request.ClassTypeList();
            classTypeList.exchangeCategory = query.classTypes;
            listRequest.setSystem(classTypeList);
        }
        if (query.pageIndex != 0) {
            listRequest.setGoods(query.pageIndex);
        }
        request.templateRankRequest = listRequest;
        request.setTemplateName("长列表");
        return request;
    }

    /**
     * appendCount must be at least currentFields.length + 5, or the extra writes run past the
     * array. For example, 13 columns give 18 ids: indexes 0 to 12 hold column params, then NAME,
     * CODE, CLOSE, the literal -9 and ZD at 13 to 17.
     */
    private int[] buildFieldIds(int appendCount) {
        int[] ids = new int[appendCount];
        for (int i = 0; i < currentFields.length; i++) {
            ids[i] = currentFields[i].param;
        }
        int i = currentFields.length;
        ids[i] = Field.NAME.param;
        ids[i + 1] = Field.CODE.param;
        ids[i + 2] = Field.CLOSE.param;
        ids[i + 3] = -9;
        ids[i + 4] = Field.ZD.param;
        return ids;
    }

    /**
     * One exchange 4 pair whose category follows the tab index. An index outside 0 to 2 leaves the
     * category unset.
     */
    private ClassType[] groupClassTypes(int selectedIndex) {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(4);
        if (selectedIndex == 0) {
            classTypes[0].setCategory(8L);
        } else if (selectedIndex == 1) {
            classTypes[0].setCategory(16L);
        } else if (selectedIndex == 2) {
            classTypes[0].setCategory(32L);
        }
        return classTypes;
    }

    /**
     * Used for modelType 1; one request covers two pairs, one on exchange 0 and one on exchange 1.
     */
    private ClassType[] shSzseStockClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType(),
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(2048L);
        classTypes[1].setExchange(1);
        classTypes[1].setCategory(8192L);
        return classTypes;
    }

    /**
     * Used for modelType 2; two pairs, on exchanges 0 and 1.
     */
    private ClassType[] optionClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType(),
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(2097152L);
        classTypes[1].setExchange(1);
        classTypes[1].setCategory(536870912L);
        return classTypes;
    }

    /**
     * Used for modelType 3; a single exchange 9 pair.
     */
    private ClassType[] usClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(9);
        classTypes[0].setCategory(64L);
        return classTypes;
    }

    /**
     * Used for modelType 4; two pairs, on exchanges 0 and 1.
     */
    private ClassType[] warrantClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType(),
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(4194304L);
        classTypes[1].setExchange(1);
        classTypes[1].setCategory(1073741824L);
        return classTypes;
    }

    /**
     * Used for modelType 5.
     */
    private ClassType[] sseStockClassTypes() {
        ClassType[] classTypes = {
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(2L);
        return classTypes;
    }

    /**
     * Used for modelType 6.
     */
    private ClassType[] sseBoardClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(4L);
        return classTypes;
    }

    /**
     * Used for modelType 7.
     */
    private ClassType[] szseStockClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(1);
        classTypes[0].setCategory(2L);
        return classTypes;
    }

    /**
     * Used for modelType 8.
     */
    private ClassType[] szseFundClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(1);
        classTypes[0].setCategory(4L);
        return classTypes;
    }

    /**
     * Used for modelType 27.
     */
    private ClassType[] sseFundClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(67108864L);
        return classTypes;
    }

    /**
     * Used for modelType 29. The category needs a long literal because it exceeds the int range.
     */
    private ClassType[] szseLeveragedClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(1);
        classTypes[0].setCategory(68719476736L);
        return classTypes;
    }

    /**
     * Used for modelType 28.
     */
    private ClassType[] sseBondClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(0);
        // The 2L operand makes this long arithmetic, giving 268435456.
        classTypes[0].setCategory(134217728 * 2L);
        return classTypes;
    }

    /**
     * Used for modelType 9.
     */
    private ClassType[] szseConvertibleClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(1);
        classTypes[0].setCategory(1024L);
        return classTypes;
    }

    /**
     * Used for modelType 10.
     */
    private ClassType[] szseSpecialClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(1);
        classTypes[0].setCategory(2048L);
        return classTypes;
    }

    /**
     * Used for modelType 11; same category value as sseIndexClassTypes, but on exchange 1.
     */
    private ClassType[] szseBoardClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(1);
        classTypes[0].setCategory(33554432L);
        return classTypes;
    }

    /**
     * Used for modelType 12.
     */
    private ClassType[] sseIndexClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(33554432L);
        return classTypes;
    }

    /**
     * Used for modelType 13; two pairs on exchanges 0 and 1.
     */
    private ClassType[] sseSzseEtfClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType(),
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(32768L);
        classTypes[1].setExchange(1);
        classTypes[1].setCategory(65536L);
        return classTypes;
    }

    /**
     * Used for modelType 14; two pairs on exchanges 0 and 1.
     */
    private ClassType[] etfClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType(),
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(65536L);
        classTypes[1].setExchange(1);
        classTypes[1].setCategory(131072L);
        return classTypes;
    }

    /**
     * Used for modelType 15.
     */
    private ClassType[] sseSpecialClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(8192L);
        return classTypes;
    }

    /**
     * Used for modelType 16.
     */
    private ClassType[] szseBondClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType()
        };
        classTypes[0].setExchange(1);
        classTypes[0].setCategory(16384L);
        return classTypes;
    }

    /**
     * Used for modelType 17. The second category is above the int range, hence the long literal.
     */
    private ClassType[] futuresClassTypes() {
        ClassType[] classTypes = new ClassType[]{
                new ClassType(),
                new ClassType()
        };
        classTypes[0].setExchange(0);
        classTypes[0].setCategory(16777216L);
        classTypes[1].setExchange(1);
        classTypes[1].setCategory(8589934592L);
        return classTypes;
    }

    /**
     * Used for modelType 18; category 16 on exchange 0.
     */
    private ClassType[] shCommodityClassTypes() {
        ClassType[] classType = new ClassType[]{
                new ClassType(),
        };
        classType[0].setExchange(0);
        classType[0].setCategory(16L);
        return classType;
    }

    /**
     * Used for modelType 19; category 16 on exchange 1.
     */
    private ClassType[] szCommodityClassTypes() {
        ClassType[] classType = new ClassType[]{
                new ClassType(),
        };
        classType[0].setExchange(1);
        classType[0].setCategory(16L);
        return classType;
    }

    /**
     * Used for modelType 20.
     */
    private ClassType[] usIndexClassTypes() {
        ClassType[] classType = new ClassType[]{
                new ClassType(),
        };
        classType[0].setExchange(11);
        classType[0].setCategory(1L);
        return classType;
    }

    /**
     * Used for modelType 21.
     */
    private ClassType[] foreignClassTypes() {
        ClassType[] classType = new ClassType[]{
                new ClassType(),
        };
        classType[0].setExchange(12);
        classType[0].setCategory(1L);
        return classType;
    }

    /**
     * Used for modelType 22.
     */
    private ClassType[] otherMarketClassTypes() {
        ClassType[] classType = new ClassType[]{
                new ClassType(),
        };
        classType[0].setExchange(8);
        classType[0].setCategory(15L);
        return classType;
    }

    /**
     * Used for modelType 23; this and the next two share exchange 6 and differ only in category.
     */
    private ClassType[] hkClassTypes() {
        ClassType[] classType = new ClassType[]{
                new ClassType(),
        };
        classType[0].setExchange(6);
        classType[0].setCategory(1L);
        return classType;
    }

    /**
     * Used for modelType 24.
     */
    private ClassType[] hkIndexClassTypes() {
        ClassType[] classType = new ClassType[]{
                new ClassType(),
        };
        classType[0].setExchange(6);
        classType[0].setCategory(2L);
        return classType;
    }

    /**
     * Used for modelType 25.
     */
    private ClassType[] hkDerivativeClassTypes() {
        ClassType[] classType = new ClassType[]{
                new ClassType(),
        };
        classType[0].setExchange(6);
        classType[0].setCategory(4L);
        return classType;
    }

    /**
     * Used for modelType 26; sends the exchange and category read from the arguments, which are 0
     * if absent.
     */
    private ClassType[] currentClassTypes() {
        ClassType[] classType = new ClassType[]{
                new ClassType(),
        };
        classType[0].setExchange(exchangeCode);
        classType[0].setCategory(categoryCode);
        return classType;
    }

    /**
     * Used for modelType -1; copies the PMClassTypes pairs in order and returns null when that
     * list is empty.
     */
    private ClassType[] modelClassTypes() {
        if (!ArrayUtils.isEmptyList(classTypeModel.classTypes)) {
            ClassType[] classType = new ClassType[classTypeModel.classTypes.size()];
            for (int i = 0; i < classTypeModel.classTypes.size(); i++) {
                Params param = classTypeModel.classTypes.get(i);
                ClassType classType1 = new ClassType();
                classType1.setExchange(param.exchange);
                classType1.setCategory(param.category);
                classType[i] = classType1;
            }
            return classType;
        }
        return null;
    }


    /**
     * Implemented by the page that owns this model, so it can react when buildColumns sets
     * sortField.
     */
    public interface FieldChangeListener {
        void onFieldChanged();
    }

    /**
     * Set this before loadArguments, because buildColumns fires the callback during that call.
     */
    public void setListener(FieldChangeListener listener) {
        this.listener = listener;
    }

    /** The first row to load (the landscape page's scroll offset): beginPosition. */
    public int getOffset() {
        return beginPosition;
    }

    public void setOffset(int offset) {
        beginPosition = offset;
    }

    /** Loads the given goods ids (useGoodIdList) from position. */
    public void loadGoodIdRankData(int position) {
        loadGoodDetails(position);
    }

    //沪深300 0     上证50  1   中证500 2
    public void selectNav(int pos) {
        NavItem.select(navAdapter, pos);
        List<Object> list = navAdapter.datas;
        //更新表头数据
        for (int i = 0; i < list.size(); i++) {
            // The cast assumes navAdapter holds only NavItem objects, as initNavItems puts there.
            NavItem temp = (NavItem) list.get(i);
            if (pos == i) {
                selectedIndex = pos;
                nameTitle = temp.name;
                // Replaces the header's args with a new HeaderParam instead of editing the old
                // one.
                headerCells.get(0).args = new Object[]{new CellHeader.HeaderParam(nameTitle, false)};
                break;
            }
        }
        // Runs even when pos matches no tab, so selection changes made by NavItem.select still
        // reach the view.
        navAdapter.notifyDataChanged();
    }

    /**
     * Columns for modelType 0 and the initial value of currentFields; PRICE comes first, so it is
     * the fixed left column.
     */
    public final static Field[] defaultColums = new Field[]{
            Field.PRICE,
            Field.ZF,
            Field.QXZ,
            Field.YJL.alias("升水比例"),
            Field.XIANSHOU,
            Field.ZS,
            Field.ZJE,
            Field.OPENINTEREST,
            Field.RZC,
            Field.HYJZ.alias("合约价值"),
            Field.JGR,
            Field.OPEN,
            Field.SETTLEMENT_PRC
    };

    /**
     * Columns for modelType 1.
     */
    public final static Field[] extendedColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 2.
     */
    public final static Field[] simplesColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 3.
     */
    public final static Field[] btColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZD, Field.HS, Field.HIGH, Field.LOW, Field.ZHENFU, Field.SYLTTM, Field.SY, Field.ZSZ, Field.ZFX, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 4.
     */
    public final static Field[] foundColums = new Field[]{
            Field.PRICE,
            Field.FOUND_FJB_RECK, Field.YJL, Field.ZF, Field.JZ, Field.ZS, Field.ZJE, Field.FOUND_CONTRAST_INDEX,
            Field.CKJSZF, Field.FOUND_PRICE_LEVER, Field.FEBL.alias("A:B份额比"), Field.FOUND_MOTHER_NAME, Field.MJJZ, Field.XZMJXD, Field.SZMJXZ, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 5 and modelType 29.
     */
    public final static Field[] rankColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH,
            Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 6.
     */
    public final static Field[] rankOtherColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 7.
     */
    public final static Field[] mairukuaijie = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE
    };


    /**
     * Columns for modelType 27.
     */
    public final static Field[] panhouKuaijie = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZD, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")
    };

    /**
     * Columns for modelType 9.
     */
    public final static Field[] priceColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 10.
     */
    public final static Field[] priceVolColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE
    };


    /**
     * Columns for modelType 11.
     */
    public final static Field[] marketColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 12.
     */
    public final static Field[] marketOtherColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 13.
     */
    public final static Field[] openClosePriceColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 14.
     */
    public final static Field[] otherOpenClosePriceColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 15.
     */
    public final static Field[] changePriceColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 16.
     */
    public final static Field[] otherChangePriceColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 17.
     */
    public final static Field[] marketingPriceColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.CKJSZF.alias("正股涨幅"), Field.ZS, Field.XIANSHOU, Field.ZJE, Field.HIGH, Field.LOW, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 18.
     */
    public final static Field[] tradingPriceColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZD, Field.ZS, Field.XIANSHOU, Field.ZJE, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 19.
     */
    public final static Field[] otherTradingPriceColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZD, Field.ZS, Field.XIANSHOU, Field.ZJE, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 20.
     */
    public final static Field[] changeInPriceColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZD, Field.HIGH, Field.LOW, Field.ZHENFU, Field.AMPLITUDE_OF_FLUCTATION,
            Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 21; with three fields, each cell gets a quarter of the width.
     */
    public final static Field[] exchangeRateColums = new Field[]{
            Field.PRICE.alias("中间价"),
            Field.RMB_RATE,
            Field.RMB_BUYING_RATE
    };

    /**
     * Columns for modelType 22.
     */
    public final static Field[] optionColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZD, Field.HIGH, Field.LOW, Field.ZHENFU,Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 23.
     */
    public final static Field[] optionOtherColums = new Field[]{
            Field.PRICE,
            Field.ZF,
            Field.ZD,
            Field.HIGH,
            Field.LOW,
            Field.ZHENFU,
            Field.OPEN,
            Field.CLOSE
    };

    /**
     * Columns for modelType 24.
     */
    public final static Field[] optionColums_c = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZD, Field.HIGH, Field.LOW, Field.ZHENFU,Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 25.
     */
    public final static Field[] optionOtherColums_d = new Field[]{
            Field.PRICE,
            Field.ZF,
            Field.ZD,
            Field.HIGH,
            Field.LOW,
            Field.ZHENFU,
            Field.OPEN,
            Field.CLOSE
    };

    /**
     * Columns whenever the "needgoodids_moresub" argument is present, whatever the model type.
     */
    public final static Field[] hkColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZD, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5
    };

    /**
     * Default columns for modelType 26.
     */
    public final static Field[] hkColums_17 = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 26 when the calling page sorts by ZJE; ZJE comes right after PRICE.
     */
    public final static Field[] otherCJEColumns = new Field[]{
            Field.PRICE,
            Field.ZJE, Field.ZF, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5
    };

    /**
     * Columns for modelType 8.
     */
    public final static Field[] futuresColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE
    };

    /**
     * Columns for modelType 28.
     */
    public final static Field[] singleGoodColums = new Field[]{
            Field.PRICE,
            Field.ZF, Field.ZD, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5
    };
}
