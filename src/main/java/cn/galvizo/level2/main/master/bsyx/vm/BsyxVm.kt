/*
 * Backs a stock-pool screen: loadStockPool fetches the pool, fillStockGoods turns each item into a
 * Goods from goodsCache, and refreshList sorts a copy through refreshSource and rebuilds
 * goodsProvider.datas, splitting today's entries above a separator string when mode is 0.
 * loadVisibleGoods then asks goodsCache for quotes of the visible Goods, and its callback
 * calcPriceChanges derives gain fields from the entry price and calls refreshList again.
 * stockGoods keeps server order, sourceGoods the sorted copy, and datas the rows shown, while
 * loadingState, emptyState, nameParam and onCountChanged carry status to the view. setSortField
 * and setMode take effect only on the next refreshList.
 */
package cn.galvizo.level2.main.master.bsyx.vm

import adapter.base.event.ItemClickListener
import android.app.Application
import cn.galvizo.hvscroll.CellConfig
import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellPriceZF
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.recyclerview.HvScrollProvider
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.main.home.sort.BsyxMode
import cn.galvizo.level2.main.master.bsyx.pojo.NorthBoundSelectStockItem
import cn.galvizo.level2.net.NetClient
import cn.galvizo.level2.net.NetSubscriber
import cn.galvizo.level2.user.pojo.Auth
import cn.galvizo.level2.util.EmptyCheckUtils
import cn.galvizo.level2.util.ListUtil
import cn.galvizo.level2.util.ObservableIntX
import cn.galvizo.level2.util.ScreenUtils
import cn.galvizo.level2.util.TimeUtil
import cn.galvizo.pf.R
import cn.galvizo.utils.GoodsQuoteLoader
import com.google.gson.reflect.TypeToken
import data.ComResp
import data.DataUtils
import data.Field
import data.FieldUtil
import data.Goods
import parser.ResponseParser
import rx.android.schedulers.AndroidSchedulers
import kotlin.math.roundToInt

class BsyxVm(application: Application) : BaseViewModel(application) {

    val loadingState = ObservableIntX()

    /**
     * When null, refreshSource passes Int.MIN_VALUE to BsyxMode as the field id.
     */
    private var sortField: Field? = null
    /**
     * Mode 0 splits today's entries from older ones in refreshList, and any other value lists
     * sourceGoods as one block.
     */
    private var mode = 0

    /**
     * Invoked after nameParam.title changes so the view can redraw the header.
     */
    private var onCountChanged: (() -> Unit)? = null

    fun setOnCountChanged(listener: (() -> Unit)?) {
        onCountChanged = listener
    }

    fun setSortField(field: Field?) {
        sortField = field
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    // 列表展示的字段
    val fields = arrayOf(Field.ZF.alias("最新/涨幅"),
            Field.RCSJ_MILL.alias("入池日期"),
            Field.ZDZF,
            Field.QJZF,
            Field.BSJM,
            Field.BSJM5,
            Field.BSJM10,
            Field.BSZB,
            Field.STATIC_INDUSTRY
    )
    /**
     * Rows that are not Goods, such as the separator string, do nothing on click, and the detail
     * screen receives the full datas list, separators included.
     */
    private val clickListener = ItemClickListener { view, item, pos ->
        //权限校验
        if (!Auth.checkPermission("strategy:70047:80058")) return@ItemClickListener
        if (item is Goods) {
            GoodsDetailLauncher.open(goodsProvider.datas, item)
        }
    }
    val goodsProvider = SeparatorLayoutProvider().apply {
        registerEventListener(clickListener)
    }

    /**
     * 标题名称列
     */
    lateinit var nameParam: CellHeader.HeaderParam

    /**
     * Must stay below fields and goodsProvider, because property initializers and init blocks run
     * in source order and initCells reads both.
     */
    init {
        initCells()
    }

    val emptyState = ObservableIntX()
    /**
     * 原始股票池, 未筛选过的自选股票, 从服务器请求下来的数据
     */
    private val stockGoods = ArrayList<Goods>()
    /**
     * Sorted copy of stockGoods built by refreshSource, and the only list refreshList reads.
     */
    private val sourceGoods = ArrayList<Goods>()
    /**
     * Quotes are requested for the non-local display fields plus price, close, high and the others
     * added here, which calcPriceChanges and the cells read.
     */
    private val goodsCache: GoodsQuoteLoader = GoodsQuoteLoader().apply {
        setFieldIds(fields.filter { !FieldUtil.isLocalField(it.param) }.map { it.param }.toMutableList().apply {
            add(Field.ZD.param)
            add(Field.RZRQ.param)
            add(Field.CLOSE.param)

            add(Field.TP.param)
            add(Field.HIGH.param)
            add(Field.PRICE.param)
        }.toList())
    }

    /**
     * 将从服务器得到的数据, 填充成 Goods 格式
     */
    private fun fillStockGoods(newList: List<NorthBoundSelectStockItem>) {
        // Rebuilt from scratch on each load, so stocks the server drops disappear.
        stockGoods.clear()
        newList.forEach {
            val goods = goodsCache.getGoods(it.stock.id).apply {
                setValue(0, it.stock.name)
                setValue(1, it.stock.code)
                setValue(-800002, it.entryOpenPrice.toString())
                setValue(-800003, it.sectionHighPrice.toString())
                // 入池时间, 用于区分当日入选
                setValue(Field.RCSJ_MILL.param, it.entryTime.toString())
            }
            stockGoods.add(goods)
        }
    }

    private fun initCells() {

        // Four columns fill the screen width, so on a 1080-pixel screen each cell is 270 wide.
        val cellWidth = ScreenUtils.getInstance().getScreenWidth() / 4f

        goodsProvider.fixedCells.add(CellConfig(null, CellNameId::class.java, cellWidth))
        goodsProvider.fixedCells.add(CellConfig(fields[0], CellPriceZF::class.java, cellWidth))

        nameParam = CellHeader.HeaderParam(Field.NAME.name, false)
        goodsProvider.fixedHeaders.add(CellConfig(Field.NAME, CellHeader::class.java, cellWidth, nameParam))
        goodsProvider.fixedHeaders.add(CellConfig(fields[0], CellHeader::class.java, cellWidth))

        // Index 0 is already the fixed price column, so only fields from index 1 scroll, each with
        // a matching header.
        fields.forEachIndexed { index, field ->
            if (index < 1) return@forEachIndexed
            goodsProvider.scrollCells.add(CellConfig(field, CellText::class.java, cellWidth))
            goodsProvider.scrollHeaders.add(CellConfig(field, CellHeader::class.java, cellWidth))
        }
    }

    /**
     * 重新排布原数据(用筛选条件)并保存至 sourceGoods
     */
    fun refreshSource() {
        // Sorting a copy keeps stockGoods in server order for the next refresh.
        val source = ArrayList(stockGoods)
        BsyxMode(sortField?.param
                ?: Int.MIN_VALUE, mode).call(source)
        sourceGoods.clear()
        sourceGoods.addAll(source)
    }

    /**
     * 从接口获取股票池数据
     */
    fun loadStockPool() {
        compose(NetClient(vmTag)
            .setUrl("http://api.example/SmartInvestment/NorthBoundSelect/Stockpool")
            .request()
            .flatMap(ResponseParser<ComResp<List<NorthBoundSelectStockItem>>>(StockItemListType().type))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<ComResp<List<NorthBoundSelectStockItem>>>() {

                override fun onNext(listComResp: ComResp<List<NorthBoundSelectStockItem>>) {
                    // Set the same way on success and on error.
                    loadingState.set(64)
                    val detail = listComResp.detail
                    // An empty detail clears stockGoods, and the title count becomes
                    // 0.
                    if (!ListUtil.isEmpty(detail)) {
                        fillStockGoods(detail)
                    } else {
                        stockGoods.clear()
                    }
                    updateTitleCount(if (!ListUtil.isEmpty(detail)) detail.size else 0)
                    refreshList()
                    // 刷新行情
                    loadVisibleGoods()
                }

                override fun onError(e: Throwable?) {
                    // The empty state follows the rows already shown, so a failed reload leaves
                    // the previous list on screen.
                    emptyState.set(if (ListUtil.isEmpty(goodsProvider.datas))
                        1 else 2)
                    loadingState.set(64)
                }
            }))
    }

    class SeparatorLayoutProvider : HvScrollProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            // String rows get the separator layout.
            return if (data is String) R.layout.gpc_sep else 0
        }
    }

    class StockItemListType : TypeToken<ComResp<List<NorthBoundSelectStockItem>>>()

    /**
     * 更新标题行的股票的数量并刷新
     */
    private fun updateTitleCount(count: Int) {
        /**
         * For 12 stocks the header reads 名称(12); nameParam is the same object held by the fixed
         * name header, so setting its title changes that header.
         */
        val title = String.format("名称(%s)", count)
        nameParam.title = title
        onCountChanged?.invoke()
    }

    /**
     * 最终更新UI界面显示的数据
     */
    fun refreshList() {
        BsyxVm@ refreshSource()
        goodsProvider.datas.clear()
        /**
         * mode 为 0 时, 当日入选的股票排在前面, 其后加分隔行
         */
        if (mode == 0) {
            // Filtering keeps sourceGoods order within each group, so sorted A (today), B (older),
            // C (today) become A, C, separator, B; the separator is added only when at least one
            // stock entered today.
            val list = sourceGoods.filter {
                val rcsjGoods = DataUtils.convertToLong(it.getValue(Field.RCSJ_MILL.param));
                TimeUtil.isToday(rcsjGoods)
            }
            goodsProvider.datas.addAll(list)
            if (EmptyCheckUtils.isNotEmpty(list)) {
                goodsProvider.datas.add("以上为当日入选股票")
            }
            goodsProvider.datas.addAll(sourceGoods.filter {
                val rcsjGoods = DataUtils.convertToLong(it.getValue(Field.RCSJ_MILL.param));
                !TimeUtil.isToday(rcsjGoods)
            })
        } else {
            goodsProvider.datas.addAll(sourceGoods)
        }
        // 1 means no rows and 2 means rows exist, and it is set before the provider is notified.
        emptyState.set(if (ListUtil.isEmpty(goodsProvider.datas))
            1 else 2)
        goodsProvider.notifyDataChanged()
    }

    private var tag = ""

    /**
     * 请求指定位置范围内股票的行情信息
     *
     * @param startPos 行情开始位置
     * @param endPos 行情结束位置
     */
    fun loadVisibleGoods(startPos: Int = Int.MIN_VALUE, endPos: Int = Int.MAX_VALUE) {
        if (ListUtil.isEmpty(goodsProvider.datas)) return
        // Indices count datas rows, the separator included; the defaults cover every row, and only
        // Goods between startPos and endPos are quoted.
        val goods = goodsProvider.datas
                .filterIndexed { i, data -> startPos <= i && i <= endPos && data is Goods }
                .map { it as Goods }
        goodsCache.setGoodsIds(goods.map { it.goodsId }.toList())
        // Each quote reply runs calcPriceChanges, which ends in refreshList, so every reply
        // re-sorts and redraws.
        goodsCache.request { calcPriceChanges(it) }
    }

    /**
     * 根据进池价格计算涨幅并刷新列表
     */
    private fun calcPriceChanges(list: MutableList<Any>) {

        // Non-Goods entries in the reply list are skipped.
        val goods = list.filterIndexed { i, data -> data is Goods }.map { it as Goods }

        // 进池价格无效时跳过
        goods.forEach {

            //进池价格
            val openPrice = DataUtils.convertToDouble(it.getValue(-800002))
            // A zero or negative entry price would break the division below, so those stocks keep
            // their previous gain fields.
            if (openPrice <= 0) return@forEach
            //最新价格（单位转为元，如果是停牌那么PRICE为0，改为取CLOSE收盘价）
            var nowPrice = DataUtils.convertToDouble(it.getValue(Field.PRICE.param)) / 10000f
            if (nowPrice == 0.0) {
                nowPrice = DataUtils.convertToDouble(it.getValue(Field.CLOSE.param)) / 10000f
            }
            //浮动盈亏 = （股价-成本价）/成本价 * 10000，负亏正盈
            val changes = (nowPrice - openPrice) / openPrice
            it.setValue(-400001, (changes * 10000f).roundToInt().toString())
            //区间最高价相对进池价格的涨幅
            val highPrice = Math.max(DataUtils.convertToDouble(it.getValue(-800003)),
                    DataUtils.convertToDouble(it.getValue(Field.HIGH.param)) / 10000f)
            it.setValue(Field.ZDZF.param, ((highPrice - openPrice) / openPrice * 10000f).roundToInt().toString())
        }

        // 调用刷新
        BsyxVm@ refreshList()
    }
}
