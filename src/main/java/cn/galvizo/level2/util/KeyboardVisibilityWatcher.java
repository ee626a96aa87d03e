/*
 * Infers soft-keyboard show and hide events from changes in the height of the decor view's visible
 * display frame, checked on every global layout pass. Each event is reported to an optional
 * listener along with the height change in pixels.
 */
package cn.galvizo.level2.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class KeyboardVisibilityWatcher {

    private View decorView;

    private KeyboardListener listener;

    public KeyboardVisibilityWatcher(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        decorView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        () -> checkKeyboardVisibility()
                );
    }

    int previousHeight;

    private void checkKeyboardVisibility() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int currentHeight = r.height();
        // The first measurement only sets the baseline. Shifts of 200 px or less are ignored and
        // leave the baseline unchanged, so small shifts add up toward the next comparison.
        if (previousHeight == 0) {
            previousHeight = currentHeight;
            return;
        }
        if (previousHeight == currentHeight) return;

        // For example, a frame shrinking from 1800 to 1000 px reports onKeyboardShown(800), and
        // growing back to 1800 reports onKeyboardHidden(800).
        if (previousHeight - currentHeight > 200) {
            // show
            if (listener != null) {
                listener.onKeyboardShown(previousHeight - currentHeight);
            }
            previousHeight = currentHeight;
        } else if (currentHeight - previousHeight > 200) {
            // hide
            if (listener != null) {
                listener.onKeyboardHidden(currentHeight - previousHeight);
            }
            previousHeight = currentHeight;
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int maxShift);
    }

}
