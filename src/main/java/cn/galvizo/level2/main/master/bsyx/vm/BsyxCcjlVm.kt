/*
 * Loads a list of pool items from the network, turns each into a Goods row, and shows the rows in
 * a horizontally scrolling table whose first two columns stay fixed. requestNewHistory fills
 * goodsList through buildGoods, updates the count header, then calls refreshList and
 * requestVisibleRange in that order. refreshList sorts a copy of goodsList into filteredGoods and
 * rebuilds providerGoods.datas. requestVisibleRange asks quoteRequester for quotes on the Goods
 * rows in an index range, merges the answers into goodsList, derives two ratio values and rebuilds
 * the list again. emptyState and footerState pass load results to observers.
 */
package cn.galvizo.level2.main.master.bsyx.vm

import android.app.Application
import android.text.TextUtils
import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.ColumnInfo
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.recyclerview.HScrollProvider
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.main.home.sort.GoodsSorter
import cn.galvizo.level2.main.master.bsyx.pojo.Item
import cn.galvizo.level2.main.master.bsyx.pojo.NewHistry
import cn.galvizo.level2.net.NetClient
import cn.galvizo.level2.net.NetSubscriber
import cn.galvizo.level2.user.pojo.Auth
import cn.galvizo.level2.util.EmptyCheckUtils
import cn.galvizo.level2.util.ListUtil
import cn.galvizo.level2.util.ObservableIntX
import cn.galvizo.level2.util.ScreenUtils
import cn.galvizo.level2.util.TimeUtil
import cn.galvizo.pf.R
import cn.galvizo.utils.QuoteRequester
import com.google.gson.reflect.TypeToken
import data.ComResp
import data.DataUtils
import data.Field
import data.FieldUtil
import data.Goods
import kotlin.math.max
import kotlin.math.roundToLong
import parser.ResponseParser
import rx.android.schedulers.AndroidSchedulers
import widget.event.listener.ItemClickListener

class BsyxCcjlVm(application: Application) : BaseViewModel(application) {

    private var placeholder: String = ""

    val footerState = ObservableIntX()

    /**
     * Ignores the click when Auth.checkPermission rejects the key. Otherwise it opens the clicked
     * Goods with the full displayed list, which may also contain separator strings.
     */
    private var clickListener = ItemClickListener { view, obj, position ->
        if (!Auth.checkPermission("strategy:70047:80058")) {
            return@ItemClickListener
        }

        if (obj is Goods) {
            GoodsNavigator.open(providerGoods.datas, obj)
        }
    }

    val fields = arrayOf(
        Field.RCSJ_MILL,
        Field.CCSJ_MILL,
        Field.ZDZF,
        Field.QJZF,
        Field.PRICE,
        Field.ZF,
        Field.BSJM,
        Field.BSJM5,
        Field.BSJM10,
        Field.BSZB,
        Field.STATIC_INDUSTRY
    )
    /**
     * Its datas mix Goods rows with String separator rows, and LayoutProvider chooses the layout
     * for each kind.
     */
    val providerGoods: HScrollProvider = LayoutProvider()
    val goodsList = ArrayList<Goods>()
    /**
     * Holds the same Goods objects as goodsList, because the ArrayList copy constructor copies
     * references. Quote values merged into goodsList therefore show up here without a new sort.
     */
    private val filteredGoods = ArrayList<Goods>()

    val emptyState = ObservableIntX()

    var countListener: (() -> Unit)? = null

    /** Field used to sort the filtered goods for display */
    var sortField: Field? = null

    /** Sort mode passed to the sorter together with [sortField] */
    var mode = 0

    /** Header of the name column; its text shows the item count */
    lateinit var nameParam: CellHeader.Param

    /** Requests quotes for the visible goods */
    private val quoteRequester: QuoteRequester = QuoteRequester()

    class LayoutProvider : HScrollProvider() {
        override fun getLayout(position: Int, obj: Any): Int {
            // Separator strings get the separator layout. Returning 0 leaves every other row to
            // the provider's default.
            return if (obj is String) R.layout.gpc_sep else 0
        }
    }

    private fun buildGoods(newList: List<Item>) {
        goodsList.clear()
        for (item in newList) {
            val newGoods = Goods(item.stock.id).also {
                it.setValue(0, item.stock.name)
                it.setValue(1, item.stock.code)
                it.setValue(Field.RCSJ_MILL.param, item.entryTime.toString())
                it.setValue(Field.CCSJ_MILL.param, item.outTime.toString())
                // Ratios are stored scaled by 10000 and truncated by toLong. For example, 0.12345
                // becomes 1234.5 and then 1234.
                it.setValue(Field.ZDZF.param, (item.maxRatio * 10000).toLong().toString())
                it.setValue(Field.QJZF.param, (item.sectionRatio * 10000).toLong().toString())

            }

            goodsList.add(newGoods)
        }
    }

    /**
     * Runs after the property initializers above it, so quoteRequester and fields must stay
     * declared before this block.
     */
    init {
        providerGoods.registerEventListener(clickListener)

        initCells()

        // Custom fields are left out of the quote request. ZD, RZRQ, CLOSE and TP are added
        // because the quote merge and ratio math read them.
        val fs = fields.filter {
            !FieldUtil.isCustomField(it.param)
        }

        quoteRequester.setFields(fs.map { it.param }
            .toMutableList().apply {
                add(Field.ZD.param)
                add(Field.RZRQ.param)
                add(Field.CLOSE.param)
                add(Field.TP.param)
            }
            .toList())
    }

    /**
     * Sorts a copy of the goods by [sortField] and [mode] into the list used for display.
     */
    fun refreshQuotes() {
        val goods = ArrayList(goodsList)
        // A null sortField is passed as Int.MIN_VALUE. The sort works on a copy, so goodsList
        // keeps its build order.
        GoodsSorter(
            sortField?.param ?: Int.MIN_VALUE,
            mode
        ).call(goods)

        filteredGoods.clear()
        filteredGoods.addAll(goods)
    }



    private fun initCells() {
        // Every column is a quarter of the screen width. On a 1080-pixel screen that is 270.
        val focusWidth = ScreenUtils.getInstance().getWidth() / 4f

        // Show name column
        providerGoods.fixedCells.add(ColumnInfo(null, CellNameId::class.java, focusWidth))
        providerGoods.fixedCells.add(ColumnInfo(fields[0], CellText::class.java, focusWidth))

        nameParam = CellHeader.Param(Field.NAME.name, false)
        providerGoods.fixedHeaders.add(
            ColumnInfo(
                Field.NAME,
                CellHeader::class.java,
                focusWidth,
                nameParam
            )
        )
        providerGoods.fixedHeaders.add(ColumnInfo(fields[0], CellHeader::class.java, focusWidth))

        // Starts at 1 because fields[0] is already placed in the fixed columns.
        for (i in 1 until fields.size) {
            providerGoods.scrollCells.add(ColumnInfo(fields[i], CellText::class.java, focusWidth))
            providerGoods.scrollHeaders.add(ColumnInfo(fields[i], CellHeader::class.java, focusWidth))
        }
    }

    fun requestNewHistory() {
        compose(
            NetClient(vmTag)
                .url("http://app.example/SmartInvestment/NorthBoundSelect/NewHistry")
                .get()
                .flatMap(ResponseParser(ComRespTypeToken().type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetSubscriber<ComResp<NewHistry>>() {
                    // An empty or missing list clears goodsList and sets the count to 0. Quotes
                    // are requested for the full index range only after refreshList has rebuilt
                    // datas, since the range is read from datas.
                    override fun onNext(listComResp: ComResp<NewHistry>) {
                        footerState.set(64)

                        val detail = listComResp.detail

                        // An empty list clears goodsList.
                        if (!ListUtil.isEmpty(detail.list)) {
                            buildGoods(detail.list)
                        } else {
                            goodsList.clear()
                        }

                        updateTitle(if (!ListUtil.isEmpty(detail.list)) detail.list.size else 0)

                        refreshList()

                        // Request quotes
                        requestVisibleRange()
                    }

                    override fun onError(e: Throwable?) {
                        // Sets emptyState to 1 when nothing is displayed and to 2 when older rows
                        // are still shown, so a failed reload keeps the existing table.
                        emptyState.set(if (ListUtil.isEmpty(providerGoods.datas)) 1 else 2)
                        footerState.set(64)
                    }
                })
        )
    }

    fun updateTitle(count: Int) {
        nameParam.text = String.format("名称(%s)", count)

        // Notify title changed
        countListener?.invoke()
    }

    fun refreshList() {
        refreshQuotes()

        providerGoods.datas.clear()

        // Only mode 0 splits the rows by CCSJ_MILL: goods whose out time falls today come first,
        // then a separator, then the rest, each part in sorted order. Other modes show the sorted
        // list as one block.
        if (mode == 0) {
            // Goods that left the pool today come first, followed by a separator
            val before = filteredGoods.filter {
                TimeUtil.isToday(DataUtils.convertToLong(it.getValue(Field.CCSJ_MILL.param)))

            }
            providerGoods.datas.addAll(before)

            if (EmptyCheckUtils.isNotEmpty(before)) {
                // Added only when at least one row falls today. It is a String, so the
                // requestVisibleRange filter skips it.
                providerGoods.datas.add("以上为当日出池股票")
            }

            val now = filteredGoods.filter {
                !TimeUtil.isToday(DataUtils.convertToLong(it.getValue(Field.CCSJ_MILL.param)))
            }
            providerGoods.datas.addAll(now)

        } else {
            providerGoods.datas.addAll(filteredGoods)
        }

        emptyState.set(if (!ListUtil.isEmpty(providerGoods.datas)) 2 else 1)

        providerGoods.notifyDataChanged()
    }

    /**
     * Request visible range quotes of [startPos, endPos].
     */
    fun requestVisibleRange(startPos: Int = Int.MIN_VALUE, endPos: Int = Int.MAX_VALUE) {
        // Skips the quote request entirely when there is nothing to display.
        if (ListUtil.isEmpty(providerGoods.datas)) {
            return
        }

        // Calculate visible goods
        val visibleItems = ArrayList<Goods>()
        // Indices count every row in datas, separators included. With the default bounds, every
        // Goods row is selected.
        providerGoods.datas.forEachIndexed { index, any ->
            if (index in startPos..endPos) {
                if (any is Goods) {

                    visibleItems.add(any)
                }
            }
        }

        quoteRequester.setGoodsIds(visibleItems.map { it.getGoodsId() }.toList())
        // The callback runs on the quote results. Each returned Goods is matched by id against
        // goodsList, not against the displayed list.
        quoteRequester.request {
            it.filterIsInstance<Goods>()
                .forEach {
                    goodsList.forEach { g ->
                        if (it.getGoodsId() == g.getGoodsId()) {
                            // Only non-empty values are copied, so a blank quote field does not
                            // erase a value that is already there.
                            g.getmGoodsValue().putAll(it.getmGoodsValue().filterValues { s ->
                                !TextUtils.isEmpty(s)
                            })

                            // 入池涨幅
                            val entryPrice = DataUtils.convertToDouble(it.getValue(-800002))
                            // This return leaves only the inner loop iteration for this goods, so
                            // the merged values stay but neither derived ratio is written.
                            if (entryPrice <= 0) return@forEach
                            var nPrice =
                                DataUtils.convertToDouble(it.getValue(Field.PRICE.param)) / 10000
                            // A PRICE of 0 falls back to CLOSE, both divided by 10000.
                            if (nPrice == 0.0) {
                                nPrice =
                                    DataUtils.convertToDouble(it.getValue(Field.CLOSE.param)) / 10000

                            }
                            // For example, with entryPrice 10.0 and a raw price of 110000, nPrice
                            // is 11.0, ruChi is 0.1, and 1000 is stored.
                            val ruChi = (nPrice - entryPrice) / entryPrice

                            g.setValue(-400001, (ruChi * 10000).roundToLong().toString())

                            // 出池最大涨幅
                            val qcMaxPrice =
                                DataUtils.convertToDouble(it.getValue(-800003))
                            val curPrice =
                                DataUtils.convertToDouble(it.getValue(Field.PRICE.param)) / 10000
                            // The larger of the two prices is used. With a value of 12.0 read from
                            // -800003, a current price of 11.0 and an entry price of 10.0, this
                            // gives 0.2, stored as 2000, which replaces the ZDZF value set in
                            // buildGoods.
                            val nChuChi = max(qcMaxPrice, curPrice)
                            g.setValue(
                                Field.ZDZF.param,
                                (((nChuChi - entryPrice) / entryPrice) * 10000).roundToLong()
                                    .toString()
                            )
                        }
                    }
                }

            // Rebuilds from goodsList so the new values are sorted and displayed. This does not
            // trigger another quote request.
            refreshList()
        }
    }

    /**
     * The subclass keeps the full generic type ComResp<NewHistry> at runtime so the parser can
     * build nested objects despite type erasure.
     */
    class ComRespTypeToken : TypeToken<ComResp<NewHistry>>()
}
