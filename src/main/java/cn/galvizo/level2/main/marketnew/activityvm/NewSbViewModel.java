/*
 * Fetches quotes for two fixed goods ids and publishes them as two observable items for data
 * binding. loadGoods sends a custom goods-list request for those ids, asking for the fields in the
 * fields array, as protocol "2100". The reply is mapped to Goods off the main thread. Then the
 * first two results are wrapped in NewSbTopItemData and set on firstItem and secondItem.
 */
package cn.galvizo.level2.main.marketnew.activityvm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.pojo.NewSbTopItemData;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;

import java.util.List;

import json.GoodsListMapper;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewSbViewModel extends BaseViewModel {
    public ObservableField<NewSbTopItemData> firstItem = new ObservableField<>();
    public ObservableField<NewSbTopItemData> secondItem = new ObservableField<>();
    /**
     * These ids set both the request and its limit size, so adding an id here raises the row limit
     * too.
     */
    private int[] goodsIds = new int[]{1899002, 1899001};
    private Field[] fields = new Field[]{Field.NAME, Field.PRICE, Field.ZD, Field.ZF, Field.CLOSE};

    public NewSbViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Maps each entry of fields to its param id, keeping the array order.
     */
    private int[] buildFieldIds() {
        int[] result = new int[fields.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = fields[i].param;
        }
        return result;
    }


    public void loadGoods() {
        SortedListRequest.SortedList_Request requet = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList goodsList = new SortedListRequest.SortedList_Request.GoodsList();
        goodsList.goodsId = goodsIds;
        requet.setCustom(goodsList);
        requet.fieldsId = buildFieldIds();
        // The limit equals the id count, which is 2 here, so the reply is capped at one row per
        // requested id.
        requet.setLimitSize(goodsList.goodsId.length);

        // 创建请求request
        RxRequest request = new RxRequest();
        request.setProtocolId("2100");
        request.setProtobufBody(requet);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<Goods> goods) {
                        // On an empty reply the previous values of firstItem and secondItem stay
                        // as they are.
                        if (ArrayUtils.isEmptyList(goods)) {
                            return;
                        }
                        // Each item gets the whole list plus its index. Only indices 0 and 1 are
                        // published, and any further goods are built and then dropped.
                        for (int i = 0; i < goods.size(); i++) {
                            NewSbTopItemData itemData = new NewSbTopItemData(goods, i);
                            if (i == 0) {
                                firstItem.set(itemData);
                                firstItem.notifyChange();
                            } else if (i == 1) {
                                secondItem.set(itemData);
                                secondItem.notifyChange();
                            }
                        }
                    }
                }));

    }
}
