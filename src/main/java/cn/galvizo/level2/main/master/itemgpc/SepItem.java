/*
 * Separator row holder whose initView and bindData do nothing, so it shows only its inflated
 * layout.
 */
package cn.galvizo.level2.main.master.itemgpc;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

public class SepItem extends RecyclerItemHolder {


	public SepItem(View itemView, LayoutInflater inflater, Object[] args) {
		super(itemView, inflater, args);
	}

	@Override
	public void initView() {
	}

	@Override
	public void bindData(Object obj, int pos) {

	}
}
