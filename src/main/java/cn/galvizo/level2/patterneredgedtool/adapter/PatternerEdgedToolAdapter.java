/*
 * Picks a row layout per position for the stock table and maps each layout id to its item class
 * and the extras given to it. With "daban" permission or the force flag set, every row uses the
 * normal item layout. Otherwise only the first three rows do, the fourth is a leaguer row and each
 * later row uses the leaguer null layout.
 */
package cn.galvizo.level2.patterneredgedtool.adapter;

import android.content.Context;
import android.util.SparseArray;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerAdapter;
import cn.galvizo.level2.patterneredgedtool.itemview.PatternerItem;
import cn.galvizo.level2.patterneredgedtool.itemview.PatternerLeaguer;
import cn.galvizo.level2.patterneredgedtool.itemview.PatternerLeaguernull;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.pf.R;

/**
 * Title: PatternerEdgedToolAdapter<br>
 * Description: 边缘工具列表适配
 */

public class PatternerEdgedToolAdapter extends HScrollRecyclerAdapter {

    private boolean forceLeaguerItems;

    public PatternerEdgedToolAdapter(Context context) {
        super(context);
    }

    @Override
    protected void registerTypes(SparseArray<Class> bindings, SparseArray<Object[]> extras) {

        bindings.put(R.layout.table_view_item_patterner, PatternerItem.class);
        // Only normal rows receive getScrollInfos(); both leaguer layouts get a single null extra.
        extras.put(R.layout.table_view_item_patterner, new Object[]{getScrollInfos()});

        bindings.put(R.layout.table_view_leaguer_item, PatternerLeaguer.class);
        extras.put(R.layout.table_view_leaguer_item, new Object[]{null});

        bindings.put(R.layout.table_view_leaguer_null_item, PatternerLeaguernull.class);
        extras.put(R.layout.table_view_leaguer_null_item, new Object[]{null});
    }

    @Override
    public int getItemViewType(int position) {
        if (Auth.checkPermission("daban") || forceLeaguerItems) {
            return R.layout.table_view_item_patterner;
        }

        // For example, positions 0 to 2 give the normal layout, 3 the leaguer layout and 4 onward
        // the null layout.
        if (position < 3) {
            return R.layout.table_view_item_patterner;
        }
        if (position < 4) {
            return R.layout.table_view_leaguer_item;
        }
        return R.layout.table_view_leaguer_null_item;
    }

    /**
     * Sets no refresh itself; the new value applies when rows are next bound.
     */
    public void setForceLeaguerItems(boolean forceLeaguerItems) {
        this.forceLeaguerItems = forceLeaguerItems;
    }
}
