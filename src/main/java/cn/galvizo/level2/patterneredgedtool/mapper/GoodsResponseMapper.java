/*
 * Turns a raw network reply into a list of Goods for an Rx chain. The body is parsed as a base
 * protobuf response, and its detail bytes are merged into a sorted-list response. Each entry is
 * looked up by id in the cache passed to the constructor, created and stored there if absent, and
 * updated in place. The returned list keeps the reply's order and holds the same objects as that
 * cache.
 */
package cn.galvizo.level2.patterneredgedtool.mapper;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.protobuf.nano.MessageNano;

import data.Field;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

import nano.BaseResponse;
import nano.SortedListResponse;

import rx.Observable;
import rx.functions.Func1;

import cn.galvizo.sky.libs.network.RxRequest;

public class GoodsResponseMapper implements Func1<RxRequest, Observable<List<Goods>>> {

    /**
     * Shared with the caller and changed here, so a given id maps to the same Goods object across
     * replies.
     */
    private SparseArray<Goods> goodsCache;

    public GoodsResponseMapper(SparseArray<Goods> cache) {
        this.goodsCache = cache;
    }
    @Override
    public Observable<List<Goods>> call(RxRequest request) {
        try {
            //Base合并
            BaseResponse.Base_Response baseResponse = BaseResponse.Base_Response.parseFrom(request.getBody());
            //Sort合并
            SortedListResponse.SortedList_Response sortResponse = MessageNano.mergeFrom(SortedListResponse.SortedList_Response.class.newInstance(), baseResponse.detail.getValue());
            //List 合并到 Goods
            List<Goods> goodsList = new ArrayList<>();
            for (SortedListResponse.SortedList_Response.ValueData value : sortResponse.valueList) {
                int stockId = value.getGoodsId();
                Goods goods = goodsCache.get(stockId);
                if (goods == null) {
                    goods = new Goods(stockId);
                    goodsCache.put(stockId, goods);
                }
                goods.exchange = value.getExchange();
                goods.setCategory(value.getCategory());
                // fieldValue[i] is read at the same index as fieldsId[i]. Empty strings are
                // skipped, so a value cached from an earlier reply survives, and the
                // PATTERNERMAKE_ZTWME field is never copied.
                for (int i = 0; i < sortResponse.requestParams.fieldsId.length; i++) {
                    if (!TextUtils.isEmpty(value.fieldValue[i])
                            && sortResponse.requestParams.fieldsId[i] != Field.PATTERNERMAKE_ZTWME.param) {
                        goods.setValue(sortResponse.requestParams.fieldsId[i], value.fieldValue[i]);
                    }
                }
                goodsList.add(goods);
            }

            return Observable.just(goodsList);
        } catch (Exception e) {
            // Any failure here is passed on as an error Observable.
            return Observable.error(e);
        }
    }
}
