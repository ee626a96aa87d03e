/*
 * Row holder for a section divider with no setup or binding of its own; DivItemData is an empty
 * marker object for such rows.
 */
package cn.galvizo.video.items;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

/**
 * 分区分割线
 *
 */
public class DivItem extends RecyclerItemHolder {

    public DivItem(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView, inflater, args);
    }

    @Override
    public void bindData(Object mValue, int position) {

    }

    @Override
    public void initView() {

    }

    /**
     * 分割线的数据对象
     */
    public static class DivItemData {


    }
}
