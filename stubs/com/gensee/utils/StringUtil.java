// Stand-in for the Gensee live/VOD SDK (com.gensee.utils.StringUtil, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
