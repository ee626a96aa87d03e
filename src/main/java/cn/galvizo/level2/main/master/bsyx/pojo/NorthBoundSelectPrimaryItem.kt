/*
 * Pairs a stock with its preselect time, entry status and entry time.
 */
package cn.galvizo.level2.main.master.bsyx.pojo

data class NorthBoundSelectPrimaryItem(
    val stock: StockInfo,
    val preSelectTime: Long,
    val entryStatus: Int,
    val entryTime: Long
)
