/*
 * Gives string keys for type, tab and north/south subpage index values, each exposed through a
 * read-only getter.
 */
package cn.galvizo.level2.main.shtohkcurrency.constant

object BundleKeys {

    // 类型
    private val TYPE_KEY = "type"

    // tab页索引
    private val TAB_KEY = "tab"


    val typeKey: String
        get() = TYPE_KEY

    val tabKey: String
        get() = TAB_KEY

    // 北向、南向子页索引
    val northIndexKey: String
        get() = "northIndex"

    val southIndexKey: String
        get() = "southIndex"
}
