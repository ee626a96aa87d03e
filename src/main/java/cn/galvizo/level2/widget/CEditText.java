/*
 * EditText that registers a single TextWatcher with the framework, an inner dispatcher. Every
 * listener added through addTextChangedListener goes into the dispatcher's own list, and each
 * before, on and after callback is forwarded to all of them in order. The dispatcher is attached
 * in onAttachedToWindow and removed in onDetachedFromWindow, so listeners hear changes only while
 * the view is attached. Each text change also schedules a message with what = 1 three seconds
 * later on a main-looper Handler, replacing any pending one, and detaching cancels it.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class CEditText extends AppCompatEditText {
    private TextWatcherDispatcher watcherDispatcher = null;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    public CEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        watcherDispatcher = new TextWatcherDispatcher();
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Goes into the dispatcher's list, which allows duplicates, so a watcher added twice fires
        // twice.
        watcherDispatcher.addWatcher(watcher);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (watcherDispatcher != null) {
            // Registered on attach and removed on detach, so the framework holds the dispatcher
            // only while the view is attached.
            super.addTextChangedListener(watcherDispatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (watcherDispatcher != null) {
            // The pending delayed message is cancelled before the dispatcher is unregistered, so
            // it is not delivered after detach.
            watcherDispatcher.cancelPendingMessage();
            super.removeTextChangedListener(watcherDispatcher);
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        // Removes only from the dispatcher's list; the dispatcher stays registered.
        watcherDispatcher.removeWatcher(watcher);
    }

    /**
     * 我们只想要一个TextWatcher，因此用这个EditText来分发TextWatcher。
     */
    private class TextWatcherDispatcher implements TextWatcher {

        /**
         * Null until the first add and set back to null when the last watcher is removed, which is
         * why every dispatch loop checks for null.
         */
        private List<TextWatcher> watchers = null;

        void addWatcher(TextWatcher watcher) {
            if (watchers == null) {
                watchers = new ArrayList<>();
            }
            watchers.add(watcher);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (watchers != null && !watchers.isEmpty()) {
                // Iterates the live ArrayList, so a callback that adds or removes watchers during
                // dispatch makes the loop throw ConcurrentModificationException.
                for (TextWatcher watcher : watchers) {
                    watcher.afterTextChanged(s);
                }
            }
        }

        void cancelPendingMessage() {
            // Removes the pending what = 1 message, if any, without sending a new one.
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (watchers != null && !watchers.isEmpty()) {
                for (TextWatcher w : watchers) {
                    w.beforeTextChanged(s, start, count, after);
                }
            }
        }

        void removeWatcher(TextWatcher watcher) {
            if (watchers != null && !watchers.isEmpty()) {
                // List.remove drops only the first equal entry, so a watcher added twice needs two
                // removals.
                watchers.remove(watcher);
                if (watchers.isEmpty()) {
                    watchers = null;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, final int count) {
            // Every change restarts the 3000 ms delay, so the message arrives only 3 s after the
            // last change. For example, changes at 0 s and 2 s deliver it at 5 s.
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
            handler.sendEmptyMessageDelayed(1, 3000);
            if (watchers != null && !watchers.isEmpty()) {
                for (TextWatcher w : watchers) {
                    w.onTextChanged(s, start, before, count);
                }
            }

        }
    }
}
