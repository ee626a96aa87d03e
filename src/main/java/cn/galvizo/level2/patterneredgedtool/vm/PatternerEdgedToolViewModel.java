/*
 * Drives a stock table with eight tabs. A tab click picks a three-field column set, rebuilds the
 * headers with buildHeaders and calls requestData. requestData posts the date and a tab filter,
 * then turns the reply into summary figures and one Goods row per stock. Rows are kept both in
 * goodsMap, keyed by stock id, and in goodsList. requestSortedQuotes later fetches quotes for
 * every id in goodsMap, sorts the rows by sortField and sortOrder, and moves them into a fresh
 * adapter. Dates are held as yyyy-MM-dd strings and as a compact number, and three reused Calendar
 * objects are reset from those strings on each getter call.
 */
package cn.galvizo.level2.patterneredgedtool.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.PatternerHeader;
import cn.galvizo.hvscroll.cell.PatternerCellNameId;
import cn.galvizo.hvscroll.cell.PatternerTxt;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.patterneredgedtool.adapter.PatternerEdgedToolAdapter;
import cn.galvizo.level2.patterneredgedtool.util.GoodsSorter;
import cn.galvizo.level2.patterneredgedtool.callback.BoolListener;
import cn.galvizo.level2.patterneredgedtool.callback.FieldListener;
import cn.galvizo.level2.patterneredgedtool.callback.IndexFilter;
import cn.galvizo.level2.patterneredgedtool.mapper.GoodsResponseMapper;
import cn.galvizo.level2.patterneredgedtool.pojo.PatternerDatas;
import cn.galvizo.level2.patterneredgedtool.pojo.PatternerHeadInfo;
import cn.galvizo.level2.patterneredgedtool.pojo.PatternerStock;
import cn.galvizo.level2.patterneredgedtool.pojo.PatternerTag;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import json.ComRespMapper;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static data.Field.*;

public class PatternerEdgedToolViewModel extends BaseViewModel {
    public String toolName = "打板利器";
    /**
     * 月份名称
     */
    public String[] chineseMonths = new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /**
     * buildHeaders matches field aliases against this label. The ZF entry in jjFields carries it,
     * so that column shows this text instead of the field's own name.
     */
    private final String realtimeRiseName = "实时涨幅";

    /**
     * Each array below is the column set for one tab, chosen by index in tabClickListener: base 0,
     * fd 1, fb 2, jj 3, kb 4, dt 5, dragon 6, jd 7. The first entry sits beside the name column
     * and becomes the default sort field. buildFieldIds appends five more fields to the set when
     * requesting quotes.
     */
    private Field[] baseFields = new Field[]{ZF, PATTERNERMAKE_ZT_TIME, PRICE};

    private Field[] fdFields = new Field[]{ZF, PATTERNERMAKE_FDJE, PATTERNERMAKE_FB_TIME};

    private Field[] fbFields = new Field[]{PATTERNERMAKE_FB_TIME, PATTERNERMAKE_FDJE, PRICE};

    private Field[] jjFields = new Field[]{PATTERNERMAKE_JJZF, PATTERNERMAKE_ZTWME, ZF.alias(realtimeRiseName)};

    private Field[] kbFields = new Field[]{ZF, PRICE, PATTERNERMAKE_KBZF};

    private Field[] dtFields = new Field[]{ZF, PATTERNERMAKE_DTWME, PRICE};

    private Field[] dragonFields = new Field[]{ZF, ZHANGSU, PATTERNERMAKE_HEADER_DRAGON};

    private Field[] jdFields = new Field[]{ZF, ZHANGSU, PATTERNERMAKE_JDZF};

    private BoolListener loadingListener;

    private IndexFilter clickFilter;

    private String nameTitle = "名称";

    public ObservableField<PatternerEdgedToolAdapter> contentAdapter = new ObservableField<>();

    public ObservableField<ArrayList<CellSpec>> nameHeaders = new ObservableField<>();

    public ObservableField<ArrayList<CellSpec>> fieldHeaders = new ObservableField<>();

    public ObservableField<ArrayList<CellSpec>> nameCells = new ObservableField<>();

    public ObservableField<ArrayList<CellSpec>> fieldCells = new ObservableField<>();

    /**
     * Column set of the selected tab; it starts as baseFields to match selectedTab 0.
     */
    public Field[] currentFields = baseFields;

    /**
     * Field handed to GoodsSorter. buildHeaders resets it to the tab's first field only when no
     * tabChangeListener is set.
     */
    public Field sortField = ZF;

    /**
     * Direction handed to GoodsSorter. A value of 0 makes sortGoods skip sorting, and every tab
     * that reloads resets it to -1.
     */
    public int sortOrder = -1;

    public int sortType = 0;

    public ObservableField<String> monthText = new ObservableField<>();

    public ObservableField<String> dayText = new ObservableField<>();

    /**
     * Zero-based tab index set by tabClickListener. requestData sends it plus one as filterId, so
     * tab 0 is filter 1.
     */
    public int selectedTab;
    /**
     * Today's compact date string parsed to a long; requestData sends it as the date parameter.
     */
    public ObservableLong timestamp = new ObservableLong();

    public ObservableField<PatternerHeadInfo> headInfo = new ObservableField<>();
    /**
     * Its keys are the id list for requestSortedQuotes, so it stays filled after goodsList is
     * handed to the adapter. A repeated stock id overwrites the earlier map entry, while goodsList
     * keeps both rows.
     */
    public SparseArray<Goods> goodsMap = new SparseArray<>();
    /**
     * Rows waiting for their first quote reply. requestSortedQuotes moves them into a new adapter
     * and empties this list.
     */
    public List<Object> goodsList = new ArrayList<>();
    /**
     * Set to 64 whenever a request finishes or fails.
     */
    public ObservableIntX loadState = new ObservableIntX();
    /**
     * Set to 1 when a reply or error leaves goodsList empty, and to 2 otherwise.
     */
    public ObservableIntX emptyState = new ObservableIntX();
    /**
     * yyyy-MM-dd string that isDateChanged compares with currentDate.
     */
    public String selectedDate;
    /**
     * Fixed at construction; it is the source for getCurrentCalendar and getSixMonthsCalendar.
     */
    private String currentDate;

    /**
     * Each getter reuses its Calendar and overwrites the date on every call, so a caller holding a
     * returned instance sees later changes.
     */
    private Calendar selectedCalendar;
    private Calendar currentCalendar;
    private Calendar sixMonthsCalendar;

    private FieldListener tabChangeListener;
    public final static TimeZone CHINA_TIME_ZONE = TimeZone.getTimeZone("GMT+8");

    /**
     * Finds the clicked tab's position by walking the rows of tabs under linTitles and counting
     * TextViews in order. With four tabs per row, the first tab of the second row gets index 4.
     * Clicks on views outside that layout change nothing. Every child is cast directly to
     * LinearLayout or TextView.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            // The event is logged before any layout check, so clicks outside linTitles are
            // recorded too.
            UBLogger.logEventWithAttr("patterner_but", textView.getText().toString());
            ViewParent parent = v.getParent();

            if (parent instanceof LinearLayout) {
                parent = ((LinearLayout) parent).getParent();

                if (parent instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) parent;

                    if (linearLayout.getId() == R.id.linTitles) {
                        // Starts at -1 because it is incremented before each comparison, which
                        // gives the first tab index 0.
                        int index = -1;
                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(j);

                            for (int i = 0; i < linearLayout1.getChildCount(); i++) {
                                index++;
                                TextView view = (TextView) linearLayout1.getChildAt(i);
                                if (view.equals(v)) {
                                    // An index above 7 changes selectedTab but keeps the previous
                                    // currentFields.
                                    selectedTab = index;
                                    view.setSelected(true);
                                    if (selectedTab == 0) {
                                        currentFields = baseFields;
                                    } else if (selectedTab == 1) {
                                        currentFields = fdFields;
                                    } else if (selectedTab == 2) {
                                        currentFields = fbFields;
                                    } else if (selectedTab == 3) {
                                        currentFields = jjFields;
                                    } else if (selectedTab == 4) {
                                        currentFields = kbFields;
                                    } else if (selectedTab == 5) {
                                        currentFields = dtFields;
                                    } else if (selectedTab == 6) {
                                        currentFields = dragonFields;
                                    } else if (selectedTab == 7) {
                                        currentFields = jdFields;
                                    }

                                    // Tab 0 always reloads. Other tabs reload only when no
                                    // clickFilter is set or the filter accepts the index. A
                                    // rejected tab still updates selectedTab and currentFields, so
                                    // the next reload uses them.
                                    if ((clickFilter == null || clickFilter.accept(index)) && (index != 0)) {
                                        sortOrder = -1;
                                        buildHeaders();
                                        requestData(loadingListener);
                                    } else if (index == 0) {
                                        sortOrder = -1;
                                        buildHeaders();
                                        requestData(loadingListener);
                                    }

                                } else {
                                    // Clears every other tab so only the clicked one stays
                                    // selected.
                                    view.setSelected(false);
                                }
                            }
                        }


                    }
                }
            }

        }
    };

    /**
     * 填充head info区域的数据
     */
    private void fillHeadInfo(PatternerDatas data) {

        // A new PatternerHeadInfo is built each time, so no figures from an earlier reply remain.
        // When pjzf is empty, the three average fields stay unset.
        PatternerHeadInfo headInfo = new PatternerHeadInfo();
        headInfo.cbs = String.valueOf(data.cbs);
        headInfo.fbs = String.valueOf(data.fbs);
        headInfo.fbl = DataUtils.formatZDF(data.fbl);

        if (!ArrayUtils.isEmptyMap(data.pjzf)) {
            Map<String, Integer> map = data.pjzf;
            // Reads the keys "cr", "3r" and "zg". For a missing key, String.valueOf turns the null
            // Integer into the text "null" before formatting.
            headInfo.crzf = DataUtils.formatZDF(String.valueOf(map.get("cr")));
            headInfo.srzf = DataUtils.formatZDF(String.valueOf(map.get("3r")));
            headInfo.zg = DataUtils.formatZDF(String.valueOf(map.get("zg")));
        }
        this.headInfo.set(headInfo);
    }

    /**
     * 填充股票info区域的数据
     */
    private void fillGoods(PatternerDatas data) {
        // Only goodsMap is cleared here. goodsList is appended to, so callers clear it first, as
        // requestData's onNext does.
        goodsMap.clear();

        if (!ArrayUtils.isEmptyList(data.blockList)) {
            for (PatternerStock stock : data.blockList) {
                Goods goods = new Goods(stock.stockId, stock.stockName);
                goods.setExchange(stock.exchange);
                goods.setCategory(stock.category);
                goods.setValue(CODE.param, stock.stockCode);
                // Stock values are stored as strings under field param keys, so cells and the
                // sorter read them the same way as quote fields.
                goods.setValue(ZHANGSU.param, String.valueOf(stock.riseSpeed));
                goods.setValue(PATTERNERMAKE_KBZF.param, String.valueOf(stock.kbRiseRatio));
                goods.setValue(PATTERNERMAKE_FDB.param, String.valueOf(stock.fdRatio));
                goods.setValue(PATTERNERMAKE_JJZF.param, String.valueOf(stock.jjRiseRatio));
                goods.setValue(PATTERNERMAKE_JDZF.param, String.valueOf(stock.jdRiseRatio));
                goods.setValue(PATTERNERMAKE_DTWME.param, String.valueOf(stock.dtwme));
                goods.setValue(PATTERNERMAKE_ZTWME.param, String.valueOf(stock.ztwme));
                goods.setValue(PATTERNERMAKE_FB_TIME.param, String.valueOf(stock.fbTime));
                goods.setValue(PATTERNERMAKE_HOTPOINT.param, String.valueOf(stock.hotSpot));
                goods.setValue(HEARD_DRAGON_ID.param, String.valueOf(stock.cockStockId));
                goods.setValue(PATTERNERMAKE_HEADER_DRAGON.param, String.valueOf(stock.cockStockName));
                goods.setValue(HEARD_DRAGON_CODE.param, String.valueOf(stock.cockStockCode));
                goods.setValue(GOODS_DESCRIPTION.param, stock.reason);
                if (!ArrayUtils.isEmptyList(stock.tags)) {
                    String tagColor = "";
                    String tagNames = "";

                    // Each name and type is followed by "#". Tags A of type 1 and B of type 2 give
                    // "A#B#" and "1#2#"; trim removes only whitespace, so the trailing "#" stays.
                    for (PatternerTag tag : stock.tags) {
                        tagNames = tagNames + tag.name + "#";
                        tagColor = tagColor + tag.type + "#";
                    }

                    goods.setValue(TAGS_COLOR_FLAG.param, tagColor.trim());
                    goods.setValue(TAGS_STYLE.param, tagNames.trim());
                }
                goodsMap.put(stock.stockId, goods);
                goodsList.add(goods);
            }
        }
    }

    /**
     * Runs init, so dates, the adapter and the headers exist before any request.
     */
    public PatternerEdgedToolViewModel(@NonNull Application application) {
        super(application);
        init(application);
    }

    private void init(@NonNull Application application) {
        String today = DateUtils.format(DateUtils.currentTime(), DateUtils.compactDateFormat);
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        // The compact date is parsed and reformatted as yyyy-MM-dd. On failure, selectedDate stays
        // null and currentDate copies that null.
        try {
            Date date1 = DateUtils.compactDateFormat.parse(today);
            selectedDate = df1.format(date1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both dates start equal, which keeps isDateChanged false until selectedDate is changed.
        currentDate = selectedDate;
        sixMonthsCalendar = Calendar.getInstance();
        // The clones give each getter its own Calendar, so setting one does not move the others.
        selectedCalendar = (Calendar) sixMonthsCalendar.clone();
        currentCalendar = (Calendar) sixMonthsCalendar.clone();

        // When today is empty, this step is skipped and timestamp keeps its initial value of 0.
        if (!TextUtils.isEmpty(today)) {
            long result = Long.valueOf(today);
            timestamp.set(result);
        }
        monthText.set(getMonthName(today));
        dayText.set(getDayOfMonth(today));
        contentAdapter.set(new PatternerEdgedToolAdapter(application));
        // No tabChangeListener exists yet, so this call sets sortField to currentFields[0].
        buildHeaders();
    }


    /**
     * Reports loading as false to the listener first. Only a reply that yields at least one stock
     * turns it true.
     */
    public void requestData(final BoolListener listener) {

        if (listener != null) {
            listener.onToggled(false);
        }

        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setContentType("application/json");

        compose(new CachedApiRequest(vmTag)
                .setUrl("https://api.example/news/KnockBoard/Index")
                .addParam("date", timestamp.get())
                .addParam("filterId", selectedTab + 1)
                .post()
                .flatMap(new ComRespMapper<ComResp<PatternerDatas>>(new TypeToken<ComResp<PatternerDatas>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<PatternerDatas>>() {
                    @Override
                    public void onNext(ComResp<PatternerDatas> data) {

                        // loadState is set before the null check. A reply without detail therefore
                        // still ends the load but leaves the table, the listener and emptyState
                        // untouched.
                        loadState.set(64);
                        if (data == null || data.detail == null)
                            return;
                        // Old rows are cleared before filling because fillGoods only appends.
                        contentAdapter.get().items.clear();
                        contentAdapter.get().notifyDataSetChanged();

                        goodsList.clear();
                        PatternerDatas content = data.detail;
                        fillHeadInfo(content);
                        fillGoods(content);
                        if (goodsMap.size() > 0) {
                            if (listener != null) {
                                listener.onToggled(true);
                            }

                            // Binds clicks on the current adapter. requestSortedQuotes binds again
                            // after it replaces the adapter.
                            bindAdapterClick();
                        } else {
                            if (listener != null) {
                                listener.onToggled(false);
                            }
                        }

                        emptyState.set(ArrayUtils.isEmptyList(goodsList) ? 1 : 2);
                    }

                    @Override
                 public void onError(Throwable t) {
                     super.onError(t);
                     // On failure, rows already shown stay, and emptyState reflects whatever
                     // goodsList still holds.
                     loadState.set(64);
                     emptyState.set(ArrayUtils.isEmptyList(goodsList) ? 1 : 2);
                     if (listener != null) {
                         listener.onToggled(false);
                     }

                 }
             }));

    }

    /**
     * 用SortedList请求获取排序后的行情数据
     */
    public void requestSortedQuotes(int offset) {
        // Does nothing until requestData has filled goodsMap. SparseArray's keyAt walks keys in
        // ascending order, so the ids go out ordered by stock id, not in server order.
        if (goodsMap.size() <= 0) {
            return;
        }
        int size = goodsMap.size();
        goodsIds = new int[size];

        for (int i = 0; i < goodsMap.size(); i++) {
            goodsIds[i] = goodsMap.keyAt(i);
        }

        if (goodsIds == null || goodsIds.length == 0) return;

        final SortedListRequest.SortedList_Request req = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList custom = new SortedListRequest.SortedList_Request.GoodsList();
        custom.goodsId = goodsIds;
        req.setCustom(custom);
        req.fieldsId = buildFieldIds();

        // The limit equals the id count so the response can cover every row.
        req.setLimitSize(goodsIds.length);

        RxRequest<byte[]> rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2100");
        rxRequest.setProtobufBody(req);
        rxRequest.setContentType("application/x-protobuf-v3");

        // The response is mapped on a computation thread, and the handlers run on the main thread.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsResponseMapper(goodsMap))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        loadState.set(64);
                    }

                    // The mapped list is not read; rows come from goodsList or the adapter. The
                    // first reply after requestData finds goodsList filled, sorts it and moves it
                    // into a new adapter set on contentAdapter. Later replies find goodsList empty
                    // and re-sort the adapter rows in place.
                    @Override
                    public void onNext(List<Goods> list) {
                        loadState.set(64);
                        if (ArrayUtils.isEmptyList(goodsList)) {
                            sortGoods(contentAdapter.get().items);
                        } else {
                            sortGoods(goodsList);
                            contentAdapter.set(new PatternerEdgedToolAdapter(getApplication()));
                            contentAdapter.get().items.addAll(goodsList);

                            goodsList.clear();
                            bindAdapterClick();
                        }

                        contentAdapter.get().notifyDataSetChanged();
                    }
                })
        );
    }

    private int[] goodsIds;

    private int[] buildFieldIds() {
        // Tab fields come first, then five fixed fields. With three tab fields the array has 8
        // slots: 0 to 2 hold the tab fields and 3 to 7 hold NAME, CODE, CLOSE, RZRQ and ZD.
        int[] fieldIds = new int[currentFields.length + 5];

        for (int i = 0; i < currentFields.length; i++) {
            fieldIds[i] = currentFields[i].param;
        }
        fieldIds[currentFields.length] = Field.NAME.param;
        fieldIds[currentFields.length + 1] = Field.CODE.param;
        fieldIds[currentFields.length + 2] = Field.CLOSE.param;
        fieldIds[currentFields.length + 3] = Field.RZRQ.param;
        fieldIds[currentFields.length + 4] = ZD.param;

        return fieldIds;
    }

    public void setClickFilter(IndexFilter filter) {
        this.clickFilter = filter;
    }

    public void setTabChangeListener(FieldListener listener) {
        this.tabChangeListener = listener;
    }

    public void setLoadingListener(BoolListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * 根据当前字段构建表头和单元格
     */
    public void buildHeaders() {
        // Every sortable header gets this as its direction cycle, which starts at the same -1 that
        // tab clicks give sortOrder.
        int[] sortLoop = new int[]{-1, 1};

        ArrayList<CellSpec> nameHeaders = new ArrayList<>();
        ArrayList<CellSpec> fieldHeaders = new ArrayList<>();
        ArrayList<CellSpec> nameCells = new ArrayList<>();
        ArrayList<CellSpec> fieldCells = new ArrayList<>();

        // All columns share one width: screen width minus 14.4dp on each side, split into four.
        // For example, 1080 px at 3 px per dp gives (1080 − 2 × 43.2) / 4 = 248.4 px.
        float avgWidth = (DisplayUtil.getInstance().screenWidth() - DisplayUtil.dpToPx(14.4f) * 2) / 4f;

        // The name section holds the name/id column plus currentFields[0]. The name header's
        // SortOption gets false and no sort loop, while the first field's gets true.
        nameCells.add(new CellSpec(null, PatternerCellNameId.class, avgWidth));
        nameCells.add(new CellSpec(currentFields[0], PatternerTxt.class, avgWidth));
        nameHeaders.add(new CellSpec(NAME, PatternerHeader.class, avgWidth,
                new Object[]{new PatternerHeader.SortOption(nameTitle, false)}));
        nameHeaders.add(
                new CellSpec(currentFields[0], PatternerHeader.class, avgWidth,
                        new Object[]{new PatternerHeader.SortOption(currentFields[0].name, true)
                                .withSortLoop(sortLoop)}
                )
        );
        // Each remaining field gets a cell and a header. The second SortOption argument is false
        // only for the header-dragon column.
        for (int i = 1; i < currentFields.length; i++) {
            fieldCells.add(new CellSpec(currentFields[i], PatternerTxt.class, avgWidth));

            String name = currentFields[i].name;
            if (realtimeRiseName.equals(currentFields[i].alias)) {
                name = currentFields[i].alias;
            }
            boolean shouldDesc = !PATTERNERMAKE_HEADER_DRAGON.name.equals(currentFields[i].name);
            fieldHeaders.add(
                    new CellSpec(currentFields[i], PatternerHeader.class, avgWidth,
                            new Object[]{new PatternerHeader.SortOption(name, shouldDesc).withSortLoop(sortLoop)}
                    )
            );
        }
        this.nameHeaders.set(nameHeaders);
        this.fieldHeaders.set(fieldHeaders);
        this.nameCells.set(nameCells);
        this.fieldCells.set(fieldCells);

        // With a listener, tab 3 reports currentFields[2] (ZF under the real-time rise alias) and
        // every other tab reports its first field, and sortField is left unchanged. Without a
        // listener, sortField is set directly.
        if (tabChangeListener != null) {
            if (selectedTab == 3) {
                tabChangeListener.onFieldSelected(currentFields[2]);
            } else {
                tabChangeListener.onFieldSelected(currentFields[0]);
            }
        } else {
            this.sortField = currentFields[0];
        }
    }

    public void sortGoods(List<Object> list) {
        // A sortOrder of 0 leaves the list in its current order, and an empty or null list is
        // skipped.
        if (sortOrder == 0) {
            return;
        }
        if (ArrayUtils.isEmptyList(list)) {
            return;
        }

        GoodsSorter.sort(sortField, list, sortOrder);
    }

    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * 获取日期中的日
     *
     * @param data "yyyyMMdd"
     */

    public String getDayOfMonth(String data) {
        // Parses a yyyyMMdd string and returns the two-digit day, so day five gives "05". Returns
        // "" when parsing fails.
        String day = "";
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyyMMdd");
        String datetime = data;
        SimpleDateFormat formatDate = new SimpleDateFormat("dd");
        try {
            Date date = inputDate.parse(datetime);
            day = formatDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    public Calendar getCurrentCalendar() {
        // Splits currentDate into year, month and day. The month is lowered by one because
        // Calendar months count from 0, so "07" becomes 6. Time-of-day fields keep the values set
        // at construction.
        String curDate = currentDate;
        String[] dates = curDate.split("-");

        currentCalendar.setTimeZone(CHINA_TIME_ZONE);
        if (dates != null && dates.length > 2) {
            int year = Integer.valueOf(dates[0]);
            int month = Integer.valueOf(dates[1]);
            int day = Integer.valueOf(dates[2]);

            if (month > 0) {
                month = month - 1;
            }

            currentCalendar.set(year, month, day);
        }
        return currentCalendar;
    }

    /**
     * 获取月份名称
     *
     * @param data "yyyyMMdd"
     */

    public String getMonthName(String data) {

        // Drops the leading zero of the two-digit month. For example, "07" becomes 7, then 7 − 1 =
        // 6, which selects 七月. A result below 0 is raised to index 0.
        String monthStr = "";
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyyMMdd");
        String datetime = data;
        SimpleDateFormat formatDate = new SimpleDateFormat("MM");
        try {
            Date date = inputDate.parse(datetime);
            monthStr = formatDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int monthInt = -1;
        if (!TextUtils.isEmpty(monthStr) && monthStr.startsWith("0")) {
            monthStr = monthStr.substring(1);
        }
        monthInt = Integer.valueOf(monthStr) - 1;
        if (monthInt < 0) {
            monthInt = 0;
        }

        return chineseMonths[monthInt];
    }


    public Calendar getSelectedCalendar() {
        // Returns null when no date is selected. Otherwise selectedDate is parsed and reformatted
        // before splitting, then set the same way as in getCurrentCalendar.
        if (TextUtils.isEmpty(selectedDate))
            return null;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式

        Date date = null;
        try {
            date = df.parse(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String curDate = df.format(date);
        String[] dates = curDate.split("-");
        selectedCalendar.setTimeZone(CHINA_TIME_ZONE);

        if (dates != null && dates.length > 2) {
            int year = Integer.valueOf(dates[0]);
            int month = Integer.valueOf(dates[1]);
            int day = Integer.valueOf(dates[2]);

            if (month > 0) {
                month = month - 1;
            }

            selectedCalendar.set(year, month, day);
        }

        return selectedCalendar;
    }

    public Calendar getSixMonthsCalendar() {
        String curDate = currentDate;
        String[] dates = curDate.split("-");

        sixMonthsCalendar.setTimeZone(CHINA_TIME_ZONE);

        if (dates != null && dates.length > 2) {
            int year = Integer.valueOf(dates[0]);
            int month = Integer.valueOf(dates[1]);
            int day = Integer.valueOf(dates[2]);

            if (month > 0) {
                month = month - 1;
            }

            sixMonthsCalendar.set(year, month, day);
        }

        // The date is reset from currentDate before each subtraction, so repeated calls do not
        // move further back. Calendar.add clamps the day, so the 31st minus six months, landing in
        // a 30-day month, gives the 30th.
        sixMonthsCalendar.add(Calendar.MONTH, -6);
        return sixMonthsCalendar;

    }

    public void bindAdapterClick() {
        final PatternerEdgedToolAdapter adapter = contentAdapter.get();

        // The adapter flag follows isDateChanged, so it is true only after selectedDate differs
        // from currentDate.
        adapter.setForceLeaguerItems(isDateChanged());
        adapter.setOnItemClickListener(adapterPosition -> {
            List<Object> items = adapter.items;
            // The name is logged only when the position is within items. The route still opens
            // with all row ids and the clicked position.
            if (items.size() > adapterPosition) {
                UBLogger.logEventWithAttr("patterner_goto_quote", ((Goods) items.get(adapterPosition)).getValue(Field.NAME.param));
            }
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", GoodsIdUtil.toGoodsIds(items))
                    .withParams("currentIndex", adapterPosition)
                    .open();
        });
    }

    public boolean isDateChanged() {
        // True only when both dates are non-empty and differ.
        return !TextUtils.isEmpty(selectedDate) && !TextUtils.isEmpty(getCurrentDate()) && !selectedDate.equals(getCurrentDate());
    }
}
