/*
 * Holds the date string for a date entry in the second-level list.
 */
package cn.galvizo.msg.item

class NextDateItem {
    var date: String? = null
}
