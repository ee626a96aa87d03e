/*
 * Inflates a data-binding layout against a container without attaching it, so callers can add or
 * remove its root view on demand. Subclasses can hook into onBeforeAttach, which runs just before
 * the root view is added.
 */
package cn.galvizo.level2.widget

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup

open class BindingContainerView(val container: ViewGroup, private val layoutId: Int) {

    val binding: ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(container.context), layoutId, container, false)

    open fun removeView() {
        container.removeView(binding.root)
    }

    fun isAttached(): Boolean {
        return container.indexOfChild(binding.root) >= 0
    }

    open fun attach() {
        // Skipping when the root is already a child keeps the same view from being added twice.
        if (isAttached()) return
        onBeforeAttach()
        container.addView(binding.root)
    }

    open fun onBeforeAttach() {

    }

}
