/*
 * Hosts the watchlist table: a header row of sortable fields over a list of quotes held in ZxgVm's
 * adapter, plus a long-press menu that edits the current group. initViews must run first, since it
 * creates the binding, view model, event subscription, divider and menu that every other method
 * reads. Watchlist or group changes, theme and permission events, sort changes from the header,
 * and AutoRefresher ticks between resume and pause all lead back into the view model's quote
 * loading. Menu actions change the adapter list directly and then push the change to ZxgGroupStore
 * or ZxgGroupManager for the selected group.
 */
package cn.galvizo.level2.main.home

import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import app.event.EventDriven

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration
import cn.galvizo.level2.comm.AutoRefresher
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent
import cn.galvizo.level2.databinding.ZxgBinding
import cn.galvizo.level2.indexsort.config.IndexSortConfig
import cn.galvizo.level2.main.home.holder.FragmentSwitcher
import cn.galvizo.level2.main.home.holder.HoldPopupMenu
import cn.galvizo.level2.main.home.vm.ZxgVm
import cn.galvizo.level2.user.u0.LoginRequiredDialog
import cn.galvizo.level2.user.pojo.YMUser
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.zxg.constant.ZxgGroupManager
import cn.galvizo.level2.zxg.constant.ZxgGroupStore
import cn.galvizo.level2.zxg.event.EventZxgChanged
import cn.galvizo.level2.zxg.event.EventZxgGroupChanged
import cn.galvizo.level2.zxg.views.GroupEditDialog
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger

import data.Field
import data.Goods

class ZxgFrag : BaseFrag(), FragmentSwitcher.DataListener {

    lateinit var bind: ZxgBinding
    lateinit var viewModel: ZxgVm
    lateinit var eventX: EventDriven

    /**
     * Ticks call refreshData once initViews has set the listener; onFragResume starts it and
     * onFragPause stops it.
     */
    private var helper = AutoRefresher()

    /**
     * Kept as a field so handleEvent can recolor the same divider on a theme change; it is created
     * in initViews.
     */
    private var decoration: DividerItemDecoration? = null


    private fun handleEvent(event: Any) {

        // A change to the watchlist or its groups reloads quotes and also rebuilds the name header
        // and the header cells, because the columns may differ.
        if (event is EventZxgChanged || event is EventZxgGroupChanged) {
            viewModel.loadQuotes()
            viewModel.refreshNameHeader()
            bind.headView.refreshCells()
        } else if (event is ThemeChangeEvent) {
            decoration!!.setDivider(ColorDrawable(Theme.L2))
        } else if (event is GotPermissionEvent) {
            // A permission grant can change which sort fields are offered, so the field list is
            // rechecked.
            refreshFields()
        }
    }

    private fun refreshData() {
        viewModel.loadQuotes()
        viewModel.loadSortedGoods()
    }


    private fun onFieldAction(field: Any, sortType: Int) {
        viewModel.sortField = field as Field
        viewModel.sortType = sortType
        // A sortType of 0 overrides whatever field was tapped with Field.CLOSE, so clearing a sort
        // on any column falls back to close order.
        if (viewModel.sortType == 0) {
            viewModel.sortField = Field.CLOSE
        }
        viewModel.loadQuotes()
    }

    private fun refreshFields() {
        // 1: 自选股排序列表
        val fields = IndexSortConfig.instance.getList(1)
        val fieldArr = fields.toTypedArray()

        // 判断列表发生改变
        if (isFieldListChanged(viewModel.fields, fieldArr)) {
            viewModel.fields = fieldArr
            viewModel.markNeedRefresh()
        }
    }

    /**
     * 同步当前分组的股票列表
     */
    private fun syncGroupGoods() {
        val size = ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId).size
        // An empty group sends no request at all.
        if (size == 0) return
        val goodsId = IntArray(size)
        for (i in 0 until size) {
            goodsId[i] = ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId)[i]
        }
        // The ids are sent in store order, so a reorder made in the store before this call, as the
        // pin action does, reaches the server.
        ZxgGroupManager.requestSetGroupGoods(0, goodsId, SyncLogListener(), longArrayOf(ZxgGroupManager.selectedGroupId))
    }

    private fun showItemPopup() {
        val popupMenu = HoldPopupMenu(activity)
        popupMenu.setOnPopupListener(object : HoldPopupMenu.OnPopupListener {
            // Always returns true, so the menu is shown for every row.
            override fun showPopup(adapterView: View, contextView: View, index: Int): Boolean {
                return true
            }

            override fun onPopupItemClick(contextView: View, offset: Int, itemIndex: Int, position: Int, mPopupItemList: List<String>) {
                // Actions are chosen by comparing the tapped item's label text, so these strings
                // must match the labels the menu shows.
                if (mPopupItemList[itemIndex] == "删除") {
                    val item = viewModel.adapterLive.get()!!.items[position]
                    var id = 0
                    if (item is Goods) {
                        id = item.goodsId
                        UBLogger.logEventWithAttr("homefrag_zxg_delect", item.getGoodsName())
                    }
                    // The row is removed from the adapter whether or not it is Goods; only a Goods
                    // row with a nonzero id is also removed from the selected group.
                    viewModel.adapterLive.get()!!.items.removeAt(position)
                    viewModel.adapterLive.get()!!.notifyDataSetChanged()

                    if (id != 0) {
                        ZxgGroupManager.removeStockFromGroups(id, { }, longArrayOf(ZxgGroupManager.selectedGroupId))
                    }
                } else if (mPopupItemList[itemIndex] == "置顶") {
                    val item = viewModel.adapterLive.get()!!.items[position]
                    var goods: Goods? = null
                    if (item is Goods) {
                        goods = item
                    }
                    if (goods != null) {
                        UBLogger.logEventWithAttr("homefrag_zxg_top", goods.getGoodsName())
                        // Pinning moves the row to position 0 in the adapter, and also in the
                        // store list when the group holds that id, then syncs the whole group
                        // order.
                        viewModel.adapterLive.get()!!.items.removeAt(position)
                        viewModel.adapterLive.get()!!.items.add(0, goods)
                        viewModel.adapterLive.get()!!.notifyDataSetChanged()
                        val goodsId = goods.goodsId
                        if (goodsId != 0 && ZxgGroupStore.instance.containsStock(ZxgGroupManager.selectedGroupId, goodsId)) {
                            val index = ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId).indexOf(goods.goodsId)
                            ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId).removeAt(index)
                            ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId).add(0, goodsId)
                        }

                        syncGroupGoods()
                    }
                } else if (mPopupItemList[itemIndex] == "编辑所属组") {
                    val item = viewModel.adapterLive.get()!!.items[position]
                    if (item is Goods) {
                        GroupEditDialog(activity!!)
                            .setGoodsId(item.goodsId)
                            .show()
                    }
                } else if (mPopupItemList[itemIndex] in arrayOf("编辑持仓", "加入持仓")) {
                    val item = viewModel.adapterLive.get()!!.items[position]
                    var goods: Goods? = null
                    if (item is Goods) {
                        goods = item
                    }
                    // Guests get the login prompt whatever the row is; a signed-in user on a row
                    // that is not Goods leaves without acting.
                    if (!YMUser.instance.isGuest) {
                        if (goods == null) return
                        UBLogger.logEventWithAttr("homefrag_zxg_enterholder", goods.goodsId.toString())
                        AppRouter.buildRoute("holdEdit")
                            .withParams("goodIds", goods.goodsId.toString())
                            .open()
                    } else {
                        LoginRequiredDialog.showLoginRequired(activity, "持仓")
                    }
                }
            }
        })
        // The view model keeps the menu, so it is shown through the table the view model drives.
        viewModel.menuListener = popupMenu
    }

    /**
     * Order-sensitive and compares only each field's param: lists of sizes 3 and 4 differ at once,
     * and lists of equal size with the same params in a different order also count as changed.
     */
    private fun isFieldListChanged(goodsField: Array<Field>, sortFields: Array<Field>): Boolean {

        if (goodsField.size != sortFields.size) {
            return true
        }
        for (i in goodsField.indices) {
            if (goodsField[i].param != sortFields[i].param) {
                return true
            }
        }
        return false
    }

    override fun onData(any: Any) {
        // Expects the three-element shape that getData produces: sort field, sort type, then a
        // type flag.
        val data = any as Array<Any>
        viewModel.sortField = data[0] as Field
        viewModel.sortType = data[1] as Int
        val type = data[2] as Int
        // Only type 0 is pushed into the header view; other types update the view model's sort
        // state alone.
        if (type == 0) {
            bind.headView.applySort(viewModel.sortField, viewModel.sortType)
        }
    }

    override fun onFragPause() {
        super.onFragPause()
        helper.stop()
    }

    override fun onFragResume() {
        super.onFragResume()
        // Redraws rows that may be stale after the pause before the field check and restart of
        // refreshing.
        viewModel.adapterLive.get()!!.notifyDataSetChanged()

        refreshFields()
        helper.start()
    }

    override fun getData(): Any {
        // The trailing 0 is the type flag, so feeding this array to onData applies the sort to the
        // header.
        return arrayOf(viewModel.sortField, viewModel.sortType, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the subscription made in initViews, so events stop reaching handleEvent once
        // the binding's views are gone.
        eventX.unregister()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        bind = inflateBinding(R.layout.zxg_frag) as ZxgBinding
        // The view model must exist before bind.setViewModel and before any listener below that
        // uses it.
        viewModel = ViewModelProviders.of(this).get(ZxgVm::class.java)
        bind.setViewModel(viewModel)

        eventX = EventDriven().register(EventZxgChanged::class.java,
                EventZxgGroupChanged::class.java,
                ThemeChangeEvent::class.java,
                GotPermissionEvent::class.java
        ).setOnEventListener { event -> handleEvent(event) }

        helper.setListener { refreshData() }

        // Built before the header listener and popup are attached; handleEvent and theme changes
        // rely on it being set here.
        decoration = DividerItemDecoration(activity!!, 1).setDivider(ColorDrawable(Theme.L2))
        bind.tableView.addItemDecoration(decoration!!)

        //排序字段改变事件
        bind.headView.setOnActionListener { field, sortType ->
            onFieldAction(field, sortType)
        }

        showItemPopup()
    }

    /**
     * Callback passed to the group sync request in syncGroupGoods; its success and failure
     * handlers take no action on the returned message.
     */
    internal class SyncLogListener : ZxgGroupManager.GroupOpCallback {

        override fun onSuccess(msg: String) {

        }

        override fun onFailure(msg: String) {

        }
    }
}
