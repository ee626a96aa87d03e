/*
 * A StateListDrawable that also remembers the drawable last added under the one-entry state set
 * {0}, offers it through a package-private getter, and still passes every state on to the normal
 * state list.
 */
package cn.galvizo.widget.nodrawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 记录状态集为 {0} 时添加的drawable
 */

public class ZeroStateDrawable extends StateListDrawable {

    private Drawable zeroStateDrawable;

    Drawable getZeroStateDrawable() {
        return zeroStateDrawable;
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        // 状态集只有一个 0 时记下该drawable
        if (stateSet != null && stateSet.length == 1 && stateSet[0] == 0) {
            zeroStateDrawable = drawable;
        }
        super.addState(stateSet, drawable);
    }


}
