/*
 * Holds the state and network calls behind the sector board screen: the board ids and the selected
 * one, the column set and sort choice, and the adapter for the ranked member list. Each page load
 * builds a two-part protocol 2600 request. The first part is a long list of member codes sorted
 * over the whole board; the second is a section list with the full fields, starting at the
 * requested row. The answer is merged into the adapter on the main thread. Quote values (protocol
 * 2200) and the trend line (protocol 2300) are fetched separately and handed to the caller's
 * subscriber. initFromBundle must run first, because it picks the board and the column set and
 * creates the adapter.
 */
package cn.galvizo.level2.rank.bkhome;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;
import data.GoodsCache;

import json.GoodsTimeCalculator;
import json.ProtoResponseMapper;
import json.TrendLineConverter;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;
import nano.TrendLineRequest;
import nano.ValueDataRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BKHomeViewModel extends BaseViewModel
{
    // 请求即时行情时的字段
    public static int fieldIds[] = new int[]{
            Field.CLOSE.param,          // 收盘
            Field.NAME.param,           // 名称
            Field.CODE.param,           // 代码
            Field.SYL.param,            // 市盈率
            Field.ZLJM.param,           //资金净买
            Field.PJ.param,
            Field.TP.param,
            Field.LB.param,             // 量比
            Field.RZRQ.param,           // 融资融券
            Field.ZFX.param,
            Field.SJL.param,
            Field.SY.param,
            Field.ZT.param,             // 涨停
            Field.DT.param,             // 跌停
            Field.AVERAGE.param,        // 均价
            Field.WEIBI.param,          // 委比
            Field.WAIPAN.param,         // 外盘
            Field.SETTLEMENT.param,     // 结算
            Field.OPENINTEREST.param,
            Field.TRADETIME.param,      // 行情时间
            Field.OPEN.param,           // 开盘
            Field.HIGH.param,           // 最高
            Field.LOW.param,            // 最低
            Field.PRICE.param,          // 现价
            Field.ZD.param,             // 涨跌
            Field.ZF.param,             // 涨幅
            Field.VOL.param,            // 总量
            Field.ZJE.param,            // 总金额
            Field.UPSTOCKNUM.param,     //上涨
            Field.PLATSTOCKNUM.param,   //平盘
            Field.DOWNSTOCKNUM.param,   //下跌
            Field.NEIPAN.param,         //内盘
            Field.XIANSHOU.param,       //现手
            Field.CUR_OI.param,         //持仓
            Field.RZC.param,
            Field.JICHA_PRE.param,
            Field.CUR_JICHA.param,
            Field.ZF5.param,       //五日涨幅
            Field.ZF10.param,       //十日涨幅
            Field.HS.param,       //换手
    };

    // 排序字段
    public Field sortField;
    /**
     * Created by initAdapter when initFromBundle runs. requestRankList's result handler either
     * replaces its rows or appends to them.
     */
    public GoodRecyclerAdapter adapter;

    // 排序方向
    public int sortOrder = -1;

    /**
     * initColumns rebuilds the four cell lists from currentFields: the first field sits in the
     * fixed left part beside the name, and the rest go in the scrolling body.
     */
    public ArrayList<CellSpec> headerCells;
    public ArrayList<CellSpec> bodyHeaderCells;
    // 左边列
    public ArrayList<CellSpec> leftCells;
    // 列表行情列
    public ArrayList<CellSpec> bodyCells;
    // 名称列
    private CellHeader.HeaderParam nameHeader;
    public ObservableField<Goods> goods;
    // 当前商品id
    public int goodsId;
    /**
     * Index of goodsId within goodsIds; moveGoods and selectGoods keep the two in step.
     */
    public int position;

    //  是否添加自选
    public ObservableBoolean favorite;

    /**
     * initFromBundle picks one of these column sets from the bktypestyle extra: 1 uses
     * priceFields, 2 zljmFields, 3 sortFieldsB and 4 sortFieldsC.
     */
    private Field[] priceFields = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HS, Field.SYL,
            Field.ZS, Field.ZJE, Field.LB, Field.ZHENFU, Field.ZHANGSU,
            Field.ZF5, Field.HS5, Field.SY, Field.LTSZ, Field.PJ};

    private Field[] zljmFields = new Field[]{Field.ZLJM, Field.DDBL, Field.ZLJM5, Field.ZLQM, Field.ZLZC10,
            Field.ZLZC20, Field.ZF, Field.ZF5, Field.HS5};
    private Field[] sortFieldsB = new Field[]{Field.ZLJM5, Field.ZLJM, Field.DDBL, Field.ZLQM, Field.ZLZC10, Field.ZLZC20,
            Field.ZF, Field.ZF5, Field.HS5};
    private Field[] sortFieldsC = new Field[]{Field.ZLZC20, Field.ZLJM, Field.DDBL, Field.ZLJM5, Field.ZLQM, Field.ZLZC10,
            Field.ZF, Field.ZF5, Field.HS5};
    //当前列的显示形式
    public Field[] currentFields = zljmFields;

    //正在加载
    public ObservableIntX loadingState;

    //标题栏名字
    public ObservableField<String> title;

    // 可滑动切换的商品列表
    public ArrayList<Integer> goodsIds;

    /**
     * The defaults are: sort by ZLJM with sortOrder −1 (sent as not ascending), zljmFields columns
     * and the title 板块, until initFromBundle overrides them.
     */
    public BKHomeViewModel(@NonNull Application application)
    {
        super(application);
        sortField = Field.ZLJM;
        goods = new ObservableField<>();
        favorite = new ObservableBoolean();
        loadingState = new ObservableIntX();
        title = new ObservableField<>();
        title.set("板块");
    }

    private void requestRankList(SortedListQuery query, RankListRequest.RankList_Request request)
    {
        RxRequest rxRequest = new RxRequest<>();
        // Protocol 2600 returns one response per template. It is decoded on a computation thread
        // and handled on the main thread.
        rxRequest.setProtocolId("2600");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>()
                {
                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> result)
                    {
                        // The loading state is set as soon as any result arrives, before the check
                        // below that drops results from an earlier request.
                        loadingState.set(64);
                        //解这里的数据包
                        RankListResponse.RankList_Response response = result.getResult();
                        ConcurrentHashMap<String, ArrayList<Goods>> goodsMap
                                = new RankListConverter().convertRankList(response);
                        RankListResponse.RankList_Response.Response[] rankResponse = response.rankListResponse;
                        // When both templates come back, the section result is second, matching
                        // the order in which loadRank builds the requests; with a single entry,
                        // index 0 is used.
                        int responseIndex = goodsMap.size() > 1 ? 1 : 0;
                        RankListResponse.RankList_Response.Response resp = rankResponse[responseIndex];
                        int beginPos = resp.templateRankResponse.requestParams.getBeginPosition();
                        // query.sortOrder holds the first row asked for, so a section that echoes
                        // a different begin position belongs to an earlier request and is dropped.
                        if (beginPos != query.sortOrder)
                        {
                            //区间列表回来后不是查询条件，不予加载
                            return;
                        }
                        boolean longRefresh = false;
                        //更新长列表
                        if (goodsMap.containsKey("长列表"))
                        {
                            // The long list gives the full row order for the board, so it replaces
                            // query.items outright.
                            query.hasMore = false;
                            query.items.clear();
                            ArrayList<Goods> longList = goodsMap.get("长列表");
                            for (Goods g : longList)
                            {
                                query.items.add(g);
                            }
                            longRefresh = true;
                        }
                        //更新区间列表
                        if (goodsMap.containsKey("区间列表"))
                        {
                            // Section rows overwrite the matching slots of the long list, and
                            // slots past the end of the list are skipped. E.g. with 100 items,
                            // beginPos 90 and 15 section rows, items 90 to 99 are replaced and the
                            // last 5 rows are dropped.
                            int itemCount = query.items.size();
                            ArrayList<Goods> goods = goodsMap.get("区间列表");
                            int needUpdateCount = goods.size();
                            //将区间列表的数据填入
                            for (int i = beginPos; i < beginPos + needUpdateCount; ++i)
                            {
                                if (i < itemCount)
                                {
                                    int offset = i - beginPos;
                                    if (offset >= 0 && offset < needUpdateCount)
                                        query.items.set(i, goods.get(offset));
                                }
                            }
                        }
                        // The adapter is cleared only when a long list arrived; otherwise the
                        // merged items are appended to what it already holds.
                        if (longRefresh)
                        {
                            adapter.items.clear();
                        }
                        adapter.items.addAll(query.items);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Builds the 长列表 template. It asks only for CODE, for up to 3000 rows from position 0, giving
     * the order of every member, with the same sort, group, class and board filters as the section
     * request.
     */
    private RankListRequest.RankList_Request.Request buildLongListRequest(SortedListQuery query)
    {
        RankListRequest.RankList_Request.Request longListRequest = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
        sortedListRequest.fieldsId = new int[]{Field.CODE.param};
        // Sort options are sent only for a nonzero order: 1 sorts ascending, and any other nonzero
        // value, e.g. −1, is sent as not ascending.
        if (query.offset != 0)
        {
            SortedListRequest.SortedList_Request.SortOptions options = new SortedListRequest.SortedList_Request.SortOptions();
            options.setSortAsce(query.offset == 1 ? true : false);
            options.setSortField(query.sortField.param);
            sortedListRequest.sortOption = options;
        }
        sortedListRequest.setBeginPosition(0);
        sortedListRequest.setLimitSize(3000);
        if (query.groupInfo != null)
        {
            sortedListRequest.setGroup(query.groupInfo);
        }
        if (query.classTypes != null)
        {
            SortedListRequest.SortedList_Request.ClassTypeList system = new SortedListRequest.SortedList_Request.ClassTypeList();
            system.exchangeCategory = query.classTypes;
            sortedListRequest.setSystem(system);
        }
        // pageIndex carries the board's goodsId, set in loadRank; a value of 0 leaves the board
        // filter off.
        if (query.pageIndex != 0)
        {
            sortedListRequest.setGoods(query.pageIndex);
        }
        longListRequest.templateRankRequest = sortedListRequest;
        longListRequest.setTemplateName("长列表");
        return longListRequest;
    }

    /**
     * Builds the 区间列表 template. It takes the full column list from query.exchanges, starts at the
     * first visible row held in query.sortOrder, and takes its row count from query.itemHeight.
     */
    private RankListRequest.RankList_Request.Request buildSectionRequest(SortedListQuery query)
    {
        RankListRequest.RankList_Request.Request sectionRequest = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
        sortedListRequest.fieldsId = query.exchanges;
        if (query.offset != 0)
        {
            SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
            sortOptions.setSortAsce(query.offset == 1);
            sortOptions.setSortField(query.sortField.param);
            sortedListRequest.sortOption = sortOptions;
        }
        sortedListRequest.setBeginPosition(query.sortOrder);
        sortedListRequest.setLimitSize(query.itemHeight);
        if (query.groupInfo != null)
        {
            sortedListRequest.setGroup(query.groupInfo);
        }
        if (query.classTypes != null)
        {
            SortedListRequest.SortedList_Request.ClassTypeList system = new SortedListRequest.SortedList_Request.ClassTypeList();
            system.exchangeCategory = query.classTypes;
            sortedListRequest.setSystem(system);
        }
        if (query.pageIndex != 0)
        {
            sortedListRequest.setGoods(query.pageIndex);
        }
        sectionRequest.templateRankRequest = sortedListRequest;
        sectionRequest.setTemplateName("区间列表");
        return sectionRequest;
    }

    private void initColumns()
    {
        headerCells = new ArrayList<>();
        bodyHeaderCells = new ArrayList<>();
        leftCells = new ArrayList<>();
        bodyCells = new ArrayList<>();
        // Each column is a quarter of the screen width, e.g. 270 px on a screen 1080 px wide.
        float unitWidth = DisplayUtil.getInstance().screenWidth() / 4.f;

        // The fixed left part holds the name/code cell and the first field of currentFields, and
        // its header pairs NAME with that same field.
        leftCells.add(new CellSpec(null, CellNameId.class, unitWidth));
        leftCells.add(new CellSpec(currentFields[0], CellText.class, unitWidth));

        nameHeader = new CellHeader.HeaderParam(Field.NAME.name, false);
        headerCells.add(new CellSpec(Field.NAME, CellHeader.class, unitWidth, new Object[]{nameHeader}));
        headerCells.add(new CellSpec(currentFields[0], CellHeader.class, unitWidth));

        // Starts at 1 because field 0 is already in the left part; zljmFields therefore gives 8
        // body columns.
        for (int i = 1; i < currentFields.length; ++i)
        {
            bodyCells.add(new CellSpec(currentFields[i], CellText.class, unitWidth));
            bodyHeaderCells.add(new CellSpec(currentFields[i], CellHeader.class, unitWidth));
        }

    }

    private void initAdapter()
    {
        // The adapter is created first, then initColumns rebuilds the cell lists from the current
        // column set.
        adapter = new GoodRecyclerAdapter(getApplication());
        initColumns();
    }


    /**
     * requestValues uses this one instance twice: to compute the goods time sent in the request,
     * and as the mapper that decodes the response.
     */
    private GoodsTimeCalculator valueMapper = new GoodsTimeCalculator();

    private void loadRank(int position)
    {
        final SortedListQuery query = new SortedListQuery();
        // The query fields are used as follows: offset carries the sort direction, sortOrder the
        // first row wanted and pageIndex the board id.
        query.offset = sortOrder;
        query.sortField = sortField;
        query.sortOrder = position;
        query.hasMore = true;
        query.pageIndex = goodsId;
        // The requested fields are the current columns plus NAME, CODE, CLOSE, ZD and RZRQ, e.g.
        // the 9 zljmFields give 14 ids.
        int[] fieldsId = new int[currentFields.length + 5];
        for (int i = 0; i < currentFields.length; ++i)
            fieldsId[i] = currentFields[i].param;
        fieldsId[currentFields.length] = Field.NAME.param;
        fieldsId[currentFields.length + 1] = Field.CODE.param;
        fieldsId[currentFields.length + 2] = Field.CLOSE.param;
        fieldsId[currentFields.length + 3] = Field.ZD.param;
        fieldsId[currentFields.length + 4] = Field.RZRQ.param;
        query.exchanges = fieldsId;
        RankListRequest.RankList_Request request = new RankListRequest.RankList_Request();
        //2个Request
        request.rankListRequest = new RankListRequest.RankList_Request.Request[query.hasMore ? 2 : 1];
        if (query.hasMore)
        {
            request.rankListRequest[0] = buildLongListRequest(query);
            request.rankListRequest[1] = buildSectionRequest(query);
        }
        else
        {
            request.rankListRequest[0] = buildSectionRequest(query);
        }
        requestRankList(query, request);
    }

    public void moveGoods(int offset)
    {
        // Wraps in both directions, e.g. with 5 ids, position 0 and offset −1 give 4, and position
        // 4 with offset 1 gives 0.
        int newPosition = position + offset;
        if (newPosition < 0)
        {
            newPosition += goodsIds.size();
        }
        newPosition %= goodsIds.size();
        selectGoods(newPosition);
    }

    public void initFromBundle(Bundle extras)
    {
        if (extras != null)
        {
            // A missing or empty list keeps the previous goodsIds.
            ArrayList<Integer> ids = extras.getIntegerArrayList("list");
            if (ids != null && ids.size() > 0)
            {
                goodsIds = ids;
            }

            // pos defaults to 0, and the id at that index becomes the current board along with its
            // cached details.
            position = extras.getInt("pos");
            goodsId = goodsIds.get(position);
            goods.set(GoodsCache.getGoodsDetail(goodsId));

            int type = extras.getInt("bktypestyle", 0);
            // Type 1 sorts by its second column, ZF; types 2 to 4 sort by their first column; any
            // other type keeps the constructor's zljmFields and ZLJM.
            if (type == 1)
            {
                currentFields = priceFields;
                sortField = currentFields[1];
            }
            else if (type == 2)
            {
                currentFields = zljmFields;
                sortField = currentFields[0];
            }
            else if (type == 3)
            {
                currentFields = sortFieldsB;
                sortField = currentFields[0];
            }
            else if (type == 4)
            {
                currentFields = sortFieldsC;
                sortField = currentFields[0];
            }
            // The adapter and columns are created only when extras are present.
            initAdapter();
        }
    }

    /**
     * Each call starts a new two-part rank request for the rows from firstPosition onward.
     */
    public void requestPage(int firstPosition)
    {
        loadRank(firstPosition);
    }

    /**
     * 请求商品价格详情
     */
    public void requestValues(ResponseSubscriber<Integer> observer)
    {
        ValueDataRequest.ValueData_Request request = new ValueDataRequest.ValueData_Request();

        request.setGoodsId(goodsId);
        request.fieldsId = fieldIds;
        // The goods time comes from the same mapper that later decodes the answer.
        int dateTime = valueMapper.getGoodsTime(goodsId);
        request.setGoodsTime(dateTime);

        RxRequest rxRequest = new RxRequest<>();
        // The protocol 2200 answer is decoded on a computation thread and delivered to the
        // caller's subscriber on the main thread.
        rxRequest.setProtocolId("2200");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(valueMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        );
    }

    /**
     * 请求分时图
     */
    public void requestTrendLine(int goodsId, ResponseSubscriber<Integer> observer)
    {
        // Unlike requestValues, this takes the goods id as a parameter and passes it to the
        // converter, so the decoded line is tied to that id.
        TrendLineRequest.TrendLine_Request request = new TrendLineRequest.TrendLine_Request();
        request.setGoodsId(goodsId);
        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2300");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new TrendLineConverter(Integer.valueOf(goodsId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        );
    }


    public void selectGoods(int position)
    {
        // Only updates the selection and the cached goods. Callers start the network refresh
        // themselves, as onPageSelected does.
        this.position = position;
        goodsId = goodsIds.get(position);
        final Goods entry = GoodsCache.getGoodsDetail(goodsId);
        this.goods.set(entry);
    }
}
