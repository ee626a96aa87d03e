/*
 * Holds a stock's prices and entry time; only entryTime can be reassigned.
 */
package cn.galvizo.level2.main.master.bsyx.pojo

data class NorthBoundSelectStockItem(
    val entryOpenPrice: Double,
    var entryTime: Long,
    val lastClosePrice: Double,
    val sectionHighPrice: Double,
    val stock: StockInfo
)
