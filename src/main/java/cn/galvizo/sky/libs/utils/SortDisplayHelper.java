package cn.galvizo.sky.libs.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A SortViewHelper whose headers always end in an arrow: the title (normal colour, or selected
 * when sorted), then the state's text (asc/desc text), then an arrow coloured for the state
 * (both ways when unsorted, up when ascending, down when descending).
 */
public class SortDisplayHelper extends SortViewHelper {

    private static final String ARROW_NONE = "↕";
    private static final String ARROW_ASC = "↑";
    private static final String ARROW_DESC = "↓";

    private int noneArrowColor = normalColor;
    private String ascText = "";
    private String descText = "";

    public void setNoneArrowColor(int color) {
        noneArrowColor = color;
        refreshAll();
    }

    public void setAscArrowColor(int color) {
        setAscColor(color);
    }

    public void setDescArrowColor(int color) {
        setDescColor(color);
    }

    public void setAscText(String text) {
        ascText = text == null ? "" : text;
        refreshAll();
    }

    public void setDescText(String text) {
        descText = text == null ? "" : text;
        refreshAll();
    }

    @Override
    protected void refresh(SortView sv) {
        SpannableStringBuilder text = new SpannableStringBuilder(sv.title);
        text.append(sv.state == STATE_ASC ? ascText : sv.state == STATE_DESC ? descText : "");
        text.setSpan(new ForegroundColorSpan(sv.state == STATE_NONE ? normalColor : selectedColor),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = text.length();
        text.append(sv.state == STATE_ASC ? ARROW_ASC : sv.state == STATE_DESC ? ARROW_DESC : ARROW_NONE);
        text.setSpan(new ForegroundColorSpan(sv.state == STATE_ASC ? ascColor
                        : sv.state == STATE_DESC ? descColor : noneArrowColor),
                start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sv.view.setText(text);
    }
}
