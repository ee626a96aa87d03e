package cn.galvizo.level2.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Image and size setters the generated bindings call directly (sizes in pixels).
 */
public class BindingUtils {

    public static void loadImage(ImageView view, String url) {
        DataBindingAdapters.loadImage(view, url);
    }

    public static void setSize(View view, float width, float height) {
        DataBindingAdapters.setSize(view, width, height);
    }

    public static void setTextSize(TextView view, float px) {
        DataBindingAdapters.setTextSize(view, px);
    }
}
