/*
 * Logs elapsed milliseconds under the log tag optimizetag. Construction records a start time. Each
 * logElapsed call logs the time since the previous mark and restarts the clock, logging as an
 * error when above 10 ms.
 */
package cn.galvizo.level2.util;

import android.util.Log;

public class CostTimer {
    private long        startTime;
    private String      tag;

    public CostTimer(String tag) {
        Log.v("optimizetag", tag + ":beign");
        startTime = System.currentTimeMillis();
        this.tag = tag;
    }

    public void logElapsed() {
        long now = System.currentTimeMillis();
        long diff = now - startTime;
        startTime = System.currentTimeMillis();
        if (diff > 10) {
            Log.e("optimizetag", tag + " costTime:" + diff + "ms ---------");
        } else {
            Log.v("optimizetag", tag + " costTime:" + diff + "ms");
        }
    }
}
