// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushManager, not served by any registry).
// Push registers nothing here: tag calls are dropped.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.Set;

public class XGPushManager {
    public static void addTags(Context context, String operateName, Set<String> tags) {
    }

    public static void deleteTags(Context context, String operateName, Set<String> tags) {
    }
}
