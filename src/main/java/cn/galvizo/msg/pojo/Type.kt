/*
 * Header for MsgNextResp with the same four fields as Key, declared in another order.
 */
package cn.galvizo.msg.pojo

data class Type(
        val enableAllButton: Boolean,
        val icon: String,
        val id: Int,
        val name: String
)
