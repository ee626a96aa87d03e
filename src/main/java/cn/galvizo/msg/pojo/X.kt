/*
 * Groups a list of Item under a Long key, as Xnext does for ItemNext.
 */
package cn.galvizo.msg.pojo

data class X(
    val items: List<Item>,
    val key: Long
)
