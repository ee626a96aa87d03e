/*
 * Immutable payload of account type, banner address and jump URL, button texts and colour, other
 * jump URLs, two flags and a title.
 */
package cn.galvizo.level2.main.trade.pojo

data class Data(
    val accountType: Int,
    val bannerAddress: String,
    val bannerJumpUrl: String,
    val dealButtonText: String,
    val openAccountButtonColor: String,
    val openAccountButtonText: String,
    val openAccountJumpUrl: String,
    val openAccountTransactionsJumpUrl: String,
    val otherTransactions: Boolean,
    val stockMarket: Boolean,
    val stockMarketJumpUrl: String,
    val title: String
)
