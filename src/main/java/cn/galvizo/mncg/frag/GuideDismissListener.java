/*
 * Forwards the guide view's dismiss event to frag.onGuideDismissed.
 */
package cn.galvizo.mncg.frag;

import cn.galvizo.std.view.YMGuideView;

final class GuideDismissListener implements YMGuideView.OnGuideDismissListener{
    final MncgMyAccountFrag frag;

    GuideDismissListener(MncgMyAccountFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onDismiss() {
        frag.onGuideDismissed();
    }

}
