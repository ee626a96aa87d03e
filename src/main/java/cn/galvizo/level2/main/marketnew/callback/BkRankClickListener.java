package cn.galvizo.level2.main.marketnew.callback;

import android.view.View;

/**
 * Click on a row of the board rank list (portrait and landscape); position is the row index.
 */
public interface BkRankClickListener {
    void onItemClick(View view, int position);
}
