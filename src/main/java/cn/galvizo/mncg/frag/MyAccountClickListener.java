/*
 * Lets TrackedClickListener record the click with the strings given at construction, then passes
 * the view to frag.onViewClick.
 */
package cn.galvizo.mncg.frag;

import android.view.View;

import cn.galvizo.ClickTracker;

final class MyAccountClickListener extends ClickTracker.TrackedClickListener {
    final MncgMyAccountFrag frag;

    MyAccountClickListener(MncgMyAccountFrag frag, String... strs) {
        super(strs);
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 界面点击事件
        frag.onViewClick(v);
    }
}
