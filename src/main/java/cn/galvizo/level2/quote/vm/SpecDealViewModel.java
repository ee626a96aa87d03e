/*
 * Keeps a list of at most 300 trade records for one goods, newest first, and grows it by polling.
 * requestTradeData sends the head record's index as the start, prepends the records it receives,
 * and trims the tail back to 300. When a full batch reports a larger interval, it replaces the
 * list instead. buildItem turns each record into a TradeItem, colours it against the previous
 * close, and uses the shared lastItem to mark the first record of each time group. setGoods must
 * be called before requesting, and emptyState reports 1 for an empty list and 2 otherwise after
 * each reply or error.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Goods;

import java.util.ArrayList;
import java.util.List;

import json.ProtoResponseMapper;

import nano.TradeDataRequest;
import nano.TradeDataResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc: 特色逐笔
 */
public class SpecDealViewModel extends BaseViewModel {

    /**
     * 必要参数
     */
    private Goods goods;
    /**
     * Persists across requests, so the first record of a new batch is compared with the last
     * record built in the previous batch.
     */
    public TradeItem lastItem;
    /**
     * Starts at 0 and becomes 1 or 2 only after the first reply or error.
     */
    public ObservableIntX emptyState = new ObservableIntX();

    public SpecDealViewModel(@NonNull Application application) {
        super(application);
    }

    @NonNull
    private TradeItem buildItem(TradeDataResponse.TradeData_Response.TradeData outputParams, int lastClose, int lastDate) {
        TradeItem item = new TradeItem();
        item.index = outputParams.getIndex();
        item.time = outputParams.getTime();
        item.number = outputParams.getNumber();
        item.price = outputParams.getPrice();
        item.volume = outputParams.getVolume();
        item.lastDate = lastDate;
        item.direction = outputParams.getDirection();

        //计算颜色
        item.color = ColorUtils.getColorByLastClose(outputParams.getPrice(), lastClose);
        item.exchange = goods.exchange;
        item.category = goods.category;
        // With times 93000, 93000 and 93001 built in turn, isFirst comes out true, false, true;
        // the very first item ever built is always true.
        if (lastItem != null) {
            item.isFirst = lastItem.time != item.time;
        } else {
            item.isFirst = true;
        }
        lastItem = item;
        return item;
    }

    /**
     * 逐笔成交的新加的列表数据，新增或追加在头上
     */
    public SpecDealLayout dealList = new SpecDealLayout();

    /**
     * 倒序返回
     */
    public void requestTradeData() {
        // Without goods there is no id to request, so the call does nothing.
        if (goods == null) {
            return;
        }

        int id = goods.getGoodsId();

        TradeDataRequest.TradeData_Request n = new TradeDataRequest.TradeData_Request();
        n.setGoodsId(id);
        // An empty list starts from index 0; otherwise the index of element 0, the newest record,
        // is sent.
        if (dealList.datas.size() == 0) {
            n.setBeginIndex(0);//头部0
        } else {
            n.setBeginIndex(((TradeItem) dealList.datas.get(0)).index);//头部下标index
        }
        n.setEndIndex(0);
        // A limit size of 300 in magnitude matches the 300-item cap applied when the reply is
        // merged.
        n.setLimitSize(-300);

        RxRequest<TradeDataResponse.TradeData_Response> request = new RxRequest<>();
        request.setProtocolId("3700");
        request.setProtobufBody(n);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(TradeDataResponse.TradeData_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<TradeDataResponse.TradeData_Response>>()//
                                   {
                                       @Override
                                       public void onError(Throwable e) {
                                           super.onError(e);
                                           // On failure the list is left as it is, and only the
                                           // empty or non-empty state is reported.
                                           emptyState.set(ArrayUtils.isEmptyList(dealList.datas) ? 1 : 2);
                                       }

                                       @Override
                                       public void onNext(RxRequest<TradeDataResponse.TradeData_Response> response) {
                                           TradeDataResponse.TradeData_Response p = response.getResult();
                                           TradeDataResponse.TradeData_Response.TradeData[] outputParams = p.outputParams;
                                           //前收盘
                                           String preCloseValue = goods.getValue(106);
                                           int preClose = 0;
                                           try {
                                               preClose = Integer.valueOf(preCloseValue);
                                           } catch (Exception ignored) {
                                           }

                                           // All items are built first, so lastItem already points
                                           // at the last record of this batch before the list is
                                           // changed.
                                           if (!ArrayUtils.isEmptyObjectArray(outputParams)) {
                                               List<TradeItem> items = new ArrayList<>(outputParams.length);
                                               for (int i = 0; i < outputParams.length; i++) {
                                                   items.add(buildItem(outputParams[i], preClose, p.getLastDate()));
                                               }

                                               //覆盖
                                               if (items.size() == 300 && items.size() < p.getIntervalSize()) {
                                                   dealList.datas.clear();
                                               }

                                               if (!ArrayUtils.isEmptyList(items)) {
                                                   // Inserting at position 0 keeps the newest records
                                                   // at the head, which is the index used by the next
                                                   // request.
                                                   dealList.datas.addAll(0, items);

                                                   //清理一下
                                                   int dataSize = dealList.datas.size();
                                                   // For example, 250 kept plus 100 new gives 350, and
                                                   // subList(300, 350) removes the 50 oldest entries at
                                                   // the tail.
                                                   if (dataSize > 300) {
                                                       dealList.datas.subList(300, dataSize).clear();
                                                   }
                                                   dealList.notifyDataChanged();

                                               }
                                           }
                                           // The state is set even when the reply held no records,
                                           // so an empty first reply reports 1.
                                           emptyState.set(ArrayUtils.isEmptyList(dealList.datas) ? 1 : 2);
                                       }
                                   }

                ));
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public class SpecDealLayout extends DataProvider {
        @Override
        public int getLayout(int position, Object data) {
            return R.layout.spec_deal_item;
        }
    }


    public static class TradeItem {

        public int index;
        public int time;
        public int number;
        public int price;
        public long volume;
        public long lastDate;
        public int direction;
        public int exchange;
        public long category;
        public int color;
        public boolean isFirst;

        /**
         * Returns the highlight colour when the given item shares this item's time, and 0 for a
         * null item or a different time. The argument must be a TradeItem or the cast throws.
         */
        public int getHighlightColor(Object temp) {
            TradeItem i = (TradeItem) temp;
            if (i == null) {
                return 0;
            }
            return (i.time == time) ? Theme.sp_spec_deal_current : 0;
        }

        public String getDisplayText() {
            // The first row of a time group shows the formatted time; every other row shows number
            // + 1 as text, so number 4 displays "5".
            return isFirst ? (DateUtils.formatTime(time + "")) : ((number + 1) + "");
        }

    }

}
