/*
 * Holds a single date string for a date entry in the list.
 */
package cn.galvizo.msg.item

class DateItem {
    var date: String? = null
}
