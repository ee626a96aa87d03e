/*
 * Drives a landscape board ranking list bound to BkRankLandVm, where tapping a row opens a
 * BkRankPopWindow for that goods item. Header sort taps, pull-to-refresh and a periodic
 * AutoRefresher all end in landVm.setPageOffset(scrollOffset), so scrollOffset is the shared state
 * behind every reload. initViews must run first: it creates the binding, both view models, the
 * popup and the listeners that later callbacks dereference with !!. A rotation dismisses the popup
 * and copies the selected index into the activity-scoped BkRankViewModel.
 */
package cn.galvizo.level2.main.marketnew.fragland

import android.arch.lifecycle.ViewModelProviders
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cn.galvizo.analytics.UBLogger
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration
import cn.galvizo.level2.comm.AutoRefresher
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.databinding.BkRankLandBinding
import cn.galvizo.level2.main.marketnew.activityvm.BkRankViewModel
import cn.galvizo.level2.main.marketnew.callback.SortSyncListener
import cn.galvizo.level2.main.marketnew.callback.StringResultListener
import cn.galvizo.level2.main.marketnew.callback.BkRankClickListener
import cn.galvizo.level2.main.marketnew.views.BkRankPopWindow
import cn.galvizo.level2.main.marketnew.vmland.BkRankLandVm
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R

import data.Field
import data.Goods

class BkRankFragLand : BaseFrag() {

    var db: BkRankLandBinding? = null
        private set

    var landVm: BkRankLandVm? = null
        private set

    private var rankVm: BkRankViewModel? = null

    fun applyArguments(args: Bundle) {
        landVm!!.applyArgs(args)
    }

    var syncing: Boolean = false
    /**
     * Row offset of the current page, recomputed from the list position and passed to
     * setPageOffset on each reload.
     */
    var scrollOffset = 0
    private var itemTotal = 0 //总列表数
    var popup: BkRankPopWindow? = null  //浮窗
        private set
    var visible: Boolean = false
        private set
    val taskRunner = AutoRefresher()   //定时任务


    override fun onPageInvisible() {
        super.onPageInvisible()
        // The flag ends up true while the page is hidden and false while shown; the scroll
        // listener restarts the timer only when it is false.
        visible = true
        taskRunner.stop()
        // The popup's own refresher is stopped as well, so nothing polls while the page is off
        // screen.
        popup!!.refreshHelper.stop()

    }

    override fun onPageVisible() {
        super.onPageVisible()
        visible = false
        taskRunner.start()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The popup height was taken from the old layout's measurements, so the popup is closed
        // before the new layout appears.
        if (popup!!.isShowing)
            popup!!.dismiss()
        rankVm!!.rankId = landVm!!.selectedIndex
    }

    override fun initViews(savedInstanceState: Bundle?) {

        db = inflateBinding(R.layout.frag_bkrankland) as BkRankLandBinding

        landVm = ViewModelProviders.of(this)[BkRankLandVm::class.java]
        // landVm lives with this fragment, while rankVm is shared by the whole activity and
        // carries the selection across the rotation.
        rankVm = ViewModelProviders.of(activity!!)[BkRankViewModel::class.java]

        if (arguments != null)
            applyArguments(arguments!!)

        if (landVm != null) {
            db!!.setVm(landVm)

            landVm!!.setSortIdSynListener(object : SortSyncListener {
                override fun onRefresh() {
                    db!!.headView.applySort(landVm!!.sortField, landVm!!.sortOrder)
                }
            })

            //给vm设置点击事件监听
            landVm!!.setClickListener(object : BkRankClickListener {
                override fun onItemClick(view: View?, pos: Int) {
                    // syncing blocks a second popup while one is open; it stays set only when the
                    // popup really opened, and the popup's dismiss listener clears it.
                    if (!syncing) {
                        showStockPopup(pos)
                        syncing = popup!!.isShowing

                    }
                }
            })

            //给vm设置更新Title的监听
            landVm!!.setChangeTitleListener(object : StringResultListener {
                override fun onResult(leftName: String) {
                    if (popup != null && popup!!.viewModel != null) {
                        popup!!.viewModel.updateHeader(leftName)
                    }
                }
            })
        }
        db!!.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh restarts from the first row, and hasMore is reset so that paging can
            // continue after a previous end of data.
            scrollOffset = 0
            landVm!!.longGoodsListHelper!!.hasMore = true
            landVm!!.setPageOffset(scrollOffset)
        }
        initRecycler()
        // Each tick re-reads the offset from the current scroll position before reloading, so the
        // refresh follows what is on screen.
        taskRunner.setListener {
            updateScrollOffset(db!!.headList)
            landVm!!.setPageOffset(scrollOffset)//根据偏移量刷新
        }
        // Created after landVm because it reads landVm.headerName.
        popup = BkRankPopWindow(activity, landVm!!.headerName, true, this)
        // Dismissing empties the popup list, releases syncing for the next row tap and stops the
        // popup's refresher.
        popup!!.setOnDismissListener {
            popup!!.viewModel.adapter.items.clear()
            syncing = false
            popup!!.refreshHelper.stop()
        }

        db!!.refreshIcon.setOnClickListener {
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    }


    /**
     * 初始化横向滚动列表
     */
    fun initRecycler() {
        db!!.headView.applySort(landVm!!.sortField, landVm!!.sortOrder)
        db!!.headList.setOnScrollListener(scrollListener)
        db!!.headView.setOnActionListener { id: Any, ztPrice ->
            val data = id as Field
            landVm!!.sortField = data
            // The BK_LZGG column is sorted by BK_LZGG_ZDF instead of its own field.
            if (data.param == Field.BK_LZGG.param) {
                landVm!!.sortField = Field.BK_LZGG_ZDF
            }

            landVm!!.sortOrder = ztPrice
            // Sort order 0 means unsorted, which falls back to ordering by CLOSE.
            if (landVm!!.sortOrder == 0)
                landVm!!.sortField = Field.CLOSE
            landVm!!.longGoodsListHelper!!.hasMore = true
            landVm!!.setPageOffset(scrollOffset)
        }
        db!!.headList.addItemDecoration(
            DividerItemDecoration(
                activity,
                1
            )
                .setDivider(ColorDrawable(Theme.L2))
        )

    }



    private fun showStockPopup(position: Int) {
        // The tapped position may be stale if the list changed since the tap, so the item is read
        // only when it is still in range.
        if (landVm!!.contentAdapter != null && landVm!!.contentAdapter.get() != null &&
            landVm!!.contentAdapter.get().items.size > position
        ) {
            val goods = landVm!!.contentAdapter.get().items[position] as Goods
            UBLogger.logEventWithAttr("bkrankland_left_plus", goods.getGoodsName())
            // Popup height is the list area plus 32.1dp plus 1dp, so it spans the whole content
            // area.
            popup!!.height =
                db!!.refreshLayout.measuredHeight + DisplayUtil.dpToPx(32.1f) + DisplayUtil.dpToPx(
                    1f
                )
            popup!!.showForGoods(db!!.container, goods)
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                // State 0 is idle and state 1 is dragging: dragging pauses the timer, and stopping
                // re-reads the offset and resumes the timer if the page is shown; settling (2)
                // changes nothing.
                when (newState) {
                    0 -> {
                        updateScrollOffset(recyclerView)
                        if (!visible) {
                            taskRunner.start()
                        }
                    }
                    1 -> {
                        taskRunner.stop()
                    }
                }
            }
        }

    private fun updateScrollOffset(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Example: last visible row 40 with 12 children attached gives offset 28; last visible
            // row 5 with 12 children gives -7, which is clamped to 0.
            scrollOffset = layoutManager.findLastVisibleItemPosition() - recyclerView.childCount
            if (scrollOffset < 0) {
                scrollOffset = 0
            } else if (scrollOffset > itemTotal && itemTotal > 0) {
                scrollOffset = itemTotal - pageSize
            }
        }
    }

    private val pageSize: Int = 15


}
