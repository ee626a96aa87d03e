/*
 * Joins two arrays into a new one sized to their combined length, with the first array's elements
 * followed by the second's. For example, [1,2] and [3] give [1,2,3], with 3 copied to index 2. The
 * int and String versions work the same way.
 */
package cn.galvizo.level2.util;

public class ArrayConcatUtils {
    public static int[] concatInts(int[] ints1, int[] ints2) {
        int[] result = new int[ints1.length + ints2.length];
        System.arraycopy(ints1, 0, result, 0, ints1.length);
        System.arraycopy(ints2, 0, result, ints1.length, ints2.length);
        return result;
    }

    public static String[] concatStrings(String[] source, String[] adder) {
        String[] result = new String[source.length + adder.length];
        System.arraycopy(source, 0, result, 0, source.length);
        System.arraycopy(adder, 0, result, source.length, adder.length);
        return result;
    }
}
