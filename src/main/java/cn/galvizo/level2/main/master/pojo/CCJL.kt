/*
 * Immutable record of one stock entry with in and out timestamps and a text change ratio.
 */
package cn.galvizo.level2.main.master.pojo

data class CCJL(
    val stockCode: Int,
    val inTime: Long,
    val stockName: String,
    val outTime: Long,
    val changeRatio: String,
    val secuCode: String
)
