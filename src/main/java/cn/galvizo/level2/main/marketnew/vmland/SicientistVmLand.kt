/*
 * Backs a landscape ranking screen with six tabs. Each tab chooses a column set, from which the
 * view model builds header and body cell specs for a table that scrolls sideways with a fixed left
 * part. loadPage fills a SortedListQuery and packs one or two protobuf requests into a single
 * rank-list call: a 3000-row "长列表" of codes from position 0, and a "区间列表" holding the visible
 * fields from the current offset. RankListSubscriber applies only responses whose begin position
 * matches the query's current sortOrder. It replaces the adapter rows from the long list, then
 * overwrites the slice covered by the section list.
 */
package cn.galvizo.level2.main.marketnew.vmland

import android.app.Application
import android.databinding.ObservableField
import android.support.v7.widget.LinearLayoutManager

import app.binding.DataProvider
import app.ui.recycler.RecyclerItemAdapter

import cn.galvizo.codetable.DbManager
import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.CellSpec
import cn.galvizo.hvscroll.cell.CellFs
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.main.market.classtype.PMClassTypes
import cn.galvizo.level2.main.marketnew.callback.SortSyncListener
import cn.galvizo.level2.main.marketnew.columns.ColumnFieldSets
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper
import cn.galvizo.level2.main.rankparams.SortedListQuery
import cn.galvizo.level2.net.ResponseSubscriber
import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.level2.util.GoodsIdUtil
import cn.galvizo.level2.util.RankListConverter
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger

import cn.galvizo.sky.libs.network.RxRequest
import data.Field
import data.Goods
import json.ProtoResponseMapper

import nano.RankListRequest.RankList_Request
import nano.RankListRequest.RankList_Request.Request
import nano.RankListResponse.RankList_Response
import nano.SortedListRequest.SortedList_Request
import nano.SortedListRequest.SortedList_Request.ClassTypeList
import nano.SortedListRequest.SortedList_Request.ClassTypeList.ClassType
import nano.SortedListRequest.SortedList_Request.SortOptions

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SicientistVmLand : BaseViewModel {

    /**
     * Start position passed to reloadAt whenever a tab is selected.
     */
    var pageOffset: Int = 0

    /**
     * 排行数据加载完成回调
     */
    var loadCallback: (() -> Unit)? = null

    /**
     * Notified from rebuildColumns each time sortField is matched to a column of the active set.
     */
    var sortIdSyncListener: SortSyncListener? = null
        private set

    fun setSortIdSynListener(sortIdSynListener: SortSyncListener) {
        this.sortIdSyncListener = sortIdSynListener
    }

    /**
     * Index of the tab last passed to selectTab; it only changes there.
     */
    var selectedPos: Int = 0
        private set

    /**
     * The four observable lists below are replaced together in rebuildColumns, so header and body
     * cells stay aligned column for column.
     */
    val fixedHeaderData: ObservableField<ArrayList<CellSpec>> = ObservableField()
    val scrollHeaderData: ObservableField<ArrayList<CellSpec>> = ObservableField()

    val leftColumnData: ObservableField<ArrayList<CellSpec>> = ObservableField()

    val scrollBodyData: ObservableField<ArrayList<CellSpec>> = ObservableField()

    /**
     * Column set of the active tab; index 0 goes to the fixed left column and the rest to the
     * scrolling part.
     */
    private var columnFields: Array<Field> = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZF")
    var sortField: Field = Field.ZF
    /**
     * Copied into the query's offset: 0 sends no sort option, 1 sorts ascending and any other
     * non-zero value sorts descending, so the default -1 gives a descending sort.
     */
    var sortMode = -1 //当前排序方式
    private var firstColumnTitle = "名称"

    /**
     * Holds the six NavItem tabs created by initNavItems.
     */
    val navAdapter: NavAdapter = NavAdapter()

    /**
     * Query state shared by loadPage, the two request builders and the subscriber; loadPage
     * returns early if it is null.
     */
    var longGoodsListHelper: SortedListQuery? = SortedListQuery()
        private set

    var goodsAdapter: GoodRecyclerAdapter? = null
        private set

    /**
     * hasMore starts true, so the first load also asks for the long list that fills the adapter
     * rows.
     */
    constructor(application: Application) : super(application) {
        longGoodsListHelper!!.hasMore = true
        goodsAdapter = GoodRecyclerAdapter(application)
    }

    /**
     * Marks the tab at pos and clears the others; pos values outside 0..5 keep the previous column
     * set.
     */
    fun selectTab(pos: Int, resetSort: Boolean) {

        this.selectedPos = pos

        navAdapter.datas.forEachIndexed { index, item ->
            item as NavItem
            if (index == pos) {

                UBLogger.logEventWithAttr("hsfrag_lefttitle", item.name)

                item.isSelect = 1
                // The title is reset for each selection before the columns are rebuilt.
                firstColumnTitle = "名称"
                //列设置
                when (pos) {
                    0 -> {
                        columnFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZF")
                    }
                    1 -> {
                        columnFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZSF")
                    }
                    2 -> {
                        columnFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsJl")
                    }
                    3 -> {
                        columnFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsHsl")
                    }
                    4 -> {
                        columnFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsCje")
                    }
                    5 -> {
                        columnFields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZfb")
                    }
                }
                // Sorts by the second column, the first scrolling one, so every set must have at
                // least two fields.
                if (resetSort) {
                    sortField = columnFields[1]
                }
                rebuildColumns()
                // A new tab needs a fresh long list, so the next request includes both lists.
                longGoodsListHelper?.hasMore = true
            } else {
                item.isSelect = 0
            }

            // Notify and reload run inside the loop body, once for each tab item.
            navAdapter.notifyDataChanged()
            reloadAt(pageOffset)
        }

    }

    /**
     * Sends the combined request under protocol 2600 as protobuf. The reply is parsed on the
     * computation scheduler and delivered to RankListSubscriber on the main thread.
     */
    fun requestRankList(request: RankList_Request) {
        val rxRequest = RxRequest<RankList_Response>()
        rxRequest.protocolId = "2600"
        rxRequest.setProtobufBody(request)
        rxRequest.contentType = "application/x-protobuf-v3"
        compose(
            requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(ProtoResponseMapper(RankList_Response::class.java))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RankListSubscriber())
        )
    }

    /**
     * Receives the parsed rank-list reply and merges it into goodsAdapter items.
     */
    inner class RankListSubscriber : ResponseSubscriber<RxRequest<RankList_Response>>() {

        override fun onNext(rxRequest: RxRequest<RankList_Response>?) {
            if (rxRequest == null) return
            val result = rxRequest.getResult()
            val rankListMap = RankListConverter().convertRankList(result)
            // With both lists in the reply, entry 1 is the section list, which carries the
            // requested begin position; with one list, entry 0 is read.
            val rankIndex = if (rankListMap.size <= 1) 0 else 1
            val reqOffset = result.rankListResponse[rankIndex].templateRankResponse.requestParams.getBeginPosition()
            // Replies whose begin position differs from the query's current sortOrder are ignored,
            // so an older load cannot overwrite rows from a newer one.
            if (reqOffset == longGoodsListHelper!!.sortOrder) {
                // The long list replaces all rows and clears hasMore, so later loads ask only for
                // the section list until selectTab sets it again.
                if (rankListMap.containsKey("长列表")) {
                    longGoodsListHelper!!.hasMore = false
                    //有新增
                    goodsAdapter!!.items.clear()
                    val stockInfos = rankListMap["长列表"]
                    for (s: Any? in stockInfos!!) {
                        goodsAdapter!!.items.add(s)
                    }
                    bindItemClick()
                }
                // Copies the section rows into place. For example, with an offset of 40 and 20
                // rows back, items 40..59 are replaced. Indices at or past the current row count
                // are skipped, so this never grows the list.
                if (rankListMap.containsKey("区间列表")) {
                    val originalSize = goodsAdapter!!.items.size
                    val goods = rankListMap["区间列表"]
                    val newSize = goods!!.size
                    val requestStartIndex = reqOffset
                    val requestEndIndex = requestStartIndex + newSize
                    for (i in requestStartIndex until requestEndIndex) {
                        val targetIndex = i
                        val sourceIndex = i - requestStartIndex
                        if (targetIndex < originalSize && sourceIndex >= 0 && sourceIndex < newSize) {
                            goodsAdapter!!.items[targetIndex] = goods[sourceIndex]
                        }
                    }
                }
                // Runs only for accepted replies, and so does loadCallback.
                goodsAdapter!!.notifyDataSetChanged()
                loadCallback?.invoke()
            }
        }

        override fun onCompleted() {
            super.onCompleted()
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
        }
    }

    /**
     * fieldSize must be columnFields.size + 4. For example, with 6 columns, slots 0..5 hold the
     * column params and 6..9 hold NAME, CODE, CLOSE and -9; a smaller size throws on the trailing
     * writes.
     */
    fun buildFieldIds(fieldSize: Int): IntArray {
        val fieldIds = IntArray(fieldSize)
        var index = -1
        for (fieldId in columnFields) {
            fieldIds[++index] = fieldId.param
        }
        fieldIds[columnFields.size] = Field.NAME.param
        fieldIds[columnFields.size + 1] = Field.CODE.param
        fieldIds[columnFields.size + 2] = Field.CLOSE.param
        fieldIds[columnFields.size + 3] = -9
        return fieldIds
    }

    /**
     * 构建当前分类下长列表请求参数
     */
    fun buildLongListRequest(longGoodsListHelper: SortedListQuery): Request {

        // Asks only for CODE over up to 3000 rows from position 0; these rows become the full
        // adapter list that section replies later fill in.
        var request = Request()
        var sortedListRequest2 = SortedList_Request()
        sortedListRequest2.fieldsId = intArrayOf(Field.CODE.param)
        // Zero means unsorted, so no sort option is sent.
        if (longGoodsListHelper.offset != 0) {
            //升降序
            var sortOption3 = SortOptions()
            sortOption3.setSortAsce(longGoodsListHelper.offset == 1) //1升序 2降序
            sortOption3.setSortField(longGoodsListHelper.sortField.param)
            sortedListRequest2.sortOption = sortOption3
        }
        sortedListRequest2.setBeginPosition(0)
        // Group, class types and a non-zero pageIndex are added only when present, the same way as
        // in buildSectionListRequest.
        sortedListRequest2.setLimitSize(3000)
        val groupInfo = longGoodsListHelper.groupInfo
        if(groupInfo!=null){
            sortedListRequest2.setGroup(groupInfo)
        }
        if (longGoodsListHelper.classTypes != null) {

            var classTypeList = ClassTypeList()
            classTypeList.exchangeCategory = longGoodsListHelper.classTypes
            sortedListRequest2.setSystem(classTypeList)
        }
        val pageIndex = longGoodsListHelper.pageIndex
        if (pageIndex != 0) {
            sortedListRequest2.setGoods(pageIndex)
        }

        request.templateRankRequest = sortedListRequest2
        request.setTemplateName("长列表")
        return request
    }


    /**
     * 构建请求参数
     */
    fun buildSectionListRequest(longGoodsListHelper: SortedListQuery): Request {

        var request = Request()
        var sortedListRequest2 = SortedList_Request()
        // Uses the field ids that loadPage stored in exchanges, so loadPage must set them first.
        sortedListRequest2.fieldsId = longGoodsListHelper.exchanges
        if (longGoodsListHelper.offset != 0) {
            //升降序
            var sortOption3 = SortOptions()
            sortOption3.setSortAsce(longGoodsListHelper.offset == 1)
            sortOption3.setSortField(longGoodsListHelper.sortField.param)
            sortedListRequest2.sortOption = sortOption3
        }
        // Begins at sortOrder, which is the offset given to loadPage, and takes itemHeight rows;
        // the subscriber checks this begin position.
        sortedListRequest2.setBeginPosition(longGoodsListHelper.sortOrder)
        sortedListRequest2.setLimitSize(longGoodsListHelper.itemHeight)
        val groupInfo = longGoodsListHelper.groupInfo
        if(groupInfo!=null){
            sortedListRequest2.setGroup(groupInfo)
        }
        if (longGoodsListHelper.classTypes != null) {

            var classTypeList = ClassTypeList()
            classTypeList.exchangeCategory = longGoodsListHelper.classTypes
            sortedListRequest2.setSystem(classTypeList)
        }
        val pageIndex = longGoodsListHelper.pageIndex
        if (pageIndex != 0) {
            sortedListRequest2.setGoods(pageIndex)
        }

        request.templateRankRequest = sortedListRequest2
        request.setTemplateName("区间列表")
        return request
    }


    /**
     * 构建分类
     */
    fun buildClassTypes(): Array<ClassType> {
        // Always one class type, with exchange 0 and a fixed category value.
        var classType = ClassType()
        classType.setExchange(0)
        classType.setCategory(67108864L)
        return arrayOf(classType)
    }

    /**
     * Copies exchange and category of each ClassType into a PMClassTypes.Params, keeping order; an
     * empty array gives an empty list.
     */
    fun toClassTypeParams(classTypes: Array<ClassType>): ArrayList<PMClassTypes.Params> {
        val list = ArrayList<PMClassTypes.Params>()
        for (classType: ClassType in classTypes) {
            var params = PMClassTypes.Params()
            params.exchange = classType.getExchange()
            params.category = classType.getCategory()
            list.add(params)
        }
        return list
    }

    /**
     *[涨幅榜，涨速榜，净流榜，换手榜，金额榜，振幅榜]
     */
    fun initNavItems() {
        // Rebuilds the six tabs in the order shown in the KDoc, with only the first one selected.
        val colorGetter = NavColorGetter()
        val iconGetter = NavIconGetter()
        navAdapter.datas.clear()
        navAdapter.layoutManager = LinearLayoutManager(getApplication());
        navAdapter.datas.add(NavItem("涨幅榜").isSelect(1).icon(iconGetter).color(colorGetter))
        navAdapter.datas.add(NavItem("涨速榜").icon(iconGetter).color(colorGetter))
        navAdapter.datas.add(NavItem("净流榜").icon(iconGetter).color(colorGetter))
        navAdapter.datas.add(NavItem("换手榜").icon(iconGetter).color(colorGetter))
        navAdapter.datas.add(NavItem("金额榜").icon(iconGetter).color(colorGetter))
        navAdapter.datas.add(NavItem("振幅榜").icon(iconGetter).color(colorGetter))
        navAdapter.notifyDataChanged()
    }

    fun bindItemClick() {
        goodsAdapter!!.setOnItemClickListener(ItemClickListener())
    }

    /**
     * Opens the detail page for the tapped row and a window of rows around it.
     */
    inner class ItemClickListener : RecyclerItemAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) {

            val items = goodsAdapter!!.items
            // Rows that are not Goods are ignored.
            val goods = items[position] as? Goods ?: return

            // The database lookup supplies only the name for the analytics event.
            val stockInfo = DbManager.getInstance().sqLiteDBHelper.queryGoodById(goods.getGoodsId())
            UBLogger.logEventWithAttr("hsfragland_quote", stockInfo.getGoodsName())

            var result = ListWindowHelper().getWindow(items, position)
            // When the window is smaller than the whole list, the middle of the window is used as
            // the tapped row's index; for example, 21 rows gives index 10. Otherwise the tapped
            // position is used.
            val currentIndex = if (result.size != items.size)  result.size / 2 else position

           AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.toGoodIds(result))
                    .withParams("currentIndex", currentIndex).open()
        }
    }

    /**
     * 重新生成列内容
     */
    fun rebuildColumns() {

        // All cells share one width: the screen width, minus the scaled fixed column, split into
        // 7. For example, 1920 minus 200 gives 1720 / 7 ≈ 245.7.
        val screenWidth: Float = DisplayUtil.getInstance().screenWidth().toFloat()
        val fixedColumnWidth = Theme.getDimm(R.dimen.px200) * Theme.UI_SCALE.getScale()
        val cellWidth = (screenWidth - fixedColumnWidth) / (7)

        val fixedColumnHeader: ArrayList<CellSpec> = ArrayList<CellSpec>()
        val scrollHeader = ArrayList<CellSpec>()
        // 左侧cell，悬浮列
        val leftcell = ArrayList<CellSpec>()
        //右侧列
        val scrollBody = ArrayList<CellSpec>()

        // The left column holds the name/id cell plus the first field; its headers are NAME, with
        // firstColumnTitle, and that field.
        leftcell.add(CellSpec(null, CellNameId::class.java, cellWidth));
        val field = columnFields[0]
        leftcell.add(CellSpec(field, CellText::class.java, cellWidth));
        fixedColumnHeader.add(
                CellSpec(Field.NAME, CellHeader::class.java, cellWidth, *arrayOf<Any>(CellHeader.HeaderParam(firstColumnTitle, false)))
        );
        fixedColumnHeader.add(
                CellSpec(field, CellHeader::class.java, cellWidth)
        );
        // The intraday chart is always the first scrolling column, with an empty title.
        val fsField = Field.FSCHART
        scrollHeader.add(
                CellSpec(fsField, CellHeader::class.java, cellWidth, *arrayOf(CellHeader.HeaderParam("", false)))
        );
        //分时图
        scrollBody.add(
                CellSpec(fsField, CellFs::class.java, cellWidth)
        )
        // Fields from index 1 onward add one body cell and one header cell each, so both lists end
        // up with columnFields.size entries.
        for (i in 1 until columnFields.size) {
            scrollBody.add(
                    CellSpec(columnFields[i], CellText::class.java, cellWidth)
            );
            scrollHeader.add(
                    CellSpec(columnFields[i], CellHeader::class.java, cellWidth)
            );
        }


        fixedHeaderData?.set(fixedColumnHeader)
        scrollHeaderData?.set(scrollHeader)
        leftColumnData?.set(leftcell)
        scrollBodyData?.set(scrollBody)

        //若有排序字段，同步字段顺序
        for (field in columnFields) {
            // Matching by param moves sortField to the active set's own Field instance and tells
            // the listener; if no column matches, nothing is notified.
            if (sortField.param == field.param) {
                this.sortField = field
                sortIdSyncListener?.onRefresh()
            }
        }
    }

    /**
     * 根据页码偏移刷新页面
     */
    fun reloadAt(offset: Int) {
        loadPage(offset)
    }

    /**
     * 初始化加载长+短列表，加载更多，排序，刷新
     */
    fun loadPage(offset: Int) {
        // Copies sort mode, sort field and start offset into the query before building the
        // requests from it.
        var helper = longGoodsListHelper ?: return
        helper!!.offset = sortMode //排序方式
        helper!!.sortField = sortField //排序字段
        helper!!.sortOrder = offset//起始位置

        // The ClassType values are turned into params and back into new ClassType objects;
        // classTypes is set only if the list is non-empty.
        val classTypeParams = toClassTypeParams(buildClassTypes())
        if (!ArrayUtils.isEmptyList(classTypeParams)) {
            val types = Array(classTypeParams.size) { ClassTypeList.ClassType() }
            var index = -1;
            for (classType in classTypeParams) {
                val instance = ClassTypeList.ClassType()
                instance.setExchange(classType.exchange)
                instance.setCategory(classType.category)
                types[++index] = instance
            }
            helper.classTypes = types
        }

        // The size must be four above the column count to match buildFieldIds.
        helper!!.exchanges = buildFieldIds(fieldSize = columnFields.size + 4);
        var rankListRequest = RankList_Request()
        // When hasMore is set, the long list is index 0 and the section list index 1; the
        // subscriber relies on this order.
        val size = if(helper.hasMore) 2 else 1
        val requests = Array(size) { Request() }
        rankListRequest.rankListRequest = requests
        if (helper.hasMore) {
            //长列表+区间列表
            rankListRequest.rankListRequest[0] = buildLongListRequest(helper)
            rankListRequest.rankListRequest[1] = buildSectionListRequest(helper)

        } else {
            //区间列表
            rankListRequest.rankListRequest[0] = buildSectionListRequest(helper)
        }
        requestRankList(rankListRequest);
    }

    /**
     * 左侧列表通用adapter
     */
    class NavAdapter : DataProvider() {
        /**
         * Every tab uses the same row layout.
         */
        override fun getLayout(position: Int, item: Any?): Int {
            return R.layout.rankland_left
        }
    }

    class NavColorGetter : NavItem.ColorGetter {
        override fun getColor(): IntArray {
            // The two colors are passed to NavItem through ColorGetter.
            return intArrayOf(Theme.T1,Theme.C7)
        }
    }

    class NavIconGetter : NavItem.IconGetter {
        override fun getIcon(): IntArray {

            // The two drawables are passed to NavItem through IconGetter.
            return intArrayOf(Theme.shape_round_none,Theme.zl_tab2_selected)
        }
    }

}
