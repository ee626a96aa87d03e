package cn.galvizo.level2.main.marketnew.callback;

import android.view.View;

/**
 * Click on a cell of the board rank table inside the popup window.
 */
public interface HeadActionListener {
    void onItemClick(View view, int position);
}
