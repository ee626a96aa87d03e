/*
 * Group header with an icon, numeric id, name and an enableAllButton flag.
 */
package cn.galvizo.msg.pojo

data class Key(
    val icon: String,
    val id: Int,
    val name: String,
    val enableAllButton: Boolean
)
