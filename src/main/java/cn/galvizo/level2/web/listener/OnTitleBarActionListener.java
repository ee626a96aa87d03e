/*
 * Callback that receives the clicked view together with its TitleBar menu item.
 */
package cn.galvizo.level2.web.listener;

import android.view.View;

import cn.galvizo.level2.widget.TitleBar;

public interface OnTitleBarActionListener {
    void onAction(View v, TitleBar.MenuItem item);
}
