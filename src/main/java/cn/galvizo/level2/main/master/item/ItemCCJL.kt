/*
 * Recycler row holder that passes its view, inflater and arguments to the base holder, and
 * overrides view setup and data binding with empty bodies.
 */
package cn.galvizo.level2.main.master.item

import android.view.LayoutInflater
import android.view.View

import app.ui.recycler.RecyclerItemHolder

class ItemCCJL(itemView: View?, inflater: LayoutInflater?, args: Array<out Any>?) :
    RecyclerItemHolder(itemView, inflater, args) {
    override fun initView() {
    }

    override fun bindData(data: Any?, pos: Int) {

    }
}
