/*
 * Exposes one menu provider whose items all use the market_menu layout; nothing in this class adds
 * items, so its list starts empty.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund.vm

import android.app.Application

import cn.galvizo.level2.comm.BaseViewModel

import cn.galvizo.pf.R

import data.binding.provider.DataProvider

class HgtHomeVm(application: Application) : BaseViewModel(application) {
    val menuProvider: DataProvider = MarketMenu()

    private class MarketMenu : DataProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.market_menu
        }
    }
}
