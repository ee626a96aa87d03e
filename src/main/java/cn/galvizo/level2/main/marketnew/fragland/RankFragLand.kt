/*
 * Runs a landscape ranking table bound to RankVmLand, plus a nav strip whose selection, sort field
 * and sort type are kept in step with another screen through a FragmentSwitcher.DataListener.
 * initViews reads that shared state from the listener and applies it, and later nav taps and
 * header sort changes send it back as [position, sortField, sortType]. Every reload goes through
 * vm.reload(vm.offset). The offset is recomputed when scrolling stops, and an AutoRefresher
 * repeats the reload while the page is visible. Trend lines are loaded for the rows on screen only
 * while no scroll is in progress.
 */
package cn.galvizo.level2.main.marketnew.fragland

import android.arch.lifecycle.ViewModelProviders
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import app.binding.OnItemEventListener

import cn.galvizo.analytics.UBLogger
import cn.galvizo.hvscroll.HScrollHead
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration
import cn.galvizo.level2.comm.AutoRefresher
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.databinding.FragRanklandBinding
import cn.galvizo.level2.main.home.holder.FragmentSwitcher
import cn.galvizo.level2.main.marketnew.callback.SortSyncListener
import cn.galvizo.level2.main.marketnew.vmland.RankVmLand
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import cn.galvizo.utils.TrendLineLoader

import data.Field

class RankFragLand : BaseFrag(), FragmentSwitcher.ListenerHost {

    lateinit var db: FragRanklandBinding
    lateinit var vm: RankVmLand
    /**
     * Set by any scroll-state change and cleared at idle; vm.callback skips trend line loading
     * while it is true.
     */
    var scrolling = false
    private var syncListener: FragmentSwitcher.DataListener? = null

    override fun onPageInvisible() {
        super.onPageInvisible()
        taskRunner.stop()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        taskRunner.start()
    }

    /**
     * Must be called before initViews, because applySyncData casts the listener's data without a
     * null check.
     */
    override fun setListener(listener: FragmentSwitcher.DataListener?) {
        this.syncListener = listener
    }

    /**
     * Page size used by updatePosition when clamping the offset near the end of the list.
     */
    val spanCount = 15

    override fun initViews(savedInstanceState: Bundle?) {

        db = inflateBinding(R.layout.frag_rankland) as FragRanklandBinding
        vm = ViewModelProviders.of(this@RankFragLand)[RankVmLand::class.java]
        db.setRankViewModel(vm)
        // Lets the view model push its sort state back into the header whenever it changes the
        // sort.
        vm.sortIdSynListener = LandChartRefreshListener()
        vm.rebuildColumns()

        db.hScrollRecyclerView.addOnScrollListener(scrollListener)
        db.hScrollRecyclerView.addItemDecoration(
            DividerItemDecoration(activity, 1)
                .setDivider(ColorDrawable(Theme.L2))
        )

        db.headerView.setOnActionListener(HeaderSortListener())
        vm.initNavItems()

        // Timer ticks reload at the stored offset without recomputing it from the list.
        taskRunner.setListener {
            vm.reload(vm.offset)
        }

        db.imageView.setOnClickListener { view ->
            UBLogger.logEvent("rankLandCloseClick")
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        applySyncData()

        vm.navAdapter.registerEventListener(itemClickListener)

        // When the view model fires its callback, trend lines are fetched for the rows on screen
        // unless a scroll is in progress.
        vm.callback = {
            if (!scrolling) {
                TrendLineLoader(vm).loadVisibleGoods(db.hScrollRecyclerView)
            }
        }

    }

    private fun applySyncData() {
        // Expects a three-element array in the order sent by onData: index 0 the nav position,
        // index 1 the Field, index 2 the sort type.
        val list = syncListener?.getData() as Array<*>

        // A missing position defaults to the first nav item.
        val position = (if (list[0] == null) 0 else list[0] as Int)    //selectPosition
        val field = list[1] as Field

        vm.sortField = field
        vm.sortType = list[2] as Int

        vm.selectNavItem(position, false)
        db.headerView.applySort(vm.sortField, vm.sortType)
    }

    override fun onDestroyView() {
        // Unregisters before the view goes, because the view model's adapter lives with the
        // fragment and would otherwise collect a listener for every view that is created.
        vm.navAdapter.unregisterEventListener(itemClickListener)
        super.onDestroyView()
    }

    private var itemClickListener = OnItemEventListener { view, data, position ->
        vm.selectNavItem(position, true)
        // Sends the same three-element layout that applySyncData reads back.
        syncListener?.onData(arrayOf(vm.position, vm.sortField, vm.sortType))
    }

    private val taskRunner = AutoRefresher()

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            scrolling = true
            when (newState) {
                0 -> {
                    scrolling = false
                    updatePosition(
                        recyclerView,
                        this@RankFragLand.spanCount
                    )
                    // Reloads only while the page is shown; when hidden, the timer is also stopped
                    // by onPageInvisible.
                    if (isPageVisible()) {
                        vm.reload(vm.offset)
                    }
                }
            }
        }
    }

    private fun updatePosition(recyclerView: RecyclerView, spanCount: Int) {
        val layoutManager = recyclerView.layoutManager
        var lastItem = 0
        var totalItem = 0
        if (layoutManager is LinearLayoutManager) {
            lastItem = layoutManager.findLastVisibleItemPosition()
            totalItem = recyclerView.adapter!!.itemCount
            // Example: last visible row 30 with 10 children attached gives offset 20, and a
            // negative result is clamped to 0.
            vm.offset = lastItem - recyclerView.childCount
            if (vm.offset < 0) {
                vm.offset = 0
            } else if (vm.offset > totalItem && totalItem > 0) {
                vm.offset = totalItem - spanCount
            }
        }
    }

    /**
     * 表头变化时设置查询字段、排序类型
     */
    inner class HeaderSortListener : HScrollHead.OnActionListener {
        override fun onSortChanged(data: Any?, way: Int) {
            // Header payloads that are not a Field are ignored.
            val field = data as? Field ?: return
            vm.sortField = field
            vm.sortType = way
            // Sort type 0 means unsorted, which falls back to ordering by CLOSE.
            if (vm.sortType == 0)
                vm.sortField = Field.CLOSE
            // A new sort order restarts paging, so hasMore is reset before reloading.
            vm.helper!!.hasMore = true
            vm.reload(vm.offset)
            syncListener?.onData(arrayOf(vm.position, vm.sortField, vm.sortType))
        }

    }

    /**
     * 排序变化时刷新表头
     */
    inner class LandChartRefreshListener : SortSyncListener {
        override fun onRefresh() {

            db.headerView.applySort(vm.sortField, vm.sortType)
        }

    }
}
