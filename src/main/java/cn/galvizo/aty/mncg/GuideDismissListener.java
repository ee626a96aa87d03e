/*
 * Popup dismiss listener that forwards each dismissal to the fragment's static onGuideDismissed
 * handler.
 */
package cn.galvizo.aty.mncg;

import android.widget.PopupWindow;

final class GuideDismissListener implements PopupWindow.OnDismissListener {
    final MncgMyAccountFrag frag;

    GuideDismissListener(MncgMyAccountFrag fragment) {
        this.frag = fragment;
    }

    public final void onDismiss() {
        MncgMyAccountFrag.onGuideDismissed(this.frag);
    }
}
