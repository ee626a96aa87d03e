/*
 * Receives item clicks with the header-adjusted data position.
 */
package cn.galvizo.level2.myfunandtradelist.recyclerviewutil;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
