/*
 * Turns a sorted-list protobuf response into Goods objects and updates the shared cache in place.
 * The body is parsed as a base response whose detail bytes hold the sorted list. Any parse or
 * field error becomes an error Observable rather than a throw.
 */
package cn.galvizo.utils;

import android.util.SparseArray;

import com.google.protobuf.nano.MessageNano;

import data.Goods;

import java.util.ArrayList;
import java.util.List;

import nano.BaseResponse;
import nano.SortedListResponse;

import cn.galvizo.sky.libs.network.RxRequest;

import rx.Observable;
import rx.functions.Func1;

public class GoodsResponseMapper implements Func1<RxRequest, Observable<List<Goods>>> {
    public SparseArray<Goods> goodsCache;

    public GoodsResponseMapper(SparseArray<Goods> goodsCache) {
        this.goodsCache = goodsCache;
    }

    @Override
    public Observable<List<Goods>> call(RxRequest rxRequest) {
        try {
            BaseResponse.Base_Response baseResponse = BaseResponse.Base_Response.parseFrom(rxRequest.getBody());

            SortedListResponse.SortedList_Response sortedListResponse = MessageNano.mergeFrom(new SortedListResponse.SortedList_Response(), baseResponse.detail.getValue());

            List<Goods> goodsList = new ArrayList<>();
            // Each row updates the cached Goods for its id, created if absent, so callers holding
            // that object see the new values.
            for (SortedListResponse.SortedList_Response.ValueData valueData : sortedListResponse.valueList) {
                int goodsId = valueData.getGoodsId();
                Goods goods = goodsCache.get(goodsId);
                if (goods == null) {
                    goods = new Goods(goodsId);
                    goodsCache.put(goodsId, goods);
                }

                int exchange = valueData.getExchange();
                goods.exchange = exchange;

                int category = valueData.getCategory();
                goods.setCategory(category);

                // Values pair with the echoed request field ids by position: with fieldsId [a, b],
                // fieldValue[0] is stored under a and fieldValue[1] under b.
                int size = sortedListResponse.requestParams.fieldsId.length;
                for (int i = 0; i < size; i++) {
                    int fieldId = sortedListResponse.requestParams.fieldsId[i];
                    goods.setValue(fieldId, valueData.fieldValue[i]);
                }

                goodsList.add(goods);
            }
            return Observable.just(goodsList);
        } catch (Exception ex) {
            return Observable.error(ex);
        }
    }
}
