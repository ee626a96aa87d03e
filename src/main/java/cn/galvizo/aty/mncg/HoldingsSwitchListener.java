/*
 * Checked-change listener that maps the switch onto the fragment's open/close flag (checked gives
 * 0, unchecked gives 1). It logs an event whose name ends in that value and refreshes the
 * holdings.
 */
package cn.galvizo.aty.mncg;

import android.widget.CompoundButton;

import cn.galvizo.EventTracker;

final class HoldingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MncgMyAccountFrag frag;

    HoldingsSwitchListener(MncgMyAccountFrag fragment) {
        this.frag = fragment;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A flag of -1 leaves the switch inert: nothing is changed, logged or refreshed.
        if (this.frag.openClose != -1) {
            if (isChecked) {
                this.frag.openClose = 0;
            } else {
                this.frag.openClose = 1;
            }
            EventTracker.onEvent("MncgMyAccountFrag-mock_holdings_switch_sec_" + this.frag.openClose);
            MncgMyAccountFrag.refreshHoldings(this.frag);
        }
    }
}
