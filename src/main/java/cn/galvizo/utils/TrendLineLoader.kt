/*
 * Collects the goods ids of the rows visible in a RecyclerView and requests a trend line for each
 * id. Each response becomes a list of IndicatorValues, which is stored in StockDataCache under
 * that goods id. After storing, either onLoaded is called with the id or, when no callback is set,
 * the remembered adapter is refreshed. The adapter is remembered only while visible ids are
 * collected, so calling requestTrendLines directly before loadVisibleGoods leaves nothing to
 * refresh.
 */
package cn.galvizo.utils

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter
import cn.galvizo.hvscroll.recyclerview.TableAdapter
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.multistock.StockDataCache
import cn.galvizo.level2.net.ResponseSubscriber
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.sky.libs.network.RxRequest
import data.Goods
import data.GoodsCache
import data.IndicatorValues
import json.ProtoResponseMapper
import nano.TrendLineRequest
import nano.TrendLineResponse
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * @Desc: 根据当前屏幕内的goods,请求分时数据
 */
class TrendLineLoader(val viewModel: BaseViewModel) {

  /**
   * When set, this replaces the adapter refresh and is called on the main thread once for each
   * goods id whose response arrives.
   */
  var onLoaded: ((goodsId: Int) -> Unit)? = null
  var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    private set

  private fun collectVisibleGoodsIds(recyclerView: RecyclerView): ArrayList<Int> {
    val result = ArrayList<Int>()
    // Stored before the empty check, so even an adapter with no items is remembered for later
    // refreshes.
    adapter = recyclerView.adapter
    recyclerView.adapter!!.run {
      if (itemCount <= 0) {
        return result
      }
      // Any adapter that is not a TableAdapter is read as a GoodRecyclerAdapter.
      val source = when (recyclerView.adapter) {
        is TableAdapter -> (recyclerView.adapter as TableAdapter).items
        else -> (recyclerView.adapter as GoodRecyclerAdapter).items
      }

      val lm = recyclerView.layoutManager as LinearLayoutManager
      // The subList end is exclusive, hence the +1: if the first visible row is 3 and the last is
      // 7, rows 3 to 7 (five items) are scanned, and any row that is not a Goods is skipped.
      source.subList(lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition() + 1).forEach {
        if (it !is Goods) {
          return@forEach
        }
        result.add(it.goodsId)
      }
    }

    return result
  }

  fun loadVisibleGoods(recyclerView: RecyclerView) {
    val ids = collectVisibleGoodsIds(recyclerView)
    requestTrendLines(ids)
  }

  /**
   * 请求goodsId对应的分时数据
   */
  fun requestTrendLines(goodsIds: ArrayList<Int>) {
    for (goodsId in goodsIds) {
      val goods = GoodsCache.getGoodsDetail(goodsId)
      // goods of exchange 5 are only requested while nothing is cached for them yet
      if (goods.exchange == 5 && !ArrayUtils.isEmptyList(StockDataCache.getFsList(goodsId))) {
        continue
      }

      val request = TrendLineRequest.TrendLine_Request()
      request.goodsId = goodsId
      request.samplePoints = 5

      val rxRequst = RxRequest<Any>()
      rxRequst.protocolId = "2304"
      rxRequst.setProtobufBody(request)

      val DEFAULT_MIME_TYPE = "application/x-protobuf-v3"
      rxRequst.contentType = DEFAULT_MIME_TYPE

      // Responses are parsed on the computation scheduler and delivered on the main thread, and
      // the view model composes each subscription.
      viewModel.compose(viewModel.requestBusiness(rxRequst)
          .observeOn(Schedulers.computation())
          .flatMap(ProtoResponseMapper(TrendLineResponse.TrendLine_Response::class.java))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : ResponseSubscriber<RxRequest<TrendLineResponse.TrendLine_Response>>() {
            override fun onNext(v: RxRequest<TrendLineResponse.TrendLine_Response>) {
              val result = v.result
              val valuesList = ArrayList<IndicatorValues>()
              result.lastData.trendLines.forEach {
                val values = IndicatorValues()
                // Time, price and average are converted to Long, while volume and amount are
                // stored as they arrive.
                values.setValue(IndicatorValues.IndicatorType.TIME, it.time.toLong())
                values.setValue(IndicatorValues.IndicatorType.PRICE, it.price.toLong())
                values.setValue(IndicatorValues.IndicatorType.AVG, it.average.toLong())
                values.setValue(IndicatorValues.IndicatorType.VOLUME, it.volume)
                values.setValue(IndicatorValues.IndicatorType.AMOUNT, it.amount)
                valuesList.add(values)
              }
              // The key is the goods id echoed in the response, not the loop variable, so each
              // list lands under its own id whatever order responses arrive in.
              StockDataCache.putFsList(v.result.requestParam.goodsId, valuesList)
              onLoaded?.let { it(v.result.requestParam.goodsId) }
              if (onLoaded == null) {
                adapter?.notifyDataSetChanged()
              }
            }
          })
      )
    }
  }
}
