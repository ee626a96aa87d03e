package cn.galvizo.level2.mail.vm

import android.app.Application
import android.databinding.ObservableBoolean
import android.view.View
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.mail.pojo.DateItem
import cn.galvizo.level2.mail.pojo.Mail
import cn.galvizo.level2.mail.pojo.SendBoxResult
import cn.galvizo.level2.net.CachedApiRequest as NetClient
import cn.galvizo.level2.net.ResponseSubscriber as NetSubscriber
import cn.galvizo.level2.util.ListUtil
import cn.galvizo.level2.util.ObservableIntX
import cn.galvizo.level2.util.SchemeJumper
import cn.galvizo.pf.R
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter as PullRefreshProvider
import com.google.gson.reflect.TypeToken
import app.binding.OnItemEventListener as ItemClickListener
import data.ComResp
import json.ComRespMapper as ResponseParser
import rx.android.schedulers.AndroidSchedulers

/**
 * Keeps the fetched mails and builds the display list from them, with a date header before each
 * new send-time tag.
 */
class InputBoxVm(application: Application) : BaseViewModel(application) {

    val provider = InputBoxProvider()

    private val listener = ItemClickListener { view, data, position ->
        when (data) {
            is Mail -> {
                when (view.id) {
                    R.id.cb -> {
                        // The key is the position in provider.datas, which also counts date
                        // headers. A position with no entry counts as unchecked.
                        provider.checkedMap[position] = !(provider.checkedMap[position] ?: false)
                        provider.notifyDataChanged()
                    }
                    else -> {
                        // The mail is marked read and redrawn before the jump, so the list is
                        // already current when the user comes back.
                        data.isRead = true
                        provider.notifyDataChanged()
                        SchemeJumper.openUrl(data.route)
                    }
                }

            }
        }
    }

    init {
        provider.registerEventListener(listener)
    }

    val emptyFlag = ObservableIntX()

    val mails = ArrayList<Mail>()

    fun fetchMails(isRefresh: Boolean) {
        compose(
            NetClient(vmTag)
                .url("http://app.example/Interact/Email/ReceiveList")
                .clearCache(isRefresh)
                .post()
                .flatMap(ResponseParser<ComResp<SendBoxResult>>(object : TypeToken<ComResp<SendBoxResult>>() {}.type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetSubscriber<ComResp<SendBoxResult>>() {
                    override fun onNext(result: ComResp<SendBoxResult>) = with(result.detail) {
                        if (isRefresh) {
                            // Only a refresh drops earlier pages. A load-more keeps them and adds
                            // the new page.
                            mails.clear()
                        }
                        mails.addAll(list)
                        // The display list is rebuilt from all mails each time, so a tag split
                        // across two pages still gets one header. For example, tags A,A,B give
                        // DateItem(A), m1, m2, DateItem(B), m3.
                        val checkedIds = provider.checkedMap.filterValues { it }.keys
                            .mapNotNull { (provider.datas.getOrNull(it) as? Mail)?.id }.toSet()
                        provider.checkedMap.clear()
                        provider.datas.clear()
                        // a date header is inserted whenever the send-time tag changes
                        var lastSendTime = ""
                        for (m in mails) {
                            if (m.sendTimeTag != lastSendTime) {
                                provider.datas.add(DateItem(m.sendTimeTag))
                                lastSendTime = m.sendTimeTag
                            }
                            provider.datas.add(m)
                            if (m.id in checkedIds) {
                                provider.checkedMap[provider.datas.size - 1] = true
                            }
                        }
                        updateEmptyFlag()
                        // The response's end flag chooses between the two load states.
                        provider.setLoadState(if (end) 65 else 66)
                        provider.notifyDataChanged()
                    }
                })
        )
    }

    fun deleteMails(delList: ArrayList<Mail>) {
        compose(
            NetClient(vmTag)
                .url("http://app.example/Interact/Email/Delete")
                .addParam("ids", delList.map { it.id }.joinToString(","))
                .post()
                .flatMap(ResponseParser<ComResp<Any>>(object : TypeToken<ComResp<Any>>() {}.type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetSubscriber<ComResp<Any>>() {
                    override fun onNext(result: ComResp<Any>) {
                    }
                })
        )
    }

    // 1 when the list holds no mails, 2 otherwise
    fun updateEmptyFlag() {
        // Only Mail items count, so a list that holds date headers alone still reads as empty.
        emptyFlag.set(if (ListUtil.isEmpty(provider.datas.filterIsInstance(Mail::class.java))) 1 else 2)
    }


    class InputBoxProvider : PullRefreshProvider() {

        val checkedMap = HashMap<Int, Boolean>()

        val selectMode = ObservableBoolean(false)

        /**
         * A long press checks the pressed row and turns on select mode. Returning true consumes
         * the press.
         */
        fun onItemLongPress(view: View, obj: Any, position: Int): Boolean {

            checkedMap[position] = true
            selectMode.set(true)
            notifyDataChanged()
            return true
        }

        override fun getLayout(position: Int, data: Any): Int {
            return when (data) {
                is Mail -> {
                    R.layout.input_mail_item
                }
                is DateItem -> {
                    R.layout.mail_date_item
                }
                else -> super.getLayout(position, data)
            }
        }

    }
}
