package cn.galvizo.level2.util;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Size setters the generated bindings call directly. Sizes are pixels (a dimension times Theme.UI_SCALE).
 */
public class ViewBindingUtils {

    /** The view's height in pixels. */
    public static void setLayoutDimension(View view, float px) {
        DataBindingAdapters.setHeight(view, px);
    }

    /** The share of the parent's width the view takes (0..1). */
    public static void setLayoutRatio(View view, float ratio) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) lp).matchConstraintPercentWidth = Math.max(0f, Math.min(1f, ratio));
            view.setLayoutParams(lp);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).weight = ratio;
            view.setLayoutParams(lp);
        }
    }

    public static void setLayoutSize(View view, float width, float height) {
        DataBindingAdapters.setSize(view, width, height);
    }

    public static void setTextSizePx(TextView view, float px) {
        DataBindingAdapters.setTextSizePx(view, px);
    }
}
