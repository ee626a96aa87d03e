/*
 * Picks a row layout for each item of a horizontally scrolling table: layout ids double as view
 * types, and registerTypes binds each id to its item class, passing the scroll infos only to table
 * rows. The two empty marker classes are put in the item list to get a buy row or a separator row.
 */
package cn.galvizo.level2.main.master.gpctable;

import android.content.Context;
import android.util.SparseArray;

import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerAdapter;
import cn.galvizo.level2.main.master.itemgpc.BsqmBuyItem;
import cn.galvizo.level2.main.master.itemgpc.GpcRvItem;
import cn.galvizo.level2.main.master.itemgpc.SepItem;
import cn.galvizo.pf.R;

public class GpcTableAdapter extends HScrollRecyclerAdapter {

	public static class BuyItemMarker {
	}

	public static class SepItemMarker {
	}

	public GpcTableAdapter(Context context) {
		super(context);
	}

	@Override
	protected void registerTypes(SparseArray<Class> types, SparseArray<Object[]> typeArgs) {
		types.put(R.layout.table_view_gpc_item, GpcRvItem.class);
		typeArgs.put(R.layout.table_view_gpc_item, new Object[]{getScrollInfos()});
		types.put(R.layout.bsqm_table_buy_item, BsqmBuyItem.class);
		types.put(R.layout.bsqm_table_sep_item, SepItem.class);
	}

	/**
	 * Any item that is not a marker, whatever its type, falls through to the table row layout.
	 */
	@Override
	public int getItemViewType(int position) {
		if (items.get(position) instanceof BuyItemMarker) {
			return R.layout.bsqm_table_buy_item;
		} else if (items.get(position) instanceof SepItemMarker) {
			return R.layout.bsqm_table_sep_item;
		}
		return R.layout.table_view_gpc_item;
	}
}
