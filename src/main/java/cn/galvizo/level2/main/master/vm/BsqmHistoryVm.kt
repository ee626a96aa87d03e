/*
 * Loads the history response and rebuilds the list rows in a fixed order, then routes row taps to
 * a page. loadHistory stores the response in resp and fills adapter with a title, the hit ratio
 * grid, a divider, a second title, the period rows and one closing row. HistoryAdapter then picks
 * each row's layout by the row's class. The listener reads resp to open the period list, so taps
 * on period rows depend on a load having already set it. The BSQM permission check decides whether
 * the periods are capped and whether the closing row is a buy prompt or a separator.
 */
package cn.galvizo.level2.main.master.vm

import android.app.Application
import android.databinding.ViewDataBinding
import android.support.v7.widget.GridLayoutManager

import app.binding.OnItemEventListener

import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.comm.handler.ConfigLoader
import cn.galvizo.level2.databinding.MasterListBinding
import cn.galvizo.level2.main.master.bsqmhistory.BuyPrompt
import cn.galvizo.level2.main.master.bsqmhistory.DividerItem
import cn.galvizo.level2.main.master.bsqmhistory.HitRatioGrid
import cn.galvizo.level2.main.master.bsqmhistory.SeparatorItem
import cn.galvizo.level2.main.master.bsqmhistory.TitleItem
import cn.galvizo.level2.main.master.pojo.BSQMResp
import cn.galvizo.level2.main.master.pojo.StockPoolPeriod
import cn.galvizo.level2.net.CachedApiRequest
import cn.galvizo.level2.net.ResponseSubscriber
import cn.galvizo.level2.user.pojo.Auth
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.util.ObservableIntX
import cn.galvizo.pf.R
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter

import com.google.gson.reflect.TypeToken

import data.ComResp

import json.ComRespMapper

import rx.android.schedulers.AndroidSchedulers

class BsqmHistoryVm(application: Application) : BaseViewModel(application) {
    var state = ObservableIntX()

    /** 数据 */
    var adapter: PullRefreshAdapter = HistoryAdapter()

    /** 原始数据 */
    var resp:BSQMResp?=null

    /** 监听 */
    private var listener: OnItemEventListener = OnItemEventListener { v, o, s ->
        var isShowPayDialog = true
        // A buy prompt always leads to the pay page. Any other row leads to the pay page only when
        // the BSQM check fails.
        if (o is BuyPrompt) {  //购买提示
            isShowPayDialog = true
        } else {
            //是否购买高级包
            if (Auth.checkPermission(Auth.Permission.BSQM)) {
                isShowPayDialog = false
                if (o is StockPoolPeriod) {
                    // The whole period list goes to the next page, along with the tapped period's
                    // position in it, found by indexOf.
                    AppRouter.buildRoute("bsqmList").withParams("stockList", resp!!.stockPoolPeriodList).withParams("index", resp!!.stockPoolPeriodList!!.indexOf(o)).open()
                }
            }
        }
        if (isShowPayDialog) {
            // Any exception while reading the config or opening the address is swallowed, so a tap
            // that fails does nothing.
            runCatching {
                AppRouter.openSilently(ConfigLoader.configs.systemConfig.bsqmUrl)
            }
        }
    }

    fun loadHistory(isRefresh: Boolean) {
        val request = CachedApiRequest(vmTag)
                .setUrl("http://app.example/SmartInvestment/PlatformNorthBound/Histry")
                .get()
        // The response is mapped with the captured generic type and delivered on the main thread,
        // so the adapter is only changed on the UI thread.
        compose(request.flatMap(ComRespMapper<ComResp<BSQMResp>>(HistoryResponseType().type))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseSubscriber<ComResp<BSQMResp>>() {
            override fun onNext(listComResp: ComResp<BSQMResp>) {
                resp = listComResp.detail
                // Clearing first means each successful load replaces all rows rather than
                // appending, so refreshing never duplicates them.
                adapter.datas.clear()
                adapter.datas.add(TitleItem("风险控制后的操作表现", ConfigLoader.configs?.systemConfig?.bsqmczsmUrl
                        ?: ""))
                // hitRatioList and stockPoolPeriodList are asserted non-null, so a response
                // missing either throws here before any period row is added.
                adapter.datas.add(HitRatioGrid(listComResp.detail.hitRatioList!!))
                adapter.datas.add(DividerItem())
                adapter.datas.add(TitleItem("最近明细", ""))
                var dataList: MutableList<StockPoolPeriod>
                if (Auth.checkPermission(Auth.Permission.BSQM)) {
                    dataList = listComResp.detail.stockPoolPeriodList!!
                } else {
                    // Without the permission, at most four periods are shown. With 10 periods the
                    // first 4 are shown, and with 3 periods all 3 are shown.
                    dataList = listComResp.detail.stockPoolPeriodList!!.subList(0, 4.coerceAtMost(listComResp.detail.stockPoolPeriodList!!.size))
                }
                adapter.datas.addAll(dataList)
                // The closing row is a buy prompt when the user lacks permission and a separator
                // otherwise, so the list always ends with exactly one of them.
                if (!Auth.checkPermission(Auth.Permission.BSQM)) {
                    adapter.datas.add(BuyPrompt())
                } else {
                    adapter.datas.add(SeparatorItem())
                }
                // state is 1 when adapter has no rows and 2 otherwise, and the same rule is used
                // on error.
                state.set(if (ArrayUtils.isEmptyList(adapter.datas)) 1 else 2)
                adapter.updateState(64)
                adapter.notifyDataChanged()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Earlier rows are kept on failure. A failed first load leaves the list empty and
                // sets state to 1, while a failed refresh after a success keeps the old rows and
                // sets 2.
                state.set(if (ArrayUtils.isEmptyList(adapter.datas)) 1 else 2)
                adapter.updateState(64)
                adapter.notifyDataChanged()
            }
        }))
    }

    init {
        // The listener is registered once, when the view model is built, so it receives taps from
        // every later load.
        adapter.registerEventListener(listener)
    }

    class HistoryAdapter : PullRefreshAdapter() {
        override fun getLayout(position: Int, data: Any): Int {
            if (data is TitleItem) {
                return R.layout.bsqm_history_item_title
            } else if (data is HitRatioGrid) {
                return R.layout.bsqm_history_item_score
            } else if (data is DividerItem) {
                return R.layout.bsqm_history_item_div
            } else if (data is StockPoolPeriod) {
                return R.layout.bsqm_history_item
            } else if (data is BuyPrompt) {
                return R.layout.bsqm_buy_item
            } else if (data is SeparatorItem) {
                return R.layout.bsqm_history_sep_item
            }
            // Any other row type falls back to the base adapter's layout.
            return super.getLayout(position, data)
        }

        override fun onInitItemView(bind: ViewDataBinding) {
            super.onInitItemView(bind)
            // Only a MasterListBinding gets the three-column grid layout manager on its listView.
            if (bind is MasterListBinding) {
                bind.listView.setLayoutManager(GridLayoutManager(bind.root.context, 3))
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the generic argument available at runtime, which the mapper
     * needs to deserialize the nested response.
     */
    class HistoryResponseType : TypeToken<ComResp<BSQMResp?>?>()
}
