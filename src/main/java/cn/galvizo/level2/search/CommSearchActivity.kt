/*
 * Shows a search screen: typed text, after a 300 ms pause, goes to CommSearchViewModel, which
 * refills the adapter bound to the result list. The activity listens on that adapter for row
 * events and routes each tap by item type. A Goods row opens a stock route, and a DepartItem row
 * opens a web page built from a configured URL template. The back icon at title position 0 closes
 * the screen.
 */
package cn.galvizo.level2.search

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import app.binding.OnItemEventListener
import cn.campusapp.router.annotation.RouterMap
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration
import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.comm.handler.ConfigLoader
import cn.galvizo.level2.databinding.CommSearchActivityBinding
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.pf.R
import com.jakewharton.rxbinding.widget.RxTextView
import data.Goods
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers

@RouterMap("emstockl2://searchLongHu")
class CommSearchActivity : BaseActivity() {
    lateinit var bind: CommSearchActivityBinding

    private fun initTitleBar() {
        bind.titleBar.setIcon(0, R.mipmap.ic_back)
        bind.titleBar.setOnClickListener(TitleBar.OnTitleClickListener { onTitleBarClick(it) })
        bind.titleBar.setTitle("龙虎榜-搜索")
    }

    private val itemListener = OnItemEventListener { view, item, pos -> openItem(view, item, pos) }

    /**
     * Items of any type other than Goods or DepartItem are ignored. Routing errors are caught by
     * runCatching and dropped, so a failed route leaves the screen unchanged.
     */
    private fun openItem(view: View, item: Any?, pos: Int) {
        if (item is Goods) {
            //股票了
            runCatching {
                AppRouter.openSilently("ymstock://stock-longhu?goodsids=${item.goodsId}&index=0")
            }
        } else if (item is DepartItem) {
            runCatching {
                // The literal placeholder ${departId} in the configured URL is replaced with the
                // item's id as text.
                AppRouter.buildRoute("web")
                    .withParams("url", ConfigLoader.configs.systemConfig.longhuyyb.replace("\${departId}", item.departId.toString()))
                    .open()
            }
        }
    }

    private fun onTitleBarClick(position: Int) {
        when (position) {
            0 -> {
                this.finish()
            }
        }
    }

    private fun onSearchTextChanged(viewModel: CommSearchViewModel, changeText: CharSequence) {
        viewModel.search(changeText.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = DataBindingUtil.setContentView(this, R.layout.comm_search_activity)
        val viewModel = ViewModelProviders.of(this).get(CommSearchViewModel::class.java)
        bind.setViewModel(viewModel)
        bind.resultList.layoutManager = LinearLayoutManager(this)
        initTitleBar()
        // textChanges emits the current text on subscribe, so a search for the empty string runs
        // at start. debounce restarts its 300 ms timer on each change and emits on a background
        // scheduler, so observeOn is needed before the view model is called.
        RxTextView.textChanges(bind.searchInput)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSearchTextChanged(viewModel, it) }
        bind.resultList.addItemDecoration(DividerItemDecoration(this, 1).setDivider(ColorDrawable(Theme.L2)))
        viewModel.adapter.registerEventListener(itemListener)
    }
}
