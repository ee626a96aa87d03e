package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The coloured dot of the older screens (a topic's reply mark, the yield chart's legend); the same
 * view as the level2 simulated-trading one, under the package those screens import.
 */
public class ColorFlagView extends cn.galvizo.level2.mncg.view.ColorFlagView {

    public ColorFlagView(Context context) {
        super(context);
    }

    public ColorFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorFlagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
