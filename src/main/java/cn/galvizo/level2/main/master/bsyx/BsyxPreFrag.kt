/*
 * Shows a sortable list backed by BsyxPreVm, refreshed by a RefreshHelper between resume and
 * pause. On each tick, reloadData subscribes the visible range, and it asks a 60-second PollTimer
 * whether to call requestData. Pull-to-refresh calls requestData directly. Unlike the sibling
 * screens, the permission mask here also hides when selectedGoods is empty, and it is updated
 * again when the view model reports an empty list or a GotPermissionEvent arrives. A callback from
 * the host must be set before onViewCreated for it to reach the view model.
 */
package cn.galvizo.level2.main.master.bsyx

import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import cn.galvizo.hvscroll.recyclerview.DividerDecoration
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.comm.RefreshHelper
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent
import cn.galvizo.level2.databinding.BsyxPreFragBinding
import cn.galvizo.level2.main.master.bsyx.vm.BsyxPreVm
import cn.galvizo.level2.user.pojo.Auth
import cn.galvizo.level2.util.PollTimer
import cn.galvizo.level2.util.ScreenUtils
import cn.galvizo.level2.util.StatUtils
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import cn.galvizo.utils.ad.ADRecordHelper

import event.bus.receiver.EventReceiver

import data.Field

/**
 * <pre>
 *     desc   : 博弈研习备选池
 * </pre>
 */
class BsyxPreFrag : BaseFrag() {
    /**
     * Lazy and scoped to this fragment, so it is created on first access.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(BsyxPreVm::class.java) }
    val binding by lazy { inflateBinding(R.layout.bsyx_pre_frag) as BsyxPreFragBinding }
    private var eventRegistration: EventReceiver? = null
    /**
     * 轮询计时器，间隔60秒
     */
    val pollTimer = PollTimer(60000)

    /**
     * The callback resolves viewModel only when it fires.
     */
    private val refreshHelper = RefreshHelper().apply {
        setOnRefresh {
            reloadData()
        }
    }
    /**
     * Read once, in onViewCreated. A value set after that is never passed to the view model.
     */
    private var refreshCallback: (() -> Unit)? = null

    /**
     * Call this before the view is created. A null value passes null to setOnFinish.
     */
    fun setRefreshCallback(callback: (() -> Unit)?) {
        refreshCallback = callback
    }

    override fun onPagePause() {
        super.onPagePause()
        // Pairs with start() in onPageResume, so ticks happen only while the page is resumed.
        refreshHelper.stop()
    }

    override fun onPageResume() {
        super.onPageResume()

        // Queries the same timer that reloadData consults before it calls requestData.
        pollTimer.isTimeUp()
        refreshHelper.start()

        ADRecordHelper.uploadSourcePathArray("client:bsyx:780220000")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The safe call covers the case where onViewCreated never registered the receiver.
        eventRegistration?.unregister()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {


        binding.setVm(viewModel)

        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        binding.recyclerView.addItemDecoration(DividerDecoration(activity, 1).setDrawable(ColorDrawable(Theme.L2)))

        binding.sortHeader.setOnActionListener { field: Any, mode: Int ->
            onItemAction(field, mode)
        }

        // Passes whatever callback is set at this moment.
        viewModel.setOnFinish(refreshCallback)

        // When the view model reports an empty list, the mask state is recomputed.
        viewModel.setOnEmpty {
            updateVisibility()
        }

        // The first-load flag is set each time the view is created.
        viewModel.setFirstLoad(true)

        viewModel.setOnCountChanged {
            binding.sortHeader.update()
        }

        // Three quarters of the screen width, for example 1080 px gives 810 px.
        binding.permissionMask.layoutParams.width = ScreenUtils.getScreenWidth(activity) * 3 / 4

        // Uses the shared rule, not a bare permission check, so an empty list also hides the mask.
        updateVisibility()

        binding.recyclerView.setHScrollable(Auth.checkPermission("strategy:70047:80058"))
        // On each GotPermissionEvent, scrolling and the mask are re-evaluated.
        eventRegistration = EventReceiver().register(GotPermissionEvent::class.java)
                .setOnEventListener { obj: Any -> onPermissionGot(obj) }

        binding.permissionMask.setOnClickListener {
            onStatClick(it)
        }
    }

    private fun onStatClick(v: View) {
        StatUtils.track("client:bsyx:780220000")
    }

    private fun onPermissionGot(o: Any) {
        binding.recyclerView.setHScrollable(Auth.checkPermission("strategy:70047:80058"))
        updateVisibility()
    }

    /**
     * Calls requestData without checking pollTimer.
     */
    private fun onRefresh() {
        viewModel.requestData()
    }



    // 无权限且列表有数据时才显示遮罩
    private fun updateVisibility() {
        // For example, with no permission and 0 selected goods, the mask is GONE. With no
        // permission and 5 goods, it is VISIBLE.
        binding.permissionMask.visibility = if (Auth.checkPermission("strategy:70047:80058") || viewModel.selectedGoods.size == 0)
            View.GONE
        else
            View.VISIBLE
    }

    private fun reloadData() {
        // Range subscription happens on every tick. The full request happens at most once per
        // timer interval.
        viewModel.subscribeRange()

        if (pollTimer.isTimeUp()) {
            viewModel.requestData()
        }
    }

    private fun onItemAction(field: Any, order: Int) {
        // The cast throws on a non-Field value, and otherwise smart-casts field for the next line.
        field as Field
        viewModel.sortField = field
        // Sort field and order are stored before refreshList, so the list uses the new sort.
        viewModel.setSortOrder(order)
        viewModel.refreshList()
    }
}
