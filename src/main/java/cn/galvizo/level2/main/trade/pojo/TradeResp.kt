/*
 * Wraps a Data payload with a success flag, status codes and update time.
 */
package cn.galvizo.level2.main.trade.pojo

data class TradeResp(
    val data: Data,
    val is_success: Boolean,
    val status: Int,
    val status_code: Int,
    val update_time: String
)
