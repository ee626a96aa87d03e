/*
 * Backs a home screen with two tabs: a watchlist of the selected group's stocks (tabMode 0) and a
 * holdings list (any other tabMode). switchMode sets the tab and rebuilds that tab's column cell
 * specs. refresh then requests quotes for the tab's codes in one request, parses and sorts them on
 * a computation thread, and swaps them into goodsAdapter or holdAdapter on the main thread. For
 * holdings, each Goods also gets position values computed from HoldCache, and the subscriber sums
 * profit totals into observable fields. sortField and sortOrder are read when a request is built,
 * so set them before calling refresh.
 */
package cn.galvizo.level2.main.home.vm

import android.app.Application
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.util.SparseArray
import app.binding.DataProvider
import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.CellHeader.HeaderParam
import cn.galvizo.hvscroll.CellSpec
import cn.galvizo.hvscroll.cell.CellFs
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.comm.handler.HoldCache
import cn.galvizo.level2.indexsort.config.IndexSortConfig
import cn.galvizo.level2.main.home.holder.FieldSortMapper
import cn.galvizo.level2.main.home.items.GroupEmptyItem
import cn.galvizo.level2.main.home.items.HoldAddItem
import cn.galvizo.level2.net.ResponseSubscriber
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.level2.util.GoodsIdUtil
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.zxg.constant.ZxgGroupManager
import cn.galvizo.level2.zxg.constant.ZxgGroupStore
import cn.galvizo.pf.R
import cn.galvizo.sky.libs.network.RxRequest
import data.Field
import data.Goods
import data.GoodsCache
import json.GoodsListMapper
import nano.SortedListRequest
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HomeLandVM(application: Application) : BaseViewModel(application) {

    /** 排序字段 */
    var sortField: Field? = null
    /** 排序方向 */
    var sortOrder = 0

    /** 自选列表单元格规格 */
    var landNameCells: MutableList<CellSpec>? = null
        private set
    /**
     * Watchlist header cells for the scrolling part: the chart header first, then one header per
     * column field after the first. Like the other cell lists, this stays null until
     * buildLandCells runs.
     */
    var landFsCells: MutableList<CellSpec>? = null
        private set
    /**
     * Watchlist row cells for the fixed part: the name/id cell, then the value of columnFields[0].
     */
    var landNameRowCells: MutableList<CellSpec>? = null
        private set
    /**
     * Watchlist row cells for the scrolling part: the chart cell, then columnFields[1] onward, in
     * the same order as landFsCells.
     */
    var landRowCells: MutableList<CellSpec>? = null
        private set

    /** 持仓固定列表头单元格 */
    var portraitHeaderCells: MutableList<CellSpec>? = null
        private set
    /** 持仓滚动列表头单元格 */
    var portraitFsCells: MutableList<CellSpec>? = null
        private set
    /** 持仓固定列单元格 */
    var portraitNameCells: MutableList<CellSpec>? = null
        private set
    /** 持仓滚动列单元格 */
    var portraitRowCells: MutableList<CellSpec>? = null
        private set

    /** 当前列字段集合 */
    private var columnFields: Array<Field> = IndexSortConfig.instance.getList(1).toTypedArray()

    /**
     * 0 selects the watchlist in refresh and switchMode. loadHoldData only proceeds when the value
     * is exactly 1.
     */
    val tabMode = ObservableInt(0)

    /**
     * Every group row uses the same layout, whatever its position or data.
     */
    class GroupListAdapter : DataProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.group_item_land
        }
    }

    /**
     * Filled once in init from ZxgGroupStore.groups. Nothing in this class reloads it.
     */
    val groupAdapter = GroupListAdapter()

    class GoodsListAdapter(application: Application) :
        GoodRecyclerAdapter(application) {
        override fun registerTypes(array: SparseArray<Class<*>>?, array1: SparseArray<Array<Any>>?) {
            super.registerTypes(array, array1)
            // The layout id registered here must match the one getItemViewType returns for marker
            // items, or the placeholder row has no view class.
            array!!.put(R.layout.group_empty_item, cn.galvizo.level2.main.home.items.GroupEmptyItem::class.java)
        }

        override fun getItemViewType(position: Int): Int {
            // The placeholder is checked before delegating, so the base adapter's type lookup
            // never runs for a marker item.
            if (items.get(position) is cn.galvizo.level2.main.home.items.GroupEmptyItem.GroupEmptyMarker) {
                return R.layout.group_empty_item
            }
            return super.getItemViewType(position)
        }
    }

    val goodsAdapter: GoodsListAdapter

    class HoldListAdapter(application: Application) :
        GoodRecyclerAdapter(application) {
        override fun registerTypes(array: SparseArray<Class<*>>?, array1: SparseArray<Array<Any>>?) {
            super.registerTypes(array, array1)
            // Same pattern as GoodsListAdapter, with HoldAddItem as the placeholder row for an
            // empty holdings list.
            array!!.put(R.layout.hold_add_item, cn.galvizo.level2.main.home.items.HoldAddItem::class.java)
        }

        override fun getItemViewType(position: Int): Int {
            if (items.get(position) is cn.galvizo.level2.main.home.items.HoldAddItem.HoldAddData) {
                return R.layout.hold_add_item
            }
            return super.getItemViewType(position)
        }
    }

    val holdAdapter: HoldListAdapter

    /**
     * Kotlin runs initializers in declaration order, so this block runs before holdFields,
     * nameHeader and the profit fields below are assigned. Nothing here may read them. The click
     * lambdas capture this and read the adapter items at click time.
     */
    init {
        groupAdapter.datas.addAll(ZxgGroupStore.groups)
        goodsAdapter = GoodsListAdapter(getApplication())
        goodsAdapter.setOnItemClickListener { position -> openGoodsPage(this, position) }
        // Seeds the watchlist with one GoodsCache entry per code, in group order, before any
        // network data arrives. An empty group leaves the list empty until loadGoodsData adds the
        // placeholder.
        for (code in ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId)) {
            goodsAdapter.items.add(GoodsCache.getGoods(code))
        }
        holdAdapter = HoldListAdapter(getApplication())
        // Seeds holdings the same way, in HoldCache order.
        for (code in loadHoldCodes()) {
            holdAdapter.items.add(GoodsCache.getGoods(code))
        }
        holdAdapter.setOnItemClickListener { position -> openHoldPage(this, position) }
    }

    /** 持仓字段列表: 价格, 成本价, 涨跌幅, 今日收益, 持仓, 市值, 总盈亏, 总盈亏比例 */
    private val holdFields: Array<Field> = arrayOf(
        Field.PRICE, Field.HOLD_COAST, Field.ZF, Field.HOLD_TODAY_PROFIT,
        Field.HOLD_NUMBER, Field.HOLD_SZ, Field.HOLD_ZYK, Field.HOLD_ZYKB
    )
    /** 名称列的列头参数 */
    private var nameHeader: HeaderParam? = null
    /**
     * Set only by loadHoldData's subscriber, as sums over the rows that pass its filter.
     */
    val todayProfit = ObservableField<Long>()
    val totalProfit = ObservableField<Long>()
    /**
     * Rates are stored as ratio × 10000, truncated to Long. For example, 150 profit on a 10000
     * base stores 150.
     */
    val todayProfitRate = ObservableField<Long>()
    val totalProfitRate = ObservableField<Long>()


    /**
     * 构建请求字段ID列表 = columnFields + [NAME, CODE, RZRQ, CLOSE, TP]
     */
    private fun buildFieldIds(): IntArray {
        // Column ids come first, in order, then the five fixed ids. With 3 columns the array has 8
        // slots: NAME at 3 and TP at 7. Ids are not de-duplicated.
        val ids = IntArray(columnFields.size + 5)
        for (i in columnFields.indices) {
            ids[i] = columnFields[i].param
        }
        ids[columnFields.size] = Field.NAME.param
        ids[columnFields.size + 1] = Field.CODE.param
        ids[columnFields.size + 2] = Field.RZRQ.param
        ids[columnFields.size + 3] = Field.CLOSE.param
        ids[columnFields.size + 4] = Field.TP.param
        return ids
    }

    /**
     * 从 HoldCache 加载持仓代码列表
     */
    private fun loadHoldCodes(): MutableList<Int> {
        // Keeps HoldCache order and any repeated codes. The result is used both for the initial
        // rows and for each holdings request.
        val holds = HoldCache.getHolds()
        val codes = ArrayList<Int>()
        for (item in holds) {
            codes.add(item.code)
        }
        return codes
    }

    /**
     * 持仓模式：列宽 = 屏宽 / 7，构建固定列和滚动列的单元格规格
     */
    private fun buildPortraitCells() {
        // New lists are assigned rather than cleared, so anyone still holding the old lists keeps
        // the old specs.
        portraitHeaderCells = ArrayList<CellSpec>()
        portraitFsCells = ArrayList<CellSpec>()
        portraitNameCells = ArrayList<CellSpec>()
        portraitRowCells = ArrayList<CellSpec>()
        // All cells share one width. On a 1080 px screen each cell is about 154.3 px.
        val cellWidth = DisplayUtil.getInstance().screenWidth() / 7.0f
        // The fixed column is the name/id cell plus holdFields[0]. The header row below mirrors it
        // with a sortable holdings header and a header for holdFields[0].
        portraitNameCells!!.add(CellSpec(null, CellNameId::class.java, cellWidth, *arrayOf<Any>(false)))
        portraitNameCells!!.add(CellSpec(holdFields[0], CellText::class.java, cellWidth))
        portraitHeaderCells!!.add(
            CellSpec(
                Field.NAME,
                CellHeader::class.java,
                cellWidth,
                *arrayOf<Any>(HeaderParam("持仓", true).setSortLoop(intArrayOf(0)))
            )
        )
        portraitHeaderCells!!.add(CellSpec(holdFields[0], CellHeader::class.java, cellWidth))
        // The scrolling header starts with an untitled, non-sortable chart header. The loop then
        // adds one header and one row cell per remaining field, so both lists end with 8 cells
        // that line up column for column.
        portraitFsCells!!.add(CellSpec(Field.FSCHART, CellHeader::class.java, cellWidth, *arrayOf<Any>(HeaderParam("", false))))
        portraitRowCells!!.add(CellSpec(Field.FSCHART, CellFs::class.java, cellWidth))
        for (i in 1..<holdFields.size) {
            portraitRowCells!!.add(CellSpec(holdFields[i], CellText::class.java, cellWidth))
            portraitFsCells!!.add(CellSpec(holdFields[i], CellHeader::class.java, cellWidth))
        }
    }

    /**
     * 自选模式：构建名称列和数据列的单元格规格
     */
    private fun buildLandCells() {
        landNameCells = ArrayList<CellSpec>()
        landFsCells = ArrayList<CellSpec>()
        landNameRowCells = ArrayList<CellSpec>()
        landRowCells = ArrayList<CellSpec>()
        // Available width times the UI scale, split into 7. If getDimm returns 200 on a 1080 px
        // screen at scale 1.0, each cell is (880 × 1.0) / 7 ≈ 125.7.
        val cellWidth = ((DisplayUtil.getInstance().screenWidth() - Theme.getDimm(R.dimen.px200)) * Theme.UI_SCALE
            .getScale()) / 7.0f
        landNameRowCells!!.add(CellSpec(null, CellNameId::class.java, cellWidth, *arrayOf<Any>(false)))
        landNameRowCells!!.add(CellSpec(columnFields[0], CellText::class.java, cellWidth))
        // A fresh header is made on each build. updateNameHeader relies on this field being set
        // first. The title carries the group size, for example 名称(12) for 12 stocks.
        nameHeader = HeaderParam("名称", true).setSortLoop(intArrayOf(0))
        if (nameHeader != null) {
            nameHeader!!.name = String.format("名称(%s)", ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager
                .selectedGroupId).size)
        }
        // The same HeaderParam instance is passed in here that updateNameHeader later renames.
        landNameCells!!.add(CellSpec(Field.NAME, CellHeader::class.java, cellWidth, nameHeader))
        landNameCells!!.add(CellSpec(columnFields[0], CellHeader::class.java, cellWidth))
        landFsCells!!.add(CellSpec(Field.FSCHART, CellHeader::class.java, cellWidth, *arrayOf<Any>(HeaderParam("", false))))
        landRowCells!!.add(CellSpec(Field.FSCHART, CellFs::class.java, cellWidth))
        for (i in 1..<columnFields.size) {
            landRowCells!!.add(CellSpec(columnFields[i], CellText::class.java, cellWidth))
            landFsCells!!.add(CellSpec(columnFields[i], CellHeader::class.java, cellWidth))
        }
    }

    /**
     * 刷新数据（根据当前 tabMode 加载对应数据）
     */
    fun refresh() {
        // Any mode other than 0 loads holdings.
        if (tabMode.get() == 0) {
            loadGoodsData()
        } else {
            loadHoldData()
        }
    }

    /**
     * 用当前分组的股票构造请求 → 排序 → 更新 adapter
     */
    fun loadGoodsData() {
        val codes = ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager.selectedGroupId)
        // An empty group shows a single placeholder row and sends no request.
        if (ArrayUtils.isEmptyList(codes)) {
            goodsAdapter.items.clear()
            goodsAdapter.items.add(GroupEmptyItem.GroupEmptyMarker())
            goodsAdapter.notifyDataSetChanged()
            return
        }
        val codeArray = IntArray(codes.size)
        for (i in codes.indices) {
            codeArray[i] = codes[i]
        }
        val request = SortedListRequest.SortedList_Request()
        val goodsList = SortedListRequest.SortedList_Request.GoodsList()
        goodsList.goodsId = codeArray
        request.setCustom(goodsList)
        request.fieldsId = buildFieldIds()
        // The limit equals the code count, so the request asks for one row per code.
        request.setLimitSize(goodsList.goodsId.size)
        val rxRequest = RxRequest<Any>()
        rxRequest.setProtocolId("2100")
        rxRequest.setProtobufBody(request)
        rxRequest.setContentType("application/x-protobuf-v3")
        // Parsing and sorting run off the main thread, and the adapter changes only on the main
        // thread. Int.MIN_VALUE is passed when no sort field is set. The sort arguments are
        // evaluated here, so later changes to sortField or sortOrder do not affect a request
        // already in flight.
        compose(
            requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap<List<Goods>>(GoodsListMapper())
                .map<List<Goods>>(FieldSortMapper(if (sortField == null) Int.Companion.MIN_VALUE else sortField!!.param, sortOrder))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseSubscriber<List<Goods>>() {
                    public override fun onNext(goodsList: List<Goods>) {
                        goodsAdapter.items.clear()
                        goodsAdapter.items.addAll(goodsList)
                        // The response can still parse to an empty list. In that case the
                        // placeholder is shown instead of a blank list.
                        if (ArrayUtils.isEmptyList(goodsAdapter.items)) {
                            goodsAdapter.items.add(GroupEmptyItem.GroupEmptyMarker())
                        }
                        goodsAdapter.notifyDataSetChanged()
                    }
                })
        )
    }

    /**
     * 发送请求 → flatMap 解析 → map 填充 FID → map 排序 → observeOn 主线程 → 汇总 → notify
     */
    fun loadHoldData() {
        // Does nothing unless the holdings tab is active, even when called directly.
        if (tabMode.get() != 1) return
        val codeList = loadHoldCodes()
        val codeArray = IntArray(codeList.size)
        var idx = 0
        for (code in codeList) {
            codeArray[idx] = code
            idx++
        }
        // With no holdings, a single add-holding row replaces the list and no request is sent.
        if (ArrayUtils.isEmptyIntArray(codeArray)) {
            holdAdapter.items.clear()
            holdAdapter.items.add(HoldAddItem.HoldAddData(false))
            holdAdapter.notifyDataSetChanged()
            return
        }
        val request = SortedListRequest.SortedList_Request()
        val goodsList = SortedListRequest.SortedList_Request.GoodsList()
        goodsList.goodsId = codeArray
        request.setCustom(goodsList)
        request.fieldsId = HoldVm.getFieldIds()
        request.setLimitSize(goodsList.goodsId.size)
        val rxRequest = RxRequest<Any>()
        rxRequest.setProtocolId("2100")
        rxRequest.setProtobufBody(request)
        rxRequest.setContentType("application/x-protobuf-v3")
        compose(
            requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap<List<Goods>>(GoodsListMapper())
                .map<List<Goods>> { goodsList: List<Goods> -> fillHoldValues(goodsList) }
                .map<List<Goods>>(FieldSortMapper(if (sortField == null) Int.Companion.MIN_VALUE else sortField!!.param, sortOrder))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseSubscriber<List<Goods>>() {
                    public override fun onNext(goodsList: List<Goods>) {
                        holdAdapter.items.clear()
                        holdAdapter.items.addAll(goodsList)

                        // 汇总今日收益、总收益，以及计算收益率所用的昨收市值和持仓成本
                        var todaySum = 0L
                        // Per row, today's profit is ZD × quantity. Total profit is (price − cost)
                        // × quantity, or 0 when price is 0. For example, ZD 12, quantity 100, cost
                        // 1000 and price 1050 give 1200 today and 5000 total.
                        var totalProfitSum = 0L
                        var totalMarketValue = 0L
                        var totalCostValue = 0L

                        for (goods in goodsList) {
                            val hold = HoldCache.findByCode(goods.getGoodsId())
                            val zd = data.DataUtils.convertToLong(goods.getValue(Field.ZD.param))
                            val todayProfitVal = zd * hold.number

                            val price = data.DataUtils.convertToLong(goods.getValue(Field.PRICE.param))
                            val totalProfitVal = if (price == 0L) 0L else (price - hold.price) * hold.number

                            // Rows with zero cost or zero quantity are left out of all four sums.
                            if (hold.price != 0L && hold.number != 0L) {
                                todaySum += todayProfitVal
                                totalProfitSum += totalProfitVal
                                // Today's rate is based on quantity × CLOSE. The total rate is
                                // based on quantity × cost.
                                totalMarketValue += hold.number * data.DataUtils.convertToLong(goods.getValue(Field.CLOSE.param))
                                totalCostValue += hold.number * hold.price
                            }
                        }
                        todayProfit.set(todaySum)
                        totalProfit.set(totalProfitSum)
                        // Continuing the example with CLOSE 1038: 1200 × 10000 / 103800 ≈ 115.6,
                        // which is stored as 115. Total: 5000 × 10000 / 100000 = 500.
                        todayProfitRate.set((todaySum * 10000.0f / totalMarketValue).toLong())
                        totalProfitRate.set((totalProfitSum * 10000.0f / totalCostValue).toLong())
                        holdAdapter.notifyDataSetChanged()
                    }
                })
        )
    }

    /**
     * 切换数据模式并重建单元格规格
     */
    fun switchMode(mode: Int) {
        // Only sets the tab and rebuilds the cell specs. The caller must call refresh to load that
        // tab's data.
        tabMode.set(mode)
        if (mode == 0) {
            buildLandCells()
        } else {
            buildPortraitCells()
        }
    }

    /**
     * 更新名称列标题（显示当前分组股票数量）
     */
    fun updateNameHeader() {
        // Needs buildLandCells to have run first, because nameHeader is null until then.
        nameHeader!!.name = String.format("名称(%s)", ZxgGroupStore.instance.getStocksInGroup(ZxgGroupManager
            .selectedGroupId).size)
    }

    companion object {
        /**
         * Clicks on the empty-group placeholder are ignored. Otherwise the ids of every row are
         * passed along with the clicked index.
         */
        private fun openGoodsPage(vm: HomeLandVM, position: Int) {
            if (vm.goodsAdapter.items.get(position) is GroupEmptyItem.GroupEmptyMarker) {
                return
            }
            AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.getGoodsIds(vm.goodsAdapter.items))
                .withParams("currentIndex", position)
                .open()
        }

        /**
         * Holdings version: passes the ids of every holdings row and the clicked position.
         */
        private fun openHoldPage(vm: HomeLandVM, position: Int) {
            AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.getGoodsIds(vm.holdAdapter.items))
                .withParams("currentIndex", position)
                .open()
        }

        /**
         * 从 HoldCache 读取持仓数据，填充到 Goods 的扩展 field value 中
         */
        private fun fillHoldValues(goodsList: List<Goods>): List<Goods> {
            // Writes six derived values into each Goods as strings under fixed negative keys.
            // Values that depend on price become "--" when price is 0. With cost 1000, price 1050,
            // ZD 12 and quantity 100, this stores 1000, 1200, 100, 105000, 5000 and "500.0". The
            // last is a float string because the ratio is computed as (price − cost) × 10000 /
            // cost.
            for (goods in goodsList) {
                val hold = HoldCache.findByCode(goods.getGoodsId())
                val zd = data.DataUtils.convertToLong(goods.getValue(Field.ZD.param))
                val price = data.DataUtils.convertToLong(goods.getValue(Field.PRICE.param))
                goods.setValue(-200009, hold.price.toString() + "")
                goods.setValue(-200010, (zd * hold.number).toString() + "")
                goods.setValue(-200011, hold.number.toString() + "")
                goods.setValue(-200012, if (price == 0L) "--" else (hold.number * price).toString() + "")
                goods.setValue(-200013, if (price == 0L) "--" else (hold.number * (price - hold.price)).toString() + "")
                goods.setValue(-200014, if (hold.price == 0L || price == 0L) "--" else (((price - hold.price) *
                    10000.0f) / hold.price).toString() + "")
            }
            return goodsList
        }
    }
}
