/*
 * Backs the sent-mail list screen: loadList posts to the send-list endpoint, and LoadSubscriber
 * appends or replaces mails, then rebuilds the provider's rows with a DateItem header each time
 * the send time tag changes. SendBoxProvider picks a layout per row type and keeps a checked map
 * keyed by row position. The shared listener toggles that map on taps of the cb view, and
 * LoadSubscriber carries it across a rebuild by mail id. updateEmptyState sets state from whether
 * any Mail row exists, and deleteMails posts the chosen ids without touching the list.
 */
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
import cn.galvizo.level2.util.SchemeJumper
import cn.galvizo.pf.R
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter as BaseDataProvider
import cn.galvizo.widget.pullrefresh.provider.ObservableIntX
import com.google.gson.reflect.TypeToken
import app.binding.OnItemEventListener as ItemClickListener
import data.ComResp
import json.ComRespMapper as ResponseParser
import rx.android.schedulers.AndroidSchedulers

class SendBoxVm(app: Application) : BaseViewModel(app) {

    var state = ObservableIntX()
    val provider = SendBoxProvider()
    /**
     * i is used as the checked map key, which LoadSubscriber fills with row indexes of
     * provider.datas.
     */
    private val listener = ItemClickListener { view, holder, i -> onItemEvent(view, holder, i) }

    private fun onItemEvent(view: View, holder: Any?, i: Int) {
        if (holder is Mail) {
            if (view.id == R.id.cb) {
                // A missing entry counts as unchecked, so the first tap stores true and the next
                // stores false.
                provider.checked[i] = provider.checked[i] != true
                provider.notifyDataChanged()
            } else {
                // Any other view inside a Mail row opens that mail's route.
                SchemeJumper.openUrl(holder.route)
            }
        }
    }

    /**
     * Registers the listener once per view model; provider and listener are initialised above this
     * block, so both exist here.
     */
    init {
        provider.registerEventListener(listener)
    }

    class SendBoxProvider : BaseDataProvider() {
        /**
         * Maps a row index in datas to its checked flag; the indexes go stale whenever datas is
         * rebuilt, which is why LoadSubscriber remaps them.
         */
        val checked = hashMapOf<Int, Boolean>()
        var allChecked = ObservableBoolean(false)
        override fun getLayout(position: Int, data: Any): Int {
            return if (data is DateItem) {
                R.layout.mail_date_item
            } else if (data is Mail) {
                R.layout.sendbox_item
            } else {
                super.getLayout(position, data)
            }
        }

        fun onCheck(view: View, obj: Any, position: Int): Boolean {
            checked[position] = true
            allChecked.set(true)
            notifyDataChanged()
            return true
        }
    }

    /**
     * All loaded mails in arrival order; the provider's rows are rebuilt from this list on every
     * response.
     */
    val mails = ArrayList<Mail>()

    /**
     * refresh also clears the request cache and makes LoadSubscriber drop earlier mails; without
     * it, new results are appended.
     */
    fun loadList(refresh: Boolean) {
        compose(NetClient(vmTag)
                .setUrl("http://mail-api.example/Interact/Email/SendList")
                .clearCache(refresh)
                .post()
                .flatMap(ResponseParser<ComResp<SendBoxResult>>(object : TypeToken<ComResp<SendBoxResult>>() {}.type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadSubscriber(refresh, this))
        )
    }

    /**
     * Runs on the main thread because of observeOn, so it can change mails and the provider's rows
     * directly.
     */
    class LoadSubscriber(val refresh: Boolean, val vm: SendBoxVm) : NetSubscriber<ComResp<SendBoxResult>>() {
        override fun onNext(listComResp: ComResp<SendBoxResult>) {
            if (refresh)
                vm.mails.clear()
            vm.mails.addAll(listComResp.detail.list)

            // Must run before datas is cleared because it reads the old rows: checked {3: true}
            // with datas[3] a Mail of id 7 gives {7}, and header rows yield no id.
            val checkedIds = vm.provider.checked.filterValues { it }.keys
                .mapNotNull { (vm.provider.datas.getOrNull(it) as? Mail)?.id }.toSet()
            vm.provider.checked.clear()
            vm.provider.datas.clear()

            // insert a date header whenever the send time tag changes
            var group = ""
            // Example: tags A, A, B give rows [A header, mail, mail, B header, mail].
            vm.mails.forEach {
                if (it.sendTimeTag != group) {
                    vm.provider.datas.add(DateItem(it.sendTimeTag))
                    group = it.sendTimeTag
                }
                vm.provider.datas.add(it)
                // Rechecks a mail at its new index, so mail 7 now at row 5 sets checked[5].
                if (it.id in checkedIds) vm.provider.checked[vm.provider.datas.size - 1] = true
            }
            vm.updateEmptyState()
            vm.provider.setLoadState(if (listComResp.detail.end) 65 else 66)
            vm.provider.notifyDataChanged()
        }
    }

    /**
     * Ids are joined with commas, so mails 4 and 9 send "4,9"; mails and provider rows stay
     * unchanged whatever the response.
     */
    fun deleteMails(delList: ArrayList<Mail>) {
        compose(NetClient(vmTag)
                .setUrl("http://mail-api.example/Interact/Email/Delete")
                .addParam("ids", delList.map { it.id }.joinToString(","))
                .post()
                .flatMap(ResponseParser<ComResp<Any>>(object : TypeToken<ComResp<Any>>() {}.type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteSubscriber())
        )
    }

    class DeleteSubscriber : NetSubscriber<ComResp<Any>>() {
        override fun onNext(listComResp: ComResp<Any>) {
            // the delete response is not used
        }
    }

    fun updateEmptyState() {
        // Only Mail rows count, so rows holding date headers alone still give 1; any mail gives 2.
        state.set(if (ListUtil.isEmpty(provider.datas.filterIsInstance<Mail>())) 1 else 2)
    }

}
