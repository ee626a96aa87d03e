package cn.galvizo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

import cn.galvizo.widget.KeyboardUtilNew;

/**
 * Made when a screen (or the application) starts and released when it ends: closes the keyboards
 * the screen opened (the app's own one and the system one) so none outlives it, and lets go of
 * the screen.
 */
public class ActivityCleaner {

    private WeakReference<Context> contextRef;

    public ActivityCleaner(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void release() {
        Context context = contextRef == null ? null : contextRef.get();
        if (context instanceof Activity) {
            KeyboardUtilNew.HideYmEditInput();
            View focus = ((Activity) context).getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (focus != null && imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        contextRef = null;
    }

    /** The same as release. */
    public void clean() {
        release();
    }
}
