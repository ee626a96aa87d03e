/*
 * Turns a hit ratio list into a data provider so the list renders as one grid row.
 */
package cn.galvizo.level2.main.master.bsqmhistory

import app.binding.DataProvider

import cn.galvizo.level2.main.master.pojo.HitRatio
import cn.galvizo.pf.R

class HitRatioGrid(hitRatioList: ArrayList<HitRatio>) {
    var adapter: DataProvider = HitRatioGridAdapter()

    /**
     * Every item uses the same grid-item layout, whatever its position.
     */
    class HitRatioGridAdapter : DataProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.bsqm_score_grid_item
        }
    }

    init {
        adapter.datas.addAll(hitRatioList)
    }
}
