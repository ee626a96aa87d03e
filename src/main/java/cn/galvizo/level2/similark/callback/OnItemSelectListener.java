/*
 * Callback that reports a selected item's id together with its recycler holder.
 */
package cn.galvizo.level2.similark.callback;

import app.ui.recycler.RecyclerItemHolder;

/**
 * 各种条目选中监听回调
 */
public interface OnItemSelectListener {
    void onItemSelected(int selectId, RecyclerItemHolder holder);
}
