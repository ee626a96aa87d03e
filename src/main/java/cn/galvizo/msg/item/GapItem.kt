/*
 * Marker entry with no fields, recognised only by its type.
 */
package cn.galvizo.msg.item

class GapItem {
}
