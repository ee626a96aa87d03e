/*
 * Turns a comma-separated list of stock ids passed in a Bundle into a list of pre-checked rows for
 * importing into a watchlist. loadArguments parses the ids and calls reload, which clears the
 * lists and queries the local goods table off the main thread. addGoodsItems then builds one item
 * view model per result on the main thread. Every item receives the same selectedIds list,
 * selectedMap, adapter, button text field and listener, so selection state is shared between the
 * rows and this view model.
 */
package cn.galvizo.level2.intelligentxuangu.vm;

import android.app.Application;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.os.Bundle;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.intelligent.item.ImportZxgItemViewModel;
import cn.galvizo.pf.R;

import data.Goods;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @describe: 一键导入/全选 列表
 */
public class ImportZxgViewModel extends BaseViewModel {

    public String title = "导入自选股";

    /**
     * 按钮文字：一键导入(2)
     */
    public ObservableField<String> importButtonText = new ObservableField<>();

    /**
     * 选中的股票id
     */
    public List<Integer> selectedIds = new ArrayList<>();

    /**
     * 选中的股票集合
     */
    public ObservableMap<Integer, Boolean> selectedMap = new ObservableArrayMap<>();

    /**
     * Every row uses the same layout, whatever the item.
     */
    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int index, Object item) {
            return R.layout.importzxgitem;
        }
    };

    public Integer[] goodsIds;

    private OnImportListener listener;

    public ImportZxgViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Assumes goodsList lines up index by index with goodsIds. A null entry falls back to the id
     * at the same index for subtitle and stockId, with an empty title. selectedIds always takes
     * the id from goodsIds, not from the Goods. All rows start checked, so the selection begins as
     * the full set.
     */
    private void addGoodsItems(ArrayList<Goods> goodsList) {
        for (int i = 0; i < goodsList.size(); i++) {
            Goods goods = goodsList.get(i);
            ImportZxgItemViewModel itemViewModel = new ImportZxgItemViewModel();
            itemViewModel.title = goods != null ? goods.goodsName.get() : "";
            itemViewModel.subtitle = goods != null ? goods.getGoodsCode() : String.valueOf(goodsIds[i]);
            itemViewModel.stockId = goods != null ? goods.getGoodsId() : goodsIds[i];
            itemViewModel.checked.set(true);
            selectedIds.add(goodsIds[i]);
            itemViewModel.setSelectedIds(selectedIds);
            itemViewModel.setAdapter(adapter);
            itemViewModel.setButtonText(importButtonText);
            itemViewModel.setSelectionMap(selectedMap);
            itemViewModel.setPosition(i);
            itemViewModel.setImportCallback(this.listener);
            // selectedMap is keyed by list position, not by stock id.
            selectedMap.put(i, true);
            adapter.datas.add(itemViewModel);
        }
        adapter.notifyDataChanged();
        // The label counts every listed row; for example, three ids give 一键导入(3).
        importButtonText.set("一键导入(" + adapter.datas.size() + ")");
        // Reports false once the list has been built.
        if (this.listener != null) {
            listener.onImportFinished(false);
        }
    }

    /**
     * The database query runs on the computation scheduler, and the action is delivered on the
     * main thread so it can touch the adapter and observables.
     */
    private void queryGoods(Integer[] goodsIds, Action1<ArrayList<Goods>> action) {
        Observable.create((Observable.OnSubscribe<ArrayList<Goods>>) subscriber ->
                subscriber.onNext(DbManager.getInstance().getSQLiteDBHelper().queryGoodsByIds(goodsIds)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    /**
     * Clearing selectedIds and the adapter first keeps a reload from duplicating rows. selectedMap
     * is overwritten position by position as the rows are re-added.
     */
    public void reload() {
        selectedIds.clear();
        adapter.datas.clear();
        queryGoods(goodsIds, goodsList -> addGoodsItems(goodsList));
    }

    /**
     * A null Bundle is ignored. Without a goodsids key, the previously parsed goodsIds are reused,
     * and an empty array skips the reload. For example, "1,2,3" becomes [1, 2, 3]. A part that is
     * not an integer makes Integer.valueOf throw NumberFormatException.
     */
    public void loadArguments(Bundle args) {
        if (args == null)
            return;
        if (args.containsKey("goodsids")) {
            String goodsIdsStr = args.getString("goodsids");
            String[] goodsIdArr = goodsIdsStr.split(",");
            goodsIds = new Integer[goodsIdArr.length];
            for (int i = 0; i < goodsIdArr.length; i++) {
                goodsIds[i] = Integer.valueOf(goodsIdArr[i]);
            }
        }
        if (goodsIds != null && goodsIds.length != 0) {
            reload();
        }
    }

    public void setListener(OnImportListener listener) {
        this.listener = listener;
    }

    private void init() {
    }

    /**
     * Callback handed to each row and also called by addGoodsItems.
     */
    public interface OnImportListener {
        void onImportFinished(boolean successed);
    }
}
