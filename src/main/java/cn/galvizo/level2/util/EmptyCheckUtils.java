/*
 * Static checks that treat null and zero-length texts, arrays and collections alike as empty; each
 * isNotEmpty overload negates its isEmpty twin.
 */
package cn.galvizo.level2.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * Null-or-empty checks of texts, arrays and lists.
 */
public class EmptyCheckUtils {

    /**
     * A text of only spaces is not empty here, since TextUtils.isEmpty checks only null and zero
     * length.
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * An array of null elements, such as new Object[1], still counts as not empty.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
