package cn.galvizo.level2.mail.vm

import android.app.Application
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.mail.api.MailApi
import cn.galvizo.level2.net.ResponseSubscriber as NetSubscriber
import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.pf.R
import app.binding.DataProvider as ItemProvider
import data.ComResp

class MailVm(application: Application) : BaseViewModel(application) {
    private val adapter = MailNavProvider()
    fun getAdapter() = adapter
    /**
     * The inbox starts out selected, with no count attached.
     */
    private val inboxItem = NavItem("收件箱").isSelect(1).`object`(null)
    init {
        adapter.datas.add(inboxItem)
        adapter.datas.add(NavItem("已发送"))
    }

    fun refreshUnreadCount() {
        compose(
            MailApi
                .requestUnreadCount(vmTag)
                .subscribe(object : NetSubscriber<ComResp<Int>>() {
                    override fun onNext(t: ComResp<Int>) {
                        // A count of zero is stored as null, the same as the starting value, so
                        // zero and no data look alike.
                        inboxItem.`object`(if (t.detail != 0) t.detail else null)
                        adapter.notifyDataChanged()
                    }
                })
        )
    }

    class MailNavProvider : ItemProvider() {
        /**
         * Every nav item uses the same layout.
         */
        override fun getLayout(position: Int, data: Any): Int = R.layout.mail_nav_item
    }
}
