/*
 * Serializable stock-pool holding period with entry and exit epoch-millisecond timestamps, which
 * two getters turn into short date labels.
 */
package cn.galvizo.level2.main.master.pojo

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class StockPoolPeriod : Serializable {
    var changeRatio: Double? = null
    var hS300ChRatio: Double? = null
    var inDateTime: Long? = null
    var outDateTime: Long? = null
    var riskControl: Int? = null
    var stockList: ArrayList<StockWrap>? = null
    var stockPoolId: Int? = null
    var strategyId: Int? = null
    var topStock: StockWrap? = null


    val timeCC: String
        get() {
            // A new formatter is created on each read, using the default locale and time zone, so
            // March 5 gives "03月05"; a null outDateTime throws.
            val format = SimpleDateFormat("MM月dd")

            return format.format(Date(outDateTime!!)) + "收盘"
        }

    val timeRC: String
        get() {
            // Same pattern as the exit label but with the suffix 盘前; a null inDateTime throws
            // NullPointerException.
            val format = SimpleDateFormat("MM月dd")

            return format.format(Date(inDateTime!!)) + "盘前"
        }
}
