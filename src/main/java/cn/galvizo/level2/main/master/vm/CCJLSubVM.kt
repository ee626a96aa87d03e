/*
 * Loads the history list for the stock in stockId through a cached GET request, turns each entry
 * into a Goods row and fills a table adapter with them, then updates two observable states for the
 * view. The table columns are built once in init: a left header and body pair for fields[0], plus
 * one right column for each later field, each a quarter of the screen wide. Rows from newList come
 * first, then a String separator row, then rows from list, and the layout provider gives the
 * separator its own layout. Tapping a row opens a routed page with every goods id in the adapter
 * and the tapped row's index. stockId must be set before loadData runs, because the request reads
 * it when it is built.
 */
package cn.galvizo.level2.main.master.vm

import android.app.Application
import android.view.View

import app.binding.OnItemEventListener

import cn.galvizo.hvscroll.CellHeader
import cn.galvizo.hvscroll.CellSpec
import cn.galvizo.hvscroll.cell.CellNameId
import cn.galvizo.hvscroll.cell.CellText
import cn.galvizo.hvscroll.recyclerview.TableDataSource
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.main.master.pojo.CCJL
import cn.galvizo.level2.main.master.pojo.CCJLResp
import cn.galvizo.level2.net.ResponseSubscriber
import cn.galvizo.level2.net.CachedApiRequest
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.util.DateUtils
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.level2.util.GoodsIdUtil
import cn.galvizo.level2.util.ObservableIntX
import cn.galvizo.pf.R

import com.google.gson.reflect.TypeToken

import data.ComResp
import data.Field
import data.Goods

import java.util.Date

import json.ComRespMapper

import rx.android.schedulers.AndroidSchedulers

class CCJLSubVM (application: Application): BaseViewModel(application){

    /**
     * Forwards to the companion onItemClick and passes this view model, so the handler reads the
     * adapter's rows as they are at tap time.
     */
    private val itemClickListener = OnItemEventListener{view, entry, position ->
        onItemClick(this,view,entry,position)        }

    /**
     * fields[0] goes into the left columns and every later field into the right columns (see
     * initCells).
     */
    private val fields = arrayOf(Field.QJZF, Field.RCSJ, Field.CCSJ)
    val adapter: TableDataSource = CCJLSubVMLayoutProvider()
    val loadingState = ObservableIntX()
    /**
     * Set to 1 when the adapter holds no rows after a load or a failure, and to 2 otherwise.
     */
    val dataState: ObservableIntX

    init {
        adapter.registerEventListener(itemClickListener)
        dataState = ObservableIntX()
        // Runs after the listener is registered, and only once, so the column specs are never
        // added twice.
        initCells()
    }

    fun loadData() {


        val request = CachedApiRequest(vmTag)
            .setUrl("http://app.example/SmartInvestment/PlatformStrategyNews/StockHis")
            .addParam("id", stockId)
            .get()

        this.compose(
            request.flatMap<ComResp<CCJLResp>>(ComRespMapper(CCJLSubVMRespType().type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseSubscriber<ComResp<CCJLResp>>() {
                    override fun onNext(listComResp: ComResp<CCJLResp>) {
                        loadingState.set(64)
                        // The rows are cleared first, so a repeated load replaces them instead of
                        // appending to them.
                        adapter.datas.clear()
                        val ccjlresp = listComResp.detail

                        // empty string marks the separator row between the new and the older entries
                        if (!ArrayUtils.isEmptyList(ccjlresp.newList)) {
                            // Example: 2 new entries and 3 older ones give 6 rows, with the
                            // separator at index 2. If newList is empty, no separator is added.
                            addGoods(ccjlresp.newList)
                            adapter.datas.add("")
                        }

                        if (!ArrayUtils.isEmptyList(ccjlresp.list)) {
                            addGoods(ccjlresp.list)
                        }

                        dataState.set(if (ArrayUtils.isEmptyList(adapter.datas))
                            1
                        else
                            2)

                        // Called once, after all rows are added, so the table redraws a single
                        // time.
                        adapter.notifyDataChanged()
                    }

                    // A failure leaves the old rows in place, so dataState reflects the data from
                    // the previous load.
                    override fun onError(e: Throwable?) {
                        dataState.set(if (ArrayUtils.isEmptyList(adapter.datas))
                            1
                        else
                            2)
                        loadingState.set(64)
                    }
                })
        )
    }

    var stockId = ""

    private fun initCells() {
        // Example: a 1080-pixel-wide screen gives 270 per cell. The 2 left and 2 right columns
        // fill the full width.
        val width = DisplayUtil.getInstance().screenWidth() / 4.0f
        adapter.headLeft.add(CellSpec(null, CellNameId::class.java, width))
        adapter.headLeft.add(CellSpec(fields[0], CellText::class.java, width))

        adapter.bodyLeft.add(CellSpec(Field.NAME, CellHeader::class.java, width, *arrayOf(CellHeader.HeaderParam(Field.NAME.name, false))))
        adapter.bodyLeft.add(CellSpec(fields[0], CellHeader::class.java, width))

        // Starts at 1 because fields[0] is already in the left columns.
        var i = 1
        val size = fields.size
        while (i < size) {
            adapter.headRight.add(CellSpec(fields[i], CellText::class.java, width))
            adapter.bodyRight.add(CellSpec(fields[i], CellHeader::class.java, width))
            i++
        }
    }

    private class CCJLSubVMLayoutProvider : TableDataSource() {
        /**
         * Only String rows, which are the separator, get R.layout.ccjl_sep. Every other row
         * returns 0.
         */
        override fun getLayout(position: Int, data: Any): Int {
            return if (data is String) {
                R.layout.ccjl_sep
            } else {
                0
            }
        }
    }

    /**
     * Gives the mapper the full generic type ComResp<CCJLResp>, which a plain class literal cannot
     * carry because of type erasure.
     */
    private class CCJLSubVMRespType : TypeToken<ComResp<CCJLResp>>()

    companion object {

        private fun onItemClick(vm: CCJLSubVM, view: View, ccjl: Any, position: Int) {

            val goodsIds = GoodsIdUtil.joinGoodsIds(vm.adapter.datas)
            // The joined string is split again so the tapped goodsId can be located. indexOf
            // returns the first match, or -1 if the id is absent.
            val ids = goodsIds.split(",")
            val selectIndex = ids.indexOf((ccjl as Goods).goodsId.toString())

            AppRouter.pageRoute(140000)
                .withParams("goodIds", goodsIds)
                .withParams("currentIndex", selectIndex)
                .open()
        }
    }

    private fun addGoods(newList: List<CCJL>) {
        for (ccjl in newList) {
            // Each Goods is keyed by stockCode. changeRatio is scaled by 100, so 0.5 becomes
            // "50.0". inTime and outTime are read as epoch milliseconds and shown as "MM-dd".
            val `val` = Goods(ccjl.stockCode)
            `val`.setValue(0, ccjl.stockName)
            `val`.setValue(1, ccjl.secuCode.toString())
            `val`.setValue(-400001, (ccjl.changeRatio.toFloat() * 100).toString())
            `val`.setValue(-400002, DateUtils.formatDate(Date(ccjl.inTime), "MM-dd").toString())
            `val`.setValue(-400003, DateUtils.formatDate(Date(ccjl.outTime), "MM-dd").toString())
            adapter.datas.add(`val`)
        }
    }
}
