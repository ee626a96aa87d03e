/*
 * View model for the multi-stock kline list. It reads a comma-separated id list and a name from
 * the arguments, requests quotes for those ids, and writes the result into its MultiKlineAdapter.
 * handleArguments must run before loadPage or getGoods, since both use the ids it stores. With no
 * ids, loadPage just empties the list and emptyFlag marks the empty page. Responses are merged on
 * the main thread and then reported through the RefreshCallback given to setListener.
 */
package cn.galvizo.level2.multistock.kline;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.multistock.RefreshCallback;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.List;

import json.GoodsListMapper;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 多股同列k线列表视图界面
 */

public class MultiKlineVM extends BaseViewModel {


    private RefreshCallback listener;
    private int[] goodIds;
    /**
     * These fields are requested first; buildFieldIds appends four more after them.
     */
    public Field[] displayFields = {Field.PRICE, Field.ZF, };
    /**
     * Field initialisers run after the superclass constructor, so getApplication already returns
     * the application here.
     */
    public MultiKlineAdapter adapter = new MultiKlineAdapter(getApplication());
    public ObservableBoolean emptyFlag = new ObservableBoolean();
    public String stockName;

    public MultiKlineVM(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * With the two display fields, the result holds six ids in this order: PRICE, ZF, NAME, CODE,
     * CLOSE, ZD.
     */
    private int[] buildFieldIds() {
        int[] fieldIds = new int[displayFields.length + 4];
        for (int i = 0; i < displayFields.length; i++) {
            fieldIds[i] = displayFields[i].param;
        }
        fieldIds[displayFields.length] = Field.NAME.param;
        fieldIds[displayFields.length + 1] = Field.CODE.param;
        fieldIds[displayFields.length + 2] = Field.CLOSE.param;
        fieldIds[displayFields.length + 3] = Field.ZD.param;
        return fieldIds;
    }

    /**
     * Opens the detail page with the ids of every row in the list and the tapped index, so it can
     * page through the same stocks.
     */
    private void openDetail(int position) {
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.toIdString(adapter.items))
                .withParams("currentIndex", position)
                .withParams("fk", 1)
                .open();
    }

    private void init() {
        adapter.setOnItemClickListener(this::openDetail);
    }

    /**
     * 获取空页面提示文字
     */
    public String getEmptyHint() {
        return "请先添加" + stockName + "股";
    }

    /**
     * 获取同列股对应在本地缓存中的Goods对象
     */
    public List<Goods> getGoods() {
        // Gives one entry per stored id, in id order, holding whatever the cache returns for that
        // id; with no ids the list is empty.
        List<Goods> goodsList = new ArrayList<>();
        if (!ArrayUtils.isEmptyIntArray(goodIds)) {
            for (int code : goodIds) {
                Goods goods = GoodsCache.getGoodsDetail(code);
                goodsList.add(goods);
            }
        }
        return goodsList;
    }

    /**
     * 加载同列股行情
     */
    public void loadPage(final int position) {
        if (ArrayUtils.isEmptyIntArray(goodIds)) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        SortedListRequest.SortedList_Request request = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList goods = new SortedListRequest.SortedList_Request.GoodsList();
        goods.goodsId = goodIds;
        request.setCustom(goods);
        request.setBeginPosition(position);
        request.fieldsId = buildFieldIds();
        request.setLimitSize(goods.goodsId.length);


        RxRequest rx = new RxRequest<>();
        rx.setProtocolId("2100");
        rx.setProtobufBody(request);
        rx.setContentType("application/x-protobuf-v3");

        // Parsing into Goods runs on the computation scheduler, and the adapter is touched only on
        // the main thread.
        compose(requestBusiness(rx)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onNext(List<Goods> goods) {
                        // On the first response the list is empty, so the whole result is added
                        // and becomes the rows.
                        if (ArrayUtils.isEmptyList(adapter.items)) {
                            adapter.items.addAll(goods);
                        }
                        int size = adapter.items.size();
                        // Later responses overwrite rows from position onward and drop entries
                        // past the end: with 5 rows, position 3 and 4 goods, rows 3 and 4 are
                        // replaced and the last two goods are ignored.
                        for (int i = 0; i < goods.size(); i++) {
                            if (position + i < size) {
                                adapter.items.set(position + i, goods.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // An empty response still refreshes the adapter but does not call the
                        // listener.
                        if (!ArrayUtils.isEmptyList(goods)) {
                            listener.refresh();
                        }
                    }
                })
        );
    }

    public void handleArguments(Bundle bundle) {
        if (bundle != null) {
            String goodIdStr = bundle.getString("goodIds");
            int[] goodIds = null;
            if (!TextUtils.isEmpty(goodIdStr)) {
                // For example "12,34" gives ids {12, 34}; a part that is not an integer makes
                // Integer.valueOf throw NumberFormatException.
                String[] goodIdStrArr = goodIdStr.split(",");
                goodIds = new int[goodIdStrArr.length];
                for (int i = 0; i < goodIdStrArr.length; i++) {
                    goodIds[i] = Integer.valueOf(goodIdStrArr[i]);
                }
            }
            // With no ids, any ids stored earlier stay as they were and only emptyFlag is raised.
            if (!ArrayUtils.isEmptyIntArray(goodIds)) {
                this.goodIds = goodIds;
            } else {
                emptyFlag.set(true);
            }
            String name = bundle.getString("name");
            if (!TextUtils.isEmpty(name)) {
                stockName = name;
            }
        }
    }

    public void setListener(RefreshCallback c) {
        listener = c;
    }

}
