/*
 * Backs a quote panel with two bound lists: price levels and tick-by-tick trade details.
 * loadMarketLevels reads price and volume fields from the cached goods into ten slots.
 * setMarketLevels turns those slots into PriceLevelItem rows, and refreshList shows either all ten
 * or only the middle two, with a divider at the midpoint and a toggle handle last. loadDetails
 * pages trade details through a protobuf request, appending newer rows or prepending older ones,
 * and clears the list when the server reports a later trading date. setGoods must run before
 * loading, and switching to a different goods id clears both lists.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.content.res.Configuration;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.pojo.DataB;
import cn.galvizo.level2.quote.pojo.DataFB;
import cn.galvizo.level2.quote.pojo.DataTen;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;

import nano.BargainDataRequest.BargainData_Request;
import nano.BargainDataResponse.BargainData_Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WDViewModel extends BaseViewModel {
    /**
     * Static, so each new instance starts with the expand state last chosen in any instance;
     * onItemClick writes it on every toggle.
     */
    public static boolean lastExpanded = true;
    public Goods goods;
    /**
     * Trading date of the last accepted detail response; 0 means no baseline yet, and clearDetails
     * resets it to 0 so the next response sets a new baseline.
     */
    private int lastDate;
    public ObservableBoolean expandedState = new ObservableBoolean(lastExpanded);
    /**
     * Within this class only init sets it, from the orientation at construction time.
     */
    public ObservableBoolean landscape = new ObservableBoolean();
    /**
     * Rows of the trade detail list, each a DataB built in loadDetails; getFirstTime and
     * getLastTime cast its items to DataB.
     */
    public DataProvider detailAdapter = new DataProvider() {
        @Override
        public int getLayout(int viewType, Object item) {
            return R.layout.quote_b_item;
        }
    };
    /**
     * Chooses the layout by item class: the handle and the divider have their own layouts, and
     * every other item gets the level row layout.
     */
    public DataProvider listAdapter = new DataProvider() {
        @Override
        public int getLayout(int viewType, Object item) {
            if (item instanceof HandlerItem) {
                return R.layout.quote_wd_handler;
            } else if (item instanceof DividerItem) {
                return R.layout.quote_wd_div;
            }
            return R.layout.quote_wd_item;
        }
    };
    /**
     * All ten levels in slot order 0 to 9, rebuilt by setMarketLevels.
     */
    public List<PriceLevelItem> allLevels = new ArrayList<>();
    /**
     * Holds only slots 4 and 5, the two levels on either side of the divider, and is shown when
     * the list is collapsed.
     */
    public List<PriceLevelItem> middleLevels = new ArrayList<>();
    /**
     * Registered on listAdapter in init; the lambda holds this view model, so onCleared removes
     * it.
     */
    public OnItemEventListener clickListener = (view, o, position) -> {
        onItemClick(view, o, position);
    };

    /**
     * Set to true by clearDetails; this class never reads it or resets it.
     */
    public boolean needReload = true;

    /**
     * Emptiness indicator for the detail list: loadDetails sets 1 when the list is empty after a
     * response or error, and 2 when it has rows.
     */
    public ObservableIntX emptyState = new ObservableIntX();

    public WDViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Only the handle row reacts: it flips the expanded state, stores it statically for later
     * instances, rebuilds the list and logs the click.
     */
    private void onItemClick(View view, Object body, int position) {
        if (body instanceof HandlerItem) {
            expandedState.set(!expandedState.get());
            lastExpanded = expandedState.get();
            listAdapter.datas.clear();
            refreshList();
            UBLogger.logEvent("fscj_click");
        }
    }

    private void init() {
        landscape.set(this.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        listAdapter.registerEventListener(clickListener);
    }

    /**
     * 获取成交明细列表最后一项的时间
     */
    public int getLastTime() {
        // Returns 0 when the list is empty, which loadDetails treats as having no anchor.
        int lastTime = 0;
        if (!ArrayUtils.isEmptyList(detailAdapter.datas)) {
            DataB lastItem = (DataB) detailAdapter.datas.get(detailAdapter.datas.size() - 1);
            lastTime = lastItem.time;
        }
        return lastTime;
    }

    /**
     * 获取成交明细列表第一项的时间
     */
    public int getFirstTime() {
        // Returns the time at index 0, or 0 when empty; loadDetails uses it as the anchor for
        // fetching the page before the current rows.
        int time = 0;
        if (!ArrayUtils.isEmptyList(detailAdapter.datas)) {
            DataB lastItem = (DataB) detailAdapter.datas.get(0);
            time = lastItem.time;
        }
        return time;
    }

    /**
     * Rebuilds the bound list from scratch on every call, so repeated calls never duplicate the
     * divider or the handle.
     */
    public void refreshList() {
        listAdapter.datas.clear();
        if (expandedState.get()) {
            listAdapter.datas.addAll(allLevels);
        } else {
            listAdapter.datas.addAll(middleLevels);
        }
        // Integer midpoint of the level rows: with 10 levels the divider goes in at index 5,
        // between slots 4 and 5; with 2 levels it goes in at index 1.
        listAdapter.datas.add(listAdapter.datas.size() / 2, new DividerItem());
        // The handle is built with the current expanded state as its showButton value.
        listAdapter.datas.add(new HandlerItem(expandedState.get()));
        listAdapter.notifyDataChanged();
    }

    /**
     * 加载成交明细
     *
     * @param latest             为 true 时以最后一项的时间为起点，否则以第一项的时间为起点
     * @param responseSubscriber 收到数据后回调，可为 null
     */
    public void loadDetails(boolean latest, ResponseSubscriber responseSubscriber) {
        // Without goods there is no id to request, so nothing is sent and emptyState is left
        // unchanged.
        if (goods == null) return;
        int lastTime = getLastTime();
        int firstTime = getFirstTime();
        // Paging backwards needs an anchor, and an empty list has none, so nothing earlier is
        // requested.
        if (!latest && firstTime == 0) {
            return;
        }

        BargainData_Request bargainData_request = new BargainData_Request();
        bargainData_request.setGoodsId(goods.getGoodsId());
        // There are three cases: a first load (latest with an empty list) sends time 0 and limit
        // 20; a newer refresh sends the last item's time and limit -20; an older page sends the
        // first item's time and limit 20.
        int time = latest ? lastTime : firstTime;
        bargainData_request.setLastTime(time);
        int limitSize = 20;
        if (latest && time != 0) {
            limitSize = -20;
        }
        bargainData_request.setLimitSize(limitSize);

        // Protocol id, protobuf body and content type are fixed values for the trade detail query.
        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("3100");
        rxRequest.setProtobufBody(bargainData_request);
        rxRequest.setContentType("application/x-protobuf-v3");

        // Decoding runs on the computation scheduler, and the result is observed on the main
        // thread, where the adapter data is changed.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(BargainData_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<BargainData_Response>>() {
                    @Override
                    public void onNext(RxRequest<BargainData_Response> rxResult) {
                        BargainData_Response response = rxResult.getResult();
                        int currentDate = response.getLastDate();
                        // A later trading date than the stored one clears the list and drops this
                        // response's rows; lastDate stays 0, so the next response becomes the new
                        // baseline.
                        boolean needClear = lastDate != 0 && currentDate > lastDate;
                        if (needClear) { // 返回的日期比之前的日期大，说明隔日，需要清除所有列表
                            clearDetails();
                            return;
                        }
                        lastDate = currentDate;
                        // Looks the goods up again by the id echoed in the response, so rows are
                        // formatted for the requested goods; it also writes the open interest into
                        // that goods' PRE_HOLD field.
                        Goods goods = GoodsCache.getGoodsDetail(response.inputParams.getGoodsId());
                        // 刷新持仓量
                        goods.setValue(Field.PRE_HOLD.param, String.valueOf(response.getOpenInterest()));
                        DataFB dataFB = new DataFB();
                        BargainData_Response.TickByTick[] tickByTickArray = response.outputParams;
                        dataFB.tickByTicks = new DataFB.FB[tickByTickArray.length];
                        List<DataB> list = new ArrayList<>();
                        // Uses lastTime and latest from the request: a first load or an older page
                        // walks the response backwards, a newer refresh walks it forwards, and the
                        // two loops differ only in iteration order.
                        if (lastTime == 0 || !latest) { // 按倒序加载
                            for (int i = tickByTickArray.length - 1; i >= 0; --i) {
                                BargainData_Response.TickByTick tickByTick = tickByTickArray[i];
                                // Each price is coloured by ColorUtils against goods field 106,
                                // and each trade by its trade direction.
                                DataB item = new DataB();
                                item.time = tickByTick.getTime();
                                String priceStr = "" + tickByTick.getPrice();
                                item.price = DataUtils.formatPrice(priceStr, goods.exchange, goods.category);
                                item.color = ColorUtils.getColorByLastClose(priceStr, goods.getValue(106));
                                item.amount = DataUtils.formatVolumeForDetail(tickByTick.getVolume(), goods.exchange, goods.category);
                                item.dirColor = ColorUtils.getTradeDirectionColor(tickByTick.getTradeDirection());
                                list.add(item);
                            }
                        } else { // 按顺序加载
                            for (int i = 0; i < tickByTickArray.length; ++i) {
                                BargainData_Response.TickByTick tickByTick = tickByTickArray[i];
                                DataB item = new DataB();
                                item.time = tickByTick.getTime();
                                String priceStr = "" + tickByTick.getPrice();
                                item.price = DataUtils.formatPrice(priceStr, goods.exchange, goods.category);
                                item.color = ColorUtils.getColorByLastClose(priceStr, goods.getValue(106));
                                item.amount = DataUtils.formatVolumeForDetail(tickByTick.getVolume(), goods.exchange, goods.category);
                                item.dirColor = ColorUtils.getTradeDirectionColor(tickByTick.getTradeDirection());
                                list.add(item);
                            }
                        }
                        // Newer rows go to the end; older rows are inserted at index 0, ahead of
                        // the existing ones.
                        if (latest) {
                            detailAdapter.datas.addAll(list);
                        } else {
                            detailAdapter.datas.addAll(0, list);
                        }
                        detailAdapter.notifyDataChanged();
                        // The optional callback receives only the rows from this response, not the
                        // whole list.
                        if (responseSubscriber != null) {
                            responseSubscriber.onNext(list);
                        }
                        emptyState.set(ArrayUtils.isEmptyList(detailAdapter.datas) ? 1 : 2);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the indicator still reflects the rows already listed.
                        emptyState.set(ArrayUtils.isEmptyList(detailAdapter.datas) ? 1 : 2);
                    }
                }));
    }

    /**
     * Also resets lastDate, so the next response sets a new baseline date, and sets needReload to
     * true.
     */
    public void clearDetails() {
        detailAdapter.datas.clear();
        detailAdapter.notifyDataChanged();
        lastDate = 0;
        needReload = true;
    }

    public void clearList() {
        listAdapter.datas.clear();
        listAdapter.notifyDataChanged();
    }

    /**
     * Clears both lists only when an earlier goods is replaced by one with a different id; the
     * first assignment keeps any existing rows.
     */
    public void setGoods(Goods goods) {
        boolean needClear = this.goods != null && goods.getGoodsId() != this.goods.getGoodsId();
        this.goods = goods;
        if (needClear) {
            clearDetails();
            clearList();
        }
    }

    /**
     * The array is read in slot order covering both sides; a null array is ignored and the
     * previous rows stay.
     */
    public void setMarketLevels(DataTen.MarketData[] sellData) {
        if (sellData == null) {
            return;
        }
        middleLevels.clear();
        allLevels.clear();
        for (int i = 0; i < sellData.length; ++i) {
            PriceLevelItem levelItem = new PriceLevelItem();
            // Slot i is labelled 卖(5-i) below 5 and 买(i-4) otherwise: slot 0 is 卖5, slot 4 is 卖1,
            // slot 5 is 买1, slot 9 is 买5.
            levelItem.levelText = String.format("%s%s", i < 5 ? "卖" : "买", i < 5 ? 5 - i : i - 4);
            DataTen.MarketData md = sellData[i];
            String priceStr = String.valueOf(md.price);
            // Without goods, the raw numbers are shown and the colour is -1; with goods, price and
            // volume are formatted for its exchange and category.
            String price = goods == null ? priceStr : DataUtils.formatPrice(priceStr, goods.exchange, goods.category);
            int color = goods == null ? -1 : ColorUtils.getColorByLastClose(priceStr, goods.getValue(106));
            levelItem.price = price;
            levelItem.color = color;
            levelItem.volume = goods == null ? String.valueOf(md.volume) : DataUtils.formatVolumeForDetail(md.volume, goods.exchange, goods.category);
            allLevels.add(levelItem);
            // The middle slots are the same objects that were added to allLevels.
            if (i == 4 || i == 5) { // 仅添加中间两个
                middleLevels.add(levelItem);
            }
        }
        refreshList();
    }

    /**
     * Needs goods set and present in GoodsCache; it reads ten price fields and ten volume fields
     * per group but places only the first five of each.
     */
    public void loadMarketLevels() {
        Goods goods = GoodsCache.getGoodsDetail(this.goods.getGoodsId());
        List<Integer> sellPrices = new ArrayList<>();
        for (int i = 200; i <= 209; ++i) {
            sellPrices.add(DataUtils.convertToInt(goods.getValue(i)));
        }
        List<Long> sellVolumes = new ArrayList<>();
        for (int i = 210; i <= 219; ++i) {
            sellVolumes.add(DataUtils.convertToLong(goods.getValue(i)));
        }
        List<Integer> buyPrices = new ArrayList<>();
        for (int i = 300; i <= 309; ++i) {
            buyPrices.add(DataUtils.convertToInt(goods.getValue(i)));
        }
        List<Long> buyVolumes = new ArrayList<>();
        for (int i = 310; i <= 319; ++i) {
            buyVolumes.add(DataUtils.convertToLong(goods.getValue(i)));
        }
        // Slots 0 to 4 take fields 300-304 and 310-314 reversed, so field 300 lands in slot 4;
        // slots 5 to 9 take fields 200-204 and 210-214 in order, so field 200 lands in slot 5.
        DataTen.MarketData[] marketDataList = new DataTen.MarketData[10];
        for (int i = 0; i < 5; ++i) {
            DataTen.MarketData md = new DataTen.MarketData();
            md.price = buyPrices.get(i);
            md.volume = buyVolumes.get(i);
            marketDataList[4 - i] = md;
        }
        for (int i = 0; i < 5; ++i) {
            DataTen.MarketData md = new DataTen.MarketData();
            md.price = sellPrices.get(i);
            md.volume = sellVolumes.get(i);
            marketDataList[5 + i] = md;
        }
        setMarketLevels(marketDataList);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes the listeners registered on both adapters, so they no longer refer to this view
        // model.
        listAdapter.clearEventListeners();
        detailAdapter.clearEventListeners();
    }

    /**
     * One level row; its color is -1 when it is built without goods.
     */
    public static class PriceLevelItem {
        public String levelText;
        public String price;
        public int color;
        public String volume;
    }

    /**
     * Last row of the level list; tapping it toggles the expanded state.
     */
    public static class HandlerItem {
        public boolean showButton;

        public HandlerItem(boolean showButton) {
            this.showButton = showButton;
        }
    }

    /**
     * Marker row that listAdapter maps to the divider layout.
     */
    public static class DividerItem {

    }
}
