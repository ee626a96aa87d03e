/*
 * Groups the models for the message centre. MessageModel describes a column with its name, icon
 * and id. ArticleItem is one article row that carries its own pictures, and MoreItem is a row
 * whose text and icon are observable. ArticleItem has the same shape as ContentItem, but it reads
 * state from NewsReadState, and its PicAdapter lays out only ArticleImageItem entries.
 */
package cn.galvizo.msg.item

import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import app.binding.DataProvider
import cn.galvizo.level2.util.Theme
import cn.galvizo.msg.photo.NewsReadState
import cn.galvizo.pf.R

class MessageModel {
    var name: String? = null
    var icon: String? = null
    var id: Int? = null

    /**
     * 栏目分类，默认为全部
     */
    val category: String = "全部"

    /**
     * 标记该项目是否未读
     */
    var enableAllButton: Boolean? = false

    class ArticleItem {
        var title: String? = null

        /**
         * 文章发布时长
         */
        var time: String? = null

        /**
         * 文章内容
         */
        var content: String? = null

        /**
         * 资讯图片URL
         */
        var url: String? = null

        /**
         * 是否已经阅读过
         */
        var last: Boolean? = null

        /**
         * 每一条消息有一个ID，根据此ID存储当前资讯是否已经被阅读过
         */
        var id: String? = null

        /**
         * 单独的图片允许展现单独的列表
         */
        val images = ArrayList<ArticleImageItem>()
        /**
         * Each article owns its own adapter, kept apart from the images list declared above it.
         */
        val imageAdapter = PicAdapter()

        /**
         * 获取文本颜色
         */
        val textColor: Int
            get() {
                // With no id, 0 is returned; otherwise NewsReadState chooses T3 for read or T1 for
                // unread, and the choice is made again on each access.
                if (id != null) {
                    val read = NewsReadState.isRead(id!!)
                    if (read) {
                        return Theme.T3//已读
                    } else {
                        return Theme.T1//未读
                    }
                }
                return 0
            }

        /**
         * Holds two addresses for one picture: url and imageUrl.
         */
        class ArticleImageItem {
            var url: String? = null
            var imageUrl: String? = null
        }

        class PicAdapter : DataProvider() {
            override fun getLayout(position: Int, data: Any?): Int {
                // Any entry that is not an ArticleImageItem gets layout 0.
                if (data != null && data is ArticleImageItem) {
                    return R.layout.msg_item_pic_in
                } else
                    return 0
            }
        }
    }

    class MoreItem {
        /**
         * ObservableField lets bound views update when the text or icon is set later, without
         * rebuilding the item.
         */
        val text = ObservableField<String>()
        val icon: ObservableField<Drawable> = ObservableField()
    }
}
