/*
 * Every method returns a boolean without throwing: null counts as empty and as having no valid
 * index. The alias names repeat or delegate to the same tests.
 */
package cn.galvizo.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Null-safe emptiness and index checks for lists and arrays. */
public final class ListUtils {
	private ListUtils() {
	}

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isEmptyArray(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isEmptyArray(int[] array) {
		return array == null || array.length == 0;
	}

	/** Whether index is a position of list (false for a null list). */
	public static boolean isValidIndex(List<?> list, int index) {
		// Valid indexes run from 0 to size - 1; e.g. for size 3, index 2 is true while 3 and -1
		// are false.
		return list != null && index >= 0 && index < list.size();
	}

	public static boolean isValidIndex(Object[] array, int index) {
		return array != null && index >= 0 && index < array.length;
	}

	public static boolean isValidIndex(int[] array, int index) {
		return array != null && index >= 0 && index < array.length;
	}

	public static boolean hasIndex(List<?> list, int index) {
		return isValidIndex(list, index);
	}

	public static boolean isIndexValid(List<?> list, int index) {
		return isValidIndex(list, index);
	}

	public static boolean isIndexValid(Object[] array, int index) {
		return isValidIndex(array, index);
	}
}
