/*
 * Recycler adapter with a single row type: every position reports the item_multi_fs layout id, and
 * registerTypes maps that same id to MultiFsItem, so every row is built as that item.
 */
package cn.galvizo.level2.multistock.fs;

import android.content.Context;
import android.util.SparseArray;

import app.ui.recycler.RecyclerItemAdapter;

import cn.galvizo.pf.R;

public class MultiFsAdapter extends RecyclerItemAdapter {

    public MultiFsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void registerTypes(SparseArray<Class> classMap, SparseArray<Object[]> typeArgs) {
        classMap.put(R.layout.item_multi_fs, MultiFsItem.class);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_multi_fs;
    }
}
