/*
 * Maps a network reply to a list of Goods inside an Rx chain: the body is parsed as a
 * Base_Response, its detail bytes as a SortedList_Response, and each row updates the Goods kept
 * for its id in the shared cache. Rows keep reply order. Any exception, including a fieldValue
 * array shorter than fieldsId, becomes an error Observable instead of being thrown.
 */
package cn.galvizo.level2.main.master.gpcdata;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.galvizo.sky.libs.network.RxRequest;

import com.google.protobuf.nano.MessageNano;

import data.Goods;

import java.util.ArrayList;
import java.util.List;

import nano.BaseResponse;
import nano.SortedListResponse;

import rx.Observable;
import rx.functions.Func1;

public class GoodsListMapper implements Func1<RxRequest, Observable<List<Goods>>> {
	private SparseArray<Goods> goodsCache;

	public GoodsListMapper(SparseArray<Goods> goodsCache) {
		this.goodsCache = goodsCache;
	}

	@Override
	public Observable<List<Goods>> call(RxRequest rxRequest) {
		try {
			BaseResponse.Base_Response baseResponse = BaseResponse.Base_Response.parseFrom(rxRequest.getBody());
			SortedListResponse.SortedList_Response response = MessageNano.mergeFrom(SortedListResponse.SortedList_Response.class.newInstance
					(), baseResponse.detail.getValue());
			List<Goods> list = new ArrayList();
			for (SortedListResponse.SortedList_Response.ValueData data : response.valueList) {
				int goodsId = data.getGoodsId();
				// Existing instances are updated in place; an unseen id gets a new Goods that is
				// stored in the cache.
				Goods goods = goodsCache.get(goodsId);
				if (goods == null) {
					goods = new Goods(goodsId);
					goodsCache.put(goodsId, goods);
				}
				goods.exchange = data.getExchange();
				goods.setCategory(data.getCategory());
				for (int i = 0; i < response.requestParams.fieldsId.length; i++) {
					// fieldsId and fieldValue pair by index; ids at or below -9001 and empty
					// values are skipped, so earlier values stay.
					if (response.requestParams.fieldsId[i] > -9001 && !TextUtils.isEmpty(data.fieldValue[i])) {
						goods.setValue(response.requestParams.fieldsId[i], data.fieldValue[i]);
					}
				}
				list.add(goods);
			}
			return Observable.just(list);
		} catch (Exception e) {
			return Observable.<List<Goods>>error(e);
		}

	}
}
