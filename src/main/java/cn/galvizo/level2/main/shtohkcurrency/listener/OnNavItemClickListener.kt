package cn.galvizo.level2.main.shtohkcurrency.listener

import cn.galvizo.level2.pojo.NavItem

/**
 * 导航条目点击事件监听
 */
interface OnNavItemClickListener {

    /**
     *
     * @param position 当前条目下标
     * @param item 条目Item
     */
    fun onNavItemClick(position: Int, item: NavItem)

}
