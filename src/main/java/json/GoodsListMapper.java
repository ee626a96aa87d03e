/*
 * Runs as one step of an Rx chain. It unwraps the raw body from the gateway envelope, turns a
 * non-zero code into an error that carries the server's code and message, and then walks the inner
 * sorted list goods by goods. The emitted list keeps the reply's order, and each entry is the
 * cached object itself, so the field writes are seen by anyone else holding that goods.
 */
package json;

import android.text.TextUtils;

import cn.galvizo.sky.libs.network.RxException;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.protobuf.nano.MessageNano;

import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.List;

import nano.BaseResponse;
import nano.SortedListResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a sorted-list reply into the list of Goods, filling the shared GoodsCache instances with
 * the values of the requested fields (fieldValue is in step with requestParams.fieldsId). Local
 * field ids (-9001 and below) and empty values are skipped.
 */
public class GoodsListMapper implements Func1<RxRequest, Observable<List<Goods>>> {

    @Override
    public Observable<List<Goods>> call(RxRequest rxRequest) {
        try {
            BaseResponse.Base_Response base = BaseResponse.Base_Response.parseFrom(rxRequest.getBody());
            if (base.result != null && base.result.getCode() != 0) {
                return Observable.error(new RxException(base.result.getCode(), base.result.getMsg(), rxRequest.getProtocolId()));
            }
            // A reply with no detail is parsed from empty bytes, so a missing detail does not fail
            // on null here.
            SortedListResponse.SortedList_Response response = MessageNano.mergeFrom(
                    new SortedListResponse.SortedList_Response(), base.detail == null ? new byte[0] : base.detail.getValue());
            List<Goods> list = new ArrayList<>();
            int[] fieldsId = response.requestParams == null ? new int[0] : response.requestParams.fieldsId;
            for (SortedListResponse.SortedList_Response.ValueData data : response.valueList) {
                Goods goods = GoodsCache.getGoods(data.getGoodsId());
                goods.exchange = data.getExchange();
                goods.setCategory(data.getCategory());
                // Stops at the shorter array: three field ids with two values sets only the first
                // two pairs.
                for (int i = 0; i < fieldsId.length && i < data.fieldValue.length; i++) {
                    if (fieldsId[i] > -9001 && !TextUtils.isEmpty(data.fieldValue[i])) {
                        goods.setValue(fieldsId[i], data.fieldValue[i]);
                    }
                }
                list.add(goods);
            }
            return Observable.just(list);
        } catch (Exception e) {
            // Any failure, a null body included, becomes a -1 error tagged with the request's
            // protocol id.
            return Observable.error(new RxException(-1, "response parse error", rxRequest.getProtocolId()));
        }
    }
}
