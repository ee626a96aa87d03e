/*
 * Click listener that dismisses the fragment's tip popup. It overrides onClick without calling the
 * base class, so the base handling is skipped.
 */
package cn.galvizo.aty.mncg;

import android.view.View;

import cn.galvizo.ClickTracker;

final class TipCloseClickListener extends ClickTracker.TrackedClickListener {
    final MncgMyAccountFrag frag;

    TipCloseClickListener(MncgMyAccountFrag mncgMyAccountFrag, String... par) {
        super(par);
        this.frag = mncgMyAccountFrag;
    }

    public final void onClick(View v) {
        this.frag.tipPopup.dismiss();
    }
}
