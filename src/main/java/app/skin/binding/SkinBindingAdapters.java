package app.skin.binding;

import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;

/**
 * Skin (theme) setters the generated bindings call directly: colours and backgrounds that follow the current theme.
 */
public class SkinBindingAdapters {

    public static void setTextColor(TextView view, int color) {
        BindingAdapters.setTextColor(view, color);
    }

    public static void setBackgroundRes(View view, int resId) {
        BindingAdapters.setBackgroundRes(view, resId);
    }
}
