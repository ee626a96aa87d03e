/*
 * Handles taps on the account head icon: an analytics event is logged, then, while the fragment is
 * attached, task 130604 is finished on the host BaseAty and MncgHjbAty is started.
 */
package cn.galvizo.mncg.frag;

import android.content.Intent;
import android.view.View;

import cn.galvizo.Analytics;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.mncg.aty.MncgHjbAty;
import cn.galvizo.widget.MncgAccountInfoHead;

final class HjbIconListener implements MncgAccountInfoHead.OnMncgAccountInfoHeadListener {
    final MncgMyAccountFrag frag;

    HjbIconListener(MncgMyAccountFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onHjbIconClick(View v) {
        Analytics.onEvent("MncqMyAccountFrag-iv_my_account_hjb", "");
        // A detached fragment has no activity, so the tap only logs the event.
        if (frag.getActivity() != null) {
            ((BaseAty) frag.getActivity()).finishTask(130604);
            Intent mIntent = new Intent(frag.getActivity(), MncgHjbAty.class);
            frag.startActivity(mIntent);
        }
    }
}
