/*
 * Drives a scrollable stock table for a stock-picking screen, in two modes chosen by tsType.
 * readArguments supplies title, modelId, tsType and sortOrder; loadData turns the date text into a
 * yyyyMMdd integer and asks the server for either a template's picks (tsType 1) or a model's
 * matches (tsType 2). Each list reply fills goodsIds, adds the matching local database Goods rows
 * to the adapter, then calls requestGoodsList to fetch a 15-row page of quote fields that
 * overwrites those rows in place. The list replies also set dateText, lastDate, startDateText and
 * tipText, and the calendar getters read those values back.
 */
package cn.galvizo.level2.intelligentxuangu.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.intelligentxuangu.pojo.ProtoRes;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.DataUtils;
import data.Field;
import data.Goods;

import json.ComRespMapper;
import json.GoodsListMapper;
import json.ProtoResponseMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import nano.PickStockResponse;
import nano.SortedListRequest;
import nano.SpecialStockRequest;
import nano.SpecialStockResponse;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XgProtoTypeViewModel extends BaseViewModel {

    /**
     * Both list requests set this to 64 in their success and error handlers; no other value is
     * assigned in this class.
     */
    public ObservableIntX loadingState = new ObservableIntX();
    /**
     * Holds the count of picked stocks shown to the user, rewritten after every list reply or
     * error.
     */
    public ObservableField<String> tipText = new ObservableField<>();
    /**
     * loadData reads this as the chosen trade date and parses it with the yyyy-MM-dd pattern; list
     * replies write it only when the server's date is not "0".
     */
    public ObservableField<String> dateText = new ObservableField<>();

    /**
     * Sets the column order: fields[0] sits in the fixed left column beside the name, and the
     * other eleven scroll. buildFieldIds sends these same ids to the server.
     */
    public Field[] fields = new Field[]{
            Field.PRICE, Field.ZD, Field.ZF,
            Field.HS, Field.ZS, Field.ZJE, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5,
            Field.HS5, Field.ZSZ};
    public Field sortField = Field.ZF;
    /**
     * 1 means ascending and -1 descending; 0 makes requestGoodsList omit the sort option.
     */
    public int sortDirection = -1;
    /**
     * Begin position for the quote page; nothing in this class changes it from 0.
     */
    public int pageOffset = 0;

    /**
     * Starts true and is set true again whenever a quote page arrives.
     */
    public boolean dataLoaded = true;

    public GoodRecyclerAdapter adapter;
    public ArrayList<CellSpec> headerCells;
    public ArrayList<CellSpec> fieldHeaderCells;
    public ArrayList<CellSpec> leftCells;
    public ArrayList<CellSpec> fieldCells;
    public String title, sortOrder;
    private String modelId;
    public int tsType;
    /**
     * Written together with dateText from list replies; getRecentCalendar parses it.
     */
    public String lastDate;//最后更新时间
    /**
     * The three calendars are cloned from one instance in the constructor, so each getter mutates
     * its own object but keeps the construction-time time of day.
     */
    private Calendar todayCalendar;
    private Calendar recentCalendar;

    private Calendar startCalendar;
    /**
     * Set only by a list reply to a request made with date 0; getStartCalendar splits it, so it
     * must be set before that call.
     */
    private String startDateText;

    public static final TimeZone GMT8_ZONE = TimeZone.getTimeZone("GMT+8");

    /**
     * Creates the adapter before initCells so the table specs and the data holder exist as soon as
     * the model does.
     */
    public XgProtoTypeViewModel(@NonNull Application application) {
        super(application);
        adapter = new GoodRecyclerAdapter(application);
        todayCalendar = Calendar.getInstance();
        recentCalendar = (Calendar) todayCalendar.clone();
        startCalendar = (Calendar) todayCalendar.clone();

        initCells();
    }

    /**
     * Returns every entry of fields followed by six fixed ids. With the current 12 fields the
     * array has 18 entries: indices 0 to 11 come from fields, 12 is NAME, 13 CODE, 14 CLOSE, 15
     * SYL, 16 ZLJM and 17 RZRQ.
     */
    private int[] buildFieldIds() {
        int[] ret = new int[fields.length + 6];
        for (int i = 0; i < fields.length; i++) {
            ret[i] = fields[i].param;
        }
        ret[fields.length] = Field.NAME.param;//名称
        ret[fields.length + 1] = Field.CODE.param;//代码
        ret[fields.length + 2] = Field.CLOSE.param;
        ret[fields.length + 3] = Field.SYL.param;
        ret[fields.length + 4] = Field.ZLJM.param;
        ret[fields.length + 5] = Field.RZRQ.param;
        return ret;
    }

    /**
     * Replaced by each list reply; requestGoodsList returns early while it is null or empty.
     */
    private int[] goodsIds;

    private RefreshListener listener;

    /**
     * Every cell is a quarter of the screen width, so on a 1080-pixel screen each column is 270
     * pixels. The left and header lists each get a name column plus fields[0]; the scrolling lists
     * get fields[1] onward, one data cell and one header cell per field.
     */
    private void initCells() {

        headerCells = new ArrayList<>();
        fieldHeaderCells = new ArrayList<>();
        leftCells = new ArrayList<>();
        fieldCells = new ArrayList<>();
        //屏幕宽度
        final float width = DisplayUtil.getInstance().screenWidth() / 4f;
        leftCells.add(new CellSpec(null, CellNameId.class, width));
        leftCells.add(new CellSpec(fields[0], CellText.class, width));

        headerCells.add(new CellSpec(Field.NAME, CellHeader.class, width, new CellHeader.HeaderParam("名称", false)));
        headerCells.add(new CellSpec(fields[0], CellHeader.class, width));

        for (int i = 1; i < fields.length; i++) {
            fieldCells.add(new CellSpec(fields[i], CellText.class, width));
            fieldHeaderCells.add(new CellSpec(fields[i], CellHeader.class, width));
        }
    }

    /**
     * Looks the id up in the local code table; callers skip a null result, so unknown ids produce
     * no row.
     */
    private Goods queryGoods(int id) {
        return DbManager.getInstance().getSQLiteDBHelper().getGoodsById(id);
    }

    /**
     * Maps the sortOrder string to a direction, leaving sortDirection unchanged for any other
     * value. It then swaps sortField for the entry in fields with the same param, so later
     * comparisons and requests use that instance; with no match, sortField stays as it was.
     */
    public void updateSortState() {
        if (!TextUtils.isEmpty(sortOrder)) {
            if (sortOrder.equals("acsent_sort")) {
                sortDirection = 1;
            } else if (sortOrder.equals("desend_sort")) {
                sortDirection = -1;
            }
        }
        for (int i = 0; i < fields.length; i++) {
            if (sortField.param == fields[i].param) {
                sortField = fields[i];
            }
        }
    }

    /**
     * Splits startDateText on "-" and applies year, month and day in GMT+8. If there are fewer
     * than three parts, the calendar is returned unchanged. A month part of 03 becomes index 2
     * because Calendar months count from 0.
     */
    public Calendar getStartCalendar() {
        String[] array = startDateText.split("-");
        startCalendar.setTimeZone(GMT8_ZONE);
        if (array != null && array.length > 2) {
            int year = Integer.valueOf(array[0]);
            int month = Integer.valueOf(array[1]);
            int day = Integer.valueOf(array[2]);
            // The guard stops a month part of 0 from becoming -1.
            if (month > 0) {
                month = month - 1;
            }
            startCalendar.set(year, month, day);
        }
        return startCalendar;
    }

    /**
     * Returns null while lastDate is empty. Otherwise it parses and re-formats lastDate with
     * yyyy-MM-dd to normalise it, then splits it the same way as getStartCalendar.
     */
    public Calendar getRecentCalendar() {
        if (TextUtils.isEmpty(lastDate))
            return null;
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = simpleDateFormat.parse(lastDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String lastTimeText = simpleDateFormat.format(date);
        String[] array = lastTimeText.split("-");

        recentCalendar.setTimeZone(GMT8_ZONE);
        if (array != null && array.length > 2) {
            int year = Integer.valueOf(array[0]);
            int month = Integer.valueOf(array[1]);
            int day = Integer.valueOf(array[2]);
            if (month > 0) {
                month = month - 1;
            }
            recentCalendar.set(year, month, day);
        }

        return recentCalendar;
    }


    /**
     * Sets the calendar to the constant year, month index and day written in the call, not the
     * current date, keeping the time of day from construction.
     */
    public Calendar getTodayCalendar() {
        todayCalendar.setTimeZone(GMT8_ZONE);
        todayCalendar.set(2018, 10, 27);
        return todayCalendar;
    }

    /**
     * The listener is notified before loadData starts, so onComplete runs before any reply
     * arrives.
     */
    public void refresh() {
        if (listener != null) {
            listener.onComplete();
        }
        loadData();
    }

    /**
     * Keys that are absent leave earlier values in place; if type_ts_xt is missing, tsType stays 0
     * and loadData requests nothing.
     */
    public void readArguments(Bundle arguments) {
        if (arguments.containsKey("keytitle")) {
            title = arguments.getString("keytitle");
        }
        if (arguments.containsKey("modelId")) {
            modelId = arguments.getString("modelId");
        }
        if (arguments.containsKey("type_ts_xt")) {
            tsType = arguments.getInt("type_ts_xt");
        }
        if (arguments.containsKey("acsent_desend_sort")) {
            sortOrder = arguments.getString("acsent_desend_sort");
        }
    }

    /**
     * Fetches quotes again for the current page without repeating the list request, so goodsIds
     * must already be filled.
     */
    public void reload() {
        requestGoodsList(pageOffset);
    }

    /***
     *
     *
     * 两种类别
     * 一种 通过交易选股获取到的股票列表
     * 二种 通过模型匹配的股票列表
     */
    public void loadData() {
        // Cleared first so that the list reply appends to an empty adapter instead of adding to
        // old rows.
        adapter.items.clear();
        String tradeDate = dateText.get();
        // date stays 0 when the text is empty or cannot be parsed; a request with 0 makes the
        // reply record its date as startDateText.
        int date = 0;
        if (!TextUtils.isEmpty(tradeDate)) {
            String format = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Date d = null;
            try{
                d = simpleDateFormat.parse(tradeDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Re-formats the parsed date as yyyyMMdd, so text in yyyy-MM-dd form becomes an
            // eight-digit integer. If parsing failed, "0" gives 0.
            String f2 = "yyyyMMdd";
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(f2);
            String tradeDate2 = "0";
            if (d != null) {
                tradeDate2 = simpleDateFormat2.format(d);
            }
            if (!TextUtils.isEmpty(tradeDate2) && TextUtils.isDigitsOnly(tradeDate2)) {
                date = Integer.valueOf(tradeDate2);
            }
        }

        // Any tsType other than 1 or 2 sends no request and leaves the adapter empty.
        if (tsType == 1) {
            requestSpecialStocks(date);
        } else if (tsType == 2) {
            requestModelStocks(date);
        }
    }

    /**
     * Asks for quotes on the stocks in goodsIds, starting at offset, sorted server-side by
     * sortField when a direction is set.
     */
    public void requestGoodsList(final int offset) {
        if (goodsIds == null || goodsIds.length == 0) {
            //没有匹配到股票
            return;
        }
        SortedListRequest.SortedList_Request req = new SortedListRequest.SortedList_Request();
        req.setBeginPosition(offset);
        SortedListRequest.SortedList_Request.GoodsList list = new SortedListRequest.SortedList_Request.GoodsList();
        list.goodsId = goodsIds;
        req.setCustom(list);
        if (sortDirection != 0) {
            SortedListRequest.SortedList_Request.SortOptions options = new SortedListRequest.SortedList_Request.SortOptions();
            options.setSortField(sortField.param);
            options.setSortAsce(sortDirection == 1);
            req.sortOption = options;
        }
        req.fieldsId = this.buildFieldIds();
        // The page size is fixed at 15 rows per request.
        req.setLimitSize(15);

        RxRequest rx = new RxRequest<>();
        rx.setProtocolId("2100");
        rx.setProtobufBody(req);
        rx.setContentType("application/x-protobuf-v3");
        // Decoding runs on the computation scheduler, and the subscriber runs on the main thread
        // because it changes adapter items.
        this.compose(this.requestBusiness(rx)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<Goods> goods) {
                        dataLoaded = true;

                        // Only positions already in the adapter are overwritten. With offset 0, 10
                        // rows and 15 quotes returned, rows 0 to 9 are replaced and the last five
                        // quotes are dropped.
                        int size = adapter.items.size();
                        for (int i = 0; i < goods.size(); i++) {
                            if (offset + i < size) {
                                adapter.items.set(offset + i, goods.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
    }


    /**
     * @param date 交易日（yyyyMMdd），为 0 时记录返回的日期为起始日期
     */
    public void requestModelStocks(final int date) {
        // Exceptions from put are swallowed, so a failed put sends a body missing that key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", UserInfo.instance.id);
            jsonObject.put("token", YMUser.instance.token);
            jsonObject.put("model", modelId);
            jsonObject.put("date", date);
        } catch (Exception e) {

        }

        RxRequest rx = new RxRequest<>();
        rx.setProtocolId("5200");
        rx.setJsonBody(jsonObject.toString());
        rx.setContentType("application/json");

        this.compose(this.requestBusiness(rx)
                .observeOn(Schedulers.computation())
                .flatMap(new ComRespMapper(new TypeToken<ComResp<ProtoRes>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<ComResp<ProtoRes>>() {

                    @Override
                    public void onNext(ComResp<ProtoRes> input) {
                        loadingState.set(64);
                        ProtoRes protoRes = input.detail;
                        int size = 0;
                        if (protoRes != null) {
                            if (!ArrayUtils.isEmptyList(protoRes.list)) {
                                size = protoRes.list.size();
                                // goodsIds is sized to the full server list, even though ids with
                                // no local Goods add no adapter row.
                                goodsIds = new int[size];
                                for (int i = 0; i < size; i++) {
                                    ProtoRes.ListData data = protoRes.list.get(i);
                                    goodsIds[i] = data.id;
                                    Goods goods = queryGoods(goodsIds[i]);
                                    if (goods != null)
                                        adapter.items.add(goods);
                                }
                                adapter.notifyDataSetChanged();
                                // Quotes are requested only after the rows exist, because the
                                // quote handler only replaces existing positions.
                                requestGoodsList(pageOffset);
                            } else {
                                adapter.items.clear();
                                adapter.notifyDataSetChanged();
                            }


                            //解析从服务器返回的日期
                            String format = "yyyy-MM-dd";
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                            // A timestamp of 0 stays as the text "0", which marks no date. Any
                            // other value is formatted as epoch milliseconds into yyyy-MM-dd.
                            String dataTxt = protoRes.timestamp + "";
                            if (!"0".equals(dataTxt)) {
                                try {
                                    dataTxt = simpleDateFormat.format(Long.valueOf(protoRes.timestamp));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // A request made with date 0 is the initial load, so its returned date
                            // becomes startDateText for getStartCalendar.
                            if(date == 0){
                                startDateText = dataTxt;
                            }
                            if(!"0".equals(dataTxt)){
                                dateText.set(dataTxt);
                                lastDate = dataTxt;
                            }
                            // Counts ids from the server, not rows found in the local table.
                            tipText.set("入选" + size + "只股票");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the tip shows how many rows the adapter holds.
                        super.onError(e);
                        loadingState.set(64);
                        adapter.notifyDataSetChanged();
                        tipText.set("入选" + adapter.items.size() + "只股票");
                    }
                }));
    }


    /**
     * Requests the picks for the template named by title on the given trade date, with 0 sent as
     * is when no date was chosen.
     */
    public void requestSpecialStocks(final int date) {
        final SpecialStockRequest.SpecialStock_Request req = new SpecialStockRequest.SpecialStock_Request();
        req.setTemplateName(title);
        req.setTradeDate(date);
        RxRequest rx = new RxRequest<>();
        rx.setProtocolInfo(new ProtocolInfo("pick", "8900"));
        rx.setProtobufBody(req);
        rx.setContentType("application/x-protobuf-v3");
        this.compose(this.requestBusiness(rx)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(SpecialStockResponse.SpecialStock_Response.class))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<RxRequest<SpecialStockResponse.SpecialStock_Response>>() {
                    @Override
                    public void onNext(RxRequest<SpecialStockResponse.SpecialStock_Response> input) {
                        loadingState.set(64);
                        SpecialStockResponse.SpecialStock_Response resp = input.getResult();
                        if (resp != null) {
                            PickStockResponse.PickStock_Response pickStock = resp.output;
                            if (pickStock != null) {
                                PickStockResponse.PickStock_Response.Result_Data[] datas = pickStock.outputParam;

                                if (datas != null && datas.length > 0) {
                                    goodsIds = new int[datas.length];
                                    for (int i = 0; i < datas.length; i++) {
                                        PickStockResponse.PickStock_Response.Result_Data data = datas[i];
                                        goodsIds[i] = data.getStock();
                                        data.getName();
                                        data.getCode();
                                        data.getExchange();
                                        data.getCategory();
                                        data.getSession();
                                        Goods goods = queryGoods(goodsIds[i]);
                                        if (goods != null) {
                                            adapter.items.add(goods);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    requestGoodsList(pageOffset);
                                } else {
                                    adapter.items.clear();
                                    adapter.notifyDataSetChanged();
                                }


                                //解析接口返回的交易日
                                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMdd");
                                // The trade date arrives as a yyyyMMdd integer; if parsing fails,
                                // dateRetTxt stays empty.
                                String tradeDateStr = String.valueOf(pickStock.getTradeDate());
                                Date date1 = null;
                                try {
                                    date1 = simpleDateFormat1.parse(tradeDateStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String dateRetTxt = "";
                                if(date1 != null){
                                    dateRetTxt = DataUtils.FORMAT_yyMMdd.format(date1);
                                }
                                if(date == 0){
                                    startDateText = dateRetTxt;
                                }
                                // The "0" check is made on the raw trade date, so a non-zero value
                                // that failed to parse still writes the empty dateRetTxt.
                                if(!"0".equals(tradeDateStr)){
                                    dateText.set(dateRetTxt);
                                    lastDate = dateRetTxt;
                                }
                                // Uses the total reported by the server, which may differ from the
                                // number of returned entries or adapter rows.
                                int total1 = pickStock.getTotalSize();
                                tipText.set("入选" + total1 + "只股票");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingState.set(64);
                        adapter.notifyDataSetChanged();
                        tipText.set("入选" + adapter.items.size() + "只股票");
                    }
                }));
    }


    /**
     * Only one listener is kept; a later call replaces it, and null turns off the refresh
     * callback.
     */
    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public interface RefreshListener {
        void onComplete();
    }
}
