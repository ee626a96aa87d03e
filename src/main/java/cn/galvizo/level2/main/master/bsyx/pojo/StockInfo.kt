/*
 * Identifies one stock by id, code, name, exchange, category and station.
 */
package cn.galvizo.level2.main.master.bsyx.pojo

data class StockInfo(
    val category: Int,
    val code: String,
    val exchange: Int,
    val id: Int,
    val name: String,
    val station: Int
)
