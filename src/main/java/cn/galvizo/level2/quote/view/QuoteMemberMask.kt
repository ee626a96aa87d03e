/*
 * Overlays a membership prompt on an indicator area; setIndicatorName sets the label, updateLayout
 * places it over given bounds, and a tap logs an event before routing to a configured page or the
 * payment flow.
 */
package cn.galvizo.level2.quote.view

import android.view.View
import android.view.ViewGroup

import cn.galvizo.utils.DpUtil

import cn.galvizo.level2.comm.handler.ConfigLoader
import cn.galvizo.level2.databinding.ItemObjectBinding
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.PayNavigator
import cn.galvizo.level2.widget.BindingContainerView
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger

class QuoteMemberMask(container: ViewGroup) : BindingContainerView(container, R.layout.ind_mask) {
    private var indicatorName: String? = null

    init {
        val itemObjectBinding = binding as ItemObjectBinding
        itemObjectBinding.container.setOnClickListener { view ->
            onBuyClicked(view)
        }
    }

    private fun onBuyClicked(view: View) {
        UBLogger.logEvent("quote_member_buy")
        if (isMemberIndicator()) {
            AppRouter.openSilently(ConfigLoader.configs?.systemConfig?.bszjUrl)
        } else {
            PayNavigator.openHuiyuanPayFromCurrent()
        }
    }

    /**
     * Matches the first three titles offered by IndicatorSelectPopup; before setIndicatorName is
     * called the name is null and this returns false.
     */
    fun isMemberIndicator(): Boolean {
        return "北上资金持股占比" == indicatorName || "北上资金买卖净额" == indicatorName || "沪深港通买卖净额" == indicatorName
    }

    fun updateLayout(left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParmas: ViewGroup.LayoutParams = binding.root.layoutParams
        // The extra 3 dp of height and the 1 dp shift make the mask start 2 dp above top and end 1
        // dp below bottom; with 3 dp = 9 px and 1 dp = 3 px, top 100 and bottom 300 give height
        // 209 and translationY 94, spanning 94 to 303.
        layoutParmas.height = (bottom - top) + DpUtil.dpToPx(container.context, 3f)
        layoutParmas.width = right - left
        binding.root.layoutParams = layoutParmas
        binding.root.translationX = left.toFloat()
        val dx = layoutParmas.height.toFloat()
        binding.root.translationY = bottom - dx + DpUtil.dpToPx(container.context, 1f)
    }

    fun setIndicatorName(ind: String) {
        indicatorName = ind
        val itemObjectBinding = binding as ItemObjectBinding
        itemObjectBinding.label.text = if (isMemberIndicator()) {
            "解锁特权>"
        } else {
            "会员专享>"
        }
    }
}
