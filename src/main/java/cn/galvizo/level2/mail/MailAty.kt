/*
 * Activity hosting a two-page ViewPager plus a nav tab list from vm.getAdapter(), kept in step
 * both ways. Tapping a tab selects that nav item and moves the pager, and swiping selects the
 * matching nav item. The title bar offers back and a compose dialog. The unread count is refreshed
 * on every resume.
 */
package cn.galvizo.level2.mail

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.view.ViewPager

import cn.campusapp.router.annotation.RouterMap
import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.databinding.MailAtyBinding
import cn.galvizo.level2.mail.vm.MailVm
import cn.galvizo.level2.pojo.NavItem
import cn.galvizo.level2.util.TabFragmentAdapter as FundPagerAdapter
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.pf.R

import app.binding.OnItemEventListener as ItemClickListener

@RouterMap("emstockl2://email")
class MailAty : BaseActivity() {
    val vm by lazy { ViewModelProviders.of(this).get(MailVm::class.java) }
    val bind by lazy { DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.mail_aty) as MailAtyBinding }
    /**
     * InputBoxFrag is page 0 and SendBoxFrag page 1; these indices must match the nav item
     * positions.
     */
    val adapter by lazy {
        FundPagerAdapter(supportFragmentManager).apply {
            fragments.add(InputBoxFrag())
            fragments.add(SendBoxFrag())
        }
    }
    /**
     * A tab tap selects the nav item and moves the pager; the resulting onPageSelected then
     * selects the same position again.
     */
    private val navListener = ItemClickListener { _, _, i ->
        NavItem.select(vm.getAdapter(), i)
        bind.viewPager.currentItem = i
    }

    private fun initTitleBar() {
        bind.titleBar.setTitle("邮箱")
        bind.titleBar.setIcon(0, R.mipmap.ic_back)
        bind.titleBar.setIcon(3, R.drawable.ic_mail_edit)
        bind.titleBar.setOnClickListener(TitleBar.OnTitleClickListener { onTitleClick(it) })
    }

    private fun onTitleClick(id: Int) {
        // 0: back icon slot, 3: edit icon slot
        when (id) {
            0 -> finish()
            3 -> MailEditDialog(this).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to bind runs setContentView, so it has to come after super.onCreate.
        bind.setVm(vm)

        initTitleBar()

        bind.viewPager.adapter = adapter
        // Only onPageSelected acts; the other two callbacks are left empty.
        bind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                NavItem.select(vm.getAdapter(), position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        // 监听点击
        vm.getAdapter().registerEventListener(navListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the foreground, not only on creation.
        vm.refreshUnreadCount()
    }

}
