/*
 * Tells whether a string is one or more ASCII letters, digits or listed symbols, with no spaces.
 */
package cn.galvizo.sky.libs.utils;

public class AsciiCharsetChecker {
    public static boolean isAsciiPrintable(String str) {
        return str.matches("[0-9a-zA-Z!@#$%^&*()_=+\\-\\[\\]{}|\\\\;',./:\"<>?~`]+");
    }
}
