/*
 * Requests quote fields for a set of goods over protocol 2100 as a protobuf sorted-list query and
 * hands the goods to a callback on the main thread. Callers set field ids and goods ids through
 * the chained setters before calling load or request. Goods are kept in goodsCache keyed by id,
 * and the same cache is handed to the response mapper, so repeated loads reuse one Goods per id.
 */
package cn.galvizo.utils;

import android.util.SparseArray;

import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.patterneredgedtool.mapper.GoodsResponseMapper;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Goods;

import java.util.List;

import nano.SortedListRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsQuoteLoader {
    public SparseArray<Goods> goodsCache = new SparseArray<>();
    private List<Integer> goodsIdList;
    private int[] goodsIds;
    private int[] fieldIds;

    /**
     * Returns the cached Goods for the id, creating and caching an empty one on first use.
     */
    public Goods getGoods(int goodsId) {
        Goods goods = goodsCache.get(goodsId);
        if (goods == null) {
            goods = new Goods(goodsId);
            goodsCache.put(goodsId, goods);
        }
        return goods;
    }

    public Subscription load(final GoodsListCallback callback) {
        SortedListRequest.SortedList_Request sortedListRequest = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList goodsList = new SortedListRequest.SortedList_Request.GoodsList();
        // The list is copied into goodsIds only when it is non-empty; otherwise the array from the
        // previous load is sent again.
        if (!ArrayUtils.isEmptyList(goodsIdList)) {
            goodsIds = new int[goodsIdList.size()];
            for (int i = 0; i < goodsIdList.size(); i++) {
                Integer gid = goodsIdList.get(i);
                goodsIds[i] = gid;
            }
        }
        goodsList.goodsId = goodsIds;
        sortedListRequest.setCustom(goodsList);
        sortedListRequest.fieldsId = fieldIds;
        // The limit equals the id count, so one row can come back per requested goods.
        sortedListRequest.setLimitSize(goodsList.goodsId.length);
        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2100");
        rxRequest.setProtobufBody(sortedListRequest);
        rxRequest.setContentType("application/x-protobuf-v3");
        // Response mapping runs on the computation scheduler and the callback runs on the main
        // thread; the returned Subscription lets the caller cancel.
        Subscription subscription = NetConfig.request(rxRequest, System.currentTimeMillis() + "")
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsResponseMapper(goodsCache))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onNext(List<Goods> goodsList) {
                        if (callback != null)
                            callback.onGoodsLoaded(goodsList);
                    }
                });
        return subscription;
    }

    public Subscription request(GoodsListCallback callback) {
        return load(callback);
    }

    public GoodsQuoteLoader setFieldIds(int[] fieldIds) {
        this.fieldIds = fieldIds;
        return this;
    }

    public GoodsQuoteLoader setGoodsIds(List<Integer> goodsIds) {
        this.goodsIdList = goodsIds;
        return this;
    }

    public interface GoodsListCallback {
        void onGoodsLoaded(List<Goods> goodsList);
    }
}
