package cn.galvizo.level2.intelligentxuangu.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;

import java.util.List;

/**
 * Row of labels of my stock-picking page: one label per text of the date list, in order.
 */
public class LabelsIntelligentExtVg extends LinearLayout {

    public LabelsIntelligentExtVg(Context context) {
        this(context, null);
    }

    public LabelsIntelligentExtVg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Replaces the labels with one per text; null or empty clears them. */
    public void setDate(List<String> dates) {
        removeAllViews();
        if (dates == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        for (String text : dates) {
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(Theme.T2);
            label.setPadding(padding, 0, padding, 0);
            addView(label);
        }
    }
}
