/*
 * Builds a CrossData from a trend-line response by copying the last close price, the requested
 * history day count and the trend points. When supportJhjj is true, it drops points whose time is
 * below 930.
 */
package cn.galvizo.level2.pojo

import nano.TrendLineResponse.TrendLine_Response

class CrossData {

    var close = 0
    var historyDates = 0
    var trendLines: List<TrendLine_Response.TrendLine.TrendPoint>? = null

    companion object {

        @JvmStatic
        fun create(response: TrendLine_Response, supportJhjj: Boolean): CrossData {
            val data = CrossData()
            data.close = response.lastData.closePrice
            data.historyDates = response.requestParam.historyDays
            var points = response.lastData.trendLines
            var newPoints: MutableList<TrendLine_Response.TrendLine.TrendPoint> = ArrayList()
            for (point in points) {
                // With supportJhjj true, a point with time 925 is skipped and one with time 930 is
                // kept. With it false, every point is copied in its original order.
                if (supportJhjj && point.time < 930) {
                    continue
                }
                newPoints.add(point)
            }
            data.trendLines = newPoints
            return data
        }
    }
}
