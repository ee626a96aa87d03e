/*
 * Response holding a list of X groups plus end and flush flags, with no type header.
 */
package cn.galvizo.msg.pojo

data class MsgRespData(
    val end: Boolean,
    val flush: Boolean,
    val list: List<X>
)
