/*
 * Holds one stock's entry and exit times together with its ratios.
 */
package cn.galvizo.level2.main.master.bsyx.pojo

data class Item(
    val entryTime: Long,
    val maxRatio: Double,
    val outTime: Long,
    val sectionRatio: Double,
    val stock: StockInfo
)
