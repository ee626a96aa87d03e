/*
 * Pairs a nullable stock with its nullable range ratio, and is serializable so periods holding it
 * can be serialized.
 */
package cn.galvizo.level2.main.master.pojo

import java.io.Serializable

class StockWrap : Serializable {
    var rangeRatio: Double? = null
    var stock: Stock? = null
}
