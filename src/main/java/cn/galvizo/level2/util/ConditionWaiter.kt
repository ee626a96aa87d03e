/*
 * Blocks the calling thread, polling check every intervalMillis until it returns true.
 */
package cn.galvizo.level2.util

object ConditionWaiter {
    @JvmStatic
    fun waitUntil(check: () -> Boolean, intervalMillis: Long) {
        while (check().not()) {
            Thread.sleep(intervalMillis)
        }
    }
}
