/*
 * Turns the holdings switch into frag.openCloseStatus, logs the new value and sends it with
 * submitOpenCloseStatus.
 */
package cn.galvizo.mncg.frag;

import android.widget.CompoundButton;

import cn.galvizo.Analytics;

final class HoldingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MncgMyAccountFrag frag;

    HoldingsSwitchListener(MncgMyAccountFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While the status is -1, toggles change nothing and send nothing; checked maps to 0 and
        // unchecked to 1, the value ChiCangStatusCallback shows as closed.
        if (frag.openCloseStatus != -1) {
            if (isChecked) {
                frag.openCloseStatus = 0;
            } else {
                frag.openCloseStatus = 1;
            }
            Analytics.onEvent("MncgMyAccountFrag-mock_holdings_switch_sec_" +frag.openCloseStatus, "");
            frag.submitOpenCloseStatus();
        }
    }
}
