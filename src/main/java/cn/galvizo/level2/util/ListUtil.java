package cn.galvizo.level2.util;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Empty checks and small helpers of the list screens.
 */
public class ListUtil {

    /**
     * A group list shorter than this is shown whole, without scrolling.
     */
    private static final int SHORT_LIST_SIZE = 6;

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * False for null, an empty text, collection, map or array; true for any other object.
     */
    public static boolean isNotEmpty(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map<?, ?>) value).isEmpty();
        }
        if (value instanceof Object[]) {
            return ((Object[]) value).length > 0;
        }
        return true;
    }

    public static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /** True when list holds an element at index. */
    public static boolean hasIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    public static boolean isShortList(List<?> list) {
        return sizeOf(list) < SHORT_LIST_SIZE;
    }

    /**
     * Length of text where a Chinese (non-ASCII) character counts two and others one, halved and
     * rounded up, so it counts in Chinese characters.
     */
    public static int textLength(String text) {
        if (text == null) {
            return 0;
        }
        int units = 0;
        for (int i = 0; i < text.length(); i++) {
            units += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return (units + 1) / 2;
    }

    public static String join(List<?> items) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * Dims (alpha below 1) or restores (1) the window behind a popup.
     */
    /** Sets a click listener on view that ignores a click coming within 500 ms of the one before. */
    public static void setThrottleClickListener(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick < 500) {
                    return;
                }
                lastClick = now;
                listener.onClick(v);
            }
        });
    }

    public static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
