/*
 * Tracked click listener for the account tip view; after the base handling it passes the clicked
 * view to the fragment's onViewClick.
 */
package cn.galvizo.aty.mncg;

import android.view.View;

import cn.galvizo.ClickTracker;

final class MyAccountTipClickListener extends ClickTracker.TrackedClickListener {
    final MncgMyAccountFrag frag;

    MyAccountTipClickListener(MncgMyAccountFrag mncgMyAccountFrag, String... par) {
        super(par);
        this.frag = mncgMyAccountFrag;
    }

    public final void onClick(View v) {
        super.onClick(v);
        this.frag.onViewClick(v);
    }
}
