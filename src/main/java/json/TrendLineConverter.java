/*
 * Each converter instance is bound to one goods id when it is built, and it fills that goods'
 * cache entries whatever the reply's own parameters say. The envelope is checked first, and a
 * non-zero code fails the stream with the server's code and message. Otherwise the goods' cached
 * session list is emptied and rebuilt under its own lock, and the base price is filled in when
 * missing. The goods id is then emitted so the subscriber knows which cache entry changed.
 */
package json;

import cn.galvizo.sky.libs.network.RxException;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.protobuf.nano.MessageNano;

import data.Goods;
import data.GoodsCache;
import data.IndicatorValues;
import data.IndicatorValues.IndicatorType;

import java.util.List;

import nano.BaseResponse;
import nano.TrendLineResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps a trend-line reply (protocol 2300) of one goods into its session list in GoodsCache (one
 * IndicatorValues per minute point of the current day) and passes the goods id on. The day's close
 * price becomes the goods' base price (field 106) when the goods has none yet.
 */
public class TrendLineConverter implements Func1<RxRequest, Observable<Integer>> {

    /**
     * Picks the cache entries and is the emitted value; the reply's own request parameters are not
     * read.
     */
    private final int goodsId;

    public TrendLineConverter(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public Observable<Integer> call(RxRequest rxRequest) {
        try {
            BaseResponse.Base_Response base = BaseResponse.Base_Response.parseFrom(rxRequest.getBody());
            if (base.result != null && base.result.getCode() != 0) {
                return Observable.error(new RxException(base.result.getCode(), base.result.getMsg(), rxRequest.getProtocolId()));
            }
            TrendLineResponse.TrendLine_Response response = MessageNano.mergeFrom(
                    new TrendLineResponse.TrendLine_Response(), base.detail == null ? new byte[0] : base.detail.getValue());
            List<IndicatorValues> session = GoodsCache.getSessionList(goodsId);
            synchronized (session) {
                // Cleared even when the reply has no day data, so an empty reply leaves the goods
                // with an empty session instead of the previous points.
                session.clear();
                TrendLineResponse.TrendLine_Response.TrendLine day = response.lastData;
                if (day != null) {
                    Goods goods = GoodsCache.getGoodsDetail(goodsId);
                    // A base price that is already there wins, and a zero close price counts as no
                    // price.
                    if (day.getClosePrice() != 0 && goods.getValue(106) == null) {
                        goods.setValue(106, String.valueOf(day.getClosePrice()));
                    }
                    // Points are appended in reply order, one IndicatorValues holding five values
                    // per point.
                    for (TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint point : day.trendLines) {
                        IndicatorValues values = new IndicatorValues();
                        values.setValue(IndicatorType.TIME, point.getTime());
                        values.setValue(IndicatorType.PRICE, point.getPrice());
                        values.setValue(IndicatorType.AVG, point.getAverage());
                        values.setValue(IndicatorType.VOLUME, point.getVolume());
                        values.setValue(IndicatorType.AMOUNT, point.getAmount());
                        session.add(values);
                    }
                }
            }
            return Observable.just(goodsId);
        } catch (Exception e) {
            return Observable.error(new RxException(-1, "response parse error", rxRequest.getProtocolId()));
        }
    }
}
