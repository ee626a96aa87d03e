/*
 * Wraps ad items in a DataProvider that renders every item with one trade ad layout.
 */
package cn.galvizo.level2.main.trade.pojo

import app.binding.DataProvider

import cn.galvizo.level2.pojo.CombineAdData
import cn.galvizo.pf.R

class Ads(adItems: List<CombineAdData.AdItem>) {

    val provider: DataProvider

    init {
        provider = object : DataProvider() {
            override fun getLayout(position: Int, data: Any): Int {
                return R.layout.trade_ad_item_item
            }
        }
        // Clearing first leaves datas holding exactly the adItems.
        provider.datas.clear()
        provider.datas.addAll(adItems)
    }
}
