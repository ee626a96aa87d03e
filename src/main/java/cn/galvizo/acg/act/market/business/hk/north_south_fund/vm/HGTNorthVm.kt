/*
 * Builds three tab menus whose item lists are filled once, in init, with fixed NavItem labels. In
 * each list only the first entry goes through isSelect(1), and all three providers render every
 * item with the same hgt_menu layout.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund.vm

import android.app.Application

import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.pojo.NavItem

import cn.galvizo.pf.R

import data.binding.provider.DataProvider

class HGTNorthVm(application: Application) : BaseViewModel(application) {
    val rankProvider: DataProvider = RankMenu()

    val industryProvider: DataProvider = IndustryMenu()

    val sectorProvider: DataProvider = SectorMenu()

    /**
     * The providers are declared above this block, so their initializers have already run; moving
     * init above them would touch unset properties. The order of the add calls sets each tab's
     * position.
     */
    init {
        run {
            rankProvider.datas.add(NavItem("净买榜").isSelect(1))
            rankProvider.datas.add(NavItem("净卖榜"))
            rankProvider.datas.add(NavItem("持股榜"))
            rankProvider.datas.add(NavItem("活跃榜"))
        }

        run {
            industryProvider.datas.add(NavItem("净买行业").isSelect(1))
            industryProvider.datas.add(NavItem("净卖行业"))
            industryProvider.datas.add(NavItem("净买概念"))
            industryProvider.datas.add(NavItem("净卖概念"))
        }

        run {
            sectorProvider.datas.add(NavItem("净买榜").isSelect(1))
            sectorProvider.datas.add(NavItem("净卖榜"))
            sectorProvider.datas.add(NavItem("持股榜"))
        }
    }


    /**
     * All three menu classes return hgt_menu whatever the position or data.
     */
    private class RankMenu : DataProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.hgt_menu
        }
    }

    private class IndustryMenu : DataProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.hgt_menu
        }
    }

    private class SectorMenu : DataProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.hgt_menu
        }
    }
}
