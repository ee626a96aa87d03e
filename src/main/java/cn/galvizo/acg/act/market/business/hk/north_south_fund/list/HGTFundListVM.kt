/*
 * Keeps the page type and the tab adapter for HGTFundListPage in a view model scoped to that
 * fragment.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund.list

import android.app.Application
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.pf.R
import core.base.adapter.ItemAdapter

/**
 * 港股通资金流向列表Fragment上的TabHost控制
 */
class HGTFundListVM(application: Application) : BaseViewModel(application) {

    /**
     * 页面类型：个股动向/板块动向/席位动向
     */
    var pageType: Int = 0

    val menuAdapter: ItemAdapter = MenuAdapter()

    class MenuAdapter : ItemAdapter() {
        // Every tab item uses the same hgt_menu layout, whatever its index or data.
        override fun getLayout(index: Int, data: Any): Int {
            return R.layout.hgt_menu
        }

    }

}
