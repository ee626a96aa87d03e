/*
 * Fragment showing the holdings table, which HoldVm loads and sorts. initViews sets up the binding
 * and view model, a refresher that reloads periodically, a row divider, header sort handling, the
 * row popup menu and a theme listener. The refresher runs only between onPageResume and
 * onPagePause. The sort field and order are handed between pages through getData and onData. The
 * popup's delete removes a code from HoldCache and reloads the table.
 */
package cn.galvizo.level2.main.home

import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import app.event.EventDriven

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter
import cn.galvizo.level2.comm.AutoRefresher
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent
import cn.galvizo.level2.comm.handler.HoldCache
import cn.galvizo.level2.databinding.HoldTableBinding
import cn.galvizo.level2.main.home.holder.FragmentSwitcher
import cn.galvizo.level2.main.home.holder.HoldPopupMenu
import cn.galvizo.level2.main.home.vm.HoldVm
import cn.galvizo.level2.user.pojo.YMUser
import cn.galvizo.level2.user.u0.LoginRequiredDialog
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger

import data.Field
import data.Goods

import java.io.Serializable

/**
 持仓表格Frag
 */

class HoldFrag : BaseFrag(), FragmentSwitcher.DataListener {
    //事件通知
    lateinit var eventDriven: EventDriven
    //Vm
    lateinit var viewModel: HoldVm
    //binding
    lateinit var bind: HoldTableBinding
    //刷新
    private val helper = AutoRefresher()
    //分隔条
    private var decoration: DividerItemDecoration? = null

    /**
     * The listener is registered only after decoration is assigned in initViews, so decoration is
     * set whenever this handler runs.
     */
    private fun onThemeChanged(o: Any?) {
        if (o is ThemeChangeEvent) {
            //改变divider的色彩
            decoration!!.setDivider(ColorDrawable(Theme.L2))
        }
    }

    /**
     * 持仓浮框
     */
    private fun initPopupMenu() {
        val popupMenu = HoldPopupMenu(context)
        popupMenu.setOnPopupListener(object : HoldPopupMenu.OnPopupListener {
            override fun onPopupItemClick(contextView: View, index: Int, itemIndex: Int, position: Int, mPopupItemList: List<String>) {
                // Looks the tapped row up in the adapter; the popup acts only on rows that hold
                // Goods.
                val adapter = viewModel.adapter.get() as GoodRecyclerAdapter?
                val o = adapter!!.items[position]
                if (o !is Goods) {
                    return
                }
                if (mPopupItemList[itemIndex] == "编辑") {      // 编辑
                    // Guests get a login prompt instead of the edit route.
                    if (!YMUser.instance.isGuest) {
                        val goods = o
                        UBLogger.logEventWithAttr("homefrag_holder_edit", goods.goodsId.toString())
                        //跳转到持仓编辑
                        AppRouter.buildRoute("holdEdit")
                                .withParams("goodIds", goods.goodsId.toString())
                                .open()
                    } else {
                        LoginRequiredDialog.showLoginRequired(activity, "持仓")
                    }
                } else if (mPopupItemList[itemIndex] == "删除持仓") {  // 删除持仓
                    // Unlike editing, deleting has no guest check.
                    val goods = o
                    UBLogger.logEventWithAttr("homefrag_holder_delect", goods.goodsId.toString())
                    //删除商品
                    HoldCache.removeByCode(goods.goodsId)
                    //重新加载数据
                    viewModel.loadHoldGoods()
                }
            }

            override fun showPopup(adapterView: View, contextView: View, index: Int): Boolean{
                //不支持长按
                return true
            }
        })
        // The menu becomes the row binder, which is how it is attached to the table rows.
        viewModel.rowBinder = popupMenu
    }

    //数据动作
    private fun onHoldAction(o: Any?, i: Int) {
        // Gets the tapped header field and its sort order. Example: (any field, 0) means sorting
        // was cleared, so the field falls back to Field.CLOSE with order 0 before reloading.
        viewModel.sortField = o as Field
        viewModel.sortOrder = i
        //取消排序时恢复默认字段
        if (viewModel.sortOrder == 0) {
            viewModel.sortField = Field.CLOSE
        }
        viewModel.loadHoldGoods()
    }

    private fun reloadData() {
        viewModel.loadHoldGoods()
    }

    /**
     * Expects the array built by getData: [field, order, factor]. The header only re-shows the
     * sort when the factor is 1, which getData always sends.
     */
    override fun onData(arg: Any) {
        val arr = arg as Array<Any>
        viewModel.sortField = arr[0] as Field
        viewModel.sortOrder = arr[1] as Int
        val factor = arr[2] as Int
        if (factor == 1) {
            bind.headScroll.applySort(viewModel.sortField, viewModel.sortOrder)
        }
    }

    /**
     * Stops periodic reloads while the page is hidden.
     */
    override fun onPagePause() {
        super.onPagePause()
        helper.stop()
    }

    override fun onPageResume() {
        super.onPageResume()
        // Redraws the rows before restarting the refresher, which calls reloadData on each tick,
        // and makes sure the holdings cache is loaded.
        val adapter = viewModel.adapter.get() as GoodRecyclerAdapter?
        adapter!!.notifyDataSetChanged()
        helper.start()


        HoldCache.ensureLoaded()
    }

    /**
     * Packs the current sort so another page can restore it through onData.
     */
    override fun getData(): Any =
        arrayOf<Any?>(viewModel.sortField, viewModel.sortOrder, 1)

    override fun onDestroyView() {
        super.onDestroyView()
        // eventDriven is lateinit and set in initViews, so it must have run before the view is
        // destroyed.
        eventDriven.unregister()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        bind = inflateBinding(R.layout.hold_frag) as HoldTableBinding
        viewModel = ViewModelProviders.of(this).get(HoldVm::class.java)
        bind.setViewModel(viewModel)
        //刷新相关
        helper.setListener { this.reloadData() }
        // Uses the theme colour L2 for the divider; onThemeChanged swaps it when the theme
        // changes.
        decoration = DividerItemDecoration(activity!!, 1).setDivider(ColorDrawable(Theme.L2))
        val recyclerView = bind.table
        recyclerView.addItemDecoration(decoration!!)
        // Header taps pass the field and the new sort order on to onHoldAction.
        bind.headScroll.setOnActionListener { item, position -> onHoldAction(item, position) }
        //持仓菜单
        initPopupMenu()
        //消息通知
        eventDriven = EventDriven().register(ThemeChangeEvent::class.java).setOnEventListener { this.onThemeChanged(it) }
    }
}
