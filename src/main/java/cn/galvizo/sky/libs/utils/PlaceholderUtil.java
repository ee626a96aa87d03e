/*
 * Declares an empty class with no fields or methods.
 */
package cn.galvizo.sky.libs.utils;

public class PlaceholderUtil {

}
