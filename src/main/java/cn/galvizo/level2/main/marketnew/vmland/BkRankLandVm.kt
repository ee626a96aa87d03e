/*
 * Drives a landscape sector-ranking table, with a four-tab navigation grid (hot, industry,
 * concept, region) and a scrollable grid of columns fed by ranking requests. A tab click or
 * applyArgs leads to selectTab, which resets the sort and header state and calls requestRankList.
 * requestRankList copies the sort and page state into longGoodsListHelper and builds a batched
 * protocol "2600" request; requestRankListData then writes the reply into the current
 * PlusCellAdapter's items. buildHeaders derives the header and content cell specs from
 * currentFields, while allFields decides which field ids are requested. The pop-window calls
 * requestGoodsPage and requestSingleGoods go through protocol "2100" and report back through
 * goodsListListener and popWinListener.
 */
package cn.galvizo.level2.main.marketnew.vmland

import android.app.Application
import android.databinding.ObservableField
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import app.binding.DataProvider
import app.binding.OnItemEventListener
import cn.galvizo.analytics.UBLogger
import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.CellSpec
import cn.galvizo.hvscroll.cell.CellNamePlusId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.cell.CellText2Row
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.main.marketnew.adapter.PlusCellAdapter
import cn.galvizo.level2.main.marketnew.callback.BkRankClickListener
import cn.galvizo.level2.main.marketnew.callback.BkRankGoodsListListener
import cn.galvizo.level2.main.marketnew.callback.BkRankPopWinListener
import cn.galvizo.level2.main.marketnew.callback.SortSyncListener
import cn.galvizo.level2.main.marketnew.callback.StringResultListener
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper
import cn.galvizo.level2.main.marketnew.vm.BkRankTableManager
import cn.galvizo.level2.main.rankparams.SortedListQuery
import cn.galvizo.level2.net.ResponseSubscriber
import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.level2.util.GoodsIdUtil
import cn.galvizo.level2.util.ObservableIntX
import cn.galvizo.level2.util.RankListConverter
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import cn.galvizo.sky.libs.network.RxRequest
import data.Field
import data.Goods
import json.GoodsListMapper
import json.ProtoResponseMapper
import nano.RankListRequest
import nano.RankListResponse
import nano.SortedListRequest
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.ArrayList

class BkRankLandVm(application: Application) : BaseViewModel(application) {

    /**
     * Shared request state for the ranking list. requestRankList fills it, getTemplateRequest and
     * getRankRequest read it, and requestRankListData compares the reply against it.
     */
    var longGoodsListHelper: SortedListQuery? = null
        private set
    /**
     * Set to 64 whenever a ranking reply or error arrives.
     */
    var loadingState: ObservableIntX = ObservableIntX()
        private set

    init {
        // hasMore starts true, so the first ranking request also carries the "长列表" template that
        // loads the full list.
        longGoodsListHelper = SortedListQuery()
        longGoodsListHelper?.hasMore = true
    }

    var clickListener: BkRankClickListener? = null
        private set
    var goodsListListener: BkRankGoodsListListener? = null
        private set
    var popWinListener: BkRankPopWinListener? = null
        private set

    /**
     * Receives the reset header name whenever selectTab switches tabs.
     */
    private var changeTitleListener: StringResultListener? = null


    /**
     * true 如果是从全部板块进来
     */
    private var fromAllBk: Boolean = false

    /**
     * Holds the four NavItem tabs added by initNavItems. Tab clicks reach itemListener through it.
     */
    val navAdapter: LeftNavAdapter = LeftNavAdapter()

    /**
     * On a click at a new position it updates selectedIndex and calls selectTab. Every click is
     * logged, including a click on the tab that is already selected.
     */
    private var itemListener: OnItemEventListener? = null

    /**
     * A new two-colour array is built each time a NavItem's ColorGetter asks for one.
     */
    private fun buildNavColors(): IntArray {
        val colors = intArrayOf(
                Theme.T1,
                Theme.C7
        )
        return colors
    }


    /**
     * Column set used when applyArgs opens on the hot tab. Its first entry, ZLJM, becomes the
     * initial sortField.
     */
    private val hotFields = arrayOf(
            Field.ZLJM, Field.DDBL, Field.ZLJM5.alias("5日买"),
            Field.ZLQM, Field.ZLZC10.alias("10日增"),
            Field.ZLZC20.alias("20日增"),
            Field.ZF, Field.ZF5, Field.HS5
    )

    /**
     * Same nine fields as hotFields, but the aliased ZLJM5 comes first, so that field becomes the
     * sort column for the industry tab.
     */
    private val industryFields = arrayOf(
            Field.ZLJM5.alias("5日买"), Field.ZLJM, Field.DDBL,
            Field.ZLQM, Field.ZLZC10.alias("10日增"),
            Field.ZLZC20.alias("20日增"),
            Field.ZF, Field.ZF5, Field.HS5
    )

    /**
     * Same nine fields again, led by the aliased ZLZC20, which becomes the sort column for the
     * concept tab.
     */
    private val conceptFields = arrayOf(
            Field.ZLZC20.alias("20日增"),
            Field.ZLJM, Field.DDBL, Field.ZLJM5.alias("5日买"),
            Field.ZLQM, Field.ZLZC10.alias("10日增"),
            Field.ZF, Field.ZF5, Field.HS5
    )


    /**
     * Columns shown in the table, one header cell and one content cell each. The default set is
     * allFields without BK_LZGG_ZDF, so that field is requested but never gets its own column.
     */
    private var currentFields: Array<Field> = arrayOf(
            Field.ZF, Field.BK_LZGG, Field.ZF5,
            Field.SZJS, Field.XDJS, Field.HS,
            Field.ZS, Field.ZJE, Field.ZLJM,
            Field.YZF, Field.BNZF, Field.NZF,
            Field.LTSZ, Field.ZSZ
    )

    /**
     * 所有字段
     */
    private var allFields: Array<Field> = arrayOf(
            Field.ZF, Field.BK_LZGG, Field.BK_LZGG_ZDF, Field.ZF5,
            Field.SZJS, Field.XDJS, Field.HS,
            Field.ZS, Field.ZJE, Field.ZLJM,
            Field.YZF, Field.BNZF, Field.NZF,
            Field.LTSZ, Field.ZSZ
    )

    /**
     * 列表适配器
     */
    var contentAdapter: ObservableField<PlusCellAdapter> = ObservableField()
        private set

    /**
     * 横屏固定列:标题栏
     */
    var headLeftCells: ObservableField<ArrayList<CellSpec>> = ObservableField()
        private set

    /**
     * 横屏可移动列:标题栏
     */
    var headCells: ObservableField<ArrayList<CellSpec>> = ObservableField()
        private set

    /**
     *竖屏:顶部固定行:标题栏
     *
     */
    var headTopCells: ObservableField<ArrayList<CellSpec>> = ObservableField()
        private set


    /**
     * 横竖屏: 内容行
     */
    var contentCells: ObservableField<ArrayList<CellSpec>> = ObservableField()
        private set

    var boardTitle: String = "板块排名"
        private set

    /**
     * 横屏表头排序的字段
     */
    var sortField: Field = Field.ZF

    /**
     * 横屏表头排序方式 0:默认 1：升序 -1：降序
     */
    var sortOrder = -1

    /***
     * 当前所在的tab
     */
    var selectedIndex: Int = 0
        private set


    private var hotClassType: SortedListRequest.SortedList_Request.ClassTypeList.ClassType? = null
    private var conceptClassType: SortedListRequest.SortedList_Request.ClassTypeList.ClassType? = null
    private var industryClassType: SortedListRequest.SortedList_Request.ClassTypeList.ClassType? = null
    private var regionClassType: SortedListRequest.SortedList_Request.ClassTypeList.ClassType? = null

    /**
     * The last offset passed to setPageOffset. selectTab reuses it, so switching tabs keeps the
     * current page position.
     */
    private var pageOffset = 0

    /**
     * Text of the name header cell. selectTab resets it to "名称".
     */
    var headerName: String = "名称"
        private set
    var sortIdSynListener: SortSyncListener? = null
        private set


    /**
     * Must stay below the property declarations above it. createAdapter and buildHeaders read
     * headerName, sortField and currentFields, which Kotlin initializes in textual order.
     */
    init {
        itemListener = OnItemEventListener { view, o, pos ->

            if (selectedIndex != pos) {
                selectedIndex = pos
                selectTab(pos)
            }

            when (pos) {
                TAB_HOT -> UBLogger.logEvent("BkLand_Hot")
                TAB_INDUSTRY -> UBLogger.logEvent("BkLand_Hy")
                TAB_CONCEPT -> UBLogger.logEvent("BkLand_Gn")

                // Region tab, written as a literal because the companion has no constant for index
                // 3.
                3 -> UBLogger.logEvent("BkLand_Dq")
            }
        }
        // Creates the first adapter and header cells, so headLeftCells is filled before selectTab
        // indexes into it.
        refreshAdapter()

        initNavItems()
        // Four grid columns, one for each of the four nav items.
        navAdapter.layoutManager = GridLayoutManager(application, 4)
        navAdapter.registerEventListener(itemListener)
    }


    /**
     * Rebuilds all four header and content cell lists from currentFields and publishes them
     * through the observable fields.
     */
    private fun buildHeaders() {
        val topList = ArrayList<CellSpec>()
        val leftList = ArrayList<CellSpec>()
        val leftTopList = ArrayList<CellSpec>()//左上固定cell的列表
        val contentCellsList = ArrayList<CellSpec>()

        val cellWidth = DisplayUtil.getInstance().screenWidth()
        val nameCellWidth = Theme.getDimm(R.dimen.px30) * Theme.UI_SCALE.get() //名称和区间位置宽度

        // Seven data columns share the width left after a fixed margin and the name extra. For
        // example, with a 1920 screen and dimensions resolving to 200 and 30 at scale 1, each
        // column is (1920-200-30)/7 ≈ 241.4 and the name column is 30+241.4 ≈ 271.4.
        val columnWidth = (cellWidth - Theme.getDimm(R.dimen.px200) * Theme.UI_SCALE.get() - nameCellWidth) / 7.0f
        val w = nameCellWidth + columnWidth


        // The corner cell and the name header both use the wider name width w, so they line up
        // with the CellNamePlusId content column.
        leftTopList.add(CellSpec(null, CellNamePlusId::class.java, w))
        topList.add(CellSpec(Field.NAME, CellHeader::class.java, w, CellHeader.HeaderParam(headerName, false)))

        for (field in currentFields) {
            // BK_LZGG rows use a two-row text cell. Every other field uses a single CellText.
            val contentCls = if (field == Field.BK_LZGG) CellText2Row::class.java else CellText::class.java
            contentCellsList.add(CellSpec(field, contentCls, columnWidth))
            leftList.add(CellSpec(field, CellHeader::class.java, columnWidth))
        }
        // The name header list goes to headLeftCells, the per-field header list goes to headCells,
        // and the corner list goes to headTopCells.
        headLeftCells.set(topList)
        headCells.set(leftList)
        headTopCells.set(leftTopList)
        contentCells.set(contentCellsList)

        // Matches sortField to a current column by param, so sortField becomes the instance held
        // in currentFields. The sync listener is notified once for each match.
        currentFields.forEach {
            if (sortField.param == it.param) {
                sortField = it
                if (sortIdSynListener != null)
                    sortIdSynListener!!.onRefresh()
            }
        }
    }

    /**
     * Replaces the adapter published in contentAdapter. Replies that arrive later fill whichever
     * adapter is current, because requestRankListData reads contentAdapter.get() when the reply
     * arrives.
     */
    private fun createAdapter() {
        contentAdapter.set(PlusCellAdapter(getApplication()).apply {
            setPlusClickListener2 { view, pos ->
                if (clickListener != null) {
                    clickListener!!.onItemClick(view, pos)
                }
            }
        })
        // Called after the adapter is set, so the headers always match the adapter's column set.
        buildHeaders()

        (contentAdapter.get() as PlusCellAdapter).setOnItemClickListener { index ->
            val items = (contentAdapter.get() as PlusCellAdapter).items
            // A click opens the quote page over a window of rows around the clicked one.
            val windowHelper = ListWindowHelper()
            val window = windowHelper.getWindow(items, index)
            // When the window is only part of the list, the clicked row is taken from the window's
            // middle; a 21-row window gives offset 10. When the window covers the whole list, the
            // raw index is used.
            val offset = if (window.size != items.size) window.size / 2 else index
            val nowGoods = window[offset] as Goods
            UBLogger.logEventWithAttr("bkrankland_quote", nowGoods.getGoodsName())
            // Passes the ids of every goods in the window, plus the clicked row's position within
            // that window.
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", GoodsIdUtil.getGoodsIds(window))
                    .withParams("currentIndex", offset)
                    .open()
        }
    }

    /**
     * Public entry point that rebuilds the adapter and headers.
     */
    fun refreshAdapter() {
        createAdapter()
    }

    /**
     * Adds the four tabs in index order 0 to 3, matching TAB_HOT, TAB_INDUSTRY, TAB_CONCEPT and
     * the region index 3 used by getClassType.
     */
    private fun initNavItems() {
        var getClosor = NavItem.ColorGetter { buildNavColors() }
        // Only the hot tab starts out selected.
        navAdapter!!.datas?.add(NavItem("热门板块").isSelect(1).color(getClosor))
        navAdapter!!.datas?.add(NavItem("行业板块").color(getClosor))
        navAdapter!!.datas?.add(NavItem("概念板块").color(getClosor))
        navAdapter!!.datas?.add(NavItem("地区板块").color(getClosor))
    }


    /**
     * 设置数据源切换的参数
     */
    fun applyArgs(args: Bundle?) {
        // With a null Bundle nothing happens: no tab is selected and no request is sent.
        args?.run {
            fromAllBk = getBoolean(EXTRA_FROM_ALL_BK)
            // The column set is only switched when the sector page is opened from the full-sector
            // entry and a class type is given.
            if (fromAllBk && args.containsKey(EXTRA_CLASS_TYPE)) {
                val tab = args.getInt(EXTRA_CLASS_TYPE, 0)
                if (tab == TAB_HOT) {
                    currentFields = hotFields
                } else if (tab == TAB_INDUSTRY) {
                    currentFields = industryFields
                } else if (tab == TAB_CONCEPT) {
                    currentFields = conceptFields
                }
                // Sorting starts on the first column of the chosen set. If the tab is outside 0 to
                // 2, currentFields keeps its default and only sortField and allFields change.
                this@BkRankLandVm.sortField = currentFields[0]
                // From here on, the requested field ids equal the displayed columns, so
                // BK_LZGG_ZDF is no longer requested.
                allFields = currentFields
            }

            // Only an all-digit id string changes the tab. Any other value keeps the previous
            // selectedIndex.
            if (containsKey(EXTRA_BKRANK_ID)) {
                val bkrankId = args.getString(EXTRA_BKRANK_ID)
                if (bkrankId != null && TextUtils.isDigitsOnly(bkrankId)) {
                    this@BkRankLandVm.setSelectedIndex(Integer.parseInt(bkrankId))
                }

            }

            // selectTab sends the request before createAdapter swaps the adapter. The reply still
            // lands in the new adapter because it is looked up when the reply arrives.
            selectTab(selectedIndex)
            createAdapter()
        }

    }

    /**
     * 翻页
     */
    fun setPageOffset(offset: Int) {
        // Kept for later tab switches before it is used as the begin position of this request.
        pageOffset = offset
        requestRankList(offset)
    }

    /**
     * Loads a 500-row page for the pop-window table starting at offset, after first asking for the
     * single selected goods. The two replies are independent and may arrive in either order.
     */
    fun requestGoodsPage(offset: Int, goods: Goods, bkRankPopWinViewModel: BkRankTableManager) {
        requestSingleGoods(goods, bkRankPopWinViewModel)
        // Keeps the table manager's position in step with the page being requested.
        bkRankPopWinViewModel.position = offset
        val request = SortedListRequest.SortedList_Request()
        request.goods = goods.goodsId
        request.beginPosition = offset
        // sortIndex 0 sends no sort option. 1 sorts ascending on defaultSortField, and any other
        // value sorts descending.
        if (bkRankPopWinViewModel.sortIndex != 0) {
            val sort = SortedListRequest.SortedList_Request.SortOptions()
            sort.sortField = bkRankPopWinViewModel.defaultSortField.param
            sort.setSortAsce(bkRankPopWinViewModel.sortIndex == 1)
            request.sortOption = sort
        }
        request.fieldsId = bkRankPopWinViewModel.columnParams
        request.limitSize = 500
        val subscribe = RxRequest<SortedListRequest.SortedList_Request>().apply {
            setProtocolId("2100")
            setProtobufBody(request)
            setContentType("application/x-protobuf-v3")
        }
        compose(
                requestBusiness(subscribe)
                        .observeOn(Schedulers.computation())
                        .flatMap(GoodsListMapper())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ResponseSubscriber<List<Goods>>() {
                            override fun onError(e: Throwable?) {
                                super.onError(e)
                            }

                            // Forwards the mapped goods list, even when it is null or empty, with
                            // a null second argument.
                            override fun onNext(list: List<Goods>?) {
                                if (goodsListListener != null) {
                                    goodsListListener!!.onGoodsLoaded(list, null)
                                }
                            }
                        })
        )
    }

    /**
     * 请求排行列表数据
     */
    fun requestRankList(offset: Int) {
        longGoodsListHelper?.offset = sortOrder
        /** 板块是处理 SortField、SortOrder 的字段 */
        longGoodsListHelper?.sortField = sortField
        longGoodsListHelper?.sortOrder = offset

        hotClassType = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
        hotClassType!!.exchange = 2               //交易所
        hotClassType!!.category = 7               //板块

        conceptClassType = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
        conceptClassType!!.exchange = 2           //交易所
        conceptClassType!!.category = 1           //板块

        industryClassType = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
        industryClassType!!.exchange = 2          //交易所
        industryClassType!!.category = 2          //板块

        regionClassType = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
        regionClassType!!.exchange = 2            //交易所
        regionClassType!!.category = 4            //板块

        longGoodsListHelper?.classTypes = arrayOf(getClassType(this.selectedIndex))

        longGoodsListHelper?.exchanges = IntArray(allFields.size + 4)
        var i = -1
        for (field in allFields) {
            longGoodsListHelper?.exchanges?.set(++i, field.param)
        }

        longGoodsListHelper?.exchanges?.set(allFields.size, Field.NAME.param)
        longGoodsListHelper?.exchanges?.set(allFields.size + 1, Field.CODE.param)
        longGoodsListHelper?.exchanges?.set(allFields.size + 2, Field.CLOSE.param)
        longGoodsListHelper?.exchanges?.set(allFields.size + 3, Field.ZD.param)
        val request = RankListRequest.RankList_Request()
        request.rankListRequest = arrayOfNulls(if (longGoodsListHelper?.hasMore == true) 2 else 1)

        if (longGoodsListHelper?.hasMore == true) {
            request.rankListRequest[0] = getTemplateRequest(longGoodsListHelper!!)
            request.rankListRequest[1] = getRankRequest(longGoodsListHelper!!)
        } else {
            request.rankListRequest[0] = getRankRequest(longGoodsListHelper!!)
        }

        requestRankListData(longGoodsListHelper!!, request)
    }

    /**
     * 请求单个商品信息
     */
    fun requestSingleGoods(goods: Goods, bkRankPopWinViewModel: BkRankTableManager) {
        // Asks for one row for just this goods id, using the pop-window's column ids, and passes
        // it to popWinListener.
        val request = SortedListRequest.SortedList_Request()
        val list = SortedListRequest.SortedList_Request.GoodsList()
        list.goodsId = intArrayOf(goods.goodsId)
        request.setCustom(list)
        request.setBeginPosition(0)
        request.setLimitSize(1)
        request.fieldsId = bkRankPopWinViewModel.columnParams

        val subscribe = RxRequest<SortedListRequest.SortedList_Request>().apply {
            setProtocolId("2100")
            setProtobufBody(request)
            setContentType("application/x-protobuf-v3")
        }
        compose(
                requestBusiness(subscribe)
                        .observeOn(Schedulers.computation())
                        .flatMap(GoodsListMapper())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ResponseSubscriber<List<Goods>>() {
                            override fun onError(e: Throwable?) {
                                super.onError(e)
                            }

                            override fun onNext(list: List<Goods>?) {
                                if (list != null) {
                                    // A reply for a goods other than the requested one is dropped.
                                    // This keeps an older reply from replacing the pop-window of a
                                    // goods chosen later.
                                    if (popWinListener != null && !ArrayUtils.isEmptyList(list)) {
                                        //判断pop数据的一致性
                                        if (goods.goodsId == list[0].goodsId) {
                                            popWinListener!!.onGoodsSelected(list)
                                        }
                                    }
                                }
                            }
                        })
        )
    }

    /**
     * Only stores the index. The nav highlight changes and a new request is sent only when
     * selectTab is called.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun setPopWinListener(ll: BkRankPopWinListener?) {
        popWinListener = ll
    }

    fun setClickListener(ll: BkRankClickListener) {
        clickListener = ll
    }

    fun setChangeTitleListener(ll: StringResultListener) {
        changeTitleListener = ll
    }

    fun setGoodsListListener(ll: BkRankGoodsListListener?) {
        goodsListListener = ll
    }

    fun setSortIdSynListener(sortIdSynListener: SortSyncListener) {
        this.sortIdSynListener = sortIdSynListener
    }

    /**
     * Marks pos as selected in the nav grid, resets sort and header state for that tab, and
     * reloads the ranking. If pos matches no NavItem, the reset is skipped but the reload still
     * happens.
     */
    fun selectTab(pos: Int) {
        // Delegates the highlight change to NavItem.select before the reset loop runs.
        NavItem.select(navAdapter as DataProvider?, pos)

        var i = -1
        for (`object` in navAdapter!!.datas!!) {
            i += 1
            // Skips every entry except the NavItem at index pos, so the reset below runs at most
            // once.
            if ((`object` as? NavItem) == null || i != pos) {
                continue
            }
            // The new tab sorts on the first displayed column again.
            this@BkRankLandVm.sortField = currentFields[0]
            selectedIndex = pos


            //切换tab恢复标题名称
            headerName = "名称"
            (headLeftCells.get())!![0].args = arrayOf<Any>(CellHeader.HeaderParam(headerName, false))
            // Overwrites the name header cell's arguments in place and notifies observers. This
            // needs buildHeaders to have filled headLeftCells first.
            headLeftCells.notifyChange()
            if (changeTitleListener != null)
                changeTitleListener!!.onResult(headerName)


            // Makes the next request include the "长列表" template again, so the full list is
            // reloaded for the new tab.
            longGoodsListHelper?.hasMore = true
            break
        }
        navAdapter!!.notifyDataChanged()

        // Always reloads, including when pos matched no tab.
        requestRankList(pageOffset)
    }

    /**
     * 请求排行数据
     */
    fun requestRankListData(longGoodsListHelper: SortedListQuery, request: RankListRequest.RankList_Request) {
        // Sends the batched ranking request. On the main thread the reply replaces the full list
        // and/or overwrites one range of rows in the current adapter.
        val subscribe = RxRequest<RankListRequest.RankList_Request>().apply {
            setProtocolId("2600")
            setProtobufBody(request)
            setContentType("application/x-protobuf-v3")
        }
        compose(
                requestBusiness(subscribe)
                        .observeOn(Schedulers.computation())
                        .flatMap(ProtoResponseMapper(RankListResponse.RankList_Response::class.java))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                            override fun onNext(reqs: RxRequest<RankListResponse.RankList_Response>?) {
                                // Set before the null check, so loading ends even when the reply
                                // is null.
                                loadingState.set(64)
                                if (reqs != null) {
                                    val help = longGoodsListHelper
                                    val result = reqs.result
                                    val dataMap = RankListConverter().convertRankList(result)
                                    // When both templates came back, the range reply is the second
                                    // entry, matching the order built in requestRankList.
                                    // Otherwise it is the only entry.
                                    val beginPosition = result.rankListResponse[if (dataMap.size > 1) 1 else 0].templateRankResponse.requestParams.beginPosition
                                    // help.sortOrder holds the begin position of the latest
                                    // request, so a reply for an older page is ignored.
                                    if (beginPosition == help.sortOrder) {
                                        if (dataMap.containsKey("长列表")) {
                                            // Once the full list has arrived, later requests skip
                                            // the template and only send the range.
                                            help.hasMore = false
                                            (contentAdapter.get() as PlusCellAdapter).items.clear()
                                            for (g in dataMap["长列表"]!!) {
                                                (contentAdapter.get() as PlusCellAdapter).items.add(g)
                                            }
                                        }

                                        if (dataMap.containsKey("区间列表")) {
                                            // Measured after any full-list replacement, so in a
                                            // combined reply the range rows overwrite the freshly
                                            // loaded list.
                                            val contentOldSize = (contentAdapter.get() as PlusCellAdapter).items.size
                                            val currSize = dataMap["区间列表"]!!.size
                                            val max = beginPosition + currSize
                                            if (beginPosition < max) {
                                                var i = beginPosition
                                                while (i < max) {
                                                    // Rows are only overwritten, never appended. For a
                                                    // begin of 40 with 30 rows, items 40 to 69 are
                                                    // replaced; if the list is only 50 long, only 40 to
                                                    // 49 are.
                                                    if (i < contentOldSize && i - beginPosition >= 0 && i - beginPosition < currSize) {
                                                        (contentAdapter.get() as PlusCellAdapter).items[i] = dataMap["区间列表"]!![i - beginPosition]
                                                    }
                                                    ++i
                                                }
                                            }
                                        }
                                        (contentAdapter.get() as PlusCellAdapter).notifyDataSetChanged()
                                    }
                                }
                            }

                            // Ends loading on failure as well.
                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                loadingState.set(64)
                            }
                        })
        )
    }


    /**
     * Index 0 maps to hot, 1 to industry, 2 to concept, and anything else to region. The four
     * class types are only set by requestRankList, so before its first call this throws on the
     * null.
     */
    fun getClassType(index: Int): SortedListRequest.SortedList_Request.ClassTypeList.ClassType {
        var classType: SortedListRequest.SortedList_Request.ClassTypeList.ClassType? = null
        when (index) {
            0 -> classType = hotClassType
            1 -> classType = industryClassType
            2 -> classType = conceptClassType
            else -> classType = regionClassType
        }
        return classType!!
    }

    /**
     * Builds the "长列表" template request: only CODE ids, from position 0, up to 3000 rows, filtered
     * by the same group and class types as the range request.
     */
    fun getTemplateRequest(longGoodsListHelper: SortedListQuery): RankListRequest.RankList_Request.Request {
        val request = RankListRequest.RankList_Request.Request()
        val sortedListRequest = SortedListRequest.SortedList_Request()
        sortedListRequest.fieldsId = intArrayOf(Field.CODE.param)
        // offset holds the copied sortOrder: 0 sends no sort option, 1 sorts ascending, and -1
        // (the default) sorts descending on sortField.
        if (longGoodsListHelper.offset != 0) {
            val sort = SortedListRequest.SortedList_Request.SortOptions()
            sort.setSortAsce(longGoodsListHelper.offset == 1)
            sort.sortField = longGoodsListHelper.sortField.param
            sortedListRequest.sortOption = sort
        }
        sortedListRequest.beginPosition = 0
        sortedListRequest.limitSize = 3000
        if (longGoodsListHelper.groupInfo != null) {
            sortedListRequest.setGroup(longGoodsListHelper.groupInfo)
        }
        if (longGoodsListHelper.classTypes != null) {
            val classTypeList = SortedListRequest.SortedList_Request.ClassTypeList()
            classTypeList.exchangeCategory = longGoodsListHelper.classTypes
            sortedListRequest.setSystem(classTypeList)
        }
        // A non-zero pageIndex is sent as the goods field. Zero leaves it unset.
        if (longGoodsListHelper.pageIndex != 0)
            sortedListRequest.goods = longGoodsListHelper.pageIndex


        request.templateRankRequest = sortedListRequest
        request.templateName = "长列表"
        return request
    }

    /**
     * Builds the "区间列表" range request that carries every field id in exchanges for one slice of
     * the list.
     */
    fun getRankRequest(longGoodsListHelper: SortedListQuery): RankListRequest.RankList_Request.Request {
        val request = RankListRequest.RankList_Request.Request()
        val sortedListRequest = SortedListRequest.SortedList_Request()
        sortedListRequest.fieldsId = longGoodsListHelper.exchanges
        if (longGoodsListHelper.offset != 0) {
            val sort = SortedListRequest.SortedList_Request.SortOptions()
            sort.setSortAsce(longGoodsListHelper.offset == 1)
            sort.sortField = longGoodsListHelper.sortField.param
            sortedListRequest.sortOption = sort
        }
        // sortOrder holds the page offset copied in requestRankList, so the slice starts there.
        // requestRankListData checks the reply's begin position against the same value.
        sortedListRequest.beginPosition = longGoodsListHelper.sortOrder
        // The slice length comes from itemHeight.
        sortedListRequest.limitSize = longGoodsListHelper.itemHeight
        if (longGoodsListHelper.groupInfo != null) {
            sortedListRequest.setGroup(longGoodsListHelper.groupInfo)
        }

        if (longGoodsListHelper.classTypes != null) {
            val classTypeList = SortedListRequest.SortedList_Request.ClassTypeList()
            classTypeList.exchangeCategory = longGoodsListHelper.classTypes
            sortedListRequest.setSystem(classTypeList)

        }
        if (longGoodsListHelper.pageIndex != 0)
            sortedListRequest.goods = longGoodsListHelper.pageIndex


        request.templateRankRequest = sortedListRequest
        request.templateName = "区间列表"
        return request
    }


    companion object {

        /**
         * Tab indexes shared by the click logger and applyArgs. Their order matches the nav items
         * added in initNavItems.
         */
        private val TAB_HOT = 0
        private val TAB_INDUSTRY = 1
        private val TAB_CONCEPT = 2
        private val EXTRA_FROM_ALL_BK = "from_all_bk"
        private val EXTRA_CLASS_TYPE = "classType"

        /**
         * Bundle key for the starting tab. applyArgs only uses its value when it is a string of
         * digits.
         */
        val EXTRA_BKRANK_ID = "bkrankId"
    }

    /**
     * Every nav item uses the same layout, whatever its view type or data.
     */
    class LeftNavAdapter : DataProvider() {
        override fun getLayout(viewType: Int, data: Any?): Int {
            return R.layout.bkranklandleftitem
        }

    }
}
