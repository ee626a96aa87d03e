package cn.galvizo.aty.mncg;

import android.view.View;

import cn.galvizo.ClickTracker;

final class MncgMyAccountFrag$4 extends ClickTracker.TrackedClickListener {
    final MncgMyAccountFrag frag;

    MncgMyAccountFrag$4(MncgMyAccountFrag mncgMyAccountFrag, String... par) {
        super(par);
        this.frag = mncgMyAccountFrag;
    }

    /**
     * This listener only dismisses the tip popup and does not call super.onClick.
     */
    public final void onClick(View v) {
        this.frag.tipPopup.dismiss();
    }
}
