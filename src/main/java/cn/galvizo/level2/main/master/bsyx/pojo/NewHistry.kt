/*
 * Groups Item records with entry and exit counts, tip text and a win ratio.
 */
package cn.galvizo.level2.main.master.bsyx.pojo

data class NewHistry(
    val allEntryNum: Int,
    val allOutNum: Int,
    val list: List<Item>,
    val tipsText: String,
    val winRatio: Double
)
