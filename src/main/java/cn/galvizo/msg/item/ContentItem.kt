/*
 * Holds one message row for the second-level list: its text fields, a text colour that depends on
 * read state, a background chosen by where the row sits in its group, and its own picture list
 * with an adapter. Code that builds the list sets the first and last flags; getBackground reads
 * them.
 */
package cn.galvizo.msg.item

import android.graphics.drawable.Drawable
import app.binding.DataProvider
import cn.galvizo.level2.util.Theme
import cn.galvizo.msg.photo.NextNewsReadState
import cn.galvizo.pf.R

class ContentItem {
    var title: String? = null

    /**
     * 文章发布时长
     */
    var time: String? = null

    var content: String? = null

    var url: String? = null

    var first = false

    var last = false

    /**
     * 每一条消息有一个ID，根据此ID存储当前资讯是否已经被阅读过
     */
    var id: String? = null

    /**
     * 单独的图片允许展现单独的列表
     */
    val images = ArrayList<MsgPictureItem>()
    /**
     * Each row owns its adapter; nothing shown here copies images into imageAdapter.
     */
    val imageAdapter = MsgItemAdapter()

    /**
     * 获取文本颜色
     */
    val textColor: Int
        get() {
            // Without an id there is nothing to look up, so 0 is returned. With an id,
            // NextNewsReadState picks T3 for read or T1 for unread. The getter runs again on every
            // access, so it always reflects the current state.
            if (id != null) {
                val read = NextNewsReadState.isRead(id!!)
                if (read) {
                    return Theme.T3//已读
                } else {
                    return Theme.T1//未读
                }
            } else
                return 0
        }


    /**
     * 消息框的背景
     */
    fun getBackground(): Drawable {
        // This is tested first so that a row that is both first and last, such as a group of one,
        // gets its own drawable instead of the top one.
        if (first && last) {
            return Theme.getDrawable(Theme.msg_item_content_rectc_bg)
        } else if (first) {
            return Theme.getDrawable(Theme.msg_item_top_bg)
        } else if (last) {
            return Theme.getDrawable(Theme.msg_item_bottom_bg)
        } else {
            return Theme.getDrawable(Theme.msg_item_content_bg)
        }

    }

    class MsgItemAdapter : DataProvider() {
        /**
         * Only MsgPictureItem entries get a layout; null or any other type returns 0.
         */
        override fun getLayout(position: Int, data: Any?): Int {
            if (data != null && data is MsgPictureItem) {
                return R.layout.msgnext_in_pic

            } else {
                return 0
            }
        }
    }
}
