/*
 * Response callback that accepts any ComResp and does nothing with it.
 */
package cn.galvizo.level2.comm

import data.ComResp

internal object ReqGetResponseHandler : (ComResp<*>) -> Unit {
    override fun invoke(it: ComResp<*>) {
    }
}
