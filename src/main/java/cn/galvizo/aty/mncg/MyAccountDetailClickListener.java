/*
 * Tracked click listener for the account detail view; after the base handling it passes the
 * clicked view to the fragment's onViewClick.
 */
package cn.galvizo.aty.mncg;

import android.view.View;

import cn.galvizo.ClickTracker;

final class MyAccountDetailClickListener extends ClickTracker.TrackedClickListener {
    final MncgMyAccountFrag frag;

    MyAccountDetailClickListener(MncgMyAccountFrag mncgMyAccountFrag, String... par) {
        super(par);
        this.frag = mncgMyAccountFrag;
    }

    public final void onClick(View v) {
        super.onClick(v);
        this.frag.onViewClick(v);
    }
}
