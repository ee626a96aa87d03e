/*
 * Returns the ad item layout for every position and data; event is kept as a property.
 */
package cn.galvizo.level2.main.news.adapter

import app.binding.DataProvider

import cn.galvizo.pf.R

/**
 * 新闻，广告
 */
class NewsAdProvider(val event: String) : DataProvider() {

    override fun getLayout(position: Int, data: Any?): Int {
        return R.layout.news_ad_item
    }

}
