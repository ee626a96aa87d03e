/*
 * Tracked click listener that runs the base handling and then, while the fragment is attached to
 * an activity, reports event 130604 and opens MncgHjbAty. A detached fragment gets only the base
 * handling.
 */
package cn.galvizo.aty.mncg;

import android.content.Intent;
import android.view.View;

import cn.galvizo.ClickTracker;
import cn.galvizo.aty.BaseAty;

final class HjbClickListener extends ClickTracker.TrackedClickListener {
    final MncgMyAccountFrag frag;

    HjbClickListener(MncgMyAccountFrag mncgMyAccountFrag, String... par) {
        super(par);
        this.frag = mncgMyAccountFrag;
    }

    public final void onClick(View v) {
        super.onClick(v);
        if (this.frag.getActivity() != null) {
            this.frag.getActivity();
            BaseAty.reportEvent(130604);
            this.frag.startActivity(new Intent(this.frag.getActivity(), MncgHjbAty.class));
        }
    }
}
