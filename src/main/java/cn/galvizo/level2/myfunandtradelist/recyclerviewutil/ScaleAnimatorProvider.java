/*
 * Pulses a view's scale from 1 to 1.1 and back on both axes, returning two animators the adapter
 * starts with the same duration and interpolator.
 */
package cn.galvizo.level2.myfunandtradelist.recyclerviewutil;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimatorProvider implements AnimatorProvider {
    @Override
    public Animator[] createAnimators(View view) {
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
        return new Animator[]{
                scaleY, scaleX
        };
    }
}
