/*
 * Shows a draggable image popup in a container: the root follows the finger, a short tap opens
 * jumpUrl, and tapping firstImage removes it and sets a dismissal flag shared by all instances. It
 * starts px124 left of the container's right edge and px340 below its top, and loadImage puts the
 * picture into secondImage with Glide.
 */
package cn.galvizo.level2.main.home.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import cn.galvizo.level2.databinding.TwoImageBinding
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.widget.BindingContainerView
import cn.galvizo.pf.R
import com.bumptech.glide.Glide

class ZbRectPopup(container: ViewGroup) : BindingContainerView(container, R.layout.home_zbrect_pop) {
    var jumpUrl: String? = null

    init {
        (binding as TwoImageBinding).run {
            firstImage.setOnClickListener(::onCloseClicked)
            bindDragListener(this)
        }
    }

    private fun onCloseClicked(v: View) {
        removeView()
        closedByUser = true
    }

    /**
     * The finger position in raw screen coordinates and the view's translation are both captured
     * on ACTION_DOWN; each move is computed from these start values rather than step by step.
     */
    var touchDownX = 0f
    var touchDownY = 0f
    var viewStartX = 0f
    var viewStartY = 0f

    @SuppressLint("ClickableViewAccessibility")
    private fun bindDragListener(rectBinding: TwoImageBinding) {
        // Returning true consumes every event, so the root never gets a normal click and taps must
        // be detected here at ACTION_UP.
        rectBinding.root.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.rawX
                    touchDownY = event.rawY
                    viewStartX = binding.root.translationX
                    viewStartY = binding.root.translationY
                }
                MotionEvent.ACTION_MOVE -> {
                    // Raw coordinates are used because the view moves under the finger;
                    // view-relative coordinates would shift with each translation change.
                    val moveX = event.rawX - touchDownX
                    val moveY = event.rawY - touchDownY
                    binding.root.translationX = viewStartX + moveX
                    binding.root.translationY = viewStartY + moveY
                }
                MotionEvent.ACTION_UP -> {
                    //click it
                    if (Math.abs(event.rawX - touchDownX) < 10f && Math.abs(event.rawY - touchDownY) < 10f) {
                        AppRouter.openSilently(jumpUrl)
                    }
                }
            }
            true
        }
    }

    override fun onBeforeAttach() {
        super.onBeforeAttach()
        binding.root.translationX = container.measuredWidth.toFloat() -
                Theme.getDimm(R.dimen.px124)
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        binding.root.translationY = Theme.getDimm(R.dimen.px340).toFloat()
    }

    fun loadImage(url: String) {
        Glide.with(container.context)
                .load(url)
                .into((binding as TwoImageBinding).secondImage)
    }

    companion object {

        private var closedByUser = false

        fun isDismissed(): Boolean {
            return closedByUser
        }
    }
}
