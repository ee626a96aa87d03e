/*
 * Shows a dismissible image popup inside a given container. Tapping anywhere on it opens jumpUrl
 * through AppRouter, and tapping imageA removes it and sets a dismissal flag shared by every
 * instance; loadImage fills imageB with Glide.
 */
package cn.galvizo.level2.main.home.views

import android.view.View
import android.view.ViewGroup
import cn.galvizo.level2.databinding.ImageObjectBinding
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.widget.BindingContainerView
import cn.galvizo.pf.R
import com.bumptech.glide.Glide

class ZbPopup(container: ViewGroup) : BindingContainerView(container, R.layout.home_zb_pop) {
    var jumpUrl: String? = null

    init {
        (binding as ImageObjectBinding).run {
            root.setOnClickListener(::onDetailClicked)
            imageA.setOnClickListener(::onCloseClicked)
        }
    }

    private fun onDetailClicked(v: View) {
        AppRouter.openSilently(jumpUrl)
    }

    private fun onCloseClicked(v: View) {
        // closedByUser lives in the companion, so once it is set, isDismissed reports true for all
        // later instances; nothing here resets it.
        removeView()
        closedByUser = true

    }

    override fun onBeforeAttach() {
        super.onBeforeAttach()
        binding.root.translationX = Theme.getDimm(R.dimen.px14).toFloat()
        // Measuring with UNSPECIFIED specs gives measuredHeight before layout. The Y offset then
        // puts the popup's bottom px50 above the container's bottom, which relies on the container
        // already being measured.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        binding.root.translationY = (container.measuredHeight - binding.root.measuredHeight - Theme.getDimm(R.dimen.px50)).toFloat()
    }

    fun loadImage(url: String) {
        Glide.with(container.context)
                .load(url)
                .into((binding as ImageObjectBinding).imageB)
    }

    companion object {
        private var closedByUser = false

        fun isDismissed(): Boolean {
            return closedByUser
        }
    }
}
