/*
 * Keeps one popup keyboard and the EditText and OK listener it types for in static fields, so only
 * one field can be served at a time across the app. Each public OnYmEditInputMethod form ends in
 * show, which either just swaps the listener when the same field is already being served, or
 * closes the old keyboard and builds a new four-row popup at the bottom of the activity's window.
 * Key taps go to onKey, which edits the target field at its selection, clears it, hides the
 * keyboard, or reports OK. HideYmEditInput is the one place that dismisses the popup and forgets
 * the field and listener.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;

/**
 * The app's own stock-code keyboard ("YM edit input"). OnYmEditInputMethod shows it at the bottom
 * of the activity for one EditText instead of the system keyboard; keys type into that field up to
 * the given length. One keyboard is open at a time; HideYmEditInput closes it.
 */
public class KeyboardUtilNew {

    /** Told when the keyboard's OK key is pressed. */
    public interface OnActionEvent {
        void onOK();
    }

    /**
     * These labels are both the shown text and the values onKey switches on, so a label change
     * must keep the two in step.
     */
    private static final String KEY_DELETE = "删除";
    private static final String KEY_CLEAR = "清空";
    private static final String KEY_HIDE = "隐藏";
    private static final String KEY_OK = "确定";

    /**
     * Each inner array is one row of four keys; "600" and "300" type all three digits at once.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3", KEY_DELETE},
            {"4", "5", "6", KEY_CLEAR},
            {"7", "8", "9", KEY_HIDE},
            {"600", "0", "300", KEY_OK},
    };

    /**
     * Shared by every caller; only the latest field and listener are kept.
     */
    private static PopupWindow popup;
    private static EditText target;
    private static OnActionEvent action;

    /** Closes the open keyboard, if any. */
    public static void HideYmEditInput() {
        if (popup != null && popup.isShowing()) {
            try {
                popup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even if dismiss failed, so the next show starts afresh.
        popup = null;
        target = null;
        action = null;
    }

    /** Opens the keyboard for edit; text, when not null, is put in the field first. */
    public static void OnYmEditInputMethod(Activity activity, EditText edit, int maxLength, String text) {
        if (edit != null && text != null) {
            edit.setText(text);
            edit.setSelection(edit.getText().length());
        }
        show(activity, edit, maxLength, null);
    }

    /**
     * Opens the keyboard for edit; listener, an OnActionEvent, hears the OK key. Typed Object so that
     * a plain null still picks the String form above.
     */
    public static void OnYmEditInputMethod(Activity activity, EditText edit, int maxLength, Object listener) {
        show(activity, edit, maxLength, listener instanceof OnActionEvent ? (OnActionEvent) listener : null);
    }

    /** keyboardType 0 is the digit keyboard, the only one there is. */
    public static void OnYmEditInputMethod(Activity activity, EditText edit, int keyboardType, int maxLength, OnActionEvent listener) {
        show(activity, edit, maxLength, listener);
    }

    public static void OnYmEditInputMethod(Fragment fragment, EditText edit, int keyboardType, int maxLength, OnActionEvent listener) {
        show(fragment == null ? null : fragment.getActivity(), edit, maxLength, listener);
    }

    private static void show(Activity activity, EditText edit, int maxLength, OnActionEvent listener) {
        if (activity == null || edit == null || activity.isFinishing()) {
            return;
        }
        // Showing again for the same field keeps the open keyboard and only replaces the OK
        // listener.
        if (popup != null && popup.isShowing() && target == edit) {
            action = listener;
            return;
        }
        // Must run before target and action are set, since it clears both.
        HideYmEditInput();
        target = edit;
        action = listener;
        // Replaces the field's filters with a single length limit; a value of 0 or less leaves its
        // filters as they are.
        if (maxLength > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Keeps the system keyboard from opening when the field takes focus, so only this one
        // shows.
        edit.setShowSoftInputOnFocus(false);
        edit.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A theme value of 0 means not set, and the built-in dark colour is used instead.
        int bg = Theme.KEY_BG != 0 ? Theme.KEY_BG : 0xFF1E1E1E;
        int fit = Theme.KEY_FIT != 0 ? Theme.KEY_FIT : 0xFF2C2C2C;
        int line = Theme.KEY_LINE != 0 ? Theme.KEY_LINE : 0xFF3A3A3A;
        int txt = Theme.KEY_TXT != 0 ? Theme.KEY_TXT : Color.WHITE;
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout board = new LinearLayout(activity);
        board.setOrientation(LinearLayout.VERTICAL);
        board.setBackgroundColor(line);
        for (String[] row : KEYS) {
            LinearLayout rowView = new LinearLayout(activity);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (final String key : row) {
                TextView keyView = new TextView(activity);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(txt);
                keyView.setTextSize(18);
                // Two-character keys that do not start with a digit (the command keys) get the
                // second colour; "600" and "300" keep the digit colour.
                keyView.setBackgroundColor(key.length() > 1 && !Character.isDigit(key.charAt(0)) ? fit : bg);
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                // Width 0 and weight 1 split each row into equal key widths; the 1 px margins let
                // the line colour show as grid lines.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
                lp.setMargins(1, 1, 1, 1);
                rowView.addView(keyView, lp);
            }
            board.addView(rowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // false means not focusable, so the EditText keeps focus and its cursor while keys are
        // tapped.
        popup = new PopupWindow(board, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(false);
        try {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            // The activity's window is not attached yet.
            e.printStackTrace();
            popup = null;
        }
    }

    private static void onKey(String key) {
        EditText edit = target;
        if (edit == null) {
            return;
        }
        Editable text = edit.getText();
        // A selection of −1 (none) is treated as position 0, and a reversed selection is swapped,
        // so start ≤ end below.
        int start = Math.max(edit.getSelectionStart(), 0);
        int end = Math.max(edit.getSelectionEnd(), 0);
        if (start > end) {
            int t = start;
            start = end;
            end = t;
        }
        switch (key) {
            case KEY_DELETE:
                // With a selection it deletes that; otherwise it deletes the one character before
                // the cursor, so "600519" with the cursor at the end becomes "60051".
                if (start != end) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                break;
            case KEY_CLEAR:
                text.clear();
                break;
            case KEY_HIDE:
                HideYmEditInput();
                break;
            case KEY_OK:
                // With a listener, OK only notifies it and the keyboard stays open; without one,
                // OK closes it.
                OnActionEvent listener = action;
                if (listener != null) {
                    listener.onOK();
                } else {
                    HideYmEditInput();
                }
                break;
            default:
                // Typed keys replace the selection; the field's length filter cuts input past
                // maxLength.
                text.replace(start, end, key);
                break;
        }
    }
}
