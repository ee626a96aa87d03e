/*
 * Sends a GET search for the typed key and parses the reply as ComResp<List<SearchResultItem>>
 * through ResultType. On the main thread it then rebuilds the list of the shared adapter that the
 * activity binds to its result view.
 */
package cn.galvizo.level2.search

import android.app.Application
import app.binding.DataProvider
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.longhu.pojo.SearchResultItem
import cn.galvizo.level2.net.CachedApiRequest
import cn.galvizo.level2.util.ArrayUtils
import data.ComResp
import data.GoodsCache
import json.ComRespMapper
import rx.android.schedulers.AndroidSchedulers

class CommSearchViewModel(application: Application) : BaseViewModel(application) {
    val adapter: DataProvider = ItemLayoutProvider()
    /** The result list's provider, as the layout binds it. */
    val resultProvider: DataProvider get() = adapter


    private fun onSearchResult(resp: ComResp<List<SearchResultItem>>) {
        // Clearing first means a reply with an empty or missing detail list leaves no rows, and
        // notifyDataChanged still runs so the view empties.
        adapter.datas.clear()
        if(!ArrayUtils.isEmptyList(resp.detail)){
            resp.detail.forEach({
                //特殊，需要补全名称
                if(it.isStock){
                    val temp = GoodsCache.getGoodsDetail(it.stockId);
                    temp.setValue(0,it.stockName)
                    adapter.datas.add(temp)
                }else{
                    // Any item not flagged as a stock is treated as a department.
                    adapter.datas.add(DepartItem(it.departName,it.departId))
                }
            })
        }
        adapter.notifyDataChanged()

    }

    private fun onSearchError(throwable: Throwable) {

    }

    fun search(key: String) {
        // The key is sent as the content query parameter, and the resulting subscription is passed
        // to compose from BaseViewModel.
        compose(CachedApiRequest(this.vmTag)
                .setUrl("https://emapp.galvizo.cn/longhu/business/StockAndDepartSearch")
                .addParam("content",key)
                .get()
                .flatMap (ComRespMapper<ComResp<List<SearchResultItem>>>(ResultType().type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSearchResult(it) }, { onSearchError(it) }))
    }
}
