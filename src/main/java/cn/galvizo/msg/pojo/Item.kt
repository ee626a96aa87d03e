/*
 * Pairs a list of ItemX entries with the Key describing their group.
 */
package cn.galvizo.msg.pojo

data class Item(
    val items: List<ItemX>,
    val key: Key
)
