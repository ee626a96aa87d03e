/*
 * Hosts a row of tabs over a ViewPager, with one CCJLFrag for each id parsed from the intent
 * extras. Selection is kept in step both ways. A tab click moves the pager and logs an analytics
 * event, and a swipe selects the matching tab through the page listener. onCreate attaches the
 * page listener, builds the pages and picks the start page, and only then registers the tab click
 * listener.
 */
package cn.galvizo.level2.main.master

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.ViewPager
import app.binding.OnItemEventListener
import cn.campusapp.router.annotation.RouterMap
import cn.galvizo.analytics.UBLogger
import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.databinding.CcjlBinding
import cn.galvizo.level2.main.master.vm.CCJLVM
import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.level2.util.TabFragmentAdapter
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.pf.R

@RouterMap("emstockl2://ccjl")
class CCJLActivity: BaseActivity() {

    lateinit var bind: CcjlBinding
    lateinit var viewModel: CCJLVM
    lateinit var pageAdapter: TabFragmentAdapter

    /**
     * Handles tab clicks. i is the tab position, used both as the pager index and in the logged
     * event name, so the third tab logs "ccjl_tab_2".
     */
    private val eventListener = OnItemEventListener { view, o, i ->
        NavItem.select(viewModel.tabAdapter, i)
        bind.viewPager.setCurrentItem(i)
        UBLogger.logEvent("ccjl_tab_$i")
    }

    private fun initTitleBar() {
        bind.titleBar.setIcon(0, R.mipmap.ic_back)
        bind.titleBar.setOnClickListener(TitleBar.TitleBarListener { i ->
            if (i == 0) {
                finish()
            }
        })
    }

    private fun addPageListener() {
        bind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Only the tab highlight is updated here; no analytics event is logged for swipes.
                NavItem.select(viewModel.tabAdapter, position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun initPages(extras: Bundle?) {

        val stocks = viewModel.parseTabItems(extras)
        pageAdapter = TabFragmentAdapter(supportFragmentManager)
        // Pages follow the order of the parsed id list, so each tab index equals its page index. A
        // null list leaves the adapter with no pages.
        stocks?.forEach { pageAdapter.fragments.add(CCJLFrag().setPageId(it)) }
        bind.viewPager.adapter = pageAdapter
        // indexOf gives -1 when currentId is absent. week is null when parseTabItems returned
        // null or currentId was not found, and the first tab is then used.
        val week = stocks?.indexOf(extras?.getString("currentId"))?.takeIf { it >= 0 }
        bind.viewPager.currentItem = if (week == null) 0 else week
        // Selects the tab directly so the highlight matches the start page, including the fallback
        // to 0.
        NavItem.select(viewModel.tabAdapter, week ?: 0)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = DataBindingUtil.setContentView(this, R.layout.ccjl_activity)
        viewModel = ViewModelProviders.of(this).get(CCJLVM::class.java)
        bind.ccjlVm = viewModel

        addPageListener()

        initPages(intent.extras)
        initTitleBar()


        viewModel.tabAdapter.registerEventListener(eventListener)

    }

}
