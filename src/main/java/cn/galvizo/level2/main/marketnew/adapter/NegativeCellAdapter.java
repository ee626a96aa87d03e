/*
 * Drives a horizontally scrolling goods table where every row uses one layout rendered by
 * GoodRecyclerItem. The left cell group of a row is given the negative-cell listener only when
 * that row's goods has exchange 2.
 */
package cn.galvizo.level2.main.marketnew.adapter;

import android.content.Context;
import android.util.SparseArray;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.hvscroll.recyclerview.GoodRecyclerItem;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerAdapter;
import cn.galvizo.level2.main.marketnew.callback.NegativeCellClickListener;
import cn.galvizo.level2.main.marketnew.views.NegativeCellGroup;
import cn.galvizo.pf.R;

import data.Goods;

public class NegativeCellAdapter extends HScrollRecyclerAdapter {
    public NegativeCellAdapter(Context context) {
        super(context);
    }

    @Override
    protected void registerTypes(SparseArray<Class> typeClasses, SparseArray<Object[]> typeBundles) {
        typeClasses.put(R.layout.table_negative_view_item, GoodRecyclerItem.class);
        // The bundle sits under the same layout key as the class, so rows of this layout get the
        // adapter's scroll infos.
        typeBundles.put(R.layout.table_negative_view_item, new Object[]{getScrollInfos()});
    }

    @Override
    public void onBindViewHolder(RecyclerItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NegativeCellGroup negativeCellGroup = holder.itemView.findViewById(R.id.leftView);
        Goods goods = (Goods)items.get(position);
        // The listener is cleared, not left alone, because row views are recycled. A view last
        // bound to an exchange-2 goods would otherwise keep its listener after being rebound to an
        // exchange-1 goods or a null slot.
        if(goods != null && goods.exchange == 2) {
            negativeCellGroup.setNegativeClickListener(negativeClickListener);
        } else {
            negativeCellGroup.setNegativeClickListener(null);
        }
    }

    /**
     * This field is read at bind time, so a listener set later reaches a row only when that row is
     * next bound.
     */
    private NegativeCellClickListener negativeClickListener;
    public void setNegativeClickListener(NegativeCellClickListener listener){
        this.negativeClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.table_negative_view_item;
    }

}
