// Stand-in for the QQ open SDK (com.tencent.open.utils.Util, not served by any registry): only the string check the code calls.
package com.tencent.open.utils;

public class Util {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
