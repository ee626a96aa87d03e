/*
 * Entry held by Xnext, with an id, image url, time, title, content and target url.
 */
package cn.galvizo.msg.pojo

data class ItemNext(
        val id: String,
        val imageUrl: String,
        val time: Long,
        val title: String,
        val content: String,
        val url: String

)
