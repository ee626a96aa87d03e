/*
 * Response holding a list of Xnext groups, its Type header, and end and flush flags.
 */
package cn.galvizo.msg.pojo

data class MsgNextResp(
        val end: Boolean,
        val flush: Boolean,
        val list: List<Xnext>,
        val type: Type
)
