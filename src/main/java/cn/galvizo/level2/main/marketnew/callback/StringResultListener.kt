/*
 * Declares a single-method callback that hands one String result to its implementer.
 */
package cn.galvizo.level2.main.marketnew.callback

interface StringResultListener {
    fun onResult(result: String)
}
