/*
 * Shows the message list screen, which opens through either of two router addresses. onCreate sets
 * the layout through data binding, gets a MsgVm from ViewModelProviders, hands it to the layout,
 * then wires the title bar, list manager and refresh listeners. Every handler dereferences binding
 * and vm with !!, so both must be set before any listener can fire. A refresh and the first load
 * call requestGroups(true), and load-more calls requestGroups(false).
 */
package cn.galvizo.msg

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import cn.campusapp.router.annotation.RouterMap
import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.databinding.MsgBinding
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.msg.vm.MsgVm
import cn.galvizo.pf.R

/**
 * 消息列表界面
 */
@RouterMap("emstockl2://240002", "emstockl2://messageCenter")
class MsgActivity : BaseActivity() {

    private var binding: MsgBinding? = null
    private var vm: MsgVm? = null

    fun getVm(): MsgVm? {
        return vm
    }

    /**
     * Only index 0, the slot that initTitleBar gives the back icon, closes the screen; every other
     * index does nothing.
     */
    private fun onTitleBarClicked(i: Int) {
        if (i == 0) {
            finish()
        }
    }

    private fun refreshMessages() {
        vm!!.requestGroups(true)
    }

    private fun loadMoreMessages() {
        vm!!.requestGroups(false)
    }

    fun initTitleBar() {
        binding!!.titleBar.setIcon(0, R.mipmap.ic_back)
        binding!!.titleBar.setOnClickListener(TitleBar.TitleBarListener { i -> onTitleBarClicked(i) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<MsgBinding>(this, R.layout.activity_msg)
        vm = ViewModelProviders.of(this).get(MsgVm::class.java)
        binding!!.setMsgViewModel(vm)
        initTitleBar()
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding!!.refreshLayout.setOnRefreshListener { refreshMessages() }
        binding!!.refreshLayout.setOnLoadMoreListener { loadMoreMessages() }
        // The first load uses the same refresh mode as a pull-down, so the screen starts from a
        // fresh list.
        vm!!.requestGroups(true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
