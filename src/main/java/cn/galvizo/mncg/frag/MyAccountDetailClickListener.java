/*
 * The base class records the click with the constructor's strings first, and then the view is
 * handed to frag.onViewClick.
 */
package cn.galvizo.mncg.frag;

import android.view.View;

import cn.galvizo.ClickTracker;

final class MyAccountDetailClickListener extends ClickTracker.TrackedClickListener {
    final MncgMyAccountFrag frag;

    MyAccountDetailClickListener(MncgMyAccountFrag frag, String... strs) {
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
