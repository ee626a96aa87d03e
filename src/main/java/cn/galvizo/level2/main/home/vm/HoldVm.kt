/*
 * Backs a holdings screen. It keeps the column layout of a two-way scrolling table, an adapter
 * whose items are quote rows plus a summary row and an add row, and observable totals for daily
 * and holding profit. Construction fills the adapter from cached quotes of the held codes.
 * loadHoldGoods then requests fresh quotes, derives per-holding values from HoldCache and sorts
 * them off the main thread; on the main thread it replaces the items and recomputes the totals.
 * Every quote row needs a matching HoldCache entry.
 */
package cn.galvizo.level2.main.home.vm

import android.app.Application
import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.util.SparseArray
import app.ui.recycler.RecyclerItemHolder
import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.CellHeaderName
import cn.galvizo.hvscroll.CellSpec
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.comm.handler.HoldCache
import cn.galvizo.level2.databinding.HoldItemBinding
import cn.galvizo.level2.main.home.holder.FieldSortMapper
import cn.galvizo.level2.main.home.holder.HoldPopupMenu
import cn.galvizo.level2.main.home.items.HoldAddItem
import cn.galvizo.level2.main.home.items.HoldSummaryItem
import cn.galvizo.level2.net.ResponseSubscriber
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.level2.util.GoodsIdUtil
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger
import cn.galvizo.sky.libs.network.RxRequest
import data.DataUtils
import data.Field
import data.Goods
import data.GoodsCache
import json.GoodsListMapper
import nano.SortedListRequest
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

//持仓
class HoldVm(application: Application) : BaseViewModel(application) {
    private var headerRow: ArrayList<CellSpec>? = null
    private var headerCells: ArrayList<CellSpec>? = null
    private var pinnedRow: ArrayList<CellSpec>? = null
    private var dataCells: ArrayList<CellSpec>? = null
    //当日盈亏
    val dailyProfit = ObservableField<Long>()
    //持仓盈亏
    val holdProfit = ObservableField<Long>()
    //当日盈亏比例
    val dailyProfitRatio = ObservableField<Long>()
    //持仓盈亏比例
    val holdProfitRatio = ObservableField<Long>()
    //是否显示缺省页面
    val emptyFlag = ObservableBoolean(true)
    // 持仓适配器
    val adapter = ObservableField<GoodRecyclerAdapter>()

    /**
     * Codes keep HoldCache order; an empty cache gives an empty list, which loadHoldGoods treats
     * as the no-holdings case.
     */
    private fun getHoldCodes(): ArrayList<Int> {
        val holds = HoldCache.getHolds();
        val codes = ArrayList<Int>()
        for (hold in holds) {
            codes.add(hold.code)
        }
        return codes
    }

    private fun initColumns() {
        headerRow = arrayListOf()
        headerCells = arrayListOf()
        pinnedRow = arrayListOf()
        dataCells = arrayListOf()

        // Each column takes a quarter of the screen width, e.g. 270 px on a 1080 px screen. The
        // pinned part holds the code/name cell and the first display field (PRICE). The remaining
        // seven fields go to dataCells and headerCells at matching indices.
        val w = DisplayUtil.getInstance().screenWidth() / 4f
        //code cell
        pinnedRow!!.add(CellSpec(null, CellNameId::class.java, w, false))
        pinnedRow!!.add(CellSpec(displayFields[0], CellText::class.java, w))
        //name cell
        headerRow!!.add(CellSpec(Field.NAME, CellHeaderName::class.java, w,
                CellHeader.HeaderParam("名称", true).setSortLoop(intArrayOf(0))))
        headerRow!!.add(CellSpec(displayFields[0], CellHeader::class.java, w))

        for (i in 1 until displayFields.size) {
            dataCells!!.add(CellSpec(displayFields[i], CellText::class.java, w))
            headerCells!!.add(CellSpec(displayFields[i], CellHeader::class.java, w))
        }
    }

    private fun initAdapter() {
        adapter.set(HoldAdapter(getApplication()).apply {
            // The listener passes this adapter and the tapped position to the companion's
            // onItemClick, which ignores summary and add rows.
            setOnItemClickListener { onItemClick(this, it) }
        })
        initColumns()
    }

    inner class HoldAdapter(context: Context) : GoodRecyclerAdapter(context) {

        override fun registerTypes(templates: SparseArray<Class<*>>, argsMap: SparseArray<Array<Any>>) {
            super.registerTypes(templates, argsMap)
            templates.put(R.layout.hold_add_item, HoldAddItem::class.java)
            templates.put(R.layout.hold_summary, HoldSummaryItem::class.java)
        }

        override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Quote rows are handed to rowBinder with menuItems and their position, but only once
            // a binder has been set. The summary row instead gets this HoldVm bound, so its layout
            // can read the observable totals.
            if (items[position] is Goods && rowBinder != null) {
                rowBinder!!.bind(holder.itemView, menuItems, position);
            }
            if (items[position] is HomeVmPlaceholder) {
                (holder.binding as HoldItemBinding).setHoldVm(this@HoldVm)
            }
        }

        override fun getItemViewType(position: Int): Int {
            val layoutId: Int
            // Layout ids double as view types, matching the keys put in registerTypes; any other
            // item falls back to the base adapter's type.
            when {
                items[position] is HoldAddItem.HoldAddData -> layoutId = R.layout.hold_add_item
                items[position] is HomeVmPlaceholder -> layoutId = R.layout.hold_summary
                else -> layoutId = super.getItemViewType(position)
            }
            return layoutId
        }
    }

    public fun getBigHeaderCells(): ArrayList<CellSpec>? {
        return pinnedRow
    }

    public fun getHeaderRow(): ArrayList<CellSpec>? {
        return headerRow
    }

    public fun getHeaderCells(): ArrayList<CellSpec>? {
        return headerCells
    }

    public fun getDataCells(): ArrayList<CellSpec>? {
        return dataCells
    }

    public fun getAdapterLive(): ObservableField<GoodRecyclerAdapter> {
        return adapter
    }

    companion object {
        //持仓界面显示字段
        private val displayFields = arrayOf(
                Field.PRICE, Field.HOLD_COAST, Field.ZF, Field.HOLD_TODAY_PROFIT, //4
                Field.HOLD_NUMBER, Field.HOLD_SZ, Field.HOLD_ZYK, Field.HOLD_ZYKB)//8

        /**
         * The request asks only for these fields. ZD, PRICE and CLOSE from the response feed the
         * holding calculations in fillHoldValues and onNext.
         */
        fun getFieldIds(): IntArray {
            return intArrayOf(
                    Field.NAME.param, Field.CODE.param, Field.RZRQ.param, //3
                    Field.CLOSE.param, Field.PRICE.param, Field.ZF.param, Field.ZD.param)//7
        }

        private fun fillHoldValues(goods: List<Goods>): List<Goods> {
            for (item in goods) {
                // Every quote must have a HoldCache entry, or hold!! throws. Values are stored as
                // strings, with "--" where the price is zero. For 100 shares at cost 1000 and
                // price 1050, this gives market value 105000, floating profit 5000 and ratio 50 ×
                // 10000 / 1000 = 500, in units of 1/10000.
                val hold = HoldCache.findByCode(item.goodsId)
                //持仓成本
                item.setValue(-200009, "" + hold!!.price)
                //日涨跌
                val zd = DataUtils.convertToLong(item.getValue(Field.ZD.param)) * hold!!.number
                item.setValue(-200010, "" + zd)
                //持仓数量
                item.setValue(-200011, "" + hold!!.number)
                //持仓市值
                val value = DataUtils.convertToLong(item.getValue(Field.PRICE.param))
                val sz: String
                if (value == 0L) {
                    sz = "--"
                } else {
                    sz = "" + value * hold!!.number
                }
                item.setValue(-200012, sz)

                //浮动盈亏
                val zyk: String
                if (value == 0L) {
                    zyk = "--"
                } else {
                    zyk = "" + (value - hold!!.price) * hold!!.number
                }
                item.setValue(-200013, zyk)
                //盈亏比例
                var zykb = "--"
                if (hold!!.price != 0L && value != 0L) {
                    zykb = "" + ((value - hold!!.price) * 10000f / hold!!.price).toLong()
                }
                item.setValue(-200014, zykb)
            }
            return goods
        }

        private fun onItemClick(adapter: HoldAdapter, position: Int) {
            // Summary and add rows are not quotes, so taps on them do nothing. Other taps open the
            // detail route with ids taken from the whole item list and the tapped index.
            if (adapter.items[position] is HoldAddItem.HoldAddData || (adapter.items[position] is HomeVmPlaceholder)) return
            UBLogger.logEvent("hold_item_click")
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", GoodsIdUtil.getGoodsIds(adapter.items))
                    .withParams("currentIndex", position)
                    .open()
        }
    }

    /**
     * This must stay declared above the init block. Kotlin runs property initializers and init
     * blocks in source order, so otherwise initMenu would add to a list not yet created.
     */
    private val menuItems = ArrayList<String>()

    /**
     * Read on each loadHoldGoods call; when sortField is null, Int.MIN_VALUE is passed to
     * FieldSortMapper instead.
     */
    var sortField: Field? = null
    var sortOrder = 0

    var rowBinder: HoldPopupMenu? = null

    init {
        initAdapter()
        initMenu()
        val codes = getHoldCodes()
        for (code in codes) {
            // Fills the list synchronously from GoodsCache, so rows exist before any network
            // result arrives; no summary or add row is added here.
            adapter.get()!!.items.add(GoodsCache.getGoodsDetail(code))
        }
    }

    fun loadHoldGoods() {
        val holdCodes = getHoldCodes()
        val goodCodes = IntArray(holdCodes.size)
        var index = 0
        for (code in holdCodes) {
            goodCodes[index] = code
            index++
        }
        // With no holdings, no request is sent: the list is reset to a single add row built with
        // false, and emptyFlag is set.
        if (ArrayUtils.isEmptyIntArray(goodCodes)) {
            emptyFlag.set(true)
            adapter.get()!!.items.clear()
            adapter.get()!!.items.add(HoldAddItem.HoldAddData(false))
            adapter.get()!!.notifyDataSetChanged()
            return
        }

        val request = SortedListRequest.SortedList_Request()   //create
        val custom = SortedListRequest.SortedList_Request.GoodsList()
        custom.goodsId = goodCodes

        request.setCustom(custom)
        request.fieldsId = getFieldIds()
        // The limit equals the number of requested codes, e.g. 5 for five holdings.
        request.setLimitSize(custom.goodsId.size)

        val rxReq = RxRequest<Any>()   //build
        rxReq.setProtocolId("2100")
        rxReq.setProtobufBody(request)
        rxReq.setContentType("application/x-protobuf-v3")

        // Parsing, holding values and sorting run on the computation scheduler; only onNext, which
        // changes the adapter list, runs on the main thread.
        val rst = requestBusiness(rxReq)
                .observeOn(Schedulers.computation())
                .flatMap(GoodsListMapper())
                .map { obs -> fillHoldValues(obs) }
                .map(FieldSortMapper(sortField?.param ?: Int.MIN_VALUE, sortOrder)) //sort it
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseSubscriber<List<Goods>>() {
                    override fun onNext(goods: List<Goods>) {
                        adapter.get()!!.items.clear()
                        adapter.get()!!.items.addAll(goods)

                        var dailyProfitValue = 0L
                        var holdProfitValue = 0L

                        //计算收益率和当日收益随市场变化
                        var calcPrice = 0L
                        // Totals include only holdings with non-zero cost and quantity. calcPrice
                        // sums CLOSE × quantity and calcIncome sums cost × quantity; these are the
                        // bases of the two ratios.
                        var calcIncome = 0L
                        for (item in goods) {
                            val hold = HoldCache.findByCode(item.getGoodsId())
                            val dailyProfitValueTemp = DataUtils.convertToLong(item.getValue(Field.ZD.param)) * hold!!.number
                            val holdProfitPriceTemp = DataUtils.convertToLong(item.getValue(Field.PRICE.param))
                            var holdProfitValueTemp: Long
                            if (holdProfitPriceTemp == 0L) {
                                holdProfitValueTemp = 0
                            } else {
                                holdProfitValueTemp = (holdProfitPriceTemp - hold!!.price) * hold!!.number
                            }
                            if (hold.price != 0L && hold!!.number != 0L) {
                                dailyProfitValue += dailyProfitValueTemp
                                holdProfitValue += holdProfitValueTemp
                                calcPrice += DataUtils.convertToLong(item.getValue(Field.CLOSE.param)) * hold!!.number
                                calcIncome += hold!!.price * hold!!.number
                            }
                        }
                        dailyProfit.set(dailyProfitValue)
                        holdProfit.set(holdProfitValue)
                        // Ratios are in units of 1/10000. For 100 shares at cost 1000, with CLOSE
                        // 1020, ZD 30 and price 1050, daily profit is 3000 and hold profit 5000.
                        // The daily ratio is 3000 × 10000 / 102000 ≈ 294 and the hold ratio is
                        // 500.
                        dailyProfitRatio.set((dailyProfitValue * 10000f / calcPrice).toLong())
                        holdProfitRatio.set((holdProfitValue * 10000f / calcIncome).toLong())

                        // emptyFlag is read before the extra rows are added. The summary row
                        // appears only when quotes came back, and the add row's flag is true
                        // exactly in that case.
                        emptyFlag.set(ArrayUtils.isEmptyList(adapter.get()!!.items))
                        if (!ArrayUtils.isEmptyList(adapter.get()!!.items)) {
                            adapter.get()!!.items.add(HomeVmPlaceholder())
                        }
                        adapter.get()!!.items.add(HoldAddItem.HoldAddData(!ArrayUtils.isEmptyList(adapter.get()!!.items)))
                        adapter.get()!!.notifyDataSetChanged()
                    }
                })
        compose(rst)
    }

    private fun initMenu() {
        menuItems.addAll(arrayOf("编辑", "删除持仓"));
    }
}
