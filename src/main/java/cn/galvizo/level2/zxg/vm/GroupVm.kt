/*
 * Fills the adapter once when the model is built: it clears the list, copies the stored groups,
 * then appends one GroupAdd so that entry always comes last.
 */
package cn.galvizo.level2.zxg.vm

import android.app.Application
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.zxg.constant.ZxgGroupStore
import cn.galvizo.level2.zxg.pojo.GroupAdd

class GroupVm(application: Application) : BaseViewModel(application) {

    val adapter = GroupSelectionViewModel()
    init {
        adapter.datas.clear()
        adapter.datas.addAll(ZxgGroupStore.groups)
        adapter.datas.add(GroupAdd("添加分组"))
    }
}
