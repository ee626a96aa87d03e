/*
 * Shows one page's table for a single id. The id given through setPageId is copied into
 * CCJLSubVM.stockId when the views are built. Data loads each time the page becomes visible and
 * again on pull-to-refresh.
 */
package cn.galvizo.level2.main.master

import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration
import cn.galvizo.level2.comm.BaseFrag
import cn.galvizo.level2.databinding.CCJLSubBinding
import cn.galvizo.level2.main.master.vm.CCJLSubVM
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R

class CCJLFrag : BaseFrag() {

    lateinit var bind: CCJLSubBinding
    private var pageId: String = ""
    lateinit var viewModel: CCJLSubVM


    override fun onPageVisible() {
        super.onPageVisible()
        viewModel.loadData()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        bind = inflateBinding(R.layout.ccjl_frag) as CCJLSubBinding
        viewModel = ViewModelProviders.of(this).get(CCJLSubVM::class.java)
        // setPageId must have been called before initViews, because the value is copied only once,
        // here.
        viewModel.stockId = pageId
        bind.setViewModel(viewModel)

        bind.refreshLayout.setOnRefreshListener { viewModel.loadData() }

        bind.tableView.addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL).setDivider(ColorDrawable(Theme.L2)))
    }

    /**
     * Returns this so the caller can create, configure and add the fragment in one expression.
     */
    fun setPageId(id: String): Fragment? {
        pageId = id
        return this
    }

}
