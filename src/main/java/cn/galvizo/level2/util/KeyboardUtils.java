/*
 * Soft-keyboard helpers: one hides the keyboard for an activity's focused view, and one puts an
 * EditText's caret after its last character.
 */
package cn.galvizo.level2.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    /**
     * 隐藏键盘
     */
    public static boolean hideKeyboard(Activity activity) {
        // Returns true only when the input method is active and the activity has a focused view
        // whose window token can be used to hide the keyboard.
        if (activity == null) return false;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean active = imm.isActive();
        if (active && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    public static void moveCursorToEnd(EditText et){
        if(et==null)return;
        et.requestFocus();
        et.setSelection(et.getEditableText().toString().length());
    }
}
