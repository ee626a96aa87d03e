/*
 * Holds one mutable dealButtonText string and nothing else.
 */
package cn.galvizo.level2.main.trade.pojo

class Trade(var dealButtonText: String) {
}
