/*
 * Picks each result row's layout: Goods rows get the goods layout, and every other item, including
 * DepartItem, gets the department layout.
 */
package cn.galvizo.level2.search

import app.binding.DataProvider
import cn.galvizo.pf.R
import data.Goods

class ItemLayoutProvider : DataProvider() {
    override fun getLayout(position: Int, data: Any): Int {
        if(data is Goods){
            return R.layout.item_search_goods
        }else{
            return R.layout.item_search_depart
        }
    }
}
