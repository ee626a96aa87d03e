// Stand-in for the Gensee live/VOD SDK (com.gensee.utils.GenseeLog, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.utils;

import android.util.Log;

public class GenseeLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
