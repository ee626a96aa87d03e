/*
 * LinearLayout that inflates count_down_layout into itself and shows one text value in a font
 * loaded from the app's assets. setCountDown writes the given string unchanged.
 */
package cn.galvizo.video.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.video.R;

import java.io.File;

public class CountDownView extends LinearLayout {
    private TextView valueView;

    /**
     * The path is relative to the assets root; Typeface.createFromAsset throws if no font exists
     * there.
     */
    private static final String fontPath = "fonts" + File.separator + "digital-7.ttf";

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context ctx) {
        // Inflating with this as root attaches the layout's views directly to this view, so
        // findViewById can locate count_down_value next.
        LayoutInflater.from(ctx).inflate(R.layout.count_down_layout, this);
        valueView = (TextView) findViewById(R.id.count_down_value);
        // A new Typeface is loaded from assets for every instance.
        Typeface typeface = Typeface.createFromAsset(ctx.getAssets(), fontPath);
        valueView.setTypeface(typeface);
    }

    public void setCountDown(String time) {
        valueView.setText(time);
    }
}
