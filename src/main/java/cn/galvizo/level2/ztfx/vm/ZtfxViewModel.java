/*
 * Loads one day's list of stock blocks for the selected tab over HTTP and fills `stockAdapter`
 * with rows, then fetches quote fields for those stocks and sorts the rows. Tab 0 shows the first
 * block's stocks as a flat list. Other tabs show each block's header row followed by its stocks,
 * and each block gets its own row of sort items. `stockAdapter.datas` and its `goodsCache` are
 * shared by loading, sorting and click handling. Call `selectTab` before `loadBlocks`, since the
 * load reads `tabIndex` when it starts.
 */
package cn.galvizo.level2.ztfx.vm;

import android.app.Application;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.level2.ztfx.pojo.SortItem;
import cn.galvizo.level2.ztfx.pojo.ZtfxResult;
import cn.galvizo.level2.ztfx.sort.ZtfxSorter;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.utils.GoodsResponseMapper;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Field;
import data.Goods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import json.ComRespMapper;

import nano.SortedListRequest;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZtfxViewModel extends BaseViewModel {

    /**
     * Left unset, so it is 0; it is also non-final, so assigning it changes the tab check for
     * every instance.
     */
    public static int TAB_ZT_0;
    public static int TAB_ZT_1 = 1;
    public static int TAB_ZT_2 = 2;

    static final Field[] FIELDS_DEFAULT = new Field[]{Field.ZF, Field.PATTERNERMAKE_ZT_TIME, Field.PATTERNERMAKE_HOTPOINT};
    static final Field[] FIELDS_ZT = new Field[]{Field.ZF, Field.PATTERNERMAKE_ZT_TIME, Field.LTSZ};
    static final Field[] FIELDS_HOT = new Field[]{Field.ZF, Field.PRICE, Field.PATTERNERMAKE_HOTPOINT.alias("热点")};
    /**
     * Indexed by tab number in `selectTab`, so only 0, 1 and 2 are valid tab indexes.
     */
    static Field[][] FIELDS_BY_TAB = {
            FIELDS_DEFAULT,
            FIELDS_ZT,
            FIELDS_HOT,
    };



    /**
     * Gives every sort item the same layout; it backs both the top sort header and each block's
     * own sort row.
     */
    class SortItemProvider extends DataProvider {

        @Override
        public int getLayout(int position, Object item) {
            return R.layout.ztfx_sort_item;
        }
    }

    /**
     * This same instance sits in the top sort header and supplies the initial `sortField`, so the
     * header starts in step with the sort state.
     */
    public final SortItem ztTimeSort;
    public ObservableInt tabIndex;
    public ObservableField<ZtfxResult> result;
    public ObservableLong now;
    public ObservableIntX contentState;
    public ObservableIntX emptyState;
    public StockAdapter stockAdapter;
    public OnItemEventListener clickListener;
    public DataProvider sortAdapter;
    /**
     * `sortField` and `sortOrder` hold the global sort. `requestStockGoods` reapplies them to
     * every block run whenever quotes arrive.
     */
    public Field sortField;
    public int sortOrder;
    private OnItemEventListener sortListener;
    SimpleDateFormat dateFormat;
    public OnItemEventListener blockSortListener;
    /**
     * Templates only; `loadBlocks` copies them for each block, so each block keeps its own sort
     * state and range.
     */
    private SortItem[] sortItemsDefault;
    private SortItem[] sortItemsBlock;

    public ZtfxViewModel(@NonNull Application app) {
        super(app);
        ztTimeSort = new SortItem(Field.PATTERNERMAKE_ZT_TIME, -1);
        tabIndex = new ObservableInt(TAB_ZT_0);
        result = new ObservableField<>();
        now = new ObservableLong(DateUtils.currentTime());
        contentState = new ObservableIntX();
        emptyState = new ObservableIntX();
        stockAdapter = new StockAdapter();
        clickListener = (v, o, p) -> onStockClick(v, o, p);
        sortAdapter = new SortItemProvider();
        sortField = ztTimeSort.field;
        sortOrder = -1;
        sortListener = (v, o, p) -> onSortChanged(v, o, p);
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        blockSortListener = (v, o, p) -> onBlockSortChanged(v, o, p);
        // Built from `FIELDS_ZT` so its columns follow that field set's order.
        sortItemsDefault = new SortItem[]{
                new SortItem(Field.NAME, 0, false),
                new SortItem(FIELDS_ZT[0], 0, true),
                new SortItem(FIELDS_ZT[1], -1, true),
                new SortItem(FIELDS_ZT[2], 0, true),
        };
        sortItemsBlock = new SortItem[]{
                new SortItem(Field.NAME, 0, false),
                new SortItem(FIELDS_HOT[0], -1, true),
                new SortItem(FIELDS_HOT[1], 0, true),
                new SortItem(FIELDS_HOT[2], 0, false),
        };
        // Must run last, because `init` registers the listeners and adapters assigned above.
        init();
    }

    /**
     * Quote fields asked of the server. The limit-up time and hotpoint values are not in this
     * list; `loadBlocks` writes them into the goods cache from the HTTP response instead.
     */
    private int[] getFieldParams() {
        return new int[]{Field.ZF.param, Field.LTSZ.param, Field.PRICE.param, Field.CLOSE.param, Field.ZD.param};

    }

    private void init() {

        // Fills the top header and registers `sortListener` on it and `clickListener` on the stock
        // list.
        sortAdapter.datas.add(new SortItem(Field.NAME, 0, false));
        sortAdapter.datas.add(new SortItem(Field.ZF, 0));
        sortAdapter.datas.add(ztTimeSort);
        sortAdapter.datas.add(new SortItem(Field.PATTERNERMAKE_HOTPOINT.alias("热点"), 0, false));
        sortAdapter.registerEventListener(sortListener);
        stockAdapter.registerEventListener(clickListener);
    }

    private boolean hasAccess() {
        // Full access needs the permission, or a viewed date that is not today, so past days are
        // never truncated.
        return Auth.checkPermission("zhangting") || !DateUtils.isToday(new Date(now.get()));
    }

    /**
     * Marker row type that `getLayout` maps to the mask layout and `onStockClick` treats as a
     * purchase tap.
     */
    public class MemberBuyMask {

    }

    private void onStockClick(View v, Object adapterItem, int position) {

        // Checked first, because the later branches cast the item to a stock.
        if (adapterItem instanceof MemberBuyMask) {

            PayNavigator.openHuiyuanPayFromCurrent();

            UBLogger.logEvent("ztfx_member_buy");
            return;
        }

        // A tap on one of these three sub-views casts the item to a stock without an `instanceof`
        // check, then opens the page for that single id.
        if(v.getId() == R.id.tv_subgoods_0
                || v.getId() == R.id.tv_subgoods_1
                || v.getId() == R.id.tv_subgoods_2
                ){

            ZtfxResult.Block.Stock s = (ZtfxResult.Block.Stock) adapterItem;
            int gid = s.stockId;
            AppRouter.pageRoute(140000).withParams("goodIds", "" + gid).open();
            return;
        }

        // Collects the ids of all stock rows in display order so the opened page can move through
        // them. `currentIndex` comes from `indexOf`, so a duplicated id resolves to its first
        // position.
        if (adapterItem instanceof ZtfxResult.Block.Stock) {
            List<Integer> goods = new ArrayList();
            for (Object d : stockAdapter.datas) {
                if (d instanceof ZtfxResult.Block.Stock) {
                    ZtfxResult.Block.Stock s = (ZtfxResult.Block.Stock) d;
                    goods.add(s.stockId);
                }
            }
            UBLogger.logEvent("ztfx_quote_click");
            AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.joinIds(goods)).withParams
                    ("currentIndex", goods.indexOf(((ZtfxResult.Block.Stock) adapterItem).stockId)).open();
        }
    }

    private void onSortChanged(View v, Object adapterItem, int position) {
        SortItem sortItem = (SortItem) adapterItem;
        // Acts only when `SortItem.doSort` returns true. It then sorts the whole `datas` list as
        // one run with the new global field and order.
        if (SortItem.doSort(sortAdapter, sortItem))
        {
            sortField = sortItem.field;
            sortOrder = sortItem.sort;
            ZtfxSorter.sortBy(sortField, stockAdapter.goodsCache, stockAdapter.datas, sortOrder);
            stockAdapter.notifyDataChanged();
        }
    }

    private void onBlockSortChanged(View v, Object adapterItem, int position) {
        // Per-block sorting does nothing without access.
        if(!hasAccess()) return;
        SortItem sortItem = (SortItem) adapterItem;

        if (SortItem.doSort(sortItem.provider, sortItem)) {
            Field sField = sortItem.field;
            // Sorts the `subList` view from `startPos` up to `endPos`, which reorders only that
            // block's stocks inside `datas`. Example: a header at 0 with three stocks gives the
            // range 1 to 4.
            ZtfxSorter.sortBy(sField, stockAdapter.goodsCache, stockAdapter.datas.subList(sortItem
                    .startPos, sortItem.endPos), sortItem.sort);
            stockAdapter.notifyDataChanged();
        }
    }


    public void loadBlocks() {
        // Captured so the response is read for the tab that was requested, even if the tab changes
        // before the reply arrives.
        final int t = tabIndex.get();
        // This local variable shadows the `now` field; it holds the viewed date as `yyyyMMdd`.
        String now = dateFormat.format(new Date(this.now.get()));
        Observable<ComResp<ZtfxResult>> observable = new CachedApiRequest(vmTag).setUrl
                ("https://stock-app.example/news/MaxRisedAnalyze/NewIndex").addParam("date", now)
                .addParam("type", t)
        .get().flatMap(new ComRespMapper(new TypeToken<ComResp<ZtfxResult>>() {
        }.getType()));

        compose(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                       ResponseSubscriber<ComResp<ZtfxResult>>() {
            @Override
            public void onNext(ComResp<ZtfxResult> datas) {
                // Set on success here and in `onError` alike, so the content state leaves loading
                // either way.
                contentState.set(64);
                ZtfxResult d = datas.detail;
                if (d != null) {
                    result.set(d);
                    stockAdapter.datas.clear();
                    if(ArrayUtils.isEmptyList(d.blockList)) return;
                    List<Integer> stockIds = new ArrayList();

                    // Tab 0 uses only the first block, with no header row. The time and hotpoint
                    // are written into each cached `Goods` as strings so `ZtfxSorter` can sort on
                    // them.
                    if(t == TAB_ZT_0){
                        List<ZtfxResult.Block.Stock> stockList = d.blockList.get(0).stockList;
                        stockAdapter.datas.addAll(stockList);
                        for(ZtfxResult.Block.Stock stock:stockList){
                            stockIds.add(stock.stockId);
                            Goods g = stockAdapter.obtainGoods(stock.stockId);
                            g.setValue(Field.PATTERNERMAKE_ZT_TIME.param, "" + stock.ztTime);
                            g.setValue(Field.PATTERNERMAKE_HOTPOINT.param, "" + stock.hotSpot);
                        }
                    }
                    else {
                        // Each non-empty block adds a header row and then its stocks, and
                        // `sortIndex` marks its first stock. Example: block A with three stocks
                        // has its header at 0 and stocks at 1 to 3 (`endPos` 4); block B then has
                        // its header at 4 and stocks from 5.
                        int sortIndex;
                        for (ZtfxResult.Block block : d.blockList) {
                            List<ZtfxResult.Block.Stock> stockList = block.stockList;
                            if(ArrayUtils.isEmptyList(stockList)) continue;
                            stockAdapter.datas.add(block);
                            sortIndex = stockAdapter.datas.size();
                            stockAdapter.datas.addAll(stockList);
                            DataProvider subProvider = new SortItemProvider();
                            block.providerSort = subProvider;
                            // Tab 1 copies `sortItemsDefault`; every other non-zero tab copies
                            // `sortItemsBlock`.
                            for (SortItem sortItem : TAB_ZT_1 == t ? sortItemsDefault : sortItemsBlock) {
                                SortItem si = new SortItem(sortItem);
                                si.startPos = sortIndex;
                                si.endPos = sortIndex + stockList.size();
                                si.provider = subProvider;
                                subProvider.datas.add(si);
                            }
                            subProvider.registerEventListener(blockSortListener);
                            if(!ArrayUtils.isEmptyList(stockList)){
                                for(ZtfxResult.Block.Stock stock:stockList){
                                    stockIds.add(stock.stockId);
                                }
                            }
                            // These ids are fetched for quotes but never added as rows.
                            if(!ArrayUtils.isEmptyList(block.upMrStockList)){
                                for(ZtfxResult.Block.Stock stock:block.upMrStockList){
                                    stockIds.add(stock.stockId);
                                }
                            }
                        }
                    }


                    // Without access only the first two rows stay, followed by the purchase mask
                    if (!hasAccess() && stockAdapter.datas.size() > 2) {

                        // Keeps the first two rows. On tabs 1 and 2 those are the first block's
                        // header and its first stock.
                        List firstItems = new ArrayList();
                        for (int i = 0; i < 2; i++) {
                            firstItems.add(stockAdapter.datas.get(i));
                        }
                        stockAdapter.datas.clear();
                        stockAdapter.datas.addAll(firstItems);
                        stockAdapter.datas.add(new MemberBuyMask());

                    }

                    stockAdapter.notifyDataChanged();
                    // `emptyState` is 1 when no rows remain and 2 otherwise.
                    emptyState.set(ArrayUtils.isEmptyList(stockAdapter.datas) ? 1 : 2);

                    // Requests quotes for every collected id, including rows removed by
                    // truncation.
                    requestStockGoods(stockIds);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                contentState.set(64);
                emptyState.set(ArrayUtils.isEmptyList(stockAdapter.datas) ? 1 : 2);
            }
        }));
    }

    // Splits the adapter items into the runs of stocks that follow each block header
    private List<List<Object>> splitByBlock(List<Object> datas){
        // Collects each run of items that follows a block header. Example: [B, s1, s2, B, s3]
        // gives the views (1,3) and (4,5). A list with no headers, as on tab 0, gives one view of
        // the whole list. The views are backed by `datas`, so sorting them reorders the adapter.
        List<List<Object>> results = new ArrayList<>();
        int sIndex = 0;
        boolean hasData;
        for(int i = 0; i < datas.size(); i ++){
            hasData = sIndex != 0;
            if(datas.get(i) instanceof ZtfxResult.Block){
                if(hasData){
                    results.add(datas.subList(sIndex, i));
                    sIndex = i;
                }
                // Moves the run's start just past the header, which is why a non-zero `sIndex`
                // means a header has been seen.
                sIndex ++;
            }
        }
        if(sIndex != datas.size()) results.add(datas.subList(sIndex, datas.size()));

        return results;
    }

    public void requestStockGoods(List<Integer> stockIds) {

        // Unboxes the ids into the `int` array the request needs.
        int[] ss = new int[stockIds.size()];
        for(int i = 0; i < stockIds.size(); i ++ ) ss[i] = stockIds.get(i) ;
        SortedListRequest.SortedList_Request request = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList goodsList = new SortedListRequest.SortedList_Request.GoodsList();
        goodsList.goodsId = ss;
        request.setCustom(goodsList);
        request.fieldsId = getFieldParams();
        // Sets the limit to the id count, so the response is not cut shorter than the request.
        request.setLimitSize(goodsList.goodsId.length);
        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2100");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");
        // The mapper runs on the computation scheduler and receives the adapter's `goodsCache`.
        // `onNext` ignores the list it emits and sorts from the cache.
        Observable<List<Goods>> observable = requestBusiness(rxRequest)
                .observeOn(Schedulers.computation()).flatMap(
                        new GoodsResponseMapper(stockAdapter.goodsCache));
        compose(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<List<Goods>>() {
            @Override
            public void onNext(List<Goods> goods) {
                // Reapplies the global sort to each block run. This replaces any per-block order
                // chosen through `onBlockSortChanged`.
                List<List<Object>> lists = splitByBlock(stockAdapter.datas);
                for(List<Object> list:lists){
                    ZtfxSorter.sortBy(sortField, stockAdapter.goodsCache, list, sortOrder);
                }
                stockAdapter.notifyDataChanged();
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Mirrors `init`, so the adapters stop calling back into the cleared view model.
        sortAdapter.unregisterEventListener(sortListener);
        stockAdapter.unregisterEventListener(clickListener);
    }


    public class StockAdapter extends DataProvider {
        /**
         * Starts with tab 0's fields until `selectTab` changes it.
         */
        public Field[] fieldSet = FIELDS_BY_TAB[0];
        public SparseArray<Goods> goodsCache = new SparseArray<>();

        /**
         * Creates and caches an empty `Goods` on the first lookup, so later writes and quote
         * updates share one object per id.
         */
        public Goods obtainGoods(int goodsId) {
            Goods goods = goodsCache.get(goodsId);
            if (goods == null) {
                goods = new Goods(goodsId);
                goodsCache.put(goodsId, goods);
            }
            return goods;

        }

        @Override
        public int getLayout(int position, Object item) {
            if (item instanceof ZtfxResult.Block.Stock) {
                return R.layout.item_ztfx_stock;
            }
            if (item instanceof ZtfxResult.Block) {
                return R.layout.item_suspension_section_header;
            }
            if (item instanceof MemberBuyMask) {
                return R.layout.ztfx_mask;
            }
            // Returns 0 for any other item type.
            return 0;
        }
    }

    /**
     * Updates only the tab and its columns; rows stay unchanged until `loadBlocks` runs again.
     */
    public void selectTab(int index) {
        tabIndex.set(index);
        stockAdapter.fieldSet = FIELDS_BY_TAB[index];
    }
}
