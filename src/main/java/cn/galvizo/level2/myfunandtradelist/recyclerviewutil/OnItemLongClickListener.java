/*
 * Receives long presses with the header-adjusted position; its result decides consumption.
 */
package cn.galvizo.level2.myfunandtradelist.recyclerviewutil;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
