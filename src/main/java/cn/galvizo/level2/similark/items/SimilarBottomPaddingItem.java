/*
 * Recycler row holder whose bind and view-setup hooks do nothing, so the row shows only what its
 * inflated layout draws.
 */
package cn.galvizo.level2.similark.items;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

public class SimilarBottomPaddingItem extends RecyclerItemHolder {
    public SimilarBottomPaddingItem(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView, inflater, args);
    }

    @Override
    public void bindData(Object data, int position) {

    }

    @Override
    public void initView() {

    }
}
