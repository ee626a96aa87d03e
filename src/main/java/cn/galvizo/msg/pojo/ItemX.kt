/*
 * Entry held by Item, with the same fields as ItemNext.
 */
package cn.galvizo.msg.pojo

data class ItemX(
    val id: String,
    val imageUrl: String,
    val time: Long,
    val title: String,
    val content: String,
    val url: String
)
