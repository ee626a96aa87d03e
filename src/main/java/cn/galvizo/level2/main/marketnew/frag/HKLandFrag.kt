/*
 * Shows a landscape ranking list that scrolls horizontally, with navigation tabs and a sortable
 * header row. When the user picks a tab or a sort column, the view model's state changes, a load
 * starts at the first visible row, and the state is sent to the FragmentSwitcher listener as a
 * three-slot array of nav position, sort field and sort order. restoreState reads that same array
 * back during initViews, so setListener must be called before the views are built. Main-board
 * lists reload once, on show or on selection; other lists reload on an AutoRefresher timer. Each
 * updateTime emission loads mini trend lines for the visible rows.
 */
package cn.galvizo.level2.main.marketnew.frag

import android.arch.lifecycle.ViewModelProviders
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import app.binding.OnItemEventListener
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView
import cn.galvizo.level2.comm.AutoRefresher
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.databinding.HkLandBinding
import cn.galvizo.level2.main.home.holder.FragmentSwitcher
import cn.galvizo.level2.main.marketnew.columns.RecyclerUtils
import cn.galvizo.level2.main.marketnew.vmland.HKLandVM
import cn.galvizo.level2.multistock.StockDataCache
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger
import cn.galvizo.utils.TrendLineLoader
import data.Field
import data.Goods

class HKLandFrag : BaseFrag(), FragmentSwitcher.ListenerHost {
    lateinit var vm: HKLandVM
    lateinit var bind: HkLandBinding
    private var listener: FragmentSwitcher.DataListener? = null
    /**
     * True while the list is dragging or settling; attachScrollEffect checks it to skip trend
     * loading in mid-scroll.
     */
    var scrolling = false
    /**
     * Its tick is wired to refreshRankList in initViews; it is started and stopped by page
     * visibility, tab selection and scroll state.
     */
    var refresher = AutoRefresher()
        private set

    override fun onPageHide() {
        super.onPageHide()
        refresher.stop() // 后台停止
    }

    override fun onPageShow() {
        super.onPageShow()
        // A main board gets a single load at the current first visible row and no timer; other
        // boards resume periodic reloading.
        if (vm.isMainBoard) {
            vm.loadOffset(RecyclerUtils.getFirstVisiblePosition(bind.hScrollRecycler))
        } else {
            refresher.start() // 前台开始
        }
    }

    private var eventListener = OnItemEventListener { view, item, position -> onEventChanged(view, item, position) }

    override fun setListener(listener: FragmentSwitcher.DataListener?) {
        this.listener = listener
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The binding and vm must exist before restoreState runs, because it writes to both vm and
        // headView.
        bind = inflateBinding(R.layout.hk_land_frag) as HkLandBinding
        vm = ViewModelProviders.of(this).get(HKLandVM::class.java)
        bind.setLandVM(vm)

        bind.hScrollRecycler.addOnScrollListener(scrollListener)
        bind.headView.setOnActionListener { item, position -> onLandItemSelected(item, position) }
        refresher.setListener { refreshRankList() }

        bind.icon.setOnClickListener { onCloseClicked(it) }

        restoreState()

        vm.navAdapter.registerEventListener(eventListener)

        bind.refreshLayout.setOnRefreshListener {
            onPullRefresh()
        }

        vm.updateTime.observe(this, android.arch.lifecycle.Observer {
            onLiveUpdate(it)
        })
    }

    private fun onEventChanged(view: View, item: Any?, position: Int) {
        vm.selectNav(position)
        // The slot order here (nav position, sort field, sort order) must match the indices
        // restoreState reads back.
        listener?.onData(arrayOf(vm.navPosition, vm.sortField, vm.sortOrder))

        if (vm.isMainBoard) {
            refresher.stop()
            vm.loadOffset(RecyclerUtils.getFirstVisiblePosition(bind.hScrollRecycler))
        } else {
            refresher.start()
        }
    }

    private fun restoreState() {
        val args = listener?.getData() as Array<*>
        // A null first slot falls back to tab 0; the other two slots are cast directly and must
        // hold a Field and an Int.
        val position = if (args[0] == null) 0 else args[0] as Int
        vm.sortField = args[1] as Field
        vm.sortOrder = args[2] as Int

        vm.selectNav(position)
        bind.headView.applySort(vm.sortField, vm.sortOrder)
    }


    private fun onLiveUpdate(time: Long?) {
        attachScrollEffect()
    }

    private fun onCloseClicked(view: View) {
        UBLogger.logEvent("hkLandCloseClick")
        // Closing only switches the host activity back to portrait; the orientation change is what
        // leaves this layout.
        val hostActivity = activity!!
        hostActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun onPullRefresh() {
        // Collects the ids of the Goods rows now in the adapter and skips any other item types, so
        // that only those cache entries are evicted before the reload.
        val goods = ArrayList<Int>()
        for (o in vm.adapter.get()!!.items) {
            if (o is Goods) {
                goods.add(o.goodsId)
            }
        }
        StockDataCache.evict(goods)
        vm.loadOffset(RecyclerUtils.getFirstVisiblePosition(bind.hScrollRecycler))
    }

    /**
     * 尝试加载迷你走势数据
     */
    private fun attachScrollEffect() {
        // When skipped, trend lines are filled on the next idle scroll state (main board) or on
        // the next updateTime emission.
        if (scrolling) return
        val recyclerView: HScrollRecyclerView = bind.hScrollRecycler
        TrendLineLoader(vm).loadVisibleGoods(recyclerView)
    }

    private fun refreshRankList() {
        vm.loadOffset(RecyclerUtils.getFirstVisiblePosition(bind.hScrollRecycler))
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE ->
                    if (isPageVisible())
                        // When idle and visible, a main board loads trend lines for the rows now
                        // on screen, while other boards restart the timer; dragging stops the
                        // timer so that no reload reorders rows under the finger.
                        if (vm.isMainBoard) attachScrollEffect() else refresher.start()
                RecyclerView.SCROLL_STATE_DRAGGING ->
                    refresher.stop()
                RecyclerView.SCROLL_STATE_SETTLING -> {
                }
            }
        }
    }

    private fun onLandItemSelected(item: Any?, position: Int) {
        // The header passes the sort order as its position; order 0 means unsorted and falls back
        // to CLOSE, so a Field.CLOSE with order 0 reloads in default order.
        vm.sortField = item as Field
        vm.sortOrder = position
        if (vm.sortOrder == 0) {
            vm.sortField = Field.CLOSE
        }

        // Resetting hasMore lets paging continue under the new sort, even if the previous sort had
        // reached its end.
        vm.longGoodsHelper!!.hasMore = true
        vm.loadOffset(RecyclerUtils.getFirstVisiblePosition(bind.hScrollRecycler))
        listener?.onData(arrayOf(vm.navPosition, vm.sortField, vm.sortOrder))
    }



}
