/*
 * Backs a secondary market list screen: it reads a Bundle to choose a column set and a market
 * filter, lays out frozen and scrolling grid cells, and fills a GoodRecyclerAdapter from protobuf
 * list requests. readArguments must run first, because it sets listType, columns, the sort state
 * and the cell lists that every later call reads. Rows arrive by one of two paths: a rank request
 * (protocol "2600") filtered by exchange/category class types, or a page of an explicit goods id
 * list (protocol "2100"). Both paths overwrite gridAdapter.items by position on the main thread
 * and then set loadingState to 64. An optional three-item nav bar changes the category and
 * requests the data again.
 */
package cn.galvizo.level2.main.marketnew.activityvm;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;
import app.ui.recycler.RecyclerItemAdapter;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellHeaderName;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
import cn.galvizo.level2.main.market.classtype.PMClassTypes;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreSubViewModel extends BaseViewModel {
    // [start] 二级页面类型
    private static final int TYPE_STANDARD = 1;
    /**
     * These values match the int passed under "typekeymoresub". TYPE_DETAIL is 0, which is also
     * the default of an int field, so a Bundle without that key on the rank path is treated as
     * TYPE_DETAIL and gets the nav bar and the overview columns.
     */
    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_COMPACT = 2;
    private static final int TYPE_RANKING = 3;
    private static final int TYPE_FOUND = 4;
    private static final int TYPE_SECTOR = 5;
    private static final int TYPE_INDEX = 6;
    private static final int TYPE_STOCK = 7;
    private static final int TYPE_ETF = 8;
    private static final int TYPE_QUOTE = 9;
    private static final int TYPE_MARKET = 10;
    private static final int TYPE_OPTION = 11;
    private static final int TYPE_FUND = 12;
    private static final int TYPE_HK = 13;
    private static final int TYPE_US = 14;
    private static final int TYPE_WARRANT = 15;
    private static final int TYPE_FOREX = 16;
    private static final int TYPE_RMB = 17;
    private static final int TYPE_TRADE = 18;
    private static final int TYPE_TICK = 19;
    private static final int TYPE_FLUCTUATION = 20;
    private static final int TYPE_RATE = 21;
    private static final int TYPE_SETTLEMENT = 22;
    private static final int TYPE_FUTURE_SPREAD = 23;
    private static final int TYPE_GAP = 24;
    private static final int TYPE_SPOT_MARK = 25;
    private static final int TYPE_SORTED = 26;
    private static final int TYPE_AFTER_HOURS = 27;
    private static final int TYPE_FUTURES = 28;
    private static final int TYPE_SZ_SECTOR = 29;
    private static final int TYPE_DEFAULT = -1;
    // [end]
    public static final Field[] overviewColumns;  // 综合
    public static final Field[] detailColumns;    // 详细
    public static final Field[] compactColumns;   // 精简

    public static final Field[] rankingColumns;   // 排行榜
    public static final Field[] foundColumns;     // 基金
    public static final Field[] sectorColumns;    // 板块
    public static final Field[] indexColumns;     // 指数
    public static final Field[] stockColumns;     // 股票
    public static final Field[] etfColumns;
    public static final Field[] afterHoursColumns;
    public static final Field[] quoteColumns;
    public static final Field[] marketColumns;
    public static final Field[] futuresColumns; // 期货
    public static final Field[] optionColumns;// 期权
    public static final Field[] fundColumns;  // 基金
    public static final Field[] hkColumns;    // 港股
    public static final Field[] usColumns;    // 美股
    public static final Field[] warrantColumns;//权证
    public static final Field[] forexColumns;//外汇
    public static final Field[] rmbColumns;//人民币
    public static final Field[] tradeColumns;
    public static final Field[] tickColumns;
    public static final Field[] fluctuationColumns;
    public static final Field[] rateColumns;//利率
    public static final Field[] settlementColumns;
    public static final Field[] futureSpreadColumns;
    public static final Field[] gapColumns;
    public static final Field[] spotColumns;
    public static final Field[] goodListColumns;
    public static final Field[] rankedColumns;
    public static final Field[] capitalFlowColumns;

    static {
        Field[] tmp;

        // Fields built with alias(...) carry the header label given here in place of the field's
        // own label.
        tmp = new Field[13];
        tmp[0] = Field.PRICE;
        tmp[1] = Field.ZF;
        tmp[2] = Field.QXZ;
        tmp[3] = Field.YJL.alias("升水比例");
        tmp[4] = Field.XIANSHOU;
        tmp[5] = Field.ZS;
        tmp[6] = Field.ZJE;
        tmp[7] = Field.OPENINTEREST;
        tmp[8] = Field.RZC;
        tmp[9] = Field.HYJZ.alias("合约价值");
        tmp[10] = Field.JGR;
        tmp[11] = Field.OPEN;
        tmp[12] = Field.SETTLEMENT_PRC;
        overviewColumns = tmp;

        tmp = new Field[18];
        tmp[0] = Field.PRICE;
        tmp[1] = Field.ZF;
        tmp[2] = Field.ZJE;
        tmp[3] = Field.ZD;
        tmp[4] = Field.HS;
        tmp[5] = Field.ZS;
        tmp[6] = Field.ZLJM;
        tmp[7] = Field.HIGH;
        tmp[8] = Field.LOW;
        tmp[9] = Field.LB;
        tmp[10] = Field.ZHENFU;
        tmp[11] = Field.ZHANGSU;
        tmp[12] = Field.SYLTTM;
        tmp[13] = Field.SJL;
        tmp[14] = Field.LTSZ;
        tmp[15] = Field.ZSZ;
        tmp[16] = Field.OPEN;
        tmp[17] = Field.CLOSE;
        detailColumns = tmp;

        // The same as detailColumns without SYLTTM, SJL, LTSZ and ZSZ, which leaves 14 fields.
        tmp = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.OPEN, Field.CLOSE};
        compactColumns = tmp;

        tmp = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HS, Field.HIGH, Field.LOW, Field.ZHENFU, Field.SYLTTM, Field.SY, Field.ZSZ, Field.ZFX, Field.OPEN, Field.CLOSE};
        rankingColumns = tmp;

        tmp = new Field[17];
        tmp[0] = Field.PRICE;
        tmp[1] = Field.FOUND_FJB_RECK;
        tmp[2] = Field.YJL;
        tmp[3] = Field.ZF;
        tmp[4] = Field.JZ;
        tmp[5] = Field.ZS;
        tmp[6] = Field.ZJE;
        tmp[7] = Field.FOUND_CONTRAST_INDEX;
        tmp[8] = Field.CKJSZF;
        tmp[9] = Field.FOUND_PRICE_LEVER;
        tmp[10] = Field.FEBL.alias("A:B份额比");
        tmp[11] = Field.FOUND_MOTHER_NAME;
        tmp[12] = Field.MJJZ;
        tmp[13] = Field.XZMJXD;
        tmp[14] = Field.SZMJXZ;
        tmp[15] = Field.OPEN;
        tmp[16] = Field.CLOSE;
        foundColumns = tmp;

        // These sets repeat the 18 fields of detailColumns in the same order. Each is its own
        // array, so editing one type's columns does not change any other type.
        sectorColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE};
        indexColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE};
        stockColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE};
        etfColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE};

        // Adds ZF5, HS5 and the three after-hours volume, amount and count fields, and leaves out
        // the high, low, valuation and open/close columns.
        afterHoursColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.VOLUME_PANHOU, Field.AMOUNT_PANHOU, Field.BISHU_PANHOU.alias("盘后成交笔数")};
        quoteColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE};
        marketColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE};
        futuresColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5};
        optionColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE};
        fundColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE};
        // The HK, US, warrant and forex sets hold the same 14 fields as compactColumns.
        hkColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.OPEN, Field.CLOSE};
        usColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.OPEN, Field.CLOSE};
        warrantColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.OPEN, Field.CLOSE};
        forexColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS, Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.OPEN, Field.CLOSE};
        // CKJSZF is shown under its own header label here, and XIANSHOU takes the place of ZD and
        // HS.
        rmbColumns = new Field[]{Field.PRICE, Field.ZF, Field.CKJSZF.alias("正股涨幅"), Field.ZS, Field.XIANSHOU, Field.ZJE, Field.HIGH, Field.LOW, Field.OPEN, Field.CLOSE};
        tradeColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.ZS, Field.XIANSHOU, Field.ZJE, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.OPEN, Field.CLOSE};
        tickColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.ZS, Field.XIANSHOU, Field.ZJE, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.OPEN, Field.CLOSE};
        fluctuationColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HIGH, Field.LOW, Field.ZHENFU,
                Field.AMPLITUDE_OF_FLUCTATION, Field.OPEN, Field.CLOSE};
        // Only three columns. TYPE_RATE sets sortField to Field.CLOSE, which is not in this set,
        // so the match loop in buildColumns finds nothing and sortField stays Field.CLOSE. CLOSE
        // still comes back in every response, because buildFieldIds always appends it.
        rateColumns = new Field[]{Field.PRICE.alias("中间价"), Field.RMB_RATE, Field.RMB_BUYING_RATE};
        settlementColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HIGH, Field.LOW,
                Field.OPEN, Field.SETTLEMENT_PRC.alias("昨结算")};
        futureSpreadColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HIGH, Field.LOW, Field.ZHENFU,
                Field.OPEN, Field.CLOSE};
        gapColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HIGH, Field.LOW, Field.ZHENFU,
                Field.OPEN, Field.CLOSE};

        spotColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.HIGH, Field.LOW, Field.ZHENFU,
                Field.OPEN, Field.CLOSE};

        // Used on the goods id list path, whatever the list type.
        goodListColumns = new Field[]
                {Field.PRICE, Field.ZF, Field.ZD, Field.HS, Field.ZS, Field.ZJE,
                        Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5};
        //排行
        rankedColumns = new Field[]{Field.PRICE, Field.ZF, Field.ZJE, Field.ZD, Field.HS, Field.ZS,
                Field.ZLJM, Field.HIGH, Field.LOW, Field.LB, Field.ZHENFU, Field.ZHANGSU,
                Field.SYLTTM, Field.SJL, Field.LTSZ, Field.ZSZ, Field.OPEN, Field.CLOSE};

        // Chosen for TYPE_SORTED only when the Bundle's field id equals Field.ZJE.param. ZJE is
        // second here, so it is the first scrolling column.
        capitalFlowColumns = new Field[]{Field.PRICE, Field.ZJE, Field.ZF, Field.ZD, Field.HS,
                Field.ZS, Field.ZLJM, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5};

    }

    /**
     * Fired from buildColumns once for each column whose param equals sortField.param.
     */
    public interface SelectionListener {
        void onSelectionChanged();
    }

    /**
     * True only for TYPE_STANDARD, which shows detailColumns and is filtered by
     * mixedAShareClassTypes.
     */
    public boolean isStandardMode() {
        return listType == TYPE_STANDARD;
    }

    /**
     * The active column set, overviewColumns until readArguments replaces it. buildColumns,
     * buildFieldIds and the field-id arrays of both request paths read it, so it must not change
     * after the cells are built.
     */
    public Field[] columns = overviewColumns;
    private int listType;
    private int exchangeType;
    private long categoryType;
    /**
     * Ids read from the Bundle on the id-list path. requestGoodListPage sends the whole array each
     * time and returns at once when it is null or empty.
     */
    public int[] goodIds;
    /**
     * Picks the request switchNav sends: requestGoodListPage when true, requestRankList otherwise.
     */
    public boolean hasGoodIds;
    /**
     * Set to true only for TYPE_DETAIL, next to choosing overviewColumns.
     */
    public boolean isOverview;

    /**
     * Filled by buildColumns and never cleared. headerCells and fixedCells hold the frozen name
     * column and columns[0]; columnHeaderCells and valueCells hold columns[1] onward. selectNav
     * rewrites headerCells.get(0), so buildColumns must have run before it.
     */
    public ArrayList<CellSpec> headerCells = new ArrayList<>();
    public ArrayList<CellSpec> columnHeaderCells = new ArrayList<>();
    public ArrayList<CellSpec> fixedCells = new ArrayList<>();
    public ArrayList<CellSpec> valueCells = new ArrayList<>();

    public String title = "市场";
    private PMClassTypes classTypeInfo;

    /**
     * Both request paths set this to 64 after each response and after each error; nothing here
     * sets any other value.
     */
    public ObservableIntX loadingState = new ObservableIntX();

    /**
     * sortOrder is 1 for ascending, -1 for descending and 0 for no sort options in the request. It
     * starts as a descending sort on ZF.
     */
    public Field sortField = Field.ZF;
    public int sortOrder = -1;
    /**
     * Begin row of the next request. switchNav resets it to 0.
     */
    public int pagePosition;
    /**
     * Row limit for requestGoodListPage only. Rank range requests take their limit from
     * requestParams.itemHeight.
     */
    public int pageSize = 15;

    /**
     * One query object is reused for every rank request. hasMore stays true until a response
     * carries the "长列表" part; after that only the range part is requested.
     */
    public SortedListQuery requestParams = new SortedListQuery();
    public GoodRecyclerAdapter gridAdapter;

    /**
     * hasMore starts true so that the first rank request also asks for the full code list, which
     * sizes the rows before ranges are filled in.
     */
    public MoreSubViewModel(@NonNull Application application) {
        super(application);
        requestParams.hasMore = true;
        gridAdapter = new GoodRecyclerAdapter(application);
        gridAdapter.setOnItemClickListener(new RecyclerItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows of TYPE_RATE do nothing when tapped.
                if (listType == TYPE_RATE) {  // 此类型不响应点击
                    return;
                }
                List<Object> items = gridAdapter.items;
                Object item = items.get(position);
                // items is a List<Object>, so anything that is not a Goods is skipped and does not
                // open the detail page.
                if (!(item instanceof Goods)) {
                    return;
                }
                Goods data = (Goods) item;
                // The local database lookup is used only for the analytics event. When it returns
                // null, no event is logged but the detail page still opens.
                Goods goods = DbManager.getInstance().getSQLiteDBHelper().queryGoods(data.getGoodsId());
                if (goods != null) {
                    UBLogger.logEventWithAttr("moresubactivity_quote", goods.getGoodsName());
                }
                // The detail page receives the ids of a window of rows around the tap rather than
                // the whole list. When the window is smaller than the list, the start index is its
                // middle (a window of 20 out of 100 rows gives index 10). When the window covers
                // the whole list, the tapped position is used as it is.
                List<Object> windows = new ListWindowHelper().getWindow(items, position);
                AppRouter.pageRoute(140000)
                        .withParams("goodIds", GoodsIdUtil.toGoodIds(windows))
                        .withParams("currentIndex", windows.size() != items.size() ? windows.size() / 2 : position)
                        .open();
            }
        });
    }

    /**
     * Index of the selected nav item, starting at 0. cffexClassTypes reads it to pick the category
     * for TYPE_DETAIL.
     */
    public int navIndex;
    /**
     * Label of the frozen name header. selectNav replaces it with the selected nav item's name.
     */
    private String nameTitle = "名称";

    /**
     * Every nav item uses the same layout.
     */
    public DataProvider navAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object item) {
            return R.layout.nav_makert;
        }
    };
    private SelectionListener selectionListener;

    /**
     * Forwards nav clicks to onNavItemClick; registered in buildNavItems.
     */
    private OnItemEventListener navClickListener = (view, item, position) -> onNavItemClick(view, item, position);

    /**
     * Must run once, before any request. It sets listType, columns, the sort state and the ids,
     * then builds the cells. A null Bundle returns before buildColumns, leaving the cell lists
     * empty and columns at overviewColumns.
     */
    public void readArguments(Bundle arguments) {

        if (arguments == null) {
            return;
        }

        if (arguments.containsKey("title_moresub")) {
            title = arguments.getString("title_moresub");
        }

        // The id-list path never reads "typekeymoresub", so listType keeps its default here.
        if (arguments.containsKey("needgoodids_moresub")) {

            // Matching this exact title sets sortOrder to 0, so requestGoodListPage sends no sort
            // options for it.
            if ("沪深港指".equals(title)) {
                sortOrder = 0;
            }

            hasGoodIds = arguments.getBoolean("needgoodids_moresub");
            columns = goodListColumns;
            if (arguments.containsKey("goodlistidkey_moresub")) {
                // When this key is present its list must be non-null. Its ids are copied into
                // goodIds and the rows are pre-filled from GoodsCache in the same order, so each
                // page response can overwrite rows by index without changing the row count.
                ArrayList<Integer> temp = arguments.getIntegerArrayList("goodlistidkey_moresub");

                goodIds = new int[temp.size()];
                gridAdapter.items.clear();
                for (int i = 0; i < temp.size(); i++) {
                    goodIds[i] = temp.get(i);
                    Goods goods = GoodsCache.getGoodsDetail(goodIds[i]);
                    gridAdapter.items.add(goods);

                }
            }
        } else {
            if (arguments.containsKey("typekeymoresub")) {
                listType = arguments.getInt("typekeymoresub");
            }

            // Only TYPE_DETAIL gets the nav bar, built before the columns and cells.
            if (listType == TYPE_DETAIL) {
                buildNavItems();
            }

            // Maps the list type to a column set. A type matched by no branch keeps
            // overviewColumns.
            if (listType == TYPE_STANDARD) {
                columns = detailColumns;
            } else if (listType == TYPE_DETAIL) {
                columns = overviewColumns;
                isOverview = true;
            } else if (listType == TYPE_COMPACT) {
                columns = compactColumns;
            } else if (listType == TYPE_RANKING) {
                columns = rankingColumns;
            } else if (listType == TYPE_FOUND) {
                columns = foundColumns;
            } else if (listType == TYPE_SECTOR) {
                columns = sectorColumns;
            } else if (listType == TYPE_INDEX) {
                columns = indexColumns;
            } else if (listType == TYPE_STOCK) {
                columns = stockColumns;
            } else if (listType == TYPE_ETF) {
                columns = etfColumns;
            } else if (listType == TYPE_AFTER_HOURS) {
                columns = afterHoursColumns;
            } else if (listType == TYPE_SZ_SECTOR) {
                columns = sectorColumns;
            } else if (listType == TYPE_FUTURES) {
                columns = futuresColumns;
            } else if (listType == TYPE_QUOTE) {
                columns = quoteColumns;
            } else if (listType == TYPE_MARKET) {
                columns = marketColumns;
            } else if (listType == TYPE_OPTION) {
                columns = optionColumns;
            } else if (listType == TYPE_FUND) {
                columns = fundColumns;
            } else if (listType == TYPE_HK) {
                columns = hkColumns;
            } else if (listType == TYPE_US) {
                columns = usColumns;
            } else if (listType == TYPE_WARRANT) {
                columns = warrantColumns;
            } else if (listType == TYPE_FOREX) {
                columns = forexColumns;
            } else if (listType == TYPE_RMB) {
                columns = rmbColumns;
            } else if (listType == TYPE_TRADE) {
                columns = tradeColumns;
            } else if (listType == TYPE_TICK) {
                columns = tickColumns;
            } else if (listType == TYPE_FLUCTUATION) {
                columns = fluctuationColumns;
            } else if (listType == TYPE_RATE) {
                columns = rateColumns;
                // With sortOrder 0 no sort options are sent, so Field.CLOSE only takes part in the
                // column match in buildColumns.
                this.sortField = Field.CLOSE;
                this.sortOrder = 0;
            } else if (listType == TYPE_SETTLEMENT) {
                columns = settlementColumns;
            } else if (listType == TYPE_FUTURE_SPREAD) {
                columns = futureSpreadColumns;
            } else if (listType == TYPE_GAP) {
                columns = gapColumns;
            } else if (listType == TYPE_SPOT_MARK) {
                columns = spotColumns;
            } else if (listType == TYPE_SORTED) {
                columns = rankedColumns;
                // fieldid is only compared after its key has been read, so its default never
                // reaches the comparisons. The default orderType, -4, equals neither 1 nor -1, so
                // a missing sort key leaves sortOrder at -1.
                int fieldid = -1;
                int orderType = -4;

                if (arguments.containsKey("fieldid_key_moresub")) {
                    fieldid = arguments.getInt("fieldid_key_moresub");
                    if (arguments.containsKey("sort_key_moresub")) {
                        orderType = arguments.getInt("sort_key_moresub");
                    }
                    // A ZJE field id switches to capitalFlowColumns and sorts on ZJE. The order
                    // type is not read in this branch, so the sort stays descending.
                    if (fieldid == Field.ZJE.param) {
                        columns = capitalFlowColumns;
                        sortField = Field.ZJE;
                    } else if (fieldid == Field.ZF.param) {
                        // For ZF only an order type of 1 or -1 changes sortOrder; any other value
                        // keeps the current one.
                        if (orderType == 1) {
                            this.sortOrder = 1;
                        } else if (orderType == -1) {
                            this.sortOrder = -1;
                        }
                    }

                }

                // Read only for TYPE_SORTED and consumed by szDefaultClassTypes. A missing key
                // leaves 0 for either value.
                if (arguments.containsKey("exchange_moresub")) {
                    exchangeType = arguments.getInt("exchange_moresub");
                }
                if (arguments.containsKey("category_moresub")) {
                    categoryType = arguments.getLong("category_moresub");
                }
            } else if (listType == TYPE_DEFAULT) {
                // TYPE_DEFAULT requires a PMClassTypes under "classType" and a field list under
                // "ids". The first field becomes both the frozen column and the sort field, sorted
                // descending, and the title comes from templateName.
                classTypeInfo = (PMClassTypes) arguments.getSerializable("classType");
                ArrayList<Field> fields = (ArrayList<Field>) arguments.getSerializable("ids");
                columns = fields.toArray(new Field[]{});
                title = classTypeInfo.templateName;
                this.sortField = columns[0];
                this.sortOrder = -1;
            }
        }
        // Reached on both paths, after columns and sortField have their final values.
        buildColumns();
    }

    /**
     * Each cell is a quarter of the screen's shorter side, so the width is the same in both
     * orientations: a 1080x1920 screen gives 270. Each call appends cells to the lists without
     * clearing them first.
     */
    private void buildColumns() {

        float width = Math.min(DisplayUtil.getInstance().screenWidth(), DisplayUtil.getInstance().screenHeight());

        width = width / 4.f;

        // The frozen row part has a name/id cell with no field, then the value of columns[0].
        fixedCells.add(new CellSpec(null, CellNameId.class, width));
        fixedCells.add(new CellSpec(columns[0], CellText.class, width));

        headerCells.add(new CellSpec(Field.NAME, CellHeaderName.class, width,
                new Object[]{new CellHeader.HeaderParam(nameTitle, false)}));

        // The name header is created with a HeaderParam holding nameTitle; selectNav later swaps
        // that argument.
        headerCells.add(new CellSpec(columns[0], CellHeader.class, width));

        // Starts at 1 because columns[0] is already in the frozen lists.
        for (int i = 1; i < columns.length; i++) {
            valueCells.add(new CellSpec(columns[i], CellText.class, width));
            columnHeaderCells.add(new CellSpec(columns[i], CellHeader.class, width));
        }
        // Swaps sortField for the matching element of columns by param, so later requests use the
        // instance in the active set. For TYPE_SORTED with a ZJE field id, sortField becomes
        // capitalFlowColumns[1] and the listener fires once. The listener is only called if
        // setSelectionListener ran before readArguments.
        for (int i = 0; i < this.columns.length; i++) {
            if (this.sortField.param == this.columns[i].param) {
                this.sortField = this.columns[i];
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        }

    }


    /**
     * Clears earlier items and registers the click listener again on each call. The grid manager
     * set below replaces the horizontal linear one, giving three columns for the three items. Only
     * the first item is built with 1 as its fourth argument.
     */
    private void buildNavItems() {
        int[] values = new int[]{Theme.T1, Theme.C7};
        navAdapter.datas.clear();
        navAdapter.layoutManager = new LinearLayoutManager(getApplication());
        ((LinearLayoutManager) navAdapter.layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);

        NavItem[] items = new NavItem[]{
                new NavItem("沪深300", null, values, 1, false),
                new NavItem("上证50", null, values, 0, false),
                new NavItem("中证500", null, values, 0, false)
        };

        navAdapter.layoutManager = new GridLayoutManager(getApplication(), 3);
        navAdapter.datas.addAll(Arrays.asList(items));
        navAdapter.registerEventListener(navClickListener);

    }

    /**
     * Switches first, then logs one analytics event for indexes 0 to 2. Any other index only
     * switches.
     */
    private void onNavItemClick(View view, Object item, int i) {
        switchNav(i);
        switch (i) {
            case 0: {
                UBLogger.logEvent("Hs_300");
            }
            break;
            case 1: {
                UBLogger.logEvent("Sz_50");
            }
            break;
            case 2: {
                UBLogger.logEvent("Zz_500");
            }
            break;
        }
    }

    /**
     * The response is parsed on the computation scheduler and applied on the main thread, so
     * gridAdapter.items is only changed on the main thread. In the query, params.sortOrder carries
     * the range's begin row and params.offset carries the sort direction.
     */
    private void requestRankData(SortedListQuery params, RankListRequest.RankList_Request query) {
        RxRequest request = new RxRequest<>();
        request.setProtocolId("2600");
        request.setProtobufBody(query);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation()).flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> response) {
                        // Set before the stale-response check, so an ignored response still ends
                        // the loading state.
                        loadingState.set(64);
                        RankListResponse.RankList_Response result = response.getResult();
                        ConcurrentHashMap<String, ArrayList<Goods>> maps = new RankListConverter().convertRankList(result);

                        // With both parts requested, the range part is the second response, index
                        // 1. With a single part (hasMore false, or a response holding one list),
                        // index 0 is used. For example, the first request sends template and
                        // range, so the begin row is read from rankListResponse[1].
                        int index = 1;
                        if (maps.size() <= 1) {
                            index = 0;
                        }
                        // A response whose begin row differs from the latest requested begin
                        // belongs to an older request, so it is dropped before it can write rows.
                        int begin = result.rankListResponse[index].templateRankResponse.requestParams.getBeginPosition();
                        // 只处理与当前起始位置一致的响应
                        if (begin != params.sortOrder) {
                            return;
                        }

                        // The full list part replaces every row and sets hasMore to false, so
                        // later requests send only the range part. Its rows set the row count that
                        // the range part then writes into.
                        if (maps.containsKey("长列表")) {
                            params.hasMore = false;
                            List<Goods> goods = maps.get("长列表");
                            gridAdapter.items.clear();
                            for (int i = 0; i < goods.size(); i++) {
                                gridAdapter.items.add(goods.get(i));
                            }
                        }

                        // Range rows overwrite existing rows from begin onward and never add rows.
                        // Example: begin 15, 15 goods and 100 rows replace rows 15 to 29; with
                        // only 20 rows, just rows 15 to 19 are replaced and the other goods are
                        // dropped.
                        if (maps.containsKey("区间列表")) {
                            int sz = gridAdapter.items.size();
                            ArrayList<Goods> goods = maps.get("区间列表");
                            int size = goods.size();
                            for (int i = begin; i < begin + size; i++) {
                                if (i < sz) {
                                    int offset = i - begin;
                                    if (offset >= 0 && offset < size) {
                                        gridAdapter.items.set(i, goods.get(i - begin));
                                    }
                                }
                            }
                        }
                        // Called for every response that passes the begin check, including one
                        // with neither list.
                        gridAdapter.notifyDataSetChanged();
                    }

                    // The subscriber's own error handling runs first, then the loading state is
                    // cleared the same way as on success.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingState.set(64);
                    }
                }));
    }

    /**
     * page is the begin row of the range to fetch, not a page number.
     */
    public void requestRankList(final int page) {

        // The query fields carry other meanings here: offset holds the sort direction (1, -1 or
        // 0), and sortOrder holds the begin row that requestRankData checks responses against.
        requestParams.offset = sortOrder;
        requestParams.sortField = sortField;
        requestParams.sortOrder = page;

        ArrayList<PMClassTypes.Params> params = null;
        // Each list type maps to one fixed class-type helper. A listType matched by no branch
        // leaves params null.
        if (listType == TYPE_STANDARD) {
            params = toParams(mixedAShareClassTypes());
        } else if (listType == TYPE_DETAIL) {
            params = toParams(cffexClassTypes(navIndex));
        } else if (listType == TYPE_COMPACT) {
            params = toParams(mixedBondClassTypes());
        } else if (listType == TYPE_RANKING) {
            params = toParams(usStockClassTypes());
        } else if (listType == TYPE_FOUND) {
            params = toParams(foundListClassTypes());
        } else if (listType == TYPE_SECTOR) {
            params = toParams(shBondClassTypes());
        } else if (listType == TYPE_INDEX) {
            params = toParams(shSpecialClassTypes());
        } else if (listType == TYPE_STOCK) {
            params = toParams(stockListClassTypes());
        } else if (listType == TYPE_ETF) {
            params = toParams(etfListClassTypes());
        } else if (listType == TYPE_AFTER_HOURS) {
            params = toParams(shBondIndexClassTypes());
        } else if (listType == TYPE_SZ_SECTOR) {
            params = toParams(szFuturesClassTypes());
        } else if (listType == TYPE_FUTURES) {
            params = toParams(shWarrantClassTypes());
        } else if (listType == TYPE_OPTION) {
            params = toParams(szRateClassTypes());
        } else if (listType == TYPE_QUOTE) {
            params = toParams(szWarrantClassTypes());
        } else if (listType == TYPE_MARKET) {
            params = toParams(shStockClassTypes());
        } else if (listType == TYPE_FUND) {
            params = toParams(shFundClassTypes());
        } else if (listType == TYPE_HK) {
            params = toParams(mixedIndexClassTypes());
        } else if (listType == TYPE_US) {
            params = toParams(mixedRateClassTypes());
        } else if (listType == TYPE_WARRANT) {
            params = toParams(warrantListClassTypes());
        } else if (listType == TYPE_FOREX) {
            params = toParams(szFundClassTypes());
        } else if (listType == TYPE_RMB) {
            params = toParams(mixedFuturesClassTypes());
        } else if (listType == TYPE_TRADE) {
            params = toParams(shIndexClassTypes());
        } else if (listType == TYPE_TICK) {
            params = toParams(szSectorClassTypes());
        } else if (listType == TYPE_FLUCTUATION) {
            params = toParams(usOptionClassTypes());
        } else if (listType == TYPE_RATE) {
            params = toParams(shRateClassTypes());
        } else if (listType == TYPE_SETTLEMENT) {
            params = toParams(forexClassTypes());
        } else if (listType == TYPE_FUTURE_SPREAD) {
            params = toParams(hkIndexClassTypes());
        } else if (listType == TYPE_GAP) {
            params = toParams(hkFuturesClassTypes());
        } else if (listType == TYPE_SPOT_MARK) {
            params = toParams(hkStockClassTypes());
        } else if (listType == TYPE_SORTED) {
            params = toParams(szDefaultClassTypes());
        } else if (listType == TYPE_DEFAULT) {
            params = toParams(getModelClassTypes());
        }
        // A null or empty list leaves requestParams.classTypes as it was. For TYPE_DEFAULT with no
        // class types, the previous filter, or none, is sent.
        if (!ArrayUtils.isEmptyList(params)) {
            SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[params.size()];
            for (int i = 0; i < params.size(); i++) {
                PMClassTypes.Params temp = params.get(i);
                SortedListRequest.SortedList_Request.ClassTypeList.ClassType type = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
                type.setExchange(temp.exchange);
                type.setCategory(temp.category);
                classTypes[i] = type;
            }
            requestParams.classTypes = classTypes;
        }

        // The five extra slots hold NAME, CODE, CLOSE, -9 and ZD after the column ids, and this
        // array is stored in requestParams.exchanges, which buildRangeRankRequest sends as its
        // field ids.
        int[] fieldIds = buildFieldIds(columns.length + 5);
        requestParams.exchanges = fieldIds;

        RankListRequest.RankList_Request query = new RankListRequest.RankList_Request();

        // The order matters: with hasMore the full list comes first at index 0 and the range
        // second, which is why requestRankData reads the begin row from index 1.
        query.rankListRequest = new RankListRequest.RankList_Request.Request[requestParams.hasMore ? 2 : 1];
        if (requestParams.hasMore) {
            query.rankListRequest[0] = buildTemplateRankRequest(requestParams);
            query.rankListRequest[1] = buildRangeRankRequest(requestParams);
        } else {
            query.rankListRequest[0] = buildRangeRankRequest(requestParams);
        }
        requestRankData(requestParams, query);
    }

    /**
     * Each helper below returns a fixed list of exchange/category pairs. requestRankList passes it
     * through toParams and back into ClassType objects before putting it in requestParams.
     */
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] szWarrantClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(1);
        ClassType0.setCategory(67108864);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    /**
     * Two pairs, so the filter covers both exchanges in one request.
     */
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] mixedFuturesClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(16777216L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType1 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType1.setExchange(1);
        ClassType1.setCategory(8589934592L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0, ClassType1};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] hkFuturesClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(6);
        ClassType0.setCategory(2);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] hkStockClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(6);
        ClassType0.setCategory(4);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] mixedRateClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(65536);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType1 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType1.setExchange(1);
        ClassType1.setCategory(131072);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0, ClassType1};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] shBondIndexClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(67108864L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] shWarrantClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(268435456L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }
    /**
     * Builds the visible range: it sends the full field ids, begins at params.sortOrder and is
     * tagged "区间列表" so the response can be found by name. A direction of 0 sends no sort options,
     * while 1 sorts ascending and -1 descending on sortField. Limit, group, class types and goods
     * id come from the same query object, and group and goods id are only set when present.
     */
    private RankListRequest.RankList_Request.Request buildRangeRankRequest(SortedListQuery params) {

        RankListRequest.RankList_Request.Request sub = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sortedList = new SortedListRequest.SortedList_Request();

        sortedList.fieldsId = params.exchanges;
        if (params.offset != 0) {
            SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
            sortOptions.setSortAsce(params.offset == 1);
            sortOptions.setSortField(params.sortField.param);
            sortedList.sortOption = sortOptions;
        }
        sortedList.setBeginPosition(params.sortOrder);
        sortedList.setLimitSize(params.itemHeight);

        if (params.groupInfo != null) {
            sortedList.setGroup(params.groupInfo);
        }

        if (params.classTypes != null) {
            SortedListRequest.SortedList_Request.ClassTypeList classTypeList = new SortedListRequest.SortedList_Request.ClassTypeList();
            classTypeList.exchangeCategory = params.classTypes;
            sortedList.setSystem(classTypeList);
        }

        if (params.pageIndex != 0) {
            sortedList.setGoods(params.pageIndex);
        }
        sub.templateRankRequest = sortedList;
        sub.setTemplateName("区间列表");
        return sub;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] szRateClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(1);
        ClassType0.setCategory(33554432);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    /**
     * The category follows the nav index: 0, 1 and 2 map to 8, 16 and 32. Any other index leaves
     * the category unset and only sets the exchange.
     */
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] cffexClassTypes(int index) {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType.setExchange(4);
        if (index == 0) {
            ClassType.setCategory(8L);
        } else if (index == 1) {
            ClassType.setCategory(16L);
        } else if (index == 2) {
            ClassType.setCategory(32L);
        }
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] szSectorClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(1);
        ClassType0.setCategory(16);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] usStockClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(9);
        ClassType0.setCategory(64);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] usOptionClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(11);
        ClassType0.setCategory(1L);
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] shRateClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(12);
        ClassType0.setCategory(1L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] forexClassTypes() {

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType1 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType1.setExchange(8);
        ClassType1.setCategory(15L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType1};
        return classTypes;

    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] mixedBondClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(2097152);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType1 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType1.setExchange(1);
        ClassType1.setCategory(536870912);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0, ClassType1};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] shIndexClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(16L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] mixedIndexClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(32768);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType1 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType1.setExchange(1);
        ClassType1.setCategory(65536);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0, ClassType1};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] hkIndexClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(6);
        ClassType0.setCategory(1);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] mixedAShareClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(2048);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType1 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType1.setExchange(1);
        ClassType1.setCategory(8192);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0, ClassType1};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] shFundClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(33554432L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] shBondClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(2L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] szFuturesClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(1);
        ClassType0.setCategory(68719476736L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] shSpecialClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(4L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] shStockClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(1);
        ClassType0.setCategory(2048);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    /**
     * The only helper built from Bundle values, using the exchange and category read for
     * TYPE_SORTED. Without those keys both stay 0.
     */
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] szDefaultClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(exchangeType);
        ClassType0.setCategory(categoryType);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] szFundClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(1);
        ClassType0.setCategory(16384L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] warrantListClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(8192L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] stockListClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(1);
        ClassType0.setCategory(2L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] etfListClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(1);
        ClassType0.setCategory(4L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0};
        return classTypes;
    }

    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] foundListClassTypes() {
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType0 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType0.setExchange(0);
        ClassType0.setCategory(4194304L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType ClassType1 = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        ClassType1.setExchange(1);
        ClassType1.setCategory(1073741824L);

        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = {ClassType0, ClassType1};
        return classTypes;
    }

    /**
     * Copies exchange and category pairs into Params. A null array gives an empty list, which
     * requestRankList treats as no filter.
     */
    private ArrayList<PMClassTypes.Params> toParams(SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] types) {
        ArrayList<PMClassTypes.Params> params = new ArrayList<>();
        if (types == null) {
            return params;
        }
        for (SortedListRequest.SortedList_Request.ClassTypeList.ClassType type : types) {
            PMClassTypes.Params param = new PMClassTypes.Params();
            param.exchange = type.getExchange();
            param.category = type.getCategory();
            params.add(param);
        }
        return params;
    }

    /**
     * classTypeInfo is set only for TYPE_DEFAULT, so this is only called for that type. An empty
     * or null class type list returns null, which toParams turns into an empty list.
     */
    private SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] getModelClassTypes() {

        if (!ArrayUtils.isEmptyList(classTypeInfo.classTypes)) {
            SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[classTypeInfo.classTypes.size()];
            for (int i = 0; i < classTypeInfo.classTypes.size(); i++) {
                PMClassTypes.Params temp = classTypeInfo.classTypes.get(i);
                SortedListRequest.SortedList_Request.ClassTypeList.ClassType type = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
                type.setExchange(temp.exchange);
                type.setCategory(temp.category);
                classTypes[i] = type;
            }
            return classTypes;
        }
        return null;

    }

    /**
     * Builds the full list part: it asks only for CODE, from row 0, up to 3000 rows, under the
     * name "长列表". It uses the same sort, group, class types and goods id as the range part, so
     * both parts share one order and range rows line up with full-list rows by index.
     */
    private RankListRequest.RankList_Request.Request buildTemplateRankRequest(SortedListQuery params) {

        RankListRequest.RankList_Request.Request sub = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request sortedList = new SortedListRequest.SortedList_Request();

        sortedList.fieldsId = new int[]{Field.CODE.param};

        if (params.offset != 0) {
            SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
            sortOptions.setSortAsce(params.offset == 1);
            sortOptions.setSortField(params.sortField.param);
            sortedList.sortOption = sortOptions;
        }
        sortedList.setBeginPosition(0);
        sortedList.setLimitSize(3000);

        if (params.groupInfo != null) {
            sortedList.setGroup(params.groupInfo);
        }

        if (params.classTypes != null) {
            SortedListRequest.SortedList_Request.ClassTypeList classTypeList = new SortedListRequest.SortedList_Request.ClassTypeList();
            classTypeList.exchangeCategory = params.classTypes;
            sortedList.setSystem(classTypeList);
        }

        if (params.pageIndex != 0) {
            sortedList.setGoods(params.pageIndex);
        }
        sub.templateRankRequest = sortedList;
        sub.setTemplateName("长列表");
        return sub;
    }

    /**
     * size must be at least columns.length + 5, or the extra slots overflow the array. Example: 12
     * columns give 17 ids, with the column ids at 0 to 11 and NAME, CODE, CLOSE, -9, ZD at 12 to
     * 16.
     */
    private int[] buildFieldIds(int size) {
        int[] ids = new int[size];
        for (int i = 0; i < columns.length; i++) {
            ids[i] = columns[i].param;
        }
        int i = columns.length;
        ids[i] = Field.NAME.param;
        ids[i + 1] = Field.CODE.param;
        ids[i + 2] = Field.CLOSE.param;
        ids[i + 3] = -9;
        ids[i + 4] = Field.ZD.param;
        return ids;
    }

    /**
     * Fetches one page of the explicit id list starting at beginPos. Unlike the rank path, it
     * applies sortOrder and sortField directly and takes its limit from pageSize.
     */
    public void requestGoodListPage(final int beginPos) {
        if (goodIds == null || goodIds.length == 0) {
            return;
        }

        final SortedListRequest.SortedList_Request request = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList goodsList = new SortedListRequest.SortedList_Request.GoodsList();
        goodsList.goodsId = goodIds;
        request.setBeginPosition(beginPos);
        request.setCustom(goodsList);
        // sortOrder 0 sends no sort options; otherwise 1 sorts ascending and -1 descending on
        // sortField.
        if (sortOrder != 0) {
            SortedListRequest.SortedList_Request.SortOptions options = new SortedListRequest.SortedList_Request.SortOptions();
            options.setSortField(sortField.param);
            options.setSortAsce(sortOrder == 1);
            request.sortOption = options;
        }
        request.fieldsId = buildFieldIds(columns.length + 5);
        request.setLimitSize(pageSize);

        RxRequest reqTask = new RxRequest<>();
        reqTask.setProtocolId("2100");
        reqTask.setProtobufBody(request);
        reqTask.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(reqTask)
                .observeOn(Schedulers.computation()).flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingState.set(64);
                    }

                    // Overwrites existing rows by index and never adds rows; there is no check on
                    // the begin position of the response. Example: beginPos 30 with 15 goods and
                    // 40 rows replaces rows 30 to 39 and drops the last five goods.
                    @Override
                    public void onNext(List<Goods> response) {
                        loadingState.set(64);
                        int count = gridAdapter.items.size();
                        for (int i = 0; i < response.size(); i++) {
                            if (beginPos + i < count) {
                                gridAdapter.items.set(beginPos + i, response.get(i));
                            }
                        }
                        gridAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Must be called before readArguments for the buildColumns callback to reach this listener.
     */
    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Marks the item as selected and, if pos is a valid index, stores it in navIndex and puts its
     * name on the name header. An index outside the list changes neither navIndex nor the header.
     */
    public void selectNav(int pos) {
        NavItem.select(navAdapter, pos);
        List<Object> items = navAdapter.datas;
        for (int i = 0; i < items.size(); i++) {
            NavItem item = (NavItem) items.get(i);
            if (pos == i) {
                navIndex = pos;
                nameTitle = item.name;
                headerCells.get(0).args = new Object[]{new CellHeader.HeaderParam(nameTitle, false)};
                break;
            }
        }
        // Refreshes the nav bar. The grid header cell argument is only replaced, and the grid
        // adapter is not notified here.
        navAdapter.notifyDataChanged();
    }

    /**
     * Does nothing when pos is already selected. Otherwise it resets to row 0 and sends the
     * request for the current path. On the rank path hasMore is set to true again, so the full
     * code list for the new category is fetched along with the first range.
     */
    public void switchNav(int pos) {
        if (navIndex != pos) {
            navIndex = pos;
            pagePosition = 0;
            selectNav(pos);
            if (hasGoodIds) {
                requestGoodListPage(this.pagePosition);
            } else {
                requestParams.hasMore = true;
                requestRankList(this.pagePosition);
            }
        }
    }
}
