/*
 * Dismisses the fragment's popup, if one exists, when a finger is lifted from the watched view.
 */
package cn.galvizo.mncg.frag;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
    final MncgMyAccountFrag frag;

    TouchDismissListener(MncgMyAccountFrag frag) {
        this.frag = frag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer-index bits; returning true consumes every event, so the view's
        // own click handling never runs.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (frag.popupWindow != null) {
                    frag.popupWindow.dismiss();
                }
                break;
        }
        return true;
    }
}
