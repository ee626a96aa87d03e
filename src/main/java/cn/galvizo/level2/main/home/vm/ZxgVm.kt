/*
 * Holds the list state for the stocks in the currently selected watch group, meaning the recycler
 * adapter plus the fixed and horizontally scrolling header and row cells, and loads quote data
 * into it. During construction the sortable fields are read first, then initAdapter fills a new
 * adapter from cached goods and initCells rebuilds the four cell lists, which are then published
 * through the observable fields. loadQuotes requests the group's fields, sorts the result on the
 * client, replaces the adapter items and appends one trailing add or empty-group row.
 * loadSortedGoods fills the add row's own goods: when no ids are known yet it first fetches a
 * hot-stock template through loadHotStocks, whose response then calls loadSortedGoods again.
 */
package cn.galvizo.level2.main.home.vm

import android.app.Application
import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.util.SparseArray
import android.view.MotionEvent
import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.CellHeaderName
import cn.galvizo.hvscroll.CellSpec
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.comm.handler.HoldCache
import cn.galvizo.level2.indexsort.config.IndexSortConfig
import cn.galvizo.level2.main.home.holder.FieldSortMapper
import cn.galvizo.level2.main.home.holder.HoldPopupMenu
import cn.galvizo.level2.main.home.items.GroupEmptyItem
import cn.galvizo.level2.main.home.items.HomeAddItem
import cn.galvizo.level2.net.ResponseSubscriber
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.level2.util.GoodsIdUtil
import cn.galvizo.level2.zxg.constant.ZxgGroupManager
import cn.galvizo.level2.zxg.constant.ZxgGroupStore
import cn.galvizo.pf.R
import cn.galvizo.sky.libs.network.ProtocolInfo
import cn.galvizo.sky.libs.network.RxRequest
import data.DataUtils
import data.Field
import data.Goods
import data.GoodsCache
import json.GoodsListMapper
import json.ProtoResponseMapper
import app.ui.recycler.RecyclerItemHolder
import nano.SortedListRequest
import nano.TemplateStockRequest
import nano.TemplateStockResponse
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ZxgVm(application: Application) : BaseViewModel(application) {
    /**
     * initCells replaces all four lists with new instances, so the observable fields keep pointing
     * at the old lists until init or reloadCells publishes the new ones.
     */
    private var fixedHeaderCells = arrayListOf<CellSpec>()
    private var scrollHeaderCells = arrayListOf<CellSpec>()
    private var fixedCells = arrayListOf<CellSpec>()
    private var scrollCells = arrayListOf<CellSpec>()

    /**
     * Assigned in initCells, which init always runs, so refreshNameHeader can rely on it being
     * set.
     */
    private lateinit var nameHeader: CellHeader.HeaderParam

    /**
     * Only assigned by a non-empty hot-stock response. While it is null or empty, loadSortedGoods
     * starts the hot-stock request instead of the sorted-list request.
     */
    private var goodIds: IntArray? = null
    /**
     * Set by markNeedRefresh and consumed by the next loadQuotes response, which rebuilds the
     * adapter and cells once and then clears it.
     */
    private var needRefresh: Boolean = false
    /**
     * A single instance reused as the trailing row. updateAddItem appends it with its all-added
     * flag, and both hot-stock and sorted-list responses replace its goods list.
     */
    private val addItem = HomeAddItem.HomeAddData()

    /**
     * Receives a new adapter on every initAdapter call, so listeners bound to an older adapter
     * stop affecting the displayed list.
     */
    val adapterLive = ObservableField<GoodRecyclerAdapter>()
    val fixedHeaderLive = ObservableField<ArrayList<CellSpec>>()
    val scrollHeaderLive = ObservableField<ArrayList<CellSpec>>()
    val fixedCellLive = ObservableField<ArrayList<CellSpec>>()
    val scrollCellLive = ObservableField<ArrayList<CellSpec>>()

    /**
     * One shared list that is cleared and refilled on every touch down, so the menu listener
     * always receives this same instance.
     */
    private val popupMenuItems = ArrayList<String>()

    // 可排序字段
    lateinit var fields: Array<Field>

    /**
     * fields must be set before initAdapter, because initCells and buildFieldIds read it.
     * initCells also reads fields.get(0), so an empty config list fails here.
     */
    init {
        fields = IndexSortConfig.instance.getList(1).toTypedArray()
        initAdapter()
        fixedHeaderLive.set(fixedHeaderCells)
        scrollHeaderLive.set(scrollHeaderCells)
        fixedCellLive.set(fixedCells)
        scrollCellLive.set(scrollCells)
    }

    /**
     * These accessors return the same objects as the public properties of the same names.
     */
    fun adapter(): ObservableField<GoodRecyclerAdapter> = adapterLive

    fun fixedHeaderLive(): ObservableField<ArrayList<CellSpec>> = fixedHeaderLive

    fun scrollHeaderLive(): ObservableField<ArrayList<CellSpec>> = scrollHeaderLive

    fun fixedCellLive(): ObservableField<ArrayList<CellSpec>> = fixedCellLive

    fun scrollCellLive(): ObservableField<ArrayList<CellSpec>> = scrollCellLive

    /**
     * The result holds the sortable field params followed by five fixed fields. For example, 3
     * sortable fields give 8 ids: indices 0 to 2 are the configured params, then NAME, CODE, RZRQ,
     * CLOSE and TP at indices 3 to 7. Duplicates are not removed.
     */
    private fun buildFieldIds(): IntArray {
        val ids = IntArray(fields.size + 5)
        for (i in fields.indices) {
            ids[i] = fields[i].param
        }
        ids[fields.size + 0] = Field.NAME.param
        ids[fields.size + 1] = Field.CODE.param
        ids[fields.size + 2] = Field.RZRQ.param
        ids[fields.size + 3] = Field.CLOSE.param
        ids[fields.size + 4] = Field.TP.param
        return ids
    }

    private fun initCells() {
        // New lists are created rather than clearing the old ones, so lists already held by the
        // observable fields are not changed before the caller publishes.
        fixedHeaderCells = arrayListOf()
        scrollHeaderCells = arrayListOf()
        fixedCells = arrayListOf()
        scrollCells = arrayListOf()


        // Every cell gets a quarter of the screen width. For example, a 1080 px screen gives 270
        // px cells.
        val cellWidthPx: Float = DisplayUtil.getInstance().screenWidth() / 4f

        // The fixed row is the name/id cell followed by the first sortable field. The fixed header
        // row below mirrors it with the name header and the header of fields[0].
        var cell = CellSpec(null, CellNameId::class.java, cellWidthPx, false)
        fixedCells.add(cell)

        cell = CellSpec(fields.get(0), CellText::class.java, cellWidthPx)
        fixedCells.add(cell)

        // The label shows the number of stocks in the selected group in parentheses, so a group of
        // 12 stocks shows the label followed by (12).
        nameHeader = CellHeader.HeaderParam("名称", true).setSortLoop(intArrayOf(0))
        nameHeader.name = "名称(${ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId).size})"
        cell = CellSpec(Field.NAME, CellHeaderName::class.java, cellWidthPx, nameHeader)
        fixedHeaderCells.add(cell)

        cell = CellSpec(fields.get(0), CellHeader::class.java, cellWidthPx)
        fixedHeaderCells.add(cell)

        // Fields from index 1 onward go to the scrolling part. For example, 5 fields produce 2
        // fixed cells plus 4 scrolling cells and 4 scrolling headers.
        for (i in 1 until fields.size) {
            cell = CellSpec(fields[i], CellText::class.java, cellWidthPx)
            scrollCells.add(cell)

            cell = CellSpec(fields[i], CellHeader::class.java, cellWidthPx)
            scrollHeaderCells.add(cell)
        }
    }

    /**
     * Only rewrites the label on the existing header param and publishes nothing itself.
     */
    fun refreshNameHeader() {
        nameHeader.name = "名称(${ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId).size})"
    }

    /**
     * Builds the adapter from cached goods for the selected group, binds the click handler to that
     * specific adapter, then rebuilds the cells without publishing them.
     */
    fun initAdapter() {
        val adapter = ZxgAdapter(getApplication<Application>())
        adapter.setOnItemClickListener { position -> openStockDetail(adapter, position) }
        for (goodsId in ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId)) {
            adapter.items.add(GoodsCache.getGoodsDetail(goodsId))
        }
        adapterLive.set(adapter)
        initCells()
    }

    /**
     * Clicks on the trailing add row or the empty-group row are ignored. Otherwise the ids of all
     * items and the clicked position are passed to the route.
     */
    private fun openStockDetail(adapter: ZxgAdapter, position: Int) {
        if (adapter.items.get(position) is HomeAddItem.HomeAddData || adapter.items.get(position) is GroupEmptyItem.GroupEmptyMarker) {
            return
        }
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.getGoodsIds(adapter.items))
                .withParams("currentIndex", position)
                .open()
    }

    /**
     * Appends exactly one trailing row, so callers clear the items first. With no items, a nonzero
     * selected group gets the empty marker and group 0 gets the add row with all-added false. With
     * any items, the add row is appended with all-added true.
     */
    fun updateAddItem() {
        val adapter = adapterLive.get()!!
        if (adapter.items.size == 0) {
            if (ZxgGroupManager.selectedGroupId != 0L) {
                adapter.items.add(GroupEmptyItem.GroupEmptyMarker())
            } else {
                adapter.items.add(addItem.setAllAdded(false))
            }
        } else {
            adapter.items.add(addItem.setAllAdded(true))
        }
    }

    /**
     * Dereferenced with !! on touch down, so it must be set before any goods row is touched. A
     * null value on long click simply yields false.
     */
    var menuListener: HoldPopupMenu? = null

    /**
     * Declared inner so it can reach popupMenuItems and menuListener of the enclosing view model.
     */
    inner class ZxgAdapter(context: Context)
        : GoodRecyclerAdapter(context) {

        /**
         * Layout ids double as view types, and registerTypes maps these same ids to their holder
         * classes.
         */
        override fun getItemViewType(position: Int): Int {
            if (items.get(position) is HomeAddItem.HomeAddData) {
                return R.layout.home_add_item
            }
            if (items.get(position) is GroupEmptyItem.GroupEmptyMarker) {
                return R.layout.group_empty_item
            }
            return super.getItemViewType(position)
        }

        /**
         * Listeners are only attached to Goods rows, so the add and empty rows never open the
         * popup menu.
         */
        override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            val item = items[position]

            if (item is Goods) {
                holder.itemView.setOnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            popupMenuItems.clear()
                            popupMenuItems.add("删除")
                            popupMenuItems.add("置顶")
                            // The group-edit entry is left out whenever DataUtils.isHK reports
                            // true for the item's exchange and category.
                            if (!DataUtils.isHK(item.exchange, item.category)) {
                                popupMenuItems.add("编辑所属组")
                            }
                            // An existing hold record gives the edit entry. Otherwise the add
                            // entry appears only when HoldCache.isStock accepts the item.
                            if (HoldCache.findByCode(item.goodsId) != null) {
                                popupMenuItems.add("编辑持仓")
                            } else if (HoldCache.isStock(item)) {
                                popupMenuItems.add("加入持仓")
                            }
                            menuListener!!.onTouchDown(holder.itemView, popupMenuItems, event)
                        }
                    }
                    // Returning false leaves the touch unconsumed, so normal click and long-click
                    // handling still run.
                    return@setOnTouchListener false
                }

                holder.itemView.setOnLongClickListener {
                    // Uses the position captured at bind time.
                    val handled = menuListener?.onLongClick(holder.itemView, position, it) ?: false
                    return@setOnLongClickListener handled
                }
            }
        }

        override fun registerTypes(templates: SparseArray<Class<*>>, argsMap: SparseArray<Array<Any>>) {
            super.registerTypes(templates, argsMap)
            templates.put(R.layout.home_add_item, HomeAddItem::class.java)
            templates.put(R.layout.group_empty_item, GroupEmptyItem::class.java)
        }

    }

    /**
     * Starts true and is set from the real goods count before updateAddItem appends the trailing
     * row.
     */
    val emptyState = ObservableBoolean(true)

    /**
     * Returns false without any request when goodIds already has entries. A return value of true
     * means a template request for up to 3 stocks was started.
     */
    fun loadHotStocks(): Boolean {
        if (!ArrayUtils.isEmptyIntArray(goodIds)) {
            return false
        }
        val requestBody = TemplateStockRequest.TemplateStock_Request()
        requestBody.templateName = "市场热股"
        requestBody.limitSize = 3
        val request = RxRequest<TemplateStockResponse.TemplateStock_Response>()
        request.setProtocolInfo(ProtocolInfo("pick", "8300"))
        request.setProtobufBody(requestBody)
        request.contentType = "application/x-protobuf-v3"

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(ProtoResponseMapper(TemplateStockResponse.TemplateStock_Response::class.java))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseSubscriber<RxRequest<TemplateStockResponse.TemplateStock_Response>>() {
                    override fun onNext(resp: RxRequest<TemplateStockResponse.TemplateStock_Response>) {
                        val response = resp.result
                        // A null or empty result leaves goodIds unset, so a later loadSortedGoods
                        // call requests the template again.
                        if (response != null && !ArrayUtils.isEmptyObjectArray(response.outputParam)) {
                            val goodIds = IntArray(response.outputParam.size)
                            // The field is assigned before the loop, so the loop fills the same
                            // array that loadSortedGoods later reads.
                            this@ZxgVm.goodIds = goodIds
                            this@ZxgVm.addItem.goods.clear()
                            for ((index, data) in response.outputParam.withIndex()) {
                                goodIds[index] = data.stock
                                val goods = GoodsCache.getGoodsDetail(data.stock)
                                // Cached goods get their exchange, category and name from the
                                // template response, so the add row can show them before quotes
                                // arrive.
                                goods.exchange = data.exchange
                                goods.category = data.category
                                goods.setValue(Field.NAME.param, data.name)
                                this@ZxgVm.addItem.goods.add(goods)
                            }
                            val adapter = this@ZxgVm.adapter().get()!!
                            adapter.notifyDataSetChanged()
                            if (!ArrayUtils.isEmptyIntArray(goodIds)) {
                                loadSortedGoods()
                            }
                        }
                    }

                }))
        return true
    }

    /**
     * The rebuild is deferred until the next loadQuotes response.
     */
    fun markNeedRefresh() {
        this.needRefresh = true
    }

    /**
     * Creates a new adapter and new cell lists, then publishes the cells, mirroring the steps in
     * init.
     */
    fun reloadCells() {
        this.initAdapter()
        this.fixedHeaderLive.set(this.fixedHeaderCells)
        this.scrollHeaderLive.set(this.scrollHeaderCells)
        this.fixedCellLive.set(this.fixedCells)
        this.scrollCellLive.set(this.scrollCells)
    }

    /**
     * An empty group takes a local path with no request: the items are cleared, emptyState becomes
     * true, the trailing row is added and the list is redrawn.
     */
    fun loadQuotes() {
        val stocksInGroup = ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId)
        if (ArrayUtils.isEmptyList(stocksInGroup)) {
            val adapter = adapter().get()!!
            adapter.items.clear()
            emptyState.set(adapter.items.size == 0)
            updateAddItem()
            adapter.notifyDataSetChanged()
            return
        }

            val gids = stocksInGroup.toIntArray()
            val request = SortedListRequest.SortedList_Request()
            val gl = SortedListRequest.SortedList_Request.GoodsList()
            gl.goodsId = gids
            request.setCustom(gl)
            // 需要查询的字段列表
            request.fieldsId = buildFieldIds()
            // The limit equals the number of ids, so the response can cover the whole group.
            request.limitSize = gl.goodsId.size
            val r = RxRequest<Any>()
            r.protocolId = "2100"
            r.setProtobufBody(request)
            r.contentType = "application/x-protobuf-v3"

            val subscription = requestBusiness(r)
                    .observeOn(Schedulers.computation())
                    .flatMap(GoodsListMapper())
                    .map(FieldSortMapper(sortField?.param ?: Integer.MIN_VALUE, sortType))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ResponseSubscriber<List<Goods>>() {
                        override fun onNext(v: List<Goods>) {
                            // The rebuild happens before the items are replaced, so the new goods
                            // land in the new adapter.
                            if (needRefresh) {
                                reloadCells()
                                needRefresh = false
                            }
                            val adapter = adapter().get()!!
                            adapter.items.clear()
                            adapter.items.addAll(v)
                            emptyState.set(adapter.items.size == 0)
                            updateAddItem()
                            adapter.notifyDataSetChanged()
                        }
                    })
            compose(subscription)
    }

    /**
     * Returns early once the add row is marked all-added and ids are known. With no ids yet,
     * loadHotStocks starts the template request and its response calls this method again.
     */
    fun loadSortedGoods() {
        if (addItem.isAllAdded && !ArrayUtils.isEmptyIntArray(goodIds)) {
            return
        }
        if (loadHotStocks()) {
            return
        }
        val request = SortedListRequest.SortedList_Request()
        val gl = SortedListRequest.SortedList_Request.GoodsList()
        gl.goodsId = this.goodIds
        request.setCustom(gl)
        // 是否设置排序
        if (sortType != 0) {
            val so = SortedListRequest.SortedList_Request.SortOptions()
            so.setSortField(sortField!!.param)
            // 排序方向: 1=升序
            so.setSortAsce(sortType == 1)
            request.sortOption = so
        }
        // 需要查询的字段列表
        request.fieldsId = buildFieldIds()
        request.limitSize = gl.goodsId.size
        val r = RxRequest<Any>()
        r.protocolId = "2100"
        r.setProtobufBody(request)
        r.contentType = "application/x-protobuf-v3"

        val subscription = requestBusiness(r)
                .observeOn(Schedulers.computation())
                .flatMap(GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseSubscriber<List<Goods>>() {
                    override fun onNext(goods: List<Goods>) {
                        // An empty response keeps the add row's previous goods.
                        if (!ArrayUtils.isEmptyList(goods)) {
                            this@ZxgVm.addItem.goods.clear()
                            this@ZxgVm.addItem.goods.addAll(goods)
                            val adapter = this@ZxgVm.adapter().get()!!
                            adapter.notifyDataSetChanged()
                        }
                    }

                })
        compose(subscription)
    }

    /**
     * Both loaders read these values when they build a request, so changing them affects only
     * later calls. A value of 0 means no sort option is sent.
     */
    var sortType: Int = 0
    var sortField: Field? = null
}
