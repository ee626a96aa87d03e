/*
 * Landscape ranking screen that ties a list view model to a sortable header, a nav-tab strip and a
 * horizontally scrolling list. Sort changes and tab clicks update the view model and reload from
 * the current page offset. They also push a triple of selected position, sort field and sort mode
 * to the host's DataListener, which supplies the starting triple. An AutoRefresher repeats the
 * reload while the page is visible. Going idle after a scroll moves the page offset, and each
 * finished load fetches trend lines for the visible rows.
 */
package cn.galvizo.level2.main.marketnew.fragland

import android.arch.lifecycle.ViewModelProviders
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import app.binding.OnItemEventListener
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration
import cn.galvizo.level2.comm.AutoRefresher
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.databinding.SicientistBinding
import cn.galvizo.level2.main.home.holder.FragmentSwitcher
import cn.galvizo.level2.main.marketnew.callback.SortSyncListener
import cn.galvizo.level2.main.marketnew.vmland.SicientistVmLand
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger
import cn.galvizo.utils.TrendLineLoader
import data.Field
import java.io.Serializable

class SicientistLandFrag : BaseFrag(), FragmentSwitcher.ListenerHost {

    lateinit var db: SicientistBinding
    lateinit var vm: SicientistVmLand

    /**
     * Must be set before initViews runs, because restoreSavedState casts its getData() to an
     * array.
     */
    private var syncListener: FragmentSwitcher.DataListener? = null
    /**
     * When true, loadCallback skips trend-line loading; any scroll-state change clears it.
     */
    var scrollLocked: Boolean = false
    val pageSize = 15

    /**
     * Started on resume and stopped on pause, so periodic reloads run only while the page is
     * shown.
     */
    private val taskQueue = AutoRefresher()

    override fun onPagePause() {
        super.onPagePause()
        taskQueue.stop()
    }

    override fun onPageResume() {
        super.onPageResume()
        taskQueue.start()
    }

    override fun setListener(listener: FragmentSwitcher.DataListener?) {
        syncListener = listener
    }

    override fun initViews(savedInstanceState: Bundle?) {

        db = inflateBinding(R.layout.frag_sicientst_land) as SicientistBinding
        vm = ViewModelProviders.of(this).get<SicientistVmLand>(SicientistVmLand::class.java)
        db.setSicientistVm(vm)
        // Lets the view model push its sort field and mode back into the header.
        vm.setSortIdSynListener(LandRefreshListener())
        vm.rebuildColumns()

        db.hScrollList.addOnScrollListener(scrollListener)
        db.hScrollList.addItemDecoration(DividerItemDecoration(activity, 1).setDivider(ColorDrawable(Theme.L2)))

        db.headerView.setOnActionListener { o, sortMode ->
            if(o is Field) {
                vm.sortField = o
                vm.sortMode = sortMode
                // sort mode 0: fall back to the close field
                if (vm.sortMode == 0) {
                    vm.sortField = Field.CLOSE
                }

                // A new sort restarts paging, so hasMore is reset before the current window
                // reloads.
                vm.longGoodsListHelper!!.hasMore = true
                vm.reloadAt(vm.pageOffset)
                // Element order matches what restoreSavedState reads: position, field, mode.
                syncListener?.onData(arrayOf<Any>(vm.selectedPos, vm.sortField, vm.sortMode))
            }
        }

        vm.initNavItems()
        // Each refresh tick reloads the window at the current offset.
        taskQueue.setListener(AutoRefresher.OnRefreshListener{vm.reloadAt(vm.pageOffset)})
        db.icon.setOnClickListener{
            UBLogger.logEvent("rankLandCloseClick")
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Opens on the tab and sort that the host holds.
        restoreSavedState()
        vm.navAdapter.registerEventListener(itemClickListener)

        vm.loadCallback = {
            if(!scrollLocked) {
                val rv = db.hScrollList
                TrendLineLoader(vm).loadVisibleGoods(rv)
            }
        }
    }

    override fun onDestroyView() {
        vm.navAdapter.unregisterEventListener(itemClickListener)
        super.onDestroyView()
    }

    /**
     * A tab click reports the new state to the host as the same three-element array.
     */
    private var itemClickListener = OnItemEventListener { view, o, i ->
        vm.selectTab(i, true)
        syncListener?.onData(arrayOf<Any>(vm.selectedPos, vm.sortField, vm.sortMode))

    }

    private val scrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            scrollLocked = false
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                val lm = recyclerView.layoutManager
                if(lm is LinearLayoutManager) {
                    val lastIdx = lm.findLastVisibleItemPosition()
                    val childCount = recyclerView.childCount
                    val adapter = recyclerView.adapter!!
                    val totalCount = adapter.itemCount
                    // Approximates the first visible row. For example, last visible index 40 with
                    // 12 attached children gives offset 28. A negative offset clamps to 0, and one
                    // beyond a non-empty list becomes totalCount minus pageSize.
                    vm.pageOffset = lastIdx - childCount
                    if(vm.pageOffset<0) vm.pageOffset = 0 else if(vm.pageOffset>totalCount && totalCount>0) vm.pageOffset = totalCount-pageSize
                }

                // While the page is hidden nothing reloads here; resuming restarts the refresher
                // instead.
                if(isPageVisible()) {
                    vm.reloadAt(vm.pageOffset)
                }
            }
        }
    }

    private fun restoreSavedState() {
        val state = syncListener?.getData() as Array<*>
        // A null position falls back to tab 0; field and mode are cast as they are.
        val position = if (state[0] == null) 0 else state[0] as Int
        vm.sortField = state[1] as Field
        vm.sortMode = state[2] as Int
        vm.selectTab(position, false)
        db.headerView.applySort(vm.sortField, vm.sortMode)
    }

    inner class LandRefreshListener : SortSyncListener {
        override fun onRefresh() {
            // Keeps the header's sort indicator in step when the view model changes the sort
            // itself.
            db.headerView.applySort(vm.sortField, vm.sortMode)
        }
    }
}
