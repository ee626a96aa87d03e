/*
 * Callback with a single no-argument method for triggering a retry.
 */
package cn.galvizo.level2.analysisresearchfivestars.callback;

public interface RetryListener {
    void onRetry();
}
