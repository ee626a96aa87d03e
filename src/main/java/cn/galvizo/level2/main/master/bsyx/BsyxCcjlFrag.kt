/*
 * Shows a list backed by BsyxCcjlVm, with a sort header, a divider between rows and a permission
 * mask. Each page resume and each pull-to-refresh calls requestNewHistory, and a resume also
 * uploads a source path. A sort header action stores the field and mode on the view model and then
 * requests the visible range. The mask is shown or hidden by one permission check, and the check
 * runs again on each GotPermissionEvent until onDestroyView unregisters the receiver.
 */
package cn.galvizo.level2.main.master.bsyx

import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import cn.galvizo.hvscroll.recyclerview.DividerDecoration
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent
import cn.galvizo.level2.databinding.CcjlyxFragBinding
import cn.galvizo.level2.main.master.bsyx.popup.TipPopup
import cn.galvizo.level2.main.master.bsyx.vm.BsyxCcjlVm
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
 *     desc   : 博弈演习出池记录
 * </pre>
 */
class BsyxCcjlFrag : BaseFrag() {
    /**
     * Lazy, so the view model is resolved on first use. ViewModelProviders.of(this) scopes it to
     * this fragment.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(BsyxCcjlVm::class.java) }
    /**
     * The cast assumes the layout inflates to CcjlyxFragBinding.
     */
    val binding by lazy { inflateBinding(R.layout.ccjlyx_frag) as CcjlyxFragBinding }
    /**
     * Stays null until onViewCreated registers it, so the unregister in onDestroyView uses a safe
     * call.
     */
    private var eventRegistration: EventReceiver? = null

    override fun onPageResume() {
        super.onPageResume()
        // History is fetched again on every resume, not only the first time.
        viewModel.requestNewHistory()
        ADRecordHelper.uploadSourcePathArray("client:bsyx:780220000")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        eventRegistration?.unregister()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Once the view model is given to the binding, layout expressions can read from it.
        binding.setVm(viewModel)

        binding.refreshLayout.setOnRefreshListener {
            viewModel.requestNewHistory()
        }

        // Adds a one-unit divider in the Theme.L2 colour between rows.
        binding.recyclerView.addItemDecoration(DividerDecoration(activity, 1).setDrawable(ColorDrawable(Theme.L2)))

        binding.header.tipIcon.setOnClickListener {
            showWinRateTip(it)
        }

        binding.sortHeader.setOnActionListener { field, mode ->
            viewModel.sortField = field as Field
            // Both sortField and mode are set before the request below, so that request uses the
            // new sort.
            viewModel.mode = mode
            viewModel.requestVisibleRange()
        }

        // Assigning this replaces any earlier listener. The header redraws whenever the view model
        // reports a count change.
        viewModel.countListener = {
            binding.sortHeader.update()
        }

        // Multiplying before dividing keeps the integer result exact. For example, 1080 px gives
        // 270 px.
        binding.permissionMask.layoutParams.width = ScreenUtils.getScreenWidth(activity) * 1 / 4

        // With permission the mask is GONE and horizontal scrolling is on. Without it, the mask is
        // VISIBLE and scrolling is off.
        binding.permissionMask.visibility = if (Auth.checkPermission("strategy:70047:80058")) View.GONE else View.VISIBLE
        binding.recyclerView.setHScrollable(Auth.checkPermission("strategy:70047:80058"))
        // The permission state is re-applied on each GotPermissionEvent, so the view does not need
        // to be rebuilt.
        eventRegistration = EventReceiver().register(GotPermissionEvent::class.java)
                .setOnEventListener { obj: Any -> onPermissionGot(obj) }

        binding.permissionMask.setOnClickListener {
            // A click on the mask only records a tracking event.
            onStatClick(it)
        }

    }

    private fun onStatClick(v: View) {
        StatUtils.track("client:bsyx:780220000")
    }

    /**
     * Repeats the same two checks as onViewCreated.
     */
    private fun onPermissionGot(o: Any) {
        binding.recyclerView.setHScrollable(Auth.checkPermission("strategy:70047:80058"))
        binding.permissionMask.visibility = if (Auth.checkPermission("strategy:70047:80058")) View.GONE else View.VISIBLE
    }

    private fun showWinRateTip(v: View) {
        // The !! throws if the fragment is detached when the icon is tapped.
        val tipPopup = TipPopup(context!!)
        tipPopup.setTip("\u80dc\u5229\u7387= \u51fa\u6c60\u6536\u76d8\u4ef7\u51cf\u5165\u6c60\u5f00\u76d8\u4ef7\u5927\u4e8e\u96f6\u7684\u80a1\u7968\u6570 / \u51fa\u6c60\u80a1\u7968\u603b\u6570*100%")
        // Anchors the popup to the tapped icon and passes the icon's measured width.
        tipPopup.show(v, 2, v.measuredWidth)
    }
}
