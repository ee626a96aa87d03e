/*
 * Backs the screen that lists the message history of one message type, whose title and type id
 * arrive in a Bundle. loadArguments must run before requestGroups, because a null typeId makes the
 * request do nothing. Each response is flattened into adapter.datas as one NextDateItem per day
 * group, followed by that day's ContentItems. A flush flag clears the list first; otherwise new
 * rows are appended for paging. loadState, viewState and the adapter's load-more state are set
 * from each response for the bound view. The inner listener logs a click, marks the article read
 * and opens its URL.
 */
package cn.galvizo.msg.vm

import android.app.Application
import android.databinding.ObservableField
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.binding.OnItemEventListener
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.net.CachedApiRequest
import cn.galvizo.level2.net.ResponseSubscriber
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.ArrayUtils
import cn.galvizo.level2.util.DateUtils
import cn.galvizo.level2.util.ObservableIntX
import cn.galvizo.msg.item.ContentItem
import cn.galvizo.msg.item.MsgPictureItem
import cn.galvizo.msg.item.NextDateItem
import cn.galvizo.msg.photo.NextNewsReadState
import cn.galvizo.msg.pojo.MsgNextResp
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter
import data.ComResp
import java.util.Date
import json.ComRespMapper
import rx.android.schedulers.AndroidSchedulers

class MsgNextVm(application: Application) : BaseViewModel(application) {

    /**
     * Starts empty, is filled from the Bundle, and is then overwritten by resp.type.name on every
     * successful response.
     */
    val title = ObservableField<String>()
    val loadState = ObservableIntX()
    var viewState = ObservableIntX()
    val adapter = MsgNextAdapter()
    private val listener = MsgNextItemClickListener()
    var groups: MutableMap<Any, ArrayList<Any>> = linkedMapOf()
    /**
     * 当前类型id
     */
    var typeId: Int? = null

    init {
        // Registers the click listener once per view model, so taps on any row reach
        // MsgNextItemClickListener.
        adapter.registerEventListener(listener)
    }

    /**
     * 时间戳转为yyyyMMdd格式的数字
     */
    fun toDateKey(date: Long): Long {
        // Formats the millisecond timestamp as yyyyMMdd and parses the digits into an eight-digit
        // Long. Any two instants on the same calendar day, as DateUtils.formatDate reckons it,
        // give equal keys, and the date-label code compares days by these keys.
        return DateUtils.formatDate(Date(date), "yyyyMMdd").toLong()
    }

    fun loadArguments(argument: Bundle?) {
        // A null Bundle leaves both title and typeId unchanged.
        argument?.let {
            if (argument.containsKey("msgnext_title")) {
                title.set(argument.getString("msgnext_title"))
            }
            if (argument.containsKey("msgnext_typeid")) {
                // The id travels as a String, because MsgVm's click listener puts it there with
                // toString, so it is parsed back here. A non-numeric value throws
                // NumberFormatException, and a missing or null value leaves typeId as it was.
                argument.getString("msgnext_typeid")?.let {
                    typeId = it.toInt()
                }
            }
        }
    }

    /**
     * 请求消息二级分类类型数据
     */
    fun requestGroups(isRefresh: Boolean) {
        // Without a type id no request is sent and none of the state fields are touched.
        typeId?.let {
            // isRefresh is passed inverted to setDirection. The POST carries the type id, and the
            // body is mapped through ComRespMapper with MsgNextTypeToken's type, then delivered on
            // the main thread.
            compose(CachedApiRequest(vmTag)
                    .setUrl("https://api.example/message/history/GroupByType")
                    .setDirection(!isRefresh)
                    .addParam("typeId", typeId)
                    .post()
                    .flatMap(ComRespMapper<ComResp<MsgNextResp>>(MsgNextTypeToken().type))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ResponseSubscriber<ComResp<MsgNextResp>>() {

                        override fun onNext(t: ComResp<MsgNextResp>?) {
                            loadState.set(64)
                            t?.let {
                                val resp = it.detail
                                // flush clears everything shown so far. When it is false, the new
                                // groups are appended after the existing rows, which is how later
                                // pages extend the list.
                                if (resp.flush) {
                                    adapter.datas.clear()
                                    groups.clear()
                                }
                                title.set(resp.type.name)
                                // An empty or absent list adds no rows, but the load-more and view
                                // states below are still updated.
                                if (ArrayUtils.isEmptyList(resp.list)) {
                                } else {
                                    resp.list.forEach { group ->
                                        val dateItem = NextDateItem()

                                        // The group key is treated as a millisecond timestamp.
                                        // Today gets 今日, the day before today gets 昨天, and any
                                        // other day gets its yyyyMMdd key passed to
                                        // DateUtils.reformatDate with the yyyy-MM-dd pattern.
                                        val keyY = group.key
                                        val dateY = Date(keyY)
                                        val isToday = DateUtils.isToday(dateY)
                                        val keyD = toDateKey(keyY)
                                        if (isToday) {
                                            dateItem.date = "今日"
                                        } else {
                                            // 与前一天的日期比较
                                            dateItem.date = if (toDateKey(DateUtils.now() - 24 * 60 * 60 * 1000L) == keyD)
                                                "昨天" else DateUtils.reformatDate(keyD.toString(), "yyyy-MM-dd")
                                        }
                                        // The date header is added before its articles, so each
                                        // day's rows follow their header in adapter order.
                                        adapter.datas.add(dateItem)
                                        if (ArrayUtils.isEmptyList(group.items)) {
                                        } else {
                                            val size = group.items.size
                                            // first and last mark the ends of each day's run of
                                            // rows. With three articles, index 0 gets first and
                                            // index 2 gets last; a single article gets both.
                                            group.items.forEachIndexed { index, article ->

                                                val articleItem = ContentItem()
                                                articleItem.id = article.id
                                                articleItem.time = DateUtils.formatTime(article.time, DateUtils.TIME_PATTERN)
                                                articleItem.title = article.title
                                                articleItem.content = article.content
                                                articleItem.url = article.url
                                                articleItem.first = index == 0
                                                articleItem.last = (index == size - 1)

                                                // Only a non-empty imageUrl makes a picture row, so
                                                // each ContentItem carries at most one image, which
                                                // is also copied into its own imageAdapter.
                                                if (TextUtils.isEmpty(article.imageUrl)) {
                                                } else {
                                                    val articleImageItem = MsgPictureItem()
                                                    articleImageItem.imageUrl = article.imageUrl
                                                    articleImageItem.url = article.url

                                                    articleItem.images.add(articleImageItem)
                                                    articleItem.imageAdapter.datas.addAll(articleItem.images)
                                                }
                                                adapter.datas.add(articleItem)
                                            }
                                        }
                                    }
                                }
                                // 66: 还有更多, 65: 已全部加载
                                val loadMoreState = when (!resp.end) {
                                    true -> {
                                        66
                                    }
                                    else -> {
                                        65
                                    }
                                }
                                // All rows are added before the single notifyDataChanged call, so
                                // the view refreshes once per response. viewState then reflects
                                // whether any row exists at all, including rows kept from earlier
                                // pages.
                                adapter.setLoadMoreState(loadMoreState)
                                adapter.notifyDataChanged()
                                // 2: 有数据, 1: 无数据
                                viewState.set(if (!ArrayUtils.isEmptyList(adapter.datas)) 2 else 1)
                            }
                        }

                        override fun onError(e: Throwable?) {
                            // On failure the rows already shown stay in place and only the loading
                            // and view states change, so earlier content remains visible as state
                            // 2.
                            loadState.set(64)
                            viewState.set(if (!ArrayUtils.isEmptyList(adapter.datas)) 2 else 1)
                        }
                    }))
        }
    }

    class MsgNextAdapter : PullRefreshAdapter() {
        /**
         * Picks the layout from the row's class; null and any class not listed fall through to
         * PullRefreshAdapter's own choice.
         */
        override fun getLayout(position: Int, item: Any?): Int {
            var id = 0
            if (item == null) {
            } else if (item is NextDateItem) {
                id = R.layout.msgnext_date
            } else if (item is ContentItem) {
                id = R.layout.msgnext_content
            }
            if (id != 0) {
                return id
            } else {
                return super.getLayout(position, item)
            }
        }
    }

    inner class MsgNextItemClickListener : OnItemEventListener {
        /**
         * Date headers ignore taps, and a null item does nothing.
         */
        override fun onItemEvent(view: View?, item: Any?, position: Int) {
            item?.let {
                when (item) {
                    is NextDateItem -> {
                    }
                    is ContentItem -> {
                        UBLogger.logEventWithAttr("msgall_content", item.title)
                        // The id is marked read before the list is notified, so the rebind can
                        // show the read state. Both id and url must be non-null here, because !!
                        // throws otherwise.
                        NextNewsReadState.markRead(item.id!!)
                        adapter.notifyDataChanged()
                        item.url.let {
                            AppRouter.openUri(it!!)
                        }
                    }
                }
            }
        }
    }
}
