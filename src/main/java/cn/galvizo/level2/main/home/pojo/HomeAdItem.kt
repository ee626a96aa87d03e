/*
 * Pairs a code string with a mutable list of Ad that callers may change in place.
 */
package cn.galvizo.level2.main.home.pojo

data class HomeAdItem(val code: String, val list: MutableList<Ad>)
