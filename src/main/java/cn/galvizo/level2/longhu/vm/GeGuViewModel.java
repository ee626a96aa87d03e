/*
 * Backs a per-stock list screen. loadData posts the selected tab and trade day, turns each
 * returned row into a Goods held both in goodsMap (by id) and in the staging goodsList, and fills
 * topNumber, the date fields and emptyState. requestSortedList then asks, over a protobuf request,
 * for the quote fields of exactly those ids. On reply it sorts the rows and publishes them through
 * a fresh GoodRecyclerAdapter, or re-sorts the adapter's rows once the staging list is spent.
 * buildHeaders lays out the fixed and scrolling columns from fields, and the calendar getters
 * rebuild GMT+8 calendars from the stored yyyy-MM-dd strings.
 */
package cn.galvizo.level2.longhu.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.StockLhCellTxt;
import cn.galvizo.hvscroll.cell.StockLuCellTxt2Row;
import cn.galvizo.hvscroll.cell.StockLuNameId;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.longhu.callback.FieldSelectListener;
import cn.galvizo.level2.longhu.cells.StockLhHeader;
import cn.galvizo.level2.longhu.event.TimeUpdateEvent;
import cn.galvizo.level2.longhu.pojo.GeGuItem;
import cn.galvizo.level2.longhu.pojo.GeGuRespData;
import cn.galvizo.level2.longhu.util.ListSorter;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.patterneredgedtool.callback.BoolListener;
import cn.galvizo.level2.patterneredgedtool.mapper.GoodsResponseMapper;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.utils.EventBus;

import app.ui.recycler.RecyclerItemAdapter;

import json.ComRespMapper;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Field;
import data.Goods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GeGuViewModel extends BaseViewModel {
    /**
     * Maps each tab label to the tabType number that loadData sends; get returns null for a
     * selectedTab outside these five keys.
     */
    private static final Map<String, Integer> tabTypeMap;

    /**
     * A fixed GMT+8 offset with no daylight saving; each calendar getter switches its calendar to
     * this zone before setting year, month and day.
     */
    public static final TimeZone beijingZone;//北京时区
    static {
        tabTypeMap = new HashMap<>();
        // The labels are all, institutions, national team, dare-to-die squad and market-maker
        // hunt, numbered 0 to 4 in that order.
        tabTypeMap.put("全部", 0);
        tabTypeMap.put("机构", 1);
        tabTypeMap.put("国家队", 2);
        tabTypeMap.put("敢死队", 3);
        tabTypeMap.put("庄家围猎", 4);

        beijingZone = TimeZone.getTimeZone("GMT+8");
    }


    /**
     * Header text for the name column; buildHeaders creates that header as not sortable.
     */
    private String nameLabel = "名称";

    /**
     * requestSortedList replaces this adapter on each fresh load, so binding observers get a new
     * adapter instead of a changed list.
     */
    public ObservableField<GoodRecyclerAdapter> listAdapter = new ObservableField<>();

    /**
     * Headers and cells for the fixed and scrolling column groups; buildHeaders sets all four
     * lists together.
     */
    public ObservableField<ArrayList<CellSpec>> fixedHeaders = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> scrollHeaders = new ObservableField<>();

    public ObservableField<ArrayList<CellSpec>> fixedCells = new ObservableField<>();
    public ObservableField<ArrayList<CellSpec>> scrollCells = new ObservableField<>();
    private FieldSelectListener fieldListener;
    private BoolListener refreshListener;
    /**
     * Three separate calendars, so each getter mutates its own instance; getYearAgoCalendar
     * rewrites todayCalendar, which then no longer holds today.
     */
    private Calendar todayCalendar;
    private Calendar latestCalendar;
    private Calendar selectedCalendar;

    /**
     * Column order matters: fields[0] becomes the second fixed column, the rest scroll, and
     * buildFieldIds requests all of them. The third field is shown under the alias given here.
     */
    public Field[] fields = new Field[]{Field.ZF, Field.LONGHUJME, Field.PATTERNERMAKE_HOTPOINT.alias("热点") };
    /**
     * Defaults to the second field, the same one that buildHeaders reports to fieldListener.
     */
    public Field sortField = fields[1];
    /**
     * Passed to ListSorter unchanged; 0 makes sortGoodsList skip sorting.
     */
    public int sortOrder = -1;

    public ObservableField<String> topNumber = new ObservableField<>();
    public ObservableField<String> dateLabel = new ObservableField<>();

    /**
     * Set to 64 whenever a load finishes, whether by reply or by error.
     */
    public ObservableIntX loadState = new ObservableIntX();

    /**
     * Keyed by goods id; its keys are the ids that requestSortedList sends, and it is handed to
     * GoodsResponseMapper.
     */
    public SparseArray<Goods> goodsMap = new SparseArray<>();

    /**
     * Staging list: loadData fills it, and requestSortedList moves its contents into a new adapter
     * and clears it. It holds Goods despite the Object element type.
     */
    public List<Object> goodsList = new ArrayList<>();

    /**
     * Must match a tabTypeMap key.
     */
    public String selectedTab = "全部";

    /**
     * Lets every row open without the permission check, and is copied into each Goods as text at
     * load time.
     */
    public boolean showAll = false;

    public long tradeDayMillis;//日期选择

    private int[] goodsIds;

    /**
     * 1 when the last load left no rows, 2 otherwise.
     */
    public ObservableIntX emptyState = new ObservableIntX();
    /**
     * Both are in yyyy-MM-dd form. loadData fills them only while selectedDate is empty, so later
     * replies leave them alone.
     */
    public String latestDate;
    private String selectedDate;


    /**
     * init runs before any listener can be set, so the buildHeaders call made from there does not
     * notify fieldListener.
     */
    public GeGuViewModel(@NonNull Application application) {
        super(application);
        init();
    }


    /**
     * Logs the tapped row's name, and skips positions past the end of the adapter's items.
     */
    private void trackStockClick(int position) {
        List<Object> items = listAdapter.get().items;
        if (items.size() > position) {
            UBLogger.logEventWithAttr("lh_gegu_stock", ((Goods) items.get(position)).getValue(Field.NAME.param));
        }
    }

    /**
     * Builds ids for every column field plus NAME, CODE, CLOSE and ZD. With the three fields here
     * that is 3 + 4 = 7 ids, in the order ZF, LONGHUJME, the hot-point field, NAME, CODE, CLOSE,
     * ZD.
     */
    private int[] buildFieldIds() {
        int[] ids = new int[4 + fields.length];
        for (int i = 0; i < fields.length; i++) {
            ids[i] = fields[i].param;
        }

        ids[fields.length] = Field.NAME.param;
        ids[fields.length+1] = Field.CODE.param;
        ids[fields.length+2] = Field.CLOSE.param;
        ids[fields.length+3] = Field.ZD.param;
        return ids;
    }


    private void init() {
        // The latest and selected calendars start as copies of now, so the time of day carries
        // into later set(year, month, day) calls.
        todayCalendar = Calendar.getInstance();
        latestCalendar = (Calendar) todayCalendar.clone();
        selectedCalendar = (Calendar) todayCalendar.clone();


        GoodRecyclerAdapter adapter = new GoodRecyclerAdapter(getApplication());
        listAdapter.set(adapter);
        // The adapter starts with no rows.
        listAdapter.get().items.clear();

        buildHeaders();
    }


    /**
     * Routes to a per-stock page, putting the row's goods id in place of {id}; nothing happens
     * while the adapter has no rows.
     */
    private void openStockPage(int currentPosition) {
        String STOCK_PAGE_TEMPLATE = "https://appstatic.stocks.example/html/app/stock/DragonTiger/Index/?stockid={id}";
        if (!ArrayUtils.isEmptyList(listAdapter.get().items)) {
            String url = STOCK_PAGE_TEMPLATE.replace("{id}", String.valueOf(((Goods) listAdapter.get().items.get(currentPosition)).getGoodsId()));
            AppRouter.waitForRoute(url).open();
        }

    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /**
     * Returns null when selectedDate is empty; otherwise splits it on '-' as year, month, day. A
     * month part of 03 becomes 2, Calendar's March, while the hour and minute stay as they were.
     * It returns the shared selectedCalendar itself, so a caller that changes it changes later
     * results too. With fewer than three parts, only the zone changes.
     */
    public Calendar getSelectedCalendar() {
        if (TextUtils.isEmpty(selectedDate)) {
            return null;
        }
        String[] ymd = selectedDate.split("-");
        selectedCalendar.setTimeZone(beijingZone);
        if (ymd != null && ymd.length > 2) {
            int year = Integer.valueOf(ymd[0]);
            int month = Integer.valueOf(ymd[1]);
            int dayOfMonth = Integer.valueOf(ymd[2]);
            if (month > 0) {
                month = month - 1;
            }
            selectedCalendar.set(year, month, dayOfMonth);
        }

        return selectedCalendar;
    }


    /**
     * Unlike getSelectedCalendar, it first round-trips latestDate through a lenient
     * SimpleDateFormat in the default zone. Unpadded or out-of-range parts, such as a month of 13,
     * are therefore normalized (rolled into the next year) before the split.
     */
    public Calendar getLatestCalendar() {
        if (TextUtils.isEmpty(latestDate)) {
            return null;
        }

        Date latest = null;
        SimpleDateFormat srcFmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            latest = srcFmt.parse(latestDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat dstFmt = srcFmt;
        String dateStr = dstFmt.format(latest);

        String[] ymd = dateStr.split("-");
        latestCalendar.setTimeZone(beijingZone);
        if (ymd != null && ymd.length > 2) {
            int year = Integer.valueOf(ymd[0]);
            int month = Integer.valueOf(ymd[1]);
            int dayOfMonth = Integer.valueOf(ymd[2]);
            if (month > 0) {
                month = month - 1;
            }
            latestCalendar.set(year, month, dayOfMonth);
        }

        return latestCalendar;
    }


    /**
     * Builds the date from selectedDate, not from today, then steps back one year. Calendar.add
     * clamps, so day 29 of month 02 becomes February 28 of the prior year. It reuses todayCalendar
     * and returns that instance.
     */
    public Calendar getYearAgoCalendar() {
        if (TextUtils.isEmpty(selectedDate)) {
            return null;
        }
        String[] ymd = selectedDate.split("-");
        todayCalendar.setTimeZone(beijingZone);
        if (ymd != null && ymd.length > 2) {
            int year = Integer.valueOf(ymd[0]);
            int month = Integer.valueOf(ymd[1]);
            int dayOfMonth = Integer.valueOf(ymd[2]);
            if (month > 0) {
                month = month - 1;
            }
            todayCalendar.set(year, month, dayOfMonth);
        }

        todayCalendar.add(Calendar.YEAR, -1);
        return todayCalendar;
    }



    /**
     * Each column gets a quarter of the usable width: 2 fixed columns plus fields.length - 1
     * scrolling ones, which is 4 with three fields.
     */
    public void buildHeaders() {
        // The same {-1, 1} array is handed to every sortable header.
        int[] loopState = {-1, 1};

        ArrayList<CellSpec> fixedHeader = new ArrayList<>();
        ArrayList<CellSpec> scrollHeader = new ArrayList<>();

        ArrayList<CellSpec> fixedCell = new ArrayList<>();
        ArrayList<CellSpec> scrollCell = new ArrayList<>();


        // Example: on a 1080 px wide screen where dpToPx(8.2f) gives 25, each column is (1080 -
        // 50) / 4 = 257.5 px wide.
        int ceilCount = 4;
        // 固定的两列：名称和第一个字段

        float w = (DisplayUtil.getInstance().screenWidth() - DisplayUtil.dpToPx(8.2f) * 2) / (float) ceilCount;

        // The name cell needs no field, so it takes null, while its header is tied to Field.NAME.
        fixedCell.add(new CellSpec(null, StockLuNameId.class, w));
        fixedCell.add(new CellSpec(fields[0], StockLuCellTxt2Row.class, w));

        fixedHeader.add(new CellSpec(Field.NAME, StockLhHeader.class, w,
                new Object[]{new StockLhHeader.SortParam(nameLabel, false)}));
        fixedHeader.add(new CellSpec(fields[0],StockLhHeader.class, w,
                new Object[]{new StockLhHeader.SortParam(fields[0].name, true).setSortLoop(loopState)}));


        // Starts at 1 because fields[0] already sits in the fixed group.
        for (int i = 1; i < fields.length; i++) {
            scrollCell.add(new CellSpec(fields[i], StockLhCellTxt.class, w));
            scrollHeader.add(new CellSpec(fields[i], StockLhHeader.class, w,
                    new Object[]{new StockLhHeader.SortParam(fields[i].name, true).setSortLoop(loopState)}));
        }
        // 表头数据更新
        fixedHeaders.set(fixedHeader);
        scrollHeaders.set(scrollHeader);


        fixedCells.set(fixedCell);
        scrollCells.set(scrollCell);

        // Reports the default sort column, fields[1], after the headers are published.
        if (fieldListener != null) {
            fieldListener.onFieldSelected(fields[1]);
        }
    }

    /**
     * A null date leaves the previous trade day in place.
     */
    public void setTradeDate(Date date) {
        if (date == null) {
            return;
        }
        tradeDayMillis = date.getTime();
    }

    /**
     * Sends onToggled(false) to the refresh listener first; only a reply that produces rows sends
     * true again.
     */
    public void loadData() {
        if (refreshListener != null) {
            refreshListener.onToggled(false);
        }

        String url = "https://api.stocks.example/longhu/stock/index";
        CachedApiRequest request = new CachedApiRequest(vmTag).setUrl(url);
        // With no trade day yet, the first request leaves out the tradeDay parameter.
        if (tradeDayMillis > 0) {
            request.addParam("tradeDay", DateUtils.formatDay(tradeDayMillis));
        }
        request.addParam("tabType", tabTypeMap.get(selectedTab));

        TypeToken<ComResp<GeGuRespData>> typeToken = new TypeToken<ComResp<GeGuRespData>>() {
        };
        compose(request.post()
                .flatMap(new ComRespMapper(typeToken.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<GeGuRespData>>() {
                    @Override
                    public void onNext(ComResp<GeGuRespData> geGuRespDataComResp) {
                        // Set before any early return, so a null reply or a null detail still ends
                        // the loading state.
                        loadState.set(64);

                        if (geGuRespDataComResp == null) {
                            return;
                        }
                        if (geGuRespDataComResp.detail == null) {
                            return;
                        }
                        int top = geGuRespDataComResp.detail.numberTop;
                        topNumber.set(String.valueOf(top));

                        // The trade date is in epoch millis. A positive one is broadcast with type
                        // 1, then reformatted from DateUtils.dayFormat to yyyy-MM-dd.
                        long tradeDate = geGuRespDataComResp.detail.tradeDate;
                        if (tradeDate > 0) {
                            TimeUpdateEvent event = new TimeUpdateEvent(1, tradeDate);
                            EventBus.instance.post(event);

                            String date = DateUtils.formatMillis(tradeDate, DateUtils.dayFormat);
                            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");

                            String strDate = "";
                            try {
                                strDate = fmt.format(DateUtils.dayFormat.parse(date));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Only the first dated reply sets the dates, because selectedDate is
                            // non-empty after that. Later loads then send its tradeDayMillis.
                            if (!TextUtils.isEmpty(strDate) && TextUtils.isEmpty(selectedDate)) {
                                latestDate = strDate;
                                dateLabel.set(strDate);
                                selectedDate = strDate;
                                setTradeDate(new Date(tradeDate));
                            }
                        }


                        List<GeGuItem> items = geGuRespDataComResp.detail.tabTypeList;
                        // An empty list returns before the clears, so goodsMap, goodsList and
                        // emptyState keep their previous values.
                        if (ArrayUtils.isEmptyList(items)) {
                            return;
                        }


                        // Clears both collections so rows from an earlier tab or day do not
                        // linger.
                        goodsMap.clear();
                        goodsList.clear();

                        GeGuItem item;
                        GeGuItem.StockInfo stockInfo;

                        for (int i = 0; i < items.size(); i++) {
                            item = items.get(i);
                            stockInfo = item.stockInfo;
                            // Rows without stock info are skipped and get no Goods.
                            if (stockInfo == null) {
                                continue;
                            }

                            int exchange = stockInfo.exchange; //交易所
                            long category = stockInfo.category; //分类
                            int stockId = stockInfo.id; //股票ID
                            String stockCode = stockInfo.code; //股票代码
                            String stockName = stockInfo.name; //股票名称
                            String hotSpot = item.hot; //热点
                            String lianBanTag = item.tag; //连板标签
                            List<String> brokerTags = item.yybTag; //龙虎榜标签(营业部)
                            String twoLinkTag = item.twoLinkPlateTag; //连板二标签
                            long lhjme = item.netSum; //净买额

                            Goods goods = new Goods(stockId, stockName);
                            goods.setExchange(exchange);
                            goods.setCategory(category);
                            goods.setValue(Field.CODE.param, stockCode);
                            goods.setValue(Field.PATTERNERMAKE_HOTPOINT.param, hotSpot);
                            goods.setValue(Field.LINKBOARD3TAG.param, lianBanTag);
                            goods.setValue(Field.LONGHUJME.param, String.valueOf(lhjme));
                            goods.setValue(Field.LONGHUTWOBOARD.param, twoLinkTag);
                            // Only the first broker tag is kept; a null or empty list stores an
                            // empty string.
                            goods.setValue(Field.LONGHUYYB.param, ArrayUtils.isEmptyList(brokerTags) ? "" : brokerTags.get(0));
                            // Stores showAll as text at load time; a later change to showAll does
                            // not update these rows.
                            goods.setValue(Field.LONGHUISALL.param, String.valueOf(showAll));


                            // A repeated stock id replaces the earlier Goods in goodsMap, but both
                            // entries stay in goodsList.
                            goodsMap.put(goods.getGoodsId(), goods);
                            goodsList.add(goods);
                        }

                        if (!ArrayUtils.isEmptyList(goodsList) && refreshListener != null) {
                            refreshListener.onToggled(true);
                        }

                        // 1 when no row survived the loop, 2 otherwise.
                        emptyState.set(ArrayUtils.isEmptyList(goodsList) ? 1 : 2);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // Based on goodsList, which still holds whatever an earlier reply staged.
                        loadState.set(64);
                        emptyState.set(ArrayUtils.isEmptyList(goodsList) ? 1 : 2);
                    }
                }));
    }


    /**
     * Needs a prior loadData that produced rows; with an empty goodsMap it does nothing.
     */
    public void requestSortedList() {
        if (goodsMap.size() <= 0) return;

        goodsIds = new int[goodsMap.size()];
        // SparseArray keeps its keys ascending, so the ids go out sorted by id.
        for (int i = 0; i < goodsMap.size(); i++) {
            goodsIds[i] = goodsMap.keyAt(i);
        }

        if (goodsIds == null || goodsIds.length == 0) {
            return;
        }

        SortedListRequest.SortedList_Request req = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList custom = new SortedListRequest.SortedList_Request.GoodsList();
        custom.goodsId = goodsIds;
        req.setCustom(custom);

        req.fieldsId = buildFieldIds();

        // The limit equals the id count, so every requested stock can come back.
        req.setLimitSize(goodsIds.length);
        RxRequest br = new RxRequest<>();
        br.setProtocolId("2100");
        br.setProtobufBody(req);
        br.setContentType("application/x-protobuf-v3");

        // GoodsResponseMapper runs with goodsMap on the computation scheduler; the results are
        // handled on the main thread.
        compose(requestBusiness(br)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsResponseMapper(goodsMap))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        loadState.set(64);
                    }

                    @Override
                    public void onNext(List<Goods> goods) {
                        // The emitted list is not read here; the rows come from goodsList or from
                        // the adapter.
                        loadState.set(64);

                        // A non-empty goodsList means a fresh loadData has staged rows. They are
                        // sorted, moved into a new adapter, and the staging list is cleared. The
                        // next call then takes the else branch and re-sorts the adapter's rows in
                        // place, for instance after sortField or sortOrder changes.
                        if (!ArrayUtils.isEmptyList(goodsList)) {
                            sortGoodsList(goodsList);
                            listAdapter.set(new GoodRecyclerAdapter(getApplication()));
                            listAdapter.get().items.addAll(goodsList);
                            goodsList.clear();

                            listAdapter.get().setOnItemClickListener(new RecyclerItemAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int i) {
                                    // 前两行免费查看，其余需要权限
                                    if (i == 0 || i == 1 || showAll || Auth.checkPermission("longhubang")) {
                                        trackStockClick(i);
                                        openStockPage(i);
                                    } else {
                                        // Rows from index 2 on, without the permission, log an
                                        // event and open the pay page instead of the stock page.
                                        if (!showAll) {
                                            UBLogger.logEvent("lh_gegu_leaguer");
                                            PayNavigator.openHuiyuanPayFromCurrent();
                                        }
                                    }
                                }
                            });
                        }else {
                            sortGoodsList(listAdapter.get().items);
                        }

                        // Notifies in both branches, so a re-sort of existing rows is shown too.
                        listAdapter.get().notifyDataSetChanged();
                    }
                }));
    }

    public void setFieldListener(FieldSelectListener fieldListener) {
        this.fieldListener = fieldListener;
    }

    public void setRefreshListener(BoolListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Sorts in place; a sortOrder of 0 or an empty list leaves the order alone.
     */
    public void sortGoodsList(List<Object> list) {
        if (sortOrder == 0) {
            return;
        }
        if (ArrayUtils.isEmptyList(list)) {
            return;
        }
        ListSorter.sortByField(sortField, list, sortOrder);
    }
}
