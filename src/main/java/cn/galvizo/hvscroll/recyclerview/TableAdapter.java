package cn.galvizo.hvscroll.recyclerview;

import android.content.Context;

/**
 * The adapter of a TableRecyclerView bound from a TableDataSource (BindingAdapters.bindTableConfig):
 * the binding adapter of this package, whose data.Goods rows get the scrolling table row that the
 * TableRecyclerView hands its ScrollInfos to.
 */
public class TableAdapter extends BindingRecyclerAdapter {

    public TableAdapter(Context context) {
        super(context);
    }
}
