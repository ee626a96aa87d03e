/*
 * Turns the comma-separated "names" and "ids" strings from a Bundle into tab items in an adapter
 * where every row uses one layout. The first tab gets leftTabStyle and the flag 1. Every later tab
 * gets rightTabStyle and 0.
 */
package cn.galvizo.level2.main.master.vm

import android.app.Application
import android.os.Bundle

import app.binding.DataProvider

import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.util.ObservableIntX
import cn.galvizo.level2.util.Theme

import cn.galvizo.pf.R

class CCJLVM (application: Application): BaseViewModel(application){

    private val stateObservable = ObservableIntX()

    val tabAdapter: DataProvider = CCJLVMTabLayoutProvider()
    private val leftTabStyle = intArrayOf(0, Theme.sp_mutistock_tab_left)
    private val rightTabStyle = intArrayOf(0, Theme.sp_mutistock_tab_right)
    private val tabTextStyle = intArrayOf(Theme.T12, Theme.SP36)

    /**
     * Returns null when arguments is null or ids is missing or empty. names needs at least as many
     * entries as ids. Example: ids "1,2,3" with names "A,B,C" gives three tabs. The tabs are
     * appended to whatever tabAdapter already holds.
     */
    fun parseTabItems(arguments: Bundle?): List<String>? {

        if (arguments == null) {
            return null
        }

        val names = arguments.getString("names")?.split(",")
        val ids = arguments.getString("ids")?.split(",")

        if (ArrayUtils.isEmptyList(ids)) {
            return null
        }

        val count = ids!!.size - 1
        for (i in 0..count) {
            tabAdapter.datas.add(NavItem(names!![i], if (i == 0) leftTabStyle else rightTabStyle, tabTextStyle, if (i == 0) 1 else 0, false, ids[i]))
        }

        return ids
    }

   private class CCJLVMTabLayoutProvider : DataProvider() {

        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.item_ccjl_tab
        }
    }
}
