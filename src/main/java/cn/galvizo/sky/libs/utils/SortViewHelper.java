package cn.galvizo.sky.libs.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes TextViews into sort headers. Each view shows its title followed by the symbol of its sort
 * state; a tap moves it to the next state its modes allow (unsorted, then descending, then
 * ascending, then descending again), puts the other views back to unsorted, and tells the
 * listener. Sort states: 0 unsorted, 1 ascending, 2 descending. Modes are the allowed states as
 * bits: 1 ascending, 2 descending, so 3 allows both and 0 none (the view is then disabled).
 * Without the permission the checker asks for, the views show the disabled colour and taps change
 * nothing.
 */
public class SortViewHelper {

    public static final int STATE_NONE = 0;
    public static final int STATE_ASC = 1;
    public static final int STATE_DESC = 2;

    public interface OnSortChangedListener {
        void onSortChanged(TextView view, int sortState);
    }

    public interface PermissionChecker {
        boolean hasPermission();
    }

    protected static class SortView {
        final TextView view;
        final int modes;
        final String title;
        int state;

        SortView(TextView view, int modes, String title) {
            this.view = view;
            this.modes = modes;
            this.title = title;
        }
    }

    protected final Map<TextView, SortView> views = new LinkedHashMap<>();

    protected int normalColor = Color.GRAY;
    protected int selectedColor = Color.WHITE;
    protected int ascColor = Color.GREEN;
    protected int descColor = Color.RED;
    protected int disabledColor = Color.DKGRAY;
    protected String ascSymbol = "↑";
    protected String descSymbol = "↓";

    private OnSortChangedListener listener;
    private PermissionChecker permissionChecker;

    private final View.OnClickListener clickListener = v -> onSortViewClick((TextView) v);

    public void setNormalColor(int color) {
        normalColor = color;
        refreshAll();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        refreshAll();
    }

    public void setAscColor(int color) {
        ascColor = color;
        refreshAll();
    }

    public void setDescColor(int color) {
        descColor = color;
        refreshAll();
    }

    public void setDisabledColor(int color) {
        disabledColor = color;
        refreshAll();
    }

    public void setAscSymbol(String symbol) {
        ascSymbol = symbol == null ? "" : symbol;
        refreshAll();
    }

    public void setDescSymbol(String symbol) {
        descSymbol = symbol == null ? "" : symbol;
        refreshAll();
    }

    public void setOnSortChangedListener(OnSortChangedListener listener) {
        this.listener = listener;
    }

    public void setPermissionChecker(PermissionChecker checker) {
        this.permissionChecker = checker;
        refreshAll();
    }

    public void addSortView(TextView view, int modes, String title) {
        views.put(view, new SortView(view, modes, title == null ? "" : title));
        view.setOnClickListener(clickListener);
        refresh(views.get(view));
    }

    /** Sets a view's state (others go back to unsorted) without telling the listener. */
    public void setSortState(TextView view, int state) {
        SortView target = views.get(view);
        if (target == null) {
            return;
        }
        for (SortView sv : views.values()) {
            sv.state = sv == target ? state : STATE_NONE;
            refresh(sv);
        }
    }

    public int getSortState(TextView view) {
        SortView sv = views.get(view);
        return sv == null ? STATE_NONE : sv.state;
    }

    private boolean permitted() {
        return permissionChecker == null || permissionChecker.hasPermission();
    }

    private static int nextState(SortView sv) {
        boolean asc = (sv.modes & STATE_ASC) != 0;
        boolean desc = (sv.modes & STATE_DESC) != 0;
        if (sv.state == STATE_DESC) {
            return asc ? STATE_ASC : STATE_DESC;
        }
        if (sv.state == STATE_ASC) {
            return desc ? STATE_DESC : STATE_ASC;
        }
        return desc ? STATE_DESC : STATE_ASC;
    }

    private void onSortViewClick(TextView view) {
        SortView sv = views.get(view);
        if (sv == null || sv.modes == 0 || !permitted()) {
            refreshAll();
            return;
        }
        setSortState(view, nextState(sv));
        if (listener != null) {
            listener.onSortChanged(view, sv.state);
        }
    }

    protected void refreshAll() {
        for (SortView sv : views.values()) {
            refresh(sv);
        }
    }

    /** Shows the title in the normal or selected colour and the state's symbol in its colour. */
    protected void refresh(SortView sv) {
        boolean enabled = sv.modes != 0 && permitted();
        SpannableStringBuilder text = new SpannableStringBuilder(sv.title);
        text.setSpan(new ForegroundColorSpan(!enabled ? disabledColor
                        : sv.state == STATE_NONE ? normalColor : selectedColor),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String symbol = sv.state == STATE_ASC ? ascSymbol : sv.state == STATE_DESC ? descSymbol : "";
        if (!symbol.isEmpty()) {
            int start = text.length();
            text.append(symbol);
            text.setSpan(new ForegroundColorSpan(!enabled ? disabledColor
                            : sv.state == STATE_ASC ? ascColor : descColor),
                    start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sv.view.setText(text);
    }
}
