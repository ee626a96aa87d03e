/*
 * Null-tolerant emptiness and index checks for collections, maps and arrays, plus converters
 * between boxed and primitive arrays and from an Android SparseArray to a HashMap. Every check
 * treats null as empty, and each converter builds a new array or map instead of viewing its input.
 */
package cn.galvizo.level2.util;

import android.util.SparseArray;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Array 工具类
 *
 */

public class ArrayUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** True when index names an element of the list (a null list has none). */
    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * The list must not be null; it is copied to an Integer[] and then unboxed, so a null element
     * throws NullPointerException.
     */
    public static int[] toIntArray(List<Integer> integers) {
        return unboxInts(integers.toArray(new Integer[integers.size()]));
    }

    /**
     * Each element is auto-unboxed, so a null entry throws NullPointerException; an empty input
     * gives an empty int[].
     */
    public static int[] unboxInts(Integer[] array) {
        int[] copy = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            copy[i] = array[i];
        }
        return copy;
    }

    public static long[] unboxLongs(Long[] array) {
        long[] copy = new long[array.length];
        for (int i = 0; i < array.length; i++) {
            copy[i] = array[i];
        }
        return copy;
    }

    public static Integer[] boxInts(int[] array) {
        Integer[] copy = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            copy[i] = array[i];
        }
        return copy;
    }

    public static boolean isEmptyList(List list) {
        return isNullList(list) || list.size() < 1;
    }

    public static boolean isNullList(List list) {
        return list == null;
    }

    public static boolean isEmptyMap(Map map) {
        return isNullMap(map) || map.size() < 1;
    }

    public static boolean isNullMap(Map map) {
        return map == null;
    }

    public static boolean isEmptyFloatArray(float[] data) {
        return data == null || data.length == 0;
    }

    public static boolean isEmptyIntArray(int[] data) {
        return data == null || data.length == 0;
    }

    public static boolean isEmptyLongArray(long[] data) {
        return data == null || data.length == 0;
    }

    public static boolean isEmptyObjectArray(Object[] data) {
        return isNullArray(data) || data.length < 1;
    }

    public static boolean isNullArray(Object[] data) {
        return data == null;
    }

    /**
     * Gives the same answer as isValidIndex: false for null or empty lists and negative indexes,
     * true only when 0 <= index < size. For a three-element list, index 2 is valid and 3 is not.
     */
    public static boolean isValidListIndex(List data, int index) {
        if (isEmptyList(data)) {
            return false;
        } else if (index < 0) {
            return false;
        } else if (index < data.size()) {
            return true;
        }
        return false;
    }

    /**
     * Array counterpart of isValidListIndex; a null or zero-length array rejects every index.
     */
    public static boolean isValidArrayIndex(Object[] data, int index) {
        if (isEmptyObjectArray(data)) {
            return false;
        } else if (index < 0) {
            return false;
        } else if (index < data.length) {
            return true;
        }
        return false;
    }

    /**
     * sparseArray 转 HashMap
     */
    public static HashMap sparseToHashMap(SparseArray sparseArray) {
        // Keys are boxed to Integer and read in SparseArray's ascending key order; an empty
        // SparseArray gives an empty map, and a null one throws.
        HashMap hashMap = new HashMap();
        for (int i = 0; i < sparseArray.size(); i++) {
            hashMap.put(sparseArray.keyAt(i), sparseArray.valueAt(i));
        }
        return hashMap;
    }
}
