/*
 * Common base for paint popups, letting DrawToolsView place any of them through one type and tell
 * each, before showing, whether it opens above its anchor.
 */
package cn.galvizo.level2.kanalysis;

import android.content.Context;

import razerdp.basepopup.BasePopupWindow;

public abstract class PaintPopup extends BasePopupWindow {

    public PaintPopup(Context context) {
        super(context);
    }


    public abstract void setAboveAnchor(boolean above);
}
