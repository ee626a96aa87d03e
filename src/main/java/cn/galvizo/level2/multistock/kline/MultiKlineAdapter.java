/*
 * List adapter for the multi-stock kline list, in which every row is a MultiKlineItem built from
 * the item_multi_kline layout.
 */
package cn.galvizo.level2.multistock.kline;

import android.content.Context;
import android.util.SparseArray;

import app.ui.recycler.RecyclerItemAdapter;

import cn.galvizo.pf.R;

/**
 * 多股同列k线列表适配器
 */

public class MultiKlineAdapter extends RecyclerItemAdapter {


    public MultiKlineAdapter(Context context) {
        super(context);
    }

    @Override
    protected void registerTypes(SparseArray<Class> itemClassMap, SparseArray<Object[]> itemConstructArgs) {
        itemClassMap.put(R.layout.item_multi_kline, MultiKlineItem.class);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the one registered layout id, so only one kind of row ever
        // exists.
        return R.layout.item_multi_kline;
    }
}
