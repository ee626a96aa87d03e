/*
 * Shows a scrollable table of stocks selected by a remote feed, using a horizontally scrollable
 * grid with frozen left columns and live quote fields. requestData fetches the selection,
 * rebuildGoods turns each entry into a cached Goods row, and refreshList sorts the rows and pushes
 * them to goodsProvider. subscribeRange then asks goodsCache for quotes on the visible rows, and
 * each quote callback runs refreshList again. The sort settings, filteredGoods and the provider's
 * data list are shared between these steps. The onFinish, onEmpty and onCountChanged callbacks
 * tell the view about state changes.
 */
package cn.galvizo.level2.main.master.bsyx.vm

import android.app.Application
import android.databinding.ObservableField

import cn.galvizo.hvscroll.CellColumn
import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.recyclerview.HvDataProvider
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.main.home.sort.GoodsSortCall
import cn.galvizo.level2.main.master.bsyx.cell.CellStatText
import cn.galvizo.level2.main.master.bsyx.pojo.NorthBoundSelectPrimaryItem
import cn.galvizo.level2.main.master.bsyx.pojo.NorthBoundTodayPrimary
import cn.galvizo.level2.net.NetClient
import cn.galvizo.level2.net.NetSubscriber
import cn.galvizo.level2.user.pojo.Auth
import cn.galvizo.level2.util.ListUtil
import cn.galvizo.level2.util.ObservableIntX
import cn.galvizo.level2.util.ScreenUtils
import cn.galvizo.pf.R
import cn.galvizo.utils.GoodsCache

import common.adapter.listener.ItemClickListener

import data.ComResp
import data.Field
import data.FieldTypes
import data.Goods

import com.google.gson.reflect.TypeToken

import parser.ResponseParser

import rx.android.schedulers.AndroidSchedulers

class BsyxPreVm : BaseViewModel {

    lateinit var nameParam: CellHeader.Param

    var onFinish: (() -> Unit)? = null

    var onEmpty: (() -> Unit)? = null

    var onCountChanged: (() -> Unit)? = null

    private var sortOrder: Int = 0
    private var sortField: Field? = null
    private var title: String = ""

    val loadStatus = ObservableIntX()

    /**
     * Kotlin runs every property initializer before this body, including those written below it,
     * so goodsProvider, fields, goodsCache and clickListener already exist here.
     */
    constructor(application: Application) : super(application) {
        goodsProvider.registerEventListener(clickListener)
        initCells()
        // The quote subscription covers every non-local column field, plus four extra fields that
        // are not shown as columns.
        goodsCache.setFields(fields.filterNot { FieldTypes.isLocalField(it.param) }.map { it.param }.toMutableList().also {
            it.add(Field.ZD.param)
            it.add(Field.RZRQ.param)
            it.add(Field.CLOSE.param)
            it.add(Field.TP.param)
        }.toIntArray())
    }

    /**
     * Taps are ignored unless the permission check passes. Only Goods rows open a detail view, and
     * the full current row list is passed along with the tapped item.
     */
    private val clickListener = ItemClickListener<Any> { view, any, i ->
        if (!Auth.checkPermission("strategy:70047:80058"))
            return@ItemClickListener
        if (any is Goods) {
            GoodsNavigator.open(goodsProvider.datas, any)
        }
    }

    /**
     * Replaces the whole selection. Each Goods comes from the shared cache by stock id, so its
     * quote fields stay attached and only the name, code, status and entry time are overwritten.
     */
    private fun rebuildGoods(newList: MutableList<NorthBoundSelectPrimaryItem>) {
        selectedGoods.clear()
        newList.forEach {
            val goods = goodsCache.getGoods(it.stock.id)
            goods.setValue(0, it.stock.name)
            goods.setValue(1, it.stock.code)
            // 入选状态
            goods.setValue(-800001, it.entryStatus.toString())
            goods.setValue(Field.RCSJ_MILL.param, it.entryTime.toString())
            selectedGoods.add(goods)
        }
    }

    private fun initCells() {
        // 使用单元格动态添加数据
        val width = ScreenUtils.getInstance().getScreenWidth() / 4f
        goodsProvider.fixedCells.add(CellColumn<Goods, CellNameId>(null, CellNameId::class.java, width))
        // The first entry of fields, the price, is frozen next to the name column. The loop below
        // starts at index 1, so the other five fields scroll.
        goodsProvider.fixedCells.add(CellColumn<Goods, CellText>(fields[0], CellText::class.java, width))

        // The name header keeps this Param so updateNameHeader can change its text later.
        nameParam = CellHeader.Param(Field.NAME.name, false)
        goodsProvider.fixedHeaders.add(CellColumn<Goods, CellHeader>(Field.NAME, CellHeader::class.java, width, nameParam))
        goodsProvider.fixedHeaders.add(CellColumn<Goods, CellHeader>(fields[0], CellHeader::class.java, width))

        for (index in 1 until fields.size) {
            val field = fields[index]
            goodsProvider.scrollCells.add(CellColumn<Goods, CellText>(
                    field,
                    if (field == Field.RC_STATUS) CellStatText::class.java else CellText::class.java,
                    width
            ))
            goodsProvider.scrollHeaders.add(CellColumn<Goods, CellHeader>(field, CellHeader::class.java, width))
        }
    }


    val goodsProvider = LayoutProvider()

    /**
     * 状态 0初始化，1无数据，2刷新数据
     */
    val emptyState = ObservableIntX()
    val emptyMessage = ObservableField("暂无数据")

    val selectedGoods = ArrayList<Goods>()

    val fields = arrayOf(
            Field.PRICE,
            Field.ZF,
            Field.RC_STATUS,
            Field.BSJM,
            Field.BSJM5,
            Field.BSJM10
    )

    /**
     * The start and end indices are inclusive, and non-Goods rows in that range are skipped. With
     * the defaults, every Goods row is subscribed.
     */
    fun subscribeRange(start: Int = Int.MIN_VALUE, end: Int = Int.MAX_VALUE) {
        if (ListUtil.isEmpty(goodsProvider.datas)) return
        val datas = goodsProvider.datas
        //处于订阅范围内的goods
        var range = datas.filterIndexed { index, any ->
            index in start..end && any is Goods
        }
        //处于订阅范围内的goodsId列表
        val ids = range.map { (it as Goods).goodsId }
        goodsCache.setGoodsIds(ids.toIntArray())
        // Each quote update re-sorts and redraws the whole list, not just the subscribed range.
        goodsCache.request { list -> refreshList() }
    }

    private val goodsCache = GoodsCache()
    private val filteredGoods = ArrayList<Goods>()

    fun requestData(notifyEmpty: Boolean = false) {
        compose(NetClient(vmTag)
                .setUrl("http://emapp.galvizo.cn/SmartInvestment/NorthBoundSelect/Index")
                .request()
                .flatMap(ResponseParser<ComResp<NorthBoundTodayPrimary>>(NorthBoundTypeToken().type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetSubscriber<ComResp<NorthBoundTodayPrimary>>() {

                    override fun onNext(listComResp: ComResp<NorthBoundTodayPrimary>) {
                        // The same value is set on failure, so it marks a finished load either
                        // way.
                        loadStatus.set(64)
                        val data = listComResp.detail
                        // When the list is empty, selectedGoods is cleared.
                        if (!ListUtil.isEmpty(data.list)) {
                            data.list.also {
                                rebuildGoods(it)
                            }
                        } else {
                            selectedGoods.clear()
                            // onFinish fires only for an empty result, and only when the caller
                            // asked for it.
                            if (notifyEmpty) onFinish?.invoke()
                        }
                        onEmpty?.invoke()
                        data.apply {
                            // An empty or missing list shows a count of 0.
                            updateNameHeader(if (!ListUtil.isEmpty(list)) list.size else 0)
                            refreshList()
                            emptyMessage.d(listComResp.detail.showText)
                            // Runs after refreshList, because subscribeRange reads the freshly
                            // filled goodsProvider.datas.
                            subscribeRange()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        // On failure the rows already loaded are kept. State 1 is set only if
                        // nothing was ever shown.
                        emptyState.set(if (ListUtil.isEmpty(goodsProvider.datas)) 1 else 2)
                        loadStatus.set(64)
                    }
                }))
    }

    /**
     * Only stores the value. A later refreshList or sortGoods applies it.
     */
    fun setSortField(field: Field?) {
        sortField = field
    }

    fun updateNameHeader(count: Int) {
        // For example, a count of 12 gives "名称(12)". The callback lets the view redraw the header.
        nameParam.text = String.format("名称(%s)", count)
        onCountChanged?.invoke()
    }

    fun refreshList() {
        // Sorting has to come first, because filteredGoods is what gets copied into the provider.
        sortGoods()
        goodsProvider.datas.clear()
        goodsProvider.datas.addAll(filteredGoods)
        //刷新数据状态
        emptyState.set(if (ListUtil.isEmpty(goodsProvider.datas)) 1 else 2)
        goodsProvider.notifyDataChanged()
    }

    /**
     * 按排序字段和排序方式整理已选列表
     */
    fun sortGoods() {
        // Sorts a copy, so selectedGoods keeps the order the server sent.
        val fp = ArrayList(selectedGoods)
        // When no sort field is set, Int.MIN_VALUE is passed in place of a field id.
        GoodsSortCall(sortField?.param ?: Int.MIN_VALUE, sortOrder).call(fp)
        filteredGoods.clear()
        filteredGoods.addAll(fp)
    }

    fun setSortOrder(sortOrder: Int) {
        this.sortOrder = sortOrder
    }

    class LayoutProvider : HvDataProvider() {
        /**
         * String items get the separator layout. Any other item returns 0.
         */
        override fun getLayout(position: Int, data: Any): Int {
            if (data is String) {
                return R.layout.ccjl_sep
            }
            return 0
        }
    }

    /**
     * A subclass keeps the full generic type at runtime, which Gson needs to parse the nested
     * response.
     */
    private class NorthBoundTypeToken : TypeToken<ComResp<NorthBoundTodayPrimary>>()

}
