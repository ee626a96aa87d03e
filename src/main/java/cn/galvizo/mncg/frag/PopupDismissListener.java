/*
 * Forwards a PopupWindow dismiss to frag.onPopupDismissed; the listener holds no state of its own.
 */
package cn.galvizo.mncg.frag;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener{
    final MncgMyAccountFrag frag;

    PopupDismissListener(MncgMyAccountFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onDismiss() {
        frag.onPopupDismissed();
    }
}
