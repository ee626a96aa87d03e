/*
 * Holds the font-size choice list and the chosen scale. The adapter gets three NavItems carrying
 * the scales 1.2, 1.1 and 1.0. Selecting one copies its scale into the observable scale and marks
 * that row as selected.
 */
package cn.galvizo.level2.guide.fontsize

import android.databinding.ObservableFloat
import android.view.View

import app.binding.DataProvider

import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.pf.R

class FontSizeViewModel {
    val adapter: DataProvider = SelectAdapter()
    val scale = ObservableFloat()
    // Kept here: the adapter holds its listeners only weakly.
    private val listener = app.binding.OnItemEventListener(this::onItemSelected)

    init {
        adapter.registerEventListener(listener)
        adapter.datas.add(NavItem("超大字体").`object`(1.2f))
        adapter.datas.add(NavItem("大字体").`object`(1.1f))
        adapter.datas.add(NavItem("常规字体").`object`(1.0f))
    }

    /**
     * Assumes each row's object is the Float added in init; position i decides which row
     * NavItem.select marks.
     */
    private fun onItemSelected(view: View, o: Any?, i: Int) {
        val item = o as NavItem
        scale.set(item.`object` as Float)
        NavItem.select(adapter, i)
    }

    class SelectAdapter : DataProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.font_size_select_item
        }
    }
}
