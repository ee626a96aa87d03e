/*
 * Shows a history list bound to BsqmHistoryVm, and loads it with loadHistory(true) both on lazy
 * init and on pull-to-refresh.
 */
package cn.galvizo.level2.main.master

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.databinding.BsqmHistoryFragBindingImpl
import cn.galvizo.level2.main.master.vm.BsqmHistoryVm
import cn.galvizo.pf.R

class BsqmHistoryFrag: BaseFrag() {

    lateinit var bind: BsqmHistoryFragBindingImpl
    lateinit var vm: BsqmHistoryVm

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        // This reads vm, which initViews must have assigned first; reading a lateinit property
        // before that throws.
        vm.loadHistory(true)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        bind = inflateBinding(R.layout.bsqm_history_frag) as BsqmHistoryFragBindingImpl
        vm = ViewModelProviders.of(this).get(BsqmHistoryVm::class.java)
        bind.setHistoryVm(vm)


        bind.refreshLayout.setOnRefreshListener { vm.loadHistory(true) }
    }
}
