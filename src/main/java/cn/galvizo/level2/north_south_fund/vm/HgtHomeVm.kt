/*
 * Provides a view model whose adapter renders every item, whatever its position or data, with the
 * market_menu layout.
 */
package cn.galvizo.level2.north_south_fund.vm

import android.app.Application

import app.binding.DataProvider

import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.pf.R

class HgtHomeVm(application: Application) : BaseViewModel(application) {
    val adapter: DataProvider = HgtHomeAdapter()

    class HgtHomeAdapter : DataProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.market_menu
        }
    }
}
