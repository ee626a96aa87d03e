/*
 * Drives a horizontally scrolling goods table where every row uses the same layout rendered by
 * GoodRecyclerItem. Every row's left cell group gets the same plus-cell listener.
 */
package cn.galvizo.level2.main.marketnew.adapter;

import android.content.Context;
import android.util.SparseArray;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.hvscroll.recyclerview.GoodRecyclerItem;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerAdapter;
import cn.galvizo.level2.main.marketnew.callback.PlusCellClickListener;
import cn.galvizo.level2.main.marketnew.views.PlusCellGroup;
import cn.galvizo.pf.R;

public class PlusCellAdapter extends HScrollRecyclerAdapter {
    public PlusCellAdapter(Context context) {
        super(context);
    }

    @Override
    protected void registerTypes(SparseArray<Class> typeClasses, SparseArray<Object[]> typeBundles) {
        typeClasses.put(R.layout.table_plus_view_item, GoodRecyclerItem.class);
        // The bundle is keyed by the one layout id that getItemViewType returns, so every row gets
        // the scroll infos.
        typeBundles.put(R.layout.table_plus_view_item, new Object[]{getScrollInfos()});
    }

    @Override
    public void onBindViewHolder(RecyclerItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PlusCellGroup plusCellGroup = holder.itemView.findViewById(R.id.leftView);
        // There is no per-item check here. The listener stays null until setPlusClickListener2 is
        // called, and a later call reaches only rows bound afterwards.
        plusCellGroup.setPlusClickListener(plusClickListener);
    }

    private PlusCellClickListener plusClickListener;
    public void setPlusClickListener2(PlusCellClickListener listener){
        this.plusClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.table_plus_view_item;
    }

}
