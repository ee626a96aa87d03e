/*
 * Row holder for a buy item whose initView and bindData do nothing, so the row shows its inflated
 * layout unchanged.
 */
package cn.galvizo.level2.main.master.itemgpc;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

public class BsqmBuyItem extends RecyclerItemHolder {
	
	
	public BsqmBuyItem(View itemView, LayoutInflater inflater, Object[] args) {
		super(itemView, inflater, args);
	}

	@Override
	public void initView() {
	}

	@Override
	public void bindData(Object obj, int pos) {

	}
}
