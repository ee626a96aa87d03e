/*
 * Builds a sectioned list of sector boards for one goods id and feeds it to a data-binding
 * adapter. refresh sends a sorted-list request for up to 100 entries of the group, sorted by ZF
 * descending, and copies the reply into Goods objects. buildGroups then parses each board's
 * embedded JSON of leading stocks on the computation scheduler. Back on the main thread, it
 * rebuilds adapter.datas as a title, a two-column section, a second title, up to two featured
 * two-column items and a three-column tail, adding transparent filler items for uneven counts.
 * viewState is updated after each rebuild or failure, and taps on items open a detail page for the
 * board or stock.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.pojo.GlData;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;

import nano.SortedListRequest;
import nano.SortedListResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GLViewModel extends BaseViewModel {
    /**
     * Fields requested besides NAME, CODE and CLOSE; their order fixes the first positions of the
     * fieldsId array sent in requestSortedList.
     */
    private Field[] columns = new Field[]{Field.PRICE, Field.ZF, Field.ZD, Field.BK_ZFFRIST3};
    public int goodsId;
    public int selectedIndex = -1;

    public DataProvider adapter;
    public OnItemEventListener clickListener;

    /**
     * Set to 1 when adapter.datas is empty and to 2 otherwise, after every rebuild or failed
     * request.
     */
    public ObservableIntX viewState = new ObservableIntX();

    public GLViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {

        clickListener = (view, item, position) -> onItemClick(view, item, position);

        adapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                // Maps each row model to its layout; anything else gets 0.
                if (item instanceof GlTitle)
                    return R.layout.gltitle;
                else if (item instanceof GlGroupColumn2)
                    return R.layout.glgroupcolumn2;
                else if (item instanceof GlGroupColumn3)
                    return R.layout.glgroupcolumn3;
                return 0;
            }
        };
        adapter.registerEventListener(clickListener);
    }

    private void onItemClick(View view, Object item, int position) {
        if (item instanceof GlGroupColumn2) {
            GlGroupColumn2 d = (GlGroupColumn2) item;
            // Filler items keep the default code of 0, so this check leaves them inert to taps.
            if (d.code != 0)
                openDetail(d.code);
        } else if (item instanceof GlGroupColumn3) {
            GlGroupColumn3 d = (GlGroupColumn3) item;
            if (d.code != 0)
                openDetail(d.code);
        }
    }

    /**
     * Returns the change from nOldValue to nNewValue in hundredths of a percent; adding or
     * subtracting 5 before the final division by 10 rounds the last digit away from zero. Example:
     * 100000 to 100015 gives 100000*15/100000 = 15, then (15+5)/10 = 2. Likewise, 100 to 95 gives
     * -5000, then (-5000-5)/10 = -500. A zero old value returns 0 instead of dividing by zero.
     */
    public static int changePercent(long nNewValue, long nOldValue) {
        if (nOldValue == 0)
            return 0;
        long multi = 100000L;
        if (nNewValue > nOldValue)
            return (int) ((multi * (nNewValue - nOldValue) / nOldValue + 5) / 10);
        else if (nNewValue < nOldValue)
            return (int) ((multi * (nNewValue - nOldValue) / nOldValue - 5) / 10);

        return 0;
    }

    private void buildGroups(ArrayList<Goods> list){
        // Parsing runs inside Observable.create on the computation scheduler so the JSON work
        // stays off the main thread; only the finished list crosses back.
        Observable.create((Subscriber<? super List<GlData>> subscriber) -> {
            subscriber.onStart();

            Gson gson = new Gson();
            List<GlData> datas = new ArrayList<>();

            int count = list.size();
            for (int i = 0; i < count; ++i) {
                Goods g = list.get(i);
                // This field holds a JSON array string of the board's leading stocks; each element
                // becomes a GlItemData, kept in the array's order.
                String zf_firsts_json = g.getValue(Field.BK_ZFFRIST3.param);

                JsonParser parser = new JsonParser();
                JsonArray arr = parser.parse(zf_firsts_json).getAsJsonArray();
                int len = arr.size();

                GlData data = new GlData();
                data.stockNameBk = g.getValue(Field.NAME.param);      //板块名称
                data.stockCode = g.getGoodsId();                //板块
                data.bkZdf = g.getValue(Field.ZF.param);
                data.bkZdf = DataUtils.formatZDF(data.bkZdf);
                data.zdfBkColor = ColorUtils.getColorByZD(g, Field.ZF.param);
                data.exchange = g.exchange;
                data.category = g.category;
                for (int k = 0; k < len; ++k) {
                    JsonElement obj = arr.get(k);
                    GlData.GlItemData glItem = gson.fromJson(obj, GlData.GlItemData.class);
                    // Each stock's color comes from its price against its close via changePercent,
                    // not from a separate server field.
                    glItem.zdfColor = ColorUtils.getColorByZD(changePercent(glItem.price, glItem.close));
                    data.list.add(glItem);
                }
                datas.add(data);
            }
            subscriber.onNext(datas);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<GlData>>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        viewState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }

                    @Override
                    public void onNext(List<GlData> datas) {
                        List<GlData> leftDatas = new ArrayList<>();
                        List<GlData> rightDatas = new ArrayList<>();

                        for (int i = 0; i < datas.size(); ++i) {
                            GlData data = datas.get(i);
                            // Only exchange 2 is used. Category 22 goes to the first section and
                            // category 17 to the concept section, with 22 checked first, and other
                            // boards are dropped. Order within each section follows the order of
                            // the reply.
                            if (data.exchange == 2)
                            {
                                if (DataUtils.isCategory(data.category, 22L))
                                    leftDatas.add(data);
                                else if (DataUtils.isCategory(data.category, 17L))
                                    rightDatas.add(data);
                            }
                        }
                        // The adapter list is rebuilt from scratch on each result, on the main
                        // thread, before notifyDataChanged.
                        adapter.datas.clear();

                        //第一部分 行业
                        GlTitle title = new GlTitle();
                        title.title = "行业+地区";
                        adapter.datas.add(title);

                        int nLeftCount = leftDatas.size();
                        for (int i = 0; i < nLeftCount; ++i) {
                            GlData data = leftDatas.get(i);
                            GlGroupColumn2 item = new GlGroupColumn2();
                            item.clickable = true;
                            item.background.set(new ColorDrawable(Theme.B18));
                            item.name = data.stockNameBk;
                            item.zdf = data.bkZdf;
                            item.zdfColor = data.zdfBkColor;
                            item.code = data.stockCode;
                            //最大的涨跌幅和第二个涨跌幅
                            if (!ArrayUtils.isEmptyList(data.list)) {
                                GlData.GlItemData topOne = data.list.get(0);
                                item.firstCode = topOne.stock_code;
                                item.firstName = topOne.stock_name;
                                item.firstZdf = DataUtils.formatZDF(changePercent(topOne.price, topOne.close));
                                item.firstZdfColor = topOne.zdfColor;

                                if (data.list.size() > 1) {
                                    GlData.GlItemData topTwo = data.list.get(1);
                                    item.secondCode = topTwo.stock_code;
                                    item.secondName = topTwo.stock_name;
                                    item.secondZdf = DataUtils.formatZDF(changePercent(topTwo.price, topTwo.close));
                                    item.secondZdfColor = topTwo.zdfColor;
                                }
                            }
                            adapter.datas.add(item);
                        }

                        //如果剩余个数是奇数则填充一个空的
                        if (needsPaddingRow(nLeftCount)) {
                            GlGroupColumn2 col = new GlGroupColumn2();
                            col.clickable = false;
                            col.background.set(new ColorDrawable(Color.TRANSPARENT));
                            adapter.datas.add(col);
                        }

                        //第二部分 概念
                        //老大老二
                        title = new GlTitle();
                        title.title = "概念";
                        adapter.datas.add(title);

                        // At most the first two concept boards get the detailed two-column item;
                        // the loop breaks early when fewer exist.
                        for (int i = 0; i < 2; ++i) {
                            GlData data = null;
                            if (rightDatas.size() > i)
                                data = rightDatas.get(i);

                            if (data == null) break;

                            GlGroupColumn2 item = new GlGroupColumn2();
                            item.clickable = true;
                            item.background.set(new ColorDrawable(Theme.B18));
                            item.name = data.stockNameBk;
                            item.zdf = data.bkZdf;
                            item.code = data.stockCode;
                            item.zdfColor = data.zdfBkColor;
                            if (!ArrayUtils.isEmptyList(data.list)) {
                                GlData.GlItemData topOne = data.list.get(0);
                                item.firstCode = topOne.stock_code;
                                item.firstName = topOne.stock_name;
                                item.firstZdf = DataUtils.formatZDF(changePercent(topOne.price, topOne.close));
                                item.firstZdfColor = topOne.zdfColor;

                                if (data.list.size() > 1) {
                                    GlData.GlItemData topTwo = data.list.get(1);
                                    item.secondCode = topTwo.stock_code;
                                    item.secondName = topTwo.stock_name;
                                    item.secondZdf = DataUtils.formatZDF(changePercent(topTwo.price, topTwo.close));
                                    item.secondZdfColor = topTwo.zdfColor;
                                }
                            }
                            adapter.datas.add(item);
                        }

                        //第三部分 其余概念
                        for (int i = 2; i < rightDatas.size(); ++i) {
                            GlData data = rightDatas.get(i);
                            GlGroupColumn3 item = new GlGroupColumn3();
                            item.clickable = true;
                            item.background.set(new ColorDrawable(Theme.B18));
                            item.name = data.stockNameBk;
                            item.zdf = data.bkZdf;
                            item.code = data.stockCode;
                            item.zdfColor = data.zdfBkColor;
                            adapter.datas.add(item);
                        }

                        //如果剩余个数不是3的倍数，则填充空白项
                        if (needsFillerRow(Math.max(0, rightDatas.size() - 2))) {
                            GlGroupColumn3 col = new GlGroupColumn3();
                            col.clickable = false;
                            col.background.set(new ColorDrawable(Color.TRANSPARENT));
                            adapter.datas.add(col);
                        }

                        adapter.notifyDataChanged();

                        viewState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }
                });
    }

    private void requestSortedList() {
        // Three extra slots for NAME, CODE and CLOSE follow the column fields, so with four
        // columns the array has 7 entries.
        int[] fields = new int[columns.length + 3];
        for (int i = 0; i < columns.length; ++i) {
            fields[i] = columns[i].param;
        }
        fields[columns.length] = Field.NAME.param;
        fields[columns.length + 1] = Field.CODE.param;
        fields[columns.length + 2] = Field.CLOSE.param;

        SortedListRequest.SortedList_Request body = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GroupInfo group = new SortedListRequest.SortedList_Request.GroupInfo();
        group.setGoodsId(goodsId);
        // Asks for group type 23 of goodsId, sorted by ZF descending, with up to 100 entries
        // starting at position 0.
        group.setGroupType(23);
        body.setGroup(group);

        body.fieldsId = fields;

        SortedListRequest.SortedList_Request.SortOptions sortOptions = new SortedListRequest.SortedList_Request.SortOptions();
        sortOptions.setSortField(Field.ZF.param);
        sortOptions.setSortAsce(false);
        body.sortOption = sortOptions;

        body.setBeginPosition(0);
        body.setLimitSize(100);

        RxRequest<SortedListResponse.SortedList_Response> request = new RxRequest<>();
        request.setProtocolId("2100");
        request.setProtobufBody(body);
        request.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(SortedListResponse.SortedList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (
                                new ResponseSubscriber<RxRequest<SortedListResponse.SortedList_Response>>() {
                                    @Override
                                    public void onNext(RxRequest<SortedListResponse.SortedList_Response> response) {
                                        SortedListResponse.SortedList_Response sortedList_response = response.getResult();

                                        ArrayList<Goods> list = new ArrayList<>();
                                        ArrayList<Integer> goodsIds = new ArrayList<>();

                                        // Each returned row updates the Goods object from
                                        // GoodsCache with its exchange, category and field values
                                        // before buildGroups reads them.
                                        for (SortedListResponse.SortedList_Response.ValueData vd : sortedList_response.valueList) {
                                            int goodId = vd.getGoodsId();
                                            Goods goods = GoodsCache.getGoodsDetail(goodId);
                                            goods.exchange = vd.getExchange();
                                            goods.category = vd.getCategory();
                                            goodsIds.add(goodId);
                                            list.add(goods);

                                            // The field ids echoed back in requestParams line up
                                            // with fieldValue, so value i is stored under the i-th
                                            // echoed field id.
                                            for (int i = 0; i < sortedList_response.requestParams.fieldsId.length; ++i) {
                                                goods.setValue(sortedList_response.requestParams.fieldsId[i], vd.fieldValue[i]);
                                            }
                                        }

                                        // Grouping happens in a second asynchronous stage, and
                                        // viewState is set only when that stage finishes or fails.
                                        buildGroups(list);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // A failed request keeps the current rows and only updates
                                        // viewState from whether any rows are present.
                                        viewState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                                    }
                                }
                        )
        );
    }

    /**
     * goodsId must be set before calling, because it is read when the request body is built.
     */
    public void refresh(){
        requestSortedList();
    }

    /**
     * 是否需要 空白行
     */
    private boolean needsPaddingRow(int leftTopCount){
        // True for odd counts; for example, 3 gives true and 4 gives false.
        return leftTopCount % 2 != 0;
    }

    /**
     * 是否需要填充空行
     */
    private boolean needsFillerRow(int rightCount){
        // True whenever the count is not a multiple of 3; for example, 4 or 5 gives true and 6
        // gives false.
        return rightCount % 3 != 0;
    }

    /**
     * Opens route 140000, passing the single id as a string and 0 as the current index.
     */
    private void openDetail(int goodsId) {
        AppRouter.pageRoute(140000)
                .withParams("goodIds", String.valueOf(goodsId))
                .withParams("currentIndex", 0)
                .open();
    }

    /**
     * Returns 6 for titles, 3 for two-column items, 2 for three-column items and 0 for anything
     * else.
     */
    public int getItemViewType(int position) {
        Object object = adapter.datas.get(position);
        if (object instanceof GlTitle)
            return 6;
        else if (object instanceof GlGroupColumn2)
            return 3;
        else if (object instanceof GlGroupColumn3)
            return 2;
        return 0;
    }


    /**
     * Compact row for concept boards past the second, and also the transparent filler of that
     * section.
     */
    public class GlGroupColumn3 {
        public String name;
        public String zdf;
        public int code;
        public int zdfColor;
        public boolean clickable;
        public ObservableField<ColorDrawable> background = new ObservableField<>();
    }

    /**
     * Non-static so its click listeners can call the enclosing openDetail; the first and second
     * fields hold the board's top two stocks.
     */
    public class GlGroupColumn2 {
        public String name;
        public String zdf;
        public int zdfColor;
        public int code;

        public int firstCode;
        public int secondCode;
        public String firstName;
        public String firstZdf;
        public int firstZdfColor;

        public String secondName;
        public String secondZdf;
        public int secondZdfColor;

        public boolean clickable;

        public ObservableField<ColorDrawable> background = new ObservableField<>();

        /**
         * Reads firstCode at click time, so it uses the value set while the rows were built.
         */
        public View.OnClickListener onFirstClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(firstCode);
            }
        };

        public View.OnClickListener onSecondClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(secondCode);
            }
        };
    }

    /**
     * Section header row.
     */
    public class GlTitle {
        public String title;
    }
}
