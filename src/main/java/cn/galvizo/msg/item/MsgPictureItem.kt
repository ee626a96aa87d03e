/*
 * Holds one picture entry with a url and an imageUrl.
 */
package cn.galvizo.msg.item

class MsgPictureItem {
    var url: String? = null
    var imageUrl: String? = null
}
