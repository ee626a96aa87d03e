/*
 * Keeps an instance of cls attached to a container only while the host is in landscape, removes it
 * in portrait, and sets full screen to match on every refresh() call. The host is a BaseActivity
 * or a BaseFrag, chosen by the constructor; refresh() checks the activity first, so it wins if
 * both are set. The fragment field records what is attached, so repeated refresh() calls in one
 * orientation add nothing. args and listener are applied only at creation, so set them before the
 * landscape refresh.
 */
package cn.galvizo.level2.main.home.holder

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.util.DisplayUtil

class FragmentSwitcher<T> {

    lateinit var baseFrag: BaseFrag
    lateinit var baseActivity: BaseActivity
    lateinit var cls: Class<T>
    private var containerId: Int = 0
    var args: Bundle? = null
    var listener: DataListener? = null
    /**
     * Null while nothing is attached; when non-null it blocks re-creation and marks what portrait
     * must remove.
     */
    private var fragment: BaseFrag? = null

    /**
     * Leaves both hosts unset, so refresh() does nothing until baseActivity or baseFrag is
     * assigned.
     */
    constructor()


    constructor(baseFrag: BaseFrag, cls: Class<T>, containerId: Int) {
        this.baseFrag = baseFrag
        this.cls = cls
        this.containerId = containerId
    }

    constructor(baseActivity: BaseActivity, cls: Class<T>, containerId: Int) {
        this.baseActivity = baseActivity
        this.cls = cls
        this.containerId = containerId
    }

    interface DataListener {
        fun onData(data: Any)
        fun getData(): Any
    }

    /**
     * A created fragment that implements this receives the current listener before it is loaded.
     */
    interface ListenerHost {
        fun setListener(listener: DataListener?)
    }

    private fun createFragment(clazz: Class<T>): BaseFrag? {
        return try {
            // Needs a public no-arg constructor; a missing one, or a class that is not a BaseFrag,
            // is caught and yields null.
            val frag = Class.forName(clazz.name).getConstructor().newInstance() as BaseFrag
            frag.arguments = args
            if (frag is ListenerHost) {
                frag.setListener(listener)
            }
            frag
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun refresh() {
        if (this::baseActivity.isInitialized) {
            val isLand = baseActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            DisplayUtil.setFullScreen(baseActivity, isLand)
            if (isLand) {
                if (fragment == null) {
                    fragment = createFragment(cls)
                    fragment?.let {
                        baseActivity.loadRootFragment(containerId, it)
                    }
                }
            } else {
                // When state is already saved, nothing is removed and fragment stays set, so a
                // later portrait refresh tries again.
                if (fragment != null && !baseActivity.supportFragmentManager.isStateSaved) {
                    // Hidden at once because the removal commit runs later.
                    fragment?.view?.visibility = View.GONE
                    baseActivity.supportFragmentManager.beginTransaction().remove(fragment!!).commitAllowingStateLoss()
                    fragment = null
                }
            }
            return
        }
        if (this::baseFrag.isInitialized) {
            val isLand = baseFrag.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            DisplayUtil.setFullScreen(baseFrag.activity, isLand)
            if (isLand) {
                // If baseFrag.isSupportVisible is false, nothing is created and a later landscape
                // refresh tries again.
                if (baseFrag.isSupportVisible && fragment == null) {
                    fragment = createFragment(cls)
                    // A nested fragment hosts the switched fragment in its parent
                    if (baseFrag.parentFragment == null) {
                        baseFrag.loadRootFragment(containerId, fragment)
                    } else {
                        (baseFrag.parentFragment as BaseFrag).loadRootFragment(containerId, fragment)
                    }
                }
            } else {
                // Removes through the same host that loaded it, which is the parent when baseFrag
                // is nested.
                val frag: BaseFrag = if (baseFrag.parentFragment == null) {
                    baseFrag
                } else {
                    baseFrag.parentFragment as BaseFrag
                }
                if (fragment != null && !frag.childFragmentManager.isStateSaved) {
                    fragment?.view?.visibility = View.GONE
                    frag.childFragmentManager.beginTransaction().remove(fragment!!).commitAllowingStateLoss()
                    fragment = null
                }
            }
        }
    }
}
