package json;

import android.text.TextUtils;
import android.util.SparseIntArray;

import cn.galvizo.sky.libs.network.RxException;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.protobuf.nano.MessageNano;

import data.Goods;
import data.GoodsCache;

import nano.BaseResponse;
import nano.ValueDataResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Keeps the goods time of each goods for the value-data request (protocol 2200) and maps its reply:
 * the field values go into the goods' detail in GoodsCache, the answered goods time is kept for the
 * next request of that goods, and the goods id is passed on. The first request of a goods sends 0
 * (a full answer).
 */
public class GoodsTimeCalculator implements Func1<RxRequest, Observable<Integer>> {

    private final SparseIntArray goodsTimes = new SparseIntArray();

    public synchronized int getGoodsTime(int goodsId) {
        return goodsTimes.get(goodsId, 0);
    }

    @Override
    public Observable<Integer> call(RxRequest rxRequest) {
        try {
            BaseResponse.Base_Response base = BaseResponse.Base_Response.parseFrom(rxRequest.getBody());
            if (base.result != null && base.result.getCode() != 0) {
                return Observable.error(new RxException(base.result.getCode(), base.result.getMsg(), rxRequest.getProtocolId()));
            }
            ValueDataResponse.ValueData_Response response = MessageNano.mergeFrom(
                    new ValueDataResponse.ValueData_Response(), base.detail == null ? new byte[0] : base.detail.getValue());
            if (response.requestParams == null) {
                return Observable.just(null);
            }
            int goodsId = response.requestParams.getGoodsId();
            Goods goods = GoodsCache.getGoodsDetail(goodsId);
            int[] fieldsId = response.requestParams.fieldsId == null ? new int[0] : response.requestParams.fieldsId;
            for (int i = 0; i < fieldsId.length && i < response.fieldValue.length; i++) {
                if (fieldsId[i] > -9001 && !TextUtils.isEmpty(response.fieldValue[i])) {
                    goods.setValue(fieldsId[i], response.fieldValue[i]);
                }
            }
            synchronized (this) {
                goodsTimes.put(goodsId, response.getGoodsTime());
            }
            return Observable.just(goodsId);
        } catch (Exception e) {
            return Observable.error(new RxException(-1, "response parse error", rxRequest.getProtocolId()));
        }
    }
}
