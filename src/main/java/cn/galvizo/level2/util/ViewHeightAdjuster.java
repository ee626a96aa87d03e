/*
 * Shrinks a view's height while the soft keyboard is shown and restores it when the keyboard
 * hides. attach creates an instance that stays alive through the listeners it registers. The
 * view's height at its first global layout is taken as the original, and each keyboard event from
 * KeyboardVisibilityWatcher sets the layout height from that original.
 */
package cn.galvizo.level2.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ViewHeightAdjuster {
    private int originalHeight;
    private boolean firstLayout = true;

    /**
     * The view's context must be an Activity, or the cast below throws ClassCastException.
     */
    private ViewHeightAdjuster(final View forCaptureHeight) {
        forCaptureHeight.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> captureOriginalHeight(forCaptureHeight));

        // The params are fetched once and changed in place; requestLayout applies each change.
        final ViewGroup.LayoutParams params = forCaptureHeight.getLayoutParams();
        new KeyboardVisibilityWatcher(((Activity) forCaptureHeight.getContext()))
                .setListener(new KeyboardVisibilityWatcher.KeyboardListener() {
                    @Override
                    public void onKeyboardShown(int heightPixel) {
                        // Example: an original height of 1200 with an 800 px keyboard gives 400,
                        // and a keyboard taller than the view gives 0.
                        params.height = Math.max(0, originalHeight - heightPixel);
                        forCaptureHeight.requestLayout();
                    }

                    @Override
                    public void onKeyboardHidden(int heightPixel) {
                        // Restores the captured height as a fixed pixel value, replacing any
                        // MATCH_PARENT or WRAP_CONTENT the params had.
                        params.height = originalHeight;
                        forCaptureHeight.requestLayout();
                    }
                });
    }

    public static void attach(View view) {
        new ViewHeightAdjuster(view);
    }

    /**
     * Only the first layout is recorded; later layouts, including shrunken ones, cannot overwrite
     * the original, though the listener stays registered.
     */
    private void captureOriginalHeight(View heightTarget) {
        if (firstLayout) {
            originalHeight = heightTarget.getHeight();
            firstLayout = false;
        }
    }
}
