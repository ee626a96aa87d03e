/*
 * Chooses row layouts for a pull-refresh list of GDData rows and GDTime headers, and tracks one
 * selected position that toggleSelection flips before redrawing the list.
 */
package cn.galvizo.level2.main.news.adapter

import cn.galvizo.level2.main.news.pojo.GDData
import cn.galvizo.level2.main.news.pojo.GDTime
import cn.galvizo.pf.R

import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter

/**
 * 新闻，滚动消息
 */
class NewsRollProvider : PullRefreshAdapter() {

    // 选中的项，-1 表示未选中
    var selectedIndex: Int = -1
        private set

    fun toggleSelection(pos: Int) {
        // Choosing the selected position again resets it to -1; any other position, e.g. 3 while 5
        // is selected, becomes the selection.
        selectedIndex = if (selectedIndex != -1 && pos == selectedIndex) {
            -1
        } else {
            pos
        }
        notifyDataChanged()
    }

    override fun getLayout(position: Int, data: Any?): Int {
        val id = when (data) {
            is GDData -> {
                R.layout.item_info_roll
            }
            is GDTime -> {
                R.layout.item_info_roll_header
            }
            else -> {
                // Any other data type uses the base adapter's layout.
                return super.getLayout(position, data)
            }
        }
        return id
    }

}
