/*
 * Holds one mutable openAccountButtonText string and nothing else.
 */
package cn.galvizo.level2.main.trade.pojo

class Kaihu(var openAccountButtonText: String) {
}
