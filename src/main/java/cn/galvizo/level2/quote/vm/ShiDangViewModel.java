/*
 * Supplies order-book data for one goods id in two forms. buildLevels reads ten buy and ten sell
 * price/volume pairs from the cached goods and publishes them as two arrays of ten.
 * requestMatrixData first calls buildLevels so cached levels show at once, then requests matrix
 * data. It converts each returned entry into a DataTen.MatrixData, publishes the result as
 * tenData, and writes the returned close price back into the shared GoodsCache entry. goodsId must
 * be set before either method is called.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.pojo.DataTen;
import cn.galvizo.sky.libs.network.RxRequest;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;

import nano.MatrixDataRequest;
import nano.MatrixDataResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc: 十档数据
 */
public class ShiDangViewModel extends BaseViewModel {

    public ObservableField<DataTen> tenData;
    public ObservableField<DataTen.MarketData[]> sellLevels;
    public ObservableField<DataTen.MarketData[]> buyLevels;

    public ObservableField<Goods> goods;
    /**
     * Unlike the other fields, this one is created at declaration; init then fills it with a
     * ShidangVisibility whose visibility is computed only once, at construction.
     */
    public ObservableField<ShidangVisibility> tenState = new ObservableField<>();
    public int goodsId;

    public ShiDangViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        sellLevels = new ObservableField<>();
        buyLevels = new ObservableField<>();
        goods = new ObservableField<>();

        tenData = new ObservableField<>();
        ShidangVisibility tenVisibility = new ShidangVisibility();
        tenVisibility.refreshVisibility();
        tenState.set(tenVisibility);
    }

    public void requestMatrixData() {
        // The cached levels are published before the network call, so the view has data even if
        // the request fails.
        buildLevels();

        MatrixDataRequest.MatrixData_Request n = new MatrixDataRequest.MatrixData_Request();
        n.setGoodsId(goodsId);
        n.setGoodsTime(0L);

        RxRequest<MatrixDataResponse.MatrixData_Response> request = new RxRequest<>();
        request.setProtocolId("2500");
        request.setProtobufBody(n);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request).observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(MatrixDataResponse.MatrixData_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MatrixDataResponse.MatrixData_Response>>() {

                    @Override
                    public void onNext(RxRequest<MatrixDataResponse.MatrixData_Response> response) {
                        MatrixDataResponse.MatrixData_Response p = response.getResult();
                        //前收盘
                        Goods g = GoodsCache.getGoodsDetail(p.requestParams.getGoodsId());
                        // This writes into the shared GoodsCache object, so every other reader of
                        // that goods sees the new close value as a string.
                        g.setValue(Field.CLOSE.param, String.valueOf(p.getClosePrice()));

                        DataTen tenData = new DataTen();
                        // The array is sized to the response, so an empty goodsMatrix yields an
                        // empty orders array rather than null.
                        tenData.orders = new DataTen.MatrixData[p.goodsMatrix.length];
                        for (int i = 0; i < p.goodsMatrix.length; i++) {
                            DataTen.MatrixData order = new DataTen.MatrixData();

                            MatrixDataResponse.MatrixData_Response.MatrixData od = p.goodsMatrix[i];

                            order.tradeDirection = od.getTradeDirection();
                            order.tradeLevel = od.getTradeLevel();
                            order.price = od.getPrice();
                            order.volume = od.getVolume();
                            order.totalOrderNum = od.getTotalOrderNum();
                            // A null top50OrderVol stays null; otherwise each value is narrowed to
                            // int by a cast into a new array.
                            order.top50OrderVol = od.top50OrderVol == null ? null : java.util.Arrays.stream(od.top50OrderVol).mapToInt(v -> (int) v).toArray();

                            tenData.orders[i] = order;
                        }

                        // A new DataTen is set on each reply, so observers are notified every
                        // time.
                        ShiDangViewModel.this.tenData.set(tenData);
                    }
                }));
    }

    /**
     * 十档数据
     */
    public void buildLevels() {
        // Keys are read in fixed blocks of ten: 300–309 for buy prices, 310–319 for buy volumes,
        // 200–209 for sell prices and 210–219 for sell volumes. Level k pairs element k of a price
        // block with element k of its volume block, so buy level 0 uses keys 300 and 310.
        Goods x = GoodsCache.getGoodsDetail(goodsId);

        List<Integer> tenPriceBuy = new ArrayList<>();
        for (int i = 300; i <= 309; i++) {
            tenPriceBuy.add(DataUtils.convertToInt(x.getValue(i)));
        }

        List<Long> tenVolumeBuy = new ArrayList<>();
        for (int i = 310; i <= 319; i++) {
            long vol = DataUtils.convertToLong(x.getValue(i));
            tenVolumeBuy.add(vol);
        }

        List<Integer> tenPriceSell = new ArrayList<>();
        for (int i = 200; i <= 209; i++) {
            tenPriceSell.add(DataUtils.convertToInt(x.getValue(i)));
        }

        List<Long> tenVolumeSell = new ArrayList<>();
        for (int i = 210; i <= 219; i++) {
            long vol = DataUtils.convertToLong(x.getValue(i));
            tenVolumeSell.add(vol);
        }

        // Both arrays always have exactly ten entries, whatever the cached values are.
        DataTen.MarketData[] sells = new DataTen.MarketData[10];
        DataTen.MarketData[] buys = new DataTen.MarketData[10];
        for (int k = 0; k < 10; k++) {
            DataTen.MarketData buy = new DataTen.MarketData();
            buy.price = tenPriceBuy.get(k);
            buy.volume = tenVolumeBuy.get(k);
            //拿10个买
            buys[k] = buy;
        }

        for (int k = 0; k < 10; k++) {
            DataTen.MarketData sell = new DataTen.MarketData();

            sell.price = tenPriceSell.get(k);
            sell.volume = tenVolumeSell.get(k);
            //拿10个卖
            sells[k] = sell;
        }

        sellLevels.set(sells);
        buyLevels.set(buys);

        // The goods field is refreshed with the cached object on every call, after both level
        // arrays have been published.
        goods.set(GoodsCache.getGoodsDetail(goodsId));


    }


}
