package cn.galvizo.level2.intelligentxuangu.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.StockGroupItemViewModel;

/**
 * One group of the unusual-move stock picking (异动选股) list: setData shows one row per strategy,
 * its title, subtitle and description, and a tap opens that strategy.
 */
public class ConstraintLayoutYdxg extends ConstraintLayout {
    private LinearLayout rows;

    /** What a grid of this group binds: the style (item layouts) its grid adapter is built from. */
    public static class YdxgState {
        public YdxgStyle style;

        /** Gives the grid its item layouts and data. */
        public abstract static class YdxgStyle extends DataProvider {
        }
    }

    public ConstraintLayoutYdxg(Context context) {
        this(context, null);
    }

    public ConstraintLayoutYdxg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayoutYdxg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<StockGroupItemViewModel> items) {
        if (rows == null) {
            rows = new LinearLayout(getContext());
            rows.setOrientation(LinearLayout.VERTICAL);
            addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        rows.removeAllViews();
        if (items == null) {
            return;
        }
        for (StockGroupItemViewModel item : items) {
            TextView row = new TextView(getContext());
            StringBuilder text = new StringBuilder(item.keyTitle == null ? "" : item.keyTitle);
            if (item.subtitle != null) {
                text.append("  ").append(item.subtitle);
            }
            if (item.description != null) {
                text.append('\n').append(item.description);
            }
            row.setText(text);
            row.setOnClickListener(item.clickListener);
            rows.addView(row);
        }
    }
}
