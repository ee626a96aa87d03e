/*
 * Binds a fixed position to a click, so one callback can serve many views and still tell which one
 * was tapped. On each click, the callback receives the position captured at construction together
 * with the clicked view.
 */
package cn.galvizo.level2.listener;

import android.view.View;

/**
 * 
 * 点击事件模板类，使用时传入callback和点击控件的位置
 *
 */
public final class ClickPositionListener implements View.OnClickListener {

    final ItemClickCallback callback;

    final int position;

    public ClickPositionListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
