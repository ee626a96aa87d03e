/*
 * Fragment showing a paged mail list with multi-select deletion. fetchMails(true) reloads from the
 * start and fetchMails(false) appends. Selection lives in the provider's checkedMap, keyed by list
 * index. Deletion removes checked mails locally, hands them to the view model, then refreshes the
 * empty flag and the list.
 */
package cn.galvizo.level2.mail

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View

import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.databinding.InputboxFragBinding
import cn.galvizo.level2.mail.pojo.Mail
import cn.galvizo.level2.mail.vm.InputBoxVm
import cn.galvizo.level2.util.ListUtil
import cn.galvizo.pf.R

/**
 * The when in selectAll handles only Mail, leaving other entries alone.
 */
@Suppress("NON_EXHAUSTIVE_WHEN")
class InputBoxFrag : BaseFrag() {
    val vm by lazy { ViewModelProviders.of(this).get(InputBoxVm::class.java) }
    val bind by lazy { inflateBinding(R.layout.inputbox_frag) as InputboxFragBinding }

    override fun onVisible() {
        super.onVisible()
        // Loads only when the list is empty, so returning to a filled tab keeps its contents.
        if (ListUtil.isEmpty(vm.provider.datas)) {
            vm.fetchMails(true)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        bind.setVm(vm)

        bind.btnCancel.setOnClickListener { cancelSelection(it) }
        bind.btnDelete.setOnClickListener { deleteSelected(it) }
        bind.btnSelectAll.setOnClickListener { selectAll(it) }

        bind.refreshLayout.setOnRefreshListener { onRefresh() }
        bind.refreshLayout.setOnLoadMoreListener { onLoadMore() }
    }

    private fun selectAll(it: View?) {
        // Flips the checkbox first, then writes its new state to every Mail index. With datas
        // [Mail, other, Mail], keys 0 and 2 are set.
        bind.checkAll.isChecked = !bind.checkAll.isChecked
        for ((i, obj) in vm.provider.datas.withIndex()) {
            when (obj) {
                is Mail -> vm.provider.checkedMap.put(i, bind.checkAll.isChecked)
            }
        }
        vm.provider.notifyDataChanged()
    }

    private fun onRefresh() {
        vm.fetchMails(true)
    }

    private fun onLoadMore() {
        vm.fetchMails(false)
    }

    private fun cancelSelection(it: View?) {
        vm.provider.selectMode.set(false);
        vm.provider.checkedMap.clear();
        vm.provider.notifyDataChanged();
    }

    private fun deleteSelected(it: View?) {
        val list = ArrayList<Mail>()
        for ((i, obj) in vm.provider.datas.withIndex()) {
            // Compared with true because indices absent from the map give null.
            if (obj is Mail && true == vm.provider.checkedMap.get(i)) {
                list.add(obj)
            }
        }
        // Cleared before removal, since its keys are list indices that go stale once items shift.
        vm.provider.checkedMap.clear();
        vm.provider.datas.removeAll(list)
        vm.deleteMails(list)
        vm.updateEmptyFlag()
        vm.provider.notifyDataChanged();
        bind.checkAll.isChecked = false
    }

}
