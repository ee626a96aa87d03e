package cn.galvizo.level2.util;

/**
 * Empty checks of the level2 text helpers.
 */
public class EmptyChecker {

    public static boolean isEmptyObjectArray(Object[] array) {
        return array == null || array.length == 0;
    }
}
