/*
 * View model for the chart list: it holds the goods ids read from the fragment arguments, the
 * adapter and its items, and an empty-state flag. fetchPage sends one sorted-list request covering
 * all ids, starting at a position. The reply overwrites adapter items in place from that position,
 * and when data arrives it fires the refresh callback, which the fragment uses to reload charts.
 */
package cn.galvizo.level2.multistock.fs;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.multistock.RefreshCallback;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.List;

import json.GoodsListMapper;

import nano.SortedListRequest.SortedList_Request;
import nano.SortedListRequest.SortedList_Request.GoodsList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MultiFsVM extends BaseViewModel {

    /**
     * Quote fields requested first. buildFieldIds appends name, code, close and change after them.
     */
    public Field[] fields;
    public MultiFsAdapter adapter;
    public ObservableBoolean isEmpty;

    // 证券列表
    public List<Goods> getGoodsList() {
        // Returns details from GoodsCache in the same order as goodIds, and an empty list when no
        // ids were read.
        List<Goods> list = new ArrayList<>();
        if (!ArrayUtils.isEmptyIntArray(goodIds)) {
            for (int goodsId: goodIds) {
                list.add(GoodsCache.getGoodsDetail(goodsId));
            }
        }
        return list;
    }

    /**
     * Stays null until readArguments finds at least one id.
     */
    private int[] goodIds;
    public String stockName;
    private RefreshCallback callback;

    public String getEmptyHint() {
        return "请先添加" + stockName + "股";
    }

    /**
     * Shares the route and parameters that the container's click uses, built here from all adapter
     * items.
     */
    private void openStockList(int currentIndex) {
        AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil
                .toIdString(adapter.items))
                .withParams("currentIndex", currentIndex).open();
    }

    public MultiFsVM(@NonNull Application application) {
        super(application);

        fields = new Field[] { Field.PRICE, Field.ZF };
        adapter = new MultiFsAdapter(getApplication());
        isEmpty = new ObservableBoolean();

        init();
    }

    private void init() {
        adapter.setOnItemClickListener(this::openStockList);
    }

    /**
     * With the two default fields the result has 6 ids: PRICE, ZF, NAME, CODE, CLOSE, ZD.
     */
    private int[] buildFieldIds() {
        int[] fieldIds = new int[fields.length + 4];
        for (int i = 0; i < fields.length; i++) {
            fieldIds[i] = fields[i].param;
        }
        fieldIds[fields.length] = Field.NAME.param;
        fieldIds[fields.length + 1] = Field.CODE.param;
        fieldIds[fields.length + 2] = Field.CLOSE.param;
        fieldIds[fields.length + 3] = Field.ZD.param;
        return fieldIds;
    }

    /**
     * With no ids it clears the list instead of fetching. Otherwise every id is sent, with
     * beginPosition as the server start offset.
     */
    public void fetchPage(int beginPosition) {
        if (ArrayUtils.isEmptyIntArray(goodIds)) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        SortedList_Request request = new SortedList_Request();
        GoodsList goodsList = new GoodsList();
        goodsList.goodsId = goodIds;
        request.setCustom(goodsList);
        request.setBeginPosition(beginPosition);
        request.fieldsId = buildFieldIds();
        // The limit equals the number of ids, so one reply can cover the whole list.
        request.setLimitSize(goodsList.goodsId.length);

        RxRequest<SortedList_Request> rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2100");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        super.compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onNext(List<Goods> goodsList) {
                        // Only an empty list is filled wholesale. Later replies only overwrite
                        // existing slots.
                        if (ArrayUtils.isEmptyList(adapter.items)) {
                            adapter.items.addAll(goodsList);
                        }
                        int size = adapter.items.size();
                        // Replaces items from beginPosition onward while in range. With 5 items,
                        // beginPosition 3 and 4 goods returned, items 3 and 4 are replaced and the
                        // last two goods are dropped.
                        for (int i = 0; i < goodsList.size(); i++) {
                            if (beginPosition + i < size) {
                                adapter.items.set(beginPosition + i, goodsList.get(i));
                            }
                        }

                        adapter.notifyDataSetChanged();

                        // setCallback must have been called before a non-empty reply arrives,
                        // since callback is used without a null check.
                        if (!ArrayUtils.isEmptyList(goodsList)) {
                            callback.refresh();
                        }
                    }
                }));
    }

    /**
     * Reads "goodIds" as comma-separated integers, so "12,34" becomes [12, 34]. Each part must
     * parse, or Integer.valueOf throws.
     */
    public void readArguments(Bundle arguments) {
        if (null == arguments) {
            return;
        }

        String paramIds = arguments.getString("goodIds");
        int[] goodsIds = null;
        if (!TextUtils.isEmpty(paramIds)) {
            String[] ids = paramIds.split(",");
            goodsIds = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                goodsIds[i] = Integer.valueOf(ids[i]);
            }
        }

        if (!ArrayUtils.isEmptyIntArray(goodsIds)) {
            goodIds = goodsIds;
        } else {
            // With no ids, goodIds stays null and the empty state is switched on.
            isEmpty.set(true);
        }

        // Overwritten only with a non-empty name, so an earlier value survives a missing one.
        String stockName = arguments.getString("name");
        if (!TextUtils.isEmpty(stockName)) {
            this.stockName = stockName;
        }
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }
}
