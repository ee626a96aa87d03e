/*
 * Drives a ranking table: a side list of six rankings picks a set of column fields, and the view
 * model rebuilds the table columns and requests ranked goods from a protobuf service.
 * selectNavItem sets fields and sortField, rebuildColumns publishes cell specs through four
 * observable fields, and buildAndRequest copies sort state into the shared SortedListQuery before
 * packing one or two sub-requests. While helper.hasMore is true, the batch carries a code-only
 * list of up to 3000 rows plus a range request. RankSubscriber fills the adapter from the full
 * list and afterwards only patches the rows that later range responses cover. Responses whose
 * begin position differs from helper.sortOrder are dropped, so only the latest requested position
 * is applied.
 */
package cn.galvizo.level2.main.marketnew.vmland

import android.app.Application
import android.databinding.ObservableField
import android.support.v7.widget.LinearLayoutManager

import app.binding.DataProvider

import cn.galvizo.codetable.DbManager
import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.CellHeader.HeaderParam
import cn.galvizo.hvscroll.cell.CellFs
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.CellSpec
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.main.market.classtype.PMClassTypes
import cn.galvizo.level2.main.marketnew.callback.SortSyncListener
import cn.galvizo.level2.main.marketnew.columns.ColumnFieldSets
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper
import cn.galvizo.level2.main.rankparams.SortedListQuery
import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.level2.util.GoodsIdUtil
import cn.galvizo.level2.util.RankListConverter
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.net.ResponseSubscriber
import cn.galvizo.analytics.UBLogger
import cn.galvizo.sky.libs.network.RxRequest
import cn.galvizo.pf.R

import app.ui.recycler.RecyclerItemAdapter

import data.Field
import data.Goods

import json.ProtoResponseMapper

import java.util.ArrayList

import nano.RankListRequest
import nano.RankListResponse
import nano.SortedListRequest

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RankVmLand(application: Application) : BaseViewModel(application) {
    /**
     * Begin row used when a nav selection reloads; reload stores it in helper.sortOrder as the
     * range request's start row.
     */
    var offset: Int = 0
    /**
     * Notified by rebuildColumns each time sortField is re-pointed to a Field of the new column
     * set.
     */
    var sortIdSynListener: SortSyncListener? = null
    /**
     * Run on the main thread after a matching response has been applied to the adapter.
     */
    var callback: (() -> Unit)? = null

    var position: Int = 0
    /**
     * Holds the header cells of the fixed column (the name header and the fields[0] header), not
     * its body cells; see rebuildColumns.
     */
    val nameColumn = ObservableField<ArrayList<CellSpec>>()
    val chartColumn = ObservableField<ArrayList<CellSpec>>()
    /**
     * Holds the body cells of the fixed column: a name/id cell and fields[0] as text.
     */
    val fixedColumn = ObservableField<ArrayList<CellSpec>>()
    val dataColumn = ObservableField<ArrayList<CellSpec>>()
    /**
     * Current column set: index 0 feeds the fixed column, index 1 becomes the default sort field,
     * and the rest are scrolling columns; its order also sets the first entries of buildFieldIds.
     */
    private var fields: Array<Field> = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZF")
    var sortField = Field.ZF
    /**
     * Copied into helper.offset: 1 sorts ascending, any other non-zero value descending, and 0
     * sends no sort option, so the default -1 means descending.
     */
    var sortType: Int = -1
    private var headerTitle = "名称"
    val navAdapter = RankNavAdapter()
    /**
     * Shared query state; hasMore starts true so the first batch includes the full code list, and
     * if helper is null buildAndRequest sends nothing.
     */
    var helper: SortedListQuery? = SortedListQuery().apply { hasMore = true }

    var recyclerAdapter: GoodRecyclerAdapter? = GoodRecyclerAdapter(application)





    /**
     * Marks only the item at pos as selected, swaps in that ranking's field set, rebuilds the
     * columns and reloads from offset. Positions outside 0..5 keep the previous fields. With
     * resetSort the sort moves to fields[1], so each set needs at least two fields. Setting
     * hasMore makes the next batch refetch the full ordered list for the new ranking.
     */
    fun selectNavItem(pos: Int, resetSort: Boolean) {
        position = pos
        for ((index, item) in (navAdapter.datas as List<NavItem>).withIndex()) {
            if (index == pos) {
                UBLogger.logEventWithAttr("hsfrag_lefttitle", item.name);
                // 选中此项
                item.isSelect = 1
                headerTitle = "名称"
                when {
                    pos == 0 -> {
                        fields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZF")
                    }
                    pos == 1 -> {
                        fields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZSF")
                    }
                    pos == 2 -> {
                        fields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsJl")
                    }
                    pos == 3 -> {
                        fields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsHsl")
                    }
                    pos == 4 -> {
                        fields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsCje")
                    }
                    pos == 5 -> {
                        fields = ColumnFieldSets.INSTANCE.getFieldsByKey("idsZfb")
                    }
                }
                if (resetSort) {
                    sortField = fields[1]
                }
                rebuildColumns()
                if (helper != null) {
                    helper!!.hasMore = true
                }
            } else {
                item.isSelect = 0
            }
        }
        navAdapter.notifyDataChanged()
        // Runs after the loop so the request uses the fields and sortField chosen above.
        reload(offset)
    }

    /**
     * Sends the batch as protobuf; the response is parsed on the computation scheduler and handed
     * to RankSubscriber on the main thread, where the adapter is changed.
     */
    fun requestRankList(request: RankListRequest.RankList_Request) {
        val rxRequest = RxRequest<RankListResponse.RankList_Response>()
        rxRequest.protocolId = "2600"
        rxRequest.setProtobufBody(request)
        rxRequest.contentType = "application/x-protobuf-v3"
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(ProtoResponseMapper(RankListResponse.RankList_Response::class.java))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RankSubscriber()))
    }



    /**
     * Packs the params of every current field in order, then five fixed ids, for the range
     * request; e.g. six fields give 11 ids: 0..5 the fields, 6 NAME, 7 CODE, 8 CLOSE, 9 the
     * constant -9, 10 TP.
     */
    fun buildFieldIds(): IntArray {

        val ids = IntArray(fields.size + 5)

        // Starts at -1 because ++i increments before indexing, so the first field lands at 0.
        var i = -1
        for (h in fields) {
            ids[++i] = h.param
        }

        ids[fields.size] = Field.NAME.param
        ids[fields.size + 1] = Field.CODE.param
        ids[fields.size + 2] = Field.CLOSE.param
        ids[fields.size + 3] = -9
        ids[fields.size + 4] = Field.TP.param
        return ids
    }


    /**
     * Asks for only the CODE field of rows 0 to 2999 under the current sort, group and class
     * types, giving the ordered list that fills the adapter; RankSubscriber finds it by the
     * template name set below.
     */
    fun buildTopRankRequest(helper: SortedListQuery): RankListRequest.RankList_Request.Request {
        val request = RankListRequest.RankList_Request.Request()

        val r = SortedListRequest.SortedList_Request()
        r.fieldsId = intArrayOf(Field.CODE.param)

        if (helper.offset != 0) {
            val p = SortedListRequest.SortedList_Request.SortOptions()
            // helper.offset carries sortType, so 1 means ascending and -1 descending; when it is 0
            // no sort option is sent.
            p.sortAsce = helper.offset == 1
            p.sortField = helper.sortField.param

            r.sortOption = p
        }
        r.setBeginPosition(0)
        r.setLimitSize(3000)

        val colorGroup = helper.groupInfo
        if (colorGroup != null) {
            r.setGroup(colorGroup)
        }

        if (helper.classTypes != null) {
            val list = SortedListRequest.SortedList_Request.ClassTypeList()
            list.exchangeCategory = helper.classTypes
            r.setSystem(list)
        }

        if (helper.pageIndex != 0) {
            r.setGoods(helper.pageIndex)
        }

        request.templateRankRequest = r
        request.templateName = "长列表"
        return request
    }




    /**
     * 创建分组类型
     */
    fun toClassParams(classTypes: Array<SortedListRequest.SortedList_Request.ClassTypeList.ClassType>): ArrayList<PMClassTypes.Params> {
        // Copies exchange and category of each type into a Params, keeping order; an empty array
        // yields an empty list.
        val list = ArrayList<PMClassTypes.Params>()
        for (type in classTypes) {
            val params = PMClassTypes.Params()
            params.exchange = type.exchange
            params.category = type.category
            list.add(params)
        }
        return list
    }

    /**
     * Same sort and filters as the top request, but with all ids from buildFieldIds and only
     * itemHeight rows starting at helper.sortOrder; RankSubscriber writes these rows over that
     * slice of the adapter.
     */
    fun buildRangeRequest(helper: SortedListQuery): RankListRequest.RankList_Request.Request {
        val request = RankListRequest.RankList_Request.Request()

        val r = SortedListRequest.SortedList_Request()
        r.fieldsId = helper.exchanges // 请求字段

        if (helper.offset != 0) {
            val p = SortedListRequest.SortedList_Request.SortOptions()
            p.sortAsce = helper.offset == 1
            p.sortField = helper.sortField.param

            r.sortOption = p
        }
        r.setBeginPosition(helper.sortOrder)
        r.limitSize = helper.itemHeight

        val colorGroup = helper.groupInfo
        if (colorGroup != null) {
            r.setGroup(colorGroup)
        }

        if (helper.classTypes != null) {
            val list = SortedListRequest.SortedList_Request.ClassTypeList()
            list.exchangeCategory = helper.classTypes
            r.setSystem(list)
        }

        if (helper.pageIndex != 0) {
            r.setGoods(helper.pageIndex)
        }

        request.templateRankRequest = r
        request.templateName = "区间列表"
        return request
    }







    /**
     * Returns the same two fixed class types on every call; buildAndRequest converts them and
     * stores them in helper.classTypes.
     */
    fun buildClassTypes(): Array<SortedListRequest.SortedList_Request.ClassTypeList.ClassType> {
        val classType1 = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
        classType1.exchange = 0
        classType1.category = 2
        val classType2 = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
        classType2.exchange = 1
        classType2.category = 68719479810
        return arrayOf(classType1, classType2)
    }

    /**
     * Fills the side list with six items whose order matches the field sets of selectNavItem
     * positions 0 to 5, with the first preselected; clearing first keeps repeated calls from
     * duplicating items.
     */
    fun initNavItems() {
        val colors = RankColorProvider()
        val icons = RankIconProvider()

        navAdapter.datas.clear()
        navAdapter.layoutManager = LinearLayoutManager(this@RankVmLand.getApplication())

        var item = NavItem("涨幅榜").isSelect(1).icon(icons).color(colors)

        var item2 = NavItem("涨速榜").icon(icons).color(colors)

        var item3 = NavItem("净流榜").icon(icons).color(colors)

        var item4 = NavItem("换手榜").icon(icons).color(colors)

        var item5 = NavItem("金额榜").icon(icons).color(colors)

        var item6 = NavItem("振幅榜").icon(icons).color(colors)

        val list = listOf(item, item2, item3, item4, item5, item6)
        navAdapter.datas.addAll(list)
        navAdapter.notifyDataChanged()
    }


    /**
     * Called after each full-list refresh; the listener reads recyclerAdapter.items at click time,
     * so it holds no per-row state.
     */
    fun registerItemClickListener() {
        recyclerAdapter!!.setOnItemClickListener(RankItemClickListener())
    }

    /**
     * Publishes four cell lists and re-points sortField. Cell width is the screen width minus the
     * scaled px200 dimension, divided by 7; e.g. a 1080 screen with a scaled dimension of 200
     * gives 880 / 7 ≈ 125.7 per cell.
     */
    fun rebuildColumns() {
        val w = DisplayUtil.getInstance().screenWidth() - Theme.getDimm(R.dimen.px200).toFloat() * Theme.UI_SCALE.get()
        val r = w / 7

        val colHeaders = ArrayList<CellSpec>()
        val chartHeaders = ArrayList<CellSpec>()
        val nameHeaders = ArrayList<CellSpec>()
        val colData = ArrayList<CellSpec>()

        // 固定列
        nameHeaders.add(CellSpec(null, CellNameId::class.java, r))
        nameHeaders.add(CellSpec(fields[0], CellText::class.java, r))

        val spec = CellSpec(Field.NAME, CellHeader::class.java, r, *arrayOf<Any>(HeaderParam(headerTitle, false)))
        colHeaders.add(spec)

        val spec2 = CellSpec(fields[0], CellHeader::class.java, r)
        colHeaders.add(spec2)

        // The empty-titled chart header sits above the FSCHART cell that opens the data column, so
        // header and data lists line up: chart first, then fields[1] to the last field.
        val spec3 = CellSpec(Field.FSCHART, CellHeader::class.java, r, *arrayOf<HeaderParam>(HeaderParam("", false)))
        chartHeaders.add(spec3)

        val csfs = CellSpec(Field.FSCHART, CellFs::class.java, r)
        colData.add(csfs)
        for (i in 1 until fields.size) {
            colData.add(CellSpec(fields[i], CellText::class.java, r))

            val cs = CellSpec(fields[i], CellHeader::class.java, r)
            chartHeaders.add(cs)
        }

        nameColumn.set(colHeaders)
        chartColumn.set(chartHeaders)
        fixedColumn.set(nameHeaders)
        dataColumn.set(colData)

        // 重建列的过程中，同步更新排序列索引的指向
        for (field in fields) {
            // Matching by param swaps in the Field instance of the new set; if the sort field is
            // absent, sortField stays unchanged and the listener is not called.
            if (sortField.param == field.param) {
                sortField = field
                if (sortIdSynListener != null) sortIdSynListener!!.onRefresh()
            }
        }
    }


    fun reload(offset: Int) {
        buildAndRequest(offset)
    }

    /**
     * Copies sort state into the shared helper, then sends a batch. The range request reads
     * helper.exchanges and sortOrder, so both must be set before it is built. The top request sits
     * at index 0 and the range request at 1, an order RankSubscriber depends on.
     */
    fun buildAndRequest(offset: Int) {
        if (helper == null) {
            return
        }
        helper!!.offset = sortType
        helper!!.sortField = sortField
        helper!!.sortOrder = offset

        // The round trip from ClassType to Params and back yields fresh ClassType objects for
        // helper.classTypes.
        val classParams = toClassParams(buildClassTypes())
        if (!ArrayUtils.isEmptyList(classParams)) {
            val types = arrayOfNulls<SortedListRequest.SortedList_Request.ClassTypeList.ClassType>(classParams.size)
            var i = -1
            for (params in classParams) {
                val classType1 = SortedListRequest.SortedList_Request.ClassTypeList.ClassType()
                classType1.exchange = params.exchange
                classType1.category = params.category
                types[++i] = classType1
            }
            helper!!.classTypes = types
        }

        val ids = buildFieldIds()
        helper!!.exchanges = ids


        val request = RankListRequest.RankList_Request()

        // hasMore stays true until a response with the full list arrives, so requests sent before
        // then still carry the top request.
        val size = if (helper!!.hasMore) 2 else 1
        request.rankListRequest = arrayOfNulls(size)
        if (helper!!.hasMore) {
            request.rankListRequest[0] = buildTopRankRequest(helper!!)

            // 区间请求
            request.rankListRequest[1] = buildRangeRequest(helper!!)
        } else {
            request.rankListRequest[0] = buildRangeRequest(helper!!)
        }

        requestRankList(request)
    }


    /**
     * Every side item uses the same layout.
     */
    class RankNavAdapter : DataProvider() {
        override fun getLayout(position: Int, item: Any?) = R.layout.rankland_left
    }

    inner class RankSubscriber : ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
        /**
         * Applies a batch only when its begin position equals helper.sortOrder, so responses for
         * an earlier position are ignored. The full list replaces all items and clears hasMore;
         * range rows then overwrite the matching slice.
         */
        override fun onNext(t: RxRequest<RankListResponse.RankList_Response>?) {
            if (t != null) {
                val converter = RankListConverter()
                val result = t.result
                val goodsMap = converter.convertRankList(result)

                // With two templates the range response is at index 1, as buildAndRequest orders
                // them; with one it is at 0, and its request params give the begin row.
                val start = if (goodsMap.size <= 1) {
                    0
                } else {
                    1
                }
                val beginPosition = result.rankListResponse[start].templateRankResponse.requestParams.beginPosition

                if (beginPosition == helper!!.sortOrder) {
                    if (goodsMap.containsKey("长列表")) {
                        helper!!.hasMore = false
                        recyclerAdapter!!.items.clear()
                        for (g in goodsMap["长列表"]!!) {
                            recyclerAdapter!!.items.add(g)
                        }

                        registerItemClickListener()
                    }
                    if (goodsMap.containsKey("区间列表")) {
                        val itemSize = recyclerAdapter!!.items.size
                        val list = goodsMap["区间列表"]!!
                        val len = beginPosition + list.size
                        var i = beginPosition

                        // i is tested and then incremented, so i - 1 runs from beginPosition to
                        // len - 1. Example: beginPosition 20 with 10 rows overwrites items 20..29;
                        // if the adapter holds only 25 items, only 20..24 change, because rows are
                        // never appended.
                        while (i++ < len) {
                            if (i - 1 < itemSize && i - 1 - beginPosition >= 0 && i - 1 - beginPosition < list.size) {
                                recyclerAdapter!!.items[i - 1] = (list[if (i - 1 - beginPosition >= 0) i - 1 - beginPosition else 0])
                            }
                        }
                    }

                    // Refreshes the table before the callback runs, so the callback sees the
                    // updated items.
                    recyclerAdapter!!.notifyDataSetChanged()

                    if (callback != null) {
                        callback!!.invoke()
                    }
                }
            }
        }

        override fun onCompleted() {
            super.onCompleted()
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
        }
    }

    inner class RankItemClickListener : RecyclerItemAdapter.OnItemClickListener {
        /**
         * Opens a detail route for the clicked goods with a window of neighbouring goods ids. When
         * the window is smaller than the whole list, currentIndex is its midpoint, e.g. 50 ids
         * give 25; otherwise it is the clicked position. Rows that are not Goods are ignored.
         */
        override fun onItemClick(position: Int) {
            val items = recyclerAdapter!!.items
            val any = items[position]
            val goodsCur = if (any is Goods) any else null
            if (goodsCur == null) {
                return
            }

            // 查询 goodsList 中被点击的数据在sqlite中的信息
            val goods = DbManager.getInstance().sqLiteDBHelper.queryGoodById(goodsCur.goodsId)
            // The sqlite lookup supplies only the name logged here.
            UBLogger.logEventWithAttr("hsfragland_quote", goods.getGoodsName())
            // 取出区间内的数据
            val window = ListWindowHelper().getWindow(items, position)
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", GoodsIdUtil.joinGoodsIds(window))
                    .withParams("currentIndex", if (window.size != items.size) window.size / 2 else position)
                    .open()
        }
    }

    /**
     * Supplies the same two-colour pair to every nav item.
     */
    class RankColorProvider : NavItem.ColorGetter {
        override fun getColor(): IntArray {
            return intArrayOf(Theme.T1, Theme.C7)
        }
    }

    /**
     * Supplies the same two drawables to every nav item.
     */
    class RankIconProvider : NavItem.IconGetter {
        override fun getIcon(): IntArray {
            return intArrayOf(Theme.shape_round_none, Theme.zl_tab2_selected)
        }
    }
}
