package cn.galvizo.level2.util;

import android.view.View;
import android.widget.TextView;

/**
 * Size and visibility setters the generated bindings call directly (sizes in pixels).
 */
public class DataBindings {

    public static void setHeight(View view, float px) {
        DataBindingAdapters.setHeight(view, px);
    }

    public static void setSize(View view, float width, float height) {
        DataBindingAdapters.setSize(view, width, height);
    }

    public static void setTextSize(TextView view, float px) {
        DataBindingAdapters.setTextSize(view, px);
    }

    public static void setVisible(View view, boolean visible) {
        DataBindingAdapters.setVisible(view, visible);
    }
}
