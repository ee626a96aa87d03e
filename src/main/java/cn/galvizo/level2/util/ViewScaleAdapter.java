package cn.galvizo.level2.util;

import android.view.View;
import android.widget.TextView;

/**
 * Scaled sizes the generated bindings call directly; the values come already multiplied by Theme.UI_SCALE (pixels).
 */
public class ViewScaleAdapter {

    public static void setScaleHeight(View view, float px) {
        DataBindingAdapters.setHeight(view, px);
    }

    public static void setScaleTextSize(TextView view, float px) {
        DataBindingAdapters.setTextSize(view, px);
    }
}
