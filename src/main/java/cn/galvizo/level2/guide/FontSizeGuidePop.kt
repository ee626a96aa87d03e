/*
 * A one-time guide popup where the user picks a font scale. Its view model fills a three-option
 * list, and tapping the step-two text confirms the choice. Confirming saves the scale to
 * SystemInfo and Theme.UI_SCALE, broadcasts FontSizeChangeEvent and closes the popup. Every close
 * through removeView logs the current scale, stores it under the fontSize config key and posts
 * UnBlockEvent. attach shows the popup at most once, and only while the scale is the standard 1.0.
 */
package cn.galvizo.level2.guide

import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import cn.galvizo.level2.WhatsNewActivity
import cn.galvizo.level2.bengbeng.event.UnBlockEvent
import cn.galvizo.level2.comm.SystemInfo
import cn.galvizo.level2.comm.handler.ConfigSettingService
import cn.galvizo.level2.comm.eventdriven.event.FontSizeChangeEvent
import cn.galvizo.level2.databinding.GuideBinding
import cn.galvizo.level2.guide.fontsize.FontSizeViewModel
import cn.galvizo.level2.util.DeviceInfo
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.widget.BindingContainerView
import cn.galvizo.pf.R
import cn.galvizo.analytics.UBLogger
import cn.galvizo.utils.EventBus

class FontSizeGuidePop(viewGroup: ViewGroup) : BindingContainerView(viewGroup, R.layout.font_size_guide) {

    val vm by lazy {
        FontSizeViewModel()
    }

    init {
        val kb = binding as GuideBinding
        // Binds the view model to the layout variable with id 52.
        kb.setVariable(52, vm)
        kb.stepTwoText.setOnClickListener { this.confirmFontSize(it) }
        kb.setVariable(52, vm)
        //根据版本切换欢迎文案
        val str = if (DeviceInfo.isEnabled()) {
            "欢迎使用益盟操盘手加强版"
        } else {
            "欢迎使用益盟操盘手经典版"
        }
        kb.stepFourText.text = str
        //四步
        kb.stepFourText.visibility = if (WhatsNewActivity.guideFinished) View.INVISIBLE else View.VISIBLE
    }

    private fun confirmFontSize(view: View) {
        // ObservableFloat starts at 0 and only a row tap sets it, so 0 means nothing is picked
        // yet; a toast is shown and the popup stays open.
        if (vm.scale.get() == 0f) {
            Toast.makeText(container.context, "请选择字体风格", Toast.LENGTH_SHORT).show()
            return
        }
        //保存
        SystemInfo.instance.uiScale = vm.scale.get()
        //通知应用生效
        Theme.UI_SCALE.set(SystemInfo.instance.uiScale)
        //通知全局生效
        EventBus.instance.post(FontSizeChangeEvent())
        //退出
        removeView()
    }

    override fun removeView() {
        super.removeView()
        val cur = vm.scale.get()
        // Example: a scale of 1.1 logs guide_font_large, while any value other than 1.2 or 1.1,
        // including an unpicked 0, logs guide_font_normal.
        val str = if(cur == 1.2f) {
            "guide_font_extra"
        } else if (cur == 1.1f){
            "guide_font_large"
        } else {
            "guide_font_normal"
        }
        UBLogger.logEvent(str)
        //然后保存结果
        ConfigSettingService.saveString("fontSize", vm.scale.get().toString())

        EventBus.instance.post(UnBlockEvent())
    }

    override fun attach() {
        //只在当前为标准风格，并且没有显示过
        if (SystemInfo.instance.uiScale == 1.0f && !SystemInfo.instance.isFontGuideShowed) {
            super.attach()
        }
        // The flag is set even when the popup was not attached, so it is never shown after the
        // first call.
        SystemInfo.instance.isFontGuideShowed = true
    }

}
