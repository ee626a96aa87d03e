/*
 * Backs the message center screen, which lists message history grouped first by day and then by
 * message type. requestGroups flattens each response into adapter.datas: a date header, then for
 * each type a header row, up to three article rows and, when the type has more, a MoreItem. The
 * extra articles are kept out of the list in groups, keyed by that MoreItem's hashCode. The inner
 * click listener reads the same map to expand or collapse those articles in place, opens articles,
 * and routes type headers to the per-type screen using the keys MsgNextVm.loadArguments reads.
 */
package cn.galvizo.msg.vm

import android.app.Application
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
import cn.galvizo.level2.util.Theme
import cn.galvizo.msg.item.DateItem
import cn.galvizo.msg.item.GapItem
import cn.galvizo.msg.item.MessageModel
import cn.galvizo.msg.photo.NewsReadState
import cn.galvizo.msg.pojo.MsgRespData
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter
import data.ComResp
import java.util.Date
import json.ComRespMapper
import rx.android.schedulers.AndroidSchedulers

class MsgVm(application: Application) : BaseViewModel(application) {

    /**
     * Fixed title; it is also the value a type-header click forwards as msgnext_title.
     */
    val title = "消息中心"
    val loadState = ObservableIntX()
    var viewState = ObservableIntX()
    val adapter = MsgAdapter()
    private val listener = MsgItemClickListener()
    /**
     * Maps a MoreItem's hashCode to the list of articles hidden behind it. It is cleared together
     * with the rows on a flush, so keys from an earlier load do not survive a reload.
     */
    var groups: MutableMap<Any, ArrayList<Any>> = linkedMapOf()

    init {
        adapter.registerEventListener(listener)
    }

    /**
     * 时间戳转为yyyyMMdd格式的数字
     */
    fun toDateKey(date: Long): Long {
        // Same-day timestamps give the same eight-digit yyyyMMdd Long, which the date labels
        // compare.
        return DateUtils.formatDate(Date(date), "yyyyMMdd").toLong()
    }

    /**
     * 请求消息中心分组数据
     */
    fun requestGroups(isRefresh: Boolean) {
        val typeToken = MsgTypeToken()
        // No addParam call is made here, unlike the per-type request. isRefresh is inverted into
        // setDirection, and the body is parsed with MsgTypeToken's type and delivered on the main
        // thread.
        compose(CachedApiRequest(vmTag)
                .setUrl("https://api.example/message/history/GroupList")
                .setDirection(!isRefresh)
                .post()
                .flatMap(ComRespMapper<ComResp<MsgRespData>>(typeToken.type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseSubscriber<ComResp<MsgRespData>>() {

                    override fun onNext(t: ComResp<MsgRespData>?) {
                        loadState.set(64)
                        t?.let {
                            val resp = it.detail
                            // flush resets both the rows and the hidden-article map; otherwise the
                            // page is appended after the existing rows.
                            if (resp.flush) {
                                adapter.datas.clear()
                                groups.clear()
                            }
                            if (ArrayUtils.isEmptyList(resp.list)) {
                            } else {
                                resp.list.forEachIndexed { index, group ->
                                    val dateItem = DateItem()

                                    // The key is a millisecond timestamp. Today shows 今日, the day
                                    // before today shows 昨天, and anything else shows its yyyyMMdd
                                    // key reformatted with yyyy-MM-dd.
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
                                    adapter.datas.add(dateItem)
                                    // Each entry is one message type within that day. A GapItem
                                    // separates types, so three types give type, gap, type, gap,
                                    // type after the date header.
                                    group.items.forEachIndexed { index, item ->
                                        if (index != 0) {
                                            adapter.datas.add(GapItem())
                                        }
                                        // The type header row keeps the key's id, which the click
                                        // listener later forwards as the type id.
                                        val titleItem = MessageModel()
                                        titleItem.id = item.key.id
                                        titleItem.enableAllButton = item.key.enableAllButton
                                        titleItem.icon = item.key.icon
                                        titleItem.name = item.key.name

                                        adapter.datas.add(titleItem)
                                        if (ArrayUtils.isEmptyList(item.items)) {
                                        } else {
                                            val size = item.items.size
                                            var items: ArrayList<Any>? = null
                                            var moreItem: MessageModel.MoreItem? = null
                                            // A holding list is only created when a type has more
                                            // than three articles, since only those have a hidden
                                            // tail.
                                            if (size > 3) {
                                                items = ArrayList<Any>()
                                            }
                                            item.items.forEachIndexed { index, articleApi ->
                                                val articleItem = MessageModel.ArticleItem()
                                                articleItem.id = articleApi.id
                                                articleItem.time = DateUtils.formatTime(articleApi.time, DateUtils.TIME_PATTERN)
                                                articleItem.title = articleApi.title
                                                articleItem.content = articleApi.content
                                                articleItem.url = articleApi.url
                                                // last marks the type's final article even when that
                                                // article is hidden. With five articles, the fifth
                                                // carries it and the third visible row does not.
                                                articleItem.last = (index == size - 1)

                                                // Only a non-empty imageUrl adds a picture, so each
                                                // article has at most one image, which also feeds
                                                // its imageAdapter.
                                                if (TextUtils.isEmpty(articleApi.imageUrl)) {
                                                } else {
                                                    val articleImageItem = MessageModel.ArticleItem.ArticleImageItem()
                                                    articleImageItem.imageUrl = articleApi.imageUrl
                                                    articleImageItem.url = articleApi.url

                                                    articleItem.images.add(articleImageItem)
                                                    articleItem.imageAdapter.datas.addAll(articleItem.images)
                                                }
                                                // Indexes 0 to 2 are shown directly, and right after
                                                // the third a MoreItem is added when the type has
                                                // more. With five articles it reads 余下2篇, and
                                                // articles 3 and 4 go into items.
                                                if (index <= 2) {
                                                    adapter.datas.add(articleItem)
                                                    if (index == 2 && size > 3) {
                                                        moreItem = MessageModel.MoreItem()
                                                        moreItem!!.text.set(String.format("余下%s篇", size - 3))
                                                        moreItem!!.icon.set(Theme.getDrawable(R.mipmap.ic_arrow_down))
                                                        adapter.datas.add(moreItem!!)
                                                    }
                                                } else {
                                                    // 超过3篇的文章收起，按“余下”条目的hashCode保存
                                                    items?.let { list ->
                                                        list.add(articleItem)
                                                        // moreItem is set at index 2, before any index above
                                                        // 2 is reached, so every hidden article lands under
                                                        // it. Putting the same list again only replaces the
                                                        // entry with itself.
                                                        moreItem?.let { more ->
                                                            groups.put(more.hashCode(), list)
                                                        }
                                                    }
                                                }
                                            }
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
                            adapter.setLoadMoreState(loadMoreState)
                        }
                        // The list is notified and viewState recomputed even when the response is
                        // null, so a null body still ends the loading UI with the rows left as
                        // they were.
                        adapter.notifyDataChanged()
                        // 1: 无数据, 2: 有数据
                        viewState.set(if (ArrayUtils.isEmptyList(adapter.datas)) 1 else 2)
                    }

                    override fun onError(e: Throwable?) {
                        // Runs the base error handling first, then settles the states without
                        // touching rows already shown.
                        super.onError(e)
                        loadState.set(64)
                        viewState.set(if (!ArrayUtils.isEmptyList(adapter.datas)) 2 else 1)
                    }
                }))
    }


    class MsgAdapter : PullRefreshAdapter() {
        /**
         * Checks run in this order and the first matching class wins; null and unlisted classes go
         * to the base adapter.
         */
        override fun getLayout(position: Int, item: Any?): Int {
            var id = 0
            if (item == null) {
            } else if (item is DateItem) {
                id = R.layout.msg_date
            } else if (item is GapItem) {
                id = R.layout.msg_item_gap
            } else if (item is MessageModel) {
                id = R.layout.msg_item_title
            } else if (item is MessageModel.ArticleItem) {
                id = R.layout.msg_item_content
            } else if (item is MessageModel.MoreItem) {
                id = R.layout.msg_item_bottom
            }
            if (id != 0) {
                return id
            } else {
                return super.getLayout(position, item)
            }
        }
    }

    inner class MsgItemClickListener : OnItemEventListener {
        override fun onItemEvent(view: View?, item: Any?, position: Int) {
            item?.let {
                when (item) {
                    is DateItem -> {
                    }
                    is MessageModel -> {
                        // A type header opens the per-type screen only when it has an id. The id
                        // is sent as a String, which MsgNextVm parses back to Int.
                        UBLogger.logEvent("msg_all")
                        item.id?.let {
                            AppRouter.buildRoute("msgall")
                                    .withParams("msgnext_title", if (!TextUtils.isEmpty(title)) title else "")
                                    .withParams("msgnext_typeid", item.id!!.toString())
                                    .open()
                        }
                    }
                    is MessageModel.ArticleItem -> {
                        UBLogger.logEventWithAttr("msg_content", item.title)
                        // The article is marked read and opened before the list is notified, so
                        // its row can rebind with the read state. Both id and url must be
                        // non-null.
                        NewsReadState.markRead(item.id!!)
                        AppRouter.openUri(item.url!!)
                        adapter.notifyDataChanged()
                    }
                    is MessageModel.MoreItem -> {
                        // text holds the String set in requestGroups or by this toggle, and that
                        // String is logged as the attribute.
                        UBLogger.logEventWithAttr("msg_maintain", item.text.get() as String)
                        if (!ArrayUtils.isEmptyMap(groups)) {
                            // The MoreItem's hashCode is the key its hidden articles were stored
                            // under in requestGroups.
                            val items = groups.get(item.hashCode()) as ArrayList<Any>
                            if (!ArrayUtils.isEmptyList(items)) {
                                val size = items.size
                                // The toggle state is read from the list itself. If every hidden
                                // article is present, they are removed and the label returns to
                                // 余下N篇 with a down arrow.
                                if (adapter.datas.containsAll(items)) {
                                    adapter.datas.removeAll(items)
                                    item.text.set(String.format("余下%s篇", size))
                                    item.icon.set(Theme.getDrawable(R.mipmap.ic_arrow_down))
                                } else {
                                    // Otherwise they are inserted at the MoreItem's own position,
                                    // which pushes it below them. With two hidden articles and the
                                    // MoreItem at position 7, they fill 7 and 8, and the MoreItem
                                    // moves to 9 and reads 收起2篇 with an up arrow.
                                    adapter.datas.addAll(position, items)
                                    item.text.set(String.format("收起%s篇", size))
                                    item.icon.set(Theme.getDrawable(R.mipmap.ic_arrow_up))
                                }
                            }
                        }
                        // Notifies after every tap on a MoreItem, including when no hidden list
                        // exists.
                        adapter.notifyDataChanged()
                    }
                }
            }
        }
    }
}
