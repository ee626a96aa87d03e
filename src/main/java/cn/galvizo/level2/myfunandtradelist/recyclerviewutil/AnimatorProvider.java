/*
 * Builds the animators the adapter starts on an attaching item view.
 */
package cn.galvizo.level2.myfunandtradelist.recyclerviewutil;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
    Animator[] createAnimators(View view);
}
