package cn.galvizo;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

/**
 * A list row built around a view that the adapter already inflated: RecyclerItemAdapter creates it
 * through the (View, LayoutInflater, Object[]) constructor, then calls initView once and bindData
 * for each entry.
 */
public abstract class RecyclerBaseItem extends RecyclerItemHolder {

	public RecyclerBaseItem(View itemView, LayoutInflater inflater, Object[] args) {
		super(itemView, inflater, args);
	}
}
