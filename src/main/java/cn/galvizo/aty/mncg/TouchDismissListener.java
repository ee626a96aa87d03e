/*
 * Touch listener that consumes every touch and, when the masked action is 1 (ACTION_UP), dismisses
 * the guide popup if one is set.
 */
package cn.galvizo.aty.mncg;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
    final MncgMyAccountFrag frag;

    TouchDismissListener(MncgMyAccountFrag fragment) {
        this.frag = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if ((event.getAction() & 255) == 1) {
            if (this.frag.guidePopup != null) {
                this.frag.guidePopup.dismiss();
            }
        }
        return true;
    }
}
