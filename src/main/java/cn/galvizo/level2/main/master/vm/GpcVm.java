/*
 * Drives a stock-pool table screen: it fetches the pool's tabs and stock lists, turns the selected
 * tab's stocks into Goods rows, then requests quote fields for those rows and orders them in the
 * table adapter. loadStockPool fills per-tab maps keyed by tab position (dayRangeMap, dayIndexMap,
 * stockListMap) and registers one tab state per pool through addSubtitle. buildGoodsList rebuilds
 * the adapter items for the selected tab and calls loadGoodsList, whose response writes quote
 * values into the same Goods objects held in goodsById. Tab clicks go through onSubtitleClick,
 * which either rebuilds from the cached list or refetches stocks for the tab's day count through
 * loadStrategyStock. loadStockPool sends pageType as its id, so the page type set by setPageType,
 * which also picks the columns and rebuilds the cells, must be in place before it.
 */
package cn.galvizo.level2.main.master.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.hvscroll.CellHeaderGpc;
import cn.galvizo.hvscroll.CellHeaderGpcHMLD;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellGpcTimeWithTag;
import cn.galvizo.hvscroll.cell.CellNameIdWithMask;
import cn.galvizo.hvscroll.cell.CellTextWithMask;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.main.master.gpcdata.GoodsListMapper;
import cn.galvizo.level2.main.master.gpcdata.GpcItemState;
import cn.galvizo.level2.main.master.gpcdata.GpcSortInfo;
import cn.galvizo.level2.main.master.gpctable.GpcTableAdapter;
import cn.galvizo.level2.main.master.pojo.GpcFilterData;
import cn.galvizo.level2.main.master.pojo.GpcResp;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.DataUtils;
import data.Field;
import data.Goods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.ComRespMapper;
import json.ProtoResponseMapper;

import nano.SortedListRequest.SortedList_Request;
import nano.StrategyStockRequest.StrategyStock_Request;
import nano.StrategyStockRequest.StrategyStock_Request.StrategyStock_Default;
import nano.StrategyStockResponse.StrategyStock_Response;
import nano.StrategyStockResponse.StrategyStock_Response.StrategyStock_Detail;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GpcVm extends BaseViewModel {

    /**
     * Column for the largest gain while in the pool; it shares Field.QJZF's param, so the value
     * loadGoodsList computes under Field.QJZF.param is what this column shows.
     */
    public static final Field maxGainInPoolField = Field.QJZF.alias("在池最大涨幅");


    /**
     * Set to 64 after the stock-pool and quote responses arrive, on success and on error alike.
     */
    public ObservableIntX loadState = new ObservableIntX();
    /**
     * Set to 1 when the adapter holds no items and to 2 otherwise, after stock-pool loads, cached
     * tab switches and strategy stock responses.
     */
    public ObservableIntX emptyState = new ObservableIntX();
    /**
     * setPageType replaces this with a new adapter when the column set changes, so views must keep
     * observing the field rather than hold the first instance.
     */
    public ObservableField<GpcTableAdapter> goodsAdapterLive = new ObservableField<>();//表格Adapter
    public ObservableField<ArrayList<CellSpec>> titleCells = new ObservableField<>();//标题行
    public ObservableField<ArrayList<CellSpec>> headerCells = new ObservableField<>();//头部行
    public ObservableField<ArrayList<CellSpec>> fixedCells = new ObservableField<>();//左侧固定行
    public ObservableField<ArrayList<CellSpec>> bodyCells = new ObservableField<>();//主体行
    /**
     * Used only for non-refresh quote requests; refresh requests ask for exactly as many rows as
     * there are visible goods.
     */
    public int pageSize = 20;//默认每页20条

    /**
     * Columns for any page type other than 70033 and 70037; element 0 becomes the fixed left
     * column and the rest become scrolling columns.
     */
    private final Field[] defaultFields = {
            Field.PRICE,
            Field.ZF,
            Field.GPC_TIME,
            Field.ZF5,
            Field.HS,
            Field.ZLJM.alias("资金净流"),//资金净流
            Field.CPX_DAYS.alias("BS点"),//BS点
            Field.SYLTTM,//市盈率(TTM)
            Field.YSZZL.alias("营收增长率"),//营收增长率
            Field.YS_PROFIT_ZZL,//净利增长率
            Field.STATIC_INDUSTRY

    };
    /**
     * Assigned in the instance initializer below, which runs before the constructor body, so it is
     * set before the constructor's first buildCells call.
     */
    private final Field[] tagFields;
    /**
     * Columns for pageType 70033; the third column is maxGainInPoolField where the other sets have
     * a time column.
     */
    private Field[] poolFields = {
            Field.PRICE,
            Field.ZF,
            maxGainInPoolField,//在池最大涨幅
            Field.ZF5,
            Field.HS,
            Field.ZLJM.alias("资金净流"),
            Field.CPX_DAYS.alias("BS点"),
            Field.SYLTTM,//市盈率(TTM)
            Field.YSZZL.alias("营收增长率"),//营收增长率
            Field.YS_PROFIT_ZZL,//净利增长率
            Field.STATIC_INDUSTRY,//行业

    };

    /**
     * setPageType compares and swaps this by reference; buildCells and buildFieldIds both read it,
     * so cells and requested fields follow whichever array is current.
     */
    private Field[] currentFields = defaultFields;


    {

        // Same as defaultFields except the time column is GPC_TIME_WITH_TAG, which buildCells
        // renders with CellGpcTimeWithTag.
        tagFields = new Field[]{
                Field.PRICE,
                Field.ZF,
                Field.GPC_TIME_WITH_TAG,
                Field.ZF5,
                Field.HS,
                Field.ZLJM.alias("资金净流"),//资金净流
                Field.CPX_DAYS.alias("BS点"),//BS点
                Field.SYLTTM,//市盈率(TTM)
                Field.YSZZL.alias("营收增长率"),//营收增长率
                Field.YS_PROFIT_ZZL,//净利增长率
                Field.STATIC_INDUSTRY

        };


    }

    public final String filterLabel = "     筛选";
    /**
     * Passed into the name-column header through headerData each time buildCells runs.
     */
    public String headerLabel = "10日     筛选";

    /**
     * Overwritten with the selected tab's stockPoolId by addSubtitle and onSubtitleClick;
     * loadFilterEnabled sends it, and onGoodsClick repeats it into the clIds route parameter.
     */
    public int strategyId = 80034;
    /**
     * Mirrors strategyId for observers; loadNewCount compares against it to drop responses for a
     * strategy that is no longer selected.
     */
    public MutableLiveData<Integer> strategyIdLiveData = new MutableLiveData<>();
    /**
     * Detail of the last stock-pool response; the same object is published through stockPoolLive.
     */
    private GpcResp response;
    public String filterUrl;

    /**
     * Rebuilt by every buildCells call from headerLabel with a true flag.
     */
    public CellHeaderGpc.GpcHeaderParam headerData;
    public int pageType;
    /**
     * Read only when sortOrder is non-zero, where loadGoodsList uses its param for the server sort
     * option and for the client-side value sort.
     */
    public Field sortField;
    public int sortOrder;//0，无序，1，升序，2降序

    /**
     * Day-count options per tab, keyed by tab position; selectDayIndex copies one entry into
     * dayRanges.
     */
    public Map<Integer, List<Integer>> dayRangeMap = new HashMap<>();//sortIndex,day list
    /**
     * Position into each tab's day list, as chosen by the switch in loadStockPool.
     */
    public Map<Integer, Integer> dayIndexMap = new HashMap<>();
    /**
     * Day options of the tab last passed to selectDayIndex; onSubtitleClick reads it right after
     * that call.
     */
    public List<Integer> dayRanges = new ArrayList<>();//sortIndex,day
    /**
     * Stock lists per tab; loadStrategyStock replaces the entry of the tab it was issued for.
     */
    public Map<Integer, List<GpcResp.StockInfo>> stockListMap = new HashMap<>();//sortIndex,stock list
    /**
     * Goods of the current table by goods id; buildGoodsList clears it on each rebuild, and it is
     * handed to GoodsListMapper so quote data lands on these same objects.
     */
    public SparseArray<Goods> goodsById = new SparseArray<>();

    /**
     * Holds the selected tab's stockPoolId; currentSubId holds its strategyId, and onSubtitleClick
     * passes both to loadStrategyStock as sid and gid.
     */
    public int currentId;
    public int currentSubId;
    /**
     * Position of the selected tab; buildGoodsList acts only when its argument equals this.
     */
    public int selectedIndex;
    public String currentTitle;

    /**
     * Filled with each pool's currentDay, and only in name mode.
     */
    public List<Integer> currentDayList = new ArrayList<>();
    /**
     * Carries the selected tab's day position and label to observers.
     */
    public MutableLiveData<GpcSortInfo> dayFilterEvent = new MutableLiveData<>();

    public ObservableField<Boolean> visibleFlag = new ObservableField<>();

    /**
     * Start position for non-refresh quote requests; refresh requests start at 0.
     */
    public int listOffset;
    /**
     * After a rebuild, holds the id of the last goods dated today, or keeps its earlier value when
     * no goods is dated today; onSubtitleClick resets it to 0.
     */
    public int lastGoodsId;
    public boolean pending;

    /**
     * Tab strip data; every tab uses the same item layout.
     */
    public DataProvider tabAdapter = new DataProvider() {
        @Override
        public int getLayout(int indexType, Object item) {
            return R.layout.gpc_top_item;
        }
    };
    /**
     * Routes tab clicks to onSubtitleClick; the constructor registers it on tabAdapter.
     */
    public OnItemEventListener clickListener = (view, item, index) -> onSubtitleClick(view, item, index);
    public ObservableField<GpcResp> stockPoolLive = new ObservableField<>();

    /**
     * True only on pageType 70033 when the first tab has no stocks.
     */
    public ObservableBoolean emptyFlag = new ObservableBoolean();
    //创建一个可见的goods list
    private List<Goods> visibleGoods = new ArrayList<>();
    //筛选的开关
    public MutableLiveData<Boolean> filterEnabled = new MutableLiveData<>();
    //更多提醒上新标签

    public ObservableBoolean hasNewCount = new ObservableBoolean();

    /**
     * Both formats are reused by buildDateString to turn a stored minute timestamp into its day
     * string.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmm");
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Clears the per-tab caches, installs the first adapter, hooks the tab click listener and
     * builds cells for the default columns; setPageType later rebuilds adapter and cells if the
     * page type needs another column set.
     */
    public GpcVm(@NonNull Application application) {
        super(application);
        dayRanges.clear();
        goodsById.clear();
        dayRangeMap.clear();
        stockListMap.clear();
        goodsAdapterLive.set( createAdapter());
        tabAdapter.registerEventListener(clickListener);
        buildCells();

    }

    /**
     * Copies the tab's day options into dayRanges and posts the stored day as a filter event; for
     * example, options [1, 10, 20] with stored position 1 give day 10 and label "10日", while a day
     * of 1 gives "当日". In name mode it posts position 0 with the "名称" label instead. The size
     * checks against index rely on tab keys running from 0 upward, as loadStockPool fills them by
     * loop position.
     */
    private void selectDayIndex(int index) {
        //名称模式下只显示名称标签
        if (!isNameMode() && !ArrayUtils.isEmptyMap(dayRangeMap) && dayRangeMap.size() > index) {
            dayRanges.clear();
            dayRanges.addAll(dayRangeMap.get(index));
            if (!ArrayUtils.isEmptyList(dayRanges) &&
                    !ArrayUtils.isEmptyMap(dayIndexMap) && dayIndexMap.size() > index &&
                    dayRanges.size() > dayIndexMap.get(index)) {
                int dayIndex = dayIndexMap.get(index);
                if (dayRanges.size() > dayIndex) {
                    int day = dayRanges.get(dayIndex);
                    String dayLabel = day == 1 ? "当日" : day + "日";
                    postDayFilter(index, dayIndex, dayLabel);
                }
            }

        } else if (isNameMode()) {
            postDayFilter(index, 0, "名称");
        }

    }

    /**
     * The day position travels in GpcSortInfo.sortOrder; postValue hands the value to observers on
     * the main thread even when called from another thread.
     */
    private void postDayFilter(int index, int day, String label) {
        GpcSortInfo filterInfo = new GpcSortInfo();
        filterInfo.sortIndex = index;
        filterInfo.sortOrder = day;
        filterInfo.sortName = label;
        dayFilterEvent.postValue(filterInfo);

    }

    /**
     * Orders newest first by each stock's first time value; a stock with an empty times list
     * compares equal to every other, so its place comes from the stable sort and its neighbours.
     */
    private void sortByTime(List<GpcResp.StockInfo> stockInfos) {
        Collections.sort(stockInfos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                GpcResp.StockInfo t1 = (GpcResp.StockInfo) o1;
                GpcResp.StockInfo t2 = (GpcResp.StockInfo) o2;
                //按首个时间倒序，时间相同返回0
                if (t1.times.size() > 0 && t2.times.size() > 0) {
                    // A larger first time sorts earlier, so the most recent entry heads the list.
                    if (t1.times.get(0) > t2.times.get(0)) {
                        return -1;
                    } else if (t1.times.get(0) < t2.times.get(0)) {
                        return 1;
                    }
                }
                return 0;
            }


        });
    }

    /**
     * Reads the time as yyyyMMddHHmm first and, if that fails, as yyyyMMdd; the stock counts as
     * today when DateUtils.daysBetween gives zero days between that date and now.
     */
    private boolean isToday(long time) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        try {
            date = format.parse(String.valueOf(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            try {
                date = new SimpleDateFormat("yyyyMMdd").parse(String.valueOf(time));
            } catch (Exception e) {
            }
        }
        int timeSpan = DateUtils.daysBetween(date, new Date());
        return timeSpan == 0;
    }

    /**
     * Rebuilds the table only for the selected tab: its stocks are sorted newest first, turned
     * into Goods, split into today's and earlier entries, and added today-first, followed by a
     * separator marker and, on a restricted pool page, a buy marker. The Goods rows are then
     * copied into visibleGoods and loadGoodsList(true) fetches their quote fields. A call for
     * another tab, or with an empty stock list, leaves the table unchanged.
     */
    private void buildGoodsList(int index) {
        if (!ArrayUtils.isEmptyMap(stockListMap) && index == selectedIndex && stockListMap.size() > selectedIndex) {
            List<GpcResp.StockInfo> stockInfos = stockListMap.get(selectedIndex);
            if (!ArrayUtils.isEmptyList(stockInfos)) {
                // Clearing goodsById first makes getOrCreateGoods build fresh Goods for this pass;
                // a goods id listed twice reuses one object.
                goodsById.clear();
                goodsAdapterLive.get().items.clear();

                List<Goods> todayOverTimes = new ArrayList<>();
                List<Goods> preGoods = new ArrayList<>();
                // Sorts the list held in stockListMap in place, so the cached order changes too.
                sortByTime(stockInfos);
                int size = stockInfos.size();
                // Without the permission the pool page shows at most 5 stocks: 12 stocks give size
                // 5, while 3 stocks give 3.
                if (!Auth.checkPermission("strategy:70033:80056") && pageType == 70033)//无权限时只显示前5条
                    size = Math.min(5, stockInfos.size());
                for (int i = 0; i < size; i++) {
                    GpcResp.StockInfo info = stockInfos.get(i);
                    Goods g = getOrCreateGoods(info.id);
                    g.setExchange(info.exchange);
                    g.setCategory(info.category);
                    // The first time is stored as text for the time column, buildDateString and
                    // sorting; an empty times list stores "".
                    g.setValue(Field.GPC_TIME.param, ArrayUtils.isEmptyList(info.times) ? "" : String.valueOf(info.times.get(0)));
                    g.setValue(-200029, info.inPrice + "");//-200029，开始价格
                    g.setValue(-200030, info.maxPrice + "");//-200030，最大价格
                    // Stores "true" exactly when the list is restricted by the check above.
                    g.setValue(-200031, String.valueOf(!Auth.checkPermission("strategy:70033:80056") && pageType == 70033));
                    g.setValue(-400004, info.comment);//-400004，备注
                    //当日的排在前面
                    boolean isToday = false;
                    // Stocks without times are never treated as today and go with the earlier
                    // entries.
                    if (!ArrayUtils.isEmptyList(info.times)) {
                        isToday = isToday(info.times.get(0));
                    }
                    if (isToday) {
                        todayOverTimes.add(g);
                    } else {
                        preGoods.add(g);
                    }
                }
                // Only the last of today's entries can carry the bottom flag: with two today and
                // three earlier on an unsorted non-pool page, the second today entry gets "true"
                // and the rest "false".
                for (int j = 0; j < todayOverTimes.size(); j++) {
                    Goods good = todayOverTimes.get(j);
                    goodsById.put(good.getGoodsId(), good);
                    goodsAdapterLive.get().items.add(good);
                    boolean bottomFlag = j == todayOverTimes.size() - 1;
                    // Each earlier pass writes 0, so after the loop this holds the last today
                    // entry's id.
                    lastGoodsId = bottomFlag ? good.getGoodsId() : 0;
                    if (pageType == 70033) {
                        good.setValue(Field.GPCBOTTOMFLOAG.param, String.valueOf(false));//在池不显示更多视图
                    } else {
                        good.setValue(Field.GPCBOTTOMFLOAG.param, String.valueOf(bottomFlag && sortOrder == 0 && !ArrayUtils.isEmptyList(preGoods)));//是否底部显示更多
                    }

                }
                // Earlier entries follow the today block and never carry the bottom flag.
                for (int k = 0; k < preGoods.size(); k++) {
                    Goods good = preGoods.get(k);
                    goodsById.put(good.getGoodsId(), good);
                    goodsAdapterLive.get().items.add(good);
                    good.setValue(Field.GPCBOTTOMFLOAG.param, String.valueOf(false));//不区分最后一个item
                }

                // The separator always follows the goods; both sorts in loadGoodsList keep markers
                // after every Goods.
                goodsAdapterLive.get().items.add(new GpcTableAdapter.SepItemMarker());
                //无权限时追加购买入口
                if (!Auth.checkPermission("strategy:70033:80056") && pageType == 70033) {
                    goodsAdapterLive.get().items.add(new GpcTableAdapter.BuyItemMarker());
                }

                // visibleGoods holds only the Goods rows, in table order; collectGoodsIds reads it
                // to build the quote request.
                visibleGoods.clear();
                for (Object obj : goodsAdapterLive.get().items) {
                    if (obj instanceof Goods) {
                        visibleGoods.add((Goods) obj);
                    }
                }
                goodsAdapterLive.get().notifyDataSetChanged();

                // A refresh asks for every visible goods starting at position 0.
                loadGoodsList(true);
            }
        }

    }


    /**
     * Registers one tab; the first (i == 0) becomes selected and sets selectedIndex, currentTitle,
     * strategyId, strategyIdLiveData, currentId and currentSubId, with stockPoolId feeding the
     * strategy fields and the strategyId argument feeding currentSubId. setValue needs the main
     * thread, which loadStockPool's subscriber gets through observeOn.
     */
    private void addSubtitle(String stockPoolName, int stockPoolId, int strategyId, int i) {
        GpcItemState state = new GpcItemState();
        if (i == 0) {//第一个默认选中
            state.selected = true;
            selectedIndex = 0;
            currentTitle = stockPoolName;
            this.strategyId = stockPoolId;
            strategyIdLiveData.setValue(stockPoolId);
            currentId = stockPoolId;
            currentSubId = strategyId;
        }
        state.title = stockPoolName;
        state.stockPoolId = stockPoolId;
        state.strategyId = strategyId;
        state.position = i;
        state.refreshStyle();
        tabAdapter.datas.add(state);
    }

    /**
     * Each adapter passes itself to onGoodsClick, so a replacement made by setPageType reports
     * clicks against its own items.
     */
    private GpcTableAdapter createAdapter() {
        GpcTableAdapter adapter = new GpcTableAdapter(getApplication());
        adapter.setOnItemClickListener((index) -> onGoodsClick(adapter, index));
        return adapter;
    }

    /**
     * For each Goods, reparses the stored yyyyMMddHHmm time and emits its yyyyMMdd day, so a
     * twelve-digit minute stamp becomes its first eight digits, joined with commas; an unparsable
     * time adds only the comma, leaving an empty slot so positions still line up with the rows.
     */
    private String buildDateString(List<Object> datas) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            Object obj = datas.get(i);
            if (obj instanceof Goods) {
                try {
                    Goods goods = (Goods) obj;
                    String time = goods.getValue(Field.GPC_TIME.param);
                    Date date = timeFormat.parse(time);
                    sb.append(dayFormat.format(date));
                    if (i != datas.size() - 1) {
                        sb.append(",");
                    }
                } catch (Exception e) {

                    if (i != datas.size() - 1) {
                        sb.append(",");
                    }
                }
            }

        }
        return sb.toString();

    }

    /**
     * Joins each Goods' stored comment, falling back to currentTitle when empty, so every Goods
     * row contributes one name.
     */
    private String buildNameString(List<Object> datas) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {

            if (datas.get(i) instanceof Goods) {
                String remark = ((Goods) datas.get(i)).getValue(-400004);
                if (TextUtils.isEmpty(remark)) {
                    remark = currentTitle;
                }
                sb.append(remark);
                if (i != datas.size() - 1) {
                    sb.append(",");
                }
            }

        }
        return sb.toString();

    }


    /**
     * Requests the current columns plus eight fixed fields; with 11 columns the array has 19
     * entries, the extras at positions 11 to 18 including the key -9.
     */
    private int[] buildFieldIds() {

        int[] ids = new int[currentFields.length + 8];
        for (int i = 0; i < currentFields.length; i++) {
            ids[i] = currentFields[i].param;
        }
        ids[currentFields.length] = Field.NAME.param;
        ids[currentFields.length + 1] = Field.CODE.param;//增加代码
        ids[currentFields.length + 2] = Field.CLOSE.param;//增加收盘价
        ids[currentFields.length + 3] = -9;
        ids[currentFields.length + 4] = Field.ZD.param;//增加涨跌额
        ids[currentFields.length + 5] = Field.OPEN.param;//增加开盘价
        ids[currentFields.length + 6] = Field.PRICE.param;//增加当前价
        ids[currentFields.length + 7] = Field.TRADETIME.param;//增加交易时间
        return ids;
    }

    /**
     * Reads visibleGoods rather than the adapter, so the ids follow the build order and skip the
     * markers.
     */
    private int[] collectGoodsIds() {
        List<Integer> idList = new ArrayList<>();
        for (Object obj : visibleGoods) {
            if (obj instanceof Goods) {
                idList.add(((Goods) obj).getGoodsId());
            }
        }
        int[] ids = new int[idList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = idList.get(i);
        }
        return ids;
    }

    /**
     * Taps on the separator do nothing; taps on the buy marker, or on any row of a restricted pool
     * page, open the systemConfig bsqmUrl through SafeRunner. Other taps are logged with the goods
     * name and open page 140000 with every adapter item's id, the tapped index, and the per-row
     * name, date and strategy id strings.
     */
    private void onGoodsClick(GpcTableAdapter adapter, int index) {
        if ((adapter.items.get(index) instanceof GpcTableAdapter.SepItemMarker))
            return;
        if ((adapter.items.get(index) instanceof GpcTableAdapter.BuyItemMarker) || (pageType == 70033 && !Auth.checkPermission("strategy:70033:80056"))) {
            SafeRunner.runSafely(() -> AppRouter.openSilently(ConfigLoader.configs.systemConfig.bsqmUrl));
            return;
        }


        String tag = "";
        // The cast relies on the tapped row being a Goods, which the two marker checks above have
        // ensured.
        UBLogger.logEventWithAttr("gpc_stock", adapter.items.size() > index ? tag + ((Goods) adapter.items.get(index)).getGoodsName() : "");


        // clIds repeats strategyId once per adapter item, so three items with strategyId 80034
        // give "80034,80034,80034".
        List<Object> datas = adapter.items;
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < datas.size(); j++) {
            sb.append(String.valueOf(strategyId));
            if (j < datas.size() - 1) {
                sb.append(",");
            }
        }
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.toGoodsIds(datas))
                .withParams("currentIndex", index)
                .withParams("clNames", buildNameString(datas))
                .withParams("clDates", buildDateString(datas))
                .withParams("clIds", sb.toString())
                .withParams("fk", 1)
                .open();

    }

    /**
     * Finds the tab by title, marks matches selected and every other tab unselected, and copies
     * the tab's ids into the strategy fields. When the tab has a usable day position its stocks
     * are refetched for that day count; otherwise the table is rebuilt from the cached list and
     * emptyState is updated at once.
     */
    private void onSubtitleClick(View view, Object item, int index) {
        if (item instanceof GpcItemState) {
            GpcItemState i = (GpcItemState) item;
            for (int j = 0; j < tabAdapter.datas.size(); j++) {
                GpcItemState state = (GpcItemState) tabAdapter.datas.get(j);
                if (state.title.equals(i.title)) {

                    UBLogger.logEventWithAttr("gpc_subtitle", state.title);

                    // selectedIndex must change before selectDayIndex and the rebuild, because
                    // buildGoodsList ignores any other index and loadStrategyStock captures it to
                    // file its response.
                    selectedIndex = j;

                    state.selected = true;
                    currentTitle = state.title;
                    strategyId = state.stockPoolId;
                    strategyIdLiveData.setValue(strategyId);
                    currentId = state.stockPoolId;
                    currentSubId = state.strategyId;

                    lastGoodsId = 0;

                    // Refills dayRanges with this tab's options, which the condition below depends
                    // on.
                    selectDayIndex(j);
                    //当前的日期模式下立即拉取新的股票信息
                    if (!ArrayUtils.isEmptyList(dayRanges) && !ArrayUtils.isEmptyMap(dayIndexMap) && dayRanges.size() > dayIndexMap.get(j)) {
                        // Fetches stocks for the tab's chosen day count; the table updates when
                        // the response arrives.
                        loadStrategyStock(dayRanges.get(dayIndexMap.get(j)), strategyId, currentSubId);

                    } else {
                        buildGoodsList(j);
                        emptyState.set(goodsAdapterLive.get() != null && ArrayUtils.isEmptyList(goodsAdapterLive.get().items) ? 1 : 2);
                    }
                } else
                    state.selected = false;
                state.refreshStyle();
            }
            // One notify after the loop refreshes all tab styles together.
            tabAdapter.notifyDataChanged();
        }
    }


    /**
     * Builds a protocol 2100 protobuf request for the visible goods and the fields from
     * buildFieldIds, with a server sort when sortOrder is non-zero, ascending when it is 1.
     * GoodsListMapper writes the response into the objects in goodsById on a computation thread;
     * back on the main thread the pool gain is derived and the adapter items are reordered.
     */
    public void loadGoodsList(boolean refresh) {
        SortedList_Request request = new SortedList_Request();
        SortedList_Request.GoodsList custom = new SortedList_Request.GoodsList();
        custom.goodsId = collectGoodsIds();
        request.setBeginPosition(refresh ? 0 : listOffset);
        request.setCustom(custom);
        if (sortOrder != 0) {
            SortedList_Request.SortOptions sort = new SortedList_Request.SortOptions();
            sort.setSortField(sortField.param);
            sort.setSortAsce(sortOrder == 1);
            request.sortOption = sort;
        }
        request.fieldsId = buildFieldIds();
        // With 7 visible goods a refresh starts at 0 with limit 7; otherwise the request starts at
        // listOffset with limit pageSize.
        request.setLimitSize(refresh ? custom.goodsId.length : pageSize);


        RxRequest rx = new RxRequest<>();
        rx.setProtocolId("2100");
        rx.setProtobufBody(request);
        rx.setContentType("application/x-protobuf-v3");


        compose(requestBusiness(rx)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper(goodsById))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        loadState.set(64);
                    }

                    @Override
                    public void onNext(final List<Goods> goodsList) {
                        // The pool page derives the in-pool gain for each returned goods from the
                        // prices stored by buildGoodsList.
                        if (pageType == 70033) {//在池最大涨幅
                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                            for (Goods g : goodsList) {
                                double inPrice = DataUtils.convertToFloat(g.getValue(-200029));
                                double maxPrice = DataUtils.convertToFloat(g.getValue(-200030));
                                // The values under keys 6 and 3 are scaled down by 10000 before
                                // use.
                                double price = DataUtils.convertToDouble(g.getValue(6)) / 10000;
                                double price2 = DataUtils.convertToDouble(g.getValue(3)) / 10000;
                                // With no entry price and a key-2 value that is not today's
                                // yyyyMMdd string, the gain cell is left blank.
                                if (inPrice == 0 && !g.getValue(2).equals(format.format(new Date(DateUtils.currentTimeMillis())))) {

                                    g.setValue(Field.QJZF.param, "");

                                } else {
                                    // The base is the entry price, or the key-3 price when there
                                    // is none; a zero base blanks the cell and skips the division.
                                    double basePrice = 0;
                                    if (inPrice == 0) {
                                        basePrice = price2;
                                        if (basePrice == 0) {
                                            g.setValue(Field.QJZF.param, "");
                                            continue;
                                        }

                                    } else {
                                        basePrice = inPrice;
                                    }
                                    double todayMax = Math.max(price, maxPrice);
                                    // Gain in ten-thousandths of the base: base 10, price 10.5 and
                                    // stored max 11 give todayMax 11 and round(0.1 × 10000) =
                                    // 1000.
                                    long rate = Math.round((todayMax - basePrice) / basePrice * 10000);
                                    g.setValue(Field.QJZF.param, rate + "");
                                }
                            }
                        }
                        loadState.set(64);
                        // A non-zero sort on field -400001 is done here by numeric value, since it
                        // is applied to the adapter items directly.
                        if (sortField != null && sortField.param == -400001 && sortOrder != 0) {
                            //按排序字段的数值排序
                            Collections.sort(goodsAdapterLive.get().items, (o1, o2) -> {
                                // Markers compare as larger, which keeps them after every Goods.
                                if (o1 instanceof GpcTableAdapter.BuyItemMarker || o1 instanceof GpcTableAdapter.SepItemMarker) {
                                    return 1;
                                }
                                if (o2 instanceof GpcTableAdapter.BuyItemMarker || o2 instanceof GpcTableAdapter.SepItemMarker) {
                                    return -1;
                                }
                                String value1 = ((Goods) o1).getValue(sortField.param);
                                String value2 = ((Goods) o2).getValue(sortField.param);
                                return sortOrder == 1
                                        ? Double.valueOf(DataUtils.convertToDouble(value1)).compareTo(Double.valueOf(DataUtils.convertToDouble(value2)))
                                        : Double.valueOf(DataUtils.convertToDouble(value2)).compareTo(Double.valueOf(DataUtils.convertToDouble(value1)));
                            });
                        } else {

                            // Otherwise the rows follow the order of the returned goodsList, which
                            // reflects any server sort; items missing from it compare equal and
                            // keep their relative order.
                            Collections.sort(goodsAdapterLive.get().items, (o1, o2) -> {
                                if (o1 instanceof GpcTableAdapter.BuyItemMarker || o1 instanceof GpcTableAdapter.SepItemMarker) {
                                    return 1;
                                }
                                if (o2 instanceof GpcTableAdapter.BuyItemMarker || o2 instanceof GpcTableAdapter.SepItemMarker) {
                                    return -1;
                                }
                                int index1 = goodsList.indexOf(o1);
                                int index2 = goodsList.indexOf(o2);
                                if (index1 != -1 && index2 != -1) {
                                    return index1 - index2;
                                }
                                return 0;
                            });
                        }


                        goodsAdapterLive.get().notifyDataSetChanged();
                    }

                }));
    }

    //更多提醒下的上新标签
    public void loadNewCount(Integer id) {
        // A null id makes no request.
        if(id == null){
            return;
        }
        CachedApiRequest request = new CachedApiRequest(vmTag);
        compose(request.setUrl("http://app.example/SmartInvestment/PlatformStrategyNews/GetNewCount").addParam("id", id).get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<Integer>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<Integer>>() {
                    @Override
                    public void onNext(ComResp<Integer> msg) {
                        Integer currId = strategyIdLiveData.getValue();
                        // Drops the answer when another strategy was selected while the request
                        // was in flight.
                        if(!id.equals(currId)){
                            return;
                        }
                        hasNewCount.set(msg.detail>0);
                    }
                }));
    }

    //更多提醒筛选可不可用
    public void loadFilterEnabled() {
        // Sends the current strategyId; filterEnabled becomes true when the returned id is above
        // 0, and a null detail leaves it unchanged.
        CachedApiRequest request = new CachedApiRequest(vmTag);
        compose(request.addParam("strategyId", strategyId)
                .setUrl("https://app.example/business/CustomStock/GetPickStockStrategy").post()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<GpcFilterData>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<GpcFilterData>>() {
                    @Override
                    public void onNext(ComResp<GpcFilterData> data) {
                        //0是筛选置灰的，否则是可用的筛选
                        if (data.detail != null)
                            filterEnabled.setValue(data.detail.id > 0);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        super.onError(throwable);
                    }
                }));
    }

    /**
     * Chooses poolFields for 70033, tagFields for 70037 and defaultFields otherwise; a new adapter
     * and cells are built only when that array differs from the current one, so repeated calls
     * with the same type keep the existing adapter and its rows.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
        Field[] fields = defaultFields;


        if (pageType == 70033) {
            fields = poolFields;
        }
        if (pageType == 70037) {
            fields = tagFields;
        }

        if (currentFields != fields) {
            currentFields = fields;
            goodsAdapterLive.set(createAdapter());
            buildCells();
        }
    }


    /**
     * Returns the cached Goods for the id or creates and caches one, so quote data mapped later
     * through goodsById reaches the same object as the table row.
     */
    public Goods getOrCreateGoods(int id) {
        Goods g = goodsById.get(id);
        if (g == null) {
            g = new Goods(id);
            goodsById.put(id, g);
        }
        return g;
    }

    /**
     * Builds four cell lists, each cell a quarter of the screen width: the fixed list holds the
     * name cell and the first column's cell, the title list holds the name header carrying
     * headerData and the first column's header, and each later column adds one body cell and one
     * header cell. With 11 fields that gives 10 body and 10 header cells.
     */
    public void buildCells() {

        float screenWidth = DisplayUtil.getInstance().screenWidth() / 4f;
        ArrayList<CellSpec> titles = new ArrayList<>();
        ArrayList<CellSpec> headers = new ArrayList<>();
        ArrayList<CellSpec> fixeds = new ArrayList<>();
        ArrayList<CellSpec> bodys = new ArrayList<>();


        fixeds.add(new CellSpec(null, CellNameIdWithMask.class, screenWidth));
        fixeds.add(new CellSpec(currentFields[0], CellTextWithMask.class, screenWidth));


        headerData = new CellHeaderGpc.GpcHeaderParam(headerLabel, true);
        // The name header uses CellHeaderGpcHMLD on pageType 70037 and CellHeaderGpc otherwise.
        titles.add(new CellSpec(Field.NAME, pageType == 70037 ? CellHeaderGpcHMLD.class : CellHeaderGpc.class, screenWidth, headerData));
        titles.add(new CellSpec(currentFields[0], CellHeaderGpc.class, screenWidth));


        for (int i = 1; i < currentFields.length; i++) {
            if (currentFields[i].param == Field.GPC_TIME_WITH_TAG.param) {
                bodys.add(new CellSpec(currentFields[i], CellGpcTimeWithTag.class, screenWidth));
            } else {
                bodys.add(new CellSpec(currentFields[i], CellTextWithMask.class, screenWidth));
            }

            // Time columns get a header param carrying the field name and a false flag; other
            // headers get none.
            if (currentFields[i].param == Field.GPC_TIME.param || currentFields[i].param == Field.GPC_TIME_WITH_TAG.param) {
                headers.add(new CellSpec(currentFields[i], CellHeaderGpc.class, screenWidth,
                        new CellHeaderGpc.GpcHeaderParam(currentFields[i].name, false)));
            } else {
                headers.add(new CellSpec(currentFields[i], CellHeaderGpc.class, screenWidth));
            }
        }

        titleCells.set( titles);
        headerCells.set( headers);
        fixedCells.set( fixeds);
        bodyCells.set( bodys);
    }


    /**
     * Only page types 70010 and 70022 use name mode.
     */
    public boolean isNameMode() {

        return pageType == 70010 || pageType == 70022;
    }


    /**
     * Posts pageType as the pool id; on success rebuilds every per-tab map and tab state from the
     * response, builds the table for the selected tab, posts the initial day filter, then updates
     * emptyFlag and emptyState. Exceptions inside the handler are printed and swallowed, so
     * whatever state was rebuilt before the failure stays.
     */
    public void loadStockPool() {

        CachedApiRequest request = new CachedApiRequest(vmTag);
        compose(request.addParam("id", pageType)
                .addParam("stockPoolSize", 0)
                .addParam("authed", 1)
                .setUrl("https://app.example/SmartInvestment/PlatformStrategy/Stockpool").post()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<GpcResp>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<GpcResp>>() {
                    @Override
                    public void onNext(ComResp<GpcResp> requestBusiness) {
                        try {
                            // Set first so the loading state ends even if a later step throws.
                            loadState.set(64);
                            if (requestBusiness != null) {
                                response = requestBusiness.detail;
                                stockPoolLive.set(response);
                                if (response != null) {
                                    filterUrl = response.filterRouterUrl;
                                    List<GpcResp.StockData> stockDatas = response.stockPoolList;
                                    if (!ArrayUtils.isEmptyList(stockDatas)) {
                                        // All per-tab caches and tabs are cleared before
                                        // refilling, so a non-empty response replaces the previous
                                        // tabs entirely.
                                        dayRangeMap.clear();
                                        stockListMap.clear();
                                        tabAdapter.datas.clear();
                                        dayIndexMap.clear();
                                        currentDayList.clear();
                                        String dayLabel = "10日";

                                        for (int i = 0; i < stockDatas.size(); i++) {
                                            GpcResp.StockData data = stockDatas.get(i);
                                            //赠加当前天数
                                            if (isNameMode())
                                                currentDayList.add(data.currentDay);

                                            // Fixed day values map to fixed positions: 1 to 0, 10
                                            // to 1, 20 to 2, 30 to 3, 60 to 4, and 0 to 0. Any
                                            // other value uses its position in dayRangeList, which
                                            // is 0 when absent, and dayLabel keeps the previous
                                            // item's value, starting from 10日.
                                            switch (data.currentDay) {
                                                case 1:
                                                    dayLabel = "当日";
                                                    dayIndexMap.put(i, 0);
                                                    break;
                                                case 10:
                                                    dayIndexMap.put(i, 1);
                                                    dayLabel = "10日";
                                                    break;
                                                case 20:
                                                    dayLabel = "20日";
                                                    dayIndexMap.put(i, 2);
                                                    break;
                                                case 30:
                                                    dayLabel = "30日";
                                                    dayIndexMap.put(i, 3);
                                                    break;
                                                case 60:
                                                    dayLabel = "60日";
                                                    dayIndexMap.put(i, 4);
                                                    break;
                                                case 0:
                                                    dayLabel = "名称";//非天数模式
                                                    dayIndexMap.put(i, 0);
                                                    break;
                                                default:
                                                    dayIndexMap.put(i, Math.max(0, data.dayRangeList.indexOf(data.currentDay)));
                                                    break;
                                            }
                                            // At i == 0 this resets selectedIndex to 0, so only
                                            // the first tab's goods are built by the call below.
                                            addSubtitle(data.stockPoolName, data.stockPoolId, data.strategyId, i);

                                            dayRangeMap.put(i, data.dayRangeList);
                                            stockListMap.put(i, data.stockList);
                                            buildGoodsList(i);
                                            if (i == selectedIndex) {
                                                // Posts the first tab's day position under sortIndex
                                                // 0, using the label chosen by the switch above.
                                                postDayFilter(0, dayIndexMap.get(i) != null ? dayIndexMap.get(i) : 0, dayLabel);
                                            }
                                        }
                                        // Posts the first tab's day filter again from its
                                        // dayRanges entry.
                                        selectDayIndex(0);

                                        tabAdapter.notifyDataChanged();
                                    }
                                }

                                // Looks at the first tab's stock list, which the loop stored under
                                // key 0.
                                emptyFlag.set(ArrayUtils.isEmptyList(stockListMap.get(0))
                                        && pageType == 70033);

                                emptyState.set(goodsAdapterLive.get() != null && ArrayUtils.isEmptyList(goodsAdapterLive.get().items) ? 1 : 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        loadState.set(64);
                        emptyState.set(goodsAdapterLive.get() != null && ArrayUtils.isEmptyList(goodsAdapterLive.get().items) ? 1 : 2);
                    }

                }));

    }


    /**
     * Requests the stocks of one strategy over the given day count through the strategy 9700
     * protobuf protocol, sending the user's token and id. The tab selected at call time is
     * captured, and only the first returned detail is turned into StockInfo entries, each holding
     * one time value, 0 when none was sent.
     */
    public void loadStrategyStock(int days, int sid, int gid) {
        StrategyStock_Request request = new StrategyStock_Request();
        request.setToken(YMUser.instance.token);
        request.setUid((int) UserInfo.instance.id);
        StrategyStock_Default ssd = new StrategyStock_Default();
        ssd.setDays(days);
        ssd.setSid(sid);
        ssd.setGid(gid);
        StrategyStock_Default[] defaults = {ssd};
        request.strategy = defaults;
        // Captured so a late response is filed under the tab that asked for it, even after the
        // user switches tabs.
        final int tabIndex = selectedIndex;

        RxRequest rx = new RxRequest<>();
        rx.setProtocolInfo(new ProtocolInfo("strategy", "9700"));
        rx.setProtobufBody(request);
        rx.setContentType("application/x-protobuf-v3");


        compose(requestBusiness(rx)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(StrategyStock_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<StrategyStock_Response>>() {

                    @Override
                    public void onNext(RxRequest<StrategyStock_Response> requestBusiness) {
                        StrategyStock_Response data = requestBusiness.getResult();
                        if (data != null) {
                            StrategyStock_Detail[] details = data.outputParam;
                            if (!ArrayUtils.isEmptyObjectArray(details) && !ArrayUtils.isEmptyObjectArray(details[0].goods)) {
                                StrategyStock_Detail.stock[] stocks = details[0].goods;
                                GpcResp resp = new GpcResp();
                                GpcResp.StockData stockData = resp.new StockData();
                                stockData.stockList = new ArrayList<>();
                                for (int i = 0; i < stocks.length; i++) {
                                    StrategyStock_Detail.stock s = stocks[i];
                                    int id = s.getId();
                                    String code = s.getCode();
                                    String name = s.getName();
                                    int exchange = s.getExchange();
                                    long categroy = s.getCategory();
                                    long[] times = s.times;
                                    long time = 0l;
                                    if (!ArrayUtils.isEmptyLongArray(times)) {
                                        time = times[0];
                                    }
                                    GpcResp.StockInfo info = resp.new StockInfo();
                                    info.id = id;
                                    info.code = code;
                                    info.name = name;
                                    info.exchange = exchange;
                                    info.category = categroy;
                                    info.times = new ArrayList<>();
                                    info.times.add(time);
                                    info.comment = s.getComment();
                                    stockData.stockList.add(info);
                                }
                                // Results are stored under the tab that was selected when the
                                // request was made.
                                stockListMap.put(tabIndex, stockData.stockList);
                                // If another tab is selected by now, buildGoodsList ignores this
                                // call and the list stays cached only.
                                buildGoodsList(tabIndex);
                            } else {
                                // An empty result stores an empty list for the tab and clears the
                                // table if that tab is still selected.
                                GpcResp resp = new GpcResp();
                                GpcResp.StockData stockData = resp.new StockData();
                                stockData.stockList = new ArrayList<>();
                                stockListMap.put(tabIndex, stockData.stockList);
                                // The table is cleared only when the requesting tab is still
                                // selected.
                                if (tabIndex == selectedIndex) {
                                    goodsAdapterLive.get().items.clear();
                                    goodsAdapterLive.get().notifyDataSetChanged();
                                }

                            }
                        }

                        // Updated after every response, including one whose result is null.
                        emptyState.set(goodsAdapterLive.get() != null && ArrayUtils.isEmptyList(goodsAdapterLive.get().items) ? 1 : 2);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the table is left as it was and only the empty state is
                        // refreshed.
                        emptyState.set(goodsAdapterLive.get() != null && ArrayUtils.isEmptyList(goodsAdapterLive.get().items) ? 1 : 2);
                    }
                }));
    }


}
