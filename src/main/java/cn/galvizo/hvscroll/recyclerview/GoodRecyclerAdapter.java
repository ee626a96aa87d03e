package cn.galvizo.hvscroll.recyclerview;

import android.content.Context;
import android.util.SparseArray;

import cn.galvizo.pf.R;

public class GoodRecyclerAdapter extends HScrollRecyclerAdapter {

    /** The rows (Goods) this table shows: the same list as items, under the name callers use. */
    public final java.util.List<Object> goodsList;

    public GoodRecyclerAdapter(Context context) {
        super(context);
        goodsList = items;
    }

    @Override
    protected void registerTypes(SparseArray<Class> binders, SparseArray<Object[]> itemArgs) {
        binders.put(R.layout.table_view_item, GoodRecyclerItem.class);
        // Each GoodRecyclerItem reads args[0] as its ScrollInfos, so this value is what every row
        // shares.
        itemArgs.put(R.layout.table_view_item, new Object[]{getScrollInfos()});
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.table_view_item;
    }
}
