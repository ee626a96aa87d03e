/*
 * Shows a sortable list backed by BsyxVm, with a permission mask half the screen wide. Each resume
 * loads the stock pool and starts a RefreshHelper, and each pause stops it. While it runs, the
 * helper calls reloadData, which only requests the visible range. Pull-to-refresh reloads the
 * whole pool. A sort header action stores the field and mode and then calls refreshList. The mask
 * is checked at creation, checked again on each GotPermissionEvent, and the receiver is released
 * in onDestroyView.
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
import cn.galvizo.level2.databinding.BsyxFragBinding
import cn.galvizo.level2.main.master.bsyx.vm.BsyxVm
import cn.galvizo.level2.user.pojo.Auth
import cn.galvizo.level2.util.ScreenUtils
import cn.galvizo.level2.util.StatUtils
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import cn.galvizo.utils.ad.ADRecordHelper

import event.bus.receiver.EventReceiver

import data.Field

/**
 * <pre>
 *     desc   : 博弈演习
 * </pre>
 */
class BsyxFrag : BaseFrag() {
    /**
     * Lazy and scoped to this fragment, so it is created on first access.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(BsyxVm::class.java) }
    val binding by lazy { inflateBinding(R.layout.bsyx_frag) as BsyxFragBinding }

    /**
     * Null until onViewCreated. The safe call in onDestroyView covers that case.
     */
    private var eventRegistration: EventReceiver? = null

    /**
     * The helper is built with the fragment, but its callback resolves viewModel only when it
     * fires.
     */
    private val refreshHelper = RefreshHelper().apply {
        setOnRefresh {
            reloadData()
        }
    }

    override fun onPagePause() {
        super.onPagePause()
        // Stopping here pairs with start() in onPageResume, so no reloads happen while the page is
        // paused.
        refreshHelper.stop()
    }

    override fun onPageResume() {
        super.onPageResume()
        // The full pool is loaded before the periodic range refresh starts.
        viewModel.loadStockPool()

        refreshHelper.start()

        ADRecordHelper.uploadSourcePathArray("client:bsyx:780220000")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        eventRegistration?.unregister()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {

        binding.setVm(viewModel)

        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads the whole pool, not just the visible range.
            onRefresh()
        }

        binding.recyclerView.addItemDecoration(DividerDecoration(activity, 1).setDrawable(ColorDrawable(Theme.L2)))

        binding.sortHeader.setOnActionListener { field, mode ->
            onItemAction(field, mode)
        }

        // The header redraws whenever the view model reports a count change.
        viewModel.setOnCountChanged {
            binding.sortHeader.update()
        }

        // Two quarters of the screen width, for example 1080 px gives 540 px.
        binding.permissionMask.layoutParams.width = ScreenUtils.getScreenWidth(activity) * 2 / 4

        // The permission gates both the mask and horizontal scrolling.
        binding.permissionMask.visibility = if (Auth.checkPermission("strategy:70047:80058")) View.GONE else View.VISIBLE
        binding.recyclerView.setHScrollable(Auth.checkPermission("strategy:70047:80058"))
        eventRegistration = EventReceiver().register(GotPermissionEvent::class.java)
                .setOnEventListener { obj: Any -> onPermissionGot(obj) }

        binding.permissionMask.setOnClickListener {
            onStatClick(it)
        }
    }

    private fun onRefresh() {
        viewModel.loadStockPool()
    }

    private fun onStatClick(v: View) {
        StatUtils.track("client:bsyx:780220000")
    }

    /**
     * Runs the same checks again, so the view follows a newly granted permission.
     */
    private fun onPermissionGot(o: Any) {
        binding.recyclerView.setHScrollable(Auth.checkPermission("strategy:70047:80058"))
        binding.permissionMask.visibility = if (Auth.checkPermission("strategy:70047:80058")) View.GONE else View.VISIBLE
    }

    /**
     * Each periodic tick asks only for the visible range, not the whole pool.
     */
    private fun reloadData() {
        viewModel.requestVisibleRange()
    }

    private fun onItemAction(field: Any, mode: Int) {
        // Throws ClassCastException if the header passes something other than a Field.
        viewModel.sortField = field as Field
        // Field and mode are set before refreshList, so the list uses the new sort.
        viewModel.setMode(mode)
        viewModel.refreshList()
    }
}
