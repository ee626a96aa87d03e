/*
 * Shows one of three fund-flow views full screen, picked by a page index from the launching
 * intent. The activity reads the optional tab, page and data extras and loads an HGTFundListPage
 * into its container. It shows the current view's name as a tappable custom title. Tapping the
 * title opens a dropdown of the three views. Picking a different view updates pageType and the
 * title, then loads a new page with no initial tab or data. start writes the same extra keys that
 * readIntentExtras reads.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cn.galvizo.acg.uibase.BindingActivityImpl
import cn.galvizo.level2.databinding.ActHgtFundListBinding
import cn.galvizo.level2.databinding.CenterTitleBinding
import cn.galvizo.level2.kanalysis.view.ListPopup
import cn.galvizo.level2.util.EmptyCheckUtils
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.pf.R
import core.base.util.common.text.TextUtil
import core.base.util.res.DimenUtils

/**
 * 港股通资金流向列表activity
 */
class HGTFundListAct : BindingActivityImpl() {

    private lateinit var binding: ActHgtFundListBinding

    /**
     * Title of the child tab to preselect; it is only handed to the first page that gets loaded.
     */
    private var initTab: String? = null

    /**
     * Key into tabNames and the popup item ids; it arrives as a string and is parsed with
     * toIntOrDefault, with 0 as the fallback.
     */
    private var pageType = 0

    private var initExData: Bundle? = null

    /**
     * Lazy, so the title view is inflated the first time setupTitleBar touches it.
     */
    private val centerTitleBinding: CenterTitleBinding by lazy {
        CenterTitleBinding.inflate(LayoutInflater.from(self))
    }

    /**
     * Keys must match pageType values and popup item ids; a pageType outside 0..2 gives a null
     * title.
     */
    private val tabNames = hashMapOf(
            0 to "个股动向",
            1 to "板块动向",
            2 to "席位动向"
    )


    override fun afterCreate() {
        super.afterCreate()
        // binding has to be set here, because initViews and setupTitleBar both use it.
        binding = setDataBindingView(R.layout.act_hgt_fund_list) as ActHgtFundListBinding

        // Extras must be read before initViews, so that the first page receives initTab and
        // initExData.
        readIntentExtras()
        initViews()
        setupTitleBar()
        setupEvents()
    }


    private fun setupEvents() {

    }

    private fun readIntentExtras() {
        if (intent.hasExtra("tab")) {
            initTab = intent.getStringExtra("tab")
        }

        if (intent.hasExtra("page")) {
            pageType = EmptyCheckUtils.toIntOrDefault(intent.getStringExtra("page"), pageType)
        }

        if (intent.hasExtra("data")) {
            initExData = intent.getBundleExtra("data")
        }
    }

    private fun setupTitleBar() {
        binding.titleBar.apply {
            setTitle("")
            setLeftButton(0, R.mipmap.ic_back)
            // Index 0 is the left back button registered just above; onBackClick finishes only for
            // that index.
            setOnClickListener(TitleBar.OnClickListener { arg -> onBackClick(arg) })
            setCustomTitleView(centerTitleBinding.root)
        }

        centerTitleBinding.title = tabNames[pageType]
        centerTitleBinding.root.setOnClickListener(this::onCustomTitleClick)
    }

    private fun onBackClick(arg: Int) {
        if (arg == 0) {
            finish()
        }
    }

    private fun onCustomTitleClick(view: View) {
        showSortMenu()
    }

    private fun showSortMenu() {
        ListPopup(this).also {
            it.setWidth(DimenUtils.getDimen(R.dimen.px100))
                    .setHeight(DimenUtils.getDimen(R.dimen.px260))
                    .setBackground(Theme.img_strategy_pop_bg)
                    .setRadius(DimenUtils.getDimen(R.dimen.S8))
                    .setShadow(false)
                    .setTextColor(Theme.t1)
                    .setDividerColor(Theme.c5)

            // Item ids equal the tabNames keys, so a picked item's id can become pageType
            // directly.
            val menuItems = listOf(
                    ListPopup.Item(0, tabNames[0]),
                    ListPopup.Item(1, tabNames[1]),
                    ListPopup.Item(2, tabNames[2])
            )
            it.setItems(menuItems)

            it.setOnItemClickListener { view, item, position -> onSortItemSelected(view, item, position) }

            // Highlights the current view; indexOfFirst returns -1 if pageType matches no item.
            it.setSelectedIndex(menuItems.indexOfFirst { item -> item.id == pageType })
            it.setItems(menuItems)

            // Popup offsets come from dimension resources rather than being measured from the
            // title view.
            val xOff = DimenUtils.getDimen(R.dimen.px277)
            val yOff = DimenUtils.getDimen(R.dimen.px240)
            it.showAsDropDown(binding.titleBar, xOff, 0, 0, yOff, 0)
        }
    }

    private fun onSortItemSelected(view: View, item: ListPopup.Item, position: Int) {
        val newPageType = item.id
        // Reselecting the current view does nothing; any other choice reloads with a null tab and
        // data, so the new page opens on its first tab.
        if (pageType != newPageType) {
            pageType = newPageType
            centerTitleBinding.title = item.title
            loadPage(pageType, null, null)
        }
    }

    private fun initViews() {
        loadPage(pageType, initTab, initExData)
    }

    private fun loadPage(pageType: Int, initTab: String?, initExData: Bundle?) {
        // Each call builds a new HGTFundListPage for the container from the given arguments.
        loadRootFragment(R.id.container,
                HGTFundListPage.newInstance(pageType, initTab, initExData),
                false, false)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, pageType: Int, initTab: String?, initExData: Bundle?) {
            // The tab extra is added only when it is non-empty. The page extra is always written
            // as a string, e.g. 2 becomes "2", which readIntentExtras parses back.
            val starter = Intent(context, HGTFundListAct::class.java)
            if (TextUtil.notEmpty(initTab)) {
                starter.putExtra("tab", initTab)
            }
            if (initExData != null) {
                starter.putExtra("data", initExData)
            }
            starter.putExtra("page", pageType.toString())
            context.startActivity(starter)
        }
    }
}
