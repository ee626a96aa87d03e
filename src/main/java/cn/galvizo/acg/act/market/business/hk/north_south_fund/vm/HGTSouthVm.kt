/*
 * Holds one rank menu whose four NavItem labels are added in init, the first passed through
 * isSelect(1), with every item drawn by hgt_menu.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund.vm

import android.app.Application

import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.pojo.NavItem

import cn.galvizo.pf.R

import data.binding.provider.DataProvider

class HGTSouthVm(application: Application) : BaseViewModel(application) {
    val rankProvider: DataProvider = SouthRankMenu()


    init {
        rankProvider.datas.add(NavItem("净买榜").isSelect(1))
        rankProvider.datas.add(NavItem("净卖榜"))
        rankProvider.datas.add(NavItem("持股榜"))
        rankProvider.datas.add(NavItem("活跃榜"))
    }


    /**
     * Returns the same layout for every position and data.
     */
    private class SouthRankMenu : DataProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.hgt_menu
        }
    }
}
