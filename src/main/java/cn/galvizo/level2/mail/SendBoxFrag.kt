/*
 * Shows the sent-mail list held by the view model's provider, with pull-to-refresh, load-more and
 * an edit mode for checking, selecting all and deleting mails. Check marks live in
 * provider.checked, keyed by each item's position in provider.datas. Deleting gathers the checked
 * Mail items, updates the local list and empty state at once, then passes the same items to the
 * view model.
 */
package cn.galvizo.level2.mail

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.databinding.SendBoxFragBinding
import cn.galvizo.level2.mail.pojo.Mail
import cn.galvizo.level2.mail.vm.SendBoxVm
import cn.galvizo.pf.R

class SendBoxFrag : BaseFrag(){

  val vm: SendBoxVm by lazy {
    ViewModelProviders.of(this).get(SendBoxVm::class.java)
  }

  val binding: SendBoxFragBinding by lazy {
    inflateBinding(R.layout.send_box_frag) as SendBoxFragBinding
  }

  /**
   * Reloads from the start (the same flag refresh() uses) each time the fragment is shown.
   */
  override fun onShow() {
    super.onShow()
    vm.loadList(true)
  }

  override fun initViews(savedInstanceState: Bundle?) {
    binding.setVm(vm)
    binding.btnCancel.setOnClickListener { exitEditMode(it) }
    binding.btnDelete.setOnClickListener { deleteChecked(it) }
    binding.btnSelectAll.setOnClickListener { toggleSelectAll(it) }
    binding.refreshLayout.setOnRefreshListener { refresh() }
    binding.refreshLayout.setOnLoadMoreListener { loadMore() }
    binding.btnShowDialog.setOnClickListener { showDialog(it) }
  }

  private fun exitEditMode(view: View) {
    vm.provider.allChecked.set(false)
    vm.provider.checked.clear()
    vm.provider.notifyDataChanged()
  }

  /**
   * The checked map is keyed by position, so it must be read before removal and cleared before the
   * list shrinks. For example, with datas [A,B,C] and checked {1:true}, B is removed and C moves
   * to index 1, where a stale entry would mark it.
   */
  private fun deleteChecked(view: View) {
    val list = ArrayList<Mail>()
    vm.provider.datas.forEachIndexed { i, any ->
      if (any is Mail && vm.provider.checked[i] == true) {
        list.add(any)
      }
    }
    vm.provider.checked.clear()
    vm.provider.datas.removeAll(list)
    vm.provider.notifyDataChanged()
    vm.updateEmptyState()
    vm.deleteMails(list)
    binding.cbSelectAll.isChecked = false
  }

  /**
   * Flips the checkbox first, then copies its new state to every Mail position; other item types
   * get no entry.
   */
  private fun toggleSelectAll(view: View) {
    binding.cbSelectAll.isChecked = !binding.cbSelectAll.isChecked
    vm.provider.datas.forEachIndexed { i, any ->
      if (any is Mail) {
        vm.provider.checked[i] = binding.cbSelectAll.isChecked
      }
    }
    vm.provider.notifyDataChanged()
  }

  private fun refresh() {
    vm.loadList(true)
  }

  private fun loadMore() {
    vm.loadList(false)
  }

  private fun showDialog(view: View) {
    SendBoxDialog(activity!!).show()
  }
}
