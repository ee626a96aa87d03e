/*
 * Serializable hit-ratio statistic whose computed properties turn the operation count and the
 * ratio into display text.
 */
package cn.galvizo.level2.main.master.pojo

import java.io.Serializable

class HitRatio : Serializable {
    var hitRatio: Double? = null
    var optCount: Int? = null
    var type: Int? = null
    var yearOrMonth: String? = null

    /**
     * A null optCount is concatenated as the literal text "null".
     */
    val optCountS: String
        get() = "操作" + this.optCount + "次"

    val successRatio: String
        get() {

            // hitRatio is a fraction, so 0.4567 becomes "45.67%"; a null hitRatio throws
            // NullPointerException here.
            val ret = String.format("%.2f%%", hitRatio!! * 100)

            return "成功率 $ret"
        }
}
