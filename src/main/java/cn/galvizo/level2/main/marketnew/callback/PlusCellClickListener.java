package cn.galvizo.level2.main.marketnew.callback;

import android.view.View;

/**
 * Click on a row of the scrolling ("plus") part of a table.
 */
public interface PlusCellClickListener {
    void onPlusClick(View view, int position);
}
