/*
 * Serializable response holding two nullable lists, hit-ratio statistics and stock-pool periods,
 * each null until assigned.
 */
package cn.galvizo.level2.main.master.pojo

import java.io.Serializable
import java.util.ArrayList

class BSQMResp : Serializable {
    var hitRatioList: ArrayList<HitRatio>? = null
    var stockPoolPeriodList: ArrayList<StockPoolPeriod>? = null
}
