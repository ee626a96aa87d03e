package cn.galvizo.aty.mncg;

import android.view.View;

import cn.galvizo.ClickTracker;

final class MncgMyAccountFrag$12 extends ClickTracker.TrackedClickListener {
    final MncgMyAccountFrag frag;

    MncgMyAccountFrag$12(MncgMyAccountFrag mncgMyAccountFrag, String... par) {
        super(par);
        this.frag = mncgMyAccountFrag;
    }

    public final void onClick(View v) {
        // The click is recorded by the base listener, then passed on to onViewClick.
        super.onClick(v);
        this.frag.onViewClick(v);
    }
}
