/*
 * Shows the member title for the first card in the user's card list through a MemberTitleVm. Every
 * constructor binds the vm to the lazily inflated layout. When that card's userCard is valid, it
 * sets the activity and icon URLs and passes the activity URL to ADRecordHelper.uploadClickUrls. A
 * tap on the root hands the stored activity URL to ADRecordHelper.recordSource.
 */
package cn.galvizo.level2.main.home.views

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.galvizo.level2.databinding.MemberTitleBinding
import cn.galvizo.level2.user.pojo.UserInfo
import cn.galvizo.level2.util.EmptyCheckUtils
import cn.galvizo.pf.R
import cn.galvizo.utils.ad.ADRecordHelper

class MemberTitle : ConstraintLayout {
    val vm = MemberTitleVm()
    /**
     * Inflates member_title into this layout on first access, which is the first read of bind in a
     * constructor.
     */
    private val bindingLazy by lazy {
        DataBindingUtil.inflate<MemberTitleBinding>(LayoutInflater.from(context), R.layout.member_title, this, true) as MemberTitleBinding
    }
    val bind: MemberTitleBinding get() = bindingLazy

    constructor(context: Context?) : super(context) {
        // Placed before the try, so the layout is inflated and bound even when reading the card
        // list fails.
        bind.vm = vm
        try {
            // 设置显示数据
            if (EmptyCheckUtils.isNotEmpty(UserInfo.instance.cardList)) {
                val card = UserInfo.instance.cardList[0]
                if (card.userCard.isValid) {
                    vm.setActivityUrl(card.homeActivityUrl)
                    vm.setIconUrl(card.cardIconUrl)
                    ADRecordHelper.uploadClickUrls(listOf(card.homeActivityUrl))
                }
            }
            // Set after the card lookup, so a throw there also skips this listener; any Throwable
            // simply ends the constructor.
            bind.root.setOnClickListener {
                onClick(it)
            }
        } catch (t: Throwable) {

        }
    }

    /**
     * Same steps as the one-argument constructor.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        bind.vm = vm
        try {
            // 设置显示数据
            if (EmptyCheckUtils.isNotEmpty(UserInfo.instance.cardList)) {
                val card = UserInfo.instance.cardList[0]
                if (card.userCard.isValid) {
                    vm.setActivityUrl(card.homeActivityUrl)
                    vm.setIconUrl(card.cardIconUrl)
                    ADRecordHelper.uploadClickUrls(listOf(card.homeActivityUrl))
                }
            }
            bind.root.setOnClickListener {
                onClick(it)
            }
        } catch (t: Throwable) {

        }
    }

    /**
     * Same steps as the one-argument constructor.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bind.vm = vm
        try {
            // 设置显示数据
            if (EmptyCheckUtils.isNotEmpty(UserInfo.instance.cardList)) {
                val card = UserInfo.instance.cardList[0]
                if (card.userCard.isValid) {
                    vm.setActivityUrl(card.homeActivityUrl)
                    vm.setIconUrl(card.cardIconUrl)
                    ADRecordHelper.uploadClickUrls(listOf(card.homeActivityUrl))
                }
            }
            bind.root.setOnClickListener {
                onClick(it)
            }
        } catch (t: Throwable) {

        }
    }

    private fun onClick(it: View?) {
        ADRecordHelper.recordSource(vm.getActivityUrl())
    }
}
