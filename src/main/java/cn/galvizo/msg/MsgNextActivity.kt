/*
 * Shows a second-level message list that opens through its router address. It follows the same
 * flow as MsgActivity, but the MsgNextVm first reads the intent extras through loadArguments.
 * Those arguments are therefore in place before the layout is bound and before the first
 * requestGroups call. Refresh passes true and load-more passes false, which keeps the paging split
 * the same as on the first screen.
 */
package cn.galvizo.msg

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import cn.campusapp.router.annotation.RouterMap
import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.databinding.MsgNextBinding
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.msg.vm.MsgNextVm
import cn.galvizo.pf.R

@RouterMap("emstockl2://msgall")
class MsgNextActivity : BaseActivity() {
    var binding: MsgNextBinding? = null
        private set

    var vm: MsgNextVm? = null
        private set

    /**
     * Index 0 is the back icon set in initTitleBar, so only that slot finishes the activity.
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
        binding = DataBindingUtil.setContentView<MsgNextBinding>(this, R.layout.activity_msgnext)
        vm = ViewModelProviders.of(this).get(MsgNextVm::class.java)
        // All the listener wiring inside let runs only when setContentView returned a binding.
        binding?.let {
            // intent.extras is null when the intent carries no extras, and loadArguments receives
            // that null unchanged.
            vm!!.loadArguments(intent.extras)
            it.setMsgNextVm(vm)
            it.recyclerView.setLayoutManager(LinearLayoutManager(this))
            it.refreshLayout.setOnRefreshListener { refreshMessages() }
            it.refreshLayout.setOnLoadMoreListener { loadMoreMessages() }
        }

        initTitleBar()
        // Runs after loadArguments, so the first refresh request can use the arguments from the
        // intent.
        vm!!.requestGroups(true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
