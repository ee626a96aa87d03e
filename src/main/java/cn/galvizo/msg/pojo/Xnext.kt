/*
 * Groups ItemNext entries under a Long key and fills the list of MsgNextResp.
 */
package cn.galvizo.msg.pojo

data class Xnext(
        val items: List<ItemNext>,
        val key: Long
)
