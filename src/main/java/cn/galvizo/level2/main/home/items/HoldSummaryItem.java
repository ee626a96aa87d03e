/*
 * Home-list holding-summary row whose bindData and initView are both empty, so it shows only its
 * inflated layout.
 */
package cn.galvizo.level2.main.home.items;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

public class HoldSummaryItem extends RecyclerItemHolder {

    public HoldSummaryItem(View itemView, LayoutInflater inflater, Object[] mBindParams) {
        super(itemView, inflater, mBindParams);
    }

    @Override
    public void bindData(Object data, int position) {

    }

    @Override
    public void initView() {


    }
}
