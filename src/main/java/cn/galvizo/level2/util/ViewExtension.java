package cn.galvizo.level2.util;

import android.view.View;
import android.widget.TextView;

/**
 * View size setters the generated bindings call directly (pixels).
 */
public class ViewExtension {

    public static void setHeight(View view, float px) {
        DataBindingAdapters.setHeight(view, px);
    }

    public static void setTextSize(TextView view, float px) {
        DataBindingAdapters.setTextSize(view, px);
    }
}
