/*
 * Shows one period of the stock pool as a table. loadPeriod picks a period from stockPoolPeriods,
 * builds a Goods row for each of its stocks, sets the entry and exit date texts, and asks the
 * quote loader for the remaining fields. The table refreshes again once those fields arrive.
 * Columns are built once at construction from fields. A row tap opens a detail page with every
 * row's id and the tapped row's position.
 */
package cn.galvizo.level2.main.master.vm

import android.app.Application
import android.databinding.ObservableField

import app.binding.OnItemEventListener

import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.CellSpec
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.recyclerview.TableDataSource
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.main.master.pojo.StockPoolPeriod
import cn.galvizo.level2.main.master.pojo.StockWrap
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.level2.util.GoodsIdUtil
import cn.galvizo.level2.util.ObservableIntX
import cn.galvizo.utils.GoodsQuoteLoader

import data.Field
import data.Goods

import java.text.SimpleDateFormat
import java.util.Date

class BsqmListVm(application: Application) : BaseViewModel(application) {
  var index: Int = 0 //当前周期
    private set
  /**
   * This must be assigned before loadPeriod runs, or reading it throws.
   */
  lateinit var stockPoolPeriods: ArrayList<StockPoolPeriod> //数据

  /** 入池日 */
  var entryDate: ObservableField<String?> = ObservableField()

  /** 出池日 */
  var exitDate: ObservableField<String?> = ObservableField()

  /** 行情数据 */
  private val goodsCache: GoodsQuoteLoader = GoodsQuoteLoader()

  /** 日期显示 */
  private val dateFormat = SimpleDateFormat("MM月dd日")

  /** 数据为空 */
  var emptyState: ObservableIntX = ObservableIntX()

  /** 加载状态 */
  var loadState: ObservableIntX = ObservableIntX()

  /**
   * A copy of the table rows, taken after each loadPeriod fills adapter.
   */
  var items = ArrayList<Any>()

  /** 数据 */
  var adapter: TableDataSource = ListAdapter2()

  /** 监听 */
  private var listener = OnItemEventListener { _, item, _ ->
    val goodsIds = GoodsIdUtil.getGoodsIds(adapter.datas)
    // Any tapped item that is not a Goods throws here. This local index shadows the period index
    // field.
    val goodsId = (item as Goods).goodsId.toString()
    // For example, if the ids are 11,22,33 and the tapped id is 22, currentIndex is 1.
    val index = goodsIds.split(",").indexOf(goodsId)
    AppRouter.pageRoute(140000).withParams("goodIds", goodsIds).withParams("currentIndex", index).open()
  }

  /** 展示的字段 */
  private var fields = arrayOf(Field.PRICE, Field.QJZF, Field.NAME, Field.CODE, Field.CLOSE, Field.ZD)

  /**
   * selectedIndex must be a valid position in stockPoolPeriods. Both date times are asserted
   * non-null and read as epoch milliseconds.
   */
  fun loadPeriod(selectedIndex: Int) {
    this.index = selectedIndex
    adapter.datas.clear()
    val period = stockPoolPeriods!![index]
    val goodIds: MutableList<Int> = ArrayList()
    // With this format a date renders like 03月05日, so the entry text reads 03月05日入池.
    entryDate.set(dateFormat.format(Date(period.inDateTime!!)) + "入池")
    exitDate.set(dateFormat.format(Date(period.outDateTime!!)) + "出池")
    period.stockList?.run {
      for (wrap in this) {
        val wrap = wrap as StockWrap
        // A fresh Goods for each stock id is stored in the loader's cache, then read back to set
        // its exchange, category and range ratio.
        goodsCache.goodsCache.put(wrap.stock!!.id!!, Goods(wrap.stock!!.id!!))
        val data = goodsCache.getGoods(wrap.stock!!.id!!)
        data.exchange = wrap.stock!!.exchange!!
        data.category = wrap.stock!!.category!!
        // 区间涨幅保留两位小数
        data.setValue(Field.QJZF.param, String.format("%.2f", wrap.rangeRatio!! * 10000))
        adapter.datas.add(data)
        goodIds.add(data.goodsId)
      }
    }

    items.clear()
    items.addAll(adapter.datas)
    adapter.notifyDataChanged()


    // 有区间涨幅不需要强制刷新
    goodsCache.setFieldIds(fields.filter {
      // The range field is already set from rangeRatio, so it is left out of the ids the loader
      // requests.
      it.param != Field.QJZF.param
    }.map {
      it.param
    }.toIntArray()).setGoodsIds(goodIds).load { onDataLoaded() }

  }

  /**
   * Runs only after the quote loader's callback. emptyState becomes 1 for no rows and 2 otherwise.
   */
  private fun onDataLoaded() {
    adapter.notifyDataChanged()
    emptyState.set(if (ArrayUtils.isEmptyList(adapter.datas)) 1 else 2) //空
    loadState.set(64)
  }

  init {
    adapter.registerEventListener(listener)
    initColumns()
  }

  /**
   * Each cell takes a third of the screen width, so a 1080 pixel screen gives 360 pixels per cell.
   * The first field sits in the fixed left columns and the other five go to the right side.
   */
  private fun initColumns() {
    val screenWidth = DisplayUtil.getInstance().screenWidth()
    val w = screenWidth / 3f
    adapter.headLeft.add(CellSpec(null, CellNameId::class.java, w))
    adapter.headLeft.add(CellSpec(fields[0], CellText::class.java, w))
    adapter.bodyLeft.add(CellSpec(Field.NAME, CellHeader::class.java, w, CellHeader.HeaderParam(Field.NAME.name, false)))
    adapter.bodyLeft.add(CellSpec(fields[0], CellHeader::class.java, w))
    for (i in 1 until fields.size) {
      adapter.headRight.add(CellSpec(fields[i], CellText::class.java, w))
      adapter.bodyRight.add(CellSpec(fields[i], CellHeader::class.java, w))
    }
  }

  class ListAdapter2 : TableDataSource() {
    override fun getLayout(position: Int, data: Any): Int {
      // Rows are drawn from the column specs, so no item layout is returned.
      return 0
    }
  }
}
