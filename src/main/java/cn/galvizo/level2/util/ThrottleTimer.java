/*
 * Rate-limits calls: lastTime starts at 0, so the first tryAcquire passes, and later calls pass
 * only after intervalMillis has elapsed since the last pass.
 */
package cn.galvizo.level2.util;

/**
 * 调用频率控制的计时工具。
 * 距上次放行不足指定间隔时返回false，否则记录本次时间并返回true。
 */

public class ThrottleTimer {
    long lastTime;
    long intervalMillis;

    public ThrottleTimer(long interval) {
        intervalMillis = interval;
    }

    public boolean tryAcquire() {
        long now = System.currentTimeMillis();
        if (now - lastTime < intervalMillis)
            return false; // 间隔未到，拒绝

        lastTime = now;
        return true; // 放行
    }

}
