/*
 * Shows a landscape vertical ranking list with a sort header and navigation tabs, reading pages
 * from the view model at vm.offset. The useGoodIdList flag chooses between loadGoodIdRankData and
 * loadRankData, both on each timer tick and on each idle scroll. When scrolling stops, the offset
 * is re-estimated from the visible rows, and the paused flag keeps a hidden page from loading.
 * Sort and tab state go to the FragmentSwitcher listener as a three-slot array of index, field and
 * order. restoreState reads that array in initViews, so setListener has to come first. Each
 * lastRefreshTime emission loads trend lines for the visible rows unless the list is moving.
 */
package cn.galvizo.level2.main.marketnew.frag

import android.arch.lifecycle.ViewModelProviders
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.binding.OnItemEventListener
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration
import cn.galvizo.level2.comm.AutoRefresher
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.databinding.MoreSubViewBinding
import cn.galvizo.level2.main.home.holder.FragmentSwitcher
import cn.galvizo.level2.main.marketnew.activityvm.MoreSubViewLandModel
import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import cn.galvizo.utils.TrendLineLoader
import data.Field
import data.GoodsCache

class MoreSubLandFrag : BaseFrag(), FragmentSwitcher.ListenerHost {
    lateinit var vm: MoreSubViewLandModel
    lateinit var db: MoreSubViewBinding
    private var listener: FragmentSwitcher.DataListener? = null
    /**
     * Set in onPageHide and cleared in onPageShow; the idle-scroll handler reads it through
     * isPaused to skip loading while hidden.
     */
    private var paused: Boolean = false

    val isPaused: Boolean
        get() = paused

    var scrolling = false
    var refresher = AutoRefresher()
        private set

    override fun onPageHide() {
        super.onPageHide()
        refresher.stop()
        paused = true
    }

    override fun onPageShow() {
        super.onPageShow()
        refresher.start()
        paused = false
    }

    private var eventListener = OnItemEventListener { view, item, position -> onNavItemEvent(view, item, position) }

    override fun setListener(listener: FragmentSwitcher.DataListener?) {
        this.listener = listener
    }

    override fun initViews(savedInstanceState: Bundle?) {
        db = inflateBinding(R.layout.more_sub_land_frag) as MoreSubViewBinding
        vm = ViewModelProviders.of(this).get(MoreSubViewLandModel::class.java)
        db.setViewModel(vm)
        // The view model can ask the header to re-apply the current sort through this callback.
        vm.setListener { this.refreshNavigation() }
        // Arguments are loaded first, then restoreState overwrites the index, sort field and order
        // with the listener's saved values.
        vm.loadArguments(arguments)

        refresher.setListener { refreshPageData() }
        restoreState()
        setupList()
        db.iconView.setOnClickListener { onCloseClicked(it) }

        vm.lastRefreshTime.observe(this, android.arch.lifecycle.Observer {
            onDataLoaded(it)
        })
    }

    /**
     * The timer tick reloads the window at the last offset computed on idle scroll.
     */
    private fun refreshPageData() {
        if (vm.useGoodIdList) {
            vm.loadGoodIdRankData(vm.offset)
        } else {
            vm.loadRankData(vm.offset)
        }
    }

    private fun setupList() {
        db.scrollList.addOnScrollListener(scrollListener)
        db.scrollList.addItemDecoration(
                DividerItemDecoration(activity, LinearLayoutManager.VERTICAL)
                        .setDivider(ColorDrawable(Theme.L2)))

        db.scrollHead.setOnActionListener { item, position -> onSelectionChanged(item, position) }
        vm.navAdapter.registerEventListener(eventListener)
    }

    override fun onDestroyView() {
        // The nav adapter lives on a view model scoped to the fragment, not to its view, so
        // unregistering here stops events reaching a destroyed view.
        vm.navAdapter.unregisterEventListener(eventListener)
        super.onDestroyView()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> refresher.stop()
                RecyclerView.SCROLL_STATE_SETTLING -> {
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        val visibleCount = recyclerView.childCount
                        val totalItemCount = recyclerView.adapter!!.itemCount
                        // Estimates the first row of the window: for example, last visible 30 with
                        // 10 children gives 20, and last visible 5 with 8 children gives -3, which
                        // is clamped to 0.
                        vm.offset = lastVisibleItem - visibleCount
                        if (vm.offset < 0) {
                            vm.offset = 0
                        } else if (vm.offset > totalItemCount && totalItemCount > 0) {
                            // Applied only when the estimate passes a non-empty list's end; with
                            // 100 items and pageSize 20 the offset becomes 80.
                            vm.offset = totalItemCount - vm.pageSize
                        }
                    }
                    // While hidden, the offset is still updated but nothing loads and the timer
                    // stays stopped.
                    if (!isPaused) {
                        if (vm.useGoodIdList) {
                            vm.loadGoodIdRankData(vm.offset)
                        } else {
                            vm.loadRankData(vm.offset)
                        }
                        refresher.start()
                    }
                }
            }
        }
    }

    private fun onNavItemEvent(view: View, item: Any?, position: Int) {
        // Tab events only report state to the listener; no reload starts here.
        listener?.onData(arrayOf(vm.selectedIndex, vm.sortField, vm.sortOrder))
    }

    private fun onSelectionChanged(item: Any?, position: Int) {
        // Evicts a fixed set of three goods ids from GoodsCache so they are fetched again after
        // the sort changes.
        GoodsCache.evictGoods(listOf(5500001, 5500020, 5500021))
        vm.sortField = item as Field
        vm.sortOrder = position
        // Order 0 means unsorted, so the field falls back to CLOSE whatever header item was
        // tapped.
        if (vm.sortOrder == 0) {
            vm.sortField = Field.CLOSE
        }

        if (vm.useGoodIdList) {
            vm.loadGoodIdRankData(vm.offset)
        } else {
            // Only the rank-data path resets paging; the id-list path has no hasMore flag here.
            vm.requestParams.hasMore = true
            vm.loadRankData(vm.offset)
        }
        listener?.onData(arrayOf(vm.selectedIndex, vm.sortField, vm.sortOrder))
    }

    private fun refreshNavigation() {
        db.scrollHead.applySort(vm.sortField, vm.sortOrder)
    }

    private fun restoreState() {
        val args = listener?.getData() as Array<*>
        val navIndex = args[0] as Int
        vm.selectedIndex = navIndex
        // The safe cast leaves sortField null when slot 1 is not a Field, while slots 0 and 2 must
        // be Ints.
        vm.sortField = args[1] as? Field
        vm.sortOrder = args[2] as Int

        // Marks the restored tab as selected in the nav adapter so that the tabs match
        // vm.selectedIndex.
        NavItem.select(vm.navAdapter, navIndex)
        db.scrollHead.applySort(vm.sortField, vm.sortOrder)
    }

    private fun onCloseClicked(view: View) {
        val hostActivity = activity!!
        // Closing returns the host activity to portrait.
        hostActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun onDataLoaded(time: Long?) {
        // While the list moves, rows are changing, so trend loading waits for the next emission.
        if (scrolling) return
        val recyclerView = db.scrollList
        TrendLineLoader(vm).loadVisibleGoods(recyclerView)
    }
}
