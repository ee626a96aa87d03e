/*
 * Shows a short text tip centred just above an anchor view by adding it to the Activity's decor
 * view. It removes it again 2000 ms later. Each showAt first removes any earlier copy and cancels
 * its pending removal, so repeated calls keep one tip and restart the timer. The context must be
 * an Activity, because both adding and removing cast it to one.
 */
package cn.galvizo.level2.alert.utils

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.galvizo.level2.databinding.SimpleTextBinding
import cn.galvizo.pf.R

class TipPop(private val context: Context) {

    private val binding: SimpleTextBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.tip_pop, null, false)

    // Single shared instance so that a pending dismiss can be cancelled
    private val dismissAction = Runnable { removeFromWindow() }


    /**
     * ViewGroup.removeView does nothing when the tip is not attached, so this is harmless on the
     * first call.
     */
    private fun removeFromWindow() {
        val decorView = (context as Activity).window.decorView
        (decorView as ViewGroup).removeView(binding.root)
    }

    fun setTip(tip: String) {
        binding.contentText.text = tip
    }

    fun showAt(view: View) {
        // Detaching first keeps addView from failing because the root already has a parent.
        removeFromWindow()
        view.removeCallbacks(dismissAction)
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        // Unspecified specs measure the text at its natural size, which the margins below need.
        val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val makeMeasureSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.contentText.measure(
            makeMeasureSpec,
            makeMeasureSpec1
        )
        val layoutParams =
            binding.contentText.layoutParams as ConstraintLayout.LayoutParams
        // Example: an anchor at window y 500 and a 40 px tall tip give a top margin of 460, so the
        // tip's bottom meets the anchor's top.
        layoutParams.topMargin = location[1] - binding.contentText.measuredHeight
        // Example: an anchor at x 100 and 200 px wide with an 80 px tip gives 100 + (200 − 80) / 2
        // = 160, centring the tip.
        layoutParams.leftMargin =
            location[0] + (view.measuredWidth - binding.contentText.measuredWidth) / 2
        val decorView = (context as Activity).window.decorView
        (decorView as ViewGroup).addView(binding.root)
        // Posted on the anchor view, so the anchor's removeCallbacks in the next showAt cancels
        // it.
        view.postDelayed(dismissAction, 2000)
    }

}
