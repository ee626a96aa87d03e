/*
 * Picks the layout for each list entry from its type: a GroupAdd gets the add-group layout, and
 * every other entry gets the sort-and-edit layout.
 */
package cn.galvizo.level2.zxg.vm

import app.binding.DataProvider
import cn.galvizo.level2.zxg.pojo.GroupAdd
import cn.galvizo.pf.R

class GroupSelectionViewModel : DataProvider() {
    val selection = HashMap<Int, Boolean>()// 选择标志

    override fun getLayout(position: Int, data: Any): Int {
        var type = when (data) {
            is GroupAdd -> {
                R.layout.group_add_item
            }
            else -> {
                R.layout.zxg_group_sort_edit_item
            }
        }
        return type
    }

}
