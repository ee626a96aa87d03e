/*
 * A title bar view that inflates MailTitleBinding into itself in each constructor and opens the
 * email scheme through SchemeJumper when its root is tapped.
 */
package cn.galvizo.level2.main.home.views

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.galvizo.level2.databinding.MailTitleBinding
import cn.galvizo.level2.util.SchemeJumper

class TilteMailView : ConstraintLayout {
    /**
     * Assigned in every constructor, so it is set before any click can arrive.
     */
    lateinit var bind: MailTitleBinding

    constructor(context: Context?) : super(context) {
        bind = MailTitleBinding.inflate(LayoutInflater.from(context), this, true)
        bind.root.setOnClickListener { onClick(it) }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        bind = MailTitleBinding.inflate(LayoutInflater.from(context), this, true)
        bind.root.setOnClickListener { onClick(it) }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bind = MailTitleBinding.inflate(LayoutInflater.from(context), this, true)
        bind.root.setOnClickListener { onClick(it) }
    }

    /**
     * The tapped view is ignored; every tap opens the same fixed scheme.
     */
    private fun onClick(it: View?) {
        SchemeJumper.openUrl("emstockl2://email")
    }
}
