package cn.galvizo.aty.mncg;

import android.widget.PopupWindow;

final class MncgMyAccountFrag$6 implements PopupWindow.OnDismissListener {
    final MncgMyAccountFrag frag;

    MncgMyAccountFrag$6(MncgMyAccountFrag fragment) {
        this.frag = fragment;
    }

    /**
     * All dismissal handling is left to the fragment's static onGuideDismissed.
     */
    public final void onDismiss() {
        MncgMyAccountFrag.onGuideDismissed(this.frag);
    }
}
