/*
 * Shows the stocks of one stock-pool period, lets the user step between periods, and sorts the
 * table by a header column. The period list and start index come from the launching intent.
 * BsqmListVm holds the periods, the current index, the loaded items and the adapter. loadPeriod
 * switches the period, while the header listener reorders adapter.datas in place and then asks the
 * adapter to redraw.
 */
package cn.galvizo.level2.main.master

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import cn.campusapp.router.annotation.RouterMap
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration
import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.databinding.BsqmListBinding
import cn.galvizo.level2.main.master.pojo.StockPoolPeriod
import cn.galvizo.level2.main.master.vm.BsqmListVm
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.pf.R
import data.DataUtils
import data.Field
import data.Goods

@RouterMap("emstockl2://bsqmList")
class BsqmListActivity: BaseActivity() {

    lateinit var bind: BsqmListBinding
    lateinit var vm: BsqmListVm

    fun initTitleBar() {
        bind.titleBar.setIcon(0, R.mipmap.ic_back)
        bind.titleBar.setOnClickListener(TitleBar.TitleBarListener { i ->
            if (i == 0) {
                finish()
            }
        })
        bind.titleBar.setTitle("入池股详情")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = DataBindingUtil.setContentView(this, R.layout.bsqm_list_activity)
        vm = ViewModelProviders.of(this).get(BsqmListVm::class.java)
        bind.setViewModel(vm)

        initTitleBar()

        // Both extras are read with !!, so the intent must carry a period list under "stockList"
        // and an int under "index".
        vm.stockPoolPeriods = intent.extras!!.get("stockList") as ArrayList<StockPoolPeriod>
        vm.loadPeriod(intent.extras!!.getInt("index"))
        // previous / next period, wrapping around the list
        bind.textTwo.setOnClickListener { v -> vm.loadPeriod((vm.index + vm.stockPoolPeriods.size - 1) % vm.stockPoolPeriods.size) }
        bind.textOne.setOnClickListener { v -> vm.loadPeriod((vm.index + vm.stockPoolPeriods.size + 1) % vm.stockPoolPeriods.size) }

        bind.refreshLayout.setPullDownEnable(false)
        bind.tableView.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL).setDivider(ColorDrawable(Theme.L2)))

        // 0 restores the original order, 1 sorts ascending, anything else descending
        bind.headerView.setOnActionListener { item, selected ->
            if (selected == 0) {
                vm.adapter.datas.clear()
                vm.adapter.datas.addAll(vm.items)
            } else {
                val list = vm.adapter.datas
                // Sorts in place by the clicked column. Each row is cast to Goods and the header
                // item to Field, and the field's param value is converted to a double before
                // comparing. When selected is 1 it compares v1 to v2; otherwise the operands are
                // swapped.
                list.sortWith(kotlin.Comparator { o1, o2 ->
                    val g1 = o1 as Goods
                    val g2 = o2 as Goods
                    val f = item as Field
                    val v1 = g1.getValue(f.param)
                    val v2 = g2.getValue(f.param)

                    if (selected == 1) {
                        return@Comparator DataUtils.convertToDouble(v1).compareTo(DataUtils.convertToDouble(v2))
                    } else {
                        return@Comparator DataUtils.convertToDouble(v2).compareTo(DataUtils.convertToDouble(v1))
                    }
                })
            }
            // Runs in both branches, so the table redraws after either restoring or sorting.
            vm.adapter.notifyDataChanged()
        }
    }
}
