/*
 * Keeps the holding edit page's state: the stock id, its cached details, the saved holding and
 * that holding's price as display text. loadGoods fills these from GoodsCache and HoldCache.
 * fetchQuote requests a fresh quote and, after processing, refreshes goods from GoodsCache on the
 * main thread.
 */
package cn.galvizo.level2.hold.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.handler.HoldCache;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.Hold;
import cn.galvizo.sky.libs.network.RxRequest;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import json.GoodsTimeCalculator;

import nano.ValueDataRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户持仓编辑页面ViewModel
 */
public class HoldViewModel extends BaseViewModel {

    public int goodsId;

    public ObservableField<Goods> goods = new ObservableField<>();

    public ObservableField<Hold> hold = new ObservableField<>();

    /**
     * 成本价的字符串形式
     */
    public ObservableField<String> priceText = new ObservableField<>();

    private GoodsTimeCalculator timeProvider = new GoodsTimeCalculator();

    public HoldViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 从服务器获取报价信息
     */
    public void fetchQuote() {
        ValueDataRequest.ValueData_Request body = new ValueDataRequest.ValueData_Request();
        body.setGoodsId(this.goodsId);
        body.fieldsId = new int[]{Field.NAME.param, Field.CODE.param, Field.CLOSE.param, Field.PRICE.param, Field.ZD.param, Field.ZF.param};
        body.setGoodsTime(this.timeProvider.getGoodsTime(goodsId));

        RxRequest req = new RxRequest<>();
        req.setProtocolId("2200");
        req.setProtobufBody(body);
        req.setContentType("application/x-protobuf-v3");

        // The response goes through timeProvider on a computation thread, which emits a goods id.
        // The field is then set on the main thread, where bound views observe it.
        compose(requestBusiness(req).observeOn(Schedulers.computation()).flatMap(this.timeProvider)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Integer>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Integer goodsId) {
                HoldViewModel.this.goods.set(GoodsCache.getGoodsDetail(goodsId));
                // Needed because GoodsCache may return the same Goods object, and
                // ObservableField.set notifies only when the reference changes.
                HoldViewModel.this.goods.notifyChange();
            }
        }));
    }

    public void loadGoods(int goodsId) {
        this.goodsId = goodsId;
        Goods goods = GoodsCache.getGoodsDetail(goodsId);
        this.goods.set(goods);

        Hold hold = HoldCache.findByCode(goodsId);
        if (hold != null) {
            this.hold.set(hold);
            // Uses the cached goods' exchange and category to format the stored price.
            priceText.set(DataUtils.formatPrice(hold.price, goods.exchange, goods.category));
        }
    }

}
