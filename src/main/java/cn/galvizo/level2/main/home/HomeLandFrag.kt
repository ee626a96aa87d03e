/*
 * Shows a landscape stock table and keeps its sort and tab state shared with a peer screen.
 * initViews reads a shared array of [sort field, sort order, tab index] from the FragmentSwitcher
 * data listener, so setListener must be called before initViews runs. Header sort changes write
 * the same three values back through that listener. Clicking a group reloads the data, and
 * group-changed events relabel the name header. While the fragment is resumed, AutoRefresher
 * triggers refreshes and trend-line loading for the visible rows of the active table.
 */
package cn.galvizo.level2.main.home

import android.arch.lifecycle.ViewModelProviders
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.binding.OnItemEventListener
import app.event.EventDriven
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration
import cn.galvizo.level2.comm.AutoRefresher
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.databinding.HomeLandBinding
import cn.galvizo.level2.main.home.holder.FragmentSwitcher
import cn.galvizo.level2.main.home.vm.HomeLandVM
import cn.galvizo.level2.multistock.StockDataCache
import cn.galvizo.level2.quote.field.ExchangeGoodsHelper
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.zxg.constant.ZxgGroupManager
import cn.galvizo.level2.zxg.constant.ZxgGroupStore
import cn.galvizo.level2.zxg.event.EventZxgGroupChanged
import cn.galvizo.level2.zxg.pojo.Group
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger
import cn.galvizo.utils.TrendLineLoader
import data.Field

class HomeLandFrag : BaseFrag(), FragmentSwitcher.ListenerHost {
    private lateinit var homeLandVM: HomeLandVM
    private var groupChangedRegistration: EventDriven? = null
    lateinit var bind: HomeLandBinding
    /**
     * True while either table is moving; it holds off trend-line loading until scrolling settles.
     */
    var scrolling = false

    private var syncListener: FragmentSwitcher.DataListener? = null
    private val lifecycleHelper = AutoRefresher()
    private val groupClickListener = OnItemEventListener { view, o, i -> onGroupSelected(view, o, i) }

    /**
     * Order 0 means unsorted, so the field falls back to Field.CLOSE; for example (someField, 0)
     * is stored and shared as (CLOSE, 0). The array sent keeps the [field, order, tab] layout that
     * initViews reads back.
     */
    private fun onHeadAction(o: Any, i: Int) {
        homeLandVM.sortField = o as Field
        homeLandVM.sortOrder = i

        if (homeLandVM.sortOrder == 0) {
            homeLandVM.sortField = Field.CLOSE
        }
        homeLandVM.refresh()

        syncListener?.onData(arrayOf(homeLandVM.sortField, homeLandVM.sortOrder, homeLandVM.tabMode.get()))
    }

    /**
     * Runs on each AutoRefresher tick, which happens only between onFragResume and onFragPause.
     */
    private fun resetAndRefresh() {
        homeLandVM.refresh()
        attachScrollSync()
    }

    private fun onCloseClick(view: View) {
        UBLogger.logEvent("homeLandCloseClick")
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun attachScrollSync() {
        if (scrolling) {
            return
        }
        // Tab index 0 selects the left table, and any other value selects the right one.
        val table = if (homeLandVM.tabMode.get() == 0) bind.leftTable else bind.rightTable
        TrendLineLoader(homeLandVM).loadVisibleGoods(table)
    }

    /**
     * The selected group id is stored globally in ZxgGroupManager before the adapter redraws and
     * the goods and hold data reload for that group.
     */
    private fun onGroupSelected(view: View, o: Any?, i: Int) {
        val g = o as Group
        ZxgGroupManager.setSelectedGroupId(g.id)
        homeLandVM.groupAdapter.notifyDataChanged()
        homeLandVM.loadGoodsData()
        homeLandVM.loadHoldData()
    }

    /**
     * Only EventZxgGroupChanged payloads update the name header; other events are ignored.
     */
    private fun onGroupChanged(o: Any?) {
        if (o is EventZxgGroupChanged) {
            homeLandVM.updateNameHeader()
            bind.leftHead.refreshCells()
        }
    }

    override fun onFragPause() {
        super.onFragPause()
        lifecycleHelper.stop()
    }

    override fun onFragResume() {
        super.onFragResume()
        lifecycleHelper.start()
    }

    override fun setListener(syncListener: FragmentSwitcher.DataListener?) {
        this.syncListener = syncListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The registration is created in initViews, so this relies on initViews having run for
        // this view.
        groupChangedRegistration!!.unregister()
        StockDataCache.clearLists()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        bind = inflateBinding(R.layout.home_land_frag) as HomeLandBinding
        homeLandVM = ViewModelProviders.of(this)[HomeLandVM::class.java]
        bind.setHomeLandVm(homeLandVM)
        groupChangedRegistration = EventDriven()
            .register(EventZxgGroupChanged::class.java)
            .setOnEventListener { o -> onGroupChanged(o) }

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        bind.leftTable.layoutManager = manager
        bind.leftTable.addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL).setDivider(ColorDrawable(Theme.L2))
        )
        homeLandVM.groupAdapter.registerEventListener(groupClickListener)

        // shared state: [0] sort field, [1] sort order, [2] tab index
        val os = syncListener?.getData() as Array<*>
        // The tab index sets the view model mode and decides whether the left or right header gets
        // the restored sort and the action listener.
        val intValue = os[2] as Int
        homeLandVM.switchMode(intValue)

        val head = if (intValue == 0) bind.leftHead else bind.rightHead
        // A value that is not a Field leaves sortField null. sortOrder is overwritten only when
        // the array holds a value, otherwise it keeps the view model's current order.
        homeLandVM.sortField = os[0] as? Field
        if (os[1] != null) {
            homeLandVM.sortOrder = os[1] as Int
        }

        val field = homeLandVM.sortField
        head.applySort(field, homeLandVM.sortOrder)
        head.setOnActionListener { o, i -> onHeadAction(o, i) }

        lifecycleHelper.setListener { resetAndRefresh() }

        bind.arrowView.setOnClickListener { view -> onCloseClick(view) }

        // Both tables share this listener. State 0 (idle) clears the flag and loads trend lines
        // once, and any other state marks scrolling.
        val scrollListener = object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == 0) {
                    scrolling = false
                    attachScrollSync()
                } else {
                    scrolling = true
                }
            }
        }
        bind.leftTable.addOnScrollListener(scrollListener)
        bind.rightTable.addOnScrollListener(scrollListener)

        // Registers the stocks of the currently selected group with the multi-stock helper.
        ExchangeGoodsHelper.addToMultiStock(ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId))
    }
}
