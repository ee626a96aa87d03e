/*
 * Backs a Hong Kong market ranking list: five nav tabs each pick one exchange/category class type,
 * and loadOffset turns the current tab, sort and scroll offset into one protobuf rank-list
 * request. While hasMore is set (after construction or any selectNav), the request also carries
 * the full ordered long list, which replaces the adapter's rows and clears hasMore, so later loads
 * send only the region request that refreshes a window of rows in place. Replies are parsed on a
 * computation thread, applied on the main thread, and then stamp updateTime. Header and cell specs
 * are built once at construction from the shared fields array.
 */
package cn.galvizo.level2.main.marketnew.vmland

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.util.Log

import app.binding.DataProvider

import cn.galvizo.codetable.DbManager
import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.CellSpec
import cn.galvizo.hvscroll.cell.CellFs
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.main.market.classtype.PMClassTypes
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper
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
import cn.galvizo.analytics.UBLogger

import data.DataUtils
import data.Field
import data.Goods

import json.ProtoResponseMapper

import java.util.ArrayList

import nano.RankListRequest
import nano.RankListResponse
import nano.SortedListRequest

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HKLandVM(application: Application) : BaseViewModel(application) {
    private var listener: OnItemChangedListener? = null
    private var mainBoard = true
    /**
     * Scroll start row passed to the last loadOffset; non-HK tabs begin their region request here,
     * and replies are matched against it before being applied.
     */
    var offset = 0
    /**
     * Sort direction: 0 sends no sort option, 1 means ascending and any other value descending, so
     * the initial -1 sorts descending by sortField.
     */
    var sortOrder = -1
    private var selectedNav = 0
    var navPosition = 0
    private var selectedTab = 0
    private var loading = false

    /**
     * Set to 64 after every reply, whether it succeeds or fails.
     */
    val stateFlags = ObservableIntX()
    val updateTime = MutableLiveData<Long>()
    val adapter = ObservableField<GoodRecyclerAdapter>()
    /**
     * Query state reused by every loadOffset; its hasMore flag decides whether the long list is
     * requested again.
     */
    var longGoodsHelper: SortedListQuery? = null
        private set
    /**
     * initColumns swaps this for the same-param entry of fields, so it matches a column's Field
     * instance.
     */
    var sortField = Field.ZF
    var navAdapter: DataProvider = HKLandNavProvider()
        private set

    //表头控件
    val nameHeaders = ObservableField<ArrayList<CellSpec>>()
    val fieldHeaders = ObservableField<ArrayList<CellSpec>>()

    val pinnedRow = ObservableField<ArrayList<CellSpec>>()
    val dataCells = ObservableField<ArrayList<CellSpec>>()

    init {
        init()
    }

    private fun attachItemClick() {
        // The click listener reads the adapter's current items at click time, so it sees rows
        // replaced by later replies; it is reattached after each applied reply.
        val itemAdapter = adapter.get()!!
        itemAdapter.setOnItemClickListener { pos ->
            val items = adapter.get()!!.items
            val item = items[pos]
            if (item is Goods) {
                // The name looked up here is only used for the analytics event; a missing row just
                // skips logging.
                val bean = DbManager.getInstance().sqLiteDBHelper.queryGoods(item.goodsId)
                if (null != bean) UBLogger.logEventWithAttr("hongkongfrag_quote", bean.goodsName.get())
                // The routed page gets a window of goods around pos; when the window is smaller
                // than the full list, currentIndex is half its size, e.g. a 21-item window from
                // 100 rows gives 10, otherwise the clicked position itself.
                val goods = ListWindowHelper().getWindow(items, pos)
                AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.getGoodsIds(goods))
                        .withParams("currentIndex", if (goods.size != items.size) goods.size / 2 else pos).open()
            }
        }
    }

    private fun requestRankList(intuitiveMetal: SortedListQuery,
                                request: RankListRequest.RankList_Request) {
        // Sends the combined request as protocol 2600 with a protobuf body; the mapper decodes the
        // reply on a computation thread before it moves to the main thread.
        val request1 = RxRequest<RankListResponse.RankList_Response>()
        request1.setProtocolId("2600")
        request1.setProtobufBody(request)
        request1.setContentType("application/x-protobuf-v3")
        val o = requestBusiness(request1).observeOn(Schedulers.computation())
                .flatMap(ProtoResponseMapper(RankListResponse.RankList_Response::class.java)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                    override fun onNext(rankListResponseRequest: RxRequest<RankListResponse.RankList_Response>) {
                        stateFlags.set(64)
                        val response = rankListResponseRequest.result
                        val typeGoodsMap = RankListConverter().convertRankList(response)
                        // A long-list section means this reply answers the first load: hasMore is
                        // cleared so later loads send only the region request, and the adapter's
                        // rows are replaced with the new full ordering.
                        if (typeGoodsMap.containsKey("长列表")) {
                            intuitiveMetal.hasMore = false
                            adapter.get()!!.items.clear()
                            adapter.get()!!.notifyDataSetChanged()
                            val list = typeGoodsMap["长列表"]!!
                            for (item in list) {
                                val itemAdapter = adapter.get()!!
                                itemAdapter.items.add(item)
                            }
                        }

                        // 区间列表
                        val region = response.rankListResponse[if (typeGoodsMap.size >= 2) 1 else 0].templateRankResponse
                        val filledBeginPosition = region.requestParams.beginPosition
                        // Only a reply whose region starts where the current region request starts
                        // is applied, so replies for an older scroll position are dropped. For tabs
                        // where the region request always starts at 0, that position is 0.
                        val classTypes = intuitiveMetal.classTypes
                        val expectedBegin = if (null != classTypes && classTypes.size == 1 &&
                                isHkStock(classTypes[0].exchange, classTypes[0].category)) 0 else offset
                        if (filledBeginPosition == expectedBegin) {
                            if (typeGoodsMap.containsKey("区间列表")) {
                                val size = adapter.get()!!.items.size

                                val beginValue = typeGoodsMap["区间列表"]!!
                                val limitSize = beginValue.size
                                // Overwrites rows in place starting at the region's begin
                                // position, skipping any past the current list end; e.g. begin 30,
                                // 15 items, 40 rows writes rows 30 to 39 from items 0 to 9.
                                for (i in filledBeginPosition until filledBeginPosition + limitSize) {
                                    if (i < size) {
                                        val j = i - filledBeginPosition
                                        if (j in 0 until limitSize) {
                                            adapter.get()!!.items[i] = beginValue[j]
                                        }
                                    }
                                }
                            }
                            adapter.get()!!.notifyDataSetChanged()
                            attachItemClick()
                        }
                        // Posted for every reply, including ones dropped by the begin-position
                        // check.
                        updateTime.postValue(System.currentTimeMillis())
                    }

                    override fun onError(e: Throwable) {
                        // Failures only reset the state flag; the adapter keeps its previous rows.
                        super.onError(e)
                        stateFlags.set(64)
                    }
                })
        compose(o)
    }

    val isMainBoard: Boolean
        get() = mainBoard


    /**
     * Fills every column param, then NAME, CODE, CLOSE and -9 in the four slots after them;
     * columnCount must be at least fields.size + 4, as loadOffset passes, or the writes overflow
     * the array.
     */
    private fun buildFieldIds(columnCount: Int): IntArray {
        val ids = IntArray(columnCount)
        for (i in fields.indices) {
            ids[i] = fields[i].param
        }
        ids[fields.size + 0] = Field.NAME.param
        ids[fields.size + 1] = Field.CODE.param
        ids[fields.size + 2] = Field.CLOSE.param
        ids[fields.size + 3] = -9
        return ids
    }

    /**
     * The adapter must be set before initColumns and any request, since reply handling and click
     * handling read it with a non-null assertion.
     */
    private fun init() {
        initNavItems()
        adapter.set(GoodRecyclerAdapter(getApplication()))
        initColumns()
        longGoodsHelper = SortedListQuery()
        longGoodsHelper!!.hasMore = true
    }

    private fun buildLongListRequest(query: SortedListQuery): RankListRequest.RankList_Request.Request {
        val request = RankListRequest.RankList_Request.Request()
        val rankRequest = SortedListRequest.SortedList_Request()
        // The long list asks only for CODE, enough to fix row order; values come from region
        // requests.
        rankRequest.fieldsId = intArrayOf(Field.CODE.param)
        // Uses this view model's sortOrder and sortField directly, the same values loadOffset
        // copies into the query for the region request.
        if (sortOrder != 0) {
            val option = SortedListRequest.SortedList_Request.SortOptions()
            option.sortAsce = sortOrder == 1
            option.sortField = sortField.param
            rankRequest.sortOption = option
        }
        rankRequest.beginPosition = 0

        val hasClassType = null != query.classTypes && query.classTypes.size == 1
        val classType = query.classTypes
        // A single HK class type gets a 20-row list, any other selection up to 3000 rows.
        if (hasClassType && isHkStock(classType[0].exchange, classType[0].category)) rankRequest.limitSize = 20
        else rankRequest.limitSize = 3000

        if (null != query.groupInfo) rankRequest.group = query.groupInfo
        if (null != query.classTypes) {
            val system = SortedListRequest.SortedList_Request.ClassTypeList()
            system.exchangeCategory = query.classTypes
            rankRequest.system = system
        }
        // Zero means no goods filter is sent.
        if (0 != query.pageIndex) rankRequest.goods = query.pageIndex
        request.templateRankRequest = rankRequest
        request.templateName = "长列表"
        return request
    }

    /**
     * Each element must be non-null; buildClassTypes fills its single slot only for tabs 0 to 4.
     */
    private fun toClassTypeParams(classTypes: Array<SortedListRequest.SortedList_Request.ClassTypeList.ClassType?>): ArrayList<PMClassTypes.Params> {
        val list = ArrayList<PMClassTypes.Params>()
        var params: PMClassTypes.Params
        for (classType in classTypes) {
            params = PMClassTypes.Params()
            params.exchange = classType!!.exchange
            params.category = classType.category
            list.add(params)
        }
        return list
    }

    private fun buildRegionRequest(query: SortedListQuery): RankListRequest.RankList_Request.Request {
        val request = RankListRequest.RankList_Request.Request()
        val rankRequest = SortedListRequest.SortedList_Request()
        // exchanges holds the column ids from buildFieldIds, so the region request asks for every
        // displayed field.
        rankRequest.fieldsId = query.exchanges

        // loadOffset stores sortOrder in query.offset, so 0 sends no sort option and 1 sorts
        // ascending.
        if (0 != query.offset) {
            val option = SortedListRequest.SortedList_Request.SortOptions()
            option.sortAsce = 1 == query.offset
            option.sortField = query.sortField.param
            rankRequest.sortOption = option
        }

        val hasClassType = null != query.classTypes && query.classTypes.size == 1

        val classTypes = query.classTypes
        // HK tabs always read rows 0 to 19, matching the 20-row long list; other tabs read 15 rows
        // from the scroll offset.
        if (hasClassType && isHkStock(classTypes[0].exchange, classTypes[0].category)) {
            rankRequest.beginPosition = 0
            rankRequest.limitSize = 20
        } else {
            rankRequest.beginPosition = offset
            rankRequest.limitSize = 15
        }

        if (null != query.groupInfo) rankRequest.group = query.groupInfo
        if (null != classTypes) {
            val system = SortedListRequest.SortedList_Request.ClassTypeList()
            system.exchangeCategory = classTypes
            rankRequest.system = system
        }
        if (0 != query.pageIndex) rankRequest.goods = query.pageIndex
        request.templateRankRequest = rankRequest
        request.templateName = "区间列表"
        return request
    }

    /**
     * Returns a one-slot array holding the class type for selectedTab; any other tab leaves the
     * slot null.
     */
    private fun buildClassTypes(): Array<SortedListRequest.SortedList_Request.ClassTypeList.ClassType?> {
        val classTypes = arrayOfNulls<SortedListRequest.SortedList_Request.ClassTypeList.ClassType>(1)
        when (selectedTab) {
            0 -> {
                classTypes[0] = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
                classTypes[0]!!.exchange = 5
                classTypes[0]!!.category = 1L
            }
            1 -> {
                classTypes[0] = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
                classTypes[0]!!.exchange = 0
                classTypes[0]!!.category = 262144L
            }
            2 -> {
                classTypes[0] = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
                classTypes[0]!!.exchange = 1
                classTypes[0]!!.category = 134217728L
            }
            3 -> {
                classTypes[0] = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
                classTypes[0]!!.exchange = 5
                classTypes[0]!!.category = 4L
            }
            4 -> {
                classTypes[0] = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
                classTypes[0]!!.exchange = 5
                classTypes[0]!!.category = 8L
            }
        }
        return classTypes
    }

    private fun initColumns() {
        val nameList = ArrayList<CellSpec>()
        val functionList = ArrayList<CellSpec>()
        val stickyList = ArrayList<CellSpec>()
        val list = ArrayList<CellSpec>()
        // Splits the screen width, less a scaled fixed margin, into seven columns; e.g. 1080 px
        // minus 200 px gives 880 / 7, about 125.7 px each.
        val columnWidth = (DisplayUtil.getInstance().screenWidth() - Theme.getDimm(R.dimen.px200) * Theme.UI_SCALE.get()) / 7f
        // Adding 0f / 7f leaves this equal to columnWidth.
        val nameColumnWidth = columnWidth + 0f / 7f

        // The pinned part of each row holds a name/id cell and the first field, matching the two
        // name headers below.
        stickyList.add(CellSpec(null,
                CellNameId::class.java, nameColumnWidth))
        stickyList.add(CellSpec(
                fields[0], CellText::class.java, nameColumnWidth))

        nameList.add(
                CellSpec(Field.NAME, CellHeader::class.java, nameColumnWidth, *arrayOf<Any>(CellHeader.HeaderParam("名称", false)))
        )
        nameList.add(CellSpec(
                fields[0],
                CellHeader::class.java, nameColumnWidth)
        )

        //分时
        functionList.add(
                CellSpec(Field.FSCHART, CellHeader::class.java, columnWidth, *arrayOf(CellHeader.HeaderParam("", false)))
        )
        // The scrolling cells start with an intraday chart cell, then fields from index 1 on, in
        // the same order as functionList's headers.
        list.add(CellSpec(Field.FSCHART, CellFs::class.java, columnWidth)
        )
        for (i in 1 until fields.size) {
            list.add(CellSpec(fields[i], CellText::class.java, columnWidth))
            functionList.add(CellSpec(fields[i], CellHeader::class.java, columnWidth))
        }
        nameHeaders.set(nameList)
        fieldHeaders.set(functionList)
        pinnedRow.set(stickyList)
        dataCells.set(list)
        // Notifies the listener, if one is set, for each column whose param equals the sort
        // field's.
        for (i in fields.indices) {
            if (sortField.param == (fields[i].param)) {
                sortField = fields[i]
                listener?.dataChanged()
            }
        }
    }


    /**
     * True when DataUtils classes the pair as any one of its three HK checks; these tabs use fixed
     * 20-row windows from position 0.
     */
    private fun isHkStock(exchange: Int, category: Long): Boolean {
        return (DataUtils.isHKZB(exchange, category) || DataUtils.isAH(exchange, category)) || DataUtils.isHKSH(exchange, category)
    }

    /**
     * Entry point for each load or scroll; call selectNav first to pick the tab, since the class
     * type comes from selectedTab.
     */
    fun loadOffset(offset: Int) {
        this.offset = offset
        Log.d("hkm", "offest$offset")
        val intuitiveMetal = longGoodsHelper
        // query.offset receives the sort direction and query.sortOrder the scroll offset;
        // buildRegionRequest reads query.offset as the direction.
        intuitiveMetal!!.offset = sortOrder
        intuitiveMetal.sortField = sortField
        intuitiveMetal.sortOrder = offset

        val classTypes = buildClassTypes()
        val classTypeList = toClassTypeParams(classTypes)

        if (!ArrayUtils.isEmptyList(classTypeList)) {
            val classTypesArr = arrayOfNulls<SortedListRequest.SortedList_Request.ClassTypeList.ClassType>(classTypeList.size)
            var params: PMClassTypes.Params
            for (i in classTypeList.indices) {
                params = classTypeList[i]
                val classType = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
                classType.exchange = params.exchange
                classType.category = params.category
                classTypesArr[i] = classType
            }
            intuitiveMetal.classTypes = classTypesArr
        }
        // 12 fields plus four extra ids gives 16 column ids.
        intuitiveMetal.exchanges = buildFieldIds(fields.size + 4)

        val request = RankListRequest.RankList_Request()
        // With hasMore the long-list request goes first and the region request second; otherwise
        // the region request is first.
        request.rankListRequest = arrayOfNulls(if (intuitiveMetal.hasMore) 3 else 2)
        if (intuitiveMetal.hasMore) {
            request.rankListRequest[0] = buildLongListRequest(intuitiveMetal)
            request.rankListRequest[1] = buildRegionRequest(intuitiveMetal)
        } else {
            request.rankListRequest[0] = buildRegionRequest(intuitiveMetal)
        }
        requestRankList(intuitiveMetal, request)
    }

    /**
     * Marks only the tapped item selected and sets hasMore, so the next loadOffset refetches the
     * long list for the new tab.
     */
    fun selectNav(pos: Int) {
        navPosition = pos
        var selected: NavItem? = null
        val itemCount = navAdapter.datas.size
        for (i in 0 until itemCount) {
            val item = navAdapter.datas[i] as NavItem
            if (pos == i) {
                UBLogger.logEventWithAttr("hongkongfrag_subtitle", item.name)
                item.isSelect = 1
                selectedNav = i
                longGoodsHelper!!.hasMore = true
                selected = item
            } else item.isSelect = 0
        }
        // selectedTab follows the nav position one to one and drives buildClassTypes.
        selectedTab = pos
        navAdapter.notifyDataChanged()
        loading = false
        if (null != selected) {
            // mainBoard is true only for the 主板, AH股 and 港股通 tabs.
            mainBoard = selected.name == "主板" || selected.name == "AH股" || selected.name == "港股通"
        }
    }

    interface OnItemChangedListener {
        fun dataChanged()

    }

    /**
     * Rebuilds the five tabs in the order buildClassTypes expects, 0 to 4, marking the one at
     * selectedNav as selected.
     */
    private fun initNavItems() {
        val colorGetter = NavItem.ColorGetter {
            return@ColorGetter(textColors)
        }
        val iconGetter = NavItem.IconGetter {
            return@IconGetter(tabIcons)
        }
        navAdapter.datas.clear()
        val items = arrayOf(
                NavItem("主板").isSelect(if (selectedNav == 0) 1 else 0).icon(iconGetter).color(colorGetter),
                NavItem("沪股通").isSelect(if (selectedNav == 1) 1 else 0).icon(iconGetter).color(colorGetter),
                NavItem("深股通").isSelect(if (selectedNav == 2) 1 else 0).icon(iconGetter).color(colorGetter),
                NavItem("AH股").isSelect(if (selectedNav == 3) 1 else 0).icon(iconGetter).color(colorGetter),
                NavItem("港股通").isSelect(if (selectedNav == 4) 1 else 0).icon(iconGetter).color(colorGetter)
        )
        navAdapter.datas.addAll(items.toList())

        navAdapter.notifyDataChanged()
    }

    companion object {
        private val fields = arrayOf(Field.PRICE, Field.ZF, Field.ZD, Field.HS, Field.ZS, Field.ZJE, Field.ZLJM,
                Field.LB, Field.ZHENFU, Field.ZHANGSU,
                Field.ZF5, Field.HS5)
        /**
         * Both arrays are rebuilt from Theme on every access, so the getters pick up current theme
         * values.
         */
        private val textColors: IntArray
            get() = intArrayOf(Theme.T1, Theme.C7)
        private val tabIcons: IntArray
            get() =
                intArrayOf(Theme.shape_round_none, Theme.zl_tab2_selected)

    }

    /**
     * Every nav item uses the same rankland_left layout.
     */
    class HKLandNavProvider : DataProvider() {
        override fun getLayout(i: Int, data: Any): Int {
            return R.layout.rankland_left
        }
    }
}
