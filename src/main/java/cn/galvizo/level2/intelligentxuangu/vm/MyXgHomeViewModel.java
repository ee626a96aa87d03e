/*
 * Backs a screen for one saved stock-picking strategy: it fetches the strategy's detail, fills the
 * recycler adapter with cached goods for each listed stock, then requests live quotes and writes
 * them into the adapter in place. readArguments must run before reload so the request carries the
 * ids. The column layout is built once in the constructor from fields, with the first field pinned
 * beside the name and the rest scrolling. Deleting posts the strategy id and tells the registered
 * listener when the server reports success.
 */
package cn.galvizo.level2.intelligentxuangu.vm;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.intelligentxuangu.pojo.MyXgResp;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import json.ComRespMapper;
import json.GoodsListMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nano.SortedListRequest.SortedList_Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyXgHomeViewModel extends BaseViewModel {

    public String title = "我的选股";
    public ObservableArrayList<String> titleList = new ObservableArrayList<>();
    /**
     * Filled by loadDetail in the server's stock-list order and null until then; loadGoods does
     * nothing while it is null or empty.
     */
    public int[] goodsIds;
    /**
     * Order matters: entry 0 becomes the pinned column, the others become scrolling columns in
     * this order, and all of them lead the requested field ids.
     */
    public Field[] fields = {
            Field.PRICE,
            Field.ZD,
            Field.ZF,
            Field.HS,
            Field.ZS,
            Field.ZJE,
            Field.LB,
            Field.ZHENFU,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5,
            Field.ZSZ
    };

    public ObservableField<String> countText = new ObservableField();
    public ObservableField<String> dateText = new ObservableField();
    /**
     * Both ids stay 0 unless readArguments finds their keys; loadDetail sends them as they are.
     */
    private long myxgId;
    private long pickStockId;
    private OnDeleteListener deleteListener;

    /**
     * Row offset that reloadGoods passes to loadGoods; loadDetail also uses it after a refetch.
     */
    public int position = 0;

    public GoodRecyclerAdapter adapter;

    /**
     * 0 means unsorted, 1 ascending and any other non-zero value descending; sortField must be set
     * whenever this is non-zero, because loadGoods reads sortField.param.
     */
    public int sortOrder;
    public Field sortField;

    public boolean refreshable = true;

    public LayoutProvider statusHelper = new LayoutProvider();


    /**
     * Header and value lists are built in parallel, so index i of columnHeaders describes the same
     * field as index i of valueCells.
     */
    public ArrayList<CellSpec> headerCells;
    public ArrayList<CellSpec> columnHeaders;
    public ArrayList<CellSpec> fixedCells;
    public ArrayList<CellSpec> valueCells;

    public MyXgHomeViewModel(@NonNull Application application) {
        super(application);


        createAdapter(application);

        initCells();

    }

    // Displayed columns followed by the extra fields the list needs
    private int[] buildFieldIds(){
        // Six extra slots follow the displayed fields; with the 12 fields above the array has 18
        // entries, and NAME through RZRQ sit at indices 12 to 17.
        int[] fieldIds=new int[fields.length+6];
        for (int i = 0; i < fields.length; i++) {
            fieldIds[i] = fields[i].param;
        }
        fieldIds[fields.length] = Field.NAME.param;
        fieldIds[fields.length+1] = Field.CODE.param;
        fieldIds[fields.length+2] = Field.CLOSE.param;
        fieldIds[fields.length+3] = Field.SYL.param;
        fieldIds[fields.length+4] = Field.ZLJM.param;
        fieldIds[fields.length+5] = Field.RZRQ.param;
        return fieldIds;
    }

    private void createAdapter(Application app){
        adapter = new GoodRecyclerAdapter(app);
    }

    private void initCells() {
        headerCells = new ArrayList<>();
        columnHeaders = new ArrayList<>();
        fixedCells = new ArrayList<>();
        valueCells = new ArrayList<>();

        // Each cell is a quarter of the screen width, so on a 1080-pixel screen every column is
        // 270 wide and the pinned pair takes half the screen.
        float w = DisplayUtil.getInstance().screenWidth() / 4f;

        // The name/id cell has no field of its own; fields[0] sits next to it in the fixed part.
        fixedCells.add(new CellSpec(null, CellNameId.class, w));
        fixedCells.add(new CellSpec(fields[0], CellText.class, w));

        headerCells.add(new CellSpec(Field.NAME, CellHeader.class, w, new CellHeader.HeaderParam("名称", false)));
        headerCells.add(new CellSpec(fields[0], CellHeader.class, w));

        // Starts at 1 because fields[0] is already in the fixed cells, which leaves 11 scrolling
        // columns.
        for (int i = 1; i < fields.length; ++i) {
            valueCells.add(new CellSpec(fields[i], CellText.class, w));
            columnHeaders.add(new CellSpec(fields[i], CellHeader.class, w));
        }
    }

    /**
     * Only the detail is fetched here; quotes follow from loadDetail once it has stock ids.
     */
    public void reload() {

        loadDetail();

    }

    public void readArguments(Bundle arguments) {
        // A missing key leaves the earlier value in place rather than resetting it to 0.
        if (arguments.containsKey("myxg_id")) {
            myxgId = arguments.getLong("myxg_id");
        }
        if(arguments.containsKey("pickstockid")){
            pickStockId=arguments.getLong("pickstockid");
        }
    }

    public void reloadGoods() {
        loadGoods(position);
    }

    // Requests quotes for the listed goods starting at position, sorted when a sort order is set
    public void loadGoods(int position) {
        if (goodsIds == null || goodsIds.length == 0) {
            return;
        }

        SortedList_Request request = new SortedList_Request();
        SortedList_Request.GoodsList goodsList = new SortedList_Request.GoodsList();
        goodsList.goodsId = goodsIds;
        request.setBeginPosition(position);
        request.setCustom(goodsList);
        // Without a sort order no sort options are attached, and the server's default order
        // applies.
        if (sortOrder != 0) {
            SortedList_Request.SortOptions sortOptions = new SortedList_Request.SortOptions();
            sortOptions.setSortField(sortField.param);
            sortOptions.setSortAsce(sortOrder == 1);
            request.sortOption = sortOptions;
        }
        request.fieldsId = buildFieldIds();
        // At most 15 rows per request, so a position of 30 asks for rows 30 through 44.
        request.setLimitSize(15);

        RxRequest rxRequest = new RxRequest();
        rxRequest.setProtocolId("2100");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        // Parsing runs on the computation scheduler and results are delivered on the main thread,
        // because onNext changes the adapter and notifies it.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation()).flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        statusHelper.setStatus(64);
                    }

                    @Override
                    public void onNext(List<Goods> goodsList) {
                        statusHelper.setStatus(64);
                        refreshable = true;
                        // Only slots that already exist are overwritten: with 20 items, position
                        // 15 and 15 results, just indices 15 to 19 are replaced and the rest are
                        // dropped.
                        int size = adapter.items.size();
                        for (int i = 0; i < goodsList.size(); ++i) {
                            if (position + i < size) adapter.items.set(position + i, goodsList.get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    public void deletePickStock() {
        // Posts myxgId only; pickStockId is not sent for deletion.
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://api.pickstock.example/business/CustomStock/DelPickStock")
                .addParam("id", myxgId)
                .post()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<Integer>>(){}.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<Integer>>() {
                    @Override
                    public void onNext(ComResp<Integer> resp) {
                        // A null detail ends the callback without a toast or a listener call.
                        if ((Integer)resp.detail == null) {
                            return;
                        }

                        // A detail of 0 counts as success; any other value shows the failure toast
                        // and leaves the listener uncalled.
                        if ((int)resp.detail == 0) {
                            Toast.makeText(getApplication(), "已成功删除该策略！", Toast.LENGTH_SHORT).show();
                            if (deleteListener != null) {
                                deleteListener.onDeleteSuccess();
                            }
                        } else {
                            Toast.makeText(getApplication(), "删除该策略失败！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })
        );
    }

    public void loadDetail() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://api.pickstock.example/business/CustomStock/GetPickStockById")
                .addParam("id", myxgId)
                .addParam("pickStockId",pickStockId)
                .post()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<MyXgResp>>(){}.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<MyXgResp>>() {
                    @Override
                    public void onNext(ComResp<MyXgResp> resp) {
                        // The status is set before the null check so the loading state ends even
                        // when the response has no detail.
                        statusHelper.setStatus(64);

                        if (resp.detail == null) {
                            return;
                        }

                        MyXgResp myXgResp = resp.detail;

                        List<String> appTitleList = myXgResp.appTitleList;
                        List<MyXgResp.StockList> stockList = myXgResp.stockList;
                        // An empty or missing stock list leaves the adapter items and goodsIds as
                        // they were.
                        if (!ArrayUtils.isEmptyList(stockList)) {
                            adapter.items.clear();
                            goodsIds = new int[stockList.size()];
                            for (int i = 0; i < stockList.size(); i++) {
                                goodsIds[i] = stockList.get(i).stock;
                                // Cached goods act as placeholders so the rows appear at once;
                                // loadGoods later replaces them by index.
                                Goods item = GoodsCache.getGoodsDetail(goodsIds[i]);
                                adapter.items.add(item);
                            }

                            adapter.notifyDataSetChanged();

                            // Reuses the stored position rather than starting again from 0.
                            loadGoods(position);
                        }

                        if (!ArrayUtils.isEmptyList(appTitleList)) {
                            titleList.clear();
                            titleList.addAll(appTitleList);
                        }

                        // The count comes from totalSize, not from the size of stockList.
                        String count1 = "共" + myXgResp.totalSize + "只";
                        countText.set(count1);

                        Date tradeDate = null;
                        try {
                            // tradeDate is turned into text and read as yyyyMMdd digits; if
                            // parsing fails, the stack trace is printed and dateText keeps its old
                            // value.
                            tradeDate = new SimpleDateFormat("yyyyMMdd").parse(String.valueOf(myXgResp.tradeDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (tradeDate != null) {
                            // Reformats the parsed date with the shared FORMAT_yyMMdd pattern for
                            // display.
                            String date1 = DataUtils.FORMAT_yyMMdd.format(tradeDate);
                            dateText.set(date1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        statusHelper.setStatus(64);
                    }
                })
        );
    }

    /**
     * Used here only to report refresh status through setStatus; getLayout returns 0 for every
     * position.
     */
    public class LayoutProvider extends PullRefreshAdapter{

        @Override
        public int getLayout(int i, Object o) {
            return 0;
        }
    }

    public interface OnDeleteListener {
        void onDeleteSuccess();
    }

    /**
     * Holds a single listener, replaced on each call; passing null stops success callbacks.
     */
    public void setDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }
}
