/*
 * Error callback that accepts any Throwable and does nothing with it.
 */
package cn.galvizo.level2.comm

internal object ReqGetErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
