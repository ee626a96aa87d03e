/*
 * Popup dismiss listener that, on each dismissal, stores true under key "chicang_guide" in the
 * private preferences file of the same name; commit writes it synchronously.
 */
package cn.galvizo.aty.mncg;

import android.content.SharedPreferences;
import android.widget.PopupWindow;

final class GuideSeenDismissListener implements PopupWindow.OnDismissListener {
    final MncgMyAccountFrag frag;

    GuideSeenDismissListener(MncgMyAccountFrag fragment) {
        this.frag = fragment;
    }

    public final void onDismiss() {
        SharedPreferences prefs = this.frag.getActivity().getSharedPreferences("chicang_guide", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("chicang_guide", true);
        editor.commit();
    }
}
