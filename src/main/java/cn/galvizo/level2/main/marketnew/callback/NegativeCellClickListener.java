package cn.galvizo.level2.main.marketnew.callback;

import android.view.View;

/**
 * Click on a row of the fixed-column ("negative") part of a scrolling table.
 */
public interface NegativeCellClickListener {
    void onCellClick(View view, int position);
}
