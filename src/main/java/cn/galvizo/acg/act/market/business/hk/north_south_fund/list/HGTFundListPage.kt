/*
 * Shows the child pages for one pageType in a ViewPager, with a tab strip backed by the view
 * model's menuAdapter. initData reads the arguments into the view model and fields, builds the
 * pager from HgtNorthPages, then sets up the tab strip. Selection is kept in sync both ways: a
 * page change calls NavItem.select on the adapter, and a tab click sets the pager's currentItem.
 * readArguments must run before setupViewPager, because the child pages depend on
 * viewModel.pageType and initExData.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund.list

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.view.View
import cn.galvizo.acg.act.market.business.hk.north_south_fund.HGTFundFlowGoodsPage
import cn.galvizo.acg.act.market.business.hk.north_south_fund.HgtNorthPages
import cn.galvizo.acg.uibase.BindingPageImpl
import cn.galvizo.level2.databinding.PageHgtFundListBinding
import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.level2.util.EmptyCheckUtils
import cn.galvizo.level2.util.FundPagerAdapter
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import core.base.adapter.ItemClickListener
import core.base.util.common.text.TextUtil

/**
 * 港股通资金流向列表Fragment
 */
class HGTFundListPage : BindingPageImpl() {

    /**
     * Scoped to this fragment through ViewModelProviders.of(this).
     */
    private val viewModel: HGTFundListVM by lazy {
        ViewModelProviders.of(this).get(HGTFundListVM::class.java)
    }

    /**
     * Null until initData assigns it; later code dereferences it with !!.
     */
    private var binding: PageHgtFundListBinding? = null

    private var initTab: String? = null

    private var initExData: Bundle? = null


    override fun initData() {
        super.initData()
        binding = getBinding(R.layout.page_hgt_fund_list) as PageHgtFundListBinding?
        binding!!.viewModel = viewModel

        readArguments()
        initViews()
        setupListeners()

        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        // One grid column per tab keeps all tabs on one row. This runs after setupViewPager has
        // filled datas, since a span count of zero makes GridLayoutManager throw.
        binding!!.tabLayout.setLayoutManager(GridLayoutManager(context,
                viewModel.menuAdapter.datas.size))
        binding!!.tabLayout.bgColor = Theme.c1

        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(index: Int) {
                NavItem.select(viewModel.menuAdapter, index)
            }

        })

        // eventListener is a property initialised at construction, so it is already set here.
        viewModel.menuAdapter.registerEventListener(eventListener)

    }


    private fun readArguments() {
        arguments?.also {
            if (it.containsKey("tab")) {
                initTab = it.getString("tab")
            }
            if (it.containsKey("page")) {
                // setupViewPager uses the view model's pageType to choose the child pages.
                viewModel.pageType = EmptyCheckUtils.toIntOrDefault(it.getString("page"), viewModel.pageType)
            }

            if (it.containsKey("data")) {
                initExData = it.getBundle("data")
            }
        }
    }

    private fun setupListeners() {

    }

    private fun initViews() {
        setupViewPager()
    }


    private fun setupViewPager() {
        val adapter = FundPagerAdapter(childFragmentManager)

        val fragments = HgtNorthPages.getHgtNorthChildPage(viewModel.pageType, true, initExData)
        // Cleared before refilling so that rebuilding the pager does not duplicate tabs.
        viewModel.menuAdapter.datas.clear()
        fragments.forEachIndexed { index, fragment ->
            adapter.frags.add(fragment)
            // Every child must be an HGTFundFlowGoodsPage, or this cast throws.
            val fragment1 = fragment as HGTFundFlowGoodsPage;
            // Marks the first tab selected (1) and the rest unselected (0); the selection is
            // corrected below once the start index is known.
            viewModel.menuAdapter.datas.add(NavItem(fragment1.getTabTitle()).isSelect(if (index == 0) 1 else 0))
        }

        binding!!.viewPager.adapter = adapter
        // Finds the tab whose title equals initTab. With titles [A, B, C] and initTab B, index is
        // 1; a null or unknown initTab gives -1, which is then clamped to 0.
        val index = adapter.frags.map { it as BindingPageImpl }.indexOfFirst {
            it.getTabTitle() == initTab
        }

        binding!!.viewPager.currentItem = index.coerceAtLeast(0)
        // Highlights the tab explicitly, because the page-change listener is only added later in
        // initData.
        NavItem.select(viewModel.menuAdapter, binding!!.viewPager.currentItem)
    }


    private fun onTabSelected(view: View, any: Any?, position: Int) {
        binding!!.viewPager.currentItem = position
    }

    private var eventListener: ItemClickListener = ItemClickListener { view, any, position -> onTabSelected(view, any, position) }

    companion object {
        /**
         * Writes the same keys that readArguments reads, with the page index stored as a string.
         */
        fun newInstance(pageType: Int,
                        initTab: String?,
                        initExData: Bundle?): HGTFundListPage {
            val args = Bundle()
            if (TextUtil.notEmpty(initTab)) {
                args.putString("tab", initTab)
            }

            args.putString("page", pageType.toString())

            if (initExData != null) {
                args.putBundle("data", initExData)
            }

            val fragment = HGTFundListPage()
            fragment.arguments = args
            return fragment
        }
    }
}
