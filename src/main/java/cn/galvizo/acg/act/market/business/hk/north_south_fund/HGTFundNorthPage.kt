/*
 * Builds a page with a fund-flow view and three tabbed sections, each pairing a ViewPager of child
 * pages with a grid tab strip whose items come from a nav list in the view model. initData must
 * run first, because it creates the binding and the view model that every setup method
 * dereferences. Tabs and pages are kept in step both ways: tapping a nav item sets the pager's
 * current item, and paging calls NavItem.select on that nav. The "more" links open a list screen
 * for the child page now showing, passing a section index (0, 1 or 2), that page's tag and its tab
 * state. A RefreshHelper whose task refreshes the fund-flow view is started in initView and
 * stopped in refreshData.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import cn.galvizo.acg.act.market.business.hk.north_south_fund.list.HGTFundListAct
import cn.galvizo.acg.act.market.business.hk.north_south_fund.vm.HGTNorthVm
import cn.galvizo.acg.uibase.BindingPageImpl
import cn.galvizo.level2.comm.RefreshHelper
import cn.galvizo.level2.databinding.HgtFundNorthBinding
import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.level2.util.EmptyCheckUtils
import cn.galvizo.level2.util.FundPagerAdapter
import cn.galvizo.level2.util.SchemeJumper
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import lib.base.listener.ItemClickListener
import lib.base.ui.view.click.ViewClickUtil

class HGTFundNorthPage : BindingPageImpl() {

    /**
     * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HgtFundNorthBinding
    /**
     * Null until initData runs; the setup methods and pager callbacks use !!, so they depend on
     * that order.
     */
    var vm: HGTNorthVm? = null
        private set

    /**
     * Each adapter is created by its setup method; the "more" click handlers read them with !!, so
     * those handlers need the pages set up first.
     */
    var ggdxAdapter: FundPagerAdapter? = null
        private set
    var bkdxAdapter: FundPagerAdapter? = null
        private set
    var jgdxAdapter: FundPagerAdapter? = null
        private set

    private val refreshHelper = RefreshHelper()
    /**
     * Decides in setupPages between building the three pager sections and showing the
     * no-permission child page.
     */
    private val hasPermission = true

    private fun setupBkdxPages() {

        bkdxAdapter = FundPagerAdapter(childFragmentManager)
        for (frag in HgtFundUtil.getHgtNorthChildPage(HgtFundUtil.PAGE_BKDX, false, null)) {
            bkdxAdapter!!.fragments.add(frag)
        }
        binding.bkdxPager.adapter = bkdxAdapter
        // 和 viewPager 指定关系
        binding.bkdxTab.setupWithViewPager(binding.bkdxPager)


        // One grid column per nav item puts all tabs on a single row, so three nav items give
        // three columns; GridLayoutManager rejects a span count below 1, so an empty nav list
        // throws here.
        val spanCount = vm!!.bkdxNav.datas.size
        val layoutManager = GridLayoutManager(activity, spanCount)
        binding.bkdxTab.layoutManager = layoutManager
        // Lets a tap on a nav item move the pager through bkdxItemListener.
        vm!!.bkdxNav.registerEventListener(bkdxItemListener)

        binding.bkdxPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Swiping to a page marks the matching nav item as selected, which is the reverse of
            // the item-click listener.
            override fun onPageSelected(tabPosition: Int) {
                NavItem.select(vm!!.bkdxNav, tabPosition)
            }
        })
    }

    /**
     * Same wiring as setupBkdxPages, applied to the ggdx pager, tab strip and nav list.
     */
    private fun setupGgdxPages() {
        ggdxAdapter = FundPagerAdapter(childFragmentManager)
        for (frag in HgtFundUtil.getHgtNorthChildPage(HgtFundUtil.PAGE_GGDX, false, null)) {
            ggdxAdapter!!.fragments.add(frag)
        }
        binding.ggdxPager.adapter = ggdxAdapter
        // 和 viewPager 指定关系
        binding.ggdxTab.setupWithViewPager(binding.ggdxPager)

        val spanCount = vm!!.ggdxNav.datas.size
        val layoutManager = GridLayoutManager(activity, spanCount)
        binding.ggdxTab.layoutManager = layoutManager
        vm!!.ggdxNav.registerEventListener(ggdxItemListener)

        binding.ggdxPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(tabPosition: Int) {
                NavItem.select(vm!!.ggdxNav, tabPosition)
            }
        })
    }

    private fun setupFundFlowDirection() {
        binding.fundFlowView.setFundFlowDirection(1)
    }

    /**
     * Same wiring as setupBkdxPages, applied to the jgdx pager, tab strip and nav list.
     */
    private fun setupJgdxPages() {
        jgdxAdapter = FundPagerAdapter(childFragmentManager)
        for (frag in HgtFundUtil.getHgtNorthChildPage(HgtFundUtil.PAGE_JGDX, false, null)) {
            jgdxAdapter!!.fragments.add(frag)
        }
        binding.jgdxPager.adapter = jgdxAdapter
        // 和 viewPager 指定关系
        binding.jgdxTab.setupWithViewPager(binding.jgdxPager)

        val spanCount = vm!!.jgdxNav.datas.size
        val layoutManager = GridLayoutManager(activity, spanCount)
        binding.jgdxTab.layoutManager = layoutManager
        vm!!.jgdxNav.registerEventListener(jgdxItemListener)

        binding.jgdxPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(tabPosition: Int) {
                NavItem.select(vm!!.jgdxNav, tabPosition)

            }
        })
    }

    private fun setupPages() {
        // Runs whether or not the pager sections are built.
        setupFundFlowDirection()
        if (hasPermission) {
            setupGgdxPages()
            setupBkdxPages()
            setupJgdxPages()
        } else {
            // 无权限时显示提示页
            addChildPage(R.id.container_no_permission, HGTFundFlowGoodsPage.newInstance(0, 10, 0, true, null))

        }
    }

    private fun setupMoreClicks() {
        EmptyCheckUtils.setClickListener(binding.bkdxMoreTop) {
            SchemeJumper.jump("ymstock://clxq?strategyIds=70033&strategyIndex=0&strategyNames=%E5%8C%97%E4%B8%8A%E5%BC%BA%E4%B9%B0")
        }
        binding.northPreferredButton.setOnClickListener { SchemeJumper.jump("ymstock://clxq?strategyIds=70047&strategyNames=%E5%8C%97%E4%B8%8A%E4%BC%98%E9%80%89") }
        ViewClickUtil.setOnClick(binding.tvGgdxMore) {
            // currentItem indexes the adapter's fragment list, so the list opens for the page now
            // showing; the cast throws ClassCastException if that child page is not an
            // HGTFundFlowGoodsPage.
            val frag = ggdxAdapter!!.fragments[binding.ggdxPager.currentItem] as HGTFundFlowGoodsPage
            HGTFundListAct.start(act, 0, frag.pageTag, frag.tabState)
        }
        ViewClickUtil.setOnClick(binding.tvBkdxMore) {
            val frag = bkdxAdapter!!.fragments[binding.bkdxPager.currentItem] as HGTFundFlowGoodsPage
            HGTFundListAct.start(act, 1, frag.pageTag, frag.tabState)
        }
        ViewClickUtil.setOnClick(binding.tvJgdxMore) {
            val frag = jgdxAdapter!!.fragments[binding.jgdxPager.currentItem] as HGTFundFlowGoodsPage
            HGTFundListAct.start(act, 2, frag.pageTag, frag.tabState)
        }
    }

    /**
     * Created at construction, before initData registers them; binding is read only when an item
     * is clicked.
     */
    private var ggdxItemListener = ItemClickListener { _, _, position -> binding.ggdxPager.currentItem = position }
    private var bkdxItemListener = ItemClickListener { _, _, position -> binding.bkdxPager.currentItem = position }
    private var jgdxItemListener = ItemClickListener { _, _, position -> binding.jgdxPager.currentItem = position }

    init {
        // The lambda reads binding only when the task runs, so setting it before initData is fine.
        refreshHelper.setTask { binding.fundFlowView.refresh() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.fundFlowView.release()
    }

    override fun initData() {

        // The cast expects the layout's generated binding type and throws if another type is
        // returned.
        binding = setDataBindingView(R.layout.page_hgt_fund_north) as HgtFundNorthBinding
        vm = ViewModelProviders.of(this).get(HGTNorthVm::class.java)
        binding.setVm(vm)
        binding.setShowContent(true)
        setupPages()
        setupMoreClicks()

        binding.jgdxTab.indicatorColor = Theme.primaryColor
        binding.ggdxTab.indicatorColor = Theme.primaryColor
        binding.bkdxTab.indicatorColor = Theme.primaryColor
    }

    override fun initView() {
        super.initView()

        // Resumes the fund-flow view before the helper starts running its refresh task.
        binding.fundFlowView.resume()

        refreshHelper.start()
    }

    override fun refreshData() {
        super.refreshData()
        // Pauses the view, calls the empty hook, then stops the helper so its task no longer
        // refreshes the view.
        binding.fundFlowView.pause()
        afterRefreshData()
        refreshHelper.stop()
    }

    private fun afterRefreshData() {}

}
