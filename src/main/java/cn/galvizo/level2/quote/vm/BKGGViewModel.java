/*
 * Drives a horizontally scrollable stock list. It builds the column specs for the table, asks the
 * server for a ranked list over protocol 2600, and fills a GoodRecyclerAdapter with the result.
 * The first request after init or resetFirstLoad pairs a codes-only full list with a small window
 * of detail rows. Once the full list has arrived, later requests fetch only the window and patch
 * those rows in place. requestParams is shared state: requestRank writes it, both request builders
 * read it, and the response handler checks its sortOrder to drop replies for an older window and
 * clears its hasMore.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.cell.CellBKGGHeader;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BKGGViewModel extends BaseViewModel {
    public static int[] presetFieldIds = new int[]{Field.CLOSE.param, Field.NAME.param, Field.CODE.param,
        Field.SYL.param, Field.ZLJM.param, Field.PJ.param, Field.TP.param, Field.LB.param, Field.RZRQ.param, Field.ZFX.param,
        Field.SJL.param, Field.SY.param, Field.ZT.param, Field.DT.param, Field.AVERAGE.param, Field.WEIBI.param,
        Field.WAIPAN.param, Field.SETTLEMENT.param, Field.OPENINTEREST.param, Field.TRADETIME.param, Field.OPEN.param,
        Field.HIGH.param, Field.LOW.param, Field.PRICE.param, Field.ZD.param, Field.ZF.param, Field.VOL.param,
        Field.ZJE.param, Field.UPSTOCKNUM.param, Field.PLATSTOCKNUM.param, Field.DOWNSTOCKNUM.param,
        Field.NEIPAN.param, Field.XIANSHOU.param, Field.CUR_OI.param, Field.RZC.param, Field.JICHA_PRE.param,
        Field.CUR_JICHA.param, Field.ZF5.param, Field.ZF10.param, Field.HS.param};

    /**
     * Column sets. The constructor picks cpxColumns when the "cpx" permission is granted and
     * defaultColumns otherwise; cpxColumns adds an aliased CPX_DAYS column third. The first entry
     * becomes the pinned second column, and the rest scroll.
     */
    private Field[] defaultColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HS, Field.SYL, Field.ZS,
        Field.ZJE, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.SY, Field.LTSZ, Field.PJ};

    private Field[] cpxColumns = new Field[]{Field.PRICE, Field.ZF, Field.CPX_DAYS.alias("BS点"), Field.ZD,
        Field.HS, Field.SYL, Field.ZS, Field.ZJE, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5,
        Field.SY, Field.LTSZ, Field.PJ};

    /**
     * The same nine fields, arranged in three different orders.
     */
    private Field[] zljmColumns = new Field[]{Field.ZLJM, Field.DDBL, Field.ZLJM5,
        Field.ZLQM, Field.ZLZC10, Field.ZLZC20, Field.ZF, Field.ZF5, Field.HS5};
    private Field[] zljmColumnsAsc = new Field[]{Field.ZLJM5, Field.ZLJM, Field.DDBL,
        Field.ZLQM, Field.ZLZC10, Field.ZLZC20, Field.ZF, Field.ZF5, Field.HS5};
    private Field[] zljmColumnsDesc = new Field[]{Field.ZLZC20, Field.ZLJM, Field.DDBL, Field.ZLJM5,
        Field.ZLQM, Field.ZLZC10, Field.ZF, Field.ZF5, Field.HS5};

    public int goodsType;
    public ObservableField<Goods> goodsList;
    public ArrayList<CellSpec> fixedHeaders, scrollHeaders, fixedCells, scrollCells;
    public GoodRecyclerAdapter adapter;

    /**
     * Header of the name column, kept so the row count can be written into its text after the full
     * list loads.
     */
    private CellHeader.HeaderParam nameHeader;
    public Field sortField = Field.ZF;
    public Field[] columns;
    /**
     * Sort direction, which requestRank copies into requestParams.offset. A value of 1 sorts
     * ascending, any other nonzero value sorts descending, and 0 sends no sort option at all.
     */
    public int sortOrder = -1;
    private SortedListQuery requestParams;
    private OnCountChangedListener listener;

    public BKGGViewModel(@NonNull Application application) {
        super(application);
        // This must run before init, because initColumns reads columns.
        columns = Auth.checkPermission("cpx") ? cpxColumns : defaultColumns;
        goodsList = new ObservableField<>();
        init();
    }

    /**
     * 请求用作板块个股
     */
    private void requestRankList(final SortedListQuery params,
        RankListRequest.RankList_Request request) {

        RxRequest<RankListRequest.RankList_Request> rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2600");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        // The reply is decoded on a computation thread and handled on the main thread, where the
        // adapter rows are changed.
        compose(requestBusiness(rxRequest)
            .observeOn(Schedulers.computation())
            .flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> response) {
                        RankListResponse.RankList_Response resp = response.getResult();
                        RankListConverter pub = new RankListConverter();

                        ConcurrentHashMap<String, ArrayList<Goods>> map = pub.convertRankList(resp);

                        // Picks the entry whose request carried the window start. With two
                        // entries, requestRank put the range request second; with one entry, the
                        // range request is the only one.
                        RankListResponse.RankList_Response.Response response2 = map.size() > 1 ? resp.rankListResponse[1] : resp.rankListResponse[0];

                        int begin = response2.templateRankResponse.requestParams.getBeginPosition();
                        // params is the same object that requestRank rewrites on each call. A
                        // reply whose begin no longer matches the latest requested position
                        // belongs to an older scroll position and is ignored entirely.
                        if (begin == params.sortOrder) {
                            // The full list replaces every row and clears hasMore, so later
                            // requestRank calls send only the range request. It was requested with
                            // only the CODE field, so the window pass below fills in the visible
                            // rows.
                            if (map.containsKey("长列表")) {
                                params.hasMore = false;
                                adapter.items.clear();
                                for (Goods g : map.get("长列表")) {
                                    adapter.items.add(g);
                                }
                                nameHeader.name = String.format("名称(%s)", adapter.items.size());
                                if (listener != null) {
                                    listener.onCountChanged(adapter.items.size());
                                }
                            }
                            // Copies window rows over the matching positions and skips any beyond
                            // the current list size. For example, begin 20 with 8 goods on a list
                            // of 100 overwrites positions 20 to 27; on a list of 24 rows, only
                            // positions 20 to 23 change.
                            if (map.containsKey("区间列表")) {
                                int oldSize = adapter.items.size();
                                ArrayList<Goods> goods = map.get("区间列表");
                                int n = goods.size();
                                for (int i = begin; i < begin + n; i++) {
                                    if (i >= oldSize) continue;
                                    int t = i - begin;
                                    if (t < 0 || t >= n) continue;
                                    adapter.items.set(i, goods.get(t));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * Full-list request: every row from position 0 up to 3000, asking only for CODE. It uses the
     * same sort, group, class and goods filters as the range request, so both lists share one
     * ordering.
     */
    private RankListRequest.RankList_Request.Request buildSortedRequest(SortedListQuery params) {
        RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
        sortedListRequest.fieldsId = new int[]{Field.CODE.param};
        // Here offset holds the sort direction set by requestRank; a value of 0 leaves the
        // server's own order.
        if (params.offset != 0) {
            SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
            sortOptions.setSortAsce(params.offset == 1);
            sortOptions.setSortField(params.sortField.param);
            sortedListRequest.sortOption = sortOptions;
        }
        sortedListRequest.setBeginPosition(0);
        sortedListRequest.setLimitSize(3000);
        if (params.groupInfo != null) {
            sortedListRequest.setGroup(params.groupInfo);
        }
        if (params.classTypes != null) {
            SortedListRequest.SortedList_Request.ClassTypeList system = new SortedListRequest.SortedList_Request.ClassTypeList();
            system.exchangeCategory = params.classTypes;
            sortedListRequest.setSystem(system);
        }
        // pageIndex carries goodsType; a value of 0 sends no goods filter.
        if (params.pageIndex != 0) {
            sortedListRequest.setGoods(params.pageIndex);
        }
        request.templateRankRequest = sortedListRequest;
        request.setTemplateName("长列表");
        return request;
    }

    /**
     * Window request: it asks for every field id in params.exchanges, starting at
     * params.sortOrder.
     */
    private RankListRequest.RankList_Request.Request buildRangeRequest(SortedListQuery params) {
        RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
        sortedListRequest.fieldsId = params.exchanges;
        if (params.offset != 0) {
            SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
            sortOptions.setSortAsce(params.offset == 1);
            sortOptions.setSortField(params.sortField.param);
            sortedListRequest.sortOption = sortOptions;
        }
        sortedListRequest.setBeginPosition(params.sortOrder);
        // Rows per window shrink as the UI scale grows: a scale of 1 gives 16 rows and a scale of
        // 2 gives 8, with ceil rounding any fraction up.
        sortedListRequest.setLimitSize((int) Math.ceil(16.0F / Theme.UI_SCALE.getScale()));
        if (params.groupInfo != null) {
            sortedListRequest.setGroup(params.groupInfo);
        }
        if (params.classTypes != null) {
            SortedListRequest.SortedList_Request.ClassTypeList system = new SortedListRequest.SortedList_Request.ClassTypeList();
            system.exchangeCategory = params.classTypes;
            sortedListRequest.setSystem(system);
        }
        if (params.pageIndex != 0) {
            sortedListRequest.setGoods(params.pageIndex);
        }
        request.templateRankRequest = sortedListRequest;
        request.setTemplateName("区间列表");
        return request;
    }

    private void initColumns() {
        fixedHeaders = new ArrayList<>();
        scrollHeaders = new ArrayList<>();
        fixedCells = new ArrayList<>();
        scrollCells = new ArrayList<>();

        // Every cell and header is a quarter of the screen width.
        float width = DisplayUtil.getInstance().screenWidth() / 4.0f;

        // Pinned part: a name-and-id cell plus the first column. The headers below must match
        // these cells one for one.
        fixedCells.add(new CellSpec(null, CellNameId.class, width));
        fixedCells.add(new CellSpec(columns[0], CellText.class, width));

        nameHeader = new CellHeader.HeaderParam(Field.NAME.name, false);
        fixedHeaders.add(new CellSpec(Field.NAME, CellBKGGHeader.class, width, new Object[]{nameHeader}));
        fixedHeaders.add(new CellSpec(columns[0], CellBKGGHeader.class, width));

        // Both loops start at 1 because columns[0] is already pinned.
        for (int i = 1; i < columns.length; i++) {
            scrollCells.add(new CellSpec(columns[i], CellText.class, width));
        }
        for (int i = 1; i < columns.length; i++) {
            scrollHeaders.add(new CellSpec(columns[i], CellBKGGHeader.class, width));
        }
    }

    private void initAdapter() {
        adapter = new GoodRecyclerAdapter(getApplication());
        adapter.setOnItemClickListener(position -> onItemClick(position));

        initColumns();
    }

    /**
     * 个股列表，点击打开行情报价
     */
    private void onItemClick(int position) {
        Goods goods = (Goods) adapter.items.get(position);
        // Opens page 140000 with the ids of every loaded row and the tapped index, so the target
        // page can move through the whole list.
        AppRouter.pageRoute(140000)
            .withParams("goodIds", GoodsIdUtil.joinIds(adapter.items))
            .withParams("currentIndex", position)
            .open();
    }

    private void init() {
        // hasMore starts true so that the first requestRank also fetches the full list.
        requestParams = new SortedListQuery();
        requestParams.hasMore = true;

        initAdapter();
    }

    /**
     * The names cross over here. The offset argument is the window start and goes into
     * requestParams.sortOrder, while the sortOrder field is the direction and goes into
     * requestParams.offset.
     */
    public void requestRank(int offset/*分页偏移量*/) {
        requestParams.offset = sortOrder;
        requestParams.sortField = sortField;
        requestParams.sortOrder = offset;
        requestParams.pageIndex = goodsType;

        // Field ids for the window: every column followed by five fixed extras. With the 15
        // default columns, the array has 20 entries.
        int[] array = new int[columns.length + 5];
        for (int i = 0; i < columns.length; i++) {
            array[i] = columns[i].param;
        }
        array[columns.length] = Field.NAME.param;
        array[columns.length + 1] = Field.CODE.param;
        array[columns.length + 2] = Field.CLOSE.param;
        array[columns.length + 3] = Field.ZD.param;//涨跌
        array[columns.length + 4] = Field.RZRQ.param;//融资融券
        requestParams.exchanges = array;

        RankListRequest.RankList_Request request = new RankListRequest.RankList_Request();
        // One entry when only the window is needed, two when the full list must also be fetched;
        // the response handler relies on this order.
        request.rankListRequest = new RankListRequest.RankList_Request.Request[requestParams.hasMore ? 2 : 1];
        if (requestParams.hasMore) {
            request.rankListRequest[0] = buildSortedRequest(requestParams);//长列表
            request.rankListRequest[1] = buildRangeRequest(requestParams);//区间列表
        } else {
            request.rankListRequest[0] = buildRangeRequest(requestParams);
        }

        requestRankList(requestParams, request);
    }

    /**
     * Makes the next requestRank fetch the full list again, which replaces all rows.
     */
    public void resetFirstLoad() {
        requestParams.hasMore = true;
    }

    public void setListener(OnCountChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Called on the main thread with the new row count each time the full list replaces the
     * adapter rows.
     */
    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }
}
